// Stand-in for MPAndroidChart (com.github.mikephil.charting): only the members the app calls, kept plain.
package com.github.mikephil.charting.formatter;

import java.util.Collection;

/** Axis labels from a list: the value is the index into it; outside the list, no text. */
public class IndexAxisValueFormatter extends ValueFormatter {
    private String[] values = new String[] {};

    public IndexAxisValueFormatter() {
    }

    public IndexAxisValueFormatter(String[] values) {
        if (values != null) this.values = values;
    }

    public IndexAxisValueFormatter(Collection<String> values) {
        if (values != null) this.values = values.toArray(new String[0]);
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        if (index < 0 || index >= values.length || index != (int) value) return "";
        return values[index];
    }

    public String[] getValues() { return values; }

    public void setValues(String[] values) { this.values = values == null ? new String[] {} : values; }
}
