/*
 * Tightens the spacing of a TabLayout's tabs and listens to its own tab selections. Each
 * constructor stores the context and then calls initTabSpacing, which registers the layout as its
 * own OnTabSelectedListener. Every selection runs setSelectTextFont, which resets the text of all
 * tab views. setupWithViewPager picks an offset in dp from the tab count and converts it to pixels
 * with the stored context's density. It then posts applyTabSpacing, which changes the padding and
 * margins of each tab view in the strip.
 */
package welratec.trakzee.widget

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

class CustomTabLayout : TabLayout, TabLayout.OnTabSelectedListener {
    /**
     * Used only to read the screen density in setupWithViewPager. It is set by every constructor
     * before anything else runs.
     */
    private var context: Context? = null

    constructor(context: Context) : super(context) {
        this.context = context
        initTabSpacing()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.context = context
        initTabSpacing()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        this.context = context
        initTabSpacing()
    }

    /**
     * Puts startSpacing on the outer edges of the strip: with (20, 8), the first tab gets start 20
     * and end 8, middle tabs get 8 and 8, and the last tab gets start 8 and end 20.
     */
    private fun applyTabSpacing(startSpacing: Int, endSpacing: Int) {
        // These are raw pixels, not dp: fixed mode gets no horizontal padding and scrollable mode
        // gets 10 px.
        val defaultSpacing = if (tabMode == MODE_FIXED) 0 else 10
        // The first child is taken to be the strip that holds the tab views; if it is not a
        // ViewGroup, nothing is changed.
        val tabStrip = getChildAt(0)
        if (tabStrip is ViewGroup) {
            val childCount = tabStrip.childCount
            for (i in 0 until childCount) {
                val tabView = tabStrip.getChildAt(i)

                // A zero minimum width lets each tab shrink to its content plus padding.
                tabView.minimumWidth = 0
                tabView.setPadding(defaultSpacing, tabView.paddingTop, defaultSpacing, tabView.paddingBottom)

                if (tabView.layoutParams is ViewGroup.MarginLayoutParams) {
                    val layoutParams = tabView.layoutParams as ViewGroup.MarginLayoutParams
                    if (i == 0) {
                        setTabMargins(layoutParams, startSpacing, endSpacing)
                    } else if (i == childCount - 1) {
                        setTabMargins(layoutParams, endSpacing, startSpacing)
                    } else {
                        setTabMargins(layoutParams, endSpacing, endSpacing)
                    }
                }
            }

            // Padding and margins were changed directly, so a new layout pass is needed for them
            // to show.
            requestLayout()
        }
    }

    private fun setTabMargins(layoutParams: ViewGroup.MarginLayoutParams, startMargin: Int, endMargin: Int) {
        // marginStart and marginEnd are set only on API 17 and later; left and right margins are
        // set on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            layoutParams.marginStart = startMargin
            layoutParams.marginEnd = endMargin
        }
        layoutParams.leftMargin = startMargin
        layoutParams.rightMargin = endMargin
    }

    private fun initTabSpacing() {
        // Listen to this layout's own tab selection changes
        addOnTabSelectedListener(this)
    }

    /**
     * Assumes the first child and every tab view are ViewGroups, since the casts throw otherwise.
     * Every TextView inside every tab is set to a normal typeface with zero padding.
     */
    private fun setSelectTextFont(mPosition: Int) {
        val viewGroup = getChildAt(0) as ViewGroup
        val tabsCount = viewGroup.childCount
        var j = 0
        while (j < tabsCount) {
            val viewTab = viewGroup.getChildAt(j) as ViewGroup
            val tabChildsCount = viewTab.childCount
            var i = 0
            while (i < tabChildsCount) {
                val tabViewChild = viewTab.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.setTypeface(null, Typeface.NORMAL)
                    tabViewChild.setPadding(0, 0, 0, 0)
                }
                i++
            }
            j++
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        setSelectTextFont(tab.position)
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {

    }

    override fun setupWithViewPager(viewPager: ViewPager?) {
        super.setupWithViewPager(viewPager)

        // Use a horizontal offset of 10 when there are exactly 6 tabs, 13 otherwise
        val scrollOffset =
            if (tabCount == 6) 10 else 13

        // Convert from dp to pixels
        val density = context?.resources?.displayMetrics?.density
        // Example: with 6 tabs and density 2.0 the offset is 10 × 2 = 20 px; with any other count
        // it is 13 × 2 = 26 px.
        val horizontalOffset = (scrollOffset * density!!).toInt()

        // Change the tab padding at the next layout synchronisation
        post {
            // Posting delays the call until the tab views created by super.setupWithViewPager
            // exist. Both arguments are equal, so every tab gets the same margin on both sides.
            applyTabSpacing(horizontalOffset, horizontalOffset)
        }
    }
}
