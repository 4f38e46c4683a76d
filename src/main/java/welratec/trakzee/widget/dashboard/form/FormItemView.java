/*
 * Base for form field views. Each subclass binds a TableFormItem, applies its validation codes,
 * checks itself and returns its value as text through the abstract methods. The base adds a toast
 * helper that cancels its previous toast before showing the next, a label helper that appends a
 * red asterisk, and a character-stripping input filter that subclasses can read or replace.
 */
package welratec.trakzee.widget.dashboard.form;

import android.content.Context;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import welratec.trakzee.models.TableFormItem;

public abstract class FormItemView extends LinearLayout {
    private final String asterisk = "*";
    /**
     * Builder that setAsteriskMark appends to; it keeps its contents between calls.
     */
    private final SpannableStringBuilder labelBuilder = new SpannableStringBuilder();
    /**
     * Last toast made by showToast, kept so the next call can cancel it first.
     */
    private Toast currentToast;
    /**
     * Defaults to the shared SpecialCharFilter; subclasses read it through getEditTextInputFilter
     * and can swap it with the setter.
     */
    private InputFilter editTextInputFilter = SpecialCharFilter.INSTANCE;

    static {
        new Companion(null);
    }

    static final class SpecialCharFilter implements InputFilter {
        public static final SpecialCharFilter INSTANCE = new SpecialCharFilter();

        private SpecialCharFilter() {
        }

        // Drops the quotes, markup and currency symbols from the input.
        @Override // android.text.InputFilter
        public final CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
            char[] cArr = {'\'', '"', '%', '&', '<', '>', '$', '\uffe5', '\u20b9', '\u20ac', '"', '\\'};
            String str = new String(cArr);
            StringBuilder kept = new StringBuilder();
            // Checks only the newly typed range from start to end; the existing text in spanned is
            // not examined.
            for (int i = start; i < end; i++) {
                if (str.indexOf(charSequence.charAt(i)) < 0) kept.append(charSequence.charAt(i));
            }
            // Under the InputFilter contract, null keeps the typed text unchanged, and any other
            // return replaces it. For example, typing a<b keeps ab, whose length 2 differs from 3,
            // so ab is inserted.
            return kept.length() == end - start ? null : kept;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public FormItemView(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    public final void showToast(Context context, String str) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(str, "message");
        Toast toast = this.currentToast;
        if (toast != null) {
            toast.cancel();
        }
        // Duration 0 is Toast.LENGTH_SHORT. Because the previous toast was cancelled above, rapid
        // messages replace each other instead of queuing.
        this.currentToast = Toast.makeText(context, str, 0);
        Toast toast2 = this.currentToast;
        if (toast2 != null) {
            toast2.show();
        }
    }

    public abstract boolean isValid();

    public final InputFilter getEditTextInputFilter() {
        return this.editTextInputFilter;
    }

    public abstract TableFormItem getTaskFormItem();

    public abstract String getValueText();

    /**
     * Appends the view's text, a space and an asterisk, then colours only the asterisk: the span
     * runs from the length before the asterisk to the length after it. -65536 is opaque red in
     * ARGB, and 33 is SPAN_EXCLUSIVE_EXCLUSIVE. For a label Name, a first call gives Name * with
     * only the * in red.
     */
    public final void setAsteriskMark(AppCompatTextView appCompatTextView) {
        this.labelBuilder.append(appCompatTextView != null ? appCompatTextView.getText() : null);
        this.labelBuilder.append(" ");
        int length = this.labelBuilder.length();
        this.labelBuilder.append(this.asterisk);
        int length2 = this.labelBuilder.length();
        this.labelBuilder.setSpan(new ForegroundColorSpan(-65536), length, length2, 33);
        if (appCompatTextView != null) {
            appCompatTextView.setText(this.labelBuilder);
        }
    }

    public final void setEditTextInputFilter(InputFilter inputFilter) {
        Intrinsics.checkParameterIsNotNull(inputFilter, "<set-?>");
        this.editTextInputFilter = inputFilter;
    }

    public abstract void setFormData(TableFormItem tableFormItem);

    public abstract void setValidation(List<Integer> list);
}
