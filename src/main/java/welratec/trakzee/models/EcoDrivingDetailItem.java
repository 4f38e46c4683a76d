/*
 * Holds the eco_driving_detail list of a Gson reply, one EcoDrivingDetail per violation record
 * with time, place, type, duration and penalty. Each entry renders as a six-cell table row whose
 * order matches the headers its Companion builds from string resources, so both must be edited
 * together. Text fields default to empty strings and numbers to zero when keys are missing, and
 * the text setters refuse null.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.extra.AppUtils;

public final class EcoDrivingDetailItem implements Serializable {
	/**
	 * Only the getter exposes it; the list is empty when the key is absent.
	 */
	@SerializedName("eco_driving_detail")
	private final ArrayList<EcoDrivingDetail> ecoDrivingDetails = new ArrayList<>();

	/**
	 * Each instance is one report row; lat and lng are used only to build the location cell's
	 * extra value, and timemillis is carried but not shown.
	 */
	public static final class EcoDrivingDetail implements TableItem {
		public static final Companion Companion = new Companion(null);
		@SerializedName("date_time")
		private String dateTime = "";
		@SerializedName("duration")
		private String duration = "";
		@SerializedName("lat")
		private double lat;
		@SerializedName("lng")
		private double lng;
		@SerializedName("location")
		private String location = "";
		/**
		 * Stored as a double, so a penalty of 2 is shown as "2.0" in the table.
		 */
		@SerializedName("penalty_point")
		private double penalty;
		/**
		 * No cell displays this raw long; only getTimemillis exposes it.
		 */
		@SerializedName("violation_timemillis")
		private long timemillis;
		@SerializedName("type")
		private String type = "";
		@SerializedName("violation")
		private String violation = "";

		public static final class Companion {
			private Companion() {
			}

			public Companion(DefaultConstructorMarker marker) {
				this();
			}

			/**
			 * Builds six headers per call (date and time, location, violation, type, duration,
			 * penalty points), each title checked for null before it is added; this order must
			 * match getTableRowData.
			 */
			public final ArrayList<ColumnHeader> getTitleItems(Context context) {
				Intrinsics.checkParameterIsNotNull(context, "context");
				ArrayList<ColumnHeader> arrayList = new ArrayList<>();
				String string = context.getString(R.string.master_date_time);
				Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.master_date_time)");
				arrayList.add(new ColumnHeader(string, 160, false, 0, 12, null));
				String string2 = context.getString(R.string.master_location);
				Intrinsics.checkExpressionValueIsNotNull((Object) string2, "context.getString(R.string.master_location)");
				arrayList.add(new ColumnHeader(string2, 200, false, 0, 12, null));
				String string3 = context.getString(R.string.violation);
				Intrinsics.checkExpressionValueIsNotNull((Object) string3, "context.getString(R.string.violation)");
				arrayList.add(new ColumnHeader(string3, 0, false, 0, 14, null));
				String string4 = context.getString(R.string.master_type);
				Intrinsics.checkExpressionValueIsNotNull((Object) string4, "context.getString(R.string.master_type)");
				arrayList.add(new ColumnHeader(string4, 160, false, 0, 12, null));
				String string5 = context.getString(R.string.master_duration);
				Intrinsics.checkExpressionValueIsNotNull((Object) string5, "context.getString(R.string.master_duration)");
				arrayList.add(new ColumnHeader(string5, 0, false, 0, 14, null));
				String string6 = context.getString(R.string.penalty_points);
				Intrinsics.checkExpressionValueIsNotNull((Object) string6, "context.getString(R.string.penalty_points)");
				arrayList.add(new ColumnHeader(string6, 0, false, 0, 14, null));
				return arrayList;
			}
		}

		public final String getDateTime() {
			return this.dateTime;
		}

		public final String getDuration() {
			return this.duration;
		}

		public final double getLat() {
			return this.lat;
		}

		public final double getLng() {
			return this.lng;
		}

		public final String getLocation() {
			return this.location;
		}

		public final double getPenalty() {
			return this.penalty;
		}

		@Override // com.welratec.report.overview.interfaces.TableItem
		public ArrayList<CellData> getTableRowData() {
			// Emits six cells in header order. The location cell also carries
			// AppUtils.Companion.buildMapsUrl's result for the location text and coordinates,
			// which stay 0.0 when absent, and the penalty becomes text through String.valueOf.
			return CollectionsKt.arrayListOf(new CellData(this.dateTime), new CellData(this.location, AppUtils.Companion.buildMapsUrl(this.location, Double.valueOf(this.lat), Double.valueOf(this.lng))), new CellData(this.violation), new CellData(this.type), new CellData(this.duration), new CellData(String.valueOf(this.penalty)));
		}

		public final long getTimemillis() {
			return this.timemillis;
		}

		public final String getType() {
			return this.type;
		}

		public final String getViolation() {
			return this.violation;
		}

		public final void setDateTime(String dateTime) {
			// Null is refused so that every text cell stays non-null after setter use.
			Intrinsics.checkParameterIsNotNull(dateTime, "<set-?>");
			this.dateTime = dateTime;
		}

		public final void setDuration(String duration) {
			Intrinsics.checkParameterIsNotNull(duration, "<set-?>");
			this.duration = duration;
		}

		public final void setLat(double lat) {
			this.lat = lat;
		}

		public final void setLng(double lng) {
			this.lng = lng;
		}

		public final void setLocation(String location) {
			Intrinsics.checkParameterIsNotNull(location, "<set-?>");
			this.location = location;
		}

		public final void setPenalty(double penalty) {
			this.penalty = penalty;
		}

		public final void setTimemillis(long timemillis) {
			this.timemillis = timemillis;
		}

		public final void setType(String type) {
			Intrinsics.checkParameterIsNotNull(type, "<set-?>");
			this.type = type;
		}

		public final void setViolation(String violation) {
			Intrinsics.checkParameterIsNotNull(violation, "<set-?>");
			this.violation = violation;
		}
	}

	public final ArrayList<EcoDrivingDetail> getEcoDrivingDetails() {
		return this.ecoDrivingDetails;
	}
}
