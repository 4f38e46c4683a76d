/*
 * Builds a vertical form row entirely in code: a styled label, a horizontal RadioGroup, and a
 * divider beneath. setValueRadioButtons fills the group with one button per text and checks the
 * first. Each button's view id equals its position, so check(index), getCheckedRadioButtonId and
 * the listener's checked id all line up with the value list. Callers read the choice through
 * getCheckedRadioButton or getRadioButton, or watch it through setOnValueCheckChangeListener.
 */
package com.welratec.report.detail.componentes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.welratec.report.detail.core.ReportArrowTextView;
import com.welratec.report.detail.core.ReportRadioButton;

import java.util.ArrayList;

import app.resources.DimenIds;
import report.detail.resources.ColorIds;
import report.detail.resources.StyleIds;

// Report-detail form row: a label and a group of radio buttons; button i has view id i.
public final class ReportDetailRadioButton extends LinearLayout {

    private final ReportArrowTextView labelTextView;
    private final RadioGroup radioGroup;

    public ReportDetailRadioButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(VERTICAL);

        // These defaults apply when the XML leaves an attribute out: no label, the label colour
        // resource, and no asterisk.
        String labelText = null;
        int labelTextColor = ContextCompat.getColor(context, ColorIds.report_detail_label_text_color);
        boolean asteriskMark = false;
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleIds.ReportDetailRadioButton);
        try {
            labelText = typedArray.getString(StyleIds.ReportDetailRadioButton_labelText);
            labelTextColor = typedArray.getColor(StyleIds.ReportDetailRadioButton_labelTextColor, labelTextColor);
            asteriskMark = typedArray.getBoolean(StyleIds.ReportDetailRadioButton_labelAsteriskMark, false);
        } finally {
            // Recycling in finally returns the typed array even if a read throws.
            typedArray.recycle();
        }

        // The label height is the cell_height dimension truncated to whole pixels.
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

        radioGroup = new RadioGroup(context);
        radioGroup.setOrientation(RadioGroup.HORIZONTAL);
        // The group is left out of its parent's saved state, so recreating the screen does not
        // restore its selection. Buttons rebuilt by setValueRadioButtons start with the first one
        // checked.
        radioGroup.setSaveFromParentEnabled(false);
        radioGroup.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) getResources().getDimension(DimenIds.view_divider_height)));
        divider.setBackgroundColor(ContextCompat.getColor(context, ColorIds.report_detail_divider_color));

        addView(labelTextView);
        addView(radioGroup);
        addView(divider);
    }

    // Replaces the buttons with one per text; the first is checked.
    public void setValueRadioButtons(ArrayList<String> values) {
        // Old buttons are removed first, so repeated calls never stack buttons.
        radioGroup.removeAllViews();
        for (int i = 0; i < values.size(); i++) {
            ReportRadioButton button = new ReportRadioButton(getContext(), null);
            // Each button's id is its index, which check and the getters rely on.
            button.setId(i);
            button.setText(values.get(i));
            button.applyStyle();
            // With wrap-content width and weight 1, spare width is shared evenly among the
            // buttons.
            radioGroup.addView(button, new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        // An empty list leaves no buttons and nothing checked.
        if (!values.isEmpty()) {
            radioGroup.check(0);
        }
    }

    /**
     * index is used as a button id. RadioGroup treats -1 as clearing the selection.
     */
    public void setCheckedRadioButton(int index) {
        radioGroup.check(index);
    }

    /**
     * Returns null when nothing is checked, because the group then reports id -1.
     */
    public RadioButton getCheckedRadioButton() {
        return radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
    }

    /**
     * Returns null when the index is out of range.
     */
    public RadioButton getRadioButton(int index) {
        return (RadioButton) radioGroup.getChildAt(index);
    }

    /**
     * The listener receives the group and the checked id, which equals the button's index.
     */
    public void setOnValueCheckChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        radioGroup.setOnCheckedChangeListener(listener);
    }
}
