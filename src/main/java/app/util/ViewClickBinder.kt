// Click-binding helper: ViewClickBinder (static form for Java) plus the View extension forms (bind, bindClick, setOnClick, onClick, onViewClick) and ViewGroup.inflate.
package app.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes

object ViewClickBinder {
    @JvmStatic
    fun bind(view: View, action: (View) -> Unit) = view.setOnClickListener { action(it) }

    @JvmStatic
    fun bindClick(view: View, action: (View) -> Unit) = bind(view, action)

    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Unit) = bind(view, action)

    @JvmStatic
    fun setClickAction(view: View, action: (View) -> Unit) = bind(view, action)

    @JvmStatic
    fun setClickListener(view: View, action: (View) -> Unit) = bind(view, action)
}

fun View.bind(action: (View) -> Unit) = ViewClickBinder.bind(this, action)

fun View.bindClick(action: (View) -> Unit) = ViewClickBinder.bind(this, action)

fun View.setOnClick(action: (View) -> Unit) = ViewClickBinder.bind(this, action)

fun View.onClick(action: (View) -> Unit) = ViewClickBinder.bind(this, action)

fun View.onViewClick(action: (View) -> Unit) = ViewClickBinder.bind(this, action)

fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
    LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)
