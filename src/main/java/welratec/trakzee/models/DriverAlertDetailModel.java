/*
 * Carries one alert record as Gson deserialises it and turns it into a table row for a report
 * view. The nested Companion builds the matching column headers from string resources, and
 * getTableRowData emits one cell per header in the same order, so the two lists must be changed
 * together. Text fields start as "--" or an empty string and their setters refuse null, so a
 * record whose JSON omits a key still shows a placeholder.
 */
package welratec.trakzee.models;

import android.content.Context;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.extra.AppUtils;

public final class DriverAlertDetailModel implements TableItem {
	/**
	 * Single shared instance through which callers reach getTitleItems without needing an alert
	 * object.
	 */
	public static final Companion Companion = new Companion(null);

	@Expose
	@SerializedName("email")
	private boolean email;

	@SerializedName("lat")
	private double lat;

	@SerializedName("lng")
	private double lng;

	@Expose
	@SerializedName("sms")
	private boolean sms;

	@Expose
	@SerializedName("alert_info")
	private String alertInfo = "--";

	@Expose
	@SerializedName("alert_time")
	private String alertTime = "--";

	@Expose
	@SerializedName("duration")
	private String duration = "--";

	@Expose
	@SerializedName("location")
	private String location = "--";

	/**
	 * Starts empty rather than "--", so the object cell reads blank when the key is absent.
	 */
	@Expose
	@SerializedName("object")
	private String objectNumber = "";

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Builds a fresh list on each call, reading each title through context.getString; the
		 * seven headers run time, location, object, info, duration, sms, email, matching the cell
		 * order of getTableRowData.
		 */
		public final ArrayList<ColumnHeader> getTitleItems(Context context) {
			Intrinsics.checkParameterIsNotNull(context, "context");
			ArrayList<ColumnHeader> arrayList = new ArrayList<>();
			String string = context.getString(R.string.alert_generation_time);
			// Fails fast with an exception if the resource lookup returned null, so no header gets
			// a null title.
			Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.alert_generation_time)");
			arrayList.add(new ColumnHeader(string, 160, false, 0, 12, null));
			String string2 = context.getString(R.string.alert_location);
			Intrinsics.checkExpressionValueIsNotNull((Object) string2, "context.getString(R.string.alert_location)");
			arrayList.add(new ColumnHeader(string2, 200, false, 8388611, 4, null));
			String string3 = context.getString(R.string.object);
			Intrinsics.checkExpressionValueIsNotNull((Object) string3, "context.getString(R.string.`object`)");
			arrayList.add(new ColumnHeader(string3, 200, false, 8388611, 4, null));
			String string4 = context.getString(R.string.alert_info);
			Intrinsics.checkExpressionValueIsNotNull((Object) string4, "context.getString(R.string.alert_info)");
			arrayList.add(new ColumnHeader(string4, 200, false, 8388611, 4, null));
			String string5 = context.getString(R.string.alert_duration);
			Intrinsics.checkExpressionValueIsNotNull((Object) string5, "context.getString(R.string.alert_duration)");
			arrayList.add(new ColumnHeader(string5, 0, false, 0, 14, null));
			String string6 = context.getString(R.string.sms);
			Intrinsics.checkExpressionValueIsNotNull((Object) string6, "context.getString(R.string.sms)");
			arrayList.add(new ColumnHeader(string6, 0, false, 0, 14, null));
			String string7 = context.getString(R.string.email);
			Intrinsics.checkExpressionValueIsNotNull((Object) string7, "context.getString(R.string.email)");
			arrayList.add(new ColumnHeader(string7, 0, false, 0, 14, null));
			return arrayList;
		}
	}

	public final String getAlertInfo() {
		return this.alertInfo;
	}

	public final String getAlertTime() {
		return this.alertTime;
	}

	public final String getDuration() {
		return this.duration;
	}

	public final boolean getEmail() {
		return this.email;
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

	public final String getObjectNumber() {
		return this.objectNumber;
	}

	public final boolean getSms() {
		return this.sms;
	}

	@Override // com.welratec.report.overview.interfaces.TableItem
	public ArrayList<CellData> getTableRowData() {
		return CollectionsKt.arrayListOf(new CellData(this.alertTime), new CellData(this.location, AppUtils.Companion.buildMapsUrl(this.location, Double.valueOf(this.lat), Double.valueOf(this.lng))), new CellData(this.objectNumber), new CellData(this.alertInfo), new CellData(this.duration), new CellData(String.valueOf(this.sms)), new CellData(String.valueOf(this.email)));
	}

	public final void setAlertInfo(String alertInfo) {
		// Refusing null keeps setter calls from putting a null text into a row cell.
		Intrinsics.checkParameterIsNotNull(alertInfo, "<set-?>");
		this.alertInfo = alertInfo;
	}

	public final void setAlertTime(String alertTime) {
		Intrinsics.checkParameterIsNotNull(alertTime, "<set-?>");
		this.alertTime = alertTime;
	}

	public final void setDuration(String duration) {
		Intrinsics.checkParameterIsNotNull(duration, "<set-?>");
		this.duration = duration;
	}

	public final void setEmail(boolean email) {
		this.email = email;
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

	public final void setObjectNumber(String objectNumber) {
		Intrinsics.checkParameterIsNotNull(objectNumber, "<set-?>");
		this.objectNumber = objectNumber;
	}

	public final void setSms(boolean sms) {
		this.sms = sms;
	}
}
