/*
 * Builds and sends an announcement from the user stored in preferences to lower-level receivers.
 * onCreate runs initViews, which wires two multi-selection dialogs and two radio groups;
 * setupAnnouncementOptions then picks labels, channel checkboxes and the first receiver list from
 * the stored user level. Receiver lists come from the API in loadSpinnerData or loadBranches and
 * are pushed into the dialogs, whose selection callbacks write receiverId, branchId and subLevelId
 * and collect chosen receivers lacking a contact number or e-mail. Saving from the menu runs
 * validateForm, which also rebuilds announcementVia, then either asks for confirmation about those
 * receivers or calls submitAnnouncement directly.
 */
package welratec.trakzee.reports.addannouncement

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.adapter.ReceiverListAdapter
import app.base.BasePresenter
import app.core.base.QueryParamsBuilder
import app.core.listener.CheckSelectListener
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.componentes.ReportDetailCheckBox
import com.welratec.report.detail.componentes.ReportDetailEditText
import com.welratec.report.detail.componentes.ReportDetailRadioButton
import com.welratec.report.detail.componentes.ReportDetailTextView
import com.welratec.report.detail.widget.TranslatedDialogBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.trakzee.models.AddAnnouncementItem
import welratec.trakzee.models.BranchItem
import welratec.trakzee.models.SpinnerItem
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.MultiSelectionDialog2

class AddAnnouncementActivity : GeofenceActivity() {
    /**
     * Lists sub-accounts, admins, resellers, companies or, in driver mode, branches; its selection
     * callback writes receiverId or branchId depending on isDriver.
     */
    private var subAccountDialog: MultiSelectionDialog2? = null
    /**
     * Only used in driver mode (level 4 with the second announcement-for option) to pick drivers
     * of the selected branch.
     */
    private var driverDialog: MultiSelectionDialog2? = null
    /**
     * Selected branch ids as reported by subAccountDialog in driver mode; sent as branch_id with
     * every sub-level query and empty until a branch is picked.
     */
    private var branchId: String = ""
    /**
     * Ids of the chosen receivers as reported by the active dialog; empty blocks validateForm.
     */
    private var receiverId: String = ""
    /**
     * checkId of the last driver tick, passed as the preselection when the driver list reloads.
     */
    private var subLevelId: String = ""
    /**
     * Sent as receiver_user_structure_level: 2 for admins from level 1, 3 for resellers, 4 for
     * companies, 5 for sub-accounts and drivers.
     */
    private var receiverUserLevel: Int = 5
    /**
     * Set true only by the level 4 second announcement-for option; decides which dialog
     * loadSpinnerData fills and makes validateForm read only the first channel checkbox.
     */
    private var isDriver = false
    /**
     * One of "high", "medium" or "low"; set to "low" in initViews because the group starts with
     * index 2 checked before its listener exists.
     */
    private lateinit var priority: String
    /**
     * Channel keys rebuilt by each validateForm and joined by submitAnnouncement, so validation
     * has to run before every submit.
     */
    private lateinit var announcementVia: ArrayList<String>
    /**
     * Result of the last validateForm; only read through that method's return value.
     */
    private var valid = false
    /**
     * Receivers from the latest loadSpinnerData response that lack a contact number or an e-mail;
     * cleared on every response.
     */
    private lateinit var alContact: ArrayList<SpinnerItem>
    /**
     * Names of selected receivers found in alContact; when non-empty the save path shows the
     * confirmation dialog first.
     */
    private lateinit var alMissingContact: ArrayList<String>
    /**
     * Configures the form for preferences.getUserLevel(): level 1 hides the announcement-for
     * group, uses admin channels and loads "admin" receivers at level 2; levels 2 to 4 show their
     * own options and fall through to load "subaccount" receivers at level 5; any other level
     * returns with nothing loaded. Runs after subAccountDialog exists but before driverDialog and
     * any radio listener are set up.
     */
    private fun setupAnnouncementOptions() {
        findViewById<ReportDetailRadioButton>(ViewIds.rdRbPriority).setValueRadioButtons(ArrayList(listOf(*resources.getStringArray(R.array.priority))))
        // Index 2 maps to "low" in the priority listener, matching the default set in initViews.
        findViewById<ReportDetailRadioButton>(ViewIds.rdRbPriority).setCheckedRadioButton(2)
        when (preferences.getUserLevel()) {
            1 -> {
                findViewById<LinearLayout>(ViewIds.rdRbAnnouncementFor).visibility = View.GONE
                findViewById<ReportDetailTextView>(ViewIds.rdTvSubLevel).setLabelText(getString(R.string.admin))
                findViewById<ReportDetailCheckBox>(ViewIds.rdChkVia).setValueCheckBoxes(ArrayList(listOf(*resources.getStringArray(R.array.announcement_via_admin))))
                subAccountDialog?.applyToolbarTitle(getString(R.string.admin))
                loadSpinnerData("admin")
                receiverUserLevel = 2
                // Returning here skips the shared subaccount load below, so receiverUserLevel
                // stays 2.
                return
            }
            2 -> {
                findViewById<LinearLayout>(ViewIds.rdRbAnnouncementFor).visibility = View.VISIBLE
                findViewById<ReportDetailRadioButton>(ViewIds.rdRbAnnouncementFor).setValueRadioButtons(ArrayList(listOf(*resources.getStringArray(R.array.announcement_for_reseller))))
                findViewById<ReportDetailCheckBox>(ViewIds.rdChkVia).setValueCheckBoxes(ArrayList(listOf(*resources.getStringArray(R.array.announcement_via_other_level))))
                setLabelAndTooltip(getString(R.string.admin_sub_account), getString(R.string.select_admin_sub_account))
                subAccountDialog?.applyToolbarTitle(getString(R.string.admin_sub_account))
            }
            3 -> {
                findViewById<LinearLayout>(ViewIds.rdRbAnnouncementFor).visibility = View.VISIBLE
                findViewById<ReportDetailRadioButton>(ViewIds.rdRbAnnouncementFor).setValueRadioButtons(ArrayList(listOf(*resources.getStringArray(R.array.announcement_for_company))))
                setLabelAndTooltip(getString(R.string.reseller_sub_account), getString(R.string.select_reseller_sub_account))
                subAccountDialog?.applyToolbarTitle(getString(R.string.reseller_sub_account))
                findViewById<ReportDetailCheckBox>(ViewIds.rdChkVia).setValueCheckBoxes(ArrayList(listOf(*resources.getStringArray(R.array.announcement_via_other_level))))
            }
            4 -> {
                findViewById<LinearLayout>(ViewIds.rdRbAnnouncementFor).visibility = View.VISIBLE
                findViewById<ReportDetailRadioButton>(ViewIds.rdRbAnnouncementFor).setValueRadioButtons(ArrayList(listOf(*resources.getStringArray(R.array.announcement_for_driver))))
                setLabelAndTooltip(getString(R.string.company_sub_account), getString(R.string.select_company_sub_account))
                subAccountDialog?.applyToolbarTitle(getString(R.string.company_sub_account))
                findViewById<ReportDetailCheckBox>(ViewIds.rdChkVia).setValueCheckBoxes(ArrayList(listOf(*resources.getStringArray(R.array.announcement_via_other_level))))
            }
            else -> return
        }
        // Reached only for levels 2, 3 and 4; isDriver is still false, so the response fills
        // subAccountDialog.
        loadSpinnerData("subaccount")
        receiverUserLevel = 5
    }

    /**
     * Lists the names in alMissingContact and lets the user cancel or send anyway; OK calls
     * submitAnnouncement with the announcementVia that validateForm just built. Not cancelable, so
     * back presses and outside taps do not dismiss it.
     */
    private fun showMissingContactDialog() {
        val builder = TranslatedDialogBuilder(this, R.style.MyDialogStyle)
        val view = LayoutInflater.from(this).inflate(R.layout.lay_missing_contact_list, null)
        builder.setView(view)
        builder.setMessage(getString(R.string.missing_contact_message))
        builder.setCancelable(false)
        val rvMissingContactList = view.findViewById<View>(R.id.rvMissingContactList) as RecyclerView
        val adapter = ReceiverListAdapter()
        rvMissingContactList.layoutManager = LinearLayoutManager(this)
        rvMissingContactList.adapter = adapter
        // The list shows alMissingContact as it stands when the dialog opens.
        adapter.updateItems(alMissingContact)
        builder.setNegativeButton(getString(R.string.cancel), DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
        builder.setPositiveButton(getString(R.string.ok), DialogInterface.OnClickListener { _, _ -> submitAnnouncement() })
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Checks message, receiver and channels in that order and shows a toast for each failure. A
     * missing message does not stop the checks, so two toasts can appear; a missing receiver
     * returns at once, leaving announcementVia as it was. Example: level 4 in driver mode with a
     * branch but no driver gives the select-driver toast.
     */
    private fun validateForm(): Boolean {
        valid = true
        // Null and zero length both count as empty; text made only of spaces passes.
        if (findViewById<ReportDetailEditText>(ViewIds.rdEtMessage).getValueText() == null || findViewById<ReportDetailEditText>(ViewIds.rdEtMessage).getValueText()?.length == 0) {
            valid = false
            findViewById<ReportDetailEditText>(ViewIds.rdEtMessage).getValueEditText()?.hint = resources.getString(R.string.please_enter_valid_message)
            findViewById<ReportDetailEditText>(ViewIds.rdEtMessage).getValueEditText()?.setHintTextColor(Color.parseColor("#b3922523"))
            showShortToast(resources.getString(R.string.please_enter_valid_message))
        }
        if (receiverId.equals("", true)) {
            valid = false
            // The first announcement-for option means a sub-account is missing; otherwise the
            // level picks reseller, company, or for level 4 branch versus driver depending on
            // whether branchId is empty.
            if (findViewById<ReportDetailRadioButton>(ViewIds.rdRbAnnouncementFor).getRadioButton(0).isChecked) showShortToast(getString(R.string.please_select_sub_account)) else when (preferences.getUserLevel()) {
                2 -> showShortToast(getString(R.string.please_select_reseller))
                3 -> showShortToast(getString(R.string.please_select_company))
                4 -> showShortToast(if (branchId.equals("", true)) getString(R.string.please_select_branch) else getString(R.string.please_select_driver))
            }
            return valid
        }
        // Cleared first so channels unticked since a previous attempt are dropped; the contains
        // checks keep each key once.
        announcementVia.clear()
        // Checkbox positions map differently: levels other than 1 read sms, email and notification
        // at 0, 1 and 2, level 1 reads email and notification at 0 and 1. In driver mode only
        // position 0 is read, so ticking positions 0 and 2 sends just "sms".
        if (preferences.getUserLevel() != 1) {
            if (findViewById<ReportDetailCheckBox>(ViewIds.rdChkVia).isChecked(0)) if (!announcementVia.contains("sms")) announcementVia.add("sms")
            if (!isDriver) {
                if (findViewById<ReportDetailCheckBox>(ViewIds.rdChkVia).isChecked(1)) if (!announcementVia.contains("email")) announcementVia.add("email")
                if (findViewById<ReportDetailCheckBox>(ViewIds.rdChkVia).isChecked(2)) if (!announcementVia.contains("notification")) announcementVia.add("notification")
            }
        } else {
            if (findViewById<ReportDetailCheckBox>(ViewIds.rdChkVia).isChecked(0)) if (!announcementVia.contains("email")) announcementVia.add("email")
            if (findViewById<ReportDetailCheckBox>(ViewIds.rdChkVia).isChecked(1)) if (!announcementVia.contains("notification")) announcementVia.add("notification")
        }
        // With no ticked channel the form fails even when message and receiver are set.
        if (announcementVia.size == 0) {
            valid = false
            showShortToast(getString(R.string.please_select_announcement_type))
        }
        return valid
    }

    /**
     * Both texts go to rdTvSubLevel, whose meaning changes with the level and the announcement-for
     * choice.
     */
    private fun setLabelAndTooltip(label: String, tooltip: String) {
        findViewById<ReportDetailTextView>(ViewIds.rdTvSubLevel).setLabelText(label)
        findViewById<ReportDetailTextView>(ViewIds.rdTvSubLevel).setLabelTooltipText(tooltip)
    }

    /**
     * Requests the receiver list for type ("admin", "subaccount", "reseller", "company" or
     * "driver") with the current branchId, clears the dialog named by isDriver before the call and
     * fills that dialog on response. Without permissions it calls requestPermissions instead.
     */
    private fun loadSpinnerData(type: String) {
        if (hasPermissions()) {
            if (isDriver) driverDialog?.adapter?.clearItems() else subAccountDialog?.adapter?.clearItems()
            showProgress()
            getApiService().getAnnouncementSubLevelData(
                    QueryParamsBuilder.buildParams("announcement_for" to type, "user_id" to preferences.getUserId(), "user_structure_level" to preferences.getUserLevel(), "project_id" to preferences.getSelectedProjectId(), "branch_id" to branchId)
            )
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BasePresenter<ApiResponse<ArrayList<AddAnnouncementItem>>>(this) {
                    // Runs on the main thread via observeOn; isDriver is read again here, so the
                    // dialog filled is the one selected when the response arrives.
                    override fun onData(response: ApiResponse<ArrayList<AddAnnouncementItem>>) {
                        // alContact reflects only the latest response, so missing-contact names
                        // match the list currently shown.
                        alContact.clear()
                        val spinnerList: ArrayList<SpinnerItem> = ArrayList()
                        // The "All" entry with id "0" always comes first, even when data is null
                        // or empty.
                        val spinner2 = SpinnerItem()
                        spinner2.setSpinnerId("0")
                        spinner2.setSpinnerText("All")
                        spinnerList.add(spinner2)
                        val data = response.getData()
                        if (data != null) for (model in data) {
                            val spinner = SpinnerItem()
                            spinner.setSpinnerId(model.getId())
                            spinner.setSpinnerText(model.getName())
                            // Receivers lacking a contact number or an e-mail
                            if (!model.isContact() || !model.isEmail()) alContact.add(SpinnerItem(model.getId(), model.getName()))
                            spinnerList.add(spinner)
                        }
                        // Driver lists preselect subLevelId and only update the driver text;
                        // receiverId for drivers is set by the driverDialog callback.
                        if (isDriver) {
                            driverDialog?.setItems(spinnerList, subLevelId)
                            findViewById<ReportDetailTextView>(ViewIds.rdTvDriver).setValueText(driverDialog?.getSelectedCsv() ?: return)
                        } else {
                            // The old receiverId is passed as the preselection, then receiverId is
                            // reread from the dialog so it matches what the reloaded list reports
                            // as selected.
                            subAccountDialog?.setItems(spinnerList, receiverId)
                            receiverId = subAccountDialog?.getSelectedIds().toString()

                            // The elvis return leaves onData without touching the label when the
                            // dialog is null.
                            findViewById<ReportDetailTextView>(ViewIds.rdTvSubLevel).setValueText(subAccountDialog?.getSelectedCsv() ?: return
                            )
                        }
                    }
                })
        } else requestPermissions()
    }

    /**
     * Creates the lists and both dialogs, wires their selection callbacks and the two radio
     * groups; must follow setContentView because every view is looked up by id.
     */
    private fun initViews() {
        setupToolbar()
        setActionBarTitle(getString(R.string.announcement_detail))
        announcementVia = ArrayList()
        alContact = ArrayList()
        alMissingContact = ArrayList()
        subAccountDialog = MultiSelectionDialog2(this, R.style.FullScreenDialogFilter)
        subAccountDialog?.setIntegration(object : CheckSelectListener {
            override fun onCheckSelected(checkId: String, checkName: String) {
                // In driver mode subAccountDialog holds branches, so a tick sets branchId and
                // loads that branch's drivers; an empty selection loads nothing.
                if (isDriver) {
                    branchId = subAccountDialog?.getSelectedIds().toString()
                    if (!branchId.equals("", true)) {
                        loadSpinnerData("driver")
                    }
                } else {
                    receiverId = subAccountDialog?.getSelectedIds().toString()
                    // Rebuilt on each tick: with alContact holding ids 7 and 9 and receiverId "7",
                    // only the name for id 7 is added.
                    alMissingContact.clear()
                    for (spinnerItem in alContact) {
                        if (receiverId.contains(spinnerItem.getSpinnerId())) alMissingContact.add(spinnerItem.getSpinnerText())
                    }
                }
                // The label takes checkName from the callback, whereas reloads write
                // getSelectedCsv().
                findViewById<ReportDetailTextView>(ViewIds.rdTvSubLevel).setValueText(checkName)
            }
        })
        findViewById<ReportDetailTextView>(ViewIds.rdTvSubLevel).setOnValueTextViewClick {
            subAccountDialog?.show()
        }
        setupAnnouncementOptions()
        priority = "low"
        // checkedId is compared with 0, 1 and 2; any other value leaves priority unchanged.
        findViewById<ReportDetailRadioButton>(ViewIds.rdRbPriority).setOnValueCheckChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            priority = when (checkedId) {
                0 -> "high"
                1 -> "medium"
                2 -> "low"
                else -> return@OnCheckedChangeListener
            }
        })
        findViewById<ReportDetailRadioButton>(ViewIds.rdRbAnnouncementFor).setOnValueCheckChangeListener(RadioGroup.OnCheckedChangeListener { group, checkedId ->
            findViewById<LinearLayout>(ViewIds.rdTvDriver).visibility = View.GONE
            // Option 0 means sub-accounts for every level: labels, channels and isDriver are reset
            // and "subaccount" receivers load at level 5.
            if (checkedId == 0) {
                when (preferences.getUserLevel()) {
                    2 -> {
                        setLabelAndTooltip(getString(R.string.admin_sub_account), getString(R.string.select_admin_sub_account))
                        subAccountDialog?.applyToolbarTitle(getString(R.string.admin_sub_account))
                    }
                    3 -> {
                        setLabelAndTooltip(getString(R.string.reseller_sub_account), getString(R.string.select_reseller_sub_account))
                        subAccountDialog?.applyToolbarTitle(getString(R.string.reseller_sub_account))
                    }
                    4 -> {
                        setLabelAndTooltip(getString(R.string.company_sub_account), getString(R.string.select_company_sub_account))
                        subAccountDialog?.applyToolbarTitle(getString(R.string.company_sub_account))
                    }
                }
                findViewById<ReportDetailCheckBox>(ViewIds.rdChkVia).setValueCheckBoxes(ArrayList(listOf(*resources.getStringArray(R.array.announcement_via_other_level))))
                receiverUserLevel = 5
                isDriver = false
                loadSpinnerData("subaccount")
            } else {
                // Other options target the next level down: level 2 loads resellers (level 3),
                // level 3 loads companies (level 4), level 4 enters driver mode.
                when (preferences.getUserLevel()) {
                    2 -> {
                        setLabelAndTooltip(getString(R.string.reseller), getString(R.string.select_reseller))
                        subAccountDialog?.applyToolbarTitle(getString(R.string.reseller))
                        loadSpinnerData("reseller")
                        receiverUserLevel = 3
                    }
                    3 -> {
                        setLabelAndTooltip(getString(R.string.company), getString(R.string.please_select_company))
                        subAccountDialog?.applyToolbarTitle(getString(R.string.company))
                        loadSpinnerData("company")
                        receiverUserLevel = 4
                    }
                    // Driver mode: subAccountDialog now lists branches via loadBranches,
                    // receiverId and the driver text are cleared so a driver must be picked again,
                    // and the early return keeps isDriver true.
                    4 -> {
                        findViewById<ReportDetailCheckBox>(ViewIds.rdChkVia).setValueCheckBoxes(ArrayList(listOf(*resources.getStringArray(R.array.announcement_via_company))))
                        setLabelAndTooltip(getString(R.string.branch), getString(R.string.please_select_branch))
                        subAccountDialog?.applyToolbarTitle(getString(R.string.branch))
                        findViewById<ReportDetailTextView>(ViewIds.rdTvDriver).visibility = View.VISIBLE
                        isDriver = true
                        receiverUserLevel = 5
                        driverDialog?.adapter?.clearItems()
                        receiverId = ""
                        findViewById<ReportDetailTextView>(ViewIds.rdTvDriver).setValueText("")
                        loadBranches()
                        return@OnCheckedChangeListener
                    }
                    else -> return@OnCheckedChangeListener
                }
                // Reached only for levels 2 and 3 after their load has been requested.
                isDriver = false
            }
        })
        driverDialog = MultiSelectionDialog2(this, R.style.FullScreenDialogFilter)
        driverDialog?.setIntegration(object : CheckSelectListener {
            override fun onCheckSelected(checkId: String, checkName: String) {
                // Driver ticks set the actual receiver; subLevelId keeps the ticked id for the
                // next driver reload, and missing contacts are recomputed against the driver list
                // held in alContact.
                receiverId = driverDialog?.getSelectedIds().toString()
                subLevelId = checkId
                findViewById<ReportDetailTextView>(ViewIds.rdTvDriver).setValueText(checkName)
                alMissingContact.clear()
                for (spinnerItem in alContact) {
                    if (receiverId.contains(spinnerItem.getSpinnerId())) alMissingContact.add(spinnerItem.getSpinnerText())
                }
            }
        })
        driverDialog?.applyToolbarTitle(getString(R.string.driver))
        findViewById<ReportDetailTextView>(ViewIds.rdTvDriver).setOnValueTextViewClick {
            driverDialog?.show()
        }
    }

    /**
     * Sends the form values and callback state; announcement_via is announcementVia joined by
     * commas, so ["sms", "email"] becomes "sms,email". On success it sets RESULT_OK, shows the
     * server message and finishes. Without permissions nothing is sent.
     */
    private fun submitAnnouncement() {
        if (hasPermissions()) {
            showProgress()
            getApiService().saveAnnouncement(
                QueryParamsBuilder.buildParams(
                    "user_id" to preferences.getUserId(),
                    "sender_user_structure_level" to preferences.getUserLevel(),
                    "receiver_id" to receiverId,
                    "receiver_user_structure_level" to receiverUserLevel,
                    "priority" to priority, "announcement_via" to TextUtils.join(",", announcementVia),
                    "is_driver" to isDriver,
                    "message" to findViewById<ReportDetailEditText>(ViewIds.rdEtMessage).getValueText().toString(), "project_id" to preferences.getSelectedProjectId()
                )
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BasePresenter<ApiResponse<Any>>(this) {
                override fun onData(response: ApiResponse<Any>) {
                    setResult(Activity.RESULT_OK)
                    showShortToast(response.getMessage().toString())
                    finish()
                }
            })
        }
    }

    /**
     * Fills subAccountDialog with "All" plus the user's branches, preselecting the current
     * branchId and rereading it from the dialog. alContact is untouched, so missing contacts are
     * only recomputed once drivers load and one is ticked.
     */
    fun loadBranches() {
        if (hasPermissions()) {
            subAccountDialog?.adapter?.clearItems()
            getApiService().getBranchData(preferences.getUserId(), preferences.getCompanyRights()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : BasePresenter<ApiResponse<ArrayList<BranchItem>>>(this) {
                    override fun onData(response: ApiResponse<ArrayList<BranchItem>>) {
                        val spinnerList: ArrayList<SpinnerItem> = ArrayList()
                        val spinner2 = SpinnerItem()
                        spinner2.setSpinnerId("0")
                        spinner2.setSpinnerText("All")
                        spinnerList.add(spinner2)
                        val data = response.getData()
                        if (data != null) for (model in data) {
                            val spinner = SpinnerItem()
                            spinner.setSpinnerId(model.getBranchId())
                            spinner.setSpinnerText(model.getBranchName())
                            spinnerList.add(spinner)
                        }
                        subAccountDialog?.setItems(spinnerList, branchId)
                        branchId = subAccountDialog?.getSelectedIds().toString()
                        findViewById<ReportDetailTextView>(ViewIds.rdTvSubLevel)
                            .setValueText(subAccountDialog?.getSelectedCsv() ?: return)
                    }
                })
        } else requestPermissions()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initViews must come after this, since all its view lookups need the inflated layout.
        setContentView(R.layout.activity_add_announcement)
        initViews()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_setting_save, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Save runs validateForm first; with missing contacts the confirmation dialog decides
        // whether submitAnnouncement runs, otherwise it runs at once. The superclass handler is
        // called for every item, save included.
        if (item.itemId == R.id.menu_save) if (validateForm()) if (alMissingContact.size > 0) showMissingContactDialog() else submitAnnouncement()
        return super.onOptionsItemSelected(item)
    }
}
