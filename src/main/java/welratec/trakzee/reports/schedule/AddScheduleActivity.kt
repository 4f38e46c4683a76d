/*
 * Builds the screen for creating, editing or deleting a scheduled report that is delivered by
 * email or FTP. setupViews wires the picker dialogs, restores a ScheduleReportDetailItem passed in
 * edit mode, then runs applyDateRange, loadCompanies and setupGenerationTime. Company, branch and
 * vehicle lists load in a chain, and each new selection clears and refills the level below it. The
 * chosen date range decides which schedule-type list is shown, and the dialog callbacks record the
 * result in shared fields such as scheduleType, weekMonthStatus, repeatTime and generationTime.
 * Saving runs validateInput, which also captures subject, message and the joined emails, then
 * posts buildSaveJson; deleting posts a smaller payload through the same save call.
 */
package welratec.trakzee.reports.schedule

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RadioGroup
import app.core.listener.CheckSelectListener
import app.base.listener.OnMultiCheckListener
import app.network.ApiResponse
import app.base.BasePresenter
import com.trackindia.trackworld.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_add_schedule.*
import org.json.JSONObject
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.BranchItem
import welratec.trakzee.models.CompanyDataItem
import welratec.trakzee.models.ScheduleReportDetailItem
import welratec.trakzee.models.SpinnerItem
import welratec.trakzee.models.VehicleItems
import welratec.trakzee.util.DialogHelper
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.LoadingDialog
import welratec.trakzee.widget.MultiSelectDialog
import welratec.trakzee.widget.MultiSelectionDialog
import welratec.trakzee.widget.filter.datefilter.ReportDateDialogFilter
import java.util.ArrayList
import java.util.Calendar

/**
 * Inherits startCalendar, endCalendar, the API service, preferences and the permission and
 * progress helpers used throughout this screen.
 */
class AddScheduleActivity : GeofenceActivity() {

    /**
     * Addresses picked in the email dialog. It is replaced on each dialog callback, filled from
     * the server string in edit mode, cleared when the FTP panel is shown, and joined into
     * emailsJoined only after validation passes.
     */
    private var emailList = arrayListOf<String>()

    private var screenId = 0
    private var personalReportId = 0
    private var scheduleId = 0
    /**
     * Schedule type id sent as schedule_type. For the first two date positions it is the id picked
     * in the dialog ("1" daily, "4" repeat every). For weekly and monthly ranges it is forced to
     * weeklyCode or monthlyCode.
     */
    private var scheduleType: String = "1"
    /**
     * The day picked for weekly or monthly schedules, which is a weekday id 1 to 7 or a day of the
     * month. It stays 0 when defaultSchedule is true.
     */
    private var weekMonthStatus = 0
    /**
     * Comma-joined emailList. It is assigned only when validateInput succeeds, so buildSaveJson
     * must run after a passing validation.
     */
    private var emailsJoined: String? = null
    /**
     * Sent as the request mode. It becomes "update" in edit mode and also controls whether the
     * delete menu item is visible.
     */
    private var mode = "insert"
    /**
     * Index into the schedule date range array. relativeType is always datePosition + 1, so a
     * stored relative type of 4 restores position 3.
     */
    private var datePosition = 0
    /**
     * Id that applyDateRange preselects in the schedule-type dialog. In edit mode it holds the
     * stored schedule type for relative types 1 and 2, and the week or month status otherwise. It
     * is reset to "1" after a new date range is picked.
     */
    private var weekMonthStatusText = "1"
    private var hideReportType = false
    private var reportType = 0
    /**
     * True while the date range offers daily or repeat choices. The dialog pick is then the
     * schedule type rather than a weekday or month day.
     */
    private var defaultSchedule = true
    /**
     * True when "repeat every" is selected. The chosen time then goes into repeatTime and
     * generationTime is blanked or zeroed, instead of the reverse.
     */
    private var repeatFlag = false

    private var subject = ""
    private var message = ""
    private var repeatTime = "00:00"
    private var generationTime = "00:00"
    private var format = ""
    private var actionType = ""
    /**
     * Relative type sent to the server. It is derived from datePosition in applyDateRange.
     */
    private var relativeType = 1
    private var formValid = false
    private var itemData: ScheduleReportDetailItem? = null
    private var companyFilter: MultiSelectDialog? = null
    private var branchFilter: MultiSelectDialog? = null
    private var objectFilter: MultiSelectDialog? = null
    private var scheduleTypeDialog: MultiSelectionDialog? = null
    private var generationTimeDialog: MultiSelectionDialog? = null
    private var emailDialog: LoadingDialog? = null
    /**
     * Comma-separated ids. In edit mode, "0" or an empty value makes loadCompanies check every
     * entry, including All.
     */
    private var companyId = "0"
    private var companyChanged = false
    private var branchId = ""
    private var companyName = ""
    private var branchName = ""
    private var vehicleId = ""
    private var vehicleName = ""
    private var editMode = false
    /**
     * Accepts only dotted IPv4 addresses whose four parts are each 0 to 255, such as 192.168.1.10.
     * Host names are rejected by validateInput.
     */
    private val ipPattern =
        "^([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.([01]?\\d\\d?|2[0-4]\\d|25[0-5])\$"
    /**
     * Schedule type codes forced for weekly (date positions 2 to 4) and monthly (positions 5 and
     * 6) ranges.
     */
    private val weeklyCode: String = "2"
    private val monthlyCode: String = "3"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_schedule)
        // All wiring, restoring and the first network loads happen in setupViews, after the layout
        // is set.
        setupViews()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_detail_screen, menu)
        // The delete item is shown only in update mode, because a new schedule has nothing to
        // delete. The reset item is always hidden.
        val save = menu.findItem(R.id.menu_delete)
        val delete = menu.findItem(R.id.menu_reset)
        delete.isVisible = false
        save.isVisible = mode.equals("update", ignoreCase = true)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.menu_save -> {
                // validateInput must run first: it shows the field errors and also fills subject,
                // message and emailsJoined, which buildSaveJson reads.
                if (validateInput()) {
                    submitSchedule()
                }
            }
            R.id.menu_delete -> confirmDelete()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Order matters here. The dialogs must exist before edit data is restored, because the email
     * adapter and scheduleTypeDialog are used. applyDateRange and setupGenerationTime must run
     * after datePosition, weekMonthStatusText and itemData are set.
     */
    private fun setupViews() {
        setupToolbar()
        // Zeroes the time of day, so the start date sent as "yyyy-MM-dd" comes from a midnight
        // calendar.
        startCalendar[Calendar.HOUR_OF_DAY] = 0
        startCalendar[Calendar.MINUTE] = 0
        startCalendar[Calendar.SECOND] = 0
        rdRbFileFormat.setValueRadioButtons(
            ArrayList(
                resources.getStringArray(R.array.schedule_file_format).toList()
            )
        )
        // The file format defaults to index 1 (PDF) and the action to index 0 (email).
        // submitSchedule maps index 0 to XLS and EMAIL.
        rdRbFileFormat.setCheckedRadioButton(1)   // PDF by default
        rdRbAction.setValueRadioButtons(
            ArrayList(
                resources.getStringArray(R.array.schedule_action).toList()
            )
        )
        rdRbAction.setCheckedRadioButton(0)   // EMAIL by default

        if (intent != null) {
            editMode = intent.getBooleanExtra("isEditMode", false)
            // Integer.parseInt throws if the "screenId" extra is missing or not numeric, so
            // callers must always pass it as a numeric string.
            screenId = Integer.parseInt(intent.getStringExtra("screenId"))
            setScreenTitle(if (editMode) getString(R.string.edit_schedule) else getString(R.string.create_schedule))
            hideReportType = intent.getBooleanExtra("isHideReportType", false)
        }
        mode = if (editMode) "update" else "insert"

        // When the report type row is hidden, reportType keeps its stored or default value and
        // submitSchedule does not read the radio group.
        if (hideReportType) rdRbReportType.visibility = View.GONE
        else {
            rdRbReportType.visibility = View.VISIBLE
            rdRbReportType.setValueRadioButtons(
                ArrayList(
                    resources.getStringArray(R.array.report_type).toList()
                )
            )
            rdRbReportType.setCheckedRadioButton(0)   // by default
        }

        companyFilter = MultiSelectDialog(this, R.style.FullScreenDialogFilter, true)
        companyFilter!!.setIntegration(object : CheckSelectListener {
            override fun onCheckSelected(checkId: String, checkName: String) {
                // A new company invalidates the branch and vehicle choices. Their ids and names
                // are cleared before the branch list reloads for the new company id.
                branchId = ""
                vehicleId = ""
                branchName = ""
                vehicleName = ""
                companyChanged = true
                companyName = checkName
                companyId = checkId
                // An empty checkId means nothing is selected. The label is cleared, but branches
                // still reload with the empty id.
                if (checkId.equals("", ignoreCase = true)) rdTvCompany.setValueText("")
                else rdTvCompany.setValueText(checkName)
                loadBranches(companyId)
            }
        })
        companyFilter!!.applyToolbarTitle(getString(R.string.company))

        branchFilter = MultiSelectDialog(this, R.style.FullScreenDialogFilter, true)
        branchFilter!!.setIntegration(object : CheckSelectListener {
            override fun onCheckSelected(checkId: String, checkName: String) {
                // Changing the branch clears the vehicle choice. Progress is shown here because
                // loadVehicles does not show progress itself.
                vehicleId = ""
                vehicleName = ""
                branchName = checkName
                branchId = checkId
                if (checkId.equals("", ignoreCase = true)) rdTvBranch.setValueText("") else {
                    rdTvBranch.setValueText(checkName)
                    if (hasPermissions()) {
                        showProgress()
                    }
                    loadVehicles()
                }
            }
        })
        branchFilter!!.applyToolbarTitle(getString(R.string.branch))

        objectFilter = MultiSelectDialog(this, R.style.FullScreenDialogFilter, true)
        objectFilter!!.setIntegration(object : CheckSelectListener {
            // The vehicle pick only stores the id and name. vehicleName is what validateInput
            // checks for the object field.
            override fun onCheckSelected(checkId: String, checkName: String) {
                vehicleName = checkName
                rdTvObject.setValueText(checkName)
                vehicleId = checkId
            }
        })
        objectFilter!!.applyToolbarTitle(getString(R.string.`object`))

        scheduleTypeDialog = MultiSelectionDialog(this, R.style.FullScreenDialogFilter)
        scheduleTypeDialog!!.setIntegration(object : CheckSelectListener {
            override fun onCheckSelected(checkId: String, checkName: String) {
                rdTvScheduleType.setValueText(checkName)
                // For daily and repeat ranges the picked id becomes the schedule type and the day
                // status is 0. For weekly or monthly ranges, the picked id (weekday 1 to 7 or
                // month day) becomes weekMonthStatus and scheduleType keeps its code.
                scheduleType = if (defaultSchedule) checkId else scheduleType
                weekMonthStatus = if (defaultSchedule) {
                    0
                } else checkId.toInt()
                // Repeat mode is detected by matching the label of the second daily-repeat entry.
                // On a switch to repeat, the currently shown time moves into repeatTime and
                // generationTime becomes "00:00".
                repeatFlag = checkName.equals(dailyRepeatItems()[1].getSpinnerText(), ignoreCase = true)
                if (repeatFlag) {
                    repeatTime = generationTimeDialog?.getSelectedText()!!
                    generationTime = "00:00"
                }
            }
        })
        scheduleTypeDialog!!.setTitle(getString(R.string.schedule_type))

        generationTimeDialog = MultiSelectionDialog(this, R.style.FullScreenDialogFilter)
        generationTimeDialog!!.setIntegration(object : CheckSelectListener {
            override fun onCheckSelected(checkId: String, checkName: String) {
                rdTvGenerationTime.setValueText(checkName)
                // A picked time is stored in only one of the two fields, depending on repeatFlag,
                // and the other is blanked. For example, in repeat mode "02:00" becomes repeatTime
                // and generationTime becomes "".
                repeatTime = if (repeatFlag) checkName else ""
                generationTime = if (repeatFlag) "" else checkName
            }
        })
        generationTimeDialog!!.setTitle(getString(R.string.generation_time))

        emailList = ArrayList()
        emailDialog = LoadingDialog(this, R.style.FullScreenDialogFilter)
        emailDialog!!.setCallback(object : OnMultiCheckListener {
            override fun onChecked(list: ArrayList<String>, checkName: String) {
                rdTvEmail.setValueText(checkName)
                emailList = list
            }
        })
        emailDialog!!.setToolbarTitle(getString(R.string.email))

        // Opens the range picker with the current range and position. Request code 1015 ties the
        // result back to onActivityResult.
        rdTvDate.setOnValueTextViewClick {
            startActivityForResult(
                Intent(this, ReportDateDialogFilter::class.java)
                    .putExtra("from", startCalendar.time.time)
                    .putExtra("to", endCalendar.time.time).putExtra(
                        "isScheduleReport",
                        true
                    ).putExtra("datePosition", datePosition), 1015
            )
        }
        rdTvCompany.setOnValueTextViewClick { companyFilter?.show() }
        rdTvBranch.setOnValueTextViewClick { branchFilter?.show() }
        rdTvObject.setOnValueTextViewClick { objectFilter?.show() }
        rdTvScheduleType.setOnValueTextViewClick {
            scheduleTypeDialog?.show()
        }
        rdTvGenerationTime.setOnValueTextViewClick {
            generationTimeDialog?.show()
        }
        rdTvEmail.setOnValueTextViewClick {
            // Mobile mode is turned off each time, before showing, so the shared dialog takes
            // email entries.
            emailDialog?.setMobileMode(false)
            emailDialog?.show()
        }
        if (editMode) {
            // Edit mode requires the "scheduleReportData" extra. The cast fails if it is absent or
            // of another type.
            itemData =
                intent.getSerializableExtra(
                    "scheduleReportData"
                ) as ScheduleReportDetailItem
            personalReportId = itemData!!.getPersonalReportId()
            scheduleId = itemData!!.getScheduleId()
            scheduleType = itemData!!.getScheduleType().toString()
            companyId = itemData!!.getCompany()
            branchId = itemData!!.getBranch()
            vehicleId = itemData!!.getVehicle()
            // The stored relative type is 1-based and datePosition is 0-based, so relative type 1
            // restores the first date range entry.
            datePosition = itemData!!.getRelativeType() - 1
            rdEtReportName.setValueText(
                itemData!!.getReportName()
            )
            rdEtMessage.setValueText(
                itemData!!.getMessage()
            )
            rdEtSubject.setValueText(
                itemData!!.getSubject()
            )
            rdRbFileFormat.setCheckedRadioButton(
                if (itemData!!.getFormat().equals("XLS", ignoreCase = true)) 0 else 1
            )
            // The stored value chosen here becomes the preselected id in the schedule-type list
            // that applyDateRange builds. Relative types 1 and 2 restore the schedule type, and 3
            // to 7 restore the weekday or month day.
            weekMonthStatusText = when (itemData!!.getRelativeType()) {
                1, 2 -> // daily, repeat_every
                    itemData!!.getScheduleType().toString()
                3, 4, 5, 6, 7 -> // week/month
                    itemData!!.getWeekMonthStatus().toString()
                else -> weekMonthStatusText
            }
            val emailFromServer = itemData!!.getEmail()
            for (item in emailFromServer.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()) {
                if (emailDialog?.getAdapter()?.allItems?.contains(item)!!
                    || item.equals("", ignoreCase = true)
                ) continue
                emailDialog?.getAdapter()?.addItem(item)
                emailList.add(item)
                emailDialog?.getSelectedItems()?.add(item)
            }
            rdTvEmail.setValueText(
                emailDialog?.formatSelectedItems(emailList).toString()
            )
            generationTime = itemData!!.getGenerationTime()
            // These values come straight from the server. applyDateRange, setupGenerationTime and
            // the panel calls below may overwrite them.
            weekMonthStatus = itemData!!.getWeekMonthStatus()
            repeatTime = itemData!!.getRepeatTime()
            rdRbAction.setCheckedRadioButton(
                if (itemData!!.getActionType().equals("EMAIL", ignoreCase = true)) 0 else 1
            )
            rdEtHostAddress.setValueText(
                itemData!!.getHostAddress()
            )
            rdEtPort.setValueText(
                itemData!!.getPort().toString()
            )
            rdEtUserName.setValueText(
                itemData!!.getUserName()
            )
            rdEtPassword.setValueText(
                itemData!!.getPassword()
            )
            // The stored report type is used directly as the radio index, 0 or 1, to match how
            // submitSchedule reads it back.
            if (!hideReportType) rdRbReportType.setCheckedRadioButton(
                itemData!!.getReportType()
            )
        }
        // Builds the schedule-type list for the restored range, then starts the company, branch
        // and vehicle chain and fills the time list.
        applyDateRange()
        loadCompanies()
        setupGenerationTime()

        // Runs after edit data is restored. Showing the email panel clears the FTP fields and sets
        // the port to "0"; showing the FTP panel clears the email list.
        if (rdRbAction.getRadioButton(0).isChecked) showEmailPanel() else showFtpPanel()

        rdRbAction.setOnValueCheckChangeListener(RadioGroup.OnCheckedChangeListener { _, checkedId: Int ->
            when (checkedId) {
                0 -> showEmailPanel()
                1 -> showFtpPanel()
            }
        })

        rdRbReportType.setOnValueCheckChangeListener(RadioGroup.OnCheckedChangeListener { _, checkedId: Int ->
            reportType = checkedId
        })
    }

    private fun submitSchedule() {
        // Reads the radio groups into the fields that buildSaveJson sends. Index 0 maps to XLS and
        // EMAIL, and any other state maps to PDF and FTP.
        format = if (rdRbFileFormat.getRadioButton(0).isChecked) {
            "XLS"
        } else {
            "PDF"
        }
        actionType = if (rdRbAction.getRadioButton(0).isChecked) {
            "EMAIL"
        } else {
            "FTP"
        }
        if (!hideReportType) reportType =
            if (rdRbReportType.getRadioButton(0).isChecked) 0 else 1
        if (hasPermissions()) {
            showProgress()
            // Request runs on the io scheduler and the result is handled on the main thread. On
            // success the caller gets RESULT_OK, the server message is shown, and the screen
            // closes.
            getApiService().saveSchedule(buildSaveJson()).subscribeOn(
                Schedulers.io()
            ).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BasePresenter<ApiResponse<Any>>(this@AddScheduleActivity) {
                override fun onData(response: ApiResponse<Any>) {
                    setResult(RESULT_OK)
                    showToast(response.getMessage().toString())
                    finish()
                }
            })
        } else requestPermissions()
    }

    /**
     * The only choice for the second date position: daily, with id "1".
     */
    private fun dailyItems(): ArrayList<SpinnerItem> {
        val list = ArrayList<SpinnerItem>()
        list.add(SpinnerItem("1", getString(R.string.daily)))
        return list
    }

    /**
     * Choices for the first date position. Entry 1 ("4", repeat every) is the one the repeat
     * checks compare against by label and by id.
     */
    private fun dailyRepeatItems(): ArrayList<SpinnerItem> {
        val list = ArrayList<SpinnerItem>()
        list.add(SpinnerItem("1", getString(R.string.daily)))
        list.add(SpinnerItem("4", getString(R.string.repeat_every)))
        return list
    }

    /**
     * Weekday ids run from Sunday = 1 to Saturday = 7, the same numbering as Calendar.DAY_OF_WEEK.
     * The picked id is sent as week_month_status.
     */
    private fun weekDayItems(): ArrayList<SpinnerItem> {
        val list = ArrayList<SpinnerItem>()
        list.add(SpinnerItem("1", getString(R.string.su)))
        list.add(SpinnerItem("2", getString(R.string.mo)))
        list.add(SpinnerItem("3", getString(R.string.tu)))
        list.add(SpinnerItem("4", getString(R.string.we)))
        list.add(SpinnerItem("5", getString(R.string.th)))
        list.add(SpinnerItem("6", getString(R.string.fr)))
        list.add(SpinnerItem("7", getString(R.string.sa)))
        return list
    }

    private fun dayOfMonthItems(): ArrayList<SpinnerItem> {
        val list = ArrayList<SpinnerItem>()
        // The day count comes from the month of startCalendar. A start date in a 30-day month
        // gives ids "1" to "30", so a stored day 31 cannot be preselected in such a month.
        val lastDay = startCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        for (i in 0 until lastDay) list.add(SpinnerItem((i + 1).toString(), "${i + 1}"))
        return list
    }

    private fun setupGenerationTime() {
        val generationAry: ArrayList<SpinnerItem> = ArrayList()
        val timeAry = resources.getStringArray(R.array.generation_time_array)
        var selectedId = "0"
        // Item ids are the array indices, so the selection is by position. In edit mode the last
        // entry that equals the stored generation or repeat time wins; with no match, index "0" is
        // selected.
        for (i in timeAry.indices) {
            generationAry.add(SpinnerItem(i.toString(), timeAry[i]))
            if (editMode) {
                if (itemData!!.getGenerationTime().equals(
                        timeAry[i],
                        ignoreCase = true
                    ) || itemData!!.getRepeatTime().equals(timeAry[i], ignoreCase = true)
                ) selectedId = i.toString()
            }
        }
        generationTimeDialog?.setItems(generationAry, selectedId)
        rdTvGenerationTime.setValueText(
            generationTimeDialog?.getSelectedText()!!
        )
        // Copies the shown time into generationTime whatever repeatFlag says. The dialog callback
        // splits it into repeat and generation time only when the user picks again.
        generationTime = generationTimeDialog?.getSelectedText()!!
    }

    private fun showEmailPanel() {
        panelEmail.visibility = View.VISIBLE
        panelFtp.visibility = View.GONE
        // Clearing the FTP fields keeps FTP data out of an email schedule. Port "0" keeps the
        // Integer.parseInt in buildSaveJson from getting an empty string.
        rdEtHostAddress.setValueText("")
        rdEtPort.setValueText("0")
        rdEtUserName.setValueText("")
        rdEtPassword.setValueText("")
    }

    private fun showFtpPanel() {
        // Clearing the adapter also makes the email count check in validateInput fail, if the user
        // switches back to email without adding addresses again.
        emailDialog?.getAdapter()?.clearItems()
        emailList.clear()
        rdTvEmail.setValueText("")
        panelEmail.visibility = View.GONE
        panelFtp.visibility = View.VISIBLE
    }

    private fun validateInput():Boolean {
        // A blank subject or message is stored as an empty string. Neither field makes the form
        // invalid.
        subject = if (rdEtSubject.getValueText() == null || rdEtSubject.getValueText()?.length == 0
        ) "" else rdEtSubject.getValueText().toString()
        message = if (rdEtMessage.getValueText() == null || rdEtMessage.getValueText()?.length == 0
        ) "" else rdEtMessage.getValueText().toString()
        // Every check below runs even after a failure, so several hints and toasts can show at
        // once. The result is valid only if no check clears formValid.
        formValid = true
        if (rdEtReportName.getValueText() == null || rdEtReportName.getValueText()?.length == 0) {
            formValid = false
            rdEtReportName.getValueEditText()?.hint =
                resources.getString(R.string.please_enter_report_name)
            rdEtReportName.getValueEditText()?.setHintTextColor(
                Color.parseColor("#b3922523")
            )
        }
        if (rdRbAction.getRadioButton(0).isChecked) {
            // Counts every address in the dialog adapter, not only the selected ones.
            if (emailDialog?.getAdapter()?.getItemCount() == 0) {
                formValid = false
                showToast(getString(R.string.enter_valid_email))
            }
        }
        if (rdRbAction.getRadioButton(1).isChecked) {
            if (rdEtHostAddress.getValueText() == null || rdEtHostAddress.getValueText()?.length == 0) {
                rdEtHostAddress.getValueEditText()?.hint =
                    resources.getString(R.string.please_enter_host_address)
                showToast(resources.getString(R.string.please_enter_host_address))
                rdEtHostAddress.getValueEditText()?.setHintTextColor(Color.parseColor("#b3922523"))
                formValid = false
            } else if (!(rdEtHostAddress.getValueText().toString()
                    .matches(ipPattern.toRegex()))
            ) {
                formValid = false
                showToast(getString(R.string.enter_valid_host_address))
            }
            if (rdEtPort.getValueText() == null || rdEtPort.getValueText()?.length == 0) {
                formValid = false
                rdEtPort.getValueEditText()?.hint =
                    resources.getString(R.string.please_enter_port)
                rdEtPort.getValueEditText()?.setHintTextColor(Color.parseColor("#b3922523"))
                showToast(resources.getString(R.string.please_enter_port))
            }
            if (rdEtUserName.getValueText() == null || rdEtUserName.getValueText()?.length == 0) {
                formValid = false
                rdEtUserName.getValueEditText()?.hint =
                    resources.getString(R.string.please_enter_username)
                rdEtUserName.getValueEditText()?.setHintTextColor(Color.parseColor("#b3922523"))
                showToast(resources.getString(R.string.please_enter_username))
            }
            if (rdEtPassword.getValueText() == null || rdEtPassword.getValueText()?.length == 0) {
                formValid = false
                rdEtPassword.getValueEditText()?.hint =
                    resources.getString(R.string.please_enter_password)
                rdEtPassword.getValueEditText()?.setHintTextColor(Color.parseColor("#b3922523"))
                showToast(resources.getString(R.string.please_enter_password))
            }
        }
        // Only the first missing level is reported. For example, with a company but no branch,
        // only the branch toast shows. The names checked are set by the picker callbacks or by the
        // edit-mode loaders.
        if (companyName.equals("", ignoreCase = true)) {
            formValid = false
            showToast(getString(R.string.please_select_company))
        } else if (branchName.equals("", ignoreCase = true)) {
            formValid = false
            showToast(getString(R.string.please_select_branch))
        } else if (vehicleName.equals("", ignoreCase = true)) {
            showToast(getString(R.string.please_select_vehicle))
            formValid = false
        }
        if (formValid) emailsJoined = TextUtils.join(",", emailList)
        return formValid
    }

    private fun applyDateRange() {
        // Indexes the range array with datePosition, so datePosition must stay inside that array's
        // bounds.
        rdTvDate.setValueText(
            resources.getStringArray(
                R.array.date_range_array_schedule_report
            )[datePosition]
        )
        // Each branch sets relativeType to datePosition + 1, rebuilds the schedule-type list with
        // weekMonthStatusText preselected, and sets defaultSchedule. For example, position 3 gives
        // relative type 4, a weekday list, scheduleType "2" and weekMonthStatus parsed from the
        // preselected text.
        when (datePosition) {
            0
            -> {
                relativeType = datePosition + 1
                scheduleTypeDialog?.setItems(dailyRepeatItems(), weekMonthStatusText)
                rdTvScheduleType.setValueText(scheduleTypeDialog?.getSelectedText()!!)
                scheduleType = scheduleTypeDialog?.getSelectedId()!!
                // Repeat mode is on when the preselected id is "4", the repeat every entry.
                repeatFlag = scheduleType.equals(dailyRepeatItems()[1].getSpinnerId(), ignoreCase = true)
                defaultSchedule = true
            }
            1
            -> {
                relativeType = datePosition + 1
                scheduleTypeDialog?.setItems(dailyItems(), weekMonthStatusText)
                rdTvScheduleType.setValueText(scheduleTypeDialog?.getSelectedText()!!)
                scheduleType = scheduleTypeDialog?.getSelectedId()!!
                repeatFlag = false
                defaultSchedule = true
            }
            2,3,4-> // weekly
            {
                relativeType = datePosition + 1
                // Weekly and monthly schedules have no repeat time. weekMonthStatusText must be
                // numeric here, because Integer.parseInt throws otherwise.
                repeatTime = ""
                scheduleTypeDialog?.setItems(weekDayItems(), weekMonthStatusText)
                rdTvScheduleType.setValueText(scheduleTypeDialog?.getSelectedText()!!)
                scheduleType = weeklyCode
                weekMonthStatus = Integer.parseInt(weekMonthStatusText)
                repeatFlag = false
                defaultSchedule = false
            }
            5,6 -> // monthly
            {
                relativeType = datePosition + 1
                repeatTime = ""
                // The month-day list is rebuilt from startCalendar each time, so its length
                // follows the month of the chosen start date.
                scheduleTypeDialog?.setItems(dayOfMonthItems(), weekMonthStatusText)
                rdTvScheduleType.setValueText(scheduleTypeDialog?.getSelectedText()!!)
                scheduleType = monthlyCode
                weekMonthStatus = Integer.parseInt(weekMonthStatusText)
                repeatFlag = false
                defaultSchedule = false
            }
        }
    }

    private fun deleteSchedule() {

        if (hasPermissions()) {
            showProgress()
            // Deletion posts buildDeleteJson through the same save endpoint, and success is
            // handled just like a save.
            getApiService().saveSchedule(buildDeleteJson())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<Any>>(this@AddScheduleActivity) {
                    override fun onData(response: ApiResponse<Any>) {
                        setResult(RESULT_OK)
                        showToast(response.getMessage().toString())
                        finish()
                    }
                })
        } else requestPermissions()
    }

    private fun confirmDelete() {
        try {
            // The dialog is not cancellable (false). Confirming deletes once permissions are
            // granted and requests them otherwise. Exceptions while showing the dialog are only
            // printed.
            DialogHelper.showConfirmDialog(
                this, getString(R.string.delete_schedule),
                getString(R.string.are_you_sure_want_to_log_out), getString(R.string.yes),
                getString(R.string.no), false,
                object : DialogHelper.DialogCallback {
                    override fun onPositiveClick() {
                        if (hasPermissions()) {
                            deleteSchedule()
                        } else {
                            requestPermissions()
                        }
                    }

                    override fun onNegativeClick() {}
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends only the ids that identify the schedule, together with mode "delete".
     */
    private fun buildDeleteJson()= JSONObject().apply {
        put("user_id", getPreferences().getUserId())
        put("personal_report_id", personalReportId)
        put("schedule_id", scheduleId)
        put("mode", "delete")
    }.toString()

    /**
     * Serialises the form state. The fields read here are set by validateInput and submitSchedule,
     * so both must run first. The port must be numeric, because Integer.parseInt throws on other
     * text; the email panel keeps it at "0".
     */
    private fun buildSaveJson() = JSONObject().apply {
        put("screen_id", screenId)
        put("user_id", getPreferences().getUserId())
        put("personal_report_id", personalReportId)
        put("schedule_id", scheduleId)
        put("mode", mode)
        put("schedule_type", scheduleType.toInt())
        put(
            "week_month_status", weekMonthStatus
        )
        put("format", format)
        put("subject", subject)
        put("message", message)
        put("email", emailsJoined)
        put("report_name", rdEtReportName.getValueText().toString())
        put("repeat_time", repeatTime)
        put("generation_time", generationTime)
        // Only the start date is sent, formatted from startCalendar. The end of the range is not
        // part of the payload.
        put("date", DateHelper.formatDate("yyyy-MM-dd", startCalendar.time))
        put("vehicle", vehicleId)
        put("branch", branchId)
        put("company", companyId)
        put("action_type", actionType)
        put("project_id", getPreferences().getSelectedProjectId())
        put("port", Integer.parseInt(rdEtPort.getValueText().toString()))
        put("host_address", rdEtHostAddress.getValueText().toString())
        put("user_name", rdEtUserName.getValueText().toString())
        put("password", rdEtPassword.getValueText().toString())
        put("relative_type", relativeType)
        put(
            "report_type", reportType
        )
    }.toString()



    /**
     * Builds the company list with an "All" entry of id "0" in front. In edit mode it restores the
     * checked companies, fills companyName and then starts loadBranches. For a new schedule it
     * leaves the selection empty.
     */
    private fun loadCompanies() = run {
        if (hasPermissions()) {
            showProgress()
            getApiService().getCompanyRightsForScreen(
                getPreferences().getUserId(),
                "2257", "Open", "Detail", getPreferences().getSubAction(), 0
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<CompanyDataItem>>>(this@AddScheduleActivity) {
                    override fun onData(response: ApiResponse<ArrayList<CompanyDataItem>>) {
                        try {
                            val items = ArrayList<SpinnerItem>()
                            val allItem =
                                SpinnerItem("0", "All")
                            // In edit mode, a stored company of "0" or "" checks All and every
                            // company. Otherwise each company is checked when its id is in the
                            // comma list, for example "3,7" checks ids 3 and 7.
                            if (editMode && (companyId.equals(
                                    "0",
                                    ignoreCase = true
                                ) || companyId.equals("", ignoreCase = true))
                            ) allItem.setChecked(true)
                            items.add(allItem)
                            val preselectedList =
                                companyId.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            // If the response has no data, the method returns before the dialog is
                            // filled, so the branch load is not started either.
                            val companies = response.getData() ?: return
                            companies.forEach { companyDataItem ->
                                val item = SpinnerItem(
                                    companyDataItem.companyId,
                                    companyDataItem.companyName
                                )
                                if (editMode && (companyId.equals(
                                        "0",
                                        ignoreCase = true
                                    ) || companyId.equals("", ignoreCase = true))
                                ) {
                                    item.setChecked(true)
                                } else {
                                    item.setChecked(
                                        preselectedList.contains(item.getSpinnerId())
                                    )
                                }
                                items.add(item)
                            }
                            if (editMode) {
                                companyFilter?.setItems(items, companyId)
                                rdTvCompany.setValueText(
                                    if (companyFilter?.getCheckedIdsText().equals("", ignoreCase = true)) ""
                                    else companyFilter?.getCheckedIdsText()!!
                                )
                                // The checked-ids text becomes companyName, so validateInput
                                // passes whenever any company is restored.
                                companyName = companyFilter?.getCheckedIdsText()!!
                                loadBranches(companyId)
                            } else {
                                companyFilter?.setItems(items, "")
                                rdTvCompany.setValueText("")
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
     * The result of the range picker updates both calendars and the position. A missing
     * "datePosition" extra falls back to 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1015) {
            if (resultCode == RESULT_OK) {
                startCalendar.timeInMillis = data!!.getLongExtra("from", Calendar.getInstance().timeInMillis)
                endCalendar.timeInMillis = data.getLongExtra("to", Calendar.getInstance().timeInMillis)
                datePosition = data.getIntExtra("datePosition", 1)
                // Resets the preselected id so that the rebuilt list starts at its first entry,
                // for example Sunday for weekly ranges or day 1 for monthly ones.
                weekMonthStatusText = "1"
                applyDateRange()
            }
        }

    }

    /**
     * Loads the branches for the given company ids, prepends "All" ("0"), restores checked
     * branches in edit mode, and then always chains into loadVehicles.
     */
    fun loadBranches(id: String) {
        if (hasPermissions()) {
            showProgress()
            getApiService().getBranch(getPreferences().getUserId(), id)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<BranchItem>>>(this@AddScheduleActivity) {
                    override fun onData(response: ApiResponse<ArrayList<BranchItem>>) {
                        try {
                            val items = ArrayList<SpinnerItem>()
                            val allItem =
                                SpinnerItem("0", "All")
                            // Unlike companies, only "0" checks every branch. An empty branchId
                            // checks nothing.
                            if (editMode && branchId.equals("0", ignoreCase = true)) allItem.setChecked(true)
                            items.add(allItem)
                            val preselectedList =
                                branchId.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            // A null data list throws inside the try. The exception is printed and
                            // the vehicle load does not start.
                            response.getData()!!.forEach { branchItem ->
                                val item = SpinnerItem(
                                    branchItem.getBranchId(),
                                    branchItem.getBranchName()
                                )
                                if (editMode && branchId.equals("0", ignoreCase = true)) {
                                    item.setChecked(true)
                                } else {
                                    item.setChecked(
                                        preselectedList.contains(item.getSpinnerId())
                                    )
                                }
                                items.add(item)
                            }
                            if (editMode) {
                                branchFilter?.setItems(items, branchId)
                                rdTvBranch.setValueText(
                                    if (branchFilter?.getCheckedIdsText().equals("", ignoreCase = true)) ""
                                    else branchFilter?.getCheckedIdsText()!!
                                )
                                branchName = branchFilter?.getCheckedIdsText()!!
                            } else {
                                branchFilter?.setItems(items, "")
                                rdTvBranch.setValueText("")
                            }
                            // Runs in both modes, so the vehicle list always follows a branch
                            // refresh and uses the current companyId and branchId.
                            loadVehicles()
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
     * Requests vehicles for the current company and branch. It shows no progress itself and relies
     * on the caller, for example the branch callback, to do so.
     */
    fun loadVehicles() = run {
        if (hasPermissions()) {
            // An empty branch id is sent as null rather than "".
            val branchIdToSend = if (branchId.isEmpty()) null else branchId
            getApiService().getVehicleData(
                getPreferences().getUserId(),
                companyId,
                branchIdToSend
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<VehicleItems>>>(this@AddScheduleActivity) {
                    override fun onData(response: ApiResponse<ArrayList<VehicleItems>>) {
                        try {
                            val items = ArrayList<SpinnerItem>()
                            val allItem =
                                SpinnerItem("0", "All")
                            // In edit mode a stored vehicle of "0" checks All and every vehicle.
                            // Otherwise the comma list of ids decides which vehicles are checked.
                            if (editMode && vehicleId.equals(
                                    "0",
                                    ignoreCase = true
                                )
                            ) allItem.setChecked(true)
                            items.add(allItem)
                            val preselectedList =
                                vehicleId.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            val vehicles = response.getData() ?: return
                            vehicles.forEach { deviceVehicles ->
                                val vehicleItem = SpinnerItem(
                                    deviceVehicles.getVehicleId().toString() + "",
                                    deviceVehicles.getVehicleNo()
                                )
                                if (editMode && vehicleId.equals(
                                        "0",
                                        ignoreCase = true
                                    )
                                ) {
                                    vehicleItem.setChecked(true)
                                } else {
                                    vehicleItem.setChecked(
                                        preselectedList.contains(vehicleItem.getSpinnerId())
                                    )
                                }
                                items.add(vehicleItem)
                            }
                            if (editMode) {
                                objectFilter?.setItems(items, vehicleId)
                                rdTvObject.setValueText(
                                    if (objectFilter?.getCheckedIdsText().equals("", ignoreCase = true)) ""
                                    else objectFilter?.getCheckedIdsText()!!
                                )
                                // The checked-ids text fills vehicleName, which lets validation
                                // pass for a restored schedule without opening the picker again.
                                vehicleName = objectFilter?.getCheckedIdsText()!!
                            } else {
                                objectFilter?.setItems(items, "")
                                rdTvObject.setValueText("")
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
}
