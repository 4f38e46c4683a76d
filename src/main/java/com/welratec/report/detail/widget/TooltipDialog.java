/*
 * Builds a titleless dialog in code: a padded vertical panel in the tooltip background colour
 * holding a 16sp title and, below it, the message, both in the tooltip text colour. A tap outside
 * the dialog dismisses it. Nothing appears until the caller shows the dialog.
 */
package com.welratec.report.detail.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import report.detail.resources.ColorIds;

// Small dialog that shows a form label and its explanation when the label is tapped.
public class TooltipDialog extends Dialog {

    public TooltipDialog(Context context, String title, String message) {
        super(context);
        // The no-title feature has to be requested before setContentView, or the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Converts 16dp to pixels for this display, so density 2 gives 32 px. The message gets
        // half of that as its top gap.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f,
                context.getResources().getDisplayMetrics());

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(ContextCompat.getColor(context, ColorIds.report_detail_label_tooltip_background_color));

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(ContextCompat.getColor(context, ColorIds.report_detail_label_tooltip_text_color));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        content.addView(titleView);

        TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(ContextCompat.getColor(context, ColorIds.report_detail_label_tooltip_text_color));
        messageView.setPadding(0, padding / 2, 0, 0);
        content.addView(messageView);

        setContentView(content);
        setCanceledOnTouchOutside(true);
    }
}
