/*
 * Builds a vertical form row entirely in code: a label styled from XML attributes, a horizontal
 * strip of check boxes, and a divider line beneath. The strip starts empty until
 * setValueCheckBoxes fills it with one equally wide box per text. Callers read each answer by
 * position through isChecked, where index i is the i-th text given. Setting the values again drops
 * every earlier box along with its checked state.
 */
package com.welratec.report.detail.componentes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.welratec.report.detail.core.ReportArrowTextView;
import com.welratec.report.detail.core.ReportCheckBox;

import java.util.ArrayList;

import app.resources.DimenIds;
import report.detail.resources.ColorIds;
import report.detail.resources.StyleIds;

// Report-detail form row: a label and a row of check boxes, read by index.
public final class ReportDetailCheckBox extends LinearLayout {

    private final ReportArrowTextView labelTextView;
    private final LinearLayout checkBoxContainer;

    public ReportDetailCheckBox(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(VERTICAL);

        // These defaults apply when the XML leaves an attribute out: no label, the label colour
        // resource, and no asterisk.
        String labelText = null;
        int labelTextColor = ContextCompat.getColor(context, ColorIds.report_detail_label_text_color);
        boolean asteriskMark = false;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleIds.ReportDetailCheckBox);
        try {
            labelText = typedArray.getString(StyleIds.ReportDetailCheckBox_labelText);
            labelTextColor = typedArray.getColor(StyleIds.ReportDetailCheckBox_labelTextColor, labelTextColor);
            asteriskMark = typedArray.getBoolean(StyleIds.ReportDetailCheckBox_labelAsteriskMark, false);
        } finally {
            // Recycling in finally returns the typed array even if a read throws.
            typedArray.recycle();
        }

        // The label height is the cell_height dimension truncated to whole pixels, so 44.6 px
        // becomes 44.
        int cellHeight = (int) getResources().getDimension(DimenIds.cell_height);
        labelTextView = new ReportArrowTextView(context, null);
        LayoutParams labelParams = new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight);
        labelParams.gravity = Gravity.CENTER_VERTICAL;
        labelTextView.setLayoutParams(labelParams);
        labelTextView.setGravity(Gravity.CENTER_VERTICAL);
        labelTextView.setTextColor(labelTextColor);
        labelTextView.setAsteriskMark(asteriskMark);
        labelTextView.setText(labelText);
        labelTextView.applyStyle();

        checkBoxContainer = new LinearLayout(context);
        checkBoxContainer.setOrientation(HORIZONTAL);
        checkBoxContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The divider spans the full width and is view_divider_height tall.
        View divider = new View(context);
        divider.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(DimenIds.view_divider_height)));
        divider.setBackgroundColor(ContextCompat.getColor(context, ColorIds.report_detail_divider_color));

        // Children are added in this order, so the label sits on top, the boxes in the middle and
        // the divider last.
        addView(labelTextView);
        addView(checkBoxContainer);
        addView(divider);
    }

    // Replaces the check boxes with one unchecked box per text.
    public void setValueCheckBoxes(ArrayList<String> values) {
        // Old boxes are removed first, so repeated calls never stack rows.
        checkBoxContainer.removeAllViews();
        for (int i = 0; i < values.size(); i++) {
            ReportCheckBox checkBox = new ReportCheckBox(getContext(), null);
            // Each box's id is its index, matching the positions isChecked reads.
            checkBox.setId(i);
            checkBox.setText(values.get(i));
            checkBox.applyStyle();
            // Zero width with weight 1 shares the row equally, so three values get a third each.
            checkBoxContainer.addView(checkBox, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    /**
     * An index out of range gives a null child, and a null or non-checkbox child yields false
     * rather than an exception.
     */
    public boolean isChecked(int index) {
        View child = checkBoxContainer.getChildAt(index);
        return child instanceof CheckBox && ((CheckBox) child).isChecked();
    }
}
