package com.welratec.report.overview.model;

import java.io.Serializable;

// One cell of a report table: its text and, for locations, the link it opens.
public class CellData implements Serializable {
    private final String value;
    private final String link;

    public CellData(String value) {
        this(value, null);
    }

    /**
     * A null value or link is stored as "", so the getters never return null.
     */
    public CellData(String value, String link) {
        this.value = value == null ? "" : value;
        this.link = link == null ? "" : link;
    }

    public final String getValue() {
        return value;
    }

    public final String getLink() {
        return link;
    }
}
