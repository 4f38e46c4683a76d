/*
 * Drives a screen that creates a new tracked object or edits an existing one, chosen by the
 * vehicle_id extra, where 0 or an unparsable value means add. In add mode, loadAdmins starts a
 * chain of server lookups in which each level picks its first entry and loads the next level. The
 * chain runs admin, reseller, then sub-reseller when the admin is an inventory one, then company,
 * branch and sub-accounts, with device types and inventory IMEIs loaded from the reseller or
 * sub-reseller level. In edit mode loadObjectDetails fetches the stored record instead, and
 * populateForm fills the form and locks the hierarchy fields. Every choice is written into
 * objectItem, the single record that validateInput checks and submitObject sends as JSON, and the
 * view model shares it with the profile and sensor fragments. One single-choice dialog serves
 * every picker field, and selectedPickerIndex tells its callback which field to update.
 */
package welratec.trakzee.reports.addobject

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.URLUtil
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BasePresenter
import app.core.listener.CheckSelectListener
import app.network.ApiResponse
import app.viewmodel.AddEditViewModel
import com.trackindia.trackworld.R
import kotlinx.android.synthetic.main.activity_add_object_detail_overview.*
import org.json.JSONArray
import org.json.JSONObject
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.AddEditObjectItem
import welratec.trakzee.models.AdminItem
import welratec.trakzee.models.BranchItem
import welratec.trakzee.models.CompanyDataItem
import welratec.trakzee.models.DeviceTimezoneItem
import welratec.trakzee.models.DeviceTypeItem
import welratec.trakzee.models.InventoryIMEIData
import welratec.trakzee.models.PortSpecificationItem
import welratec.trakzee.models.ResellerItem
import welratec.trakzee.models.SignUpItem
import welratec.trakzee.models.SpinnerItem
import welratec.trakzee.models.StatusOfGPSModel
import welratec.trakzee.models.SubAccountModel
import welratec.trakzee.models.SubResellerItem
import welratec.trakzee.models.UnitItem
import welratec.trakzee.util.DialogHelper
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.MultiSelectDialog
import welratec.trakzee.widget.MultiSelectionDialog
import java.util.ArrayList
import java.util.Hashtable

/**
 * Listens for clicks on the profile, sensors and device activation rows. It is also the
 * scan-button listener of the single-choice dialog, so a QR scan can pick an inventory IMEI.
 */
class AddObjectDetailOverView : GeofenceActivity(), View.OnClickListener,
    MultiSelectionDialog.OnQrCodeScanClickListener {
    /**
     * Stays null until onCreateOptionsMenu runs; loadVideoUrl makes it visible once a non-empty
     * help URL arrives.
     */
    private var helpMenuItem: MenuItem? = null
    /**
     * Filled by loadVideoUrl and opened by the help action only when it is an http or https URL.
     */
    private var helpUrl = ""
    private var saveMenuItem: MenuItem? = null
    /**
     * 0 means add mode; any other value is the id of the object being edited and is sent as
     * vehicle_id in the saved payload.
     */
    private var vehicleId = 0
    /**
     * The record every picker and text field writes into; validateInput checks it and
     * toJsonPayload serializes it. It is replaced as a whole when the edit details arrive or when
     * the view model posts a new item.
     */
    private lateinit var objectItem: AddEditObjectItem
    private lateinit var viewModel: AddEditViewModel
    /**
     * Mirrors the view model's refreshing flag; while it is true, back on a fragment marks the
     * item saved instead of popping the fragment.
     */
    private var isViewModelBusy = false
    /**
     * True when the top fragment is the profile form, so handleBack runs that fragment's date
     * check before popping.
     */
    private var isProfileShown = false
    /**
     * Whether the chosen admin works from inventory. When true, the chain goes through
     * sub-resellers and the inventory IMEI picker can replace the free IMEI field.
     */
    private var isInventoryObject = false
    private var applyMenuItem: MenuItem? = null
    /**
     * Set true by the dialog's scan button and false by the IMEI QR icon. onActivityResult uses it
     * to decide whether a scanned code is matched against the inventory list or checked on the
     * server.
     */
    private var isScanning = false
    /**
     * Picker lists hold SpinnerItem(id, text) pairs; the id is what gets stored in state and the
     * record, and the text is what the field shows.
     */
    private lateinit var adminList: ArrayList<SpinnerItem>
    private lateinit var resellerList: ArrayList<SpinnerItem>
    private lateinit var subResellerList: ArrayList<SpinnerItem>
    private lateinit var companyList: ArrayList<SpinnerItem>
    private lateinit var branchList: ArrayList<SpinnerItem>
    private lateinit var inventoryImeiList: ArrayList<SpinnerItem>
    private lateinit var deviceTimezoneList: ArrayList<SpinnerItem>
    private lateinit var distanceCounterList: ArrayList<SpinnerItem>
    private lateinit var distanceUnitList: ArrayList<SpinnerItem>
    private lateinit var speedDetectionList: ArrayList<SpinnerItem>
    /**
     * Set from the GPS status lookup of the current device model. The device activation row is
     * shown only while this is true and the SIM number is 10 to 19 characters long.
     */
    private var isCommandAvailable = false


    /**
     * The one dialog shared by all single-choice pickers; its callback is routed by
     * selectedPickerIndex.
     */
    private lateinit var singleChoiceDialog: MultiSelectionDialog
    /**
     * Admin records keyed by admin id, kept so that picking an admin in the dialog can read that
     * admin's inventory flag.
     */
    private lateinit var adminItemTable: Hashtable<String, AdminItem>
    private lateinit var deviceTypeList: ArrayList<SpinnerItem>
    /**
     * Raw inventory response, which selectInventoryImei searches to find the device model of a
     * chosen IMEI.
     */
    private lateinit var inventoryImeiData: InventoryIMEIData
    private var adminId: String? = null
    private var resellerId: String? = null
    private var subResellerId: String? = null
    /**
     * Id of the chosen inventory entry, which is that entry's SIM number; "0" means no entry is
     * picked.
     */
    private var inventoryId: String = "0"
    private var companyId: String? = null
    private var branchId: String? = null
    private var deviceModelId: String? = null
    private var timezoneValue: String? = null
    /**
     * Selection returned by the multi-select sub-account dialog; toJsonPayload sends it as
     * sub_user only for new objects.
     */
    private var subAccountId: String = ""
    private var distanceCounterValue: String? = null
    private var unitOfDistanceValue: String? = null
    private var speedDetectionValue: String? = null
    /**
     * True only after the server has accepted the typed or scanned IMEI; validateSubReseller holds
     * back the save for user level 4 until it is set.
     */
    private var isImeiFocused = false
    private lateinit var portSpecifications: ArrayList<PortSpecificationItem>
    /**
     * Picker indexes are 0 admin, 1 reseller, 2 sub-reseller, 3 company, 4 branch, 5 device type,
     * 6 inventory IMEI, 7 timezone, 8 distance counter, 9 unit of distance, 10 speed detection.
     */
    private var selectedPickerIndex = 0
    private lateinit var subAccountDialog: MultiSelectDialog
    /**
     * Fetches the branches of companyId, picks the first and then loads its sub-accounts. An empty
     * answer zeroes the branch in the record, so validateInput stops the save at the branch check.
     */
    private fun loadBranches() {
        // Cleared before the request, so an empty or failed reply never leaves the branches of the
        // previous company in the picker.
        branchList.clear()
        // Every loader here follows this shape: without permissions it only asks for them and
        // loads nothing, so no level below it is loaded on that path.
        if (hasPermissions()) {
            hideProgress()
            val apiCall = getApiService().getBranch(getPreferences().userId, companyId)
            // The request runs on the io scheduler and the callback on the main thread, because
            // the callback writes to views.
            apiCall.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<BranchItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<BranchItem>>) {
                        if (response.isSuccess()) {
                            response.getData()?.let {
                                for (i in 0 until it.size) {
                                    branchList.add(
                                        SpinnerItem(
                                            it[i].branchId,
                                            it[i].branchName
                                        )
                                    )
                                }
                                // Picking the first branch here also writes it into objectItem, so
                                // a new object always has a branch without the user opening the
                                // picker.
                                if (branchList.size > 0) {
                                    branchId = branchList[0].spinnerId
                                    rdTvBranch.valueText = branchList[0].spinnerText

                                    setBranchFromSelection(
                                        branchList[0].spinnerId,
                                        branchList[0].spinnerText
                                    )
                                    // Sub-accounts are loaded only after branchId is set, because
                                    // getSubUser is queried with both companyId and branchId.
                                    loadSubAccounts()
                                } else {
                                    // Clears both the picker id and the record; a branchId of 0 in
                                    // objectItem is what validateInput treats as no branch.
                                    branchId = ""
                                    objectItem.branchId = 0
                                    rdTvBranch.valueText =
                                        getString(R.string.no_record_found)
                                }
                            }
                        }
                    }
                })
        } else {
            requestPermissions()
        }
    }

    /**
     * Lists the companies for the current reseller and sub-reseller. Picking the first one chains
     * into loadBranches, so a company change always refreshes the branches and sub-accounts too.
     */
    private fun loadCompanies() {
        companyList.clear()
        if (hasPermissions()) {
            hideProgress()
            val apiCall = getApiService()
                .getCompany(getPreferences().userId, resellerId, subResellerId)
            apiCall.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<CompanyDataItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<CompanyDataItem>>) {
                        if (response.isSuccess()) {
                            response.getData()?.let {
                                for (i in 0 until it.size) {
                                    companyList.add(
                                        SpinnerItem(
                                            it[i].companyId,
                                            it[i].companyName
                                        )
                                    )
                                }
                                // With at least one company, the first becomes both the picker
                                // value and the record value before branches are requested for it.
                                if (companyList.size > 0) {
                                    companyId = companyList[0].spinnerId
                                    rdTvCompany.valueText = companyList[0].spinnerText

                                    setCompanyFromSelection(
                                        companyList[0].spinnerId,
                                        companyList[0].spinnerText
                                    )
                                    loadBranches()
                                } else {
                                    // With no company, branch state is wiped as well, because
                                    // branches only exist under a company; both record ids become
                                    // 0, so validation stops at the company check.
                                    branchList.clear()
                                    companyId = ""
                                    branchId = ""
                                    objectItem.companyId = 0
                                    objectItem.branchId = 0
                                    rdTvCompany.valueText =
                                        getString(R.string.no_record_found)
                                    rdTvBranch.valueText =
                                        getString(R.string.no_record_found)
                                }
                            }
                        }
                    }
                })
        } else {
            requestPermissions()
        }
    }

    /**
     * Fills the device type picker for the current reseller and sub-reseller; entries with no
     * model name are skipped.
     */
    private fun loadDeviceTypes() {
        deviceTypeList.clear()
        if (hasPermissions()) {
            hideProgress()
            val apiCall = getApiService().getGPSDeviceModel(
                getPreferences().userId, resellerId, subResellerId
            )
            apiCall.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<DeviceTypeItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<DeviceTypeItem>>) {
                        if (response.isSuccess()) {
                            var hasGeneral = false
                            response.getData()?.let {
                                for (i in 0 until it.size) {
                                    it[i].deviceModel?.let { it1 ->
                                        deviceTypeList.add(
                                            SpinnerItem(
                                                it[i].deviceModelId.toString(),
                                                it1
                                            )
                                        )

                                        // A model id of 0 marks the entry that add mode selects by
                                        // default.
                                        if (it[i].deviceModelId.toString()
                                                .equals("0", ignoreCase = true)
                                        ) {
                                            hasGeneral = true
                                        }
                                    }
                                }
                            }
                            // An empty list only changes the label, and deviceModelId keeps its
                            // previous value.
                            if (deviceTypeList.size > 0) {
                                // New objects get a default model here, while edits restore the
                                // model already stored in objectItem.
                                if (vehicleId == 0) {
                                    if (hasGeneral) {
                                        // Set "General" as the default device type
                                        deviceModelId = "0"
                                        rdTvDeviceType.valueText = "General"
                                        setDeviceModelFromSelection("0", "General")

                                    } else {
                                        // Fallback if "General" not found
                                        deviceModelId = deviceTypeList[0].spinnerId
                                        rdTvDeviceType.valueText = deviceTypeList[0].spinnerText
                                        setDeviceModelFromSelection(
                                            deviceTypeList[0].spinnerId,
                                            deviceTypeList[0].spinnerText
                                        )
                                    }
                                    // The default model needs its ports and GPS command status
                                    // loaded, just as a manual pick in the dialog does.
                                    setPortSpecificationsFromApi()
                                    loadGpsStatus(deviceModelId!!)
                                } else {
                                    // In edit mode populateForm loads the GPS status, so only the
                                    // ports are refreshed here.
                                    deviceModelId = objectItem.deviceModelId.toString()
                                    rdTvDeviceType.valueText = objectItem.deviceModel
                                    setDeviceModelFromSelection(
                                        objectItem.deviceModelId.toString(),
                                        objectItem.deviceModel
                                    )
                                    setPortSpecificationsFromApi()
                                }
                            } else {
                                rdTvDeviceType.valueText =
                                    getString(R.string.no_record_found)
                            }
                        }
                    }
                })
        } else {
            requestPermissions()
        }
    }

    /**
     * Loads the timezone list; entries missing either an id or a name are skipped.
     */
    private fun loadDeviceTimezones() {
        deviceTimezoneList.clear()
        if (hasPermissions()) {
            hideProgress()
            val apiCall = getApiService()
                .getTimeZoneData(getPreferences().userId)
            apiCall.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<DeviceTimezoneItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<DeviceTimezoneItem>>) {
                        if (response.isSuccess()) {

                            response.getData()?.let {
                                for (i in 0 until it.size) {
                                    it[i].deviceTimezoneId?.let { it1 ->
                                        it[i].deviceTimezoneName?.let { it2 ->
                                            deviceTimezoneList.add(
                                                SpinnerItem(
                                                    it1,
                                                    it2
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                            if (deviceTimezoneList.size > 0) {
                                // Add mode always starts at id "0" labelled UTC+00:00, whatever
                                // the list contains; edit mode keeps the stored timezone.
                                if (vehicleId == 0) {
                                    timezoneValue = "0"
                                    rdTvDeviceTimezone.valueText = "UTC+00:00"
                                    setTimezoneFromSelection("0", "UTC+00:00")
                                } else {
                                    timezoneValue = objectItem.timezoneValue
                                    rdTvDeviceTimezone.valueText = objectItem.timezoneName
                                    setTimezoneFromSelection(
                                        objectItem.timezoneValue,
                                        objectItem.timezoneName
                                    )
                                }
                            } else {
                                rdTvDeviceTimezone.valueText =
                                    getString(R.string.no_record_found)
                            }
                        }
                    }
                })
        } else {
            requestPermissions()
        }
    }

    /**
     * Looks up the help video URL for this screen; setupViews calls it only when help videos are
     * enabled in the preferences.
     */
    private fun loadVideoUrl() {
        if (hasPermissions()) {

            val apiCall = getApiService().getHelpVideo(
                getPreferences().userId,
                "37".toInt(),
                "2249".toInt(),
                getPreferences().getAppLanguage()
            )
            apiCall.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<com.google.gson.JsonObject>>(this) {
                    override fun onData(response: ApiResponse<com.google.gson.JsonObject>) {
                        if (response.isSuccess()) {
                            response.getData()?.let {
                                // A response without video_url leaves helpUrl unchanged, and an
                                // empty URL leaves the help action's visibility as it was.
                                if (it.has("video_url")) {
                                    helpUrl = it.get("video_url").asString
                                    if (helpUrl != "") helpMenuItem?.isVisible = true
                                }
                            }
                        }
                    }
                })
        } else {
            requestPermissions()
        }
    }

    /**
     * Locks the IMEI field first, so the user can't type over the number the server is about to
     * assign. It stays locked until a model other than 214 is picked in the device type dialog.
     */
    private fun loadImeiNumber() {
        rdEtImeiNumber.setIsEditable(false)

        if (hasPermissions()) {

            val apiCall = getApiService().getMobiGpsImeiNo(
                getPreferences().userId
            )
            apiCall.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<com.google.gson.JsonObject>>(this) {
                    override fun onData(response: ApiResponse<com.google.gson.JsonObject>) {
                        if (response.isSuccess()) {
                            response.getData()?.let {
                                // imei_no is read as a Long, so the field shows the number in
                                // decimal without leading zeros, and objectItem stores the same
                                // value.
                                val imei = it.get("imei_no").asLong
                                rdEtImeiNumber.valueText = imei.toString()
                                objectItem.imeiNumber = imei
                            }
                        }
                    }
                })
        } else {
            requestPermissions()
        }
    }

    /**
     * Edit-mode entry point: replaces objectItem with the server's record, copies its ids into the
     * picker state and then fills the form.
     */
    private fun loadObjectDetails() {
        if (hasPermissions()) {

            val apiCall = getApiService()
                .getObjectDetail(getPreferences().userId, vehicleId)
            apiCall.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<AddEditObjectItem>>(this) {
                    override fun onData(response: ApiResponse<AddEditObjectItem>) {
                        if (response.isSuccess()) {

                            response.getData()?.let { addEditObjectItem ->

                                objectItem = addEditObjectItem

                                // The picker state is copied from the record so that opening a
                                // picker highlights the stored choice.
                                timezoneValue = objectItem.timezoneValue

                                adminId = objectItem.adminId.toString()
                                resellerId = objectItem.resellerId.toString()
                                companyId = objectItem.companyId.toString()

                                // Ports are fetched here for any model except 214; for model 214,
                                // deviceModelId is left as it was.
                                if (objectItem.deviceModelId != 214) {
                                    deviceModelId = objectItem.deviceModelId.toString()
                                    setPortSpecificationsFromApi()
                                }

                                populateForm()
                            }
                        }
                    }
                })
        } else {
            requestPermissions()
        }
    }

    /**
     * Fetches the ports of deviceModelId and stores them both in portSpecifications, which gates
     * the sensors screen, and in the view model.
     */
    private fun setPortSpecificationsFromApi() {
        if (hasPermissions()) {
            hideProgress()

            val apiCall = getApiService()
                .getPortSpecification(getPreferences().userId, deviceModelId)
            apiCall.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<PortSpecificationItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<PortSpecificationItem>>) {
                        if (response.isSuccess()) {
                            response.getData()?.let {
                                portSpecifications = it
                                viewModel.setPortSpecifications(it)
                            }
                        }
                    }
                })
        } else {
            requestPermissions()
        }
    }

    /**
     * Clears the ids below reseller before asking for the resellers of adminId, so stale
     * sub-reseller, company or branch ids do not outlive an admin change.
     */
    private fun loadResellers() {
        resellerList.clear()
        if (hasPermissions()) {

            subResellerId = ""
            companyId = ""
            branchId = ""

            hideProgress()

            val apiCall = getApiService()
                .getResellers(getPreferences().userId, adminId)
            apiCall.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<ResellerItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<ResellerItem>>) {
                        if (response.isSuccess()) {
                            response.getData()?.let {
                                for (i in 0 until it.size) {
                                    it[i].resellerId?.let { it1 ->
                                        it[i].resellerName?.let { it2 ->
                                            resellerList.add(
                                                SpinnerItem(
                                                    it1,
                                                    it2
                                                )
                                            )
                                        }
                                    }
                                }
                                // The first reseller is picked and written to the record, and the
                                // next level is loaded for it.
                                if (resellerList.size > 0) {
                                    resellerId = resellerList[0].spinnerId
                                    rdTvReseller.valueText = resellerList[0].spinnerText

                                    setResellerFromSelection(
                                        resellerList[0].spinnerId,
                                        resellerList[0].spinnerText
                                    )

                                    // Inventory admins go through sub-resellers, which then load
                                    // companies and device types; otherwise the reseller level
                                    // loads those directly.
                                    if (isInventoryObject) {
                                        loadSubResellers()
                                    } else {
                                        loadCompanies()
                                        loadDeviceTypes()
                                    }


                                } else {
                                    // With no reseller nothing below it can exist, so every
                                    // downstream list is emptied and labelled as having no
                                    // records.
                                    subResellerList.clear()
                                    companyList.clear()
                                    branchList.clear()

                                    rdTvReseller.valueText =
                                        getString(R.string.no_record_found)
                                    rdTvSubReseller.valueText =
                                        getString(R.string.no_record_found)
                                    rdTvCompany.valueText =
                                        getString(R.string.no_record_found)
                                    rdTvBranch.valueText =
                                        getString(R.string.no_record_found)
                                }
                            }
                        }
                    }
                })
        } else {
            requestPermissions()
        }
    }

    /**
     * Resets the sub-account choice, then fills the multi-select dialog with the sub-users of the
     * current company and branch.
     */
    private fun loadSubAccounts() {
        subAccountId = ""
        if (hasPermissions()) {
            hideProgress()
            val apiCall = getApiService()
                .getSubUser(
                    companyId, branchId
                )
            apiCall.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<SubAccountModel>>>(this) {
                    // Unlike the other loaders, this one uses the list whether or not the response
                    // reports success, as long as the response carries data.
                    override fun onData(response: ApiResponse<ArrayList<SubAccountModel>>) {

                        val checkItems = ArrayList<SpinnerItem>()
                        response.getData()?.let {
                            for (c in it) {
                                checkItems.add(
                                    SpinnerItem(
                                        c.value.toString(), c.name
                                    )
                                )
                            }
                            // Passing the just-cleared subAccountId gives the dialog an empty
                            // starting selection.
                            subAccountDialog.setItems(
                                checkItems, subAccountId
                            )
                            // A non-empty list leaves the label blank to invite a pick; the field
                            // opens the dialog only when the dialog has items.
                            if (checkItems.isEmpty()) {
                                rdTvSubAccount.valueText =
                                    getString(R.string.no_record_found)
                            } else {
                                rdTvSubAccount.valueText = ""
                            }
                        }
                    }
                })
        } else {
            requestPermissions()
        }
    }

    /**
     * Clears company and branch ids before listing the sub-resellers of the current admin and
     * reseller.
     */
    private fun loadSubResellers() {
        subResellerList.clear()
        if (hasPermissions()) {

            companyId = ""
            branchId = ""

            hideProgress()

            val apiCall = getApiService()
                .getSubReseller(getPreferences().userId, adminId, resellerId)
            apiCall.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object :
                    BasePresenter<ApiResponse<ArrayList<SubResellerItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<SubResellerItem>>) {
                        if (response.isSuccess()) {
                            response.getData()?.let {
                                for (i in 0 until it.size) {
                                    it[i].subResellerId?.let { it1 ->
                                        it[i].subResellerName?.let { it2 ->
                                            subResellerList.add(
                                                SpinnerItem(
                                                    it1, it2
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                            // The first sub-reseller is picked and written to the record;
                            // loadInventoryImeis reads subResellerId, so the id must be set before
                            // the loads below.
                            if (subResellerList.size > 0) {
                                subResellerId = subResellerList[0].spinnerId
                                rdTvSubReseller.valueText = subResellerList[0].spinnerText

                                setSubResellerFromSelection(
                                    subResellerList[0].spinnerId,
                                    subResellerList[0].spinnerText
                                )

                                // User level 4 types or scans the IMEI instead of picking it from
                                // inventory, so the inventory list is not loaded for that level.
                                if (getPreferences().getUserLevel() != 4) loadInventoryImeis()
                                loadCompanies()
                                loadDeviceTypes()
                            } else {
                                companyList.clear()
                                branchList.clear()

                                rdTvSubReseller.valueText =
                                    getString(R.string.no_record_found)
                                rdTvCompany.valueText =
                                    getString(R.string.no_record_found)
                                rdTvBranch.valueText =
                                    getString(R.string.no_record_found)
                            }
                        }
                    }
                })
        } else {
            requestPermissions()
        }
    }

    /**
     * Lists the inventory devices of subResellerId as SpinnerItem(SIM number, IMEI): the picker
     * shows IMEIs and carries each SIM number as the id. subResellerId must be non-null here.
     */
    private fun loadInventoryImeis() {
        inventoryImeiList.clear()
        // Resets the inventory choice, since any earlier pick belonged to another sub-reseller.
        inventoryId = "0"

        if (hasPermissions()) {

            hideProgress()

            val apiCall = getApiService()
                .getSubResellerImeiDevice(subResellerId!!)
            apiCall.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<InventoryIMEIData>>(this) {
                    override fun onData(response: ApiResponse<InventoryIMEIData>) {
                        hideLoading()
                        if (response.isSuccess()) {
                            response.getData()?.let { it ->
                                inventoryImeiData = it
                                for (item in it.imeiNumber) {
                                    // Entries missing either the SIM number or the IMEI are left
                                    // out of the picker.
                                    item.simNumber?.let { it1 ->
                                        item.imeiNumber?.let { it2 ->
                                            inventoryImeiList.add(
                                                SpinnerItem(
                                                    it1,
                                                    it2
                                                )
                                            )
                                        }
                                    }
                                }
                                // The IMEI and SIM fields are cleared so they don't keep showing a
                                // device from another sub-reseller.
                                rdTvInventoryImeiNumber.valueText = getString(R.string.imei_no)
                                rdEtImeiNumber.valueText = ""
                                rdEtSimNumber.valueText = ""
                                rdEtSecondarySimNumber.valueText = ""
                            }
                        }
                    }
                })
        } else {
            requestPermissions()
        }
    }

    /**
     * One request fills three pickers: distance counter, unit of distance and speed detection;
     * each list is cleared first so a repeat call does not duplicate entries.
     */
    private fun loadUnitSettings() {
        distanceCounterList.clear()
        distanceUnitList.clear()
        speedDetectionList.clear()

        if (hasPermissions()) {
            hideProgress()

            val apiCall = getApiService()
                .getUnitData(getPreferences().userId)
            apiCall.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<UnitItem>>(this) {
                    override fun onData(response: ApiResponse<UnitItem>) {
                        if (response.isSuccess()) {
                            response.getData()?.let {

                                for (i in 0 until it.distanceCounterEntity.size) {
                                    distanceCounterList.add(
                                        SpinnerItem(
                                            it.distanceCounterEntity[i].value,
                                            it.distanceCounterEntity[i].name
                                        )
                                    )
                                }

                                for (i in 0 until it.unitOfDistanceEntity.size) {
                                    distanceUnitList.add(
                                        SpinnerItem(
                                            it.unitOfDistanceEntity[i].value,
                                            it.unitOfDistanceEntity[i].name
                                        )
                                    )
                                }

                                for (i in 0 until it.speedDetectionEntity.size) {
                                    speedDetectionList.add(
                                        SpinnerItem(
                                            it.speedDetectionEntity[i].value,
                                            it.speedDetectionEntity[i].name
                                        )
                                    )
                                }
                            }

                            // Each of the three pickers is handled on its own: add mode takes the
                            // first entry, edit mode restores the record's stored value, and an
                            // empty list shows the no-records label.
                            if (distanceCounterList.size > 0) {
                                if (vehicleId == 0) {
                                    distanceCounterValue = distanceCounterList[0].spinnerId
                                    rdTvDistanceCounter.valueText =
                                        distanceCounterList[0].spinnerText

                                    setDistanceCounterFromSelection(
                                        distanceCounterList[0].spinnerId,
                                        distanceCounterList[0].spinnerText
                                    )
                                    // A new object shows the GPS odometer of the fresh record that
                                    // onCreate created.
                                    rdEtOdometer.valueText = objectItem.gpsOdometer.toString()
                                } else {
                                    distanceCounterValue = objectItem.distanceCounterValue
                                    rdTvDistanceCounter.valueText =
                                        objectItem.distanceCounterName
                                    setDistanceCounterFromSelection(
                                        objectItem.distanceCounterValue,
                                        objectItem.distanceCounterName
                                    )

                                    // The field shows the odometer that matches the counter: the
                                    // GPS odometer for latlng and the relative odometer for any
                                    // other value.
                                    if (distanceCounterValue.equals("latlng", ignoreCase = true)) {
                                        rdEtOdometer.valueText =
                                            objectItem.gpsOdometer.toString()
                                    } else {
                                        rdEtOdometer.valueText =
                                            objectItem.relativeOdometer.toString()
                                    }

                                }
                            } else {
                                rdTvDistanceCounter.valueText =
                                    getString(R.string.no_record_found)
                            }

                            if (distanceUnitList.size > 0) {
                                if (vehicleId == 0) {
                                    unitOfDistanceValue = distanceUnitList[0].spinnerId
                                    rdTvUnitOfDistance.valueText = distanceUnitList[0].spinnerText

                                    setUnitOfDistanceFromSelection(
                                        distanceUnitList[0].spinnerId,
                                        distanceUnitList[0].spinnerText
                                    )
                                } else {
                                    unitOfDistanceValue = objectItem.unitOfDistanceValue
                                    rdTvUnitOfDistance.valueText = objectItem.unitOfDistanceName
                                    setUnitOfDistanceFromSelection(
                                        objectItem.unitOfDistanceValue,
                                        objectItem.unitOfDistanceName
                                    )
                                }
                            } else {
                                rdTvUnitOfDistance.valueText =
                                    getString(R.string.no_record_found)
                            }

                            if (speedDetectionList.size > 0) {
                                if (vehicleId == 0) {

                                    speedDetectionValue = speedDetectionList[0].spinnerId
                                    rdTvSpeedDetection.valueText =
                                        speedDetectionList[0].spinnerText
                                    setSpeedDetectionFromSelection(
                                        speedDetectionList[0].spinnerId,
                                        speedDetectionList[0].spinnerText
                                    )
                                } else {
                                    speedDetectionValue = objectItem.speedDetectionValue
                                    rdTvSpeedDetection.valueText =
                                        objectItem.speedDetectionName
                                    setSpeedDetectionFromSelection(
                                        objectItem.speedDetectionValue,
                                        objectItem.speedDetectionName
                                    )
                                }

                            } else {
                                rdTvSpeedDetection.valueText = getString(R.string.no_record_found)
                            }

                        }
                    }
                })
        } else {
            requestPermissions()
        }
    }

    /**
     * Sets up the screen and decides between add and edit mode from the vehicle_id extra.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_object_detail_overview)
        setupToolbar()
        viewProfile.setOnClickListener(this)
        viewSensors.setOnClickListener(this)
        viewDeviceActivation.setOnClickListener(this)

        toolbar.setNavigationIcon(R.drawable.ic_close_new)
        rdEtOdometer.valueEditText?.keyListener = DigitsKeyListener.getInstance("0123456789.")
        // A missing or non-numeric extra falls back to 0, which means add mode; for example "42"
        // edits object 42 and "abc" creates a new object.
        vehicleId = try {
            intent.getStringExtra("vehicle_id")!!.toInt()

        } catch (e: Exception) {
            0
        }
        if (vehicleId == 0) {
            val title = getString(R.string.add_object)
            setActionBarTitle(title)
            // Sub-accounts can be set only when creating an object, and toJsonPayload sends
            // sub_user only in that case too.
            rdTvSubAccount.visibility = View.VISIBLE
        } else {
            val title = getString(R.string.edit_object)
            setActionBarTitle(title)
        }
        // portSpecifications and objectItem must exist before setupViews runs, because the loaders
        // it starts write into them.
        portSpecifications = ArrayList()
        objectItem = AddEditObjectItem()
        setupViews()
        val vm = ViewModelProvider(this).get(AddEditViewModel::class.java)
        viewModel = vm
        // Fragments edit the same record through the view model; whatever they post becomes the
        // activity's objectItem and is what the next save sends.
        viewModel.objectItem.observe(this, Observer<AddEditObjectItem> {
            if (it != null) {
                objectItem = it
            }
        })
        // Tracks the view model's refreshing state for handleBack.
        viewModel.refreshing.observe(this, Observer<Boolean> {
            if (it != null) {
                isViewModelBusy = it
            }
        })

        // The QR icon next to the IMEI field clears isScanning, so the scanned code is checked on
        // the server rather than matched against the inventory list.
        ivQrCode.setOnClickListener {
            isScanning = false
            val qrCodeIntegrator = com.google.zxing.integration.android.IntentIntegrator(this)
            qrCodeIntegrator.setPrompt("Scan a barcode")
            qrCodeIntegrator.setBeepEnabled(true)
            qrCodeIntegrator.setOrientationLocked(true)
            qrCodeIntegrator.setBarcodeImageEnabled(true)
            qrCodeIntegrator.initiateScan()
        }

        // Gaining focus clears the confirmed flag. Losing focus in inventory mode checks a
        // non-empty IMEI with the server, and success sets the flag again.
        rdEtImeiNumber.valueEditText?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                isImeiFocused = false
            } else {
                if (isInventoryObject) {
                    if (rdEtImeiNumber.valueText != null) {

                        if (rdEtImeiNumber.valueText!!.isNotEmpty()) {

                            loadStatusByImei(imei = rdEtImeiNumber.valueText!!)
                        }

                    }
                }
            }
        }
    }

    /**
     * Called by the single-choice dialog's scan button, which is shown only for the inventory IMEI
     * picker; the scanned code is then matched against inventoryImeiList.
     */
    override fun onScanClick() {
        isScanning = true
        val qrCodeIntegrator = com.google.zxing.integration.android.IntentIntegrator(this)
        qrCodeIntegrator.setPrompt("Scan a barcode")
        qrCodeIntegrator.setBeepEnabled(true)
        qrCodeIntegrator.setOrientationLocked(true)
        qrCodeIntegrator.setBarcodeImageEnabled(true)
        qrCodeIntegrator.initiateScan()
    }

    /**
     * Builds the lists and dialogs, hides the hierarchy levels this user does not choose, starts
     * the first loads and wires every picker field to the shared dialog.
     */
    private fun setupViews() {
        rdEtLbsRadius.valueEditText?.imeOptions = EditorInfo.IME_ACTION_DONE;
        // Passing this activity as the scan listener routes the dialog's QR button to onScanClick.
        singleChoiceDialog = MultiSelectionDialog(this, R.style.FullScreenDialogFilter, this)
        adminList = ArrayList()
        adminItemTable = Hashtable()

        resellerList = ArrayList()
        subResellerList = ArrayList()

        companyList = ArrayList()
        branchList = ArrayList()

        deviceTypeList = ArrayList()
        inventoryImeiList = ArrayList()

        deviceTimezoneList = ArrayList()

        distanceCounterList = ArrayList()
        distanceUnitList = ArrayList()
        speedDetectionList = ArrayList()

        inventoryImeiData = InventoryIMEIData()

        // Assigned here, before the loads below start, because setPortSpecificationsFromApi hands
        // its result to the view model; ViewModelProvider returns the same instance that onCreate
        // fetches again.
        viewModel = ViewModelProvider(this).get(AddEditViewModel::class.java)
        // Each listed level hides more of the hierarchy: level 2 hides admin, 3 also hides
        // reseller, 5 also hides sub-reseller and 4 also hides company. Other levels see every
        // field.
        when (getPreferences().getUserLevel()) {
            2 -> {
                rdTvAdmin.visibility = View.GONE
            }

            3 -> {
                rdTvAdmin.visibility = View.GONE
                rdTvReseller.visibility = View.GONE
            }

            5 -> {
                rdTvAdmin.visibility = View.GONE
                rdTvReseller.visibility = View.GONE
                rdTvSubReseller.visibility = View.GONE
            }

            4 -> {
                rdTvAdmin.visibility = View.GONE
                rdTvReseller.visibility = View.GONE
                rdTvSubReseller.visibility = View.GONE
                rdTvCompany.visibility = View.GONE
            }
        }
        // Add mode starts the admin chain; edit mode loads the stored record instead, so the
        // hierarchy lists stay empty.
        if (vehicleId == 0) {
            loadAdmins()
        } else {
            loadObjectDetails()
        }

        // Timezones and unit settings load in both modes; in edit mode they take their current
        // values from objectItem.
        loadDeviceTimezones()
        loadUnitSettings()
        if (getPreferences().isHelpVideo()) {
            loadVideoUrl()
        }

        // Each picker field records its index in selectedPickerIndex before showing the shared
        // dialog, and only the inventory IMEI picker shows the QR button.
        rdTvAdmin.onValueTextViewClick = {
            singleChoiceDialog.setQrCodeButtonVisible(false)
            selectedPickerIndex = 0
            showSingleChoiceDialog(
                adminList,
                adminId,
                getString(R.string.admin)
            )
        }

        rdTvReseller.onValueTextViewClick = {
            singleChoiceDialog.setQrCodeButtonVisible(false)
            selectedPickerIndex = 1
            showSingleChoiceDialog(
                resellerList,
                resellerId,
                getString(R.string.reseller)
            )
        }

        rdTvSubReseller.onValueTextViewClick = {
            singleChoiceDialog.setQrCodeButtonVisible(false)
            selectedPickerIndex = 2
            showSingleChoiceDialog(
                subResellerList,
                subResellerId,
                getString(R.string.sub_reseller)
            )
        }

        rdTvInventoryImeiNumber.onValueTextViewClick = {
            singleChoiceDialog.setQrCodeButtonVisible(true)
            selectedPickerIndex = 6
            showSingleChoiceDialog(
                inventoryImeiList,
                inventoryId,
                getString(R.string.imei_no)
            )
        }

        rdTvCompany.onValueTextViewClick = {
            singleChoiceDialog.setQrCodeButtonVisible(false)
            selectedPickerIndex = 3
            showSingleChoiceDialog(
                companyList,
                companyId,
                getString(R.string.company)
            )
        }

        rdTvBranch.onValueTextViewClick = {
            singleChoiceDialog.setQrCodeButtonVisible(false)
            selectedPickerIndex = 4
            showSingleChoiceDialog(
                branchList,
                branchId,
                getString(R.string.branch)
            )
        }

        rdTvDeviceType.onValueTextViewClick = {
            singleChoiceDialog.setQrCodeButtonVisible(false)
            selectedPickerIndex = 5
            showSingleChoiceDialog(
                deviceTypeList,
                deviceModelId,
                getString(R.string.device_type)
            )
        }

        rdTvDeviceTimezone.onValueTextViewClick = {
            singleChoiceDialog.setQrCodeButtonVisible(false)
            selectedPickerIndex = 7
            showSingleChoiceDialog(
                deviceTimezoneList,
                timezoneValue,
                getString(R.string.device_time_zone)
            )
        }

        rdTvDistanceCounter.onValueTextViewClick = {
            singleChoiceDialog.setQrCodeButtonVisible(false)
            selectedPickerIndex = 8
            showSingleChoiceDialog(
                distanceCounterList,
                distanceCounterValue,
                getString(R.string.distance_counter)
            )
        }

        rdTvUnitOfDistance.onValueTextViewClick = {
            singleChoiceDialog.setQrCodeButtonVisible(false)
            selectedPickerIndex = 9
            showSingleChoiceDialog(
                distanceUnitList,
                unitOfDistanceValue,
                getString(R.string.unit_of_distance)
            )
        }

        rdTvSpeedDetection.onValueTextViewClick = {
            singleChoiceDialog.setQrCodeButtonVisible(false)
            selectedPickerIndex = 10
            showSingleChoiceDialog(
                speedDetectionList,
                speedDetectionValue,
                getString(R.string.speed_detection)
            )
        }


        // A separate multi-select dialog used only for sub-accounts.
        subAccountDialog = MultiSelectDialog(
            this, R.style.FullScreenDialogFilter, true
        )

        // The id string the dialog returns is stored both in subAccountId and in the record.
        subAccountDialog.setIntegration(object : CheckSelectListener {
            override fun onCheckSelected(checkId: String, checkName: String) {
                subAccountId = checkId
                rdTvSubAccount.valueText = checkName
                setSubAccountId(subAccountId)
            }
        })

        subAccountDialog.applyToolbarTitle(getString(R.string.sub_account))

        // Opens only when the dialog already has items, and re-applies subAccountId as the
        // selection before showing.
        rdTvSubAccount.onValueTextViewClick = {
            if (subAccountDialog.adapter?.displayItems!!.size > 0) {
                subAccountDialog.adapter?.setSelectedIdsOrAll(subAccountId)
                subAccountDialog.show()
            }
        }
        // selectedPickerIndex tells which field the dialog was opened for
        singleChoiceDialog.setIntegration(object : CheckSelectListener {
            // Index 0 to 3 changes reload every level below only when the id really changes;
            // picking the same entry just rewrites its label.
            override fun onCheckSelected(checkId: String, checkName: String) {
                when (selectedPickerIndex) {
                    0 -> {
                        // A new admin updates the inventory flag and the visible fields, then
                        // reloads everything beneath it.
                        if (!adminId.equals(checkId, ignoreCase = true)) {
                            adminId = checkId
                            setAdminFromSelection(
                                adminId!!,
                                checkName
                            )
                            // An id missing from the table keeps the previous inventory flag.
                            if (adminItemTable.containsKey(checkId)) {
                                isInventoryObject = adminItemTable[checkId]!!.isInventory
                            }
                            updateInventoryVisibility()
                            loadResellers()
                        }
                        rdTvAdmin.valueText = checkName
                    }

                    1 -> {
                        // A new reseller follows the same split as loadResellers: inventory admins
                        // go through sub-resellers, others load companies and device types
                        // directly.
                        if (!resellerId.equals(checkId, ignoreCase = true)) {
                            resellerId = checkId
                            setResellerFromSelection(
                                resellerId!!,
                                checkName
                            )
                            if (isInventoryObject) {
                                loadSubResellers()
                            } else {
                                loadCompanies()
                                loadDeviceTypes()
                            }
                        }
                        rdTvReseller.valueText = checkName
                    }

                    2 -> {
                        // A new sub-reseller reloads its inventory list (except for user level 4),
                        // its companies and its device types.
                        if (!subResellerId.equals(checkId, ignoreCase = true)) {
                            subResellerId = checkId
                            setSubResellerFromSelection(
                                subResellerId!!,
                                checkName
                            )
                            if (getPreferences().getUserLevel() != 4) loadInventoryImeis()
                            loadCompanies()
                            loadDeviceTypes()
                        }
                        rdTvSubReseller.valueText = checkName
                    }

                    3 -> {
                        // A new company reloads branches, which in turn reloads sub-accounts.
                        if (!companyId.equals(checkId, ignoreCase = true)) {
                            companyId = checkId
                            setCompanyFromSelection(
                                companyId!!,
                                checkName
                            )
                            loadBranches()
                        }
                        rdTvCompany.valueText = checkName
                    }

                    // The branch case has no change check, so re-picking the same branch still
                    // reloads its sub-accounts and clears the sub-account choice.
                    4 -> {
                        branchId = checkId
                        setBranchFromSelection(
                            branchId!!,
                            checkName
                        )
                        rdTvBranch.valueText = checkName
                        loadSubAccounts()
                    }

                    // Only a different model triggers the IMEI, port and GPS status work below.
                    5 -> {
                        if (!deviceModelId.equals(
                                checkId,
                                ignoreCase = true
                            )
                        ) {
                            deviceModelId = checkId
                            setDeviceModelFromSelection(
                                deviceModelId!!,
                                checkName
                            )

                            // Device model 214 gets its IMEI from the server
                            if (deviceModelId.equals("214", ignoreCase = true)) {
                                loadImeiNumber()
                            } else {
                                // Any model except 214 lets the user type the IMEI again and needs
                                // its own port list.
                                rdEtImeiNumber.setIsEditable(true)

                                setPortSpecificationsFromApi()
                            }
                            // The GPS command status is refreshed for every newly picked model,
                            // 214 included.
                            loadGpsStatus(deviceModelId!!)

                        }

                        rdTvDeviceType.valueText = checkName

                    }

                    6 -> {
                        // selectInventoryImei sets inventoryId again from the matched entry, and
                        // it closes the dialog only when a match is found.
                        inventoryId = checkId
                        selectInventoryImei(checkName)
                    }

                    7 -> {
                        // Timezone ids are stored as strings without parsing, unlike the numeric
                        // ids of the hierarchy levels.
                        timezoneValue = checkId

                        setTimezoneFromSelection(
                            timezoneValue!!,
                            checkName
                        )
                        rdTvDeviceTimezone.valueText = checkName
                    }

                    8 -> {
                        distanceCounterValue = checkId
                        setDistanceCounterFromSelection(
                            distanceCounterValue!!,
                            checkName
                        )
                        rdTvDistanceCounter.valueText = checkName

                        // Switching the counter saves the typed value into the odometer being
                        // left, then shows the other one. For example, with 120.5 typed and a GPS
                        // odometer of 300, picking latlng stores 120.5 as relative and shows
                        // 300.0.
                        if (checkId.equals("latlng", true)) {
                            val text = rdEtOdometer.valueText
                            if (!text.isNullOrEmpty()) {
                                with(objectItem) { relativeOdometer = text.toDouble() }
                            }
                            rdEtOdometer.valueText = objectItem.gpsOdometer.toString()
                        } else if (checkId.equals("odometer", true)) {
                            val text = rdEtOdometer.valueText
                            if (!text.isNullOrEmpty()) {
                                with(objectItem) { gpsOdometer = text.toDouble() }
                            }
                            rdEtOdometer.valueText = objectItem.relativeOdometer.toString()
                        }
                    }

                    9 -> {
                        unitOfDistanceValue = checkId
                        setUnitOfDistanceFromSelection(
                            unitOfDistanceValue!!,
                            checkName
                        )
                        rdTvUnitOfDistance.valueText = checkName

                    }

                    10 -> {
                        speedDetectionValue = checkId
                        setSpeedDetectionFromSelection(
                            checkId, checkName
                        )
                        rdTvSpeedDetection.valueText = checkName
                    }
                }
            }
        })

        // Only onTextChanged acts, so the activation row follows the SIM field as the user types.
        rdEtSimNumber.valueEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // While the model supports commands, a SIM of 10 to 19 characters shows the
                // activation row; for example 12 digits shows it and 9 hides it. When commands are
                // unsupported, the row stays as loadGpsStatus left it.
                if (isCommandAvailable) {
                    if (s!!.length > 9 && s.length < 20) {
                        groupDeviceActivation.visibility = View.VISIBLE
                    } else {
                        groupDeviceActivation.visibility = View.GONE
                    }
                }
            }
        })

    }

    /**
     * Switches the IMEI entry between the inventory picker and the free field according to the
     * inventory flag and the user level.
     */
    private fun updateInventoryVisibility() {
        if (isInventoryObject) {

            when (getPreferences().getUserLevel()) {

                // Level 5 picks the IMEI from inventory and does not see the sub-reseller field.
                5 -> {
                    rdTvInventoryImeiNumber.visibility = View.VISIBLE
                    rdEtImeiNumber.visibility = View.GONE
                    ivQrCode.visibility = View.GONE
                    rdTvSubReseller.visibility = View.GONE
                }

                // Level 4 types or scans the IMEI itself, so the free field and QR icon are shown
                // and the inventory picker is hidden.
                4 -> {

                    rdTvInventoryImeiNumber.visibility = View.GONE
                    rdEtImeiNumber.visibility = View.VISIBLE
                    ivQrCode.visibility = View.VISIBLE
                    rdTvSubReseller.visibility = View.GONE
                }

                else -> {

                    // All other levels pick from inventory and also choose the sub-reseller.
                    rdTvInventoryImeiNumber.visibility = View.VISIBLE
                    rdEtImeiNumber.visibility = View.GONE
                    ivQrCode.visibility = View.GONE
                    rdTvSubReseller.visibility = View.VISIBLE
                }
            }

            // In inventory mode the device type is locked, since selectInventoryImei and
            // loadStatusByImei set it from the chosen device.
            rdTvDeviceType.applyReadOnlyMode(true, true)
            // The sub-reseller label is reset here; loadSubResellers overwrites it once a
            // sub-reseller is found.
            rdTvSubReseller.valueText = getString(R.string.no_record_found)
        } else {
            // Without inventory, the IMEI is typed freely and no sub-reseller or QR entry is
            // offered.
            rdTvSubReseller.visibility = View.GONE
            rdTvInventoryImeiNumber.visibility = View.GONE
            rdEtImeiNumber.visibility = View.VISIBLE

            rdTvSubReseller.valueText = getString(R.string.no_record_found)

            ivQrCode.visibility = View.GONE
        }
    }

    /**
     * Final gate before saving: inventory objects need a sub-reseller, and a new level 4 object
     * needs a server-confirmed IMEI.
     */
    private fun validateSubReseller() {
        if (isInventoryObject) {
            if (objectItem.subResellerId == 0) {
                showShortToast(getString(R.string.add_object_sub_reseller_validation))
            } else {
                // Focusing and then clearing focus fires the IMEI focus listener's loss branch,
                // which sends the IMEI to the server; the save is not submitted on this press.
                if (vehicleId == 0 && getPreferences().getUserLevel() == 4 && !isImeiFocused) {
                    rdEtImeiNumber.valueEditText?.requestFocus()
                    rdEtImeiNumber.valueEditText?.clearFocus()
                } else {
                    submitObject()
                }
            }
        } else {
            submitObject()
        }
    }

    /**
     * Fills every field from the loaded record, sets the inventory layout and locks the fields an
     * edit may not change.
     */
    private fun populateForm() {
        rdTvAdmin.valueText = objectItem.adminName
        rdTvReseller.valueText = objectItem.resellerName
        // For stored inventory objects the IMEI is shown read-only in the inventory picker, and
        // levels 4 and 5 do not see the sub-reseller.
        if (objectItem.isInventory) {
            when (getPreferences().getUserLevel()) {
                4, 5 -> rdTvSubReseller.visibility = View.GONE
                else -> rdTvSubReseller.visibility = View.VISIBLE
            }
            rdTvInventoryImeiNumber.visibility = View.VISIBLE
            rdTvInventoryImeiNumber.applyReadOnlyMode(true, true)
            rdEtImeiNumber.visibility = View.GONE
        } else {
            rdTvSubReseller.visibility = View.GONE
            rdTvInventoryImeiNumber.visibility = View.GONE
            rdEtImeiNumber.visibility = View.VISIBLE
        }
        rdTvSubReseller.valueText = objectItem.subResellerName
        ivQrCode.visibility = View.GONE

        rdTvCompany.valueText = objectItem.companyName
        rdTvBranch.valueText = objectItem.branchName
        rdEtName.valueText = objectItem.name
        rdTvDeviceType.valueText = objectItem.deviceModel
        rdEtImeiNumber.valueText = objectItem.imeiNumber.toString()
        rdTvInventoryImeiNumber.valueText = objectItem.imeiNumber.toString()
        rdEtSimNumber.valueText = objectItem.simNumber
        rdEtSecondarySimNumber.valueText = objectItem.secondarySimNumber
        rdTvDeviceTimezone.valueText = objectItem.timezoneName
        rdTvDistanceCounter.valueText = objectItem.distanceCounterName
        rdTvUnitOfDistance.valueText = objectItem.unitOfDistanceName
        rdTvSpeedDetection.valueText = objectItem.speedDetectionName
        rdEtLbsRadius.valueText = objectItem.lbsDetectionRadius.toString()
        // The field shows the odometer that matches the stored counter; any other counter value
        // leaves the field untouched.
        if (objectItem.distanceCounterValue.equals("latlng", true)) {
            rdEtOdometer.valueText = objectItem.gpsOdometer.toString()
        } else if (objectItem.distanceCounterValue.equals("odometer", true)) {
            rdEtOdometer.valueText = objectItem.relativeOdometer.toString()
        }
        // An edit may not change the hierarchy, the device type or the IMEI; names, SIM numbers,
        // units and the like stay editable.
        rdTvAdmin.applyReadOnlyMode(true, true)
        rdTvReseller.applyReadOnlyMode(true, true)
        rdTvSubReseller.applyReadOnlyMode(true, true)
        rdTvCompany.applyReadOnlyMode(true, true)
        rdTvBranch.applyReadOnlyMode(true, true)
        rdTvDeviceType.applyReadOnlyMode(true, true)
        rdEtImeiNumber.setIsEditable(false)

        // The GPS status is loaded from the record's model, so the activation row can show for an
        // existing object.
        loadGpsStatus(objectItem.deviceModelId.toString())
    }

    /**
     * Back first closes an open fragment; with no fragment open it leaves the screen, asking for
     * confirmation only when editing.
     */
    private fun handleBack() {
        if (supportFragmentManager.backStackEntryCount == 0) {
            toolbar.setNavigationIcon(R.drawable.ic_close_new)
            if(vehicleId!=0) {
                DialogHelper.showCancelableConfirmDialog(
                    this,
                    getString(R.string.discard_changes),
                    getString(R.string.add_object_discard_changes_label),
                    getString(R.string.yes),
                    getString(R.string.no),
                    true,
                    object : DialogHelper.DialogCallback {
                        override fun onNegativeClick() {
                            //do nothing
                        }

                        override fun onPositiveClick() {
                            finish()
                        }
                    })
            } else {
                finish()
            }
        } else {
            // While the view model is refreshing, back marks the item saved and ends editing
            // instead of popping the fragment.
            if (isViewModelBusy) {
                viewModel.setSaved(true)
                viewModel.editing = false
            } else {
                val title: String
                if (isProfileShown) {
                    val fragment =
                        supportFragmentManager.findFragmentByTag(getString(R.string.profile)) as AddEditObjectFragment
                    // The profile fragment can veto leaving: when validateDates returns true the
                    // back press is ignored and the fragment stays.
                    if (fragment.validateDates()) {
                        return
                    }
                    toolbar.setNavigationIcon(R.drawable.ic_close_new)
                    title =
                        if (vehicleId == 0) getString(R.string.add_object) else getString(R.string.edit_object)
                } else {
                    toolbar.setNavigationIcon(R.drawable.ic_close_new)
                    title =
                        if (vehicleId == 0) getString(R.string.add_object) else getString(R.string.edit_object)
                }
                setActionBarTitle(title)
                // Popping returns to the overview, whose title and close icon were restored just
                // above.
                supportFragmentManager.popBackStack()
            }
        }
    }

    /**
     * Serializes the record into the JSON string the add/edit endpoint takes; vehicle_id comes
     * from the activity, so it is 0 for new objects.
     */
    private fun toJsonPayload(item: AddEditObjectItem): String {
        val jsonObject = JSONObject().apply {
            put("vehicle_id", vehicleId)
            put("admin_id", item.adminId)
            put("admin_name", item.adminName)
            put("reseller_id", item.resellerId)
            put("reseller_name", item.resellerName)
            put("company_id", item.companyId)
            put("company_name", item.companyName)
            put("branch_id", item.branchId)
            put("branch_name", item.branchName)
            put("name", item.name)
            put("device_model_id", item.deviceModelId)
            put("device_model", item.deviceModel)
            put("imei_no", item.imeiNumber)
            put("sim_number", item.simNumber)
            put("secondary_sim_number", item.secondarySimNumber)
            put("device_sim_card_id", item.deviceSimCardId)
            put("device_secondary_sim_card_id", item.deviceSecondarySimCardId)
            put("timezone_name", item.timezoneName)
            put("timezone_value", item.timezoneValue)
            put("distance_counter_name", item.distanceCounterName)
            put("distance_counter_value", item.distanceCounterValue)
            put("unit_of_distance_name", item.unitOfDistanceName)
            put("unit_of_distance_value", item.unitOfDistanceValue)
            put("speed_detection_name", item.speedDetectionName)
            put("speed_detection_value", item.speedDetectionValue)
            put("gps_odometer", item.gpsOdometer)
            put("relative_odometer", item.relativeOdometer)
            put("lbs_detection_radius", item.lbsDetectionRadius)
            put("plate_number", item.plateNumber)
            put("vehicle_model_id", item.vehicleModelId)
            put("object_type", item.objectType)
            put("manufacture_date", item.manufactureDate)
            put("purchase_date", item.purchaseDate)
            put("installation_date", item.installationDate)
            put("mileage_based_on_distance", item.mileageBasedOnDistance)
            put("mileage_based_on_duration", item.mileageBasedOnDuration)
            put("registration_number", item.registrationNumber)
            put("vin_no", item.vinNo)
            put("engine_no", item.engineNo)
            if (vehicleId == 0) put("sub_user", item.subAccountId)
            // port specification array
            put(
                "port_specification",
                JSONArray().apply {
                    // Each port specification becomes one JSON object; an empty list gives an
                    // empty array.
                    item.alPortSpecification.forEach { spec ->
                        put(JSONObject().apply {
                            put(
                                "device_port_specification_id",
                                spec.devicePortSpecificationId
                            )
                            put("property_name", spec.propertyName)
                            put("property_category", spec.propertyCategory)
                            put("model_port_specification_id", spec.modelPortSpecificationId)
                            put("port_allocation_id", spec.portAllocationId)
                            put("port_name", spec.portName)
                            put("is_checked", spec.isChecked)
                        })
                    }
                }
            )
        }

        val toString = jsonObject.toString()

        return toString
    }

    /**
     * Shows the shared picker with the given list and current id. A null id means the dialog does
     * not open, for example the device type field while deviceModelId is still null.
     */
    private fun showSingleChoiceDialog(
        items: ArrayList<SpinnerItem>,
        selectedId: String?,
        title: String
    ) {
        singleChoiceDialog.setTitle(title)
        selectedId?.let {
            singleChoiceDialog.setItems(
                items, it
            )
            singleChoiceDialog.show()
        }
    }

    /**
     * These setters copy a picker choice into objectItem. Those that take ids parse them with
     * toInt, so an id must be a decimal integer string, otherwise NumberFormatException is thrown.
     */
    private fun setAdminFromSelection(id: String, text: String) {
        objectItem.adminId = id.toInt()
        objectItem.adminName = text
    }

    private fun setBranchFromSelection(id: String, text: String) {
        objectItem.branchId = id.toInt()
        objectItem.branchName = text
    }

    private fun setCompanyFromSelection(id: String, text: String) {
        objectItem.companyId = id.toInt()
        objectItem.companyName = text
    }

    /**
     * Timezone, distance counter, unit and speed values are stored as given, without parsing.
     */
    private fun setTimezoneFromSelection(timezoneValue: String, text: String) {
        objectItem.timezoneValue = timezoneValue
        objectItem.timezoneName = text
    }

    private fun setDeviceModelFromSelection(id: String, text: String) {
        objectItem.deviceModelId = id.toInt()
        objectItem.deviceModel = text
    }

    private fun setDistanceCounterFromSelection(value: String, text: String) {
        objectItem.distanceCounterValue = value
        objectItem.distanceCounterName = text
    }

    private fun setUnitOfDistanceFromSelection(value: String, text: String) {
        objectItem.unitOfDistanceValue = value
        objectItem.unitOfDistanceName = text
    }

    private fun setSpeedDetectionFromSelection(value: String, text: String) {
        objectItem.speedDetectionValue = value
        objectItem.speedDetectionName = text
    }

    private fun setResellerFromSelection(id: String, text: String) {
        objectItem.resellerId = id.toInt()
        objectItem.resellerName = text
    }

    private fun setSubAccountId(id: String) {
        objectItem.subAccountId = id
    }

    private fun setSubResellerFromSelection(id: String, text: String) {
        objectItem.subResellerId = id.toInt()
        objectItem.subResellerName = text
    }

    /**
     * Asks whether the device model supports commands and shows or hides the activation row to
     * match. The row is hidden first, so it never stays visible for a previous model.
     */
    private fun loadGpsStatus(id: String) {
        if (hasPermissions()) {
            groupDeviceActivation.visibility = View.GONE
            hideProgress()
            val apiCall = getApiService()
                .getStatusOfGpsModelCommand(id)
            apiCall.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.Observer<ApiResponse<StatusOfGPSModel>> {
                    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {

                    }

                    override fun onNext(response: ApiResponse<StatusOfGPSModel>) {
                        hideLoading()
                        if (response.isSuccess()) {
                            response.getData()?.let {
                                isCommandAvailable = it.isCommandAvailable

                                // Uses the same 10 to 19 character SIM rule as the SIM text
                                // watcher.
                                if (isCommandAvailable && rdEtSimNumber.valueText != null) {
                                    if (rdEtSimNumber.valueText?.length!! in 10..19) {
                                        groupDeviceActivation.visibility = View.VISIBLE
                                    } else {
                                        groupDeviceActivation.visibility = View.GONE
                                    }
                                }
                            }
                        } else {
                            // A failed response can still update the command flag when it carries
                            // data, but the activation row stays hidden.
                            response.getData()?.let {
                                isCommandAvailable = it.isCommandAvailable
                            }
                        }
                    }

                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                        hideLoading()
                        showServerError()
                    }
                })
        } else {
            requestPermissions()
        }
    }

    /**
     * Matches an IMEI, picked or scanned, case-insensitively against the inventory list. On a
     * match it fills the IMEI and SIM fields, switches the device model when needed and closes the
     * picker.
     */
    private fun selectInventoryImei(imeiNumber: String) {
        var isExisting = false
        var existingItem: SpinnerItem? = null
        for (item in inventoryImeiList) {
            if (item.spinnerText.equals(imeiNumber, true)) {
                isExisting = true
                existingItem = item
                break
            }
        }
        var inventoryItem: InventoryIMEIData.InventoryIMEIItem? = null

        // The raw inventory data is searched separately, because only it carries the device model
        // of each IMEI.
        for (item in inventoryImeiData.imeiNumber) {
            if (item.imeiNumber.equals(imeiNumber, true)) {
                inventoryItem = item
                break
            }
        }

        if (isExisting) {
            inventoryId = existingItem!!.spinnerId
            rdEtImeiNumber.valueText = existingItem.spinnerText
            rdTvInventoryImeiNumber.valueText = existingItem.spinnerText
            // The SIM field gets the entry's id, which loadInventoryImeis set to the SIM number.
            rdEtSimNumber.valueText = existingItem.spinnerId
            // The model-dependent loads run only when the inventory device's model differs from
            // the current one.
            if (!deviceModelId.equals(inventoryItem?.deviceModelId.toString(), true)) {
                deviceModelId = inventoryItem?.deviceModelId.toString()
                setDeviceModelFromSelection(
                    inventoryItem?.deviceModelId.toString(),
                    inventoryItem?.deviceModelName!!
                )

                if (deviceModelId.equals("214", ignoreCase = true)) {
                    loadImeiNumber()
                } else {
                    setPortSpecificationsFromApi()
                }

                loadGpsStatus(deviceModelId!!)
            }

            rdTvDeviceType.valueText =
                inventoryItem?.deviceModelName!!

            // The picker closes only on a match; otherwise it stays open behind the toast.
            singleChoiceDialog.dismiss()
        } else {
            showShortToast(getString(R.string.no_imei_number_found))
        }
    }

    private fun openUrl(url: String) {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(browserIntent)
    }

    /**
     * Opens the profile or sensor editor as a fragment on the back stack, or starts device
     * activation for the current SIM and hierarchy.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            // The fragment is tagged with the profile string, which handleBack uses to find it
            // again.
            R.id.viewProfile -> {
                isProfileShown = true
                var title = getString(R.string.profile)
                setActionBarTitle(title)
                toolbar.setNavigationIcon(R.drawable.ic_back)
                supportFragmentManager.beginTransaction().run {
                    setCustomAnimations(
                        R.anim.slide_from_right,
                        R.anim.slide_from_left
                    )
                    replace(
                        R.id.fragment,
                        AddEditObjectFragment(),
                        getString(R.string.profile)
                    )
                    addToBackStack(null)
                    commit()
                }
                // The record is shared with the view model so that the fragment edits the same
                // object the activity will save.
                viewModel.setObjectItem(objectItem)
            }

            R.id.viewSensors -> {
                // Sensors open only after a port list has loaded for the current model; otherwise
                // a toast is shown and nothing changes.
                if (portSpecifications.size > 0) {
                    isProfileShown = false
                    val title = getString(R.string.sensors)
                    setActionBarTitle(title)
                    toolbar.setNavigationIcon(R.drawable.ic_back)
                    supportFragmentManager.beginTransaction().run {
                        setCustomAnimations(
                            R.anim.slide_from_right,
                            R.anim.slide_from_left
                        )
                        replace(
                            R.id.fragment,
                            PortSpecificationFragment()
                        )
                        addToBackStack(null)
                        commit()
                    }
                } else {
                    showShortToast(getString(R.string.no_port_found))
                    return
                }
                viewModel.setObjectItem(objectItem)
            }

            // Device activation receives the SIM number and the current admin, reseller, company
            // and model ids as extras.
            R.id.viewDeviceActivation -> {
                val intent = Intent(this, DeviceActivationActivity::class.java)
                intent.putExtra("simNumber", rdEtSimNumber.valueText)
                intent.putExtra("adminId", adminId!!)
                intent.putExtra("resellerId", resellerId!!)
                intent.putExtra("companyId", companyId!!)
                intent.putExtra("gpsDeviceModelTypeId ", deviceModelId!!)
                startActivity(intent)
            }
        }
    }


    override fun onBackPressed() {
        AppUtils.hideKeyboard(this, rdTvAdmin)
        handleBack()
    }

    /**
     * Sends the serialized record to the add/edit endpoint. On success it shows the added or
     * updated message, sets RESULT_OK and closes the screen.
     */
    private fun submitObject() {
        if (hasPermissions()) {
            hideProgress()
            val apiCall = getApiService()
                .addEditObjectDetail(getPreferences().userId, toJsonPayload(objectItem))
            apiCall.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<Any>>(this) {
                    override fun onData(response: ApiResponse<Any>) {
                        if (response.isSuccess()) {
                            showShortToast(
                                getString(
                                    if (vehicleId == 0) R.string.object_added_successfully else R.string.object_updated_successfully
                                )
                            )
                            setResult(RESULT_OK)
                            finish()
                        }
                    }

                    // onNext is overridden so that failures can be told apart by the message code;
                    // successes go on to onData.
                    override fun onNext(response: ApiResponse<Any>) {
                        hideLoading()
                        if (response.isSuccess()) {
                            onData(response)
                        } else {
                            try {
                                // Message codes: 1 is a server error, 2 a duplicate IMEI, 3 a
                                // duplicate SIM, 5 a duplicate secondary SIM and 4 an object
                                // missing from the system. Any other code does nothing.
                                when (response.message) {
                                    "1" -> showServerError()
                                    "2" -> {
                                        // For model 214 the server assigns the IMEI, so a
                                        // duplicate offers to fetch a new one through
                                        // loadImeiNumber instead of just warning.
                                        if (deviceModelId.equals("214", ignoreCase = true)) {
                                            if (response.message.equals("2", true)) {
                                                DialogHelper.showCancelableConfirmDialog(
                                                    this@AddObjectDetailOverView,
                                                    getString(R.string.add_object_duplicate_imei),
                                                    getString(R.string.generate_new_imei_number_message),
                                                    getString(R.string.yes),
                                                    getString(R.string.no),
                                                    false,
                                                    object : DialogHelper.DialogCallback {
                                                        override fun onNegativeClick() {
                                                            //do nothing
                                                        }

                                                        override fun onPositiveClick() {
                                                            loadImeiNumber()
                                                        }
                                                    })
                                            }
                                        } else {
                                            showShortToast(getString(R.string.add_object_duplicate_imei))
                                        }
                                    }

                                    "3" -> showShortToast(getString(R.string.add_object_duplicate_sim))
                                    "5" -> showShortToast(getString(R.string.add_object_duplicate_secondary_sim))
                                    "4" -> {
                                        // When the object is not found, the screen is closed after
                                        // the toast.
                                        showShortToast(getString(R.string.object_not_found_in_stystem))
                                        finish()
                                    }
                                }
                            } catch (e: Exception) {
                                // Any exception while handling a failure falls back to the generic
                                // server error.
                                showServerError()
                            }
                        }
                    }
                })
        } else {
            requestPermissions()
        }
    }

    /**
     * Starts the add-mode chain. It clears every downstream id, lists the admins, picks the first
     * and loads its resellers.
     */
    private fun loadAdmins() {
        adminList.clear()
        if (hasPermissions()) {
            subResellerId = ""
            resellerId = ""
            companyId = ""
            branchId = ""
            hideProgress()
            val apiCall = getApiService()
                .getAdmin(getPreferences().userId)
            apiCall.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<AdminItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<AdminItem>>) {
                        if (response.isSuccess()) {
                            response.getData()?.let {
                                for (i in 0 until it.size) {
                                    it[i].adminId?.let { it1 ->
                                        it[i].adminName?.let { it2 ->
                                            adminList.add(
                                                SpinnerItem(
                                                    it1,
                                                    it2
                                                )
                                            )
                                            // Each admin is kept by id, so a later pick in the
                                            // dialog can read its inventory flag.
                                            adminItemTable[it1] = it[i]
                                        }
                                    }
                                }
                                if (adminList.size > 0) {
                                    // The first admin is picked, and its inventory flag decides
                                    // which path the chain takes below.
                                    isInventoryObject = it[0].isInventory
                                    adminId = adminList[0].spinnerId
                                    rdTvAdmin.valueText = adminList[0].spinnerText
                                    setAdminFromSelection(
                                        adminList[0].spinnerId,
                                        adminList[0].spinnerText
                                    )
                                    loadResellers()
                                } else {
                                    // With no admin, every downstream list is emptied and labelled
                                    // as having no records.
                                    resellerList.clear()
                                    subResellerList.clear()
                                    companyList.clear()
                                    branchList.clear()

                                    rdTvAdmin.valueText =
                                        getString(R.string.no_record_found)

                                    rdTvReseller.valueText =
                                        getString(R.string.no_record_found)

                                    rdTvSubReseller.valueText =
                                        getString(R.string.no_record_found)

                                    rdTvCompany.valueText =
                                        getString(R.string.no_record_found)
                                    rdTvBranch.valueText =
                                        getString(R.string.no_record_found)
                                }

                                // Runs for empty lists too, so the IMEI layout always matches the
                                // final inventory flag.
                                updateInventoryVisibility()
                            }
                        }
                    }
                })
        } else {
            requestPermissions()
        }
    }

    /**
     * Copies the free-text fields into objectItem, then runs checks in a fixed order and shows the
     * first failing message. Only when all checks pass does it hand off to validateSubReseller.
     */
    private fun validateInput() {
        if (rdEtName.valueText != null) {
            objectItem.name = rdEtName.valueText!!
        }
        if (rdEtImeiNumber.valueText != null) {
            // Empty text leaves the record's IMEI as it was, so a record still at 0 fails the IMEI
            // check below.
            if (rdEtImeiNumber.valueText!!.isNotEmpty()) {
                objectItem.imeiNumber = rdEtImeiNumber.valueText!!.toLong()
            }
        }
        if (rdEtSimNumber.valueText != null) {
            objectItem.simNumber = rdEtSimNumber.valueText!!
        }
        if (rdEtSecondarySimNumber.valueText != null) {
            objectItem.secondarySimNumber = rdEtSecondarySimNumber.valueText!!
        }
        if (rdEtOdometer.valueText != null) {
            if (rdEtOdometer.valueText!!.isNotEmpty()) {
                // New objects start both odometers from the typed value, while edits write only
                // the one that matches the distance counter. For example, typing 150 on a new
                // object sets both to 150.0.
                if (vehicleId == 0) {
                    objectItem.gpsOdometer = rdEtOdometer.valueText!!.toDouble()
                    objectItem.relativeOdometer = rdEtOdometer.valueText!!.toDouble()
                } else {
                    if (distanceCounterValue.equals("latlng", true)) {
                        objectItem.gpsOdometer = rdEtOdometer.valueText!!.toDouble()
                    } else {
                        objectItem.relativeOdometer = rdEtOdometer.valueText!!.toDouble()
                    }
                }
            }
        }
        if (rdEtLbsRadius.valueText != null) {
            // An empty radius field keeps the record's previous radius.
            if (rdEtLbsRadius.valueText!!.isNotEmpty()) {
                objectItem.lbsDetectionRadius = rdEtLbsRadius.valueText!!.toInt()
            }
        }
        // Checks run top to bottom: admin, reseller, company and branch ids must be non-zero, the
        // name non-empty, the IMEI non-zero and the radius at most 5000.
        val message = when {
            objectItem.adminId == 0 -> R.string.add_object_admin_validation
            objectItem.resellerId == 0 -> R.string.add_object_reseller_validation
            objectItem.companyId == 0 -> R.string.add_object_company_validation
            objectItem.branchId == 0 -> R.string.add_object_branch_validation
            objectItem.name.isEmpty() -> R.string.add_object_name_validation
            objectItem.imeiNumber == 0L -> R.string.add_object_imei_validation
            // A radius of 5001 is refused, while exactly 5000 passes.
            objectItem.lbsDetectionRadius > 5000 -> R.string.add_object_lbs_radius_validation
            // This check passes when either SIM is empty or the two differ ignoring case. Only two
            // equal non-empty numbers reach the else and show the SIM error; for example 98765 and
            // 98765 is refused, while 98765 with a blank secondary goes on.
            objectItem.simNumber.isEmpty()
                    || objectItem.secondarySimNumber.isEmpty()
                    || !objectItem.simNumber.equals(objectItem.secondarySimNumber, true) -> {
                validateSubReseller()
                return
            }
            else -> R.string.sim_number_and_secondary_sim_number_validation
        }
        showShortToast(getString(message))
    }

    /**
     * Inflates the screen menu with save shown and apply hidden; the help item's visibility is
     * left to loadVideoUrl.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_add_object, menu)
        helpMenuItem = menu?.findItem(R.id.menu_help)
        applyMenuItem = menu?.findItem(R.id.menu_apply)
        saveMenuItem = menu?.findItem(R.id.menu_save)
        saveMenuItem?.isVisible = true
        applyMenuItem?.isVisible = false
        return true
    }

    /**
     * Toolbar home acts like the system back button, and save runs the validation chain that may
     * end in submitObject.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.menu_help -> {
                // Only http and https URLs are opened; an empty or other URL shows the invalid URL
                // toast.
                if (!URLUtil.isHttpsUrl(helpUrl) && !URLUtil.isHttpUrl(helpUrl)) {
                    showShortToast(getString(R.string.invalid_url))
                } else {
                    openUrl(helpUrl)
                }
            }
            R.id.menu_save -> {
                // The result is set to OK before validation, and submitObject sets it again on
                // success.
                setResult(RESULT_OK)
                AppUtils.hideKeyboard(this, rdTvAdmin)
                validateInput()
            }
        }
        return true
    }

    /**
     * Handles the barcode scanner's result; results that are not from the scanner go to the
     * default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val result = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (result != null) {
            // A null content means the scan was cancelled.
            if (result.contents == null) {
                Toast.makeText(this, "Scan Cancelled", Toast.LENGTH_LONG).show()
            } else {
                try {
                    // The scanned text must parse as a Long; anything else, such as "12ab", gives
                    // the invalid IMEI toast. Going through Long also drops leading zeros before
                    // matching.
                    val scannedData = result.contents.toString().toLong()

                    // The scan button of the inventory picker matches the code against the list,
                    // while the QR icon next to the IMEI field checks it with the server.
                    if (isScanning) {
                        selectInventoryImei(scannedData.toString())
                    } else {
                        loadStatusByImei(scannedData.toString())
                    }

                } catch (e: Exception) {
                    showShortToast(getString(R.string.invalid_imei_number))
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Checks an IMEI against the current sub-reseller's inventory on the server. On success it
     * confirms the IMEI, fills the SIM field and switches the device model if it differs. The IMEI
     * must parse as a Long and subResellerId must be non-null.
     */
    private fun loadStatusByImei(imei: String) {
        if (hasPermissions()) {
            hideProgress()

            val apiCall = getApiService()
                .checkInventoryIMEIAvailability(imei.toLong(), subResellerId!!)
            apiCall.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(object : BasePresenter<ApiResponse<SignUpItem>>(this) {
                    // A failure clears the confirmed flag and shows the server's message, while a
                    // success goes through onData.
                    override fun onNext(response: ApiResponse<SignUpItem>) {
                        hideLoading()
                        if (response.isSuccess()) {
                            onData(response)
                        } else {
                            isImeiFocused = false
                            showShortToast(response.message)
                        }
                    }

                    override fun onData(response: ApiResponse<SignUpItem>) {
                        hideLoading()
                        if (response.isSuccess()) {
                            // Setting the flag lets the next save of a new level 4 object pass
                            // validateSubReseller.
                            isImeiFocused = true
                            rdEtImeiNumber.valueText = imei
                            response.getData()?.let {
                                rdEtSimNumber.valueText = it.simCard.toString()

                                // The model-dependent loads run only when the device's model
                                // differs from the one already selected.
                                if (!deviceModelId.equals(
                                        it.gpsDeviceModelId.toString(),
                                        true
                                    )
                                ) {
                                    deviceModelId = it.gpsDeviceModelId.toString()
                                    setDeviceModelFromSelection(
                                        it.gpsDeviceModelId.toString(),
                                        it.deviceType
                                    )

                                    if (deviceModelId.equals("214", ignoreCase = true)) {
                                        loadImeiNumber()
                                    } else {
                                        setPortSpecificationsFromApi()
                                    }

                                    loadGpsStatus(deviceModelId!!)
                                }

                                rdTvDeviceType.valueText = it.deviceType

                            }
                        }
                    }
                })
        } else {
            requestPermissions()
        }
    }
}
