/*
 * Records each fragment the state pager adapter instantiates in a SparseArray keyed by position
 * and removes it when that position is destroyed. getRegisteredFragment therefore reaches only
 * fragments that are currently live.
 */
package welratec.trakzee.widget

import android.util.Log
import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Pager adapter that keeps the currently instantiated fragments by position,
 * so they can be fetched with `adapter.getRegisteredFragment(int)`.
 */

abstract class RegisteredFragmentPagerAdapter<T : Fragment>(fm: FragmentManager) :
    androidx.fragment.app.FragmentStatePagerAdapter(fm) {
    private val registeredFragments = SparseArray<T>()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as T
        // A position instantiated again replaces its older entry.
        registeredFragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, object1: Any) {
        registeredFragments.remove(position)
        super.destroyItem(container, position, object1)
    }

    /**
     * Logs the whole registry at error level on each call; a position never instantiated or
     * already destroyed has no entry.
     */
    fun getRegisteredFragment(position: Int): T {
        Log.e("fragment", registeredFragments.toString())
        return registeredFragments.get(position)
    }
}
