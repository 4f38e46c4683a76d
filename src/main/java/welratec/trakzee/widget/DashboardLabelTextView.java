/*
 * Text view that routes every text it is given through AppUtils.Companion.getLabel under key
 * "3015" before display.
 */
package welratec.trakzee.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import welratec.trakzee.extra.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public class DashboardLabelTextView extends AppCompatTextView {

    public DashboardLabelTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    @Override
    public void setText(CharSequence charSequence, BufferType bufferType) {
        // Also runs for text set by the superclass constructor; a null text arrives as the string
        // "null", and spans are lost because a plain String is passed on.
        final String dashboardTranslateLabel = AppUtils.Companion.getLabel("3015", String.valueOf(charSequence));
        super.setText(dashboardTranslateLabel,bufferType);
    }
}
