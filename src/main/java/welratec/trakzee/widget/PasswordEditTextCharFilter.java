/*
 * InputFilter that drops every restricted character from the inserted range and keeps all the
 * other characters in their order.
 */
package welratec.trakzee.widget;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.StringsKt;
import app.report.resources.common.config.values.BaseReportConstants;

// Removes restricted characters from the typed or pasted input.
final class PasswordEditTextCharFilter implements InputFilter {

    public static final PasswordEditTextCharFilter instance = new PasswordEditTextCharFilter();

    @Override
    public final CharSequence filter(CharSequence cs, int start, int end, Spanned span, int dstart, int dend) {
        // Returns null when nothing was removed, which tells Android to keep the source as given,
        // spans included; otherwise it returns a plain String. For example, "a#b" with '#'
        // restricted yields "ab". The match is case-sensitive, and the restricted set is read
        // again for each character.
        StringBuilder kept = new StringBuilder();
        boolean changed = false;
        int index = start;
        while (index < end) {
            if (StringsKt.contains(new String(BaseReportConstants.getRestrictedChars()), String.valueOf(cs.charAt(index)), false)) {
                changed = true;
            } else {
                kept.append(cs.charAt(index));
            }
            ++index;
        }
        return changed ? kept.toString() : null;
    }
}
