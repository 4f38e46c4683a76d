/*
 * Shows one vehicle from the "openTooltipModel" extra as a rotated marker and text panel, then
 * keeps both current as TooltipBean data arrives. TooltipViewModel carries the data: its tooltip
 * LiveData feeds showTooltipData, and its options LiveData fills the option list and stores the
 * option object that the video screens receive. While the screen is resumed, a 30-second interval
 * asks the view model for fresh tooltip data, and the floating window is released. Choosing an
 * option hands the current tooltip and list to the floating window before starting the chosen
 * screen.
 */
package welratec.trakzee.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.OptionMenuAdapter

import app.base.MapBaseActivity
import app.base.Resource
import app.base.Resource2
import app.ids.ViewIds

import com.google.android.gms.maps.model.LatLng
import com.trackindia.trackworld.R

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import welratec.trakzee.extra.ImageHelper
import welratec.trakzee.extra.VTSApplication
import welratec.trakzee.main.findnearby.FindNearByActivity
import welratec.trakzee.main.livecamera.dashcam.DashCamVideoActivity
import welratec.trakzee.main.livecamera.mdvr.PlaybackVideoChannelListActivity
import welratec.trakzee.main.singlevehicle.TooltipViewModel
import welratec.trakzee.models.LiveTrackingModel
import welratec.trakzee.models.OptionMenuItem
import welratec.trakzee.models.TooltipBean
import welratec.trakzee.reports.addpoi.AddPOIActivity
import welratec.trakzee.widget.TooltipPanel

// One vehicle on the map with its tooltip (number, status, location, speed); follows the vehicle while
// tooltip data comes in (getVehicleToolTipDataForMobile on the live-tracking interval while shown, and
// FloatingVehicleWindow's live feed); its options (getTooltipOptions) open the vehicle's screens, with the
// floating window following the vehicle over them.
class SingleVehicleActivity : MapBaseActivity() {

    /**
     * Null when the extra is missing or of another type; then no title, marker or options request
     * is made, and the refresh ticks do nothing.
     */
    private var vehicle: LiveTrackingModel? = null
    /**
     * Marker handle from addMarker, set only in onMapReady; until then showTooltipData cannot move
     * the icon.
     */
    private var marker: Any? = null
    private var locationEnabled = false
    private lateinit var tvTooltip: TextView
    private lateinit var tooltipPanel: TooltipPanel
    private lateinit var tooltipViewModel: TooltipViewModel
    private var tooltipBean: TooltipBean? = null
    /**
     * Tooltips passed on to the floating window; a view-model update replaces it with a
     * one-element list.
     */
    private var tooltipList = ArrayList<TooltipBean>()
    private var refreshDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Static handle to the latest created instance, set before anything else; reading it
        // before any onCreate throws UninitializedPropertyAccessException.
        instance = this
        setContentView(R.layout.activity_single_vehicle)
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeUp()
        tvTooltip = findViewById(ViewIds.tvAddress)
        vehicle = intent.getSerializableExtra("openTooltipModel") as? LiveTrackingModel
        vehicle?.let {
            setBarTitle(it.vehicleNumber ?: "")
            // Only the non-null fields appear, one per line, until the first TooltipBean replaces
            // this text.
            tvTooltip.text = listOfNotNull(it.vehicleNumber, it.vehicleStatus, it.insertedTime).joinToString("\n")
        }
        tooltipPanel = TooltipPanel(this, findViewById<View>(android.R.id.content))
        val optionAdapter = OptionMenuAdapter(this)
        optionAdapter.itemClickListener = { _, item -> openOption(item) }
        findViewById<RecyclerView>(ViewIds.rvOptions).apply {
            layoutManager = LinearLayoutManager(this@SingleVehicleActivity)
            adapter = optionAdapter
        }
        tooltipViewModel = ViewModelProvider(this).get(TooltipViewModel::class.java)
        tooltipViewModel.getTooltipData().observe(this) {
            when (it) {
                is Resource2.Success -> showTooltipData(arrayListOf(it.data), it.data)
                is Resource2.Error -> showServerError()
            }
        }
        tooltipViewModel.getVehicleOptionsData().observe(this) {
            if (it is Resource.Success) {
                // The stored option object is later passed as "toolTipModel" to the live and
                // playback video screens.
                tooltipViewModel.setVehicleOption(it.data)
                optionAdapter.setItems(it.data.options)
            }
        }
        vehicle?.let { tooltipViewModel.getVehicleMoreOptions(it.vehicleId) }
        // Back from the floating window after this view went away: the window's tooltips
        if (intent.getBooleanExtra("openFromWindow", false)) {
            VTSApplication.getInstance().loader?.let { floating -> floating.getCurrentTooltip()?.let { showTooltipData(floating.getTooltipList(), it) } }
        }
    }

    // Shown again: the floating window gives way, and the view follows the vehicle itself
    override fun onResume() {
        super.onResume()
        VTSApplication.getInstance().loader?.release()
        // Zero initial delay, so a request is made at once on every resume, then every 30000 ms;
        // each resume creates a new subscription, and onPause disposes it.
        refreshDisposable = Observable.interval(0L, 30000L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { vehicle?.let { tooltipViewModel.getVehicleToolTipDataForMobile(it.vehicleId) } }
    }

    override fun onPause() {
        super.onPause()
        refreshDisposable?.dispose()
    }

    override fun getMapContainerId(): Int = ViewIds.mapContainer

    override fun onMapReady() {
        val model = vehicle ?: return
        val position = LatLng(model.lat, model.lon)
        // Marker sits on the intent position, centred, and rotated by the model angle; later
        // positions arrive through showTooltipData.
        marker = addMarker(
            position, ImageHelper(this).getVehicleMapIcon(model.vehicleType, model.vehicleStatus),
            0.5f, 0.5f, model.angle.toFloat()
        )
        moveCamera(position.latitude, position.longitude)
    }

    fun setLocationEnabled(enabled: Boolean) {
        locationEnabled = enabled
        // Stores the flag that showTooltipData reads to decide whether it moves the camera.
        setFollowEnabled(enabled)
    }

    fun showTooltipData(tooltipList: ArrayList<TooltipBean>, tooltip: TooltipBean) {
        // A bean without vehicleInfo is ignored entirely, so the previous tooltip, list and text
        // remain.
        val info = tooltip.vehicleInfo ?: return
        tooltipBean = tooltip
        this.tooltipList = tooltipList
        tooltipPanel.bindTooltip(tooltip)
        setBarTitle(info.vehicleName ?: "")
        tvTooltip.text = listOf(info.vehicleName ?: "", info.vehicleStatus, info.location,
            "${info.speed} ${info.speedUnit ?: ""}", info.dataReceivedTime).joinToString("\n")
        marker?.let { updateMarkerIcon(it, info.position, ImageHelper(this).getVehicleMapIcon(info.vehicleType, info.vehicleStatus), info.angle) }
        // The camera is moved unless location is enabled while follow is off; for example, with
        // location on and follow off, the map stays where the user left it.
        if (isFollowEnabled() || !locationEnabled) {
            moveCamera(info.lat, info.lng)
        }
    }

    // The option's image key names its screen; each screen gets the extras its onCreate reads. The floating
    // window follows the vehicle over it (the screens opened on top register in ActivityCallbacks).
    private fun openOption(item: OptionMenuItem) {
        // Before the first tooltip data arrives, every option does nothing.
        val tooltip = tooltipBean ?: return
        val info = tooltip.vehicleInfo ?: return
        val screen = when (item.image) {
            "find_nearby" -> Intent(this, FindNearByActivity::class.java).putExtra("toolTipModel", tooltip)
            "tpms" -> Intent(this, TPMSActivity::class.java).putExtra("vehicleId", info.vehicleId)
                .putExtra("vehicleNumber", info.vehicleName)
            "obd" -> Intent(this, OBDParameterActivity::class.java).putExtra("ObdParameterItem", tooltip)
            "add_poi" -> Intent(this, AddPOIActivity::class.java).putExtra("poiDataIU", "insert")
                .putExtra("isFromTracking", true).putExtra("toolTipModel", tooltip)
            "live_video" -> Intent(this, DashCamVideoActivity::class.java).putExtra("vehicleId", info.vehicleId)
                .putExtra("imeiNo", info.imeiNo).putExtra("toolTipModel", tooltipViewModel.getVehicleOption())
            "playback_video" -> Intent(this, PlaybackVideoChannelListActivity::class.java).putExtra("vehicleId", info.vehicleId)
                .putExtra("imeiNo", info.imeiNo).putExtra("toolTipModel", tooltipViewModel.getVehicleOption())
                .putExtra("from", getStartCalendar().timeInMillis).putExtra("to", getEndCalendar().timeInMillis)
            "playback" -> Intent(this, PlaybackActivity::class.java).putExtra("vehicleId", info.vehicleId)
                .putExtra("speedUnit", info.speedUnit).putExtra("vehicleType", info.vehicleType)
            else -> return
        }
        VTSApplication.getInstance().initLoader(this)
        // The window gets a copy of the list, so later replacements of tooltipList here do not
        // alter it.
        VTSApplication.getInstance().loader?.showWithList(tooltip, ArrayList(tooltipList))
        startActivity(screen)
    }

    companion object {
        lateinit var instance: SingleVehicleActivity
    }
}
