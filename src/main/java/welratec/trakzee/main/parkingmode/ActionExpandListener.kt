package welratec.trakzee.main.parkingmode

import android.util.Log
import android.view.MenuItem

/**
 * Both callbacks only log and return true, so the menu item always expands and collapses.
 */
class ActionExpandListener internal constructor() : MenuItem.OnActionExpandListener {

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        Log.e("MENU","close")
        return true  // Return true to collapse action view
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        Log.e("MENU","Expand")
        return true // Return true to expand action view
    }
}
