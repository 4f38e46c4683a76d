/*
 * Holds one geofence record that Gson reads from the JSON keys name, geofence_category,
 * geofence_id, description and geofence_type_id, and turns it into a row for the report overview
 * table. getTableRowData returns four cells: name, category, type and description.
 * Companion.getTitleItems builds four headers in that same order, so the two must change together.
 * geofenceType has no @SerializedName, so Gson fills it only from a key literally named
 * geofenceType. Otherwise it keeps its empty default unless setGeofenceType changes it.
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

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class GeofenceSummaryItem implements Serializable, TableItem {
    /**
     * A single shared Companion holds getTitleItems, so the headers can be built before any item
     * exists.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Starts as an empty string, so when the JSON lacks this key the type cell shows nothing
     * instead of failing.
     */
    private String geofenceType = "";

    /**
     * Stays null until Gson or setName fills it. While it is null, getName and getTableRowData
     * throw UninitializedPropertyAccessException naming "name".
     */
    @SerializedName("name")
    public String name;

    /**
     * Defaults to an empty string, so a missing geofence_category key gives an empty category
     * cell.
     */
    @SerializedName("geofence_category")
    private String geofenceCategory = "";

    @SerializedName("geofence_id")
    private int geofenceId;

    /**
     * Like name, this stays null until it is filled. Reading it through getDescription while it is
     * null throws instead of returning null.
     */
    @SerializedName("description")
    public String description;

    @SerializedName("geofence_type_id")
    private int geofenceTypeId;

    /**
     * throwUninitializedPropertyAccessException never returns. The following throw null only
     * satisfies Java's rule that the method must end by returning or throwing.
     */
    public final String getDescription() {
        String description = this.description;
        if (description != null) {
            return description;
        }
        Intrinsics.throwUninitializedPropertyAccessException("description");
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
        Intrinsics.throwUninitializedPropertyAccessException("name");
        throw null;
    }

    /**
     * Name is checked first, so a missing name fails before any cell exists. Category and type go
     * in as stored, and description is checked last.
     */
    @Override
    public ArrayList<CellData> getTableRowData() {
        CellData nameCell;
        CellData categoryCell;
        CellData typeCell;
        CellData descriptionCell;

        String name = this.name;
        if (name == null) {
            Intrinsics.throwUninitializedPropertyAccessException("name");
            throw null;
        }
        nameCell = new CellData(name);
        String geofenceCategory = this.geofenceCategory;
        categoryCell = new CellData(geofenceCategory);
        String geofenceType = this.geofenceType;
        typeCell = new CellData(geofenceType);

        // Goes through getDescription, so a null description throws here, after the first three
        // cells are built, and no row is returned.
        descriptionCell = new CellData(getDescription());
        return CollectionsKt.arrayListOf(nameCell, categoryCell, typeCell, descriptionCell);
    }

    /**
     * checkParameterIsNotNull throws on a null argument before the field is assigned, so a setter
     * can never store null.
     */
    public final void setDescription(String description) {
        Intrinsics.checkParameterIsNotNull(description, "<set-?>");
        this.description = description;
    }

    public final void setGeofenceCategory(String geofenceCategory) {
        Intrinsics.checkParameterIsNotNull(geofenceCategory, "<set-?>");
        this.geofenceCategory = geofenceCategory;
    }

    public final void setGeofenceId(int geofenceId) {
        this.geofenceId = geofenceId;
    }

    public final void setGeofenceType(String geofenceType) {
        Intrinsics.checkParameterIsNotNull(geofenceType, "<set-?>");
        this.geofenceType = geofenceType;
    }

    public final void setGeofenceTypeId(int geofenceTypeId) {
        this.geofenceTypeId = geofenceTypeId;
    }

    public final void setName(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds the four headers from string resources, in the order getTableRowData fills its
         * cells. Each getString result is checked as non-null. The numeric arguments differ per
         * column, for example 160 for category and 200 for description, and are handed to
         * ColumnHeader as given.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            ArrayList<ColumnHeader> titleItems = new ArrayList<>();
            String string = context.getString(R.string.master_name);
            Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.master_name)");
            titleItems.add(new ColumnHeader(string, 0, false, 0, 14, null));
            String string2 = context.getString(R.string.geofence_category);
            Intrinsics.checkExpressionValueIsNotNull((Object) string2, "context.getString(R.string.geofence_category)");
            titleItems.add(new ColumnHeader(string2, 160, false, 8388611, 4, null));
            String string3 = context.getString(R.string.master_type);
            Intrinsics.checkExpressionValueIsNotNull((Object) string3, "context.getString(R.string.master_type)");
            titleItems.add(new ColumnHeader(string3, 0, false, 8388611, 6, null));

            String string4 = context.getString(R.string.master_description);
            Intrinsics.checkExpressionValueIsNotNull((Object) string4, "context.getString(R.string.master_description)");
            titleItems.add(new ColumnHeader(string4, 200, false, 8388611, 4, null));
            return titleItems;
        }
    }
}
