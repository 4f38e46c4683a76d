/*
 * Checks whether the device has a connected active network. When it does not, it offers a confirm
 * dialog whose positive button opens the system Settings screen. isNetworkAvailable is a
 * standalone query. showNoInternetDialog passes the localized strings and a SettingsDialogListener
 * to DialogHelper, which calls back into that listener.
 */
package welratec.trakzee.extra

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.provider.Settings
import com.trackindia.trackworld.R
import welratec.trakzee.util.DialogHelper

object NetworkUtils {
    fun isNetworkAvailable(context: Context): Boolean {
        // Any exception, such as a failed cast or a SecurityException from a missing network-state
        // permission, is reported as no network instead of being thrown.
        return try {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            // A null activeNetworkInfo means there is no default network, so it counts as offline.
            networkInfo != null && networkInfo.isConnected
        } catch (e: Exception) {
            false
        }
    }

    fun showNoInternetDialog(mContext: Context) {
        val title = mContext.getString(R.string.network_connection)
        val message = mContext.getString(R.string.internet_connection_not_available)
        val positiveBtn = mContext.getString(R.string.SETTINGS)
        val negativeBtn = mContext.getString(R.string.ok)

        DialogHelper.showConfirmDialog(
            mContext,
            title,
            message,
            positiveBtn,
            negativeBtn,
            SettingsDialogListener(mContext)
        )
    }

    private class SettingsDialogListener(private val context: Context) : DialogHelper.DialogCallback {
        override fun onPositiveClick() {
            val intent = Intent(Settings.ACTION_SETTINGS).apply {
                // NEW_TASK lets startActivity work when the stored context is not an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

        /**
         * Choosing OK takes no further action here.
         */
        override fun onNegativeClick() {}
    }
}
