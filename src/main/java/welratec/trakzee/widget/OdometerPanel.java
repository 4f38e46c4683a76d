/*
 * Horizontal strip that shows a value one character per text view, like an odometer, with thin
 * vertical lines between characters. setValue rebuilds all children on each call. It pads short
 * values with leading zeros and adds a digit view for each character, with a separator after every
 * one but the last. Finally it applies the panel's gravity, padding and background.
 */
package welratec.trakzee.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.trackindia.trackworld.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class OdometerPanel extends LinearLayout {

    public OdometerPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        setOrientation(HORIZONTAL);
        // Forced left to right so the digits keep their order under right-to-left locales.
        setLayoutDirection(LAYOUT_DIRECTION_LTR);
    }

    public /* synthetic */ OdometerPanel(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker $constructor_marker) {
        // When bit 2 of mask is set the attrs are dropped and null is passed on.
        this(context, (mask & 2) != 0 ? null : attrs);
    }


    public final void setValue(String value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        // Old digits are removed first, so repeated calls never stack views.
        removeAllViews();
        if (value.length() < 8) {
            // Pads to 7 characters: "4521" gets 3 zeros and becomes "0004521", a 7-character value
            // gets none, and an empty string becomes "0000000"; values of 8 or more characters
            // stay as given.
            int modValue = 7 - value.length();
            StringBuilder padding = new StringBuilder();
            for (int i = 0; i < modValue; i++) {
                padding.append("0");
            }
            value = padding.toString() + value;
        }

        int valueLen = value.length();
        for (int i = 0; i < valueLen; i++) {
            AppCompatTextView odometerDigit = new AppCompatTextView(getContext());
            String digit = String.valueOf(value.charAt(i));
            odometerDigit.setText(digit);
            // This padding and the panel padding below are in raw pixels, not dp.
            odometerDigit.setPadding(10, 0, 10, 0);
            odometerDigit.setTextColor(ContextCompat.getColor(getContext(), R.color.colorBlack));
            odometerDigit.setTextSize(1, 12.0F);
            addView(odometerDigit);
            // Separators go only between characters, so n characters give n - 1 lines; "0004521"
            // gets 6.
            if (i < value.length() - 1) {
                View view = new View(getContext());
                Context context = getContext();
                Intrinsics.checkExpressionValueIsNotNull((Object) context, "context");
                Resources resources = context.getResources();
                Intrinsics.checkExpressionValueIsNotNull((Object) resources, "context.resources");
                // 0.5 dp rounded to whole pixels: 1 px at density 1.0 and 2.0, 2 px at density
                // 3.0, where 1.5 rounds up.
                int width = MathKt.roundToInt(
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 0.5, resources.getDisplayMetrics()));
                Context context2 = getContext();
                Intrinsics.checkExpressionValueIsNotNull((Object) context2, "context");
                Resources resources2 = context2.getResources();
                Intrinsics.checkExpressionValueIsNotNull((Object) resources2, "context.resources");
                // Line height is 12 - 1 = 11 dp, rounded to pixels.
                int height = MathKt.roundToInt(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) 12 - 1, resources2.getDisplayMetrics()));
                view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
                view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorOdometerInnerLine));
                addView(view);
            }
        }
        setGravity(17);
        setPadding(8, 6, 8, 6);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_widget_odometer));
        // Requests a redraw after the children and background change.
        invalidate();
    }
}
