/*
 * Builds the screen that creates, edits or deletes one scheduled device command, keeping every
 * choice in plain fields that the picker dialogs write and saveSchedule reads into a JSON payload.
 * onCreate wires each field to its dialog and then starts loading. A new record goes straight to
 * loadCompanies, while an edit first runs loadEditData and applyEditData, so the stored ids are
 * set before any list is filled. loadCompanies starts loadFormData for the schedule options and
 * loadDeviceTypes, which in turn starts loadVehicles and loadDeviceCommands; each reply calls
 * setItems with the current id so the matching entry is marked. Conditions are appended to
 * conditionAdapter when AddConditionViewModel posts one, and isDuplicateCondition and
 * hasConflictingCondition guard that list against a repeated id and against a second geofence
 * condition.
 */
package welratec.trakzee.reports.schedulecommand

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RadioGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.trackindia.trackworld.R
import app.adapter.ConditionAdapter
import app.base.BasePresenter
import app.core.listener.CheckSelectListener
import app.network.ApiResponse
import app.viewmodel.AddConditionViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_schedule_command_detail.*
import org.json.JSONArray
import org.json.JSONObject
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.AddConditionItem
import welratec.trakzee.models.CompanyDataItem
import welratec.trakzee.models.DeviceCommandModel
import welratec.trakzee.models.NameValueModel
import welratec.trakzee.models.ScheduleCommandEditData
import welratec.trakzee.models.ScheduleCommandRawData
import welratec.trakzee.models.SpinnerItem
import welratec.trakzee.util.DialogHelper
import welratec.trakzee.util.FragmentHistory
import welratec.trakzee.widget.DateRangePickerDialog
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.MultiSelectionDialog2
import welratec.trakzee.widget.MultiSelectionDialog
import java.util.Calendar
import java.util.Date
import java.util.Hashtable

/**
 * Selections live in fields rather than being read back from the views: ids as Int,
 * multi-selections as String. The dialog callbacks, the load chain and saveSchedule all read and
 * write the same state, so a field changed in one place is what the others see.
 */
class ScheduleCommandDetailActivity : GeofenceActivity() {

    companion object {
        /**
         * Lint warns about a static field holding a Context; the warning is suppressed because the
         * activity itself is stored here.
         */
        @SuppressLint("StaticFieldLeak")
        private var currentInstance: ScheduleCommandDetailActivity? = null

        val instance: ScheduleCommandDetailActivity?
            get() = currentInstance
    }

    /**
     * Read from the intent. It locks the company, device type and SMS/GPRS choices, stops loaders
     * from replacing stored ids with the first list entry, and picks "Update" over "Insert" on
     * save.
     */
    private var isEditMode = false
    private lateinit var companyDialog: MultiSelectionDialog
    /**
     * The vehicle and weekday selectors use MultiSelectionDialog2, and their checkId is stored
     * whole as a String. loadVehicles splits vehicleId on commas, so that value is handled as a
     * list of ids.
     */
    private lateinit var vehicleDialog: MultiSelectionDialog2
    private lateinit var commandDialog: MultiSelectionDialog
    private lateinit var scheduleForDialog: MultiSelectionDialog
    private lateinit var validityDialog: MultiSelectionDialog
    private lateinit var executionHourDialog: MultiSelectionDialog
    private lateinit var executionDayMonthDialog: MultiSelectionDialog
    private lateinit var executionWeekDayDialog: MultiSelectionDialog2
    private lateinit var executionTimeDialog: MultiSelectionDialog
    /**
     * Zero means a new record. The value is sent as the id for both save and delete, and
     * onBackPressed asks for confirmation only when it is non-zero.
     */
    private var scheduleCommandId = 0
    /**
     * Holds the value picked in deviceTypeDialog. It is passed to loadVehicles and
     * loadDeviceCommands and sent as device_id.
     */
    private var deviceId = 0

    /**
     * An empty string means no company is chosen. validateInput and the add-condition button both
     * refuse to go on while it is empty.
     */
    var companyId: String = ""
    /**
     * An empty string means nothing is chosen. loadVehicles turns it into "0", which it treats as
     * the All entry, and a company or device type change clears it before reloading.
     */
    private var vehicleId: String = ""
    private var commandId: Int = 0
    /**
     * The server id of the selected schedule kind. updateExecutionFields, applyEditData,
     * saveSchedule and validateInput all branch on 4162, 4163, 4164, 4165, 4166 and 4358.
     */
    private var scheduleFor: Int = 0
    private var validity: Int = 0
    private var executionDay: Int = 0
    private var executionHour: Int = 0
    /**
     * Weekday ids from executionWeekDayDialog. When empty it means no weekday is picked, and
     * validateInput rejects that for scheduleFor 4165.
     */
    private var executionWeek: String = ""
    /**
     * An id from hourNames, whose ids are the hour names themselves, so it is sent to the server
     * as that text.
     */
    private var executionTime: String = ""

    /**
     * Both lists are rebuilt by loadDeviceCommands, and each starts with a "Custom" entry with id
     * "0".
     */
    private val smsCommands = ArrayList<SpinnerItem>()
    private val gprsCommands = ArrayList<SpinnerItem>()
    private lateinit var deviceTypeDialog: MultiSelectionDialog
    private val scheduleForItems = ArrayList<SpinnerItem>()
    /**
     * Hours keyed by value feed the validity and execution-hour lists; hourNames keeps the same
     * hours with name as both id and text for the execution-time list.
     */
    private val hourValues = ArrayList<SpinnerItem>()
    private val dayOfWeekItems = ArrayList<SpinnerItem>()
    private val hourNames = ArrayList<SpinnerItem>()
    /**
     * Filled by loadFormData from the server's conditionFor list, and public so code outside the
     * activity can read the condition choices.
     */
    val conditionForItems = ArrayList<SpinnerItem>()

    /**
     * Maps command id to message template for prefilling rdEtMessage. SMS and GPRS share one map,
     * so when both lists use the same id, the SMS message written later wins.
     */
    private var commandMessages = Hashtable<String, String>()

    /**
     * The execution date and time for scheduleFor 4162. The picker replaces it with its result,
     * and a schedule-for change resets it to now.
     */
    private var calendar = Calendar.getInstance()
    /**
     * Becomes true only once the user picks a date. In edit mode the past-date check in
     * validateInput runs only after that, so an unchanged stored date that has since passed still
     * saves.
     */
    private var isDateSelected = false

    /**
     * The record from loadEditData, kept so loadFormData can add its conditionInfo once the
     * condition names are known.
     */
    private var editData = ScheduleCommandEditData()
    private var conditionAdapter: ConditionAdapter? = null

    private lateinit var dateTimePickDialog: DateRangePickerDialog

    /**
     * The button callback for the geofence error dialog; its positive click does nothing beyond
     * closing the dialog.
     */
    inner class ScheduleCommandDetailCallback : DialogHelper.SingleButtonCallback {
        override fun onPositiveClick() {

        }
    }

    /**
     * Passed to the percent-sign error dialog in validateInput; pressing its button takes no
     * further action.
     */
    inner class ScheduleCommandAction : DialogHelper.SingleButtonCallback {
        override fun onPositiveClick() {

        }
    }

    /**
     * Only an existing record (non-zero id) gets the discard prompt. "Yes" finishes without saving
     * and "No" leaves the screen open, while a new record goes straight back.
     */
    override fun onBackPressed() {
        if (scheduleCommandId != 0) {
            DialogHelper.showCancelableConfirmDialog(
                this,
                getString(R.string.discard_changes),
                getString(R.string.add_object_discard_changes_label),
                getString(R.string.yes),
                getString(R.string.no),
                true,
                object : DialogHelper.DialogCallback {
                    override fun onPositiveClick() {
                        finish()
                    }

                    override fun onNegativeClick() {

                    }
                })
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The order matters. Every lateinit dialog is created before the load chain at the end,
     * because the server replies call setItems on them; a reply arriving before initialisation
     * would throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_schedule_command_detail)
        currentInstance = this
        setupToolbar()
        enableHomeUp()
        toolbar.setNavigationIcon(R.drawable.ic_close_new)
        // Routes the close icon through onBackPressed, so it shows the same discard prompt as the
        // system back action.
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        setActionBarTitle(getString(R.string.send_command))

        //get values
        isEditMode = intent.getBooleanExtra("isEditMode", false)
        scheduleCommandId = intent.getIntExtra("scheduleCommandId", 0)

        //init
        if (isEditMode) {
            // In edit mode, company and device type are shown but cannot be changed, because the
            // stored vehicles, commands and conditions depend on them.
            rdTvCompany.applyReadOnlyMode(true, true)
            rdTvDeviceType.applyReadOnlyMode(true, true)
        }

        //schedule for
        scheduleForDialog = MultiSelectionDialog(this@ScheduleCommandDetailActivity, R.style.FullScreenDialogFilter)
        // Changing the schedule kind drops every execution value: hour 0, day 0, no weekdays, time
        // "00:00" and the calendar set to now. Values from the previous kind are therefore never
        // saved under the new one.
        scheduleForDialog.setIntegration(object : CheckSelectListener {
            override fun onCheckSelected(checkId: String, checkName: String) {
                rdTvScheduleFor.setValueText(checkName)
                scheduleFor = checkId.toInt()
                executionHour = 0
                executionDay = 0
                executionWeek = ""
                executionTime = "00:00"
                calendar.timeInMillis = System.currentTimeMillis()
                // Passing false lets the 4163 and 4166 branches replace the reset 0 with 1. For
                // example, switching to 4166 selects day "1" in executionDayMonthDialog.
                updateExecutionFields(false)
            }
        })
        scheduleForDialog.setTitle(getString(R.string.schedule_for))
        scheduleForDialog.hideSearch()
        // Each dialog opens only after its item list has arrived from the server, so a tap before
        // the reply does nothing.
        rdTvScheduleFor.onValueTextViewClick = {
            if (scheduleForDialog.getAdapter()?.displayItems!!.isNotEmpty()) {
                scheduleForDialog.show()
            }
        }
        //validity
        validityDialog = MultiSelectionDialog(this@ScheduleCommandDetailActivity, R.style.FullScreenDialogFilter)
        validityDialog.setIntegration(object : CheckSelectListener {
            override fun onCheckSelected(checkId: String, checkName: String) {
                rdTvValidity.setValueText(checkName)
                validity = checkId.toInt()
            }
        })
        validityDialog.setTitle(getString(R.string.validity))
        validityDialog.hideSearch()

        rdTvValidity.onValueTextViewClick = {
            if (validityDialog.getAdapter()?.displayItems!!.isNotEmpty()) {
                validityDialog.show()
            }
        }

        //execution hour
        executionHourDialog = MultiSelectionDialog(this@ScheduleCommandDetailActivity, R.style.FullScreenDialogFilter)
        executionHourDialog.setIntegration(object : CheckSelectListener {
            override fun onCheckSelected(checkId: String, checkName: String) {
                rdTvExecutionHour.setValueText(checkName)
                executionHour = checkId.toInt()
            }
        })
        executionHourDialog.setTitle(getString(R.string.execution_hour))
        executionHourDialog.hideSearch()

        rdTvExecutionHour.onValueTextViewClick = {
            if (executionHourDialog.getAdapter()?.displayItems!!.isNotEmpty()) {
                executionHourDialog.show()
            }
        }

        //execution Day
        executionDayMonthDialog = MultiSelectionDialog(this@ScheduleCommandDetailActivity, R.style.FullScreenDialogFilter)
        executionDayMonthDialog.setIntegration(object : CheckSelectListener {
            override fun onCheckSelected(checkId: String, checkName: String) {
                rdTvExecutionDay.setValueText(checkName)
                executionDay = checkId.toInt()
            }
        })
        executionDayMonthDialog.setTitle(getString(R.string.execution_day))
        executionDayMonthDialog.hideSearch()

        //execution Week
        executionWeekDayDialog = MultiSelectionDialog2(this@ScheduleCommandDetailActivity, R.style.FullScreenDialogFilter)
        executionWeekDayDialog.setIntegration(object : CheckSelectListener {
            override fun onCheckSelected(checkId: String, checkName: String) {
                rdTvExecutionDay.setValueText(checkName)
                executionWeek = checkId
            }
        })
        executionWeekDayDialog.applyToolbarTitle(getString(R.string.execution_day))
        executionWeekDayDialog.hideSearch()

        // For weekly schedules the field opens the weekday dialog; for every other kind it opens
        // the day-of-month list.
        rdTvExecutionDay.onValueTextViewClick = {
            // 4165: weekly schedule
            if (scheduleFor == 4165) {
                if (executionWeekDayDialog.adapter?.displayItems!!.isNotEmpty()) {
                    executionWeekDayDialog.show()
                }
            } else {
                if (executionDayMonthDialog.getAdapter()?.displayItems!!.isNotEmpty()) {
                    executionDayMonthDialog.show()
                }
            }
        }

        //execution time
        executionTimeDialog = MultiSelectionDialog(this@ScheduleCommandDetailActivity, R.style.FullScreenDialogFilter)
        executionTimeDialog.setIntegration(object : CheckSelectListener {
            override fun onCheckSelected(checkId: String, checkName: String) {
                rdTvExecutionTime.setValueText(checkName)
                executionTime = checkId
            }
        })
        executionTimeDialog.setTitle(getString(R.string.execution_day))
        executionTimeDialog.hideSearch()

        //date time picker
        dateTimePickDialog = DateRangePickerDialog(this)
        dateTimePickDialog.setSingleDateMode(true)
        dateTimePickDialog.minDateRange(Date())
        dateTimePickDialog.title(getString(R.string.master_date_time))
        dateTimePickDialog.maxDateRange(null as Date?)
        dateTimePickDialog.setOnDateSelectListener(object : DateRangePickerDialog.OnDateSelectListener {
            override fun onDateSelected(calFrom: Calendar, calTo: Calendar) {
                calendar = calFrom
                isDateSelected = true
                rdTvExecutionTime.setValueText(DateHelper.formatDate("dd-MM-yyyy HH:mm", calendar.time))
                dateTimePickDialog.dismiss()
            }

            override fun onCancel() {}

            override fun onReset() {}
        }, 31)

        // For a dated schedule the field opens the date picker preset to the current calendar
        // value; for other kinds it opens the time list.
        rdTvExecutionTime.onValueTextViewClick = {
            // 4162: schedule on a chosen date
            if (scheduleFor == 4162) {
                dateTimePickDialog.setRange(calendar, calendar)
                dateTimePickDialog.display()
            } else {
                if (executionTimeDialog.getAdapter()?.displayItems!!.isNotEmpty()) {
                    executionTimeDialog.show()
                }
            }
        }

        //company
        companyDialog = MultiSelectionDialog(this@ScheduleCommandDetailActivity, R.style.FullScreenDialogFilter)
        // The comparison ignores case, and only a real change clears the vehicle and the
        // conditions and reloads device types, which in turn reloads vehicles and commands.
        // Picking the same company again keeps everything.
        companyDialog.setIntegration(object : CheckSelectListener {
            override fun onCheckSelected(checkId: String, checkName: String) {
                rdTvCompany.setValueText(checkName)
                if (!companyId.equals(checkId, true)) {
                    companyId = checkId
                    vehicleId = ""
                    conditionAdapter?.clearItems()
                    loadDeviceTypes()
                }
            }
        })
        companyDialog.setTitle(getString(R.string.company))

        rdTvCompany.onValueTextViewClick = {
            if (companyDialog.getAdapter()?.displayItems!!.isNotEmpty()) {
                companyDialog.show()
            }
        }

        //Device Type
        deviceTypeDialog = MultiSelectionDialog(this@ScheduleCommandDetailActivity, R.style.FullScreenDialogFilter)
        // The new id is compared before deviceId is updated, which is why the reloads use checkId
        // directly. Picking the same type again keeps the vehicle selection.
        deviceTypeDialog.setIntegration(object : CheckSelectListener {
            override fun onCheckSelected(checkId: String, checkName: String) {
                rdTvDeviceType.setValueText(checkName)
                if (deviceId != checkId.toInt()) {
                    vehicleId = ""
                    loadVehicles(checkId.toInt())
                    loadDeviceCommands(checkId.toInt())
                }
                deviceId = checkId.toInt()
            }
        })
        deviceTypeDialog.setTitle(getString(R.string.device_type))

        rdTvDeviceType.onValueTextViewClick = {
            if (deviceTypeDialog.getAdapter()?.displayItems?.isNotEmpty()!!) {
                deviceTypeDialog.show()
            }
        }

        //vehicle
        vehicleDialog = MultiSelectionDialog2(this@ScheduleCommandDetailActivity, R.style.FullScreenDialogFilter)
        vehicleDialog.setIntegration(object : CheckSelectListener {
            override fun onCheckSelected(checkId: String, checkName: String) {
                rdTvObject.setValueText(checkName)
                vehicleId = checkId
            }
        })
        vehicleDialog.applyToolbarTitle(getString(R.string.`object`))

        rdTvObject.onValueTextViewClick = {
            if (vehicleDialog.adapter?.displayItems?.isNotEmpty()!!) {
                vehicleDialog.show()
            }
        }

        //device command
        commandDialog = MultiSelectionDialog(this@ScheduleCommandDetailActivity, R.style.FullScreenDialogFilter)
        // A command with a stored template replaces the message with that template plus a trailing
        // space. The "Custom" entry maps to an empty template, so it leaves just the space.
        commandDialog.setIntegration(object : CheckSelectListener {
            override fun onCheckSelected(checkId: String, checkName: String) {
                rdTvCommand.setValueText(checkName)

                commandId = checkId.toInt()
                commandMessages[checkId]?.let {
                    rdEtMessage.valueText = "$it "
                }
            }
        })
        commandDialog.setTitle(getString(R.string.command))

        rdTvCommand.onValueTextViewClick = {
            if (commandDialog.getAdapter()?.displayItems?.isNotEmpty()!!) {
                commandDialog.show()
            }
        }
        //sms gprs
        rdRbSmsGprs.setValueRadioButtons(ArrayList(listOf(*resources.getStringArray(R.array.SMS_GPRS_array))))

        // The channel decides which command list applies, so it stays fixed while editing.
        if (isEditMode) {
            rdRbSmsGprs.getRadioButton(0).apply {
                isEnabled = false
            }
            rdRbSmsGprs.getRadioButton(1).apply {
                isEnabled = false
            }
        }

        //condition
        btnAddNewCondition.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (companyId.isNotEmpty()) {
                    FragmentHistory.transactions.addFragment(
                        supportFragmentManager,
                        ScheduleConditionFragment(),
                        R.id.container,
                        "",
                        true
                    )
                    appBarLayout.visibility = View.INVISIBLE
                } else {
                    showShortToast(getString(R.string.please_select_company))
                }
            }
        })
        rvCondition.layoutManager = LinearLayoutManager(this)
        conditionAdapter = ConditionAdapter()
        rvCondition.adapter = conditionAdapter

        // The ViewModel is scoped to this activity, so any item posted to addCondition is appended
        // to the condition list.
        val viewModal = ViewModelProvider(this).get(AddConditionViewModel::class.java)

        viewModal.addCondition.observe(this, Observer {
            conditionAdapter?.addItem(it)
        })

        // "Yes" removes the same object from displayItems and redraws the whole list; nothing is
        // sent to the server until save.
        conditionAdapter?.setDeleteClickListener { _, data ->
            DialogHelper.showCancelableConfirmDialog(
                this@ScheduleCommandDetailActivity,
                getString(R.string.delete),
                getString(R.string.do_you_want_to_delete_this_record),
                getString(R.string.yes),
                getString(R.string.no),
                false,
                object : DialogHelper.DialogCallback {
                    override fun onPositiveClick() {
                        conditionAdapter?.displayItems?.remove(data)
                        conditionAdapter?.notifyDataSetChanged()
                    }

                    override fun onNegativeClick() {
                    }
                })
        }
        // The fragment receives the existing item object, and its save callback only redraws the
        // list. Edits must therefore be made on that object for them to show and be saved.
        conditionAdapter?.setEditClickListener { _, data ->
            val conditionFragment = ScheduleConditionFragment()
            FragmentHistory.transactions.addFragment(supportFragmentManager, conditionFragment, R.id.container, "", true)
            conditionFragment.setConditionItem(data)
            conditionFragment.setOnSaveClickListener(object : ScheduleConditionFragment.OnSaveClickListener {
                override fun onSave() {
                    conditionAdapter?.notifyDataSetChanged()
                }
            })
            appBarLayout.visibility = View.INVISIBLE
        }
        // Restores the app bar hidden when a condition fragment opened, once the last back-stack
        // entry is popped.
        supportFragmentManager.addOnBackStackChangedListener(FragmentManager.OnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) {
                appBarLayout.visibility = View.VISIBLE
            }
        })

        // Switching channel clears the command and message, then updateCommandOptions loads the
        // other list. In create mode it also selects that list's first entry.
        rdRbSmsGprs.setOnValueCheckChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                commandId = 0
                rdEtMessage.valueText = ""
                updateCommandOptions()
            }
        })

        //data loading
        if (!isEditMode)
            loadCompanies()
        else
            loadEditData()
    }

    /**
     * Reset is always hidden, and delete is shown only for an existing record.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_detail_screen, menu)
        val menuDelete = menu.findItem(R.id.menu_delete)
        val menuReset = menu.findItem(R.id.menu_reset)
        menuReset.setVisible(false)
        menuDelete.setVisible(isEditMode)
        return true
    }

    /**
     * Save runs only when validateInput passes; delete first asks for confirmation.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_save -> if (validateInput()) saveSchedule()

            R.id.menu_delete -> confirmDelete()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Loads the companies the user may pick. Create mode selects the first one; edit mode keeps
     * the companyId set by applyEditData. A non-empty list starts both loadDeviceTypes and
     * loadFormData, an empty one shows "no record found", and a null list leaves the field as it
     * is.
     */
    private fun loadCompanies() {
        if (hasPermissions()) {
            hideProgress()
            apiService.getCompanyRightsForScreen(
                preferences.getUserId(),
                "2257",
                "Open",
                "Detail",
                preferences.getSubAction(),
                0,
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<CompanyDataItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<CompanyDataItem>>) {
                        try {
                            val data = response.getData()
                            if (data != null) {
                                if (data.size > 0) {
                                    val companies = ArrayList<SpinnerItem>()
                                    // Each CompanyDataItem is destructured into its first and
                                    // second components, used as id and display name.
                                    for ((key, value) in data) {
                                        companies.add(SpinnerItem(key, value))
                                    }
                                    if (!isEditMode) {
                                        if (companies.size > 0) {
                                            companyId = companies.get(0).spinnerId
                                        }
                                    }
                                    // setItems marks the entry whose id equals companyId, and
                                    // getSelectedText reads that name back for the field.
                                    companyDialog.setItems(companies, companyId)
                                    rdTvCompany.setValueText(companyDialog.getSelectedText())
                                    loadDeviceTypes()
                                    loadFormData()
                                } else {
                                    rdTvCompany.setValueText(getString(R.string.no_record_found))
                                }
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
     * Fills the schedule-for, hour, weekday and condition lists from one server call, then selects
     * defaults. The lists are appended to, not cleared, and any exception is printed and ends
     * processing of the reply.
     */
    fun loadFormData() {
        if (hasPermissions()) {
            hideProgress()
            apiService.getRawData(preferences.languageCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ScheduleCommandRawData>>(this) {
                    override fun onData(response: ApiResponse<ScheduleCommandRawData>) {
                        try {
                            val map = Hashtable<String, String>()
                            val data = response.getData()
                            if (data != null) {
                                // Sorted by value so the schedule-for list has a fixed order, and
                                // create mode then defaults to the first entry in that order.
                                data.scheduleFor.sortBy { it.value }
                                for (item in data.scheduleFor) {
                                    scheduleForItems.add(SpinnerItem(item.value, item.name))
                                }
                                for (item in data.hours) {
                                    hourValues.add(SpinnerItem(item.value, item.value))
                                    hourNames.add(SpinnerItem(item.name, item.name))
                                }
                                for (item in data.dayOfWeek) {
                                    dayOfWeekItems.add(SpinnerItem(item.value, item.name))
                                }
                                for (item in data.conditionFor) {
                                    conditionForItems.add(SpinnerItem(item.value, item.name))
                                    // Maps condition id to name, so stored edit conditions can be
                                    // given display names below.
                                    map[item.value] = item.name
                                }

                                updateScheduleFields()

                                if (isEditMode) {
                                    // In edit mode, passing true keeps a stored hour or day of 0
                                    // instead of forcing it to 1.
                                    updateExecutionFields(true)
                                    for (item in editData.conditionInfo) {
                                        // Fills in the name the stored condition lacks. An id
                                        // missing from conditionFor makes !! throw, the catch
                                        // below prints it, and the remaining conditions are not
                                        // added.
                                        item.condition = map[item.conditionId]!!
                                        conditionAdapter?.addItem(item)
                                    }
                                } else {
                                    updateExecutionFields(false)
                                }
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
     * Pushes the loaded lists into their dialogs with the current ids marked. Create mode first
     * picks the first schedule kind, the first validity entry and the first hourNames id; edit
     * mode keeps the values from applyEditData.
     */
    private fun updateScheduleFields() {
        if (!isEditMode && scheduleForItems.isNotEmpty()) {
            scheduleFor = scheduleForItems.get(0).spinnerId.toInt()
        }
        scheduleForDialog.setItems(scheduleForItems, scheduleFor.toString())
        rdTvScheduleFor.setValueText(scheduleForDialog.getSelectedText())
        // The validity list is built only when the server sends more than 15 hours. With fewer,
        // validityDialog stays empty and its field never opens.
        if (hourValues.size > 15) {
            val validityItems = appHelper.buildHourItems(hourValues, true)
            if (!isEditMode && hourValues.isNotEmpty()) {
                validity = validityItems[0].spinnerId.toInt()
            }
            validityDialog.setItems(validityItems, validity.toString())
            rdTvValidity.setValueText(validityDialog.getSelectedText())
        }
        if (hourValues.size > 1) { // buildHourItems takes up to 60 of the server's hours
            val executionHourItems = appHelper.buildHourItems(hourValues, false)
            executionHourDialog.setItems(executionHourItems, executionHour.toString())
            rdTvExecutionHour.setValueText(executionHourDialog.getSelectedText())
        }
        executionWeekDayDialog.setItems(dayOfWeekItems, executionWeek)
        val m = appHelper.getDayOfMonthItems()
        executionDayMonthDialog.setItems(m, executionDay.toString())
        if (!isEditMode) {
            // In create mode hourNames[0] must exist; an empty list throws here and the catch in
            // loadFormData ends the update.
            executionTime = hourNames[0].spinnerId
        }
        executionTimeDialog.setItems(hourNames, executionTime)
    }

    /**
     * Starts from a base layout with only the time field visible and its arrow shown, then adjusts
     * it per schedule kind. Kinds not listed keep that base. When isNew is false, a 0 hour or day
     * becomes 1; when true, stored values stay as they are.
     */
    private fun updateExecutionFields(isNew: Boolean) {
        rdTvExecutionTime.visibility = View.VISIBLE
        rdTvExecutionTime.setArrowShow(true)
        rdTvExecutionHour.visibility = View.GONE
        rdTvExecutionDay.visibility = View.GONE
        rdTvExecutionTime.setValueText(executionTimeDialog.getSelectedText())
        when (scheduleFor) {
            // For this kind no execution field is shown, and saveSchedule sends the current time
            // as execution_date.
            4358 -> {
                rdTvExecutionTime.visibility = View.GONE
            }
            // Example: after a schedule-for change executionHour is 0, so it becomes 1, hour "1"
            // is selected and only the hour field is visible.
            4163 -> {
                if (!isNew && executionHour == 0) {
                    executionHour = 1
                }
                executionHourDialog.setSelectedId(executionHour.toString())
                rdTvExecutionTime.visibility = View.GONE
                rdTvExecutionHour.visibility = View.VISIBLE
                rdTvExecutionHour.setValueText(executionHourDialog.getSelectedText())
            }
            // The date comes from calendar, which is why the arrow is hidden here: the tap handler
            // opens the date picker instead of a list.
            4162 -> {
                rdTvExecutionTime.setArrowShow(false)
                rdTvExecutionTime.setValueText(DateHelper.formatDate("dd-MM-yyyy HH:mm", calendar.time))
            }
            4164 -> {
                rdTvExecutionTime.setValueText(executionTimeDialog.getSelectedText())
            }
            4165 -> {
                // The empty weekday text is replaced on the next lines by the dialog's display
                // text.
                if (executionWeek.isEmpty()) {
                    rdTvExecutionDay.setValueText("")
                }
                rdTvExecutionDay.visibility = View.VISIBLE
                executionWeekDayDialog.setSelectedId(executionWeek)
                rdTvExecutionDay.setValueText(executionWeekDayDialog.displayText)
                rdTvExecutionTime.setValueText(executionTimeDialog.getSelectedText())
            }
            // Shows both the day-of-month and time fields; a missing day becomes 1 unless stored
            // values are being kept.
            4166 -> {
                if (!isNew && executionDay == 0) {
                    executionDay = 1
                }
                executionDayMonthDialog.setSelectedId(executionDay.toString())
                rdTvExecutionDay.setValueText(executionDayMonthDialog.getSelectedText())
                rdTvExecutionDay.visibility = View.VISIBLE
                rdTvExecutionTime.setValueText(executionTimeDialog.getSelectedText())
            }
        }
    }

    /**
     * Shows the command list for the checked channel. In create mode the first entry is chosen,
     * which after loadDeviceCommands is always "Custom" with id 0. An empty list, as before the
     * commands reply arrives, shows "no record found".
     */
    private fun updateCommandOptions() {
        val isSms = rdRbSmsGprs.getRadioButton(0).isChecked
        val commands = if (isSms) smsCommands else gprsCommands
        if (!isEditMode && commands.isNotEmpty()) {
            commandId = commands[0].spinnerId.toInt()
        }
        commandDialog.setItems(commands, commandId.toString())
        rdTvCommand.setValueText(if (commands.isEmpty()) getString(R.string.no_record_found) else commandDialog.getSelectedText())
    }

    /**
     * Fetches the stored record, copies it into the fields, and only then calls loadCompanies.
     * This way every later setItems marks the stored ids. A null record still continues into
     * loadCompanies with the defaults.
     */
    private fun loadEditData() {
        if (hasPermissions()) {
            hideProgress()
            apiService.getData(scheduleCommandId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ScheduleCommandEditData>>(this) {
                    override fun onData(response: ApiResponse<ScheduleCommandEditData>) {
                        val data = response.getData()
                        if (data != null) {
                            applyEditData(data)
                        }
                        loadCompanies()
                    }
                })
        } else {
            requestPermissions()
        }
    }

    /**
     * Copies a stored record into the screen's fields. Execution values are taken only for the
     * schedule kind that uses them, so the others keep their initial values.
     */
    private fun applyEditData(d: ScheduleCommandEditData) {
        companyId = d.companyId.toString()
        deviceId = d.deviceId
        vehicleId = d.vehicleId
        // If setCheckedRadioButton triggers the check-change listener from onCreate, that listener
        // clears commandId and the message. Assigning both afterwards keeps the stored values.
        rdRbSmsGprs. setCheckedRadioButton(if (d.type.equals("sms", ignoreCase = true)) 0 else 1)
        (if (rdRbSmsGprs.getRadioButton(0).isChecked) rdRbSmsGprs.getRadioButton(0) else rdRbSmsGprs.getRadioButton(1)).setButtonDrawable(
            R.drawable.ic_tick_dark_grey
        )
        commandId = d.commandId
        rdEtMessage.valueText = d.message
        scheduleFor = d.scheduleFor
        validity = d.validity.toInt()
        editData = d
        calendar.timeInMillis = d.executionDateMillis
        when (scheduleFor) {
            4162 -> {
                // Shows the stored date text for now; loadFormData later runs
                // updateExecutionFields, which replaces it with calendar formatted as "dd-MM-yyyy
                // HH:mm".
                rdTvExecutionTime.setValueText(editData.executionDate)
            }
            4163 -> {
                executionHour = d.executionHour.toInt()
            }
            4164 -> {
                executionTime = d.executionTime
            }
            4165 -> {
                executionWeek = d.executionWeek
                executionTime = d.executionTime
            }
            4166 -> {
                executionDay = d.executionDay.toInt()
                executionTime = d.executionTime
            }
        }
    }

    /**
     * Both lists are emptied before the request, so until the reply arrives the command field has
     * nothing to open. When data is null, the lists keep only "Custom" and updateCommandOptions is
     * not called.
     */
    fun loadDeviceCommands(type: Int) {
        if (hasPermissions()) {
            hideProgress()
            smsCommands.clear()
            gprsCommands.clear()
            apiService.getDeviceCommand(
                preferences.getUserId(),
                companyId,
                type,
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<DeviceCommandModel>>(this) {
                    override fun onData(response: ApiResponse<DeviceCommandModel>) {
                        try {
                            // "Custom" comes first in both lists with an empty template, so
                            // create-mode defaults land on it and selecting it blanks the message.
                            gprsCommands.add(SpinnerItem("0", "Custom"))
                            smsCommands.add(SpinnerItem("0", "Custom"))
                            commandMessages["0"] = ""
                            val data = response.getData()
                            if (data != null) {
                                for (item in data.gprs) {
                                    gprsCommands.add(SpinnerItem(item.value, item.name))
                                    commandMessages[item.value] = item.message
                                }
                                for (item in data.sms) {
                                    smsCommands.add(SpinnerItem(item.value, item.name))
                                    commandMessages[item.value] = item.message
                                }
                                updateCommandOptions()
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
     * Loads the device types for companyId. A successful non-empty reply selects an entry and
     * loads that type's vehicles and commands. Any other reply sets the device type, object and
     * command fields to "no record found" and leaves the old lists in their dialogs.
     */
    private fun loadDeviceTypes() {
        if (hasPermissions()) {
            hideProgress()
            apiService.getDeviceType(companyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<NameValueModel>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<NameValueModel>>) {
                        if (response.isSuccess) {
                            val data = response.getData()
                            if (data != null && data.isNotEmpty()) {
                                val deviceTypes = ArrayList<SpinnerItem>()
                                response.getData()?.let {
                                    for (item in it) {
                                        // Device type values are turned into string ids, because
                                        // the dialog matches selections by string.
                                        deviceTypes.add(SpinnerItem(item.value.toString(), item.name))
                                    }
                                    if (!isEditMode) {
                                        if (deviceTypes.size > 0) {
                                            deviceId = deviceTypes.get(0).spinnerId.toInt()
                                        }
                                    }
                                    deviceTypeDialog.setItems(deviceTypes, deviceId.toString())
                                    rdTvDeviceType.setValueText(deviceTypeDialog.getSelectedText())
                                    loadVehicles(deviceId)
                                    loadDeviceCommands(deviceId)
                                }
                                return
                            }
                        }
                        rdTvDeviceType.setValueText(getString(R.string.no_record_found))
                        rdTvObject.setValueText(getString(R.string.no_record_found))
                        rdTvCommand.setValueText(getString(R.string.no_record_found))
                    }
                })
        } else {
            requestPermissions()
        }
    }

    /**
     * Builds the vehicle list with a leading All entry "0" and marks the stored selection.
     * Example: vehicleId "5,9," splits to "5", "9", "", dropLastWhile removes the trailing empty
     * part, and only vehicles 5 and 9 are checked. "0" checks every entry.
     */
    fun loadVehicles(type: Int) {
        if (hasPermissions()) {
            hideProgress()
            apiService.getDeviceBasedVehicle(preferences.userId, companyId, type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<NameValueModel>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<NameValueModel>>) {
                        try {
                            // An empty selection is treated as All, so a fresh list starts fully
                            // checked.
                            if (vehicleId.isEmpty()) {
                                vehicleId = "0"
                            }
                            val isAll = vehicleId.equals("0", true)
                            val conditionItems = ArrayList<SpinnerItem>()
                            val item = SpinnerItem("0", "All")
                            item.isChecked = isAll
                            conditionItems.add(item)
                            val selectedCondition = vehicleId.split(",").dropLastWhile {
                                it.isEmpty()
                            }.toTypedArray()
                            response.getData()?.let {
                                it.forEach { item ->
                                    val spinnerItem = SpinnerItem("" + item.value, item.name)
                                    if (isAll) {
                                        spinnerItem.isChecked = true
                                    } else {
                                        spinnerItem.isChecked = selectedCondition.contains(spinnerItem.spinnerId)
                                    }
                                    conditionItems.add(spinnerItem)
                                }
                                vehicleDialog.setItems(conditionItems, vehicleId)
                                // In create mode the selection becomes "0", the All entry, after
                                // the dialog has been filled.
                                if (!isEditMode) {
                                    if (conditionItems.size > 0) {
                                        vehicleId = conditionItems.get(0).spinnerId
                                    }
                                }
                                rdTvObject.setValueText(vehicleDialog.displayText)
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
     * Builds the payload with defaults first: execution_date is now, execution_time and
     * execution_week are blank. The branch for the chosen kind then overwrites them. For example,
     * 4164 sends the chosen time id with a blank week, and 4166 sends executionDay and the time.
     * Each condition is reduced to its condition id and geofence id.
     */
    private fun saveSchedule() {
        val data = JSONObject().apply {
            put("schedule_command_id", scheduleCommandId)
            put("mode", if (isEditMode) 1 else 0)
            put("user_id", preferences.userId)
            put("company_id", companyId)
            put("type", if (rdRbSmsGprs.getRadioButton(0).isChecked) "sms" else "gprs")
            put("device_id", deviceId)
            put("vehicle_id", vehicleId)
            put("command_id", commandId)
            val message = rdEtMessage.valueText
            // A null or empty message is sent as an empty string, so the "message" key is always
            // present.
            put("message", if (message.isNullOrEmpty()) "" else rdEtMessage.valueText)
            put("schedule_for", scheduleFor)
            put("validity", validity)
            put("execution_date", DateHelper.formatMillis("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()))
            put("execution_hour", executionHour)
            put("execution_time", "")
            put("execution_week", "")
            put("execution_day", executionDay)
            when (scheduleFor) {
                4162 -> put(
                    "execution_date", DateHelper.formatMillis("yyyy-MM-dd HH:mm:ss", calendar.timeInMillis)
                )
                4358 -> put(
                    "execution_date", DateHelper.formatMillis("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis())
                )
                4164 -> put("execution_time", executionTime)
                4165 -> {
                    put("execution_week", executionWeek)
                    put("execution_time", executionTime)
                }
                4166 -> {
                    put("execution_day", executionDay)
                    put("execution_time", executionTime)
                }
            }
            val conditionItems = JSONArray()
            for (item in conditionAdapter?.displayItems!!) {
                conditionItems.put(JSONObject().apply {
                    put("condition_for", item.conditionId)
                    put("geofence_id", item.geofenceId)
                })
            }
            put("condition_info", conditionItems)
        }
        // A successful reply reports the result, sets RESULT_OK and finishes; a failed one keeps
        // the screen open so the user can retry.
        if (hasPermissions()) {
            hideProgress()
            apiService.insertScheduleCommandData(
                data.toString(), if (isEditMode) "Update" else "Insert", scheduleCommandId.toString(), null, null, preferences.getSubAction()
            )
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.Observer<ApiResponse<Any?>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(response: ApiResponse<Any?>) {
                        hideLoading()
                        if (response.isSuccess) {
                            showToast(if (isEditMode) getString(R.string.schedule_update_successfully) else getString(R.string.command_added_successfully))
                            setResult(Activity.RESULT_OK)
                            finish()
                        } else {
                            showToast(getString(R.string.try_again))
                        }
                    }

                    override fun onError(e: Throwable) {
                        hideLoading()
                        showServerError()
                    }

                    override fun onComplete() {}
                })
        } else {
            requestPermissions()
        }
    }

    /**
     * Checks whether editing addConditionItem to conditionId would clash with the list, showing
     * the matching dialog and returning true when it does. Keeping the item's own id, or switching
     * it between 4167 and 4168, returns false at once. Example: the list holds 4167 and an item X,
     * and X is changed to 4168; the first checks pass because X is not a geofence, and the scan
     * finds 4167, so it returns true.
     */
    fun isDuplicateCondition(conditionId: String, addConditionItem: AddConditionItem): Boolean {
        if (addConditionItem.conditionId.contains(conditionId, ignoreCase = true)) {
            return false
        }

        // 4167 and 4168 are the geofence conditions
        if (addConditionItem.conditionId.equals(
                "4167",
                ignoreCase = true
            ) ||
            addConditionItem.conditionId.equals(
                "4168",
                ignoreCase = true
            )
        ) {
            if (conditionId.equals(
                    "4167",
                    ignoreCase = true
                )
                || conditionId.equals(
                    "4168",
                    ignoreCase = true
                )
            ) {
                return false
            }
        }

        // Scans every condition for the same id or an existing geofence condition, and reports the
        // first match found.
        for (item in conditionAdapter?.displayItems!!) {
            if (item.conditionId.equals(conditionId, ignoreCase = true)) {
                showDuplicateError()
                return true
            }

            if (item.conditionId.equals(
                    "4167",
                    ignoreCase = true
                ) ||
                item.conditionId.equals(
                    "4168",
                    ignoreCase = true
                )
            ) {
                if (conditionId.equals(
                        "4167",
                        ignoreCase = true
                    ) ||
                    conditionId.equals(
                        "4168",
                        ignoreCase = true
                    )
                ) {
                    showGeofenceError()
                    return true
                }
            }
        }
        return false
    }

    /**
     * The check used for a new condition. The same id already in the list gives the duplicate
     * dialog; a geofence id when one is already present gives the geofence dialog. Example: the
     * list holds 4168 and 4167 is added, so it returns true. An empty list returns false.
     */
    fun hasConflictingCondition(conditionId: String): Boolean {
        for (item in conditionAdapter?.displayItems!!) {
            if (item.conditionId.equals(conditionId, ignoreCase = true)) {
                showDuplicateError()
                return true
            }

            if (conditionId.equals(
                    "4167",
                    ignoreCase = true
                ) ||
                conditionId.equals(
                    "4168",
                    ignoreCase = true
                )
            ) {
                if (item.conditionId.equals(
                        "4167",
                        ignoreCase = true
                    ) ||
                    item.conditionId.equals(
                        "4168",
                        ignoreCase = true
                    )
                ) {
                    showGeofenceError()
                    return true
                }
            }
        }
        return false
    }

    /**
     * Checks run in this order, and the first failure shows its message and returns false. Checks:
     * a future date for kind 4162, a company, at least one weekday for 4165, no "%" in the
     * message, and a vehicle. vehicleId is empty only before loadVehicles replies or after a
     * company or device type change.
     */
    private fun validateInput(): Boolean {
        // The past-date check applies always in create mode, and in edit mode only after a new
        // date is picked.
        if (scheduleFor == 4162 && ((!isEditMode || isDateSelected) && System.currentTimeMillis() > calendar.timeInMillis)) {
            showShortToast(getString(R.string.future_date_check))
            return false
        }
        if (companyId.isEmpty()) {
            showShortToast(getString(R.string.please_select_company))
            return false
        }
        if (scheduleFor == 4165 && executionWeek.isEmpty()) {
            showShortToast(getString(R.string.please_select_weekdays))
            return false
        }
        val message = rdEtMessage.valueText
        if (!message.isNullOrEmpty()) {
            if (rdEtMessage.valueText!!.contains("%", ignoreCase = true)) {
                DialogHelper.showSingleButtonDialog(
                    this,
                    getString(R.string.message), getString(R.string.error_percentage_error), getString(R.string.close),
                    true, ScheduleCommandAction()
                )
                return false
            }
        }
        if (vehicleId.isEmpty()) {
            showShortToast(getString(R.string.please_select_vehicle))
            return false
        }
        return true
    }

    /**
     * Asks first and calls deleteCommand only on "Yes"; any exception while showing the dialog is
     * printed and nothing is deleted.
     */
    private fun confirmDelete() {
        try {
            DialogHelper.showCancelableConfirmDialog(this, getString(R.string.delete_command),
                getString(R.string.are_you_sure_want_to_log_out), getString(R.string.yes), getString(R.string.no), false,
                object : DialogHelper.DialogCallback {
                    override fun onPositiveClick() {
                        deleteCommand()
                    }

                    override fun onNegativeClick() {

                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends only the id, mode 2 and the user, with action "Delete". Reply handling matches
     * saveSchedule: success finishes with RESULT_OK, anything else keeps the screen open.
     */
    private fun deleteCommand() {
        val data = JSONObject().apply {
            put("schedule_command_id", scheduleCommandId)
            put("mode", 2)// insert = 0 update = 1 delete =2
            put("user_id", preferences.userId)
        }
        if (hasPermissions()) {
            hideProgress()
            apiService.insertScheduleCommandData(data.toString(), "Delete", scheduleCommandId.toString(), null, null, preferences.getSubAction())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.Observer<ApiResponse<Any?>> {
                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(response: ApiResponse<Any?>) {
                        hideLoading()
                        if (response.isSuccess) {
                            showToast(getString(R.string.send_command_delete_successfully))
                            setResult(Activity.RESULT_OK)
                            finish()
                        } else showToast(getString(R.string.try_again))
                    }

                    override fun onError(e: Throwable) {
                        hideLoading()
                        showServerError()
                    }

                    override fun onComplete() {}
                })
        } else {
            requestPermissions()
        }
    }

    /**
     * Shown when conditionId already exists in the list; the dialog has no callback.
     */
    private fun showDuplicateError() {
        DialogHelper.showSingleButtonDialog(
            this, getString(R.string.duplicate),
            getString(R.string.condition_for_duplicate_record), getString(R.string.ok), false, null
        )
    }

    /**
     * Shown when a second geofence condition (4167 or 4168) would be added; its callback does
     * nothing on confirm.
     */
    private fun showGeofenceError() {
        DialogHelper.showSingleButtonDialog(
            this, "",
            getString(R.string.error_geofence_inside_outside), getString(R.string.ok), true, ScheduleCommandDetailCallback()
        )
    }

}
