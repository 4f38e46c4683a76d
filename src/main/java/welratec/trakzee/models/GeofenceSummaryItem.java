package welratec.trakzee.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableRowProvider;
import com.welratec.report.overview.model.TableCell;
import com.welratec.report.overview.model.TitleItem;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;

import r.u.h;
import r.z.d.j;

public final class GeofenceSummaryItem implements Serializable, TableRowProvider {
    public static final Companion Companion = new Companion(null);

    private String geofenceType = "";

    @SerializedName("name")
    public String name;

    @SerializedName("geofence_category")
    private String geofenceCategory = "";

    @SerializedName("geofence_id")
    private int geofenceId;

    @SerializedName("description")
    public String description;

    @SerializedName("geofence_type_id")
    private int geofenceTypeId;

    public final String getDescription() {
        String description = this.description;
        if (description != null) {
            return description;
        }
        j.c("description");
        throw null;
    }

    public final String getGeofenceCategory() {
        return this.geofenceCategory;
    }

    public final int getGeofenceId() {
        return this.geofenceId;
    }

    public final String getGeofenceType() {
        return this.geofenceType;
    }

    public final int getGeofenceTypeId() {
        return this.geofenceTypeId;
    }

    public final String getName() {
        String name = this.name;
        if (name != null) {
            return name;
        }
        j.c("name");
        throw null;
    }

    @Override
    public ArrayList<TableCell> getTableRowData() {
        TableCell nameCell;
        TableCell categoryCell;
        TableCell typeCell;
        TableCell descriptionCell;

        String name = this.name;
        if (name == null) {
            j.c("name");
            throw null;
        }
        nameCell = new TableCell(name);
        String geofenceCategory = this.geofenceCategory;
        categoryCell = new TableCell(geofenceCategory);
        String geofenceType = this.geofenceType;
        typeCell = new TableCell(geofenceType);

        descriptionCell = new TableCell(getDescription());
        return h.a(nameCell, categoryCell, typeCell, descriptionCell);
    }

    public final void setDescription(String description) {
        j.b(description, "<set-?>");
        this.description = description;
    }

    public final void setGeofenceCategory(String geofenceCategory) {
        j.b(geofenceCategory, "<set-?>");
        this.geofenceCategory = geofenceCategory;
    }

    public final void setGeofenceId(int geofenceId) {
        this.geofenceId = geofenceId;
    }

    public final void setGeofenceType(String geofenceType) {
        j.b(geofenceType, "<set-?>");
        this.geofenceType = geofenceType;
    }

    public final void setGeofenceTypeId(int geofenceTypeId) {
        this.geofenceTypeId = geofenceTypeId;
    }

    public final void setName(String name) {
        j.b(name, "<set-?>");
        this.name = name;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ArrayList<TitleItem> getTitleItems(Context context) {
            j.b(context, "context");
            ArrayList<TitleItem> titleItems = new ArrayList<>();
            String string = context.getString(R.string.master_name);
            j.a((Object) string, "context.getString(R.string.master_name)");
            titleItems.add(new TitleItem(string, 0, false, 0, 14, null));
            String string2 = context.getString(R.string.geofence_category);
            j.a((Object) string2, "context.getString(R.string.geofence_category)");
            titleItems.add(new TitleItem(string2, 160, false, 8388611, 4, null));
            String string3 = context.getString(R.string.master_type);
            j.a((Object) string3, "context.getString(R.string.master_type)");
            titleItems.add(new TitleItem(string3, 0, false, 8388611, 6, null));

            String string4 = context.getString(R.string.master_description);
            j.a((Object) string4, "context.getString(R.string.master_description)");
            titleItems.add(new TitleItem(string4, 200, false, 8388611, 4, null));
            return titleItems;
        }
    }
}
