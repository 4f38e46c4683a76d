/*
 * Hides a ProgressBar when a Glide drawable request settles, whether the image loaded or failed,
 * so the spinner is removed on either outcome.
 */
package welratec.trakzee.extra

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ProgressHideListener(private val progressBar: ProgressBar) : RequestListener<Drawable> {
    override fun onLoadFailed(
        p: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean
    ): Boolean {
        progressBar.visibility = View.GONE
        // Returning false lets Glide still apply its usual failure handling, such as an error
        // placeholder.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        progressBar.visibility = View.GONE
        // Returning false lets Glide still set the loaded drawable on its target.
        return false
    }
}
