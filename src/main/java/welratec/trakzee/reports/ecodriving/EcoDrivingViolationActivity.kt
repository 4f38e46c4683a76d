/*
 * Shows per-violation totals that already travel inside the summary passed by intent, so this
 * screen makes no network call. loadData reads the summary and date range and builds the table
 * adapter. It then registers column sorting and posts the rows to the adapter 200 ms later. The
 * export menu writes the adapter's current rows to PDF or Excel, under a heading built from the
 * driver name and the date range.
 */
package welratec.trakzee.reports.ecodriving

import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import com.trackindia.trackworld.R
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import app.ids.ViewIds
import pdf.invoice.ExcelReport
import pdf.invoice.PdfReport
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.EcoDrivingSummaryItem.EcoDrivingSummary
import welratec.trakzee.models.EcoDrivingSummaryItem.EcoDrivingSummary.Violations
import welratec.trakzee.widget.GeofenceActivity

class EcoDrivingViolationActivity : GeofenceActivity() {
    private lateinit var ecoDrivingSummary: EcoDrivingSummary
    private lateinit var adapter: TableAdapter<Violations>
    /**
     * Defaults to an empty list, so the delayed setItems still has a list when intent is null.
     */
    private var violations: ArrayList<Violations> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_master_report_detail_with_toolbar)
        loadData()
    }

    private fun loadData() {
        setupToolbar()
        enableHomeUp()
        intent?.let {
            // The extra is required; a missing one makes the non-null cast throw.
            ecoDrivingSummary = it.getSerializableExtra("ecoDrivingSummary") as EcoDrivingSummary
            startCalendar.timeInMillis = intent.getLongExtra("from", 0)
            endCalendar.timeInMillis = intent.getLongExtra("to", 0)
            // The rows come from the summary object itself, in the order it holds them.
            violations = ecoDrivingSummary.violations
        }
        setBarTitle(getString(R.string.violations))
        val tableLayout: FixTableLayout = findViewById(ViewIds.fixTableLayout)
        adapter = TableAdapter(tableLayout, (Violations.Companion).getTitleItems(this), ArrayList(), getString(R.string.violation))
        adapter.setOnTitleClickListener { column, _, _ ->
            adapter.sortColumn(
                column,
                ViolationComparator(column)
            )
        }
        // Handler() uses the main thread's looper here. The table therefore stays empty for 200
        // ms, and an export made in that window gets no rows.
        Handler().postDelayed({ adapter.setItems(violations) }, 200)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_export, menu)
        // The let skips download-menu setup when the system passes a null menu.
        menu?.let { updateDownloadMenu(it) }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val title = ecoDrivingSummary.driverName + " - " + getString(R.string.from) + " " +
                DateHelper.formatDate(
                    "dd-MM-yyyy",
                    startCalendar.time
                ) + " " + getString(
            R.string.to
        ) + " " + DateHelper.formatDate("dd-MM-yyyy", endCalendar.time)
        // Unlike the detail screen, the PDF and Excel entries sit in the menu itself, so no popup
        // is needed.
        when (item.itemId) {
            R.id.menu_pdf -> {
                val pdfReport = PdfReport<Violations>(this)
                pdfReport.generate(
                    getString(R.string.violation),
                    title,
                    (Violations.Companion).getTitleItems(this),
                    adapter.items
                )
            }

            R.id.menu_excel -> {
                val excelReport = ExcelReport<Violations>(this)
                excelReport.generate(
                    getString(R.string.violation),
                    title,
                    (Violations.Companion).getTitleItems(this),
                    adapter.items
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Column 0 sorts violation names alphabetically ignoring case. Columns 1–3 compare counts and
     * penalties numerically, and unknown columns return 0.
     */
    private class ViolationComparator(private val column: Int) : Comparator<Violations> {
        override fun compare(x: Violations, y: Violations): Int {
            return when (column) {
                0 -> x.violationName.compareTo(y.violationName, ignoreCase = true)
                1 -> x.totalViolation.compareTo(y.totalViolation)
                2 -> x.totalPenalty.compareTo(y.totalPenalty)
                3 -> x.averagePenalty.compareTo(y.averagePenalty)
                else -> 0
            }
        }
    }
}
