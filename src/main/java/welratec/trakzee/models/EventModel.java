/*
 * Models one row of an event log, parsed by Gson from the event, date, actor and description keys.
 * getTableRowData renders it as four cells, and Companion.getTitleItems builds the matching four
 * headers. The fields are final and there are no setters, so values come only from the constructor
 * defaults or from Gson filling the fields.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EventModel implements TableItem {
    @SerializedName("description")
    private final String description;
    @SerializedName("event")
    private final String event;
    @SerializedName("event_by")
    private final String eventBy;
    @SerializedName("event_date")
    private final String eventDate;
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Three fields start empty, but description starts as "--", so a row built without JSON
     * already shows a dash there.
     */
    public EventModel() {
        this.event = "";
        this.eventDate = "";
        this.eventBy = "";
        this.description = "--";
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getEvent() {
        return this.event;
    }

    public final String getEventBy() {
        return this.eventBy;
    }

    public final String getEventDate() {
        return this.eventDate;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        CellData[] cells = new CellData[4];
        // Event, date and actor are passed through unchanged, so an empty value gives an empty
        // cell.
        cells[0] = new CellData(this.event);
        cells[1] = new CellData(this.eventDate);
        cells[2] = new CellData(this.eventBy);
        // If Gson stores a JSON null in description, text.length() throws a NullPointerException.
        String text = this.description;
        // An empty description is shown as a placeholder dash
        cells[3] = new CellData(text.length() == 0 ? "--" : text);
        // Example: description "" becomes "--", and "Engine on" stays "Engine on".
        return CollectionsKt.arrayListOf(cells);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Column headers in the order of getTableRowData(); 8388611 is Gravity.START
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            // Headers are in the same order as the four cells, with labels from the Context's
            // resources.
            ArrayList<ColumnHeader> list = new ArrayList<>();
            String string = context.getString(R.string.event);
            list.add(new ColumnHeader(string, 0, false, 0, 14, (DefaultConstructorMarker) null));
            String string2 = context.getString(R.string.event_date);
            // Event passes 0 and 14, and the date passes 160, 0 and 12. Actor and description use
            // START with 6.
            list.add(new ColumnHeader(string2, 160, false, 0, 12, (DefaultConstructorMarker) null));
            String string3 = context.getString(R.string.event_by);
            list.add(new ColumnHeader(string3, 0, false, 8388611, 6, (DefaultConstructorMarker) null));
            String string4 = context.getString(R.string.description);
            list.add(new ColumnHeader(string4, 0, false, 8388611, 6, (DefaultConstructorMarker) null));
            return list;
        }
    }
}
