/*
 * Records one run of a scheduled command, mapped from JSON and Serializable, and shows it as a
 * four-column report row. getTableRowData lists object name, sent time, status and reason, and
 * Companion.getTitleItems builds headers in that same order, so a column change must touch both.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ScheduleCommandHistoryItem implements Serializable, TableItem {

    @SerializedName("reason")
    private final String reason;

    /**
     * The JSON key vehicle_no fills objectName, and mail_status fills the column whose header uses
     * the command status string.
     */
    @SerializedName("vehicle_no")
    private final String objectName;

    @SerializedName("mail_status")
    private final String mailStatus;

    @SerializedName("sent_time")
    private final String sentTime;

    public static final Companion Companion = new Companion();

    /**
     * The empty-string defaults remain for any key the JSON omits, since Gson runs this
     * constructor before assigning the keys it finds.
     */
    public ScheduleCommandHistoryItem() {
        this.mailStatus = "";
        this.reason = "";
        this.sentTime = "";
        this.objectName = "";
    }

    public final String getMailStatus() {
        return this.mailStatus;
    }

    public final String getObjectName() {
        return this.objectName;
    }

    public final String getReason() {
        return this.reason;
    }

    public final String getSentTime() {
        return this.sentTime;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        // Returns a new list on each call; the cells are the raw strings, and sentTime is not
        // reformatted.
        return CollectionsKt.arrayListOf(new CellData[]{new CellData(this.objectName), new CellData(this.sentTime), new CellData(this.mailStatus), new CellData(this.reason)});
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Builds four headers from string resources; the time and reason columns pass 200 as the
         * second argument where the others pass 0.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            ArrayList<ColumnHeader> titleItems = new ArrayList<>();
            String objectTitle = context.getString(R.string.object);
            titleItems.add(new ColumnHeader(objectTitle, 0, false, 0, 14, null));
            String sentTimeTitle = context.getString(R.string.sent_time);
            titleItems.add(new ColumnHeader(sentTimeTitle, 200, false, 0, 12, null));
            String commandStatusTitle = context.getString(R.string.command_status);
            titleItems.add(new ColumnHeader(commandStatusTitle, 0, false, 0, 14, null));
            String reasonTitle = context.getString(R.string.reason);
            titleItems.add(new ColumnHeader(reasonTitle, 200, false, 8388611, 4, null));
            return titleItems;
        }
    }
}
