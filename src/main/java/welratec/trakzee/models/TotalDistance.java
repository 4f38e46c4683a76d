package welratec.trakzee.models;

import m.b.c.x.c;

public final class TotalDistance {
    @c("label")
    private final String label;
    @c("unit")
    private final String unit;
    @c("value")
    private final long value;

    public TotalDistance(String label, String unit, long value) {
        this.label = label;
        this.unit = unit;
        this.value = value;
    }

    public final String getLabel() {
        return label;
    }

    public final String getUnit() {
        return unit;
    }

    public final long getValue() {
        return value;
    }
}
