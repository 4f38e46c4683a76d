package welratec.trakzee.models;

import android.content.Context;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.interfaces.TableItem;
import com.welratec.report.overview.model.CellData;
import com.welratec.report.overview.model.ColumnHeader;

import java.io.Serializable;
import java.util.ArrayList;

import m.b.c.x.a;
import m.b.c.x.c;

import r.u.h;
import r.z.d.g;
import r.z.d.j;

public final class DriverAlertSummaryModel implements Serializable, TableItem {
	public static final Companion Companion = new Companion(null);

	@a
	@c("alarm_category_id")
	private int alarmCategoryId;

	@a
	@c("company_id")
	private int companyId;

	@a
	@c("driver_id")
	private int driverId;

	@a
	@c("no_of_alerts")
	private int noOfAlerts;

	@a
	@c("alert_duration")
	private String alertDuration = "--";

	@a
	@c("alert_type")
	private String alertType = "--";

	@a
	@c("driver")
	private String driver = "--";

	public static final class Companion {
		private Companion() {
		}

		public Companion(g marker) {
			this();
		}

		public final ArrayList<ColumnHeader> getTitleItems(Context context) {
			j.b(context, "context");
			ArrayList<ColumnHeader> arrayList = new ArrayList<>();
			String string = context.getString(R.string.driver);
			j.a((Object) string, "context.getString(R.string.driver)");
			arrayList.add(new ColumnHeader(string, 0, false, 0, 14, null));
			String string2 = context.getString(R.string.alert_type);
			j.a((Object) string2, "context.getString(R.string.alert_type)");
			arrayList.add(new ColumnHeader(string2, 200, false, 3, 4, null));
			String string3 = context.getString(R.string.alert_duration);
			j.a((Object) string3, "context.getString(R.string.alert_duration)");
			arrayList.add(new ColumnHeader(string3, 0, false, 0, 14, null));
			String string4 = context.getString(R.string.no_of_alerts);
			j.a((Object) string4, "context.getString(R.string.no_of_alerts)");
			arrayList.add(new ColumnHeader(string4, 0, false, 5, 6, null));
			return arrayList;
		}
	}

	public final int getAlarmCategoryId() {
		return this.alarmCategoryId;
	}

	public final String getAlertDuration() {
		return this.alertDuration;
	}

	public final String getAlertType() {
		return this.alertType;
	}

	public final int getCompanyId() {
		return this.companyId;
	}

	public final String getDriver() {
		return this.driver;
	}

	public final int getDriverId() {
		return this.driverId;
	}

	public final int getNoOfAlerts() {
		return this.noOfAlerts;
	}

	@Override // com.welratec.report.overview.interfaces.TableItem
	public ArrayList<CellData> getTableRowData() {
		return h.a(new CellData(this.driver), new CellData(this.alertType), new CellData(this.alertDuration), new CellData(String.valueOf(this.noOfAlerts)));
	}

	public final void setAlarmCategoryId(int alarmCategoryId) {
		this.alarmCategoryId = alarmCategoryId;
	}

	public final void setAlertDuration(String alertDuration) {
		j.b(alertDuration, "<set-?>");
		this.alertDuration = alertDuration;
	}

	public final void setAlertType(String alertType) {
		j.b(alertType, "<set-?>");
		this.alertType = alertType;
	}

	public final void setCompanyId(int companyId) {
		this.companyId = companyId;
	}

	public final void setDriver(String driver) {
		j.b(driver, "<set-?>");
		this.driver = driver;
	}

	public final void setDriverId(int driverId) {
		this.driverId = driverId;
	}

	public final void setNoOfAlerts(int noOfAlerts) {
		this.noOfAlerts = noOfAlerts;
	}
}
