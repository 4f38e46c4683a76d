// Add or edit an alert rule (name, company, objects, alert type, geofence, limits, receivers, actions); extras alertId, isEditMode; saved with saveAlertData.
package welratec.trakzee.reports.addalert

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.CheckBox
import android.widget.EditText
import app.base.BasePresenter
import app.core.listener.CheckSelectListener
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.componentes.ReportDetailTextView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.trakzee.models.AddAlertSaveBean
import welratec.trakzee.models.AlertGeofenceBean
import welratec.trakzee.models.AlertTypeBean
import welratec.trakzee.models.CompanyDataItem
import welratec.trakzee.models.SpinnerItem
import welratec.trakzee.models.VehicleItems
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.MultiSelectionDialog
import welratec.trakzee.widget.MultiSelectionDialog2
import welratec.trakzee.widget.SaveResultObserver

class AddAlertActivity : GeofenceActivity() {

    private var alertId = ""
    private var isEditMode = false
    private var bean = AddAlertSaveBean()
    private var companyId = ""
    private var vehicleIds = ""
    private var alertTypeId = ""
    private var geofenceId = ""

    private lateinit var companyDialog: MultiSelectionDialog
    private lateinit var alertTypeDialog: MultiSelectionDialog
    private lateinit var geofenceDialog: MultiSelectionDialog
    private lateinit var vehicleDialog: MultiSelectionDialog2

    private fun field(id: Int) = findViewById<EditText>(id)
    private fun value(id: Int) = field(id).text.toString().trim()
    private fun row(id: Int) = findViewById<ReportDetailTextView>(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_alert)
        setupToolbar()
        enableHomeUp()
        alertId = intent.getStringExtra("alertId") ?: ""
        isEditMode = intent.getBooleanExtra("isEditMode", false)
        setActionBarTitle(getString(if (isEditMode) R.string.edit_alert else R.string.add_alert))

        companyDialog = singleDialog(R.id.rdTvCompany, R.string.company) { id ->
            companyId = id
            vehicleIds = ""
            geofenceId = ""
            loadVehicles()
            loadAlertTypes()
        }
        alertTypeDialog = singleDialog(R.id.rdTvAlertType, R.string.alert_type) { id ->
            if (id != alertTypeId) geofenceId = ""
            alertTypeId = id
            loadGeofences()
        }
        geofenceDialog = singleDialog(R.id.rdTvGeofence, R.string.geofence) { id -> geofenceId = id }
        vehicleDialog = MultiSelectionDialog2(this, R.style.FullScreenDialogFilter)
        vehicleDialog.applyToolbarTitle(getString(R.string.`object`))
        vehicleDialog.setIntegration(object : CheckSelectListener {
            override fun onCheckSelected(checkId: String, checkName: String) {
                vehicleIds = vehicleDialog.getSelectedIds()
                row(R.id.rdTvObject).setValueText(checkName)
            }
        })
        row(R.id.rdTvObject).setOnValueTextViewClick {
            if (vehicleDialog.adapter.itemCount > 0) vehicleDialog.show()
        }
        if (isEditMode && alertId.isNotEmpty()) loadAlert() else loadCompanies()
    }

    private fun singleDialog(rowId: Int, titleId: Int, onSelect: (String) -> Unit): MultiSelectionDialog {
        val dialog = MultiSelectionDialog(this, R.style.FullScreenDialogFilter)
        dialog.setTitle(getString(titleId))
        dialog.setIntegration(object : CheckSelectListener {
            override fun onCheckSelected(checkId: String, checkName: String) {
                row(rowId).setValueText(checkName)
                onSelect(checkId)
            }
        })
        row(rowId).setOnValueTextViewClick {
            if ((dialog.getAdapter()?.itemCount ?: 0) > 0) dialog.show()
        }
        return dialog
    }

    private fun fill(dialog: MultiSelectionDialog, rowId: Int, items: ArrayList<SpinnerItem>, selected: String): String {
        val id = if (selected.isEmpty() && items.isNotEmpty()) items[0].spinnerId else selected
        dialog.setItems(items, id)
        items.firstOrNull { it.spinnerId == id }?.let { row(rowId).setValueText(it.spinnerText) }
            ?: row(rowId).setValueText(if (items.isEmpty()) getString(R.string.no_record_found) else "")
        return id
    }

    private fun loadAlert() {
        showProgress()
        getApiService().getEditAlertData(preferences.getUserId(), alertId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<AddAlertSaveBean>>(this) {
                override fun onData(response: ApiResponse<AddAlertSaveBean>) {
                    response.getData()?.let { bean = AddAlertSaveBean(it) }
                    companyId = bean.companyId ?: ""
                    vehicleIds = bean.vehicleId ?: ""
                    alertTypeId = bean.alarmCategoryId ?: ""
                    geofenceId = bean.geofenceId ?: ""
                    field(R.id.etAlertName).setText(bean.alertName)
                    field(R.id.etMinLimit).setText(bean.minLimit)
                    field(R.id.etMaxLimit).setText(bean.maxLimit)
                    field(R.id.etLimitValue).setText(bean.limitValue)
                    field(R.id.etEmail).setText(bean.email)
                    field(R.id.etMobileNo).setText(bean.mobileNo)
                    field(R.id.etAlarmContent).setText(bean.text)
                    row(R.id.rdTvObject).setValueText(bean.vehicleNo)
                    val action = bean.action ?: ""
                    findViewById<CheckBox>(R.id.cbSms).isChecked = action.contains("sms", true)
                    findViewById<CheckBox>(R.id.cbEmail).isChecked = action.contains("email", true)
                    findViewById<CheckBox>(R.id.cbNotification).isChecked = action.contains("notification", true)
                    findViewById<CheckBox>(R.id.cbAlertPerTrip).isChecked = bean.alertPerTrip == "1"
                    loadCompanies()
                }
            })
    }

    private fun loadCompanies() {
        getApiService().getCompany(preferences.getUserId(), "0", "0")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<ArrayList<CompanyDataItem>>>(this) {
                override fun onData(response: ApiResponse<ArrayList<CompanyDataItem>>) {
                    val items = ArrayList<SpinnerItem>()
                    response.getData()?.forEach { items.add(SpinnerItem(it.companyId, it.companyName)) }
                    companyId = fill(companyDialog, R.id.rdTvCompany, items, companyId)
                    if (companyId.isNotEmpty()) {
                        loadVehicles()
                        loadAlertTypes()
                    }
                }
            })
    }

    private fun loadVehicles() {
        getApiService().getVehicleData(preferences.getUserId(), companyId, "0")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<ArrayList<VehicleItems>>>(this) {
                override fun onData(response: ApiResponse<ArrayList<VehicleItems>>) {
                    val items = ArrayList<SpinnerItem>()
                    response.getData()?.forEach { items.add(SpinnerItem(it.vehicleId, it.vehicleNo)) }
                    vehicleDialog.setItems(items, vehicleIds)
                    if (vehicleIds.isNotEmpty()) row(R.id.rdTvObject).setValueText(vehicleDialog.displayText)
                }
            })
    }

    private fun loadAlertTypes() {
        getApiService().getAlertFilterData(preferences.getUserId())
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<ArrayList<AlertTypeBean>>>(this) {
                override fun onData(response: ApiResponse<ArrayList<AlertTypeBean>>) {
                    val items = ArrayList<SpinnerItem>()
                    response.getData()?.forEach { items.add(SpinnerItem(it.alertId.toString(), it.typeName)) }
                    alertTypeId = fill(alertTypeDialog, R.id.rdTvAlertType, items, alertTypeId)
                    if (alertTypeId.isNotEmpty()) loadGeofences()
                }
            })
    }

    private fun loadGeofences() {
        val typeId = alertTypeId.toIntOrNull() ?: return
        getApiService().getAlertGeofenceData(preferences.getUserId(), companyId, typeId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<ArrayList<AlertGeofenceBean>>>(this) {
                override fun onData(response: ApiResponse<ArrayList<AlertGeofenceBean>>) {
                    val items = ArrayList<SpinnerItem>()
                    response.getData()?.forEach { items.add(SpinnerItem(it.geofenceDataId, it.name)) }
                    if (items.isNotEmpty()) geofenceId = fill(geofenceDialog, R.id.rdTvGeofence, items, geofenceId)
                }
            })
    }

    private fun actions(): String {
        val list = ArrayList<String>()
        if (findViewById<CheckBox>(R.id.cbSms).isChecked) list.add("sms")
        if (findViewById<CheckBox>(R.id.cbEmail).isChecked) list.add("email")
        if (findViewById<CheckBox>(R.id.cbNotification).isChecked) list.add("notification")
        return list.joinToString(",")
    }

    private fun save() {
        val name = value(R.id.etAlertName)
        if (name.isEmpty() || companyId.isEmpty() || vehicleIds.isEmpty() || alertTypeId.isEmpty()) {
            showShortToast(getString(R.string.please_fill_all_details))
            return
        }
        showProgress()
        getApiService().saveAlertData(
            if (isEditMode) "update" else "insert", alertId, preferences.getUserId(), companyId,
            bean.branchId ?: "0", vehicleIds, alertTypeId, geofenceId, bean.addressBook ?: "",
            bean.digitalType ?: "", bean.limitType ?: "", value(R.id.etMinLimit), value(R.id.etMaxLimit), actions(),
            value(R.id.etMobileNo), value(R.id.etEmail),
            if (findViewById<CheckBox>(R.id.cbAlertPerTrip).isChecked) "1" else "0",
            value(R.id.etLimitValue), name, preferences.getUserId().toString(), value(R.id.etAlarmContent),
            bean.subCategoryId ?: "", if (isEditMode) "Edit" else "Add", alertId, "2258", "Detail", "",
            bean.soundId ?: ""
        ).also { subscribeResult(it) }
    }

    private fun delete() {
        showProgress()
        getApiService().getAddAlertData("delete", alertId, preferences.getUserId(), "Delete", alertId, "2258", "Detail", "")
            .also { subscribeResult(it) }
    }

    private fun subscribeResult(call: Single<ApiResponse<Any>>) {
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(SaveResultObserver(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save_delete, menu)
        menu.findItem(R.id.menu_delete)?.isVisible = isEditMode
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_save -> save()
            R.id.menu_delete -> delete()
        }
        return super.onOptionsItemSelected(item)
    }
}
