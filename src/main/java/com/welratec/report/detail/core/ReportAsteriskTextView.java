/*
 * Report label with an optional red asterisk and a direction-aware arrow, styled like the other
 * report views. The mark edits the current text in place: turning it on appends a coloured star to
 * getText(), and turning it off strips stars from its plain string.
 */
package com.welratec.report.detail.core;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.resources.DimenIds;
import app.report.resources.DrawableIds;
import kotlin.text.StringsKt;

public final class ReportAsteriskTextView extends AppCompatTextView {

    private boolean asterisk;

    private boolean endDrawable;

    public ReportAsteriskTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int toPixelSize(int sizeId) {
        return (int) getResources().getDimension(sizeId);
    }

    private void appendAsterisk() {

        SpannableStringBuilder spannableStringBuilder =
                new SpannableStringBuilder();

        try {

            spannableStringBuilder.append(getText());
            spannableStringBuilder.append(" ");

            // For "Name" the builder holds "Name " at this point, so start is 5, the star spans 5
            // to 6, and only that character turns red.
            int start = spannableStringBuilder.length();
            spannableStringBuilder.append("*");

            int end = spannableStringBuilder.length();
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(spannableStringBuilder);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setTextViewEndDrawable(boolean endDrawable) {

        if(endDrawable) {

            Resources resources = getResources();

            Configuration config = resources.getConfiguration();

            // The side follows the resources configuration, not the view's own resolved direction:
            // left-to-right puts ic_arrow on the right, and any other direction puts ic_arrow_rtl
            // on the left.
            if (config.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
                setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableIds.ic_arrow, 0);
            } else {
                setCompoundDrawablesWithIntrinsicBounds(DrawableIds.ic_arrow_rtl, 0, 0, 0);
            }

        } else {
            setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

    }

    public final void applyStyle() {

        setTextSize(TypedValue.COMPLEX_UNIT_PX, toPixelSize(DimenIds.report_detail_text_view_size));
        // Aligns text to the start edge of the view's layout direction.
        setTextAlignment(TEXT_ALIGNMENT_VIEW_START);

        int padding = toPixelSize(DimenIds.report_detail_text_view_padding);
        setPadding(padding, 0, padding, 0);

        setMaxLines(2);
        setEllipsize(TextUtils.TruncateAt.END);
        setTextViewEndDrawable(endDrawable);

    }

    public final void setAsteriskMark(boolean asterisk) {

        this.asterisk = asterisk;

        // Each call with true appends another " *" to whatever is shown, so two calls on "Name"
        // give "Name * *".
        if (asterisk) {
            appendAsterisk();
        } else {
            // Removes every star in the plain text, including any in the label itself, and drops
            // all spans. The space before the marker stays, so "Name *" becomes "Name ".
            setText(StringsKt.replace(getText().toString(),
                    "*", "", false));
        }

    }

    public final void setEndDrawable(boolean endDrawable) {
        this.endDrawable = endDrawable;
        setTextViewEndDrawable(endDrawable);
    }

}
