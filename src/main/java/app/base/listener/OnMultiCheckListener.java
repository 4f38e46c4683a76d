// Callback of a multi-select list dialog: the chosen items and their display text.
package app.base.listener;

import java.util.ArrayList;

public interface OnMultiCheckListener {
    /**
     * Called with the chosen items and checkName, the text to show for them.
     */
    void onChecked(ArrayList<String> list, String checkName);
}
