package com.welratec.report.overview.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

// View holder of one table row (a LinearLayout of cells).
public class RowViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keeps no cell references; it only wraps the row view.
     */
    public RowViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
