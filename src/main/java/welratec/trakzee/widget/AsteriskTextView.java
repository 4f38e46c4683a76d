/*
 * Text view that shows its initial text followed by a space and a red asterisk. Every constructor
 * appends the marker once, after the superclass has loaded any text from XML attributes. The
 * result is built in a SpannableStringBuilder that stays held in the builder field.
 */
package welratec.trakzee.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.jvm.internal.Intrinsics;

public final class AsteriskTextView extends AppCompatTextView {
    private String asterisk = "*";
    /**
     * Holds the text shown at construction; it is initialized before the constructor bodies call
     * appendAsterisk.
     */
    private SpannableStringBuilder builder = new SpannableStringBuilder();

    public AsteriskTextView(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
        appendAsterisk();
    }


    public AsteriskTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
        appendAsterisk();
    }


    public AsteriskTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
        appendAsterisk();
    }


    private final void appendAsterisk() {
        try {
            builder.append(getText());
            builder.append(" ");
            // The span starts after the space, so only the asterisk turns red; "Name" becomes
            // "Name *" with the span covering index 5 to 6.
            int startLength = builder.length();
            builder.append(asterisk);
            int endLength = builder.length();
            builder.setSpan(new ForegroundColorSpan(Color.RED), startLength, endLength, 33);
            // A later setText call replaces this whole text, asterisk included.
            setText(builder);
        } catch (Exception e) {
            // Any failure is printed and the view keeps whatever text it had.
            e.printStackTrace();
        }
    }

    /**
     * Exposes the builder; replacing it changes nothing on screen until it is set as text.
     */
    public final SpannableStringBuilder getBuilder$app_trackworldRelease() {
        return this.builder;
    }

    public final void setBuilder$app_trackworldRelease(SpannableStringBuilder spannableStringBuilder) {
        Intrinsics.checkParameterIsNotNull(spannableStringBuilder, "<set-?>");
        this.builder = spannableStringBuilder;
    }
}
