/*
 * Strips the characters returned by BaseReportConstants.getBlockedChars() from text typed or
 * pasted into a field.
 */
package welratec.trakzee.extra

import android.text.InputFilter
import android.text.Spanned

import app.report.resources.common.config.values.BaseReportConstants

object BlockedCharsFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // Returning null keeps the input unchanged; at the first blocked character the whole
        // inserted range is returned without blocked characters, e.g. with x blocked "axb" becomes
        // "ab".
        for (i in start until end) {
            if (String(BaseReportConstants.getBlockedChars()).contains(source[i].toString())) {
                return source.subSequence(start, end).filterNot { String(BaseReportConstants.getBlockedChars()).contains(it.toString()) }
            }
        }
        return null
    }
}
