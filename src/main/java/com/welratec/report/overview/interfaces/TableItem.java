package com.welratec.report.overview.interfaces;

import com.welratec.report.overview.model.CellData;

import java.util.ArrayList;

// One row of a report table: its cells, in column order.
public interface TableItem {
    /**
     * One CellData per column; index i fills column i.
     */
    ArrayList<CellData> getTableRowData();
}
