// Stand-in for MPAndroidChart (com.github.mikephil.charting): only the members the app calls, kept plain.
package com.github.mikephil.charting.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** Text measuring and drawing helpers. */
public final class Utils {
    private Utils() {
    }

    public static FSize calcTextSize(Paint paint, String demoText) {
        Rect r = new Rect();
        // A null label is measured here as an empty one, giving a zero size, where the library
        // calls length() on it and throws.
        String text = demoText == null ? "" : demoText;
        paint.getTextBounds(text, 0, text.length(), r);
        return FSize.getInstance(r.width(), r.height());
    }

    public static FSize getSizeOfRotatedRectangleByDegrees(float rectangleWidth, float rectangleHeight, float degrees) {
        double radians = Math.toRadians(degrees);
        float w = (float) Math.abs(rectangleWidth * Math.cos(radians)) + (float) Math.abs(rectangleHeight * Math.sin(radians));
        float h = (float) Math.abs(rectangleWidth * Math.sin(radians)) + (float) Math.abs(rectangleHeight * Math.cos(radians));
        return FSize.getInstance(w, h);
    }

    public static void drawXAxisValue(Canvas c, String text, float x, float y, Paint paint, MPPointF anchor, float angleDegrees) {
        FSize size = calcTextSize(paint, text);
        float drawX = x - size.width * (anchor == null ? 0.5f : anchor.x);
        float drawY = y + size.height * (anchor == null ? 0f : (1f - anchor.y));
        if (angleDegrees != 0f) {
            c.save();
            c.rotate(angleDegrees, x, y);
            c.drawText(text, drawX, drawY, paint);
            c.restore();
        } else {
            c.drawText(text, drawX, drawY, paint);
        }
    }
}
