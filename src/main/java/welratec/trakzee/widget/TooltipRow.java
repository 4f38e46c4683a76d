/*
 * Compound row showing a label, an optional value, a label icon, a navigation arrow and one of two
 * line views, all configured from TooltipRow XML attributes. The constructor must run in this
 * order: readAttributes fills the fields, the row layout is inflated into rootView, then
 * updateViews pushes the fields into that layout and adds it as a child. setLabelText and
 * setValueText look up views inside rootView, so they work only once it is assigned, and they can
 * be called later to change the shown text.
 */
package welratec.trakzee.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import app.ids.StyleableIds;
import app.ids.ViewIds;
import com.trackindia.trackworld.R;
import com.welratec.report.detail.widget.CustomTextView;
import kotlin.jvm.internal.Intrinsics;

public final class TooltipRow extends LinearLayout {

    private String labelText;
    /**
     * The "" default does not survive readAttributes, because getString returns null when the
     * attribute is absent; updateViews treats that null as no value.
     */
    private String valueText = "";
    private int labelColor;
    private int valueColor;
    private Drawable labelIcon;
    private Drawable navigateIcon;
    private boolean showNavigate = true;
    private boolean fullLine;
    private View rootView;

    public TooltipRow(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        readAttributes(attributeSet);
        // Inflated with no parent, so the layout root's own layout params are not applied;
        // updateViews attaches it afterwards with addView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.lay_tooltip_row, null);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "LayoutInflater.from(cont…ut.lay_tooltip_row, null)");
        rootView = inflate;
        updateViews(context);
    }

    private void updateViews(Context context) {
        setOrientation(LinearLayout.VERTICAL);

        String text = labelText;
        // Skips the setter, which rejects null, when no label attribute was given.
        if (text != null) {
            setLabelText(text);
        }

        text = valueText;
        if (text != null) {
            setValueText(text);
        }

        ((AppCompatImageView) rootView.findViewById(ViewIds.ivLabelIcon)).setImageDrawable(labelIcon);
        // The label icon is set even when it is null, which clears any image from the layout. The
        // navigate icon falls back to ic_entering_arrow when no attribute supplies one.
        Drawable icon = navigateIcon;
        if (icon != null) {
            ((AppCompatImageView) rootView.findViewById(ViewIds.ivNavigateIcon)).setImageDrawable(icon);
        } else {
            ((AppCompatImageView) rootView.findViewById(ViewIds.ivNavigateIcon)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_entering_arrow));
        }

        ImageView navigateIconView;
        TextView valueView;
        // With showNavigate and no value, only the arrow shows; with showNavigate and a value,
        // both show. Without showNavigate, the arrow is gone and the value is shown even if empty.
        if (showNavigate) {
            if (valueText == null) {
                navigateIconView = (AppCompatImageView) rootView.findViewById(ViewIds.ivNavigateIcon);
                Intrinsics.checkExpressionValueIsNotNull(navigateIconView, "mRootView.ivNavigateIcon");
                navigateIconView.setVisibility(View.VISIBLE);
                valueView = (AppCompatTextView) rootView.findViewById(ViewIds.tvValue);
                Intrinsics.checkExpressionValueIsNotNull(valueView, "mRootView.tvValue");
                valueView.setVisibility(View.GONE);
            } else {
                navigateIconView = (AppCompatImageView) rootView.findViewById(ViewIds.ivNavigateIcon);
                Intrinsics.checkExpressionValueIsNotNull(navigateIconView, "mRootView.ivNavigateIcon");
                navigateIconView.setVisibility(View.VISIBLE);
                valueView = (AppCompatTextView) rootView.findViewById(ViewIds.tvValue);
                Intrinsics.checkExpressionValueIsNotNull(valueView, "mRootView.tvValue");
                valueView.setVisibility(View.VISIBLE);
            }
        } else {
            navigateIconView = (AppCompatImageView) rootView.findViewById(ViewIds.ivNavigateIcon);
            Intrinsics.checkExpressionValueIsNotNull(navigateIconView, "mRootView.ivNavigateIcon");
            navigateIconView.setVisibility(View.GONE);
            valueView = (AppCompatTextView) rootView.findViewById(ViewIds.tvValue);
            Intrinsics.checkExpressionValueIsNotNull(valueView, "mRootView.tvValue");
            valueView.setVisibility(View.VISIBLE);
        }

        View view;
        // Exactly one of lineAnchor and lineFull is visible; fullLine selects lineFull.
        if (fullLine) {
            view = rootView.findViewById(ViewIds.lineAnchor);
            Intrinsics.checkExpressionValueIsNotNull(view, "mRootView.lineAnchor");
            view.setVisibility(View.GONE);
            view = rootView.findViewById(ViewIds.lineFull);
            Intrinsics.checkExpressionValueIsNotNull(view, "mRootView.lineFull");
            view.setVisibility(View.VISIBLE);
        } else {
            view = rootView.findViewById(ViewIds.lineAnchor);
            Intrinsics.checkExpressionValueIsNotNull(view, "mRootView.lineAnchor");
            view.setVisibility(View.VISIBLE);
            view = rootView.findViewById(ViewIds.lineFull);
            Intrinsics.checkExpressionValueIsNotNull(view, "mRootView.lineFull");
            view.setVisibility(View.GONE);
        }

        // updateViews runs once, from the constructor. A second call would add rootView again,
        // which ViewGroup refuses because the view already has a parent.
        addView(rootView);
    }

    private void readAttributes(AttributeSet attributeSet) {
        // Reads from the view's context with no default style. The indexes below are positions in
        // StyleableIds.TooltipRow.
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, StyleableIds.TooltipRow);
        try {
            labelText = typedArray.getString(2);
            valueText = typedArray.getString(6);
            // Both colors default to colorBlack when missing, and the setters apply them on every
            // text change.
            labelColor = typedArray.getColor(3, ContextCompat.getColor(getContext(), R.color.colorBlack));
            valueColor = typedArray.getColor(7, ContextCompat.getColor(getContext(), R.color.colorBlack));
            labelIcon = typedArray.getDrawable(1);
            navigateIcon = typedArray.getDrawable(4);
            showNavigate = typedArray.getBoolean(5, true);
            fullLine = typedArray.getBoolean(0, false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            typedArray.recycle();
        }

    }

    /**
     * Applies labelColor each time, so the color read at construction survives text changes. The
     * labelText field itself is not updated.
     */
    public final void setLabelText(String labelText) {
        Intrinsics.checkParameterIsNotNull(labelText, "labelText");
        CustomTextView label = (CustomTextView) rootView.findViewById(ViewIds.tvLabel);
        Intrinsics.checkExpressionValueIsNotNull(label, "mRootView.tvLabel");
        label.setText(labelText);
        ((CustomTextView) rootView.findViewById(ViewIds.tvLabel)).setTextColor(labelColor);
    }

    /**
     * Changes only the shown text. The valueText field and the visibility chosen in updateViews
     * stay as they were, so setting a value later does not reveal a tvValue that was hidden for a
     * null value.
     */
    public final void setValueText(String valueText) {
        Intrinsics.checkParameterIsNotNull(valueText, "valueText");
        AppCompatTextView value = (AppCompatTextView) rootView.findViewById(ViewIds.tvValue);
        Intrinsics.checkExpressionValueIsNotNull(value, "mRootView.tvValue");
        value.setText(valueText);
        ((AppCompatTextView) rootView.findViewById(ViewIds.tvValue)).setTextColor(valueColor);
    }
}
