/*
 * Translated report label that applies a shared text size, side padding, a two-line limit with end
 * ellipsis and an optional arrow. Translation comes from CustomTextView.
 */
package com.welratec.report.detail.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import app.resources.DimenIds;
import app.report.resources.DrawableIds;
import com.welratec.report.detail.widget.CustomTextView;

public final class ReportArrowTextView extends CustomTextView {

    /**
     * Remembered so applyStyle restores the arrow state set earlier by setEndDrawable.
     */
    private boolean endDrawable;

    public ReportArrowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int toPixelSize(int sizeId) {
        return (int) getResources().getDimension(sizeId);
    }

    private void setTextViewEndDrawable(boolean endDrawable) {

        if (endDrawable) {
            // The arrow goes in the right-hand slot whatever the layout direction; zeros in every
            // slot clear it.
            setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_arrow, 0);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

    }

    public final void applyStyle() {

        // getDimension gives pixels that the int cast truncates, so 14.7 becomes 14, and the PX
        // unit keeps them from being scaled again.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, toPixelSize(DimenIds.report_detail_text_view_size));

        int padding = toPixelSize(DimenIds.report_detail_text_view_padding);
        setPadding(padding, 0, padding, 0);

        setMaxLines(2);
        setEllipsize(TextUtils.TruncateAt.END);
        setTextViewEndDrawable(endDrawable);

    }

    public final void setEndDrawable(boolean endDrawable) {
        this.endDrawable = endDrawable;
        setTextViewEndDrawable(endDrawable);
    }

}
