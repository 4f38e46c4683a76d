/*
 * InputFilter that leaves input untouched unless it holds a restricted character; in that case the
 * whole inserted range is rebuilt without any restricted characters.
 */
package welratec.trakzee.widget;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.StringsKt;
import app.report.resources.common.config.values.BaseReportConstants;

// Removes restricted characters from the input when it contains any.
final class PasswordTextInputEditTextCharFilter implements InputFilter {

    public static final PasswordTextInputEditTextCharFilter instance = new PasswordTextInputEditTextCharFilter();

    @Override
    public final CharSequence filter(CharSequence cs, int start, int end, Spanned span, int dstart, int dend) {
        int index = start;
        while (index < end) {
            // On the first restricted character, the range is rescanned from start so that the
            // characters before it are kept too. For example, "ab#c" with '#' restricted returns
            // "abc" as a StringBuilder.
            if (StringsKt.contains(new String(BaseReportConstants.getRestrictedChars()), String.valueOf(cs.charAt(index)), false)) {
                StringBuilder kept = new StringBuilder();
                for (int i = start; i < end; ++i) {
                    if (!StringsKt.contains(new String(BaseReportConstants.getRestrictedChars()), String.valueOf(cs.charAt(i)), false)) {
                        kept.append(cs.charAt(i));
                    }
                }
                return kept;
            }
            ++index;
        }
        // Null tells Android to accept the source unchanged, spans included.
        return null;
    }
}
