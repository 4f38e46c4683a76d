/*
 * Holds one driver's alert totals for an alert type, read by Gson, and presents them as a
 * four-cell table row. Its Companion supplies the headers (driver, alert type, duration, count) in
 * the order getTableRowData emits cells, so both must change together. The three ids are kept for
 * callers but are not shown in the row.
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

public final class DriverAlertSummaryModel implements Serializable, TableItem {
	/**
	 * Shared instance that gives header lookup without a summary object.
	 */
	public static final Companion Companion = new Companion(null);

	@Expose
	@SerializedName("alarm_category_id")
	private int alarmCategoryId;

	@Expose
	@SerializedName("company_id")
	private int companyId;

	@Expose
	@SerializedName("driver_id")
	private int driverId;

	@Expose
	@SerializedName("no_of_alerts")
	private int noOfAlerts;

	/**
	 * The "--" string defaults show in the row when the JSON lacks the key; the int fields default
	 * to 0.
	 */
	@Expose
	@SerializedName("alert_duration")
	private String alertDuration = "--";

	@Expose
	@SerializedName("alert_type")
	private String alertType = "--";

	@Expose
	@SerializedName("driver")
	private String driver = "--";

	public static final class Companion {
		private Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}

		/**
		 * Creates a new list per call from string resources; each lookup is checked for null
		 * before its header is added, and the header count must stay at four to line up with the
		 * row cells.
		 */
		public final ArrayList<ColumnHeader> getTitleItems(Context context) {
			Intrinsics.checkParameterIsNotNull(context, "context");
			ArrayList<ColumnHeader> arrayList = new ArrayList<>();
			String string = context.getString(R.string.driver);
			Intrinsics.checkExpressionValueIsNotNull((Object) string, "context.getString(R.string.driver)");
			arrayList.add(new ColumnHeader(string, 0, false, 0, 14, null));
			String string2 = context.getString(R.string.alert_type);
			Intrinsics.checkExpressionValueIsNotNull((Object) string2, "context.getString(R.string.alert_type)");
			arrayList.add(new ColumnHeader(string2, 200, false, 3, 4, null));
			String string3 = context.getString(R.string.alert_duration);
			Intrinsics.checkExpressionValueIsNotNull((Object) string3, "context.getString(R.string.alert_duration)");
			arrayList.add(new ColumnHeader(string3, 0, false, 0, 14, null));
			String string4 = context.getString(R.string.no_of_alerts);
			Intrinsics.checkExpressionValueIsNotNull((Object) string4, "context.getString(R.string.no_of_alerts)");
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
		return CollectionsKt.arrayListOf(new CellData(this.driver), new CellData(this.alertType), new CellData(this.alertDuration), new CellData(String.valueOf(this.noOfAlerts)));
	}

	public final void setAlarmCategoryId(int alarmCategoryId) {
		this.alarmCategoryId = alarmCategoryId;
	}

	public final void setAlertDuration(String alertDuration) {
		// Refusing null here keeps every text cell of the row non-null after a setter call.
		Intrinsics.checkParameterIsNotNull(alertDuration, "<set-?>");
		this.alertDuration = alertDuration;
	}

	public final void setAlertType(String alertType) {
		Intrinsics.checkParameterIsNotNull(alertType, "<set-?>");
		this.alertType = alertType;
	}

	public final void setCompanyId(int companyId) {
		this.companyId = companyId;
	}

	public final void setDriver(String driver) {
		Intrinsics.checkParameterIsNotNull(driver, "<set-?>");
		this.driver = driver;
	}

	public final void setDriverId(int driverId) {
		this.driverId = driverId;
	}

	public final void setNoOfAlerts(int noOfAlerts) {
		this.noOfAlerts = noOfAlerts;
	}
}
