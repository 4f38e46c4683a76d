/*
 * Drives a screen that adds a vehicle maintenance entry, records a vehicle's recovery from
 * maintenance, shows a saved entry, or deletes it; the integer mode field (0 add, 1 recovery, 2
 * detail, 3 delete) picks which one and is sent with the save request. onCreate chooses one of
 * three starting paths from the intent: a serialized detail item fills the form with company,
 * branch and vehicle locked, a bare vehicle id hides those pickers and asks the server whether
 * that vehicle is in maintenance, and otherwise a chain of requests loads companies, then
 * branches, then vehicles, then the vehicle's last maintenance date. The selected ids, the mode
 * and five Calendar fields are shared by all methods; date pickers write back through
 * onRangeSelected, with pickerTarget naming the field to update. Saving runs validateInput first
 * and then saveMaintenance, which turns the Calendars into epoch milliseconds and zeroes the dates
 * the current mode does not use.
 */
package welratec.trakzee.reports.maintenance

import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import app.ids.ViewIds
import app.core.base.QueryParamsBuilder
import app.base.BasePresenter
import app.core.listener.CheckSelectListener
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.componentes.ReportDetailEditText
import com.welratec.report.detail.componentes.ReportDetailTextView
import com.welratec.report.detail.widget.CustomToolbar
import com.google.gson.JsonObject
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.BranchItem
import welratec.trakzee.models.CompanyDataItem
import welratec.trakzee.models.MaintenanceDetailItem
import welratec.trakzee.models.MaintenanceModeItem
import welratec.trakzee.models.SpinnerItem
import welratec.trakzee.models.VehicleItems
import welratec.trakzee.util.DialogHelper
import welratec.trakzee.widget.DateRangePickerDialog
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.MultiSelectDialog
import welratec.trakzee.widget.MultiSelectionDialog

/**
 * Implements the date-range listener so that every picker opened by showDatePicker reports its
 * result to onRangeSelected, which then decides from pickerTarget which date it belongs to.
 */
class MaintenanceDetailActivity : GeofenceActivity(), DateRangePickerDialog.DateRangeListener {
    /**
     * Selected company id, where 0 means none is chosen; validateInput rejects 0 only while the
     * company picker is visible.
     */
    private var companyId: Int = 0
    private var branchId: Int = 0
    private var maintenanceModeId: Int = 0
    /**
     * Sent as maintenance_id; it stays 0 unless populateDetail copies it from a saved entry.
     */
    private var maintenanceId: Int = 0
    /**
     * Kept as a string because it holds either a single id or a comma-separated list taken from
     * the vehicle dialog; "0" means no vehicle chosen.
     */
    private var vehicleId: String = "0"

    /**
     * Created in setupDialogs; each dialog's selection listener stores the chosen id and, for
     * company and branch, starts the next load in the chain.
     */
    private var companyDialog: MultiSelectionDialog? = null
    private var branchDialog: MultiSelectionDialog? = null
    private var maintenanceTypeDialog: MultiSelectionDialog? = null
    /**
     * Assigned only when the intent carries a maintenanceDetail extra; any read on the other paths
     * would throw because it is lateinit.
     */
    private lateinit var item: MaintenanceDetailItem

    // 0 = add, 1 = recovery, 2 = detail, 3 = delete
    private var mode: Int = 0
    /**
     * Kept so the delete entry can be shown, which happens only when the menu is built while mode
     * is 2.
     */
    private var deleteMenuItem: MenuItem? = null

    /**
     * These lists are created in onCreate before any load runs, since the load methods clear and
     * fill them.
     */
    private lateinit var alCompany: ArrayList<SpinnerItem>
    private lateinit var vehicleDialog: MultiSelectDialog
    private lateinit var alBranch: ArrayList<SpinnerItem>
    private lateinit var alMaintenanceMode: ArrayList<SpinnerItem>

    // 0 = maintenance date, 1 = estimated recovery date, 2 = recovery date
    private var pickerTarget: Int = 0
    /**
     * Written on every validateInput call and returned from it; nothing else reads it.
     */
    private var inputValid: Boolean = false

    /**
     * True means the vehicle is already in maintenance, so the screen collects a recovery date
     * (mode 1). It comes from the intent or from loadVehicleStatus, and loadVehicles also sends it
     * as the is_vehicle_in_maintenance filter.
     */
    private var addMaintenance: Boolean = false
    /**
     * All five Calendars start at the moment the activity object is built; later code moves them
     * only through the picker, server replies or the detail item.
     */
    private val maintenanceDate = Calendar.getInstance()
    private val estimateRecoveryDate = Calendar.getInstance()
    private val recoveryDate = Calendar.getInstance()
    /**
     * Lower bound for the recovery date picker and for the recovery check in validateInput; it
     * follows the maintenance date.
     */
    private val maintenanceDateLimit = Calendar.getInstance()
    /**
     * Fixed at construction time, so "today" includes the time of day the screen was opened and is
     * used as the upper bound for maintenance and recovery dates.
     */
    private val todayDate = Calendar.getInstance()
    /**
     * Replaced by a new dialog on each showDatePicker call; onBackPressed checks it so that back
     * closes an open picker first.
     */
    private var datePicker: DateRangePickerDialog? = null

    /**
     * Loads the maintenance types and marks which one is selected. With no type chosen yet, the
     * first returned type becomes the selection; otherwise the saved type is marked. For example,
     * types 1, 2, 3 with maintenanceModeId 2 give only type 2 checked, and its name is shown in
     * the field.
     */
    private fun loadModes() {
        if (hasPermissions()) {
            hideProgress()
            alMaintenanceMode.clear()
            // The request runs on the IO scheduler and its result is delivered on the main thread,
            // so onData can touch views directly.
            getApiService().getMaintenanceMode(
                QueryParamsBuilder.buildParams(
                    "user_id" to preferences.userId,
                    "language_code" to preferences.languageCode
                )
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<MaintenanceModeItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<MaintenanceModeItem>>) {
                        try {
                            if (response.isSuccess() && response.getData() != null) {
                                val list = ArrayList<SpinnerItem>()
                                for (item in response.getData()!!) {
                                    val spinner = SpinnerItem("" + item.modeId, item.modeName)
                                    // With no saved type, every item starts checked; the branch
                                    // below still picks only the first one as the selection.
                                    if (maintenanceModeId == 0) {
                                        spinner.isChecked = true
                                    } else {
                                        spinner.isChecked = item.modeId == maintenanceModeId
                                    }
                                    list.add(spinner)
                                }
                                // Sets the field text once for each checked item; with a saved id
                                // only the matching item is checked, so its name is what remains
                                // shown.
                                if (list.size > 0 && maintenanceModeId != 0) {
                                    for (item in list) {
                                        if (item.isChecked)
                                            findViewById<ReportDetailTextView>(ViewIds.rdTvMaintenanceType).setValueText(
                                                item.spinnerText
                                            )
                                    }
                                    maintenanceTypeDialog?.setItems(
                                        list,
                                        maintenanceModeId.toString()
                                    )
                                } else if (list.size > 0 && maintenanceModeId == 0) {
                                    // The first type returned becomes the default, so a new entry
                                    // always has a type unless the server returns none.
                                    maintenanceModeId = list[0].spinnerId.toInt()
                                    findViewById<ReportDetailTextView>(ViewIds.rdTvMaintenanceType).setValueText(
                                        list[0].spinnerText
                                    )
                                    maintenanceTypeDialog?.setItems(
                                        list,
                                        maintenanceModeId.toString()
                                    )
                                } else {
                                    // An empty list leaves maintenanceModeId unchanged and shows
                                    // the no-record text instead of a type name.
                                    alMaintenanceMode.clear()
                                    findViewById<ReportDetailTextView>(ViewIds.rdTvMaintenanceType).setValueText(
                                        this@MaintenanceDetailActivity.getString(R.string.no_record_found)
                                    )
                                }
                            }
                        } catch (e: Exception) {
                            // Any parsing error is printed and dropped, leaving the field as it
                            // was.
                            e.printStackTrace()
                        }
                    }
                })
        } else
            requestPermissions()
    }

    /**
     * Loads the vehicles of the selected company and branch, filtered by addMaintenance, into the
     * vehicle dialog with an extra "All" entry using id "0". Because vehicleId is reset to "0"
     * first, every vehicle starts checked; the dialog's checked ids then become the new vehicleId
     * and, when any are set, the recovery date is fetched for them.
     */
    private fun loadVehicles(
    ) {
        if (hasPermissions()) {
            hideProgress()
            getApiService().getVehicleByMaintenance(
                QueryParamsBuilder.buildParams(
                    "user_id" to preferences.userId,
                    "language_code" to preferences.languageCode,
                    "project_id" to "37".toInt(),
                    "company_id" to companyId,
                    "branch_id" to branchId,
                    "is_vehicle_in_maintenance" to addMaintenance
                )
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<VehicleItems>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<VehicleItems>>) {
                        try {
                            // Resetting here drops any earlier vehicle choice whenever the branch
                            // changes, and makes isVehicleIdAll true for the loop below.
                            vehicleId = "0"
                            val isVehicleIdAll = vehicleId.equals("0", ignoreCase = true)
                            val list = ArrayList<SpinnerItem>()
                            val allItem = SpinnerItem("0", "All")
                            allItem.isChecked = isVehicleIdAll
                            list.add(allItem)
                            val filterVehicle = vehicleId.split(",").dropLastWhile { it.isEmpty() }
                            if (response.getData() != null) {
                                for (item in response.getData()!!) {
                                    val vehicle = SpinnerItem(item.vehicleId, item.vehicleNo)
                                    if (isVehicleIdAll)
                                        vehicle.isChecked = true
                                    else
                                        vehicle.isChecked = filterVehicle.contains(vehicle.spinnerId)
                                    list.add(vehicle)
                                    // Builds the id list passed to the dialog as the selection;
                                    // with vehicles 12 and 15 this gives "0,12,15".
                                    vehicleId = "$vehicleId,${item.vehicleId}"
                                }
                            }
                            vehicleDialog.setItems(list, vehicleId)
                            // Takes the selection back from the dialog so vehicleId matches what
                            // it shows; an empty result becomes "0".
                            vehicleId = if (vehicleDialog.getCheckedIdsText() == "")
                                "0"
                            else
                                vehicleDialog.getCheckedIdsText()
                            // Only a real selection triggers the maintenance-date lookup, so "0"
                            // never reaches that request.
                            if (!vehicleId.equals("0"))
                                loadRecoveryDate()

                            // More than one entry means at least one vehicle besides "All", so the
                            // field shows "All" and stays editable; otherwise it is locked and
                            // shows the no-record text.
                            if (list.size > 1) {
                                findViewById<ReportDetailTextView>(ViewIds.rdTvVehicle).setValueText(
                                    list[0].spinnerText
                                )
                                findViewById<ReportDetailTextView>(ViewIds.rdTvVehicle).applyReadOnlyMode(false, false)
                            } else {
                                findViewById<ReportDetailTextView>(ViewIds.rdTvVehicle).setValueText(
                                    getString(R.string.no_record_found)
                                )
                                findViewById<ReportDetailTextView>(ViewIds.rdTvVehicle).applyReadOnlyMode(true, true)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else {
            requestPermissions()
        }
    }

    /**
     * Fetches the last maintenance date for the selected vehicles and uses it both as the lower
     * bound for recovery and as the recovery date itself, so the recovery field starts at the
     * earliest valid value. Unlike the other loaders it does nothing when permissions are missing.
     */
    private fun loadRecoveryDate(
    ) {
        if (hasPermissions()) {
            getApiService().getVehicleMaintenanceDate(
                QueryParamsBuilder.buildParams(
                    "user_id" to preferences.userId,
                    "language_code" to preferences.languageCode,
                    "company_id" to companyId,
                    "branch_id" to branchId,
                    "vehicle_id" to vehicleId
                )
            )
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(object : BasePresenter<ApiResponse<JsonObject>>(this) {
                    // Runs when the stream completes and refreshes the recovery field from
                    // recoveryDate, which still holds its previous value if onData failed or the
                    // reply was not a success.
                    override fun onComplete() {
                        super.onComplete()
                        findViewById<ReportDetailTextView>(ViewIds.rdRecoveryDate).setValueText(
                            DateHelper.formatDate(
                                preferences.dateFormat,
                                recoveryDate.time
                            )
                        )
                    }

                    override fun onData(response: ApiResponse<JsonObject>) {
                        try {
                            if (response.isSuccess() && response.getData() != null) {
                                val result = response.getData()!!
                                // Gson's JsonObject returns null for a missing key, so calling
                                // asLong then throws; the catch below drops it and both Calendars
                                // keep their previous values.
                                maintenanceDateLimit.timeInMillis =
                                    result["maintenance_date_millis"].asLong
                                recoveryDate.timeInMillis = result["maintenance_date_millis"].asLong
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }

    /**
     * Shows the three dates and binds each field to a picker with its own bounds: maintenance date
     * up to today, estimated recovery from the maintenance date onward with no upper bound, and
     * recovery date between maintenanceDateLimit and today. The bounds are read when the field is
     * tapped, so later changes to those Calendars take effect.
     */
    private fun setupDateFields() {
        findViewById<ReportDetailTextView>(ViewIds.rdMaintenanceDate).setValueText(
            DateHelper.formatDate(
                preferences.dateFormat,
                maintenanceDate.time
            )
        )
        findViewById<ReportDetailTextView>(ViewIds.rdMaintenanceDate).setOnValueTextViewClick {
            showDatePicker(maintenanceDate, null, todayDate)
            // pickerTarget is set before the user can pick anything, so onRangeSelected knows
            // which Calendar the result belongs to.
            pickerTarget = 0
        }
        findViewById<ReportDetailTextView>(ViewIds.rdEstimateRecoveryDate).setValueText(
            DateHelper.formatDate(
                preferences.dateFormat,
                estimateRecoveryDate.time
            )
        )
        findViewById<ReportDetailTextView>(ViewIds.rdEstimateRecoveryDate).setOnValueTextViewClick {
            showDatePicker(estimateRecoveryDate, maintenanceDate, null)
            pickerTarget = 1
        }
        findViewById<ReportDetailTextView>(ViewIds.rdRecoveryDate).setValueText(
            DateHelper.formatDate(
                preferences.dateFormat,
                recoveryDate.time
            )
        )
        findViewById<ReportDetailTextView>(ViewIds.rdRecoveryDate).setOnValueTextViewClick {
            showDatePicker(recoveryDate, maintenanceDateLimit, todayDate)
            pickerTarget = 2
        }
    }

    /**
     * Creates the company, branch, type and vehicle dialogs and wires them into a chain: choosing
     * a company loads branches, choosing a branch loads vehicles, and choosing vehicles loads the
     * recovery date. Each field opens its dialog only when the dialog's adapter has items to show.
     * onCreate calls this before any load because the load callbacks fill these dialogs.
     */
    private fun setupDialogs() {
        findViewById<ReportDetailTextView>(ViewIds.rdTvCompany).setOnValueTextViewClick {
            if (companyDialog?.getAdapter()?.displayItems?.size!! > 0)
                companyDialog?.show()
        }
        companyDialog = MultiSelectionDialog(this, R.style.FullScreenDialogFilter)
        companyDialog?.setIntegration(object : CheckSelectListener {
            override fun onCheckSelected(checkId: String, checkName: String) {
                findViewById<ReportDetailTextView>(ViewIds.rdTvCompany).setValueText(checkName)
                // The checked id must be numeric, since toInt throws NumberFormatException
                // otherwise.
                companyId = checkId.toInt()
                // Changing the company reloads branches, which then pick their first branch and
                // reload vehicles.
                loadBranches()
            }
        })
        companyDialog?.setTitle(getString(R.string.company))
        findViewById<ReportDetailTextView>(ViewIds.rdTvBranch).setOnValueTextViewClick {
            if (branchDialog?.getAdapter()?.displayItems?.size!! > 0)
                branchDialog?.show()
        }
        branchDialog = MultiSelectionDialog(this, R.style.FullScreenDialogFilter)
        branchDialog?.setIntegration(object : CheckSelectListener {
            override fun onCheckSelected(checkId: String, checkName: String) {
                findViewById<ReportDetailTextView>(ViewIds.rdTvBranch).setValueText(checkName)
                branchId = checkId.toInt()
                loadVehicles()
            }
        })
        branchDialog?.setTitle(getString(R.string.branch))
        maintenanceTypeDialog = MultiSelectionDialog(this, R.style.FullScreenDialogFilter)
        maintenanceTypeDialog?.setIntegration(object : CheckSelectListener {
            override fun onCheckSelected(checkId: String, checkName: String) {
                findViewById<ReportDetailTextView>(ViewIds.rdTvMaintenanceType).setValueText(
                    checkName
                )
                // Changing the type only stores the id; nothing is reloaded.
                maintenanceModeId = checkId.toInt()
            }
        })
        maintenanceTypeDialog?.setTitle(getString(R.string.maintanance_type))
        findViewById<ReportDetailTextView>(ViewIds.rdTvMaintenanceType).setOnValueTextViewClick {
            if (maintenanceTypeDialog?.getAdapter()?.displayItems?.size!! > 0)
                maintenanceTypeDialog?.show()
        }
        // Unlike the other three, this dialog allows several choices and reports them as one text
        // of checked ids, which this class treats as a comma-separated list.
        vehicleDialog = MultiSelectDialog(this, R.style.FullScreenDialogFilter, true)
        vehicleDialog.setIntegration(object : CheckSelectListener {
            override fun onCheckSelected(checkId: String, checkName: String) {
                findViewById<ReportDetailTextView>(ViewIds.rdTvVehicle).setValueText(checkName)
                val selectedCsv = vehicleDialog.getCheckedIdsText()
                // An empty selection is stored as "0", which validateInput rejects and which keeps
                // loadRecoveryDate from being called.
                vehicleId = if (selectedCsv == "") "0" else selectedCsv
                if (!vehicleId.equals("0", ignoreCase = true))
                    loadRecoveryDate()
            }
        })
        vehicleDialog.applyToolbarTitle(getString(R.string.`object`))
        findViewById<ReportDetailTextView>(ViewIds.rdTvVehicle).setOnValueTextViewClick {
            if (vehicleDialog.adapter?.displayItems?.size!! > 0)
                vehicleDialog.show()
        }
    }

    /**
     * Used when the screen opens for one known vehicle. It asks the server whether the vehicle is
     * in maintenance, stores the answer in addMaintenance, takes the maintenance date as the
     * recovery lower bound and starting value, and switches the form to recovery (mode 1) or new
     * maintenance (mode 0).
     */
    private fun loadVehicleStatus(
    ) {
        if (hasPermissions()) {
            hideProgress()
            getApiService().isVehicleInMaintenance(
                QueryParamsBuilder.buildParams(
                    "user_id" to preferences.userId,
                    "language_code" to preferences.languageCode,
                    "project_id" to "37".toInt(),
                    "vehicle_id" to vehicleId
                )
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<JsonObject>>(this) {
                    override fun onComplete() {
                        super.onComplete()
                        findViewById<ReportDetailTextView>(ViewIds.rdRecoveryDate).setValueText(
                            DateHelper.formatDate(
                                preferences.dateFormat,
                                recoveryDate.time
                            )
                        )
                    }

                    override fun onData(response: ApiResponse<JsonObject>) {
                        try {
                            if (response.isSuccess() && response.getData() != null) {
                                val result = response.getData()!!
                                // A missing in_maintenance key leaves addMaintenance at the value
                                // read from the intent.
                                if (result.has("in_maintenance"))
                                    addMaintenance = result["in_maintenance"].asBoolean
                                if (result.has("maintenance_date_millis")) {
                                    // Only a positive timestamp replaces the Calendars; 0 or a
                                    // negative value keeps their previous values.
                                    if (result["maintenance_date_millis"].asLong > 0) {
                                        maintenanceDateLimit.timeInMillis =
                                            result["maintenance_date_millis"].asLong
                                        recoveryDate.timeInMillis =
                                            result["maintenance_date_millis"].asLong
                                    }
                                }
                                // Same visibility rules as updateModeLayout, but here the title
                                // and the unused dates are left unchanged.
                                if (addMaintenance) {
                                    findViewById<LinearLayout>(ViewIds.layInMaintenance).visibility =
                                        View.GONE
                                    findViewById<ReportDetailTextView>(ViewIds.rdRecoveryDate).visibility =
                                        View.VISIBLE
                                    findViewById<ReportDetailEditText>(ViewIds.rdEtRemark).visibility =
                                        View.GONE
                                    mode = 1
                                } else {
                                    findViewById<LinearLayout>(ViewIds.layInMaintenance).visibility =
                                        View.VISIBLE
                                    findViewById<ReportDetailTextView>(ViewIds.rdRecoveryDate).visibility =
                                        View.GONE
                                    findViewById<ReportDetailEditText>(ViewIds.rdEtRemark).visibility =
                                        View.VISIBLE
                                    mode = 0
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
        } else
            requestPermissions()
    }

    /**
     * Sets the form for the general add path from addMaintenance: recovery form with title
     * "recovery" and mode 1, or maintenance form with title "maintenance" and mode 0. The dates
     * the chosen form does not use are set to 0, and onCreate later passes them to setupDateFields
     * for display.
     */
    private fun updateModeLayout() {
        if (addMaintenance) {
            findViewById<LinearLayout>(ViewIds.layInMaintenance).visibility = View.GONE
            findViewById<ReportDetailEditText>(ViewIds.rdEtRemark).visibility = View.GONE
            findViewById<ReportDetailTextView>(ViewIds.rdRecoveryDate).visibility = View.VISIBLE
            setBarTitle(resources.getString(R.string.recovery))
            mode = 1
            maintenanceDate.timeInMillis = 0
            estimateRecoveryDate.timeInMillis = 0
        } else {
            findViewById<LinearLayout>(ViewIds.layInMaintenance).visibility = View.VISIBLE
            findViewById<ReportDetailEditText>(ViewIds.rdEtRemark).visibility = View.VISIBLE
            findViewById<ReportDetailTextView>(ViewIds.rdRecoveryDate).visibility = View.GONE
            setBarTitle(resources.getString(R.string.maintenance))
            mode = 0
            recoveryDate.timeInMillis = 0
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first failure, showing a toast for it.
     * Company, branch and vehicle-list checks apply only while their pickers are visible, which is
     * not the case on the single-vehicle path. The date checks follow which form is showing, and
     * both branches also clear the text of the other form's date fields as a side effect.
     */
    private fun validateInput(): Boolean {
        inputValid = true
        if (companyId == 0 && findViewById<ReportDetailTextView>(ViewIds.rdTvCompany).visibility == View.VISIBLE) {
            showShortToast(getString(R.string.add_object_company_validation))
            inputValid = false
        } else if (branchId == 0 && findViewById<ReportDetailTextView>(ViewIds.rdTvBranch).visibility == View.VISIBLE) {
            showShortToast(getString(R.string.add_object_branch_validation))
            inputValid = false
        } else if (vehicleId.length < 2 && findViewById<ReportDetailTextView>(ViewIds.rdTvVehicle).visibility == View.VISIBLE) {
            showShortToast(getString(R.string.select_object_name_validation))
            inputValid = false
        } else if (vehicleId == "0" && findViewById<ReportDetailTextView>(ViewIds.rdTvVehicle).visibility != View.VISIBLE) {
            showShortToast(getString(R.string.add_object_name_validation))
            inputValid = false
        } else if (findViewById<LinearLayout>(ViewIds.layInMaintenance).visibility != View.VISIBLE) {
            // Only GONE runs the recovery checks; an INVISIBLE block passes this method without
            // any date check.
            if (findViewById<LinearLayout>(ViewIds.layInMaintenance).visibility == View.GONE) {
                if (findViewById<ReportDetailTextView>(ViewIds.rdRecoveryDate).getValueText().isNullOrEmpty()) {
                    showShortToast(getString(R.string.select_recovery_date))
                    inputValid = false
                } else if (recoveryDate.timeInMillis < maintenanceDateLimit.timeInMillis) {
                    showShortToast(getString(R.string.recovery_date_not_less_then_maintenace_date))
                    inputValid = false
                } else if (recoveryDate.timeInMillis > todayDate.timeInMillis) {
                    showShortToast(getString(R.string.recovery_date_not_greter_then_today_date))
                    inputValid = false
                }
                // These clears run whether or not the checks passed; saveMaintenance sends the
                // Calendar values rather than this text, so the request is not affected.
                findViewById<ReportDetailTextView>(ViewIds.rdMaintenanceDate).setValueText("")
                findViewById<ReportDetailTextView>(ViewIds.rdEstimateRecoveryDate).setValueText("")
            }
        } else {
            // In the maintenance form the recovery text is cleared, then both dates are required
            // and the maintenance date must lie between its estimate and today, checked in that
            // order.
            findViewById<ReportDetailTextView>(ViewIds.rdRecoveryDate).setValueText("")
            if (findViewById<ReportDetailTextView>(ViewIds.rdMaintenanceDate).getValueText()
                    .isNullOrEmpty()
            ) {
                showShortToast(getString(R.string.select_maintenance_date))
                inputValid = false
            } else if (findViewById<ReportDetailTextView>(ViewIds.rdEstimateRecoveryDate).getValueText()
                    .isNullOrEmpty()
            ) {
                showShortToast(getString(R.string.select_estimate_recovery_date))
                inputValid = false
            } else if (maintenanceDate.timeInMillis > todayDate.timeInMillis) {
                showShortToast(getString(R.string.maintenace_date_not_greter_then_today))
                inputValid = false
            } else if (maintenanceDate.timeInMillis > estimateRecoveryDate.timeInMillis) {
                showShortToast(getString(R.string.maintenace_date_not_less_then_estimate_recovery_date))
                inputValid = false
            }
        }
        return inputValid
    }

    /**
     * Sends the entry to the server with the current mode. Mode 0 zeroes the recovery date and
     * mode 1 zeroes the maintenance and estimated dates, while modes 2 and 3 send all three as
     * they are. Dates go out as epoch milliseconds taken from the Calendars, not from the field
     * text. A successful reply closes the screen with RESULT_OK; a failed one only shows the
     * server's message.
     */
    private fun saveMaintenance(
    ) {
        if (hasPermissions()) {
            hideProgress()
            // Zeroing here means a date changed in a field of the hidden form still goes out as 0.
            when (mode) {
                0 -> recoveryDate.timeInMillis = 0
                1 -> {
                    maintenanceDate.timeInMillis = 0
                    estimateRecoveryDate.timeInMillis = 0
                }
            }
            // Writes the current field values to the log, tab-separated, for inspection only; the
            // request below does not use this text.
            Log.e(
                "maintenance",
                "$companyId\t$branchId\t$vehicleId\t${findViewById<ReportDetailTextView>(ViewIds.rdMaintenanceDate).getValueText()}\t${
                    findViewById<ReportDetailTextView>(ViewIds.rdEstimateRecoveryDate).getValueText()
                }\t${findViewById<ReportDetailTextView>(ViewIds.rdRecoveryDate).getValueText()}\t${
                    findViewById<ReportDetailEditText>(ViewIds.rdEtRemark).getValueText()
                }\t$mode"
            )
            getApiService().addEditMaintenance(
                QueryParamsBuilder.buildParams(
                    "user_id" to preferences.userId,
                    "project_id" to "37".toInt(),
                    "language_code" to preferences.languageCode,
                    "company_id" to companyId,
                    "branch_id" to branchId,
                    "vehicle_id" to vehicleId,
                    "maintenance_for" to maintenanceModeId,
                    "maintenance_date" to maintenanceDate.timeInMillis,
                    "estimated_recovery_date" to estimateRecoveryDate.timeInMillis,
                    "recovery_date" to recoveryDate.timeInMillis,
                    "remark" to findViewById<ReportDetailEditText>(ViewIds.rdEtRemark).getValueText().toString(),
                    "maintenance_id" to maintenanceId,
                    "mode" to mode
                )
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<JsonObject>>(this) {
                    // Either way the server's message is shown; only success sets the result and
                    // finishes the activity.
                    override fun onData(response: ApiResponse<JsonObject>) {
                        if (response.isSuccess()) {
                            showShortToast(response.message)
                            setResult(RESULT_OK)
                            finish()
                        } else {
                            showShortToast(response.message)
                        }
                    }
                })
        } else
            requestPermissions()
    }

    /**
     * Fills the form from a saved entry and sets mode 2, which makes the delete menu item visible.
     * Company, branch and vehicle become read-only, while the type can still be changed through
     * loadModes, which marks the saved type. maintenanceDateLimit copies the maintenance date so
     * recovery cannot be picked before it.
     */
    private fun populateDetail(item: MaintenanceDetailItem) {
        setBarTitle(resources.getString(R.string.maintenance_detail))
        mode = 2
        companyId = item.companyId
        branchId = item.branchId
        vehicleId = item.vehicleId.toString()
        maintenanceId = item.maintenanceId
        maintenanceModeId = item.maintenanceTypeId
        findViewById<ReportDetailTextView>(ViewIds.rdTvCompany).setValueText(item.company)
        findViewById<ReportDetailTextView>(ViewIds.rdTvBranch).setValueText(item.branch)
        findViewById<ReportDetailTextView>(ViewIds.rdTvVehicle).setValueText(item.vehicle)
        findViewById<ReportDetailTextView>(ViewIds.rdTvMaintenanceType).setValueText(item.maintenanceType)
        maintenanceDate.timeInMillis = item.maintenanceDateMillies
        maintenanceDateLimit.timeInMillis = item.maintenanceDateMillies
        recoveryDate.timeInMillis = item.recoveryDateMillies
        estimateRecoveryDate.timeInMillis = item.estimateRecoveryMillies
        findViewById<ReportDetailEditText>(ViewIds.rdEtRemark).setValueText(item.remark)
        findViewById<ReportDetailTextView>(ViewIds.rdTvCompany).applyReadOnlyMode(true,
            true)
        findViewById<ReportDetailTextView>(ViewIds.rdTvBranch).applyReadOnlyMode(true,
            true)
        findViewById<ReportDetailTextView>(ViewIds.rdTvVehicle).applyReadOnlyMode(true,
            true)
        // A vehicle still in maintenance hides the recovery field and sends recovery 0; a
        // recovered entry (recovery time above 0) shows both blocks. If neither holds, visibility
        // is left as the layout sets it.
        if (item.isVehicleInMaintenance) {
            findViewById<LinearLayout>(ViewIds.layInMaintenance).visibility = View.VISIBLE
            findViewById<ReportDetailEditText>(ViewIds.rdEtRemark).visibility = View.VISIBLE
            findViewById<ReportDetailTextView>(ViewIds.rdRecoveryDate).visibility = View.GONE
            recoveryDate.timeInMillis = 0
        } else if (!item.isVehicleInMaintenance && item.recoveryDateMillies > 0) {
            findViewById<LinearLayout>(ViewIds.layInMaintenance).visibility = View.VISIBLE
            findViewById<ReportDetailEditText>(ViewIds.rdEtRemark).visibility = View.VISIBLE
            findViewById<ReportDetailTextView>(ViewIds.rdRecoveryDate).visibility = View.VISIBLE
        }
    }

    /**
     * Opens a new single-date picker without hour or minute selection, starting at startDate. Both
     * bounds are cleared first, then set from the arguments, so a null argument leaves that side
     * open.
     */
    private fun showDatePicker(startDate: Calendar?, minDate: Calendar?, maxDate: Calendar?) {
        datePicker = DateRangePickerDialog(this)
        datePicker?.setSingleDateMode(true)
        datePicker?.displayHours(false)
        datePicker?.displayMinutes(false)
        datePicker?.title(getString(R.string.date))
        datePicker?.setListener(this, 31)
        datePicker?.minDateRange(null as Date?)
        datePicker?.maxDateRange(null as Date?)
        if (minDate != null) datePicker?.minDateRange(minDate.time)
        if (maxDate != null) datePicker?.maxDateRange(maxDate.time)
        // Using the same Calendar for both ends preselects one day, matching single-date mode.
        datePicker?.setRange(startDate, startDate)
        datePicker?.showPicker()
    }

    /**
     * Loads the companies the user may access, selects the first one and starts the branch load
     * for it. An empty list clears the branch list and shows no-record text for company and
     * branch, leaving companyId unchanged. Unlike loadModes, errors while reading the reply are
     * not caught here.
     */
    private fun loadCompanies() {
        alCompany.clear()
        if (hasPermissions()) {
            hideProgress()
            getApiService().getCompanyRights(preferences.userId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<CompanyDataItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<CompanyDataItem>>) {
                        if (response.isSuccess() && response.getData() != null) {
                            for (i in 0 until response.getData()!!.size) {
                                val company = response.getData()!![i]
                                alCompany.add(
                                    SpinnerItem(
                                        company.companyId,
                                        company.companyName
                                    )
                                )
                            }
                            if (alCompany.size > 0) {
                                // The id must parse as an integer; any other value throws
                                // NumberFormatException from toInt.
                                companyId = alCompany[0].spinnerId.toInt()
                                findViewById<ReportDetailTextView>(ViewIds.rdTvCompany).setValueText(
                                    alCompany[0].spinnerText
                                )
                                // Starts the next level of the chain, branches, then vehicles,
                                // before the company dialog is filled.
                                loadBranches()
                                companyDialog?.setItems(alCompany, companyId.toString())
                            } else {
                                alBranch.clear()
                                findViewById<ReportDetailTextView>(ViewIds.rdTvCompany).setValueText(
                                    getString(R.string.no_record_found)
                                )
                                findViewById<ReportDetailTextView>(ViewIds.rdTvBranch).setValueText(
                                    getString(R.string.no_record_found)
                                )
                            }
                        }
                    }
                })
        } else {
            requestPermissions()
        }
    }

    /**
     * Loads the branches of companyId, selects the first one and starts the vehicle load. With no
     * branches both branchId and vehicleId go back to their none values, so validateInput stops at
     * the branch check.
     */
    private fun loadBranches() {
        if (hasPermissions()) {
            // The list is cleared when the request starts; each reply appends its branches to it.
            alBranch.clear()
            hideProgress()
            getApiService().getBranch(
                preferences.userId,
                companyId.toString()
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<BranchItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<BranchItem>>) {
                        if (response.isSuccess() && response.getData() != null) {
                            for (i in 0 until response.getData()!!.size) {
                                val branch = response.getData()!![i]
                                alBranch.add(SpinnerItem(branch.branchId, branch.branchName))
                            }
                            if (alBranch.size > 0) {
                                branchId = alBranch[0].spinnerId.toInt()
                                findViewById<ReportDetailTextView>(ViewIds.rdTvBranch).setValueText(
                                    alBranch[0].spinnerText
                                )
                                branchDialog?.setItems(alBranch, branchId.toString())
                                loadVehicles()
                            } else {
                                branchId = 0
                                vehicleId = "0"
                                findViewById<ReportDetailTextView>(ViewIds.rdTvBranch).setValueText(
                                    getString(R.string.no_record_found)
                                )
                                findViewById<ReportDetailTextView>(ViewIds.rdTvVehicle).setValueText(
                                    getString(R.string.no_record_found)
                                )
                            }
                        }
                    }
                })
        } else {
            requestPermissions()
        }
    }

    /**
     * Builds the screen and picks one of three paths from the intent: a saved entry, a single
     * known vehicle, or the general add flow. Lists and dialogs are created before any load
     * because the load callbacks use them. loadModes and setupDateFields run on every path once
     * the intent is present; setupDateFields shows the dates held at that moment, and later
     * replies refresh the fields they change.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lay_maintenance_detail)
        setupToolbar()
        alCompany = ArrayList()
        alBranch = ArrayList()
        alMaintenanceMode = ArrayList()
        findViewById<CustomToolbar>(ViewIds.toolbar).setNavigationIcon(R.drawable.ic_close_new)
        setupDialogs()
        if (intent != null) {
            // Read first so that updateModeLayout and loadVehicles see the flag on the general
            // path.
            addMaintenance = intent.getBooleanExtra("addMaintenance", false)
            if (intent.getSerializableExtra("maintenanceDetail") != null) {
                item =
                    intent.getSerializableExtra("maintenanceDetail") as MaintenanceDetailItem
                setTitle(item.vehicle)
                populateDetail(item)
            } else if (intent.getStringExtra("vehicleId") != null && intent.getStringExtra("vehicleNumber") != null) {
                // On the single-vehicle path these pickers are hidden, which also turns off their
                // checks in validateInput.
                findViewById<ReportDetailTextView>(ViewIds.rdTvCompany).visibility = View.GONE
                findViewById<ReportDetailTextView>(ViewIds.rdTvBranch).visibility = View.GONE
                findViewById<ReportDetailTextView>(ViewIds.rdTvVehicle).visibility = View.GONE
                vehicleId = intent.getStringExtra("vehicleId")
                loadVehicleStatus()
                setActionBarTitle(intent.getStringExtra("vehicleNumber"))
            } else {
                // Runs before setupDateFields so that the dates zeroed for the chosen form are the
                // values displayed.
                updateModeLayout()
                findViewById<ReportDetailTextView>(ViewIds.rdTvCompany).visibility = View.VISIBLE
                findViewById<ReportDetailTextView>(ViewIds.rdTvBranch).visibility = View.VISIBLE
                findViewById<ReportDetailTextView>(ViewIds.rdTvVehicle).visibility = View.VISIBLE
                findViewById<ReportDetailTextView>(ViewIds.rdTvCompany).applyReadOnlyMode(false, false)
                findViewById<ReportDetailTextView>(ViewIds.rdTvBranch).applyReadOnlyMode(false, false)
                findViewById<ReportDetailTextView>(ViewIds.rdTvVehicle).applyReadOnlyMode(false, false)
                loadCompanies()
            }
            loadModes()
            setupDateFields()
        }
        findViewById<CustomToolbar>(ViewIds.toolbar).setNavigationOnClickListener { finish() }
    }

    /**
     * Delete is shown only if mode is 2 when the menu is built, which is the saved-entry path.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_maintenance_save, menu)
        deleteMenuItem = menu?.findItem(R.id.menu_delete)
        deleteMenuItem?.setVisible((mode == 2))
        return true
    }

    /**
     * Save goes through validation first; delete asks for confirmation and then reuses the save
     * request.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) {
            if (validateInput())
                saveMaintenance()
        } else if (item.itemId == R.id.menu_delete) {
            confirmDelete()
        }
        return true
    }

    /**
     * On confirmation, mode becomes 3 and saveMaintenance sends the same request, so the server
     * receives the current ids and dates with the delete mode.
     */
    private fun confirmDelete() {
        try {
            DialogHelper.showCancelableConfirmDialog(
                this,
                getString(R.string.delete_maintenance),
                getString(R.string.are_you_sure_want_to_log_out),
                getString(R.string.yes),
                getString(R.string.no),
                false,
                object : DialogHelper.DialogCallback {
                    // Declining leaves mode and all fields unchanged.
                    override fun onNegativeClick() {
                    }

                    override fun onPositiveClick() {
                        if (hasPermissions()) {
                            // mode is changed only when permissions are present, so a denied
                            // request leaves the screen in detail mode.
                            mode = 3
                            saveMaintenance()
                        } else
                            requestPermissions()
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Applies the picked day to the Calendar named by pickerTarget and pushes later dates forward
     * when they fall behind. For example, with estimate on the 5th, picking the 10th as
     * maintenance date moves the estimate to the 10th as well.
     */
    override fun onRangeSelected(calFrom: Calendar, calTo: Calendar) {
        when (pickerTarget) {
            0 -> {
                maintenanceDate.time = calFrom.time
                findViewById<ReportDetailTextView>(ViewIds.rdMaintenanceDate).setValueText(
                    DateHelper.formatDate(
                        preferences.dateFormat,
                        maintenanceDate.time
                    )
                )
                // The recovery lower bound follows the maintenance date, so the recovery picker
                // and validateInput use the new value.
                maintenanceDateLimit.time = maintenanceDate.time
                if (estimateRecoveryDate.timeInMillis < maintenanceDate.timeInMillis) {
                    estimateRecoveryDate.time = maintenanceDate.time
                    findViewById<ReportDetailTextView>(ViewIds.rdEstimateRecoveryDate).setValueText(
                        DateHelper.formatDate(
                            preferences.dateFormat,
                            maintenanceDate.time
                        )
                    )
                }
                // Compares with the estimate but copies the maintenance date: with maintenance 10,
                // estimate 12 and recovery 11, recovery becomes 10.
                if (recoveryDate.timeInMillis < estimateRecoveryDate.timeInMillis) {
                    recoveryDate.time = maintenanceDate.time
                    findViewById<ReportDetailTextView>(ViewIds.rdRecoveryDate).setValueText(
                        DateHelper.formatDate(
                            preferences.dateFormat,
                            maintenanceDate.time
                        )
                    )
                }
            }
            1 -> {
                estimateRecoveryDate.time = calFrom.time
                findViewById<ReportDetailTextView>(ViewIds.rdEstimateRecoveryDate).setValueText(
                    DateHelper.formatDate(
                        preferences.dateFormat,
                        estimateRecoveryDate.time
                    )
                )
                // A recovery date earlier than the new estimate is moved up to the estimate.
                if (recoveryDate.timeInMillis < estimateRecoveryDate.timeInMillis) {
                    recoveryDate.time = estimateRecoveryDate.time
                    findViewById<ReportDetailTextView>(ViewIds.rdRecoveryDate).setValueText(
                        DateHelper.formatDate(
                            preferences.dateFormat,
                            estimateRecoveryDate.time
                        )
                    )
                }
            }
            // The recovery date is not compared with the others here; its bounds come from the
            // picker and validateInput.
            2 -> {
                recoveryDate.time = calFrom.time
                findViewById<ReportDetailTextView>(ViewIds.rdRecoveryDate).setValueText(
                    DateHelper.formatDate(
                        preferences.dateFormat,
                        recoveryDate.time
                    )
                )
            }
        }
        // The picker is closed after the choice is applied, so the field already shows the new
        // value.
        datePicker?.dismiss()
    }

    /**
     * Dismissing or cancelling a picker keeps every date as it was.
     */
    override fun onDismissed() {
    }

    override fun onCancelled() {
    }

    /**
     * First back press closes an open picker; otherwise it falls through to the normal back
     * handling, including when no picker was ever opened.
     */
    override fun onBackPressed() {
        if (datePicker != null) {
            if (datePicker!!.isPickerShowing()) {
                datePicker!!.dismiss()
                return
            }
            super.onBackPressed()
            return
        }
        super.onBackPressed()
    }
}
