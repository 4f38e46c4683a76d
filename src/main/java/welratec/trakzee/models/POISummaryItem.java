/*
 * Holds one point-of-interest visit summary for a vehicle, read from JSON through Gson
 * annotations, and renders it as a five-cell table row; it also implements Serializable.
 * Companion.getTitleItems builds the five matching headers from string resources, in the same
 * order as getTableRowData: object, visit, POI name, POI type, driver. The String fields start
 * null, and their getters throw UninitializedPropertyAccessException until they are set. The three
 * int fields default to 0 when the JSON omits them.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class POISummaryItem implements Serializable, TableItem {
    /**
     * Shared instance giving access to getTitleItems without a POISummaryItem.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Of all the String fields, only this one is read directly by getTableRowData instead of
     * through its throwing getter, so a summary without a driver still renders.
     */
    @Expose
    @SerializedName("driver_name")
    public String driverName;
    @Expose
    @SerializedName("image")
    public String image;
    /**
     * The int ids default to 0 when their JSON key is absent, and their getters have no unset
     * check, so 0 cannot be told apart from a missing value.
     */
    @Expose
    @SerializedName("poi_id")
    private int poiId;
    @Expose
    @SerializedName("poi_name")
    public String poiName;
    @Expose
    @SerializedName("poi_type")
    public String poiType;
    @Expose
    @SerializedName("poi_type_id")
    private int poiTypeId;
    @Expose
    @SerializedName("vehicle_id")
    private int vehicleId;
    @Expose
    @SerializedName("vehicle_number")
    public String vehicleNumber;
    @Expose
    @SerializedName("visited")
    public String visited;

    /**
     * Throws while driverName is null; getTableRowData reads the field instead, so a missing
     * driver there gives an empty cell rather than an exception.
     */
    public final String getDriverName() {
        if (driverName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("driverName");
            throw null;
        }
        return driverName;
    }

    public final String getImage() {
        if (image == null) {
            Intrinsics.throwUninitializedPropertyAccessException("image");
            throw null;
        }
        return image;
    }

    public final int getPoiId() {
        return poiId;
    }

    public final String getPoiName() {
        if (poiName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("poiName");
            throw null;
        }
        return poiName;
    }

    public final String getPoiType() {
        if (poiType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("poiType");
            throw null;
        }
        return poiType;
    }

    public final int getPoiTypeId() {
        return poiTypeId;
    }

    public final int getVehicleId() {
        return vehicleId;
    }

    public final String getVehicleNumber() {
        if (vehicleNumber == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vehicleNumber");
            throw null;
        }
        return vehicleNumber;
    }

    public final String getVisited() {
        if (visited == null) {
            Intrinsics.throwUninitializedPropertyAccessException("visited");
            throw null;
        }
        return visited;
    }

    /**
     * The String setters reject null; the int setters store any value, including 0 or negatives.
     */
    public final void setDriverName(String driverName) {
        Intrinsics.checkParameterIsNotNull(driverName, "<set-?>");
        this.driverName = driverName;
    }

    public final void setImage(String image) {
        Intrinsics.checkParameterIsNotNull(image, "<set-?>");
        this.image = image;
    }

    public final void setPoiId(int poiId) {
        this.poiId = poiId;
    }

    public final void setPoiName(String poiName) {
        Intrinsics.checkParameterIsNotNull(poiName, "<set-?>");
        this.poiName = poiName;
    }

    public final void setPoiType(String poiType) {
        Intrinsics.checkParameterIsNotNull(poiType, "<set-?>");
        this.poiType = poiType;
    }

    public final void setPoiTypeId(int poiTypeId) {
        this.poiTypeId = poiTypeId;
    }

    public final void setVehicleId(int vehicleId) {
        this.vehicleId = vehicleId;
    }

    public final void setVehicleNumber(String vehicleNumber) {
        Intrinsics.checkParameterIsNotNull(vehicleNumber, "<set-?>");
        this.vehicleNumber = vehicleNumber;
    }

    public final void setVisited(String visited) {
        Intrinsics.checkParameterIsNotNull(visited, "<set-?>");
        this.visited = visited;
    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        // Cells follow header order. Vehicle number, visited, POI name and POI type must all be
        // set, or the call throws; only a null driverName is turned into "". Example:
        // vehicleNumber "V1", visited "2", poiName "Gate", poiType "Depot" and no driver give the
        // cells V1, 2, Gate, Depot and an empty string.
        return CollectionsKt.arrayListOf(new CellData(getVehicleNumber()), new CellData(getVisited()),
                new CellData(getPoiName()), new CellData(getPoiType()),
                new CellData(driverName != null ? driverName : ""));
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds the five headers in row-cell order. The object header passes 0 as the fourth
         * argument, the visit header 8388613, and the POI name, POI type and driver headers
         * 8388611. Reordering the cells in getTableRowData means reordering these headers with
         * them.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "c");
            ArrayList<ColumnHeader> titleItems = new ArrayList<>();
            String objectTitle = context.getString(R.string.master_object);
            Intrinsics.checkExpressionValueIsNotNull((Object) objectTitle, "c.getString(R.string.master_object)");
            titleItems.add(new ColumnHeader(objectTitle, 0, false, 0, 14, null));
            String visitTitle = context.getString(R.string.master_visit);
            Intrinsics.checkExpressionValueIsNotNull((Object) visitTitle, "c.getString(R.string.master_visit)");
            titleItems.add(new ColumnHeader(visitTitle, 0, false, 8388613, 6, null));
            String poiNameTitle = context.getString(R.string.master_poi_name);
            Intrinsics.checkExpressionValueIsNotNull((Object) poiNameTitle, "c.getString(R.string.master_poi_name)");
            titleItems.add(new ColumnHeader(poiNameTitle, 0, false, 8388611, 6, null));
            String poiTypeTitle = context.getString(R.string.master_poi_type);
            Intrinsics.checkExpressionValueIsNotNull((Object) poiTypeTitle, "c.getString(R.string.master_poi_type)");
            titleItems.add(new ColumnHeader(poiTypeTitle, 0, false, 8388611, 6, null));
            String driverTitle = context.getString(R.string.master_poi_driver);
            Intrinsics.checkExpressionValueIsNotNull((Object) driverTitle, "c.getString(R.string.master_poi_driver)");
            titleItems.add(new ColumnHeader(driverTitle, 0, false, 8388611, 6, null));
            return titleItems;
        }
    }
}
