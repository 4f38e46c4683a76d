/*
 * Text view whose every setText call, including the one TextView's constructor makes for XML text,
 * sends the text through AppUtils.Companion.getLabel with key "2032".
 */
package welratec.trakzee.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;
import welratec.trakzee.extra.AppUtils;

public class TooltipLabelTextView extends AppCompatTextView {

    public TooltipLabelTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // toString drops any spans, and null text is passed on as an empty string.
        super.setText(AppUtils.Companion.getLabel("2032", text == null ? "" : text.toString()), type);
    }
}
