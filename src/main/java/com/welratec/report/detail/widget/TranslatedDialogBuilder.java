/*
 * Alert dialog builder that translates the title and the positive and negative button labels given
 * as text before passing them to AlertDialog.Builder.
 */
package com.welratec.report.detail.widget;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.report.resources.language.labels.Translator;

public final class TranslatedDialogBuilder extends AlertDialog.Builder {

    public TranslatedDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }

    public TranslatedDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public AlertDialog.Builder setTitle(CharSequence title) {
        // A null title becomes "null" here, while the button setters below map null to "".
        String input = String.valueOf(title);
        super.setTitle(Translator.translate(input));

        // Returning this keeps chained calls on the same builder.
        return this;

    }

    @Override
    public AlertDialog.Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        // A null label becomes "" so translate always gets a string; toString drops any spans.
        String input = text == null ? "" : text.toString();
        super.setPositiveButton(Translator.translate(input), listener);

        return this;

    }

    @Override
    public AlertDialog.Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        String input = text == null ? "" : text.toString();
        super.setNegativeButton(Translator.translate(input), listener);

        return this;

    }

}
