/*
 * Shows announcements from the API in a table that can be searched, sorted and filtered by
 * priority, and lets the user open a list of receivers or add a new announcement. initViews builds
 * the table adapter and filter dialog, then loadAnnouncements fills both the adapter and the
 * announcements list. filterByPriority rebuilds the table from that list, so each load must
 * replace the list as well as the table rows. After AddAnnouncementActivity succeeds, the result
 * comes back with request code 1001 and triggers a reload. onCreateOptionsMenu reads the lateinit
 * adapter, so it needs initViews to have run first.
 */
package welratec.trakzee.reports.addannouncement

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AnnouncementOverviewTableAdapter
import app.adapter.ReceiverListAdapter
import app.base.BasePresenter
import app.core.base.QueryParamsBuilder
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.detail.widget.TranslatedDialogBuilder
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.AnnouncementOverViewItem
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.FilterDialog
import welratec.trakzee.widget.MySearchView

class AnnouncementFragment : BaseFragment(), FilterDialog.PriorityListener,
    AnnouncementOverviewTableAdapter.AnnouncementOverviewListener {

    private lateinit var searchView: MySearchView
    private lateinit var adapter: AnnouncementOverviewTableAdapter
    /**
     * Unfiltered copy of the last load; filterByPriority always filters from this list, never from
     * the rows the table currently shows.
     */
    private var announcements: ArrayList<AnnouncementOverViewItem> = arrayListOf()
    private lateinit var filterDialog: FilterDialog

    override val layoutId: Int get() = R.layout.fragment_master_report_main

    override fun releaseViews() {}

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        val title = myContext.getString(R.string.drawer_2910)
        setupToolbar(title, rootView.findViewById<CustomToolbar>(R.id.toolbar))
        // The shared layout's date filter controls are hidden because this screen applies no date
        // filter.
        rootView.findViewById<CustomTextView>(R.id.tvDateFilterTitle).visibility = View.GONE
        rootView.findViewById<AppCompatImageButton>(R.id.btnDateFilter).visibility = View.GONE

        filterDialog = FilterDialog(myContext, R.style.FullScreenDialogFilter)
        filterDialog.setIntegrationListener(this)

        val tableLayout = rootView.findViewById<FixTableLayout>(R.id.fixTableLayout)
        adapter = AnnouncementOverviewTableAdapter(
            tableLayout,
            (AnnouncementOverViewItem.Companion).getTitleItems(myContext),
            arrayListOf(),
            myContext.getString(R.string.announcement_time),
            this
        )
        // Search matches only the message text that MessageExtractor returns.
        adapter.addFilters(MessageExtractor())
        // The column index goes straight to the comparator, so indexes above 4 fall to its else
        // branch.
        adapter.setOnTitleClickListener { columnPosition, _, _ ->
            adapter.sortColumn(columnPosition, AnnouncementComparator(columnPosition))
        }

        loadAnnouncements()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1001 matches the request code used when AddAnnouncementActivity is launched, and only a
        // successful result reloads.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            loadAnnouncements()
        }
    }

    override fun onPriorityChanged(selectedPriority: String) {
        // The host rebuilds its options menu before the table is filtered again.
        myContext.invalidateOptionsMenu()
        filterByPriority(selectedPriority)
    }

    override fun onItemClick(item: AnnouncementOverViewItem) {
        // An announcement with no receivers opens no dialog.
        if (item.receiverNames.size > 0) {
            val builder = TranslatedDialogBuilder(myContext, R.style.MyDialogStyle)
            val view = LayoutInflater.from(myContext).inflate(R.layout.lay_missing_contact_list, null)
            builder.setView(view)
            // For example, three receivers give a title of the receiver string followed by " : 3".
            builder.setTitle(getString(R.string.receiver) + " : " + item.receiverNames.size)
            // The dialog can't be cancelled, so only the OK button, through DismissListener,
            // closes it.
            builder.setCancelable(false)

            val recyclerView = view.findViewById<RecyclerView>(R.id.rvMissingContactList)
            // This local adapter hides the table adapter field and lists only the receiver names.
            val adapter = ReceiverListAdapter()
            recyclerView.layoutManager = LinearLayoutManager(myContext)
            recyclerView.adapter = adapter
            adapter.updateItems(item.receiverNames)

            builder.setPositiveButton(getString(R.string.ok), DismissListener)
            builder.create().show()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_fliter_and_plus, menu)
        // The menu must contain menu_search with a MySearchView as its action view, otherwise the
        // non-null cast throws.
        searchView = menu.findItem(R.id.menu_search)?.actionView as MySearchView
        searchView.setAdapter(adapter)
    }

    @Suppress("DEPRECATION")
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_filter -> {
                AppUtils.hideKeyboard(myContext, view?.findViewById<CustomToolbar>(R.id.toolbar))
                filterDialog.show()
            }
            R.id.menu_add -> {
                // Without permission, requestPermission is called and the add screen is not
                // opened.
                if (hasPermission()) {
                    startActivityForResult(
                        Intent(myContext, AddAnnouncementActivity::class.java),
                        1001
                    )
                } else {
                    requestPermission()
                }
            }
        }
        // The superclass result is returned even for items handled above.
        return super.onOptionsItemSelected(item)
    }

    @Suppress("DEPRECATION")
    private fun filterByPriority(priority: String) {
        val filteredItems = ArrayList<AnnouncementOverViewItem>()
        // Only the exact lowercase "all" shows every row; any other value is compared ignoring
        // case, so "HIGH" matches an item whose priority is "high".
        if (priority == "all") {
            filteredItems.addAll(announcements)
        } else {
            for (item in announcements) {
                if (item.priority.equals(priority, ignoreCase = true)) {
                    filteredItems.add(item)
                }
            }
        }
        // Clearing first leaves the table with only the filtered rows and none of the earlier
        // ones.
        adapter.clear()
        adapter.setItems(filteredItems)
    }

    @Suppress("DEPRECATION")
    private fun loadAnnouncements() {
        // Without permission, requestPermission runs and the table keeps its current rows.
        if (hasPermission()) {
            reloadData()
            // The table stays empty from this point until the response arrives.
            adapter.clear()
            apiService.getAnnouncementOverview(
                QueryParamsBuilder.buildParams(
                    "user_id" to appPrefs.userId,
                    "user_structure_level" to appPrefs.getUserLevel(),
                    "project_id" to appPrefs.projectId
                )
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BasePresenter<ApiResponse<ArrayList<AnnouncementOverViewItem>>>(this) {
                    override fun onData(data: ApiResponse<ArrayList<AnnouncementOverViewItem>>) {
                        appPrefs.setSubAction("")
                        // A fresh list is created and the table gets every returned row, so a
                        // priority chosen earlier is no longer applied after a reload.
                        announcements = arrayListOf()
                        data.getData()?.let { announcements.addAll(it) }
                        // If the payload is null, both announcements and the table stay empty.
                        data.getData()?.let { adapter.setItems(it) }
                    }
                })
        } else {
            requestPermission()
        }
    }

    /**
     * Closes the receiver dialog when OK is tapped; it holds no state, so a single object serves
     * every dialog.
     */
    internal object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) { di.dismiss() }
    }

    // Supplies the text the table search matches against
    class MessageExtractor : TableAdapter.ItemFilter<AnnouncementOverViewItem> {
        override fun apply(data: AnnouncementOverViewItem): String = data.message
    }

    // Orders rows by the clicked column, ignoring case
    internal class AnnouncementComparator(private val column: Int) : Comparator<AnnouncementOverViewItem> {
        /**
         * For example, with column 1, the messages "Alert" and "alert" compare as 0; for any
         * column not listed, every pair returns -1.
         */
        override fun compare(data1: AnnouncementOverViewItem, data2: AnnouncementOverViewItem): Int {
            return when (column) {
                0 -> data1.announcementTime.compareTo(data2.announcementTime, ignoreCase = true)
                1 -> data1.message.compareTo(data2.message, ignoreCase = true)
                2 -> data1.announcementVia.compareTo(data2.announcementVia, ignoreCase = true)
                3 -> data1.priority.compareTo(data2.priority, ignoreCase = true)
                4 -> data1.receiverUserLevel.compareTo(data2.receiverUserLevel, ignoreCase = true)
                else -> -1
            }
        }
    }
}
