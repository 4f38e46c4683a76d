/*
 * Shows a sortable table of today's reminders, either service or renewal and either overdue or due
 * soon, as chosen by intent extras. onCreate inflates the layout and calls setupView, which reads
 * the extras, builds the table adapter with its filter and header-sort listener, and then calls
 * loadReminders. loadReminders fetches dashboard reminder data for the stored user and the current
 * time on an IO thread. It delivers the result on the main thread to showReminders, which picks
 * one list and adds it to the adapter. The options-menu search view is bound to that same adapter,
 * so it relies on setupView having assigned it in onCreate.
 */
package welratec.trakzee.reports.dashboardsreport.reminder

import android.os.Bundle
import android.view.Menu
import com.trackindia.trackworld.R
import com.welratec.report.overview.adapter.TableAdapter
import com.welratec.report.overview.model.ColumnHeader
import app.adapter.ReminderTodayTable
import app.network.ApiResponse
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_reminder_today.*
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.ReminderTodayItem
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.MySearchView
import java.util.Calendar

class ReminderTodayActivity : GeofenceActivity() {
    private lateinit var adapter: ReminderTodayTable

    /**
     * True selects service reminders and false selects renewal reminders; it defaults to service
     * when the extra is absent.
     */
    private var reminderType: Boolean = true
    /**
     * A value of 0 selects the overdue list; any other value selects the due-soon list.
     */
    private var reminderCategory: Int = 0
    /**
     * Holds the list most recently picked by showReminders and passed to the adapter.
     */
    private var reminderDataList: ArrayList<ReminderTodayItem.ReminderData> =
        ArrayList<ReminderTodayItem.ReminderData>()

    private fun setupView() {
        setupToolbar()
        enableHomeUp()
        // Extras are read only when a bundle exists; otherwise the field defaults above stay in
        // force.
        if (intent.extras != null) {
            setBarTitle(intent.getStringExtra("toolbarTitle"))
            setSubtitle(intent.getStringExtra("toolbarSubTitle"))
            reminderType = intent.getBooleanExtra("reminderType", true)
            reminderCategory = intent.getIntExtra("reminderCategory", 0)
        }
        toolbar!!.setNavigationOnClickListener { onBackPressed() }

        adapter = ReminderTodayTable(
            fixTableLayout, (ReminderTodayItem.ReminderData.Companion).getTitleItems(this),
            ArrayList<ColumnHeader>(), getString(R.string.master_object)
        )
        // The filter text supplied for each row is its vehicle name.
        adapter.addFilters(object :
            TableAdapter.ItemFilter<ReminderTodayItem.ReminderData> {
            override fun apply(item: ReminderTodayItem.ReminderData): String {
                return item.vehicleName
            }
        })
        // Tapping a header sorts by that column: 0 vehicle, 1 reminder name, 2 next mileage, 3
        // next days, 4 remaining work hours, 5 status.
        adapter.setOnTitleClickListener { column, _, _ ->
            adapter.sortColumn(column, object : java.util.Comparator<ReminderTodayItem.ReminderData> {
                override fun compare(
                    o1: ReminderTodayItem.ReminderData,
                    o2: ReminderTodayItem.ReminderData
                ): Int {
                    val data1: String
                    val data2: String

                    when (column) {
                        0 -> {
                            data1 = o1.vehicleName
                            data2 = o2.vehicleName
                        }
                        1 -> {
                            data1 = o1.reminderName
                            data2 = o2.reminderName
                        }
                        2 -> {
                            data1 = o1.nextMilageReminder
                            data2 = o2.nextMilageReminder
                        }
                        3 -> {
                            data1 = o1.nextDaysReminder
                            data2 = o2.nextDaysReminder
                        }
                        4 -> {
                            data1 = o1.remainingWorkHour
                            data2 = o2.remainingWorkHour
                        }
                        5 -> {
                            data1 = o1.status
                            data2 = o2.status
                        }
                        else -> {
                            return -1
                        }
                    }
                    // Every column is compared as text ignoring case, so numeric strings sort
                    // lexically: "100" comes before "20" because '1' is less than '2'.
                    return data1.compareTo(data2, true)
                }
            })
        }
        // Loading starts only after the adapter is assigned, because showReminders writes into it.
        loadReminders()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reminder_today)
        setupView()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_vor_search, menu)
        // The cast requires the menu_search item's action view to be a MySearchView.
        val searchView =
            menu?.findItem(R.id.menu_search)?.actionView as MySearchView
        searchView.setAdapter(adapter)
        return super.onCreateOptionsMenu(menu)
    }

    private fun loadReminders() {
        // Without permissions, no request is sent and requestPermissions is called instead.
        if (hasPermissions()) {
            hideProgress()
            val userId: Int = preferences.getUserId()
            val instance = Calendar.getInstance()
            // The current time is formatted as yyyy-MM-dd HH:mm:ss and sent along with the user
            // id.
            val dateTimeNow =
                DateHelper.formatMillis("yyyy-MM-dd HH:mm:ss", instance.timeInMillis)

            apiService.getDashBoardReminderJson(
                userId,
                dateTimeNow
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<ReminderTodayItem>> {
                    override fun onComplete() {}

                    override fun onSubscribe(d: Disposable) {}

                    // On failure the loading indicator is hidden and the table keeps whatever it
                    // already shows.
                    override fun onError(e: Throwable) {
                        hideLoading()
                    }

                    override fun onNext(response: ApiResponse<ReminderTodayItem>) {
                        hideLoading()
                        // Only a successful response with non-null data reaches showReminders; in
                        // any other case the table is left unchanged.
                        if (response.isSuccess()) {
                            response.data?.let {
                                showReminders(it)
                            }
                        }
                    }
                })
        } else {
            requestPermissions()
        }
    }

    private fun showReminders(item: ReminderTodayItem) {

        // For example, reminderType false with reminderCategory 1 takes
        // renewalReminder.dueSoon.reminderData.
        when (reminderType) {
            true -> {
                when (reminderCategory) {
                    0 -> reminderDataList = item.serviceReminder?.overDue!!.reminderData
                    else -> reminderDataList = item.serviceReminder?.dueSoon!!.reminderData
                }

            }
            else -> {
                when (reminderCategory) {
                    0 -> reminderDataList = item.renewalReminder?.overDue!!.reminderData
                    else -> reminderDataList = item.renewalReminder?.dueSoon!!.reminderData
                }
            }
        }
        adapter.addData(reminderDataList)
    }
}
