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
    androidx.fragment.app.t_2(fm) {
    private val registeredFragments = SparseArray<T>()

    override fun a(container: ViewGroup, position: Int): Any {
        val fragment = super.a(container, position) as T
        registeredFragments.put(position, fragment)
        return fragment
    }

    override fun a(container: ViewGroup, position: Int, object1: Any) {
        registeredFragments.remove(position)
        super.a(container, position, object1)
    }

    fun getRegisteredFragment(position: Int): T {
        Log.e("fragment", registeredFragments.toString())
        return registeredFragments.get(position)
    }
}
