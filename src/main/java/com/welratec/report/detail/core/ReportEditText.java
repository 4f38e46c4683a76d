/*
 * Report input field whose text is screened by ForbiddenCharFilter and then capped by a length
 * limit; setLength can change the cap at any time.
 */
package com.welratec.report.detail.core;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import app.resources.DimenIds;

public final class ReportEditText extends AppCompatEditText {

    private int maxLength = 100;

    /**
     * Holds the shared forbidden-character filter; the length limit is built separately next to
     * it.
     */
    private InputFilter lengthFilter =
            ForbiddenCharFilter.instance;

    public ReportEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int toPixelSize(int sizeId) {
        return (int) getResources().getDimension(sizeId);
    }

    public final void applyStyle() {

        setTextSize(TypedValue.COMPLEX_UNIT_PX, toPixelSize(DimenIds.report_detail_text_view_size));

        int padding = toPixelSize(DimenIds.report_detail_text_view_padding);
        setPadding(padding, 0, padding, 0);
        // Filters run in array order, so stripped characters never count toward the limit; this
        // call replaces any filters set before.
        setFilters(new InputFilter[] {
                lengthFilter,
                new InputFilter.LengthFilter(maxLength)
        });

        // A null background removes the default field drawable.
        setBackground(null);

    }

    public final int getLength() {
        return maxLength;
    }

    public final void setEditTextLines(int lines) {
        setLines(lines);
    }

    public final void setLength(int maxLength) {
        this.maxLength = maxLength;
        setFilters(new InputFilter[] {
                lengthFilter,
                new InputFilter.LengthFilter(maxLength)
        });
    }

}
