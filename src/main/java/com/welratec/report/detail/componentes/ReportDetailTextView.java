/*
 * Builds a form row with a tappable label, a vertical separator and a non-editable value view, and
 * places a horizontal divider beneath the row. The constructor reads the XML attributes into
 * fields and then builds the views from them, building the value view before the label. A
 * read-only flag, set from the isReadOnlyMode attribute or by applyReadOnlyMode, picks the value's
 * text colour and blocks value taps. Otherwise a value tap invokes an optional no-argument
 * callback. Setters store each value and push it to the live child view when one exists.
 */
package com.welratec.report.detail.componentes;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.welratec.report.detail.core.ReportArrowTextView;
import com.welratec.report.detail.core.ReportAsteriskTextView;
import com.welratec.report.detail.widget.TooltipDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import report.detail.resources.ColorIds;
import app.resources.DimenIds;
import report.detail.resources.StyleIds;

/**
 * A custom component for ReportDetail that displays label and a non-editable value field
 * with an optional trailing arrow and read-only styling.
 */
public final class ReportDetailTextView extends LinearLayout {

	private String labelText;
	private int labelTextColor;
	private int labelTextGravity;

	private int valueTextColor;
	/**
	 * Starts empty, but readAttributes overwrites it with null when the valueText attribute is
	 * absent, because getString returns null in that case.
	 */
	private String valueText = "";

	/**
	 * When true, the value view uses the read-only colour and ignores taps.
	 */
	private boolean readOnlyMode;
	/**
	 * buildValueTextView applies this after applyReadOnlyMode, so at build time it overrides the
	 * hideArrow argument passed there.
	 */
	private boolean arrowShow = true;
	private boolean asteriskMark;

	private String labelTooltipText;

	private ReportArrowTextView labelTextView;
	private ReportAsteriskTextView valueTextView;

	/**
	 * Read on each tap, so it can be assigned after construction; null means value taps do
	 * nothing.
	 */
	private Function0<Unit> onValueTextViewClick;

	/**
	 * readAttributes must run first because both builders read the fields it fills.
	 */
	public ReportDetailTextView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		readAttributes(attributeSet);
		setupViews(context);
	}

	private final void setupViews(Context context) {
		setOrientation(LinearLayout.VERTICAL);

		View viewDivider = new View(context);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.height = getPixelValueFromDp();
		viewDivider.setBackgroundColor(ContextCompat.getColor(context, ColorIds.report_detail_divider_color));
		viewDivider.setLayoutParams(layoutParams);

		addView(buildRowLayout(context));
		addView(viewDivider);
	}

	/**
	 * The value view is built before the label, but the label is still added first, so it is the
	 * leading child of the row.
	 */
	private final LinearLayout buildRowLayout(Context context) {
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setWeightSum(1f);

		buildValueTextView(context);
		buildLabel(context);

		linearLayout.addView(labelTextView);
		linearLayout.addView(createDivider(context));
		linearLayout.addView(valueTextView);

		return linearLayout;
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
	 * Returns the divider dimension, already in pixels from getDimension and truncated to an int.
	 */
	private final int getPixelValueFromDp() {
		return (int) getResources().getDimension(DimenIds.view_divider_height);
	}

	/**
	 * Unlike the editable row, this label always has the fixed cell height, is centred vertically
	 * and has weight 0.7.
	 */
	private final void buildLabel(final Context context) {
		final int cellHeight = dimenToPixels(DimenIds.cell_height);
		labelTextView = new ReportArrowTextView(context, null);
		LayoutParams labelParams = new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight, 0.7f);
		labelParams.gravity = Gravity.CENTER_VERTICAL;
		labelTextView.setLayoutParams(labelParams);
		labelTextView.setTextColor(labelTextColor);
		labelTextView.setAsteriskMark(asteriskMark);
		labelTextView.setText(labelText);
		labelTextView.setGravity(labelTextGravity);
		labelTextView.applyStyle();
		// The tooltip text is read at tap time, so setLabelTooltipText works after construction.
		labelTextView.setOnClickListener(new OnClickListener() {
			public final void onClick(View it) {
				if (labelTooltipText != null && labelTooltipText.length() != 0) {
					TooltipDialog tooltipDialog = new TooltipDialog(context, labelText, labelTooltipText);
					tooltipDialog.show();
				}
			}
		});
	}

	private final void buildValueTextView(Context context) {
		final int cellHeight = dimenToPixels(DimenIds.cell_height);
		valueTextView = new ReportAsteriskTextView(context, null);
		LayoutParams valueParams = new LayoutParams(LayoutParams.MATCH_PARENT, cellHeight, 0.3f);
		valueTextView.setLayoutParams(valueParams);
		// At build time, applyReadOnlyMode sets the colour for the current readOnlyMode and hides
		// the arrow. The next line then sets the arrow from arrowShow. For example, with both
		// isArrowShow and isReadOnlyMode true, the arrow shows in the read-only colour.
		applyReadOnlyMode(readOnlyMode, true);
		valueTextView.setEndDrawable(arrowShow);
		valueTextView.setText(valueText);
		valueTextView.applyStyle();
		valueTextView.setGravity(Gravity.CENTER_VERTICAL);
		valueTextView.setOnClickListener(new OnClickListener() {
			public final void onClick(View it) {
				// readOnlyMode is checked at tap time, so a later applyReadOnlyMode(true, ...)
				// blocks the callback without replacing this listener.
				if (!readOnlyMode) {
					Function0<Unit> callback = getOnValueTextViewClick();
					if (callback != null) {
						callback.invoke();
					}
				}
			}
		});
	}

	private final int dimenToPixels(int dimenId) {
		return (int) getResources().getDimension(dimenId);
	}

	/**
	 * Attributes missing from the XML fall back to the defaults given here. If an exception
	 * occurs, it is printed, and fields not yet read keep their initial values. The TypedArray is
	 * recycled in every case.
	 */
	private final void readAttributes(AttributeSet attributeSet) {
		TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, StyleIds.ReportDetailTextView);
		try {
			labelText = typedArray.getString(StyleIds.ReportDetailTextView_labelText);
			labelTooltipText = typedArray.getString(StyleIds.ReportDetailTextView_labelTooltipText);
			typedArray.getInt(StyleIds.ReportDetailTextView_labelTooltipTextColor, ContextCompat.getColor(getContext(), ColorIds.report_detail_label_tooltip_text_color));
			typedArray.getInt(StyleIds.ReportDetailTextView_labelTooltipBackground, ContextCompat.getColor(getContext(), ColorIds.report_detail_label_tooltip_background_color));
			valueText = typedArray.getString(StyleIds.ReportDetailTextView_valueText);
			labelTextColor = typedArray.getColor(StyleIds.ReportDetailTextView_labelTextColor, ContextCompat.getColor(getContext(), ColorIds.report_detail_label_text_color));
			valueTextColor = typedArray.getColor(StyleIds.ReportDetailTextView_valueTextColor, ContextCompat.getColor(getContext(), ColorIds.report_detail_value_text_color));
			readOnlyMode = typedArray.getBoolean(StyleIds.ReportDetailTextView_isReadOnlyMode, false);
			asteriskMark = typedArray.getBoolean(StyleIds.ReportDetailTextView_labelAsteriskMark, false);
			labelTextGravity = typedArray.getInt(StyleIds.ReportDetailTextView_labelTextGravity, Gravity.CENTER_VERTICAL);
			arrowShow = typedArray.getBoolean(StyleIds.ReportDetailTextView_isArrowShow, true);
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			typedArray.recycle();
		}
	}

	/**
	 * Both branches set the end drawable to the opposite of hideArrow, and only the text colour
	 * differs: the read-only colour, or the stored valueTextColor. arrowShow is left untouched, so
	 * for example applyReadOnlyMode(false, true) hides the arrow while getter-free arrowShow may
	 * still be true.
	 */
	public final void applyReadOnlyMode(boolean isReadOnly, boolean hideArrow) {
		this.readOnlyMode = isReadOnly;
		if (isReadOnly) {
			if (valueTextView != null) {
				valueTextView.setEndDrawable(!hideArrow);
			}
			if (valueTextView != null) {
				valueTextView.setTextColor(ContextCompat.getColor(getContext(), ColorIds.report_detail_read_only_mode));
			}
		} else {
			if (valueTextView != null) {
				valueTextView.setEndDrawable(!hideArrow);
			}
			if (valueTextView != null) {
				valueTextView.setTextColor(valueTextColor);
			}
		}
	}

	public final String getLabelText() {
		return this.labelText;
	}

	public final int getLabelTextColor() {
		return this.labelTextColor;
	}

	public final int getLabelTextGravity() {
		return this.labelTextGravity;
	}

	public final ReportArrowTextView getLabelTextView() {
		return this.labelTextView;
	}

	public final Function0<Unit> getOnValueTextViewClick() {
		return this.onValueTextViewClick;
	}

	public final String getValueText() {
		return this.valueText;
	}

	public final int getValueTextColor() {
		return this.valueTextColor;
	}

	public final ReportAsteriskTextView getValueTextView() {
		return this.valueTextView;
	}

	/**
	 * This sets the arrow only; the colour and tap handling stay as applyReadOnlyMode left them.
	 */
	public final void setArrowShow(boolean isShow) {
		this.arrowShow = isShow;
		if (this.valueTextView != null) {
			this.valueTextView.setEndDrawable(isShow);
		}
	}

	public final void setAsteriskMark(boolean value) {
		this.asteriskMark = value;
		if (this.labelTextView != null) {
			this.labelTextView.setAsteriskMark(value);
		}
	}

	public final void setLabelText(String labelText) {
		this.labelText = labelText;
		if (this.labelTextView != null) {
			this.labelTextView.setText(labelText);
		}
		if (this.labelTextView != null) {
			this.labelTextView.setAsteriskMark(asteriskMark);
		}
	}

	public final void setLabelTextColor(int labelTextColor) {
		this.labelTextColor = labelTextColor;
		if (this.labelTextView != null) {
			this.labelTextView.setTextColor(labelTextColor);
		}
	}

	public final void setLabelTextGravity(int gravity) {
		this.labelTextGravity = gravity;
		if (this.labelTextView != null) {
			this.labelTextView.setGravity(gravity);
		}
	}

	/**
	 * Only the reference is replaced, and the view already in the row stays, so later setters act
	 * on the given view.
	 */
	public final void setLabelTextView(ReportArrowTextView labelTextView) {
		this.labelTextView = labelTextView;
	}

	public final void setLabelTooltipText(String labelToolTipText) {
		this.labelTooltipText = labelToolTipText;
	}

	/**
	 * Pass null to make value taps do nothing.
	 */
	public final void setOnValueTextViewClick(Function0<Unit> onValueTextViewClick) {
		this.onValueTextViewClick = onValueTextViewClick;
	}

	/**
	 * Unlike the editable row, the value is stored exactly as given, without trimming.
	 */
	public final void setValueText(String valueText) {
		this.valueText = valueText;
		if (this.valueTextView != null) {
			this.valueTextView.setText(valueText);
		}
	}

	/**
	 * The colour applies at once even in read-only mode, and it stays in place of the read-only
	 * colour until applyReadOnlyMode runs again.
	 */
	public final void setValueTextColor(int valueTextColor) {
		this.valueTextColor = valueTextColor;
		if (this.valueTextView != null) {
			this.valueTextView.setTextColor(valueTextColor);
		}
	}

	/**
	 * Only the reference is replaced, and the row keeps its original value view and that view's
	 * click listener.
	 */
	public final void setValueTextView(ReportAsteriskTextView valueTextView) {
		this.valueTextView = valueTextView;
	}
}
