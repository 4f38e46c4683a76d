// Map screens' names for AppUtils' permission check and drawable-to-bitmap helper.
package welratec.trakzee.extra

import android.content.Context
import android.graphics.Bitmap

object Utils {
    /**
     * Same result as AppUtils.hasPermissions: false without a context, true for an empty array.
     */
    fun checkPermissions(context: Context?, permissions: Array<String>): Boolean =
        AppUtils.hasPermissions(context, permissions)

    fun getBitmap(context: Context, drawableRes: Int): Bitmap = AppUtils.getBitmap(context, drawableRes)
}
