/*
 * Shows the symptoms and causes of one DTC entry in two vertical lists. onCreate reads the title
 * and a serialized DtcThirdLevel from the intent, gives each list its own DtcDetailAdapter, and
 * fills them from that entry's symptoms and causes.
 */
package welratec.trakzee.main

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ids.ViewIds
import app.core.adapter.DtcDetailAdapter
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomToolbar
import welratec.trakzee.models.DtcVehicleItem
import welratec.trakzee.widget.GeofenceActivity

class DtcErrorDetailActivity : GeofenceActivity() {
    private lateinit var symptomsAdapter: DtcDetailAdapter
    private lateinit var causesAdapter: DtcDetailAdapter
    private var thirdLevel: DtcVehicleItem.DtcData.DtcSecondLevel.DtcThirdLevel? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dtc_error_detail)
        setupToolbar()
        enableHomeUp()
        // Without extras, thirdLevel stays null and both lists stay empty.
        if (intent.extras != null) {
            val title = intent.getStringExtra("toolbarTitle")
            setBarTitle(title)
            // The cast is to a non-null type, so extras without "dtcThirdLevel" make it throw.
            thirdLevel =
                intent.getSerializableExtra("dtcThirdLevel") as DtcVehicleItem.DtcData.DtcSecondLevel.DtcThirdLevel
        }
        findViewById<CustomToolbar>(ViewIds.toolbar)
            .setNavigationOnClickListener {
                onBackPressed()
            }
        findViewById<RecyclerView>(ViewIds.rvSymptoms).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.rvCauses).layoutManager =
            LinearLayoutManager(this)

        symptomsAdapter = DtcDetailAdapter(this)
        findViewById<RecyclerView>(ViewIds.rvSymptoms).adapter = symptomsAdapter

        causesAdapter = DtcDetailAdapter(this)
        findViewById<RecyclerView>(ViewIds.rvCauses).adapter = causesAdapter

        // When an entry is present, both symptoms and causes must be non-null; either one being
        // null throws at its !!.
        thirdLevel?.let {
            symptomsAdapter.setItems(it.symptoms!!)
            causesAdapter.setItems(it.causes!!)
        }
    }
}
