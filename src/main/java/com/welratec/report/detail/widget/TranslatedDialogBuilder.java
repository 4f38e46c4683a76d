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
    public AlertDialog.Builder b(CharSequence title) {
        String input = String.valueOf(title);
        super.b(Translator.translate(input));

        return this;

    }

    @Override
    public AlertDialog.Builder b(CharSequence text, DialogInterface.OnClickListener listener) {
        String input = String.valueOf(text);
        super.b(Translator.translate(input), listener);

        return this;

    }

    @Override
    public AlertDialog.Builder a(CharSequence text, DialogInterface.OnClickListener listener) {
        String input = String.valueOf(text);
        super.a(Translator.translate(input), listener);

        return this;

    }

}
