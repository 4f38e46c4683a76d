/*
 * Makes the Checkable views under a LinearLayoutCompat act as one single-choice group. Every child
 * added through addView goes to addCheckable, which looks into nested ViewGroups and registers
 * each Checkable in mCheckables with a click listener. A click checks the clicked view, unchecks
 * all the others, stores its id and notifies the one registered listener.
 */
package welratec.trakzee.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable

class MyRadioGroup : androidx.appcompat.widget.LinearLayoutCompat {
    private var listener: OnCheckedChangeListener? = null
    /**
     * Kept in registration order. A view registered twice, for example by calling addCheckables by
     * hand on a group already added, appears twice.
     */
    var mCheckables: ArrayList<View> = ArrayList()
    /**
     * This is 0 until the first click. It changes only on clicks, not when isChecked is set from
     * outside.
     */
    var checkedRadioButtonId = 0
        private set

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Accepted views that implements Checkable
     */
    fun addCheckable(child: View) {
        if (child is Checkable) {
            mCheckables.add(child)
            // This replaces any click listener the child already had.
            child.setOnClickListener { btn -> // check the clicked view and uncheck the others
                for (i in mCheckables.indices) {
                    val view = mCheckables[i] as Checkable
                    // Uses identity, not equals, to find the clicked view.
                    if (view === btn) {
                        // mark checked
                        view.isChecked = true
                        // keep state
                        checkedRadioButtonId = mCheckables[i].id
                        // notify listener
                        if (listener != null) {
                            listener!!.onCheckedChanged(checkedRadioButtonId)
                        }
                    } else {
                        view.isChecked = false
                    }
                }
            }
        } else if (child is ViewGroup) {
            // recursive
            addCheckables(child)
        }
    }

    /**
     *
     * Look for checkables descendant in parent
     */
    fun addCheckables(parent: ViewGroup) {
        for (i in 0 until parent.childCount) {
            val view = parent.getChildAt(i)
            addCheckable(view)
        }
    }

    /**
     * Every ViewGroup addView overload, including those used by XML inflation, ends here, so all
     * added children are registered.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        addCheckable(child)
    }

    /**
     * Only one listener is held, so a later call replaces the earlier one.
     */
    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        this.listener = listener
    }

    interface OnCheckedChangeListener {
        fun onCheckedChanged(checkedId: Int)
    }
}
