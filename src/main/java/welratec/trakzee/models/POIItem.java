/*
 * Holds one point-of-interest record read from JSON through the Gson annotations and turns it into
 * a three-cell table row for the report overview. The static Companion supplies the three matching
 * column headers from string resources, in the same order as the cells from getTableRowData: name,
 * type, position. The String fields other than lat and lng start null, and their getters throw
 * UninitializedPropertyAccessException until JSON or a setter fills them, so a row can be built
 * only once placeName and poiType are set.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;
import java.util.Locale;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class POIItem implements TableItem {
    /**
     * Single shared instance through which callers reach getTitleItems without creating a POIItem.
     */
    public static final Companion Companion = new Companion(null);

    @Expose
    @SerializedName("image")
    public String image;
    /**
     * Starts as an empty string rather than null, so getLng and getLat can format it before any
     * JSON arrives; an empty value formats to an empty string.
     */
    @Expose
    @SerializedName("lng")
    private String lng = "";
    @Expose
    @SerializedName("lat")
    private String lat = "";
    @Expose
    @SerializedName("place_name")
    public String placeName;
    @Expose
    @SerializedName("poi_id")
    public String poiId;
    @Expose
    @SerializedName("poi_type")
    public String poiType;
    @Expose
    @SerializedName("poi_type_id")
    public String poiTypeId;

    /**
     * Throws UninitializedPropertyAccessException while image is null; getPlaceName, getPoiId,
     * getPoiType and getPoiTypeId repeat the same guard for their fields.
     */
    public final String getImage() {
        if (image == null) {
            Intrinsics.throwUninitializedPropertyAccessException("image");
            throw null;
        }
        return image;
    }

    /**
     * The text "null" in any letter case becomes "--"; otherwise "%.8s" keeps at most the first
     * eight characters, so "28.613939" becomes "28.61393" and "7.5" stays "7.5". getLng applies
     * the same rule to lng.
     */
    public final String getLat() {
        return StringsKt.equals(lat, "null", true) ? "--" : String.format(Locale.ENGLISH, "%.8s", lat);
    }

    public final String getLng() {
        return StringsKt.equals(lng, "null", true) ? "--" : String.format(Locale.ENGLISH, "%.8s", lng);
    }

    public final String getPlaceName() {
        if (placeName == null) {
            Intrinsics.throwUninitializedPropertyAccessException("placeName");
            throw null;
        }
        return placeName;
    }

    public final String getPoiId() {
        if (poiId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("poiId");
            throw null;
        }
        return poiId;
    }

    public final String getPoiType() {
        if (poiType == null) {
            Intrinsics.throwUninitializedPropertyAccessException("poiType");
            throw null;
        }
        return poiType;
    }

    public final String getPoiTypeId() {
        if (poiTypeId == null) {
            Intrinsics.throwUninitializedPropertyAccessException("poiTypeId");
            throw null;
        }
        return poiTypeId;
    }


    /**
     * Each setter here rejects null with an exception, so once a field is filled through its
     * setter, its getter can no longer throw for being unset.
     */
    public final void setImage(String image) {
        Intrinsics.checkParameterIsNotNull(image, "<set-?>");
        this.image = image;
    }

    public final void setLat(String lat) {
        Intrinsics.checkParameterIsNotNull(lat, "<set-?>");
        this.lat = lat;
    }

    public final void setLng(String lng) {
        Intrinsics.checkParameterIsNotNull(lng, "<set-?>");
        this.lng = lng;
    }

    public final void setPlaceName(String placeName) {
        Intrinsics.checkParameterIsNotNull(placeName, "<set-?>");
        this.placeName = placeName;
    }

    public final void setPoiId(String poiId) {
        Intrinsics.checkParameterIsNotNull(poiId, "<set-?>");
        this.poiId = poiId;
    }

    public final void setPoiType(String poiType) {
        Intrinsics.checkParameterIsNotNull(poiType, "<set-?>");
        this.poiType = poiType;
    }

    public final void setPoiTypeId(String poiTypeId) {
        Intrinsics.checkParameterIsNotNull(poiTypeId, "<set-?>");
        this.poiTypeId = poiTypeId;
    }

    public POIItem() {

    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        return CollectionsKt.arrayListOf(
                new CellData(getPlaceName()),
                new CellData(getPoiType()),
                new CellData(getLat() + "," + getLng())
        );
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Reads the three titles from string resources. The name and position headers pass 160 as
         * the second argument, and the type header passes 0 and 8388611. Any change to the cell
         * order in getTableRowData must be mirrored here.
         */
        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            ArrayList<ColumnHeader> titleItems = new ArrayList<>();
            String nameTitle = context.getString(R.string.master_name);
            Intrinsics.checkExpressionValueIsNotNull((Object) nameTitle, "context.getString(R.string.master_name)");
            titleItems.add(new ColumnHeader(nameTitle, 160, false, 0, 12, null));
            String typeTitle = context.getString(R.string.master_type);
            Intrinsics.checkExpressionValueIsNotNull((Object) typeTitle, "context.getString(R.string.master_type)");
            titleItems.add(new ColumnHeader(typeTitle, 0, false, 8388611, 6, null));
            String positionTitle = context.getString(R.string.master_position);
            Intrinsics.checkExpressionValueIsNotNull((Object) positionTitle, "context.getString(R.string.master_position)");
            titleItems.add(new ColumnHeader(positionTitle, 160, false, 0, 12, null));
            return titleItems;
        }
    }
}
