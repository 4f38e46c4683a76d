/*
 * Holds a mutable widget id and progress flag for one dashboard sub-widget.
 */
package welratec.trakzee.models;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DashboardSubWidgetStatus {
    public DashboardSubWidgetStatus() {
        // The mask 3 sets both bits, so the four-argument constructor discards the passed 0 and
        // false and this yields widgetId 0 with isProgress true; the null marker is never read.
        this(0 ,false ,3 ,null );
    }

    public DashboardSubWidgetStatus(int widgetId ,boolean isProgress) {
        this.widgetId = widgetId;
        this.isProgress = isProgress;
    }

    // Bits of defaultMask select the defaults: 1 -> widgetId 0, 2 -> isProgress true
    public DashboardSubWidgetStatus(int widgetId ,boolean isProgress ,int defaultMask ,DefaultConstructorMarker marker) {
        this((defaultMask & 1) != 0 ? 0 : widgetId ,(defaultMask & 2) != 0 ? true : isProgress);
    }

    public final int getWidgetId() {
        return this.widgetId;
    }

    public final boolean isProgress() {
        return this.isProgress;
    }


    public final void setProgress(boolean isProgress) {
        this.isProgress = isProgress;
    }


    public final void setWidgetId(int widgetId) {
        this.widgetId = widgetId;
    }

    private
    boolean isProgress;
    private int widgetId;
}
