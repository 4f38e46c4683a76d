/*
 * Switch whose main label passes through Translator before display.
 */
package com.welratec.report.detail.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

import app.report.resources.language.labels.Translator;

public class CustomSwitchCompat extends SwitchCompat {

    public CustomSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null becomes "" before translation, and toString drops any spans from the given text.
        String input = text == null ? "" : text.toString();
        super.setText(Translator.translate(input), type);
    }

}
