package welratec.trakzee.models;

import android.content.Context;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;

import m.b.c.x.a;
import m.b.c.x.c;

import r.u.h;
import r.z.d.g;
import r.z.d.j;

import welratec.trakzee.extra.AppUtils;

public final class DriverAlertDetailModel implements TableItem {
	public static final Companion Companion = new Companion(null);

	@a
	@c("email")
	private boolean email;

	@c("lat")
	private double lat;

	@c("lng")
	private double lng;

	@a
	@c("sms")
	private boolean sms;

	@a
	@c("alert_info")
	private String alertInfo = "--";

	@a
	@c("alert_time")
	private String alertTime = "--";

	@a
	@c("duration")
	private String duration = "--";

	@a
	@c("location")
	private String location = "--";

	@a
	@c("object")
	private String objectNumber = "";

	public static final class Companion {
		private Companion() {
		}

		public Companion(g marker) {
			this();
		}

		public final ArrayList<ColumnHeader> getTitleItems(Context context) {
			j.b(context, "context");
			ArrayList<ColumnHeader> arrayList = new ArrayList<>();
			String string = context.getString(R.string.alert_generation_time);
			j.a((Object) string, "context.getString(R.string.alert_generation_time)");
			arrayList.add(new ColumnHeader(string, 160, false, 0, 12, null));
			String string2 = context.getString(R.string.alert_location);
			j.a((Object) string2, "context.getString(R.string.alert_location)");
			arrayList.add(new ColumnHeader(string2, 200, false, 8388611, 4, null));
			String string3 = context.getString(R.string.object);
			j.a((Object) string3, "context.getString(R.string.`object`)");
			arrayList.add(new ColumnHeader(string3, 200, false, 8388611, 4, null));
			String string4 = context.getString(R.string.alert_info);
			j.a((Object) string4, "context.getString(R.string.alert_info)");
			arrayList.add(new ColumnHeader(string4, 200, false, 8388611, 4, null));
			String string5 = context.getString(R.string.alert_duration);
			j.a((Object) string5, "context.getString(R.string.alert_duration)");
			arrayList.add(new ColumnHeader(string5, 0, false, 0, 14, null));
			String string6 = context.getString(R.string.sms);
			j.a((Object) string6, "context.getString(R.string.sms)");
			arrayList.add(new ColumnHeader(string6, 0, false, 0, 14, null));
			String string7 = context.getString(R.string.email);
			j.a((Object) string7, "context.getString(R.string.email)");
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
		return h.a(new CellData(this.alertTime), new CellData(this.location, AppUtils.companion.buildLocationLabel(this.location, Double.valueOf(this.lat), Double.valueOf(this.lng))), new CellData(this.objectNumber), new CellData(this.alertInfo), new CellData(this.duration), new CellData(String.valueOf(this.sms)), new CellData(String.valueOf(this.email)));
	}

	public final void setAlertInfo(String alertInfo) {
		j.b(alertInfo, "<set-?>");
		this.alertInfo = alertInfo;
	}

	public final void setAlertTime(String alertTime) {
		j.b(alertTime, "<set-?>");
		this.alertTime = alertTime;
	}

	public final void setDuration(String duration) {
		j.b(duration, "<set-?>");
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
		j.b(location, "<set-?>");
		this.location = location;
	}

	public final void setObjectNumber(String objectNumber) {
		j.b(objectNumber, "<set-?>");
		this.objectNumber = objectNumber;
	}

	public final void setSms(boolean sms) {
		this.sms = sms;
	}
}
