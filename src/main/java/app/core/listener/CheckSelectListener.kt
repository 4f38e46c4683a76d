// Callback for single-choice selection dialogs: the id and the name of the checked item.
package app.core.listener

interface CheckSelectListener {
    /**
     * checkId identifies the chosen item, and checkName is the text shown for it.
     */
    fun onCheckSelected(checkId: String, checkName: String)
}
