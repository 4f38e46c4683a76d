/*
 * Shows one fuel event as a single marker on a map, reusing the stoppage map layout with its
 * stoppage-only views hidden. onCreate reads the event from the extra that FuelEventDetail writes
 * and sets the vehicle number as the title. onMapReady, called once the base class has a map,
 * places the marker, centres the camera on it and fills in the location text.
 */
package welratec.trakzee.reports.fuelevent

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.view.View
import app.base.MapBaseActivity
import com.google.android.gms.maps.model.LatLng
import com.trackindia.trackworld.R
import kotlinx.android.synthetic.main.activity_stoppage_map.*
import welratec.trakzee.models.FuelEventDetailItem

class FuelEventMapActivity :
    MapBaseActivity() {

    // Renders the marker drawable into a bitmap
    private fun buildGoogleApiClient(): Bitmap {
        var vectorDrawable = androidx.core.content.ContextCompat.getDrawable(this, R.drawable.marker_point)
        var bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)
        if (vectorDrawable != null) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                vectorDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(vectorDrawable).mutate()
            }

            if (vectorDrawable != null) {
                bitmap = Bitmap.createBitmap(vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
                vectorDrawable.draw(canvas)
            }
        }
        return bitmap
    }

    /**
     * Set only in onCreate when an intent is present, and read in onMapReady.
     */
    private lateinit var fuelEventDetailItem: FuelEventDetailItem

    override fun getMapContainerId(): Int = R.id.mapContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_stoppage_map)
        setupToolbar()
        enableHomeUp()
        intent?.let {
            fuelEventDetailItem = it.getSerializableExtra("fuelEventDetailData") as FuelEventDetailItem
            setActionBarTitle(it.getStringExtra("vehicleNo"))
        }

    }



    override fun onMapReady() {
        // If the extra was never read, the lateinit access throws here and the catch below only
        // prints it, leaving the map without a marker.
        try {
            addMarkerWithBitmap(LatLng(fuelEventDetailItem.lat, fuelEventDetailItem.lng), buildGoogleApiClient())
            moveCamera(fuelEventDetailItem.lat, fuelEventDetailItem.lng)

            tvDataLocation.text = fuelEventDetailItem.location
            tvDurationLabel.text =
                getString(R.string.duration)+" - "
            // Stoppage icon, time and duration group don't apply to a fuel event, so they are
            // hidden.
            ivStoppage.visibility = View.GONE
            tvDataTime.visibility = View.GONE
            groupDuration.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
