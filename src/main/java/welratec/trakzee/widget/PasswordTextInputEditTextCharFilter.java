package welratec.trakzee.widget;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.StringsKt;
import app.report.resources.common.config.values.BaseReportConstants;

// Cuts off the last typed character when the input contains a restricted character.
final class PasswordTextInputEditTextCharFilter implements InputFilter {

    public static final PasswordTextInputEditTextCharFilter instance = new PasswordTextInputEditTextCharFilter();

    @Override
    public final CharSequence filter(CharSequence cs, int start, int end, Spanned span, int dstart, int dend) {
        int index = start;
        while (index < end) {
            if (StringsKt.contains(new String(BaseReportConstants.getRestrictedChars()), String.valueOf(cs.charAt(index)), false)) {
                return cs.subSequence(0, end - 1);
            }
            ++index;
        }
        return null;
    }
}
