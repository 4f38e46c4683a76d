/*
 * Radio button styled like the report check box, with the same check drawable, text size and start
 * padding; its labels are translated by CustomRadioButton.
 */
package com.welratec.report.detail.core;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import app.resources.DimenIds;
import app.report.resources.DrawableIds;
import com.welratec.report.detail.widget.CustomRadioButton;

public final class ReportRadioButton extends CustomRadioButton {

    public ReportRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int toPixelSize(int sizeId) {
        return (int) getResources().getDimension(sizeId);
    }

    public final void applyStyle() {

        setButtonDrawable(DrawableIds.bg_checkbox);
        // Sets left padding only; the dimension is cut to whole pixels by the int cast.
        setPadding(toPixelSize(DimenIds.report_detail_text_view_padding), 0 , 0, 0);
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                toPixelSize(DimenIds.report_detail_text_view_size));

    }

}
