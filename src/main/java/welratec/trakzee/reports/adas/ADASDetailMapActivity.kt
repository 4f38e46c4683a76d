/*
 * Shows one ADAS event, taken from the intent, as a marker on a map, with its location and
 * start–end time in text views. initViews runs from onCreate and sets the lateinit detail.
 * onMapReady and onCreateOptionsMenu both read detail, so they depend on onCreate having run with
 * the "adasDetailData" extra present. When the event has an image or a video, a menu item opens
 * ADASImageVideoActivity. That intent carries the event, the driver name forwarded from this
 * screen's intent, and which kind of media to show.
 */
package welratec.trakzee.reports.adas

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.ids.ViewIds
import app.base.MapBaseActivity
import com.google.android.gms.maps.model.LatLng
import com.trackindia.trackworld.R
import welratec.trakzee.models.ADASDetailModel

class ADASDetailMapActivity : MapBaseActivity() {

    private lateinit var detail: ADASDetailModel.AdasEventDetail

    /**
     * The result starts as a blank 20×20 bitmap and stays that way when the drawable cannot be
     * loaded. Otherwise it is replaced by a bitmap the size of the drawable's intrinsic width and
     * height, with the drawable drawn across all of it.
     */
    private fun markerBitmap(): Bitmap {
        val size = 20
        var icon: Drawable? = ContextCompat.getDrawable(this, R.drawable.marker_point)
        var bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        if (icon != null) {
            if (Build.VERSION.SDK_INT < 21) {
                // Below API 21 the drawable is wrapped and mutated through DrawableCompat before
                // it is drawn.
                icon = DrawableCompat.wrap(icon).mutate()
            }
            if (icon != null) {
                bitmap = Bitmap.createBitmap(icon.intrinsicWidth, icon.intrinsicHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                icon.setBounds(0, 0, canvas.width, canvas.height)
                icon.draw(canvas)
            }
        }
        return bitmap
    }

    private fun initViews() {
        setupToolbar()
        enableHomeUp()
        if (intent != null) {
            detail = intent.getSerializableExtra("adasDetailData") as ADASDetailModel.AdasEventDetail
            setActionBarTitle(getString(R.string.adas_preview))
        }
        // This shared layout holds a stoppage section that this screen does not use, so it is
        // hidden.
        findViewById<ConstraintLayout>(ViewIds.layStoppageDetail).visibility = View.GONE
    }

    override fun onMapReady() {
        // Any failure here, such as reading an uninitialised detail, is printed, and the map is
        // left without a marker or text.
        try {
            val lat = detail.lat
            val lng = detail.lng
            addMarkerWithBitmap(LatLng(lat, lng), markerBitmap())
            moveCamera(lat, detail.lng)
            findViewById<AppCompatTextView>(ViewIds.tvDataLocation).text = detail.location
            findViewById<AppCompatTextView>(ViewIds.tvDataTime).text =
                detail.eventStartTime + " -- " + detail.eventEndTime
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun getMapContainerId() = R.id.mapContainer

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Events with neither an image nor a video get no menu items, but the method still returns
        // true.
        if (detail.isImage || detail.isVideo) menuInflater.inflate(R.menu.menu_adas_detail, menu)
        return true
    }

    // The event's image (or its video when it has no image) in ADASImageVideoActivity.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_video) {
            startActivity(
                Intent(this, ADASImageVideoActivity::class.java).putExtra("adasDetailData", detail)
                    .putExtra("driverName", intent.getStringExtra("driverName"))
                    .putExtra("imageVideoType", if (detail.isImage) "image" else "video")
            )
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_adasdetail_map)
        initViews()
    }
}
