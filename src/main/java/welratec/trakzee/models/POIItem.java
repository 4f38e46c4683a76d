package welratec.trakzee.models;

import android.content.Context;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;
import java.util.Locale;

import m.b.c.x.Expose;
import m.b.c.x.SerializedName;

import r.e0.f;
import r.u.h;
import r.z.d.DefaultConstructorMarker;
import r.z.d.j;

public final class POIItem implements TableItem {
    public static final Companion Companion = new Companion(null);

    @Expose
    @SerializedName("image")
    public String image;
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

    public final String getImage() {
        if (image == null) {
            j.c("image");
            throw null;
        }
        return image;
    }

    public final String getLat() {
        return f.c(lat, "null", true) ? "--" : String.format(Locale.ENGLISH, "%.8s", lat);
    }

    public final String getLng() {
        return f.c(lng, "null", true) ? "--" : String.format(Locale.ENGLISH, "%.8s", lng);
    }

    public final String getPlaceName() {
        if (placeName == null) {
            j.c("placeName");
            throw null;
        }
        return placeName;
    }

    public final String getPoiId() {
        if (poiId == null) {
            j.c("poiId");
            throw null;
        }
        return poiId;
    }

    public final String getPoiType() {
        if (poiType == null) {
            j.c("poiType");
            throw null;
        }
        return poiType;
    }

    public final String getPoiTypeId() {
        if (poiTypeId == null) {
            j.c("poiTypeId");
            throw null;
        }
        return poiTypeId;
    }


    public final void setImage(String image) {
        j.b(image, "<set-?>");
        this.image = image;
    }

    public final void setLat(String lat) {
        j.b(lat, "<set-?>");
        this.lat = lat;
    }

    public final void setLng(String lng) {
        j.b(lng, "<set-?>");
        this.lng = lng;
    }

    public final void setPlaceName(String placeName) {
        j.b(placeName, "<set-?>");
        this.placeName = placeName;
    }

    public final void setPoiId(String poiId) {
        j.b(poiId, "<set-?>");
        this.poiId = poiId;
    }

    public final void setPoiType(String poiType) {
        j.b(poiType, "<set-?>");
        this.poiType = poiType;
    }

    public final void setPoiTypeId(String poiTypeId) {
        j.b(poiTypeId, "<set-?>");
        this.poiTypeId = poiTypeId;
    }

    public POIItem() {

    }

    @Override
    public ArrayList<CellData> getTableRowData() {
        return h.a(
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

        public final ArrayList<ColumnHeader> getTitleItems(Context context) {
            j.b(context, "context");
            ArrayList<ColumnHeader> titleItems = new ArrayList<>();
            String nameTitle = context.getString(R.string.master_name);
            j.a((Object) nameTitle, "context.getString(R.string.master_name)");
            titleItems.add(new ColumnHeader(nameTitle, 160, false, 0, 12, null));
            String typeTitle = context.getString(R.string.master_type);
            j.a((Object) typeTitle, "context.getString(R.string.master_type)");
            titleItems.add(new ColumnHeader(typeTitle, 0, false, 8388611, 6, null));
            String positionTitle = context.getString(R.string.master_position);
            j.a((Object) positionTitle, "context.getString(R.string.master_position)");
            titleItems.add(new ColumnHeader(positionTitle, 160, false, 0, 12, null));
            return titleItems;
        }
    }
}
