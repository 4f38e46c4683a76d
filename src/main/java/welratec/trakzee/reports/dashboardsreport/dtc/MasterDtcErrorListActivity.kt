/*
 * Shows the second-level diagnostic trouble code entries handed over by the launching Intent in a
 * table that can be searched, sorted and tapped. setupViews reads the title and the
 * "dtcSecondLevel" list from the extras, builds a DtcSecondLevelTable with a port-id filter and
 * column sorting, and then fills it. A tapped row opens DtcErrorDetailActivity with that row's
 * third-level data. onCreateOptionsMenu passes the same adapter to the search view, so it depends
 * on setupViews having assigned the adapter during onCreate.
 */
package welratec.trakzee.reports.dashboardsreport.dtc

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.Toolbar
import app.ids.ViewIds
import app.adapter.DtcSecondLevelTable
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import welratec.trakzee.main.DtcErrorDetailActivity
import welratec.trakzee.models.DtcVehicleItem
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.MySearchView

class MasterDtcErrorListActivity : GeofenceActivity() {

    /**
     * Starts empty and is replaced only when extras are present, so without extras the table is
     * filled with an empty list.
     */
    private var secondLevelItems = arrayListOf<DtcVehicleItem.DtcData.DtcSecondLevel>()
    private lateinit var adapter: DtcSecondLevelTable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dtc_error_list)
        setupViews()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_vor_search, menu)
        val searchView = menu?.findItem(R.id.menu_search)?.actionView as MySearchView
        // The search view works through the adapter whose filters are added in setupViews.
        searchView.setAdapter(adapter)
        return super.onCreateOptionsMenu(menu)
    }

    @Suppress("UNCHECKED_CAST")
    fun setupViews() {
        setupToolbar()
        enableHomeUp()

        if (this.intent.extras != null) {
            setBarTitle(this.intent.getStringExtra("toolbarTitle"))
            // The caller must put this extra whenever it sends any extras, because a missing value
            // comes back null and the cast to a non-null ArrayList throws.
            secondLevelItems = intent.getSerializableExtra("dtcSecondLevel") as ArrayList<DtcVehicleItem.DtcData.DtcSecondLevel>
        }

        val toolbar: Toolbar = findViewById<CustomToolbar>(ViewIds.toolbar)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        val fixTableLayout = findViewById<FixTableLayout>(ViewIds.fixTableLayout)

        // Created with no rows so that the filters and listeners are in place before the items are
        // set at the end of setupViews.
        adapter = DtcSecondLevelTable(
            fixTableLayout,
            (DtcVehicleItem.DtcData.DtcSecondLevel.Companion).getTitleItems(this),
            arrayListOf(),
            getString(R.string.master_fault_code),
        ).apply {
            addFilters(PortIdExtractor())
            setOnTitleClickListener { column, _, _ -> sortColumn(column, ErrorSortComparator(column)) }
            // The row's port id becomes the next screen's toolbar title.
            setOnItemClickListener { _, item ->
                startActivity(
                    Intent(this@MasterDtcErrorListActivity, DtcErrorDetailActivity::class.java).putExtra(
                        "dtcThirdLevel", item.thirdLevel
                    ).putExtra("toolbarTitle", item.portId)
                )
            }
        }

        adapter.setItems(secondLevelItems)
    }

    class PortIdExtractor : TableAdapter.ItemFilter<DtcVehicleItem.DtcData.DtcSecondLevel> {
        override fun apply(item: DtcVehicleItem.DtcData.DtcSecondLevel): String {
            return item.portId
        }
    }

    /**
     * Column 0 compares port ids and column 1 compares descriptions, both ignoring case, so "abc"
     * against "ABD" is negative. Every other column returns -1 whatever the two rows hold.
     */
    class ErrorSortComparator(private val column: Int) :
        Comparator<DtcVehicleItem.DtcData.DtcSecondLevel> {
        override fun compare(p0: DtcVehicleItem.DtcData.DtcSecondLevel, p1: DtcVehicleItem.DtcData.DtcSecondLevel): Int {
            return when (column) {
                0 -> p0.portId.compareTo(p1.portId, true)
                1 -> p0.description.compareTo(p1.description, true)
                else -> -1
            }
        }
    }
}
