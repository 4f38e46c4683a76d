/*
 * Each public factory builds a new two-layer drawable with the divider colour underneath and the
 * fill on top. The fill is inset by one pixel on chosen edges, so a line of divider colour shows
 * there. Title and body cells get the line on the right and bottom; footer cells get it on the
 * right and top, separating the footer from the rows above. The two title factories return a plain
 * fill when the divider is turned off.
 */
package com.welratec.report.overview.widget.background;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

// Builds the backgrounds of table cells: a fill colour with a one-pixel divider line at the end and bottom edges.
public final class TableBackgrounds {

    /**
     * The divider width is in raw pixels rather than dp, so the line is one pixel thick at any
     * density.
     */
    private static final int DIVIDER = 1;

    private TableBackgrounds() {
    }

    // fill inset by the given divider widths; the divider colour shows through on those edges
    private static Drawable bordered(int dividerColor, int backgroundColor, int start, int top, int end, int bottom) {
        LayerDrawable drawable = new LayerDrawable(new Drawable[]{
                new ColorDrawable(dividerColor), new ColorDrawable(backgroundColor)});
        // Layer 1 is the fill. Insets of (0, 0, 1, 1) leave a one-pixel strip of layer 0 along the
        // right and bottom edges.
        drawable.setLayerInset(1, start, top, end, bottom);
        return drawable;
    }

    public static Drawable createTitleCornerBackground(int dividerColor, int backgroundColor, boolean dividerVisible) {
        return dividerVisible
                ? bordered(dividerColor, backgroundColor, 0, 0, DIVIDER, DIVIDER)
                : new ColorDrawable(backgroundColor);
    }

    public static Drawable createTitleBackground(int dividerColor, int backgroundColor, boolean dividerVisible) {
        return dividerVisible
                ? bordered(dividerColor, backgroundColor, 0, 0, DIVIDER, DIVIDER)
                : new ColorDrawable(backgroundColor);
    }

    public static Drawable createBottomCornerBackground(int dividerColor, int backgroundColor) {
        // The top inset draws the line above the footer, and the right inset separates the
        // footer's cells.
        return bordered(dividerColor, backgroundColor, 0, DIVIDER, DIVIDER, 0);
    }

    public static Drawable createBottomBackground(int dividerColor, int backgroundColor) {
        return bordered(dividerColor, backgroundColor, 0, DIVIDER, DIVIDER, 0);
    }

    public static Drawable createCellBackground(int dividerColor, int backgroundColor) {
        return bordered(dividerColor, backgroundColor, 0, 0, DIVIDER, DIVIDER);
    }

    public static Drawable createSideBackground(int dividerColor, int backgroundColor) {
        return bordered(dividerColor, backgroundColor, 0, 0, DIVIDER, DIVIDER);
    }
}
