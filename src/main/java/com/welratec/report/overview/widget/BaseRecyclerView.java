/*
 * Adds nothing to RecyclerView. Its three constructors pass straight through, so the view can be
 * declared in a layout or built in code, with or without a default style attribute.
 */
package com.welratec.report.overview.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

// The RecyclerView the report screens and dialogs declare in their layouts.
public class BaseRecyclerView extends RecyclerView {

    public BaseRecyclerView(@NonNull Context context) {
        super(context);
    }

    /**
     * This two-argument form is the constructor that layout inflation calls.
     */
    public BaseRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
