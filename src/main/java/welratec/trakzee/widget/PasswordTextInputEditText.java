/*
 * Material text input field set up like PasswordEditText: a restricted-character filter followed
 * by a length cap, both installed by applyAttributes at the end of each constructor. Constructors
 * that take an InputFilter assign it before applyAttributes, so that filter takes the place of
 * PasswordTextInputEditTextCharFilter.instance in the installed array. The cap is the first
 * MyEditText styleable integer when attributes are passed; otherwise it is the field value.
 */
package welratec.trakzee.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

import app.ids.StyleableIds;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordTextInputEditText extends TextInputEditText {

    private InputFilter filter = PasswordTextInputEditTextCharFilter.instance;
    /**
     * Kept only by the constructors without an AttributeSet. With attributes, a missing value
     * falls back to 1000 instead.
     */
    private int maxLength = 100;

    public PasswordTextInputEditText(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        applyAttributes(context, null);
    }

    public PasswordTextInputEditText(Context context, InputFilter filter) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(filter, "filter");
        this.filter = filter;
        applyAttributes(context, null);
    }

    public PasswordTextInputEditText(Context context, AttributeSet attributes) {
        super(context, attributes);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // This two-argument constructor also rejects a null AttributeSet, so the null branch in
        // applyAttributes is reached only through the constructors that take just a Context.
        Intrinsics.checkParameterIsNotNull(attributes, "attrs");
        applyAttributes(context, attributes);
    }

    public PasswordTextInputEditText(Context context, AttributeSet attributes, int defStyle) {
        super(context, attributes, defStyle);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributes, "attrs");
        applyAttributes(context, attributes);
    }

    public PasswordTextInputEditText(Context context, AttributeSet attributes, int defStyle, InputFilter filter) {
        super(context, attributes, defStyle);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributes, "attrs");
        Intrinsics.checkParameterIsNotNull(filter, "filter");
        this.filter = filter;
        applyAttributes(context, attributes);
    }

    public PasswordTextInputEditText(Context context, AttributeSet attributes, InputFilter filter) {
        super(context, attributes);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributes, "attrs");
        Intrinsics.checkParameterIsNotNull(filter, "filter");
        this.filter = filter;
        applyAttributes(context, attributes);
    }

    private final void applyAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {

            // Reads through the theme with no default style attribute or resource, so only the XML
            // attributes and the theme can supply the value.
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, StyleableIds.MyEditText, 0, 0);
            try {
                maxLength = typedArray.getInt(0, 1000);
            } finally {
                typedArray.recycle();
            }
        }

        // The character filter runs first, so characters it strips never count toward maxLength.
        setFilters(new InputFilter[]{filter, new InputFilter.LengthFilter(maxLength)});
    }

    public final InputFilter getFilter$app_trackworldRelease() {
        return filter;
    }

    /**
     * Changes only the field. A new filter reaches the view only through setFilters, which is
     * called only in applyAttributes during construction.
     */
    public final void setFilter$app_trackworldRelease(InputFilter filter) {
        Intrinsics.checkParameterIsNotNull(filter, "<set-?>");
        this.filter = filter;
    }
}
