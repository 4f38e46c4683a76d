// Click-binding helper: ViewClickBinder (static form for Java) plus the View extension form (bind) and ViewGroup.inflate.
package app.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

object ViewClickBinder {
    @JvmStatic
    fun bind(view: View, action: (View) -> Unit) = view.setOnClickListener { action(it) }
}

fun View.bind(action: (View) -> Unit) = ViewClickBinder.bind(this, action)

/**
 * Not attached by default. The parent only supplies the layout params.
 */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
