// Applies the user's app language to the default locale and the context's resources.
package welratec.trakzee.extra

import android.content.Context
import java.util.Locale

class LocaleHelper {
    @Suppress("DEPRECATION")
    fun setAppLocale(context: Context, language: String?) {
        // A null or blank language falls back to English.
        val locale = Locale(if (language.isNullOrBlank()) "en" else language)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        // The layout direction follows the locale, so right-to-left languages mirror the layouts.
        configuration.setLayoutDirection(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
