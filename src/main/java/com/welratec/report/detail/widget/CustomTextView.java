/*
 * Base label that translates non-null text and, when the mark is on, appends a red " *" to the
 * result. setFormattedText instead fills a translated template with a value and colours that
 * value, bypassing this override.
 */
package com.welratec.report.detail.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Arrays;

import app.report.resources.language.labels.Translator;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.StringCompanionObject;

public class CustomTextView extends AppCompatTextView {

    /**
     * Read on each setText call, so changing it does not refresh text already shown.
     */
    private boolean asteriskMark;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Formats the translated text with the given value and colours that value black.
    public final void setFormattedText(String normalString, String spannableString) {

        StringCompanionObject companion = StringCompanionObject.INSTANCE;
        // The translated template gets exactly one format argument, so "Total: %s" with "42" gives
        // "Total: 42".
        String formattedString = String.format(Translator.translate(normalString), Arrays.copyOf(new Object[]{spannableString}, 1));

        SpannableString spannableText = new SpannableString(formattedString);
        // Uses the first case-sensitive match, so start is 7 and end is 9 in the example above. If
        // the value also appears earlier in the template, that earlier copy is coloured; a missing
        // match (-1) skips the span.
        int start = StringsKt.indexOf((CharSequence) formattedString, spannableString, 0, false);
        int end = spannableString.length() + start;

        if (start >= 0) {
            spannableText.setSpan(new ForegroundColorSpan(0xFF000000), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Calls super directly, so there is no second translation and no asterisk.
        super.setText(spannableText, BufferType.SPANNABLE);

    }

    private CharSequence addAsterisk(CharSequence text) {

        if (text != null && asteriskMark) {
            try {

                String textString = text.toString();
                textString = textString + " *";
                passThrough(textString);

                SpannableString spanText = new SpannableString(textString);
                // Colours only the final character, the star; "Name" becomes "Name *" with the
                // span from 5 to 6.
                spanText.setSpan(new ForegroundColorSpan(Color.RED), spanText.length() - 1, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                text = spanText;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return text;
    }

    private CharSequence passThrough(CharSequence text) {
        return text;
    }

    public final void setAsteriskMark(boolean asteriskMark) {
        this.asteriskMark = asteriskMark;
    }
    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null skips both translation and the marker.
        if (text == null) {
            super.setText(text, type);
            return;
        }
        String input = String.valueOf(text);
        super.setText(addAsterisk(Translator.translate(input)), type);
    }

}
