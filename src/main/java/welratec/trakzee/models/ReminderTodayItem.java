/*
 * Holds a reminder summary mapped from JSON, split into service and renewal groups. Each group has
 * a due-soon bucket and an overdue bucket, and each bucket carries a count plus a list of
 * ReminderData rows. ReminderData also serves as a report table row: getTableRowData yields five
 * cells and Companion.getTitleItems yields five headers, so the two must keep the same order and
 * length. Nothing here recomputes the counts from the lists.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ReminderTodayItem {

    /**
     * Either reminder group stays null when its key is absent from the JSON, so callers must
     * null-check the results of the getters.
     */
    @Expose
    @SerializedName("service_reminder")
    private Reminders serviceReminder;

    @Expose
    @SerializedName("renewal_reminder")
    private Reminders renewalReminder;

    public final Reminders getRenewalReminder() {
        return this.renewalReminder;
    }

    public final Reminders getServiceReminder() {
        return this.serviceReminder;
    }

    /**
     * One reminder category; dueSoon and overDue are separate types because the JSON names their
     * row arrays differently (due_soon_data versus over_due_data).
     */
    public static final class Reminders {

        @Expose
        @SerializedName("due_soon")
        private DueSoon dueSoon;

        @Expose
        @SerializedName("over_due")
        private OverDue overDue;
        public final DueSoon getDueSoon() {
            return this.dueSoon;
        }

        public final OverDue getOverDue() {
            return this.overDue;
        }

        public static final class DueSoon {
            @Expose
            @SerializedName("count")
            private int count;
            /**
             * Starts as an empty list, so a missing due_soon_data key yields zero rows rather than
             * null; count is taken as sent and is never checked against this list's size.
             */
            @Expose
            @SerializedName("due_soon_data")
            private final ArrayList<ReminderData> reminderData = new ArrayList<>();
            public final int getCount() {
                return this.count;
            }

            public final ArrayList<ReminderData> getReminderData() {
                return this.reminderData;
            }
        }

        public static final class OverDue {
            @Expose
            @SerializedName("count")
            private int count;
            /**
             * Same rule as the due-soon list: empty when over_due_data is absent.
             */
            @Expose
            @SerializedName("over_due_data")
            private final ArrayList<ReminderData> reminderData = new ArrayList<>();
            public final int getCount() {
                return this.count;
            }

            public final ArrayList<ReminderData> getReminderData() {
                return this.reminderData;
            }
        }
    }

    /**
     * The constructor sets every string to empty, and Gson runs it before filling in the keys
     * present in the JSON, so an absent key gives an empty cell instead of null.
     */
    public static final class ReminderData implements TableItem {
        @Expose
        @SerializedName("object")
        private final String vehicleName;
        @Expose
        @SerializedName("reminder_name")
        private final String reminderName;
        @Expose
        @SerializedName("next_mileage_reminder")
        private final String nextMilageReminder;
        @Expose
        @SerializedName("next_days_reminder")
        private final String nextDaysReminder;
        @Expose
        @SerializedName("remaining_work_hour")
        private final String remainingWorkHour;
        /**
         * status is parsed and exposed through getStatus, but it has no cell in getTableRowData
         * and no header in getTitleItems.
         */
        @Expose
        @SerializedName("status")
        private final String status;

        public static final Companion Companion = new Companion();

        public ReminderData() {
            this.vehicleName = "";
            this.reminderName = "";
            this.nextMilageReminder = "";
            this.nextDaysReminder = "";
            this.remainingWorkHour = "";
            this.status = "";
        }

        public final String getNextDaysReminder() {
            return this.nextDaysReminder;
        }

        public final String getNextMilageReminder() {
            return this.nextMilageReminder;
        }

        public final String getRemainingWorkHour() {
            return this.remainingWorkHour;
        }

        public final String getReminderName() {
            return this.reminderName;
        }

        public final String getStatus() {
            return this.status;
        }

        @Override
        public ArrayList<CellData> getTableRowData() {
            // Builds a new list on each call, with cells in column order: vehicle name, reminder
            // name, next mileage, next days, remaining work hours. Cell i must line up with header
            // i from getTitleItems.
            return CollectionsKt.arrayListOf(new CellData[]{new CellData(this.vehicleName), new CellData(this.reminderName), new CellData(this.nextMilageReminder), new CellData(this.nextDaysReminder), new CellData(this.remainingWorkHour)});
        }

        public final String getVehicleName() {
            return this.vehicleName;
        }

        public static final class Companion {
            private Companion() {
            }

            /**
             * Resolves each title from the context's string resources and returns a new list of
             * five headers in the same order as the row cells. The numeric arguments for each
             * column are passed to ColumnHeader as written, so reordering a column means editing
             * this method and the cell list together.
             */
            public final ArrayList<ColumnHeader> getTitleItems(Context context) {
                ArrayList<ColumnHeader> titleItems = new ArrayList<>();
                String objectTitle = context.getString(R.string.master_object);
                titleItems.add(new ColumnHeader(objectTitle, 0, false, 0, 14, null));
                String reminderNameTitle = context.getString(R.string.reminder_name);
                titleItems.add(new ColumnHeader(reminderNameTitle, 0, false, 8388611, 6, null));
                String nextMileageTitle = context.getString(R.string.master_next_mileage_reminder);
                titleItems.add(new ColumnHeader(nextMileageTitle, 200, false, 8388611, 4, null));
                String nextDaysTitle = context.getString(R.string.master_next_days_reminder);
                titleItems.add(new ColumnHeader(nextDaysTitle, 200, false, 8388611, 4, null));
                String remainingWorkHourTitle = context.getString(R.string.master_remaining_work_hour);
                titleItems.add(new ColumnHeader(remainingWorkHourTitle, 200, false, 0, 12, null));
                return titleItems;
            }
        }
    }
}
