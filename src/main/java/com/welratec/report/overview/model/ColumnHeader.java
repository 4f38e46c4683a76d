package com.welratec.report.overview.model;

import android.view.Gravity;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;

// One column of a report table: title, width in dp, whether a tap sorts by it, and the gravity of its cells.
public class ColumnHeader implements Serializable {
    /**
     * The width in dp used when none is given.
     */
    private static final int DEFAULT_WIDTH = 100;

    private final String title;
    private final int width;
    private final boolean isSortable;
    private final int gravity;

    public ColumnHeader(String title, int width, boolean isSortable, int gravity) {
        // A null title is stored as "".
        this.title = title == null ? "" : title;
        this.width = width;
        this.isSortable = isSortable;
        this.gravity = gravity;
    }

    public ColumnHeader(String title) {
        this(title, DEFAULT_WIDTH);
    }

    public ColumnHeader(String title, int width) {
        this(title, width, true);
    }

    public ColumnHeader(String title, int width, boolean isSortable) {
        this(title, width, isSortable, Gravity.CENTER);
    }

    // Kotlin's default-arguments form: each bit of mask (from 2 up) takes that argument's default
    public ColumnHeader(String title, int width, boolean isSortable, int gravity, int mask, DefaultConstructorMarker marker) {
        // Bit 2 takes width 100 and bit 8 takes Gravity.CENTER. Bit 4 makes the column sortable,
        // the Kotlin default. For example, mask 10 gives width 100, gravity CENTER and isSortable
        // as passed.
        this(title, (mask & 2) != 0 ? DEFAULT_WIDTH : width, (mask & 4) != 0 || isSortable,
                (mask & 8) != 0 ? Gravity.CENTER : gravity);
    }

    public final String getTitle() {
        return title;
    }

    /**
     * Stored as an int in dp and returned as a float.
     */
    public final float getWidth() {
        return width;
    }

    public final boolean isSortable() {
        return isSortable;
    }

    public final int getGravity() {
        return gravity;
    }

    // the accessor names the dashboard table adapter (welratec.trakzee.widget.gesture.TableAdapter) calls
    public final String title() {
        return title;
    }

    public final float width() {
        return width;
    }

    public final int gravity() {
        return gravity;
    }
}
