// Add or edit a geofence: name, description, company and a circle (centre + radius) or polygon drawn on the map; saved with addUpdateGeofenceData.
package welratec.trakzee.reports.addgeofence

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.base.BasePresenter
import app.base.MapBaseActivity
import app.core.listener.CheckSelectListener
import app.network.ApiResponse
import app.network.MobileApi
import app.viewmodel.GeofenceViewModel
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.trackindia.trackworld.R
import com.welratec.report.detail.componentes.ReportDetailEditText
import com.welratec.report.detail.componentes.ReportDetailTextView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.osmdroid.views.MapView
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.MapProvider
import welratec.trakzee.extra.VTSApplication
import welratec.trakzee.models.CompanyDataItem
import welratec.trakzee.models.GeofenceBean
import welratec.trakzee.models.GeofenceSummaryItem
import welratec.trakzee.models.SpinnerItem
import welratec.trakzee.widget.MultiSelectionDialog
import welratec.trakzee.widget.SaveResultObserver
import welratec.trakzee.widget.circle.MapCircle
import welratec.trakzee.widget.circle.MapShapeEditor

class AddGeofenceActivity : MapBaseActivity() {

    private lateinit var viewModel: GeofenceViewModel
    private var isEditMode = false
    private var geofenceItem: GeofenceSummaryItem? = null
    private var geofenceId = ""
    private var companyId = ""
    private var mapCircle: MapCircle? = null
    private var shapeEditor: MapShapeEditor? = null
    private var companyDialog: MultiSelectionDialog? = null

    private val rdEtName get() = findViewById<ReportDetailEditText>(R.id.rdEtGeofenceName)
    private val rdEtDescription get() = findViewById<ReportDetailEditText>(R.id.rdEtDescription)
    private val rdEtRadius get() = findViewById<ReportDetailEditText>(R.id.rdEtRadius)
    private val rdTvCompany get() = findViewById<ReportDetailTextView>(R.id.rdTvCompany)
    private val rbCircle get() = findViewById<RadioButton>(R.id.rbCircle)
    private val rbPolygon get() = findViewById<RadioButton>(R.id.rbPolygon)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_geofence)
        setupToolbar()
        enableHomeUp()
        viewModel = ViewModelProvider(this).get(GeofenceViewModel::class.java)
        isEditMode = intent.getBooleanExtra("isEditMode", false)
        geofenceItem = intent.getSerializableExtra("geofenceItem") as? GeofenceSummaryItem
        setActionBarTitle(getString(if (isEditMode) R.string.edit_geofence else R.string.add_geofence))
        viewModel.mode = 1
        rbCircle.isChecked = true
        rbCircle.setOnCheckedChangeListener { _, checked -> if (checked) setShapeMode(1) }
        rbPolygon.setOnCheckedChangeListener { _, checked -> if (checked) setShapeMode(3) }
        rdEtRadius.setValueText(viewModel.radius)
        companyDialog = MultiSelectionDialog(this, R.style.FullScreenDialogFilter).apply {
            setIntegration(object : CheckSelectListener {
                override fun onCheckSelected(checkId: String, checkName: String) {
                    companyId = checkId
                    rdTvCompany.setValueText(checkName)
                }
            })
            setTitle(getString(R.string.company))
        }
        rdTvCompany.setOnValueTextViewClick {
            if ((companyDialog?.getAdapter()?.getItemCount() ?: 0) > 0) companyDialog?.show()
        }
    }

    override fun getMapContainerId(): Int = R.id.mapContainer

    override fun onMapReady() {
        setMapClick { latLng ->
            AppUtils.hideKeyboard(this, rdEtName)
            viewModel.center = latLng
            drawShape(null)
        }
        if (isEditMode && geofenceItem != null) loadGeofence() else loadCompanies()
    }

    private fun setShapeMode(mode: Int) {
        if (viewModel.mode == mode) return
        viewModel.mode = mode
        rdEtRadius.visibility = if (mode == 1) android.view.View.VISIBLE else android.view.View.GONE
        if (viewModel.center != null) drawShape(null)
    }

    private fun radiusMeters(): Double {
        val km = rdEtRadius.getValueText()?.toString()?.trim()?.toDoubleOrNull() ?: viewModel.radius.toDoubleOrNull() ?: 0.1
        return km * 1000
    }

    private fun centerIcon(): Drawable = ContextCompat.getDrawable(this, R.drawable.marker_point)!!

    /** Draws the current shape at the view-model centre; [points] are the saved polygon corners, if any. */
    private fun drawShape(points: ArrayList<LatLng>?) {
        val center = viewModel.center ?: return
        mapCircle?.remove2()
        mapCircle = null
        shapeEditor?.clear()
        shapeEditor = null
        val provider = VTSApplication.getInstance().getMapProvider()
        if (viewModel.mode == 1) {
            mapCircle = if (provider == MapProvider.MAP_PROVIDER_GOOGLE) {
                MapCircle(this, mapProviderView as GoogleMap, provider, BitmapDescriptorFactory.defaultMarker(),
                    viewModel.strokeColor, viewModel.fillColor)
            } else {
                MapCircle(this, mapProviderView as MapView, provider, centerIcon(), viewModel.strokeColor, viewModel.fillColor)
            }
            mapCircle?.setChangeListener(object : MapCircle.CircleChangeListener {
                override fun onCircleChanged(position: LatLng) {
                    viewModel.center = position
                }
            })
            mapCircle?.showCircle(center.latitude, center.longitude, radiusMeters(), false)
        } else {
            shapeEditor = if (provider == MapProvider.MAP_PROVIDER_GOOGLE) {
                MapShapeEditor(this, mapProviderView as GoogleMap, provider, BitmapDescriptorFactory.defaultMarker(),
                    BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE), viewModel.strokeColor, viewModel.fillColor)
            } else {
                MapShapeEditor(this, mapProviderView as MapView, provider, centerIcon(), centerIcon(),
                    viewModel.strokeColor, viewModel.fillColor)
            }
            shapeEditor?.setShape(center, points, false)
        }
    }

    private fun loadCompanies() {
        getApiService().getCompany(preferences.getUserId(), "0", "0")
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<ArrayList<CompanyDataItem>>>(this) {
                override fun onData(response: ApiResponse<ArrayList<CompanyDataItem>>) {
                    val items = ArrayList<SpinnerItem>()
                    response.getData()?.forEach { items.add(SpinnerItem(it.companyId, it.companyName)) }
                    if (companyId.isEmpty() && items.isNotEmpty()) companyId = items[0].spinnerId
                    items.firstOrNull { it.spinnerId == companyId }?.let { rdTvCompany.setValueText(it.spinnerText) }
                    companyDialog?.setItems(items, companyId)
                }
            })
    }

    private fun loadGeofence() {
        geofenceId = geofenceItem!!.geofenceId.toString()
        showProgress()
        getApiService().getGeofenceRecord(preferences.getUserId(), geofenceId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<GeofenceBean>>(this) {
                override fun onData(response: ApiResponse<GeofenceBean>) {
                    setProgressVisible(false)
                    val bean = response.getData() ?: return
                    rdEtName.setValueText(bean.geofenceName)
                    rdEtDescription.setValueText(bean.description)
                    companyId = bean.companyId ?: ""
                    viewModel.points = bean.geofencePoint ?: ArrayList()
                    viewModel.strokeColor = bean.strokeColor ?: viewModel.strokeColor
                    viewModel.fillColor = bean.fillColor ?: viewModel.fillColor
                    val latLngs = ArrayList(viewModel.points.map { LatLng(it.latitude, it.longitude) })
                    if (bean.geofenceType == 1) {
                        rbCircle.isChecked = true
                        viewModel.radius = bean.region ?: viewModel.radius
                        rdEtRadius.setValueText(viewModel.radius)
                    } else {
                        rbPolygon.isChecked = true
                    }
                    viewModel.mode = if (bean.geofenceType == 1) 1 else 3
                    if (latLngs.isNotEmpty()) {
                        viewModel.center = if (viewModel.mode == 1) latLngs[0] else LatLng(
                            latLngs.map { it.latitude }.average(), latLngs.map { it.longitude }.average()
                        )
                        drawShape(if (viewModel.mode == 1) null else latLngs)
                        moveCameraToLocation(viewModel.center!!)
                    }
                    loadCompanies()
                }
            })
    }

    private fun shapePoints(): ArrayList<GeofenceBean.GeofencePoint> {
        val latLngs: List<LatLng> = if (viewModel.mode == 1) listOfNotNull(viewModel.center)
        else shapeEditor?.getShapePoints() ?: emptyList()
        val points = ArrayList<GeofenceBean.GeofencePoint>()
        latLngs.forEach {
            points.add(GeofenceBean.GeofencePoint(it.longitude, it.latitude))
        }
        return points
    }

    private fun addUpdateGeofenceData() {
        val name = rdEtName.getValueText()?.toString()?.trim() ?: ""
        if (name.isEmpty()) {
            showShortToast(getString(R.string.please_enter_geofence_name))
            return
        }
        if (viewModel.center == null) {
            showShortToast(getString(R.string.please_select_location))
            return
        }
        viewModel.name = name
        viewModel.note = rdEtDescription.getValueText()?.toString()?.trim() ?: ""
        viewModel.radius = (radiusMeters() / 1000).toString()
        viewModel.points = shapePoints()
        showProgress()
        @Suppress("UNCHECKED_CAST")
        val call = MobileApi.DefaultImpls.`addUpdateGeofenceData$default`(
            getApiService(), preferences.getUserId(), viewModel.name, viewModel.note, "0",
            Gson().toJson(viewModel.points), viewModel.mode.toString(),
            if (viewModel.mode == 1) viewModel.radius else "0", geofenceId, companyId,
            if (isEditMode) "Update" else "Insert", if (isEditMode) "Update" else "Add", null, geofenceId,
            null, null, "0", 0x800 or 0x2000 or 0x4000, null
        ) as Single<ApiResponse<Any>>
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(SaveResultObserver(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_setting_save, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_save) addUpdateGeofenceData()
        return super.onOptionsItemSelected(item)
    }
}
