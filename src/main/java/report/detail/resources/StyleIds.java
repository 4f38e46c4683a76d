/*
 * Re-exposes styleable attribute arrays and their indices from the generated R class for four
 * report-detail widgets: an edit text, a text view, a radio button and a check box. Each int[]
 * lists attribute ids in the form obtainStyledAttributes takes. Each int next to it is a position
 * in that same array, used to read one attribute from the resulting TypedArray. Values equal their
 * R.styleable counterparts.
 */
package report.detail.resources;

import com.trackindia.trackworld.R;

// Styleable arrays and indices of the report-detail widgets (declared in res/values/attrs.xml).
public final class StyleIds {
    /**
     * Holds the same array object as R.styleable.ReportDetailEditText, not a copy. The fourteen
     * indices that follow are positions in this array only.
     */
    public static final int[] ReportDetailEditText = R.styleable.ReportDetailEditText;
    public static final int ReportDetailEditText_hint = R.styleable.ReportDetailEditText_hint;
    public static final int ReportDetailEditText_inputType = R.styleable.ReportDetailEditText_inputType;
    public static final int ReportDetailEditText_isEditable = R.styleable.ReportDetailEditText_isEditable;
    public static final int ReportDetailEditText_labelAsteriskMark = R.styleable.ReportDetailEditText_labelAsteriskMark;
    public static final int ReportDetailEditText_labelText = R.styleable.ReportDetailEditText_labelText;
    public static final int ReportDetailEditText_labelTextColor = R.styleable.ReportDetailEditText_labelTextColor;
    public static final int ReportDetailEditText_labelTextGravity = R.styleable.ReportDetailEditText_labelTextGravity;
    public static final int ReportDetailEditText_labelTooltipBackground = R.styleable.ReportDetailEditText_labelTooltipBackground;
    public static final int ReportDetailEditText_labelTooltipText = R.styleable.ReportDetailEditText_labelTooltipText;
    public static final int ReportDetailEditText_labelTooltipTextColor = R.styleable.ReportDetailEditText_labelTooltipTextColor;
    /**
     * The edit text alone has length, lines, hint, inputType and isEditable entries. None of these
     * exist for the other three widgets.
     */
    public static final int ReportDetailEditText_length = R.styleable.ReportDetailEditText_length;
    public static final int ReportDetailEditText_lines = R.styleable.ReportDetailEditText_lines;
    public static final int ReportDetailEditText_valueText = R.styleable.ReportDetailEditText_valueText;
    public static final int ReportDetailEditText_valueTextColor = R.styleable.ReportDetailEditText_valueTextColor;

    /**
     * Each index is valid only against its own array. Matching names, such as labelText here and
     * on the edit text, do not imply matching positions, so the index and the array must come from
     * the same widget.
     */
    public static final int[] ReportDetailTextView = R.styleable.ReportDetailTextView;
    /**
     * isArrowShow and isReadOnlyMode exist only for the text view, among its eleven indices.
     */
    public static final int ReportDetailTextView_isArrowShow = R.styleable.ReportDetailTextView_isArrowShow;
    public static final int ReportDetailTextView_isReadOnlyMode = R.styleable.ReportDetailTextView_isReadOnlyMode;
    public static final int ReportDetailTextView_labelAsteriskMark = R.styleable.ReportDetailTextView_labelAsteriskMark;
    public static final int ReportDetailTextView_labelText = R.styleable.ReportDetailTextView_labelText;
    public static final int ReportDetailTextView_labelTextColor = R.styleable.ReportDetailTextView_labelTextColor;
    public static final int ReportDetailTextView_labelTextGravity = R.styleable.ReportDetailTextView_labelTextGravity;
    public static final int ReportDetailTextView_labelTooltipBackground = R.styleable.ReportDetailTextView_labelTooltipBackground;
    public static final int ReportDetailTextView_labelTooltipText = R.styleable.ReportDetailTextView_labelTooltipText;
    public static final int ReportDetailTextView_labelTooltipTextColor = R.styleable.ReportDetailTextView_labelTooltipTextColor;
    public static final int ReportDetailTextView_valueText = R.styleable.ReportDetailTextView_valueText;
    public static final int ReportDetailTextView_valueTextColor = R.styleable.ReportDetailTextView_valueTextColor;

    /**
     * The radio button has only the three label attributes: asterisk mark, text and text colour.
     * It has no value or tooltip entries.
     */
    public static final int[] ReportDetailRadioButton = R.styleable.ReportDetailRadioButton;
    public static final int ReportDetailRadioButton_labelAsteriskMark = R.styleable.ReportDetailRadioButton_labelAsteriskMark;
    public static final int ReportDetailRadioButton_labelText = R.styleable.ReportDetailRadioButton_labelText;
    public static final int ReportDetailRadioButton_labelTextColor = R.styleable.ReportDetailRadioButton_labelTextColor;

    /**
     * The check box has the same three label attributes as the radio button, indexed against its
     * own array.
     */
    public static final int[] ReportDetailCheckBox = R.styleable.ReportDetailCheckBox;
    public static final int ReportDetailCheckBox_labelAsteriskMark = R.styleable.ReportDetailCheckBox_labelAsteriskMark;
    public static final int ReportDetailCheckBox_labelText = R.styleable.ReportDetailCheckBox_labelText;
    public static final int ReportDetailCheckBox_labelTextColor = R.styleable.ReportDetailCheckBox_labelTextColor;

    /**
     * Private constructor means nothing creates an instance; the class only holds constants.
     */
    private StyleIds() {
    }
}
