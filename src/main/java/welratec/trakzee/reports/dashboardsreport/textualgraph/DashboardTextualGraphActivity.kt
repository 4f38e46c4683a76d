/*
 * Shows one dashboard tab's rows as a table, using TextualGraphItem data passed in the intent
 * rather than loaded over the network. setupView reads the tab position and derives a unit label
 * and a header title from it. Both values go into the adapter's column titles. It then adds the
 * serialized list to the adapter and installs a header-click sort whose comparison rules depend on
 * the tab.
 */
package welratec.trakzee.reports.dashboardsreport.textualgraph

import android.os.Bundle
import com.trackindia.trackworld.R
import com.welratec.report.overview.model.ColumnHeader
import app.adapter.TextualGraphTableAdapter
import kotlinx.android.synthetic.main.activity_dashboard_textual_graph.*
import welratec.trakzee.models.TextualGraphItem
import welratec.trakzee.widget.GeofenceActivity

class DashboardTextualGraphActivity : GeofenceActivity() {
    private lateinit var adapter: TextualGraphTableAdapter

    private var tabPosition: Int = 0
    private var headerTitle: String = ""
    private var unitLabel: String = ""

    /**
     * Maps tabs 0 to 7 to header strings; any other tab leaves headerTitle at its prior value,
     * which is "" at start.
     */
    private fun getTitleForTab(tab: Int): String {
        when (tab) {
            0 -> headerTitle = getString(R.string.distance)
            1 -> headerTitle = getString(R.string.idle_duration)
            2 -> headerTitle = getString(R.string.stop_duration)
            3 -> headerTitle = getString(R.string.inactive_duration)
            4 -> headerTitle = getString(R.string.speed)
            5 -> headerTitle = getString(R.string.alert)
            6 -> headerTitle = getString(R.string.distance_with_km)
            7 -> headerTitle = getString(R.string.drain_with_ltr)
        }
        return headerTitle
    }

    /**
     * Tabs 6 and 7 get fuel labels (consumption and refill); every other tab falls back to
     * master_object.
     */
    private fun getUnitForTab(tab: Int): String {
        when (tab) {
            6 -> unitLabel = getString(R.string.consumption_with_ltr)
            7 -> unitLabel = getString(R.string.refill_with_ltr)
            else -> unitLabel = getString(R.string.master_object)
        }

        return unitLabel
    }

    private fun setupView() {
        setupToolbar()
        enableHomeUp()
        if (intent.extras != null) {
            setBarTitle(intent.getStringExtra("toolbarTitle"))
            tabPosition = intent.getIntExtra("tabPosition", 0)
            // Unit and title are derived before the adapter is built, because getTitleItems
            // receives both.
            unitLabel = getUnitForTab(tabPosition)
            headerTitle = getTitleForTab(tabPosition)
        }
        toolbar!!.setNavigationOnClickListener { onBackPressed() }
        adapter = TextualGraphTableAdapter(
            fixTableLayout, (TextualGraphItem.Companion).getTitleItems(this, unitLabel, headerTitle, tabPosition),
            ArrayList<ColumnHeader>(), getString(R.string.master_index)
        )

        if (intent.extras != null) {
            // The rows come from the "textualGraphList" extra and are added once, when the
            // activity is created.
            val textualGraphList = intent.getSerializableExtra(
                "textualGraphList"
            ) as ArrayList<TextualGraphItem>
            adapter.addData(textualGraphList)
        }

        adapter.setOnTitleClickListener { column, _, _ ->

            adapter.sortColumn(column, object : java.util.Comparator<TextualGraphItem> {
                override fun compare(o1: TextualGraphItem, o2: TextualGraphItem): Int {

                    when (column) {

                        // Index is compared as an integer, so "10" sorts after "9" rather than
                        // before it as text would.
                        0 -> return o1.index.toInt().compareTo(o2.index.toInt())
                        // Vehicle names are compared case-sensitively on tabs 6 and 7 and ignoring
                        // case on the other tabs.
                        1 -> return if (tabPosition == 6 || tabPosition == 7) o1.vehicleName.compareTo(
                            o2.vehicleName
                        ) else o1.vehicleName.compareTo(o2.vehicleName, ignoreCase = true)
                        // Values are compared as Double on tabs 0 and 4, as Int on tab 5, and
                        // otherwise as text ignoring case. For example, on tab 0 "9.5" sorts
                        // before "12", while as text "12" would come first.
                        2 -> return if (tabPosition == 0 || tabPosition == 4) o1.value.toDouble()
                            .compareTo(o2.value.toDouble()) else if (tabPosition == 5) o1.value.toInt()
                            .compareTo(o2.value.toInt()) else o1.value.compareTo(
                            o2.value,
                            ignoreCase = true
                        )
                    }

                    return -1


                }
            })


        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dashboard_textual_graph)
        setupView()
    }


}
