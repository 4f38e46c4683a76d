/*
 * Holds the look of a report table: divider and fill colours for the header row, first column,
 * footer and body cells, two row heights, and three switches. All of these are read once from XML
 * attributes, with built-in defaults. The constructor then inflates fix_table_layout into this
 * frame, so its child views exist as soon as construction returns. The fields have only getters,
 * and hasBottomView, hasCheckbox and headerBorderStyle return the same values as isBottomVisible,
 * isCheckboxVisible and isHeaderDividerVisible.
 */
package com.welratec.report.overview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.trackindia.trackworld.R;

// Report table with a fixed header row, a fixed first column and an optional footer row and checkbox column;
// a TableAdapter fills the views this layout inflates (R.layout.fix_table_layout) and reads its colours and sizes.
public class FixTableLayout extends FrameLayout {

    /**
     * These defaults apply when no attribute overrides them: light grey dividers and header fills,
     * and white cells with black text.
     */
    private int dividerColor = Color.parseColor("#DDDDDD");
    private int dividerColorHeader = Color.parseColor("#DDDDDD");
    /**
     * Both heights are in pixels.
     */
    private float headerCellHeight;
    private float cellHeight;
    private int horizontalHeaderBackgroundColor = Color.parseColor("#EEEEEE");
    private int horizontalHeaderTextColor = Color.BLACK;
    private int verticalHeaderBackgroundColor = Color.WHITE;
    private int verticalHeaderTextColor = Color.BLACK;
    private int bottomHeaderBackgroundColor = Color.parseColor("#EEEEEE");
    private int bottomHeaderTextColor = Color.BLACK;
    private int cellBackgroundColor = Color.WHITE;
    private int cellTextColor = Color.BLACK;
    /**
     * The header divider is on by default; the footer and the checkbox column are off.
     */
    private boolean headerDividerVisible = true;
    private boolean bottomVisible;
    private boolean checkboxVisible;

    /**
     * Chains down to the three-argument constructor with null attributes and style 0, so a table
     * built in code keeps every default.
     */
    public FixTableLayout(Context context) {
        this(context, null);
    }

    public FixTableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixTableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 40dp converted for this display, so density 3 gives 120 px.
        float defaultHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f,
                context.getResources().getDisplayMetrics());
        headerCellHeight = defaultHeight;
        cellHeight = defaultHeight;
        // Without attributes the defaults stand and no styled attributes are read.
        if (attrs != null) {
            // defStyleAttr lets a theme attribute supply values. Each read passes the current
            // field as its fallback, so an attribute left out keeps its default.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixTableLayout, defStyleAttr, 0);
            try {
                dividerColor = a.getColor(R.styleable.FixTableLayout_dividerColor, dividerColor);
                dividerColorHeader = a.getColor(R.styleable.FixTableLayout_dividerColorHeader, dividerColorHeader);
                // getDimension returns pixels as a float, already scaled from the dp or sp given
                // in XML.
                headerCellHeight = a.getDimension(R.styleable.FixTableLayout_headerCellHeight, headerCellHeight);
                cellHeight = a.getDimension(R.styleable.FixTableLayout_cellHeight, cellHeight);
                horizontalHeaderBackgroundColor = a.getColor(
                        R.styleable.FixTableLayout_horizontalHeaderBackgroundColor, horizontalHeaderBackgroundColor);
                horizontalHeaderTextColor = a.getColor(
                        R.styleable.FixTableLayout_horizontalHeaderTextColor, horizontalHeaderTextColor);
                verticalHeaderBackgroundColor = a.getColor(
                        R.styleable.FixTableLayout_verticalHeaderBackgroundColor, verticalHeaderBackgroundColor);
                verticalHeaderTextColor = a.getColor(
                        R.styleable.FixTableLayout_verticalHeaderTextColor, verticalHeaderTextColor);
                bottomHeaderBackgroundColor = a.getColor(
                        R.styleable.FixTableLayout_bottomHeaderBackgroundColor, bottomHeaderBackgroundColor);
                bottomHeaderTextColor = a.getColor(R.styleable.FixTableLayout_bottomHeaderTextColor, bottomHeaderTextColor);
                cellBackgroundColor = a.getColor(R.styleable.FixTableLayout_cellBackgroundColor, cellBackgroundColor);
                cellTextColor = a.getColor(R.styleable.FixTableLayout_cellTextColor, cellTextColor);
                headerDividerVisible = a.getBoolean(R.styleable.FixTableLayout_headerDividerVisible, headerDividerVisible);
                bottomVisible = a.getBoolean(R.styleable.FixTableLayout_bottomVisible, bottomVisible);
                checkboxVisible = a.getBoolean(R.styleable.FixTableLayout_checkboxVisible, checkboxVisible);
            } finally {
                // Recycling in finally returns the typed array even if a read throws.
                a.recycle();
            }
        }
        // Inflation comes last and attaches the layout to this frame; the values read above are
        // only stored here, not applied to the inflated views.
        LayoutInflater.from(context).inflate(R.layout.fix_table_layout, this, true);
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public int getDividerColorHeader() {
        return dividerColorHeader;
    }

    /**
     * The height is in pixels, as a float.
     */
    public float getHeaderCellHeight() {
        return headerCellHeight;
    }

    public float getCellHeight() {
        return cellHeight;
    }

    public int getHorizontalHeaderBackgroundColor() {
        return horizontalHeaderBackgroundColor;
    }

    public int getHorizontalHeaderTextColor() {
        return horizontalHeaderTextColor;
    }

    public int getVerticalHeaderBackgroundColor() {
        return verticalHeaderBackgroundColor;
    }

    public int getVerticalHeaderTextColor() {
        return verticalHeaderTextColor;
    }

    public int getBottomHeaderBackgroundColor() {
        return bottomHeaderBackgroundColor;
    }

    public int getBottomHeaderTextColor() {
        return bottomHeaderTextColor;
    }

    public int getCellBackgroundColor() {
        return cellBackgroundColor;
    }

    public int getCellTextColor() {
        return cellTextColor;
    }

    public boolean isHeaderDividerVisible() {
        return headerDividerVisible;
    }

    public boolean isBottomVisible() {
        return bottomVisible;
    }

    public boolean isCheckboxVisible() {
        return checkboxVisible;
    }

    // the names the dashboard table adapter (welratec.trakzee.widget.gesture.TableAdapter) calls

    public boolean hasBottomView() {
        return bottomVisible;
    }

    /**
     * Returns the same value as isCheckboxVisible.
     */
    public boolean hasCheckbox() {
        return checkboxVisible;
    }

    /**
     * Returns the header-divider switch, the same value as isHeaderDividerVisible.
     */
    public boolean headerBorderStyle() {
        return headerDividerVisible;
    }
}
