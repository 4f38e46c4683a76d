/*
 * Builds a form row that pairs a tappable label with an editable value field, separated by a thin
 * vertical line, and places a horizontal divider beneath the row. The constructor first reads the
 * XML attributes into fields and then builds the views from those fields, so every field a builder
 * reads must already be set. Public setters store each value and also push it to the live child
 * view, so the two stay in step after construction. Each edit is forwarded to an optional external
 * TextWatcher and copied into valueText with surrounding whitespace and control characters
 * removed, and getValueText returns that copy.
 */
package com.welratec.report.detail.componentes;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.welratec.report.detail.core.ReportArrowTextView;
import com.welratec.report.detail.core.ReportEditText;
import com.welratec.report.detail.widget.TooltipDialog;

import report.detail.resources.ColorIds;
import app.resources.DimenIds;
import report.detail.resources.StyleIds;

/**
 * A custom component for ReportDetail that displays label and edit text field.
 */
public final class ReportDetailEditText extends LinearLayout {

    private String labelText;
    private int labelTextColor;
    private int labelTextGravity;

    private int valueTextColor;
    private String valueText;

    /**
     * Passed on to ReportEditText.setLength; readAttributes defaults it to 100 when the attribute
     * is absent.
     */
    private int length;
    private String hint;
    /**
     * Holds the raw attribute value; mapInputType turns it into the type that is applied to the
     * field.
     */
    private int inputType;
    private boolean isEditable = true;
    /**
     * A value of 1 selects the fixed-height single-line layout. Any other value selects the
     * multi-line layout, with wrap-content height and a top margin, and is also used as the
     * field's maximum line count.
     */
    private int lines=1;

    /**
     * Shown in a TooltipDialog when the label is tapped; a null or empty value means a tap does
     * nothing.
     */
    private String labelTooltipText;

    private boolean asteriskMark;

    private ReportArrowTextView labelTextView;
    private ReportEditText valueEditText;

    /**
     * The internal watcher checks this for null on every callback, so it can be set or cleared at
     * any time, and null stops forwarding.
     */
    private TextWatcher textWatcher;

    /**
     * readAttributes must run before setupViews because the builders read fields such as lines,
     * inputType and labelText; in the opposite order the views would be built with default values.
     */
    public ReportDetailEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        readAttributes(attributeSet);
        setupViews(context);
    }

    /**
     * The row is added first and the divider second, so in this vertical layout the divider is
     * drawn under the row.
     */
    private final void setupViews(Context context) {
        setOrientation(LinearLayout.VERTICAL);

        View viewDivider = new View(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The divider's thickness comes from the same dimension that the vertical separator
        // between label and value uses as its width.
        layoutParams.height = getPixelValueFromDp();
        viewDivider.setBackgroundColor(ContextCompat.getColor(context, ColorIds.report_detail_divider_color));
        viewDivider.setLayoutParams(layoutParams);

        addView(buildRowLayout(context));
        addView(viewDivider);
    }


    /**
     * The label and the value field must exist before they are added; a new separator view is
     * created each time.
     */
    private final LinearLayout buildRowLayout(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The children share the row by weight, 0.7 for the label and 0.3 for the value field,
        // against a sum of 1.
        linearLayout.setWeightSum(1f);

        buildLabel(context);
        buildValueEditText(context);

        linearLayout.addView(labelTextView);
        linearLayout.addView(createDivider(context));
        linearLayout.addView(valueEditText);

        return linearLayout;
    }

    /**
     * Before the field exists, only the stored value changes, and buildValueEditText applies it
     * later.
     */
    public final void setLength(int value) {
        this.length = value;
        if (valueEditText != null) {
            valueEditText.setLength(value);
        }
    }

    private final View createDivider(Context context) {
        View viewDivider = new View(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.width = getPixelValueFromDp();
        viewDivider.setBackgroundColor(ContextCompat.getColor(context, ColorIds.report_detail_divider_color));
        viewDivider.setLayoutParams(layoutParams);
        return viewDivider;
    }

    /**
     * Returns the divider dimension, which getDimension has already converted to pixels, truncated
     * to an int.
     */
    private final int getPixelValueFromDp() {
        return (int) getResources().getDimension(DimenIds.view_divider_height);
    }

    /**
     * With lines equal to 1, the label has the fixed cell height and is centred vertically.
     * Otherwise it fills the row's height and gets the same top margin as the value field.
     */
    private final void buildLabel(final Context context) {
        int cellHeight = dimenToPixels(DimenIds.cell_height);
        labelTextView = new ReportArrowTextView(context, null);
        if (lines == 1) {
            LayoutParams labelParams = new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight, 0.7f);
            labelParams.gravity = Gravity.CENTER_VERTICAL;
            labelTextView.setLayoutParams(labelParams);
        } else {
            LayoutParams labelParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0.7f);
            labelParams.setMargins(0, dimenToPixels(DimenIds.report_detail_edit_text_label_margin), 0, 0);
            labelTextView.setLayoutParams(labelParams);
        }
        labelTextView.setTextColor(labelTextColor);
        labelTextView.setAsteriskMark(asteriskMark);
        labelTextView.setText(labelText);
        labelTextView.setGravity(labelTextGravity);
        labelTextView.applyStyle();
        // labelText and labelTooltipText are read at tap time, so a later setLabelTooltipText
        // takes effect without rebuilding the label.
        labelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (labelTooltipText != null && labelTooltipText.length() != 0) {
                    new TooltipDialog(context, labelText, labelTooltipText).show();
                }
            }
        });
    }

    private final int dimenToPixels(int dimenId) {
        return (int) getResources().getDimension(dimenId);
    }

    private final void buildValueEditText(Context context) {
        int cellHeight = dimenToPixels(DimenIds.cell_height);

        valueEditText = new ReportEditText(context, null);
        if (lines == 1) {
            valueEditText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight, 0.3f));
            valueEditText.setSingleLine(true);
            valueEditText.setInputType(mapInputType(inputType));
            valueEditText.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            valueEditText.setSingleLine(false);
            LayoutParams valueParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0.3f);
            valueParams.setMargins(0, dimenToPixels(DimenIds.report_detail_edit_text_label_margin), 0, 0);
            valueEditText.setLayoutParams(valueParams);
            valueEditText.setInputType(mapInputType(inputType));
            valueEditText.setGravity(0);
            valueEditText.setMinLines(1);
            valueEditText.setHorizontallyScrolling(false);
            // In multi-line mode the final setInputType call below decides the field's input type,
            // which is plain text with the multi-line flag.
            valueEditText.setRawInputType(InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE);
            valueEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }
        valueEditText.setMaxLines(lines);
        valueEditText.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        valueEditText.setLength(length);
        valueEditText.setHint(hint);
        // The text is set before the watcher is added, so an initial attribute value stays
        // untrimmed in valueText until the first edit.
        valueEditText.setText(valueText);
        valueEditText.setEnabled(isEditable);
        valueEditText.setTextColor(valueTextColor);
        valueEditText.setEditTextLines(lines);
        valueEditText.applyStyle();

        valueEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (textWatcher != null) {
                    textWatcher.beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (textWatcher != null) {
                    textWatcher.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void afterTextChanged(Editable string) {
                // The external afterTextChanged runs before valueText is updated, so calling
                // getValueText from inside it still returns the previous value.
                if (textWatcher != null) {
                    textWatcher.afterTextChanged(string);
                }

                // Stores the text without leading and trailing characters up to and including a space
                String text = string.toString();
                int startIndex = 0;
                int endIndex = text.length() - 1;
                boolean startFound = false;

                // The loop first moves startIndex forward past characters whose code is at most
                // that of a space, then moves endIndex back in the same way. For example, "  ab
                // \n" ends with startIndex 2 and endIndex 3, which gives "ab".
                while (startIndex <= endIndex) {
                    int index = !startFound ? startIndex : endIndex;
                    boolean match = text.charAt(index) <= ' ';

                    if (!startFound) {
                        if (!match) {
                            startFound = true;
                        } else {
                            startIndex++;
                        }
                    } else {
                        if (!match) {
                            break;
                        }
                        endIndex--;
                    }
                }

                // For empty or all-blank text the bounds meet or cross. For example, "  " ends
                // with startIndex 2 and endIndex 1, so subSequence(2, 2) yields an empty string,
                // and empty text yields subSequence(0, 0).
                valueText = text.subSequence(startIndex, endIndex + 1).toString();
            }
        });
    }

    /**
     * Attributes missing from the XML fall back to the defaults given here, and getString yields
     * null for absent strings. If an exception occurs, it is printed and any field not yet
     * assigned keeps its initial value. The TypedArray is recycled in every case.
     */
    private final void readAttributes(AttributeSet attributeSet) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, StyleIds.ReportDetailEditText);
        try {
            labelText = typedArray.getString(StyleIds.ReportDetailEditText_labelText);
            labelTooltipText =
                typedArray.getString(StyleIds.ReportDetailEditText_labelTooltipText);
            typedArray.getInt(
                StyleIds.ReportDetailEditText_labelTooltipTextColor,
                ContextCompat.getColor(getContext(), ColorIds.report_detail_label_tooltip_text_color)
            );
            typedArray.getInt(
                StyleIds.ReportDetailEditText_labelTooltipBackground,
                ContextCompat.getColor(getContext(), ColorIds.report_detail_label_tooltip_background_color)
            );
            valueText = typedArray.getString(StyleIds.ReportDetailEditText_valueText);
            labelTextColor = typedArray.getColor(
                StyleIds.ReportDetailEditText_labelTextColor,
                ContextCompat.getColor(getContext(), ColorIds.report_detail_label_text_color)
            );
            labelTextGravity =
                typedArray.getInt(StyleIds.ReportDetailEditText_labelTextGravity, Gravity.CENTER_VERTICAL);
            valueTextColor = typedArray.getColor(
                StyleIds.ReportDetailEditText_valueTextColor,
                ContextCompat.getColor(getContext(), ColorIds.report_detail_value_text_color)
            );
            length = typedArray.getInt(StyleIds.ReportDetailEditText_length, 100);
            hint = typedArray.getString(StyleIds.ReportDetailEditText_hint);
            inputType = typedArray.getInt(StyleIds.ReportDetailEditText_inputType, InputType.TYPE_CLASS_TEXT);
            isEditable = typedArray.getBoolean(StyleIds.ReportDetailEditText_isEditable, true);
            asteriskMark = typedArray.getBoolean(StyleIds.ReportDetailEditText_labelAsteriskMark, false);
            lines = typedArray.getInt(StyleIds.ReportDetailEditText_lines, 1);
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * Maps the attribute's shorthand values to password input types; other values are used as they are.
     */
    private final int mapInputType(int inputTypeAttr) {
        // For example, an attribute value of 81 returns TYPE_CLASS_TEXT combined with
        // TYPE_TEXT_VARIATION_PASSWORD, while the default TYPE_CLASS_TEXT falls through to default
        // and comes back unchanged.
        switch (inputTypeAttr) {
            case 12:
                return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
            case 81:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
            case 91:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
            default:
                return inputTypeAttr;
        }
    }


    public final void setLabelTextGravity(int gravity) {
        this.labelTextGravity = gravity;
        if (labelTextView != null) {
            labelTextView.setGravity(gravity);
        }
    }

    /**
     * Setting the field's text fires the watcher, which replaces the stored string with its
     * trimmed form. For example, after setValueText(" x "), getValueText returns "x".
     */
    public final void setValueText(String valueText) {
        this.valueText = valueText;
        if (valueEditText != null) {
            valueEditText.setText(valueText);
        }
    }

    public final void setLabelTextColor(int labelTextColor) {
        this.labelTextColor = labelTextColor;
        if (labelTextView != null) {
            labelTextView.setTextColor(labelTextColor);
        }
    }

    public final void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
        if (valueEditText != null) {
            valueEditText.setTextColor(valueTextColor);
        }
    }

    public final void setHint(String hint) {
        this.hint = hint;
        if (valueEditText != null) {
            valueEditText.setHint(hint);
        }
    }

    public final void setLabelText(String labelText) {
        this.labelText = labelText;
        if (labelTextView != null) {
            labelTextView.setText(labelText);
        }
    }

    public final void setLabelTooltipText(String labelToolTipText) {
        this.labelTooltipText = labelToolTipText;
    }

    /**
     * The stored value stays unmapped, so getInputType returns the attribute form, such as 81,
     * rather than the applied type.
     */
    public final void setInputType(int value) {
        this.inputType = value;
        if (valueEditText != null) {
            valueEditText.setInputType(mapInputType(value));
        }
    }

    /**
     * Enabling clears the field's text, which through the watcher also empties valueText, and
     * switches the text to black. Disabling keeps the text and uses the read-only colour. Neither
     * branch updates valueTextColor, so getValueTextColor keeps returning the earlier colour.
     */
    public final void setIsEditable(boolean value) {
        this.isEditable = value;
        if (valueEditText != null) {
            valueEditText.setEnabled(value);
        }
        if (isEditable) {
            if (valueEditText != null) {
                valueEditText.setText("");
            }
            if (valueEditText != null) {
                valueEditText.setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
            }
        } else {
            if (valueEditText != null) {
                valueEditText.setTextColor(ContextCompat.getColor(getContext(), ColorIds.report_detail_read_only_mode));
            }
        }
    }

    public final void setTextWatcher(TextWatcher valueTextWatcher) {
        this.textWatcher = valueTextWatcher;
    }

    /**
     * Only the reference used by the setters and getters is replaced, and the view already placed
     * in the row stays there, so later setters act on the given view instead.
     */
    public final void setLabelTextView(ReportArrowTextView labelTextView) {
        this.labelTextView = labelTextView;
    }

    /**
     * Works like setLabelTextView but for the value field; a field given here has no internal
     * watcher attached, so valueText is no longer updated from its edits.
     */
    public final void setValueEditText(ReportEditText valueEditText) {
        this.valueEditText = valueEditText;
    }

    public final String getHint() {
        return hint;
    }

    public final int getInputType() {
        return inputType;
    }

    /**
     * Returns the label text gravity.
     */
    public final int getIsEditable() {
        return labelTextGravity;
    }

    public final String getLabelText() {
        return labelText;
    }

    public final int getLabelTextColor() {
        return labelTextColor;
    }

    public final int getLabelTextGravity() {
        return labelTextGravity;
    }

    public final ReportArrowTextView getLabelTextView() {
        return labelTextView;
    }

    public final int getLength() {
        return length;
    }

    public final ReportEditText getValueEditText() {
        return valueEditText;
    }

    /**
     * Returns the text as trimmed after the field's last change, or the untrimmed attribute value
     * if the field has not changed since construction.
     */
    public final String getValueText() {
        return valueText;
    }

    public final int getValueTextColor() {
        return valueTextColor;
    }
}
