package welratec.trakzee.main

import android.os.Bundle
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import app.base.MapBaseActivity
import app.base.Resource2
import app.ids.ViewIds

import com.google.android.gms.maps.model.LatLng
import com.trackindia.trackworld.R

import welratec.trakzee.extra.ImageHelper
import welratec.trakzee.main.singlevehicle.TooltipViewModel
import welratec.trakzee.models.LiveTrackingModel
import welratec.trakzee.models.TooltipBean

// One vehicle on the map with its tooltip (number, status, location, speed); follows the vehicle while
// tooltip data comes in (getVehicleToolTipDataForMobile, and FloatingVehicleWindow's live feed).
class SingleVehicleActivity : MapBaseActivity() {

    private var vehicle: LiveTrackingModel? = null
    private var marker: Any? = null
    private var locationEnabled = false
    private lateinit var tvTooltip: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        instance = this
        setContentView(R.layout.activity_single_vehicle)
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeUp()
        tvTooltip = findViewById(ViewIds.tvAddress)
        vehicle = intent.getSerializableExtra("openTooltipModel") as? LiveTrackingModel
        vehicle?.let {
            setBarTitle(it.vehicleNumber ?: "")
            tvTooltip.text = listOfNotNull(it.vehicleNumber, it.vehicleStatus, it.insertedTime).joinToString("\n")
        }
        val tooltipViewModel = ViewModelProvider(this).get(TooltipViewModel::class.java)
        tooltipViewModel.getTooltipData().observe(this) {
            if (it is Resource2.Success) showTooltipData(arrayListOf(it.data), it.data)
        }
        vehicle?.let { tooltipViewModel.getVehicleToolTipDataForMobile(it.vehicleId) }
    }

    override fun getMapContainerId(): Int = ViewIds.mapContainer

    override fun onMapReady() {
        val model = vehicle ?: return
        val position = LatLng(model.lat, model.lon)
        marker = addMarker(
            position, ImageHelper(this).getVehicleMapIcon(model.vehicleType, model.vehicleStatus),
            0.5f, 0.5f, model.angle.toFloat()
        )
        moveCamera(position.latitude, position.longitude)
    }

    fun setLocationEnabled(enabled: Boolean) {
        locationEnabled = enabled
        setFollowEnabled(enabled)
    }

    fun showTooltipData(tooltipList: ArrayList<TooltipBean>, tooltip: TooltipBean) {
        val info = tooltip.vehicleInfo ?: return
        setBarTitle(info.vehicleName ?: "")
        tvTooltip.text = listOf(info.vehicleName ?: "", info.vehicleStatus, info.location,
            "${info.speed} ${info.speedUnit ?: ""}", info.dataReceivedTime).joinToString("\n")
        marker?.let { updateMarkerIcon(it, info.position, ImageHelper(this).getVehicleMapIcon(info.vehicleType, info.vehicleStatus), info.angle) }
        if (isFollowEnabled() || !locationEnabled) {
            moveCamera(info.lat, info.lng)
        }
    }

    companion object {
        lateinit var instance: SingleVehicleActivity
    }
}
