package welratec.trakzee.models;

import android.content.Context;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.table.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;

import m.b.c.x.c;

import r.u.h;
import r.z.d.g;
import r.z.d.j;

public final class FuelConsumptionItem implements TableItem {
    public static final Companion Companion = new Companion(null);
    @c("distance")
    private double distance;
    @c("duration_based_milage")
    private double duration;
    @c("fuel_distance")
    private double fuelDistance;
    @c("mileage_sensor")
    private double mileageSensor;
    @c("sensor")
    private double sensor;
    @c("vehicle_id")
    private int vehicleId;
    @c("vehicle_number")
    private final String vehicleNumber;
    @c("working_duration")
    private final String workingDuration;

    public final double getDistance() {
        return this.distance;
    }

    public final double getDuration() {
        return this.duration;
    }

    public final double getFuelDistance() {
        return this.fuelDistance;
    }

    public final double getMileageSensor() {
        return this.mileageSensor;
    }

    public final int getVehicleId() {
        return this.vehicleId;
    }

    public final String getVehicleNumber() {
        return this.vehicleNumber;
    }

    public final String getWorkingDuration() {
        return this.workingDuration;
    }

    public final double getSensor() {
        return this.sensor;
    }

    public FuelConsumptionItem() {
        this.workingDuration = "";
        this.vehicleNumber = "";
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        return h.a(new CellData(this.vehicleNumber), new CellData(String.valueOf(this.distance)), new CellData(this.workingDuration), new CellData(String.valueOf(this.sensor)), new CellData(String.valueOf(this.fuelDistance)), new CellData(String.valueOf(this.duration)), new CellData(String.valueOf(this.mileageSensor)));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(g marker) {
            this();
        }

        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            j.b(context, "context");
            ArrayList<ColumnHeader> arrayList = new ArrayList<>();
            String string = context.getString(R.string.object);
            j.a((Object) string, "context.getString(R.string.`object`)");
            arrayList.add(new ColumnHeader(string, 0, false, 0, 14, null));
            String string2 = context.getString(R.string.master_distance);
            j.a((Object) string2, "context.getString(R.string.master_distance)");
            arrayList.add(new ColumnHeader(string2, 80, false, 8388613, 4, null));
            String string3 = context.getString(R.string.master_working_duration);
            j.a((Object) string3, "context.getString(R.stri\u2026.master_working_duration)");
            arrayList.add(new ColumnHeader(string3, 0, false, 0, 14, null));
            String string4 = context.getString(R.string.master_fuel_consumption_sensor);
            j.a((Object) string4, "context.getString(R.stri\u2026_fuel_consumption_sensor)");
            arrayList.add(new ColumnHeader(string4, 160, false, 8388613, 4, null));
            String string5 = context.getString(R.string.master_fuel_consumption_distance);
            j.a((Object) string5, "context.getString(R.stri\u2026uel_consumption_distance)");
            arrayList.add(new ColumnHeader(string5, 160, false, 8388613, 4, null));
            String string6 = context.getString(R.string.master_fuel_consumption_duration);
            j.a((Object) string6, "context.getString(R.stri\u2026uel_consumption_duration)");
            arrayList.add(new ColumnHeader(string6, 160, false, 8388613, 4, null));
            String string7 = context.getString(R.string.master_mileage_sensor);
            j.a((Object) string7, "context.getString(R.string.master_mileage_sensor)");
            arrayList.add(new ColumnHeader(string7, 0, false, 8388613, 6, null));
            return arrayList;
        }
    }
}
