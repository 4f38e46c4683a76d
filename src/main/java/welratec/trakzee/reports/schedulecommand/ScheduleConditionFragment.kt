/*
 * Lets the user pick a condition from the detail activity's list and, for some condition ids, one
 * or more geofences, then saves the choice and pops itself off the back stack. A new condition is
 * posted through a shared view model. An edit updates the item passed to setConditionItem and
 * notifies the listener. The working state lives in conditionId, condition and geofenceId: the
 * dialog callbacks overwrite these, and the save handler copies them into conditionItem. Geofence
 * choices come from an Rx network call whose result fills the second dialog on the main thread.
 */
package welratec.trakzee.reports.schedulecommand

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.ids.ViewIds
import app.network.ApiResponse
import app.base.BasePresenter
import app.core.listener.CheckSelectListener
import app.viewmodel.AddConditionViewModel
import com.trackindia.trackworld.R
import com.welratec.report.detail.componentes.ReportDetailTextView
import com.welratec.report.detail.widget.CustomToolbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import welratec.trakzee.models.AddConditionItem
import welratec.trakzee.models.AlertGeofenceBean
import welratec.trakzee.models.SpinnerItem
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.MultiSelectionDialog
import welratec.trakzee.widget.MultiSelectionDialog2

class ScheduleConditionFragment : BaseFragment() {
    /**
     * The model comes from the activity-scoped provider, so it is shared with anything else using
     * myContext as its owner; its addCondition is the only route for new conditions here.
     */
    private var viewModel: AddConditionViewModel? = null
    private var saveClickListener: OnSaveClickListener? = null
    /**
     * The default item has an empty conditionId, which makes saving take the add path; once
     * setConditionItem replaces it, saving mutates that same object in place.
     */
    private var conditionItem = AddConditionItem()
    private var conditionId: String = ""
    private var condition: String = ""
    /**
     * This is read as a comma-separated id list when geofence checkboxes are restored; an empty
     * value or "0" means everything is selected.
     */
    private var geofenceId: String = ""


    /**
     * Only the edit path calls this; the add path never does.
     */
    interface OnSaveClickListener {
        fun onSave()
    }

    override val layoutId: Int get() = R.layout.fragment_condition

    override fun releaseViews() {}


    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        requireView().findViewById<CustomToolbar>(ViewIds.toolbar).setTitle(myContext.getString(R.string.condition))
            requireView().findViewById<CustomToolbar>(ViewIds.toolbar).setNavigationOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                myContext.supportFragmentManager.popBackStack()
            }

        })

        // Throws if the detail activity instance is gone, because the condition list and both
        // conflict checks depend on it.
        val detailActivity = ScheduleCommandDetailActivity.instance ?: throw NullPointerException()
        val conditionForItems = detailActivity.conditionForItems
        // Copying the list means later changes to the activity's list itself don't alter the save
        // check or the dialog contents.
        val items = ArrayList(conditionForItems)

        viewModel = ViewModelProvider(myContext).get(AddConditionViewModel::class.java)




        requireView().findViewById<CustomToolbar>(ViewIds.toolbar).inflateMenu(R.menu.menu_setting_save)
        requireView().findViewById<CustomToolbar>(ViewIds.toolbar).setOnMenuItemClickListener(object :
            Toolbar.OnMenuItemClickListener {
            override fun onMenuItemClick(menuItem: MenuItem): Boolean {
                // When there are no condition types, the tap is consumed with nothing saved.
                if (items.isEmpty()) return true
                // Until the geofence request has loaded, an add with no prefill still has an empty
                // geofenceId, so saving shows this error even for conditions whose geofence row is
                // hidden.
                if (geofenceId.length <= 0) {
                    showToast(myContext.getString(R.string.error_condition))
                    return true
                }

                // An empty id marks a new item; a true conflict result keeps the screen open with
                // no message.
                if (conditionItem.conditionId.isEmpty()) {
                    val hasConflicting = ScheduleCommandDetailActivity.instance?.hasConflictingCondition(conditionId)
                        ?: throw NullPointerException()

                    if (hasConflicting) {
                        return true
                    }
                    conditionItem.conditionId = conditionId
                    conditionItem.condition = condition
                    // Condition 4189 always uses the "All" geofence id
                    conditionItem.geofenceId = if (conditionId.equals("4189", true)) "0" else geofenceId
                    viewModel?.addCondition?.postValue(conditionItem)
                } else {
                    // The item's fields are assigned only after this check, so it receives the new
                    // id alongside the item's previous values.
                    val isDuplicate = ScheduleCommandDetailActivity.instance?.isDuplicateCondition(conditionId, conditionItem)
                        ?: throw NullPointerException()

                    if (isDuplicate) {
                        return true
                    }

                    conditionItem.geofenceId = if (conditionId.equals("4189", true)) "0" else geofenceId
                    conditionItem.conditionId = conditionId
                    conditionItem.condition = condition
                    saveClickListener?.onSave()
                }
                // Only successful saves reach here; rejected taps return earlier and keep the
                // fragment shown.
                myContext.supportFragmentManager.popBackStack()
                return true
            }
        })

        conditionForDialog = MultiSelectionDialog(myContext, R.style.FullScreenDialogFilter)
        conditionForDialog.setIntegration(object :
            CheckSelectListener {
            override fun onCheckSelected(checkId: String, checkName: String) {
                requireView().findViewById<ReportDetailTextView>(ViewIds.rdTvConditionFor).setValueText(checkName)
                conditionId = checkId
                condition = checkName
                // The geofence selection only applies to conditions 4167 and 4168
                requireView().findViewById<ReportDetailTextView>(ViewIds.rdTvCondition).setVisibility(
                        if (conditionId.equals("4167", true)
                            || conditionId.equals("4168", true)
                        ) View.VISIBLE else View.GONE
                    )
            }
        })
        val condition_for = getString(R.string.condition_for)
        conditionForDialog.setTitle(condition_for)
        conditionForDialog.hideSearch()

        // When nothing is prefilled, the first entry is chosen: for items [A, B], conditionId
        // becomes A's spinnerId and condition becomes A's text.
        if (conditionId.isEmpty() && items.isNotEmpty()) {
            condition = items[0].spinnerText
            conditionId = items[0].spinnerId
        }
        // The current conditionId is passed in so the label set next can show its text through
        // getSelectedText.
        conditionForDialog.setItems(items, conditionId)
        requireView().findViewById<ReportDetailTextView>(ViewIds.rdTvConditionFor).setValueText(conditionForDialog.getSelectedText())
        requireView().findViewById<ReportDetailTextView>(ViewIds.rdTvConditionFor).setOnValueTextViewClick {
            // The dialog only opens when its adapter has display items; a null adapter throws.
            if (!(conditionForDialog.getAdapter()?.displayItems
                    ?: throw NullPointerException()).isEmpty()
            ) {
                conditionForDialog.show()
            }
        }

        geofenceDataDialog = MultiSelectionDialog2(myContext, R.style.FullScreenDialogFilter)
        geofenceDataDialog.setIntegration(object :
            CheckSelectListener {
            override fun onCheckSelected(checkId: String, checkName: String) {
                requireView().findViewById<ReportDetailTextView>(ViewIds.rdTvCondition).setValueText(checkName)
                geofenceId = checkId
            }
        })
        val geofence_area = getString(R.string.geofence_area)
        geofenceDataDialog.applyToolbarTitle(geofence_area)
        requireView().findViewById<ReportDetailTextView>(ViewIds.rdTvCondition).setOnValueTextViewClick {
            if (!(geofenceDataDialog.adapter?.displayItems
                    ?: throw NullPointerException()).isEmpty()
            ) {
                geofenceDataDialog.show()
            }
        }
        // This runs last so that both dialogs exist before the network callback fills them.
        loadGeofenceData()
    }

    private lateinit var conditionForDialog: MultiSelectionDialog
    private lateinit var geofenceDataDialog: MultiSelectionDialog2
    private fun loadGeofenceData() {
        // Without permission, nothing is requested here, so the geofence dialog stays empty and an
        // add with no prefill can't pass the save check.
        if (!hasPermission()) {
            requestPermission()
            return
        }
        reloadData()
        apiService.getAlertGeofenceData(
            appPrefs.getUserId(),
            ScheduleCommandDetailActivity.instance?.companyId,
            0
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                BasePresenter<ApiResponse<ArrayList<AlertGeofenceBean>>>(
                    this
                ) {

                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                    super.onSubscribe(d)

                    // When the request starts, visibility is set by the same rule as the condition
                    // dialog callback, so a prefilled condition opens with the geofence row
                    // already shown or hidden correctly.
                    requireView().findViewById<ReportDetailTextView>(ViewIds.rdTvCondition).setVisibility(
                            if (!conditionId.equals(
                                    "4167",
                                    true
                                ) && !conditionId.equals("4168", true)
                            ) View.GONE else View.VISIBLE
                        )

                }

                override fun onData(data: ApiResponse<ArrayList<AlertGeofenceBean>>) {
                    try {
                        // For example, geofenceId "12,15" leaves All unchecked and checks only the
                        // items with ids 12 and 15; an empty id or "0" checks every entry.
                        val selectAll = geofenceId.isEmpty() || geofenceId.equals("0", ignoreCase = true)
                        val alertGeofenceItems = ArrayList<SpinnerItem>()

                        // The synthetic All entry with id "0" is always placed first, so the list
                        // is never empty and index 0 serves as the fallback below.
                        alertGeofenceItems.add(SpinnerItem("0", "All", selectAll))

                        // Trailing empty pieces are dropped, so "12," yields just ["12"].
                        val geofenceIdList = geofenceId.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                            .toList()
                        data.getData()?.let {
                            for (alertGeofenceItem in it) {
                                val spinnerItem = SpinnerItem()
                                spinnerItem.spinnerId =
                                    alertGeofenceItem.geofenceDataId.toString()
                                spinnerItem.spinnerText =
                                    alertGeofenceItem.name.toString()
                                spinnerItem.isChecked =
                                    selectAll || geofenceIdList.contains(spinnerItem.spinnerId)
                                alertGeofenceItems.add(spinnerItem)
                            }
                            // Because All is always present, an empty geofenceId becomes "0" here,
                            // but only when the response carries data.
                            if (geofenceId.isEmpty() && alertGeofenceItems.isNotEmpty())
                                geofenceId =
                                    alertGeofenceItems.get(0).spinnerId

                            geofenceDataDialog.setItems(
                                alertGeofenceItems,
                                geofenceId
                            )
                            requireView().findViewById<ReportDetailTextView>(ViewIds.rdTvCondition).setValueText(geofenceDataDialog.displayText)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Call this before the views are created, since initViews reads conditionId to preselect the
     * condition. The fragment keeps this same object and edits it on save, so the caller's
     * reference sees the changes.
     */
    fun setConditionItem(item: AddConditionItem) {
        conditionItem = item
        geofenceId = item.geofenceId
        conditionId = item.conditionId
        condition = item.condition
    }

    fun setOnSaveClickListener(onSaveClick: OnSaveClickListener) {
        this.saveClickListener = onSaveClick
    }

    /**
     * No extra cleanup is done here; both dialogs are rebuilt on the next initViews.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
