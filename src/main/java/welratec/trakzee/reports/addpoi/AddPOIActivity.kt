/*
 * Lets the user place, edit or delete a point of interest on a map, with a company, POI type,
 * place name and description, and sends it to the mobile API. onCreate reads the launching intent
 * and builds the views and dialogs. onMapReady then either fetches an existing POI (update mode)
 * or fills the fields from the view model and loads companies (insert mode), and each company
 * response goes on to load POI types. Map taps, place search results and text edits all write into
 * PoiViewModel and move the single marker, while hasChanges records edits. Saving validates the
 * marker, company, name and type before posting, and leaving update mode after edits first asks
 * whether to save or discard.
 */
package welratec.trakzee.reports.addpoi

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import android.webkit.URLUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.AutocompleteActivity
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.google.gson.JsonObject
import com.trackindia.trackworld.R
import app.core.listener.CheckSelectListener
import app.network.ApiResponse
import app.network.ApiStatus
import app.network.MobileApi
import io.reactivex.Observable
import io.reactivex.Single
import app.base.BasePresenter
import app.base.MapBaseActivity
import app.viewmodel.PoiViewModel
import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_add_poi.*
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.MapProvider
import welratec.trakzee.extra.VTSApplication
import welratec.trakzee.models.CompanyDataItem
import welratec.trakzee.models.POIDataBean
import welratec.trakzee.models.POITypeBean
import welratec.trakzee.models.SpinnerItem
import welratec.trakzee.models.TooltipBean
import welratec.trakzee.util.DialogHelper
import welratec.trakzee.widget.MultiSelectionDialog

/**
 * The activity is its own TextWatcher, so one set of callbacks serves both the place name and
 * description fields, and afterTextChanged tells them apart.
 */
class AddPOIActivity : MapBaseActivity(), TextWatcher {
    /**
     * Both dialogs are built in initViews but only get items once the company or POI type
     * responses arrive, so the field click handlers open them only when items already exist.
     */
    private var companyDialog: MultiSelectionDialog? = null
    private var poiTypeDialog: MultiSelectionDialog? = null
    /**
     * Last position passed to updateMarker with a non-null value; savePoi sends these coordinates
     * rather than the view model's strings.
     */
    private var selectedLatLng: LatLng? = null
    /**
     * Assigned in onCreateOptionsMenu; the loadVideoUrl response relies on that having happened
     * before it makes the item visible.
     */
    private lateinit var menuHelpVideo: MenuItem
    /**
     * Set by map taps, dialog selections, keystrokes and marker reset, and read only by canExit,
     * where it matters only in update mode.
     */
    private var hasChanges: Boolean = false

    /**
     * Returns true when nothing changed or the mode is not "update"; otherwise it shows the
     * discard dialog and returns false, so onBackPressed stops. Example: actionMode "insert" with
     * edits returns true at the second test and shows no dialog.
     */
    private fun canExit(): Boolean = !hasChanges || !actionMode.equals("update", true) || run {
        showDiscardDialog()
        false
    }

    /**
     * Save runs the same validation as the toolbar save action, so an invalid form stays on screen
     * with its toast.
     */
    private fun showDiscardDialog() = try {
        DialogHelper.showConfirmDialog(
            context = this,
            title = getString(R.string.discard_changes),
            message = getString(R.string.discard_changes_label),
            positiveBtnText = getString(R.string.save),
            negativeBtnText = getString(R.string.discard),
            isCancelable = false,
            listener = object : DialogHelper.DialogCallback {
                override fun onPositiveClick() {
                    if (validateInput()) savePoi()
                }

                override fun onNegativeClick() {
                    // Must be cleared before onBackPressed, otherwise canExit would see the edits
                    // again and reopen this dialog instead of leaving.
                    hasChanges = false
                    onBackPressed()
                }
            }
        )
    } catch (e: Exception) {
        e.printStackTrace()
    }

    /**
     * Wires map input first and then loads data, because both loading paths place the marker and
     * move the camera on the map.
     */
    override fun onMapReady() {
        // A tap hides the keyboard, stores the coordinates as strings in the view model, and moves
        // both the marker and the camera to the point.
        setMapClick { latLng: LatLng ->
            AppUtils.hideKeyboard(this, rdEtPOIDescription)
            hasChanges = true
            mViewModel.latitude = latLng.latitude.toString()
            mViewModel.longitude = latLng.longitude.toString()
            updateMarker(latLng)
            moveToLocation(latLng)
        }
        // A long press moves the marker and stores the point but leaves the camera where it is.
        setOnMapLongClickListener { latLng: LatLng ->
            hasChanges = true
            mViewModel.latitude = latLng.latitude.toString()
            mViewModel.longitude = latLng.longitude.toString()
            updateMarker(latLng)
        }
        // The remembered zoom is what populateFields animates to; in update mode bindPoiData
        // overwrites it with 15.6.
        setOnZoomChanged { zoomLevel: Double ->
            mViewModel.zoomLevel = zoomLevel
        }
        // Without permissions no data is requested here; this method does not start the loading
        // again later itself.
        if (hasPermissions()) {
            // Update mode fetches the POI first and loadPoiDetail calls loadCompanies on its own;
            // insert mode shows what the view model already holds and loads companies directly.
            if (actionMode.equals("update", true)) {
                loadPoiDetail()
            } else {
                populateFields()
                loadCompanies()
            }
            if (preferences.isHelpVideo()) {
                loadVideoUrl()
            }
        } else {
            requestPermissions()
        }
        // Runs after the requests above are only started, so in update mode the later POI response
        // can move the marker away from the vehicle position again.
        if (isFromTracking) {
            val vehicleInfo = tooltipBean.vehicleInfo
            vehicleInfo?.let {
                moveToLocation(it.position)
                updateMarker(it.position)
            }
        }
    }

    /**
     * Fetches the companies the user has rights to and fills the company dialog, with an extra
     * "all" entry of id "0" first. If the view model has no company yet that entry is selected;
     * otherwise the label shows the name whose id matches, or an empty string when none does. It
     * then requests POI types via removeLocationUpdates.
     */
    private fun loadCompanies() {
        getApiService().getCompanyRights(preferences.getUserId())
            .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<ArrayList<CompanyDataItem>>>(this@AddPOIActivity) {
                override fun onData(response: ApiResponse<ArrayList<CompanyDataItem>>) {
                    try {
                        val companyList = response.getData()
                        companyList?.let { list ->
                            if (list.size > 0) {
                                val companies = ArrayList<SpinnerItem>()
                                // Example: companies A (id 5) and B (id 7) give the list [0: all,
                                // 5: A, 7: B].
                                companies.add(SpinnerItem("0", getString(R.string.all)))
                                list.forEach {
                                    companies.add(SpinnerItem(it.companyId, it.companyName))
                                }
                                var currentCompanyName = ""
                                companies.forEach {
                                    if (mViewModel.companyId.equals(it.getSpinnerId(), true)) {
                                        currentCompanyName = it.getSpinnerText()
                                    }
                                }
                                // The size test always passes because of the "all" entry, so an
                                // empty companyId becomes "0" and the label shows the all text.
                                if (mViewModel.companyId.equals("", true) && companies.size > 0) {
                                    mViewModel.companyId = companies[0].getSpinnerId()
                                    rdTvCompany.setValueText(companies[0].getSpinnerText())
                                } else {
                                    rdTvCompany.setValueText(currentCompanyName)
                                }
                                companyDialog?.setItems(companies, mViewModel.companyId)
                            } else {
                                rdTvCompany.setValueText(getString(R.string.no_record_found))
                            }
                        }

                        // Sits inside the try after the null check, so POI types are still
                        // requested when the company list is null, though not if an exception was
                        // thrown before.
                        removeLocationUpdates()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            })

    }

    /**
     * Asks the API for a help video URL with the fixed arguments below; only a successful response
     * with a non-empty "video_url" stores it in poiUrl and reveals the help menu item.
     */
    private fun loadVideoUrl() {
        getApiService().getHelpVideo(
            preferences.getUserId(), "37".toInt(), "1199".toInt(), preferences.getAppLanguage()
        )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<JsonObject>>(this) {
                override fun onData(response: ApiResponse<JsonObject>) {
                    if (response.isSuccess()) {
                        val json = response.getData()
                        if (json != null) {
                            if (json.has("video_url")) {
                                poiUrl = json.get("video_url").asString
                                if (poiUrl != "") {
                                    menuHelpVideo.setVisible(true)
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * Fetches the POI by mViewModel.poiId. onNext binds it into the view model and fields, places
     * the marker and zooms when a latitude is present, then loads companies; onComplete runs
     * populateFields once more, which animates again to the stored zoom. A non-success result only
     * hides loading, and a network error clears the progress.
     */
    private fun loadPoiDetail() {
        setProgressVisible(true)
        getApiService().getPOIData(mViewModel.poiId)
            .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ApiResponse<POIDataBean>> {
                override fun onComplete() {
                    populateFields()
                }

                override fun onError(e: Throwable) {
                    setProgressVisible(false)
                    hideLoading()
                }

                override fun onSubscribe(d: Disposable) {}

                override fun onNext(response: ApiResponse<POIDataBean>) {
                    setProgressVisible(false)
                    try {
                        if (response.getResult().equals(ApiStatus.INSTANCE.getSuccess(), true)) {
                            poiData = response.getData()
                            // Even with no POI payload the companies are still loaded, so the
                            // pickers can be filled.
                            if (poiData == null) {
                                loadCompanies()
                                return
                            }
                            bindPoiData(poiData)
                            if (poiData!!.getLatitude().equals("", true)) {
                            } else {
                                val current = LatLng(poiData!!.getLatitude()!!.toDouble(), poiData!!.getLongitude()!!.toDouble())
                                updateMarker(current)
                                zoomToLocation(
                                    LatLng(
                                        poiData!!.getLatitude()!!.toDouble(),
                                        poiData!!.getLongitude()!!.toDouble()
                                    )
                                )
                            }
                            loadCompanies()
                        } else {
                            hideLoading()
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                        showToast("error")
                    }
                }

            })
    }

    /**
     * Last POI returned by getPOIData; it is set only in loadPoiDetail.
     */
    private var poiData: POIDataBean? = null

    /**
     * Stays empty until loadVideoUrl finds a URL; the help menu action accepts it only as an http
     * or https URL.
     */
    private var poiUrl: String = ""

    private var isFromTracking: Boolean = false

    /**
     * Assigned in initViews only when isFromTracking is true, and onMapReady reads it only under
     * the same flag.
     */
    private lateinit var tooltipBean: TooltipBean

    /**
     * Replaced by the "poiDataIU" extra in initViews, compared case-insensitively with "insert"
     * and "update" throughout, and passed to the API by savePoi.
     */
    private var actionMode: String = "insert"
    /**
     * Reads the intent extras into the view model and fields, then wires the toolbar, the two
     * selection dialogs and place search. It touches the layout's views, so it runs after
     * setContentView in onCreate, and it creates mViewModel, which every later handler reads.
     */
    private fun initViews() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        setActionBarTitle("")
        setupToolbar()
        enableHomeUp()
        toolbar.setNavigationIcon(R.drawable.ic_close_new)

        // ViewModelProvider hands back the same PoiViewModel while this activity is recreated
        // after a configuration change, so values kept there outlive the views.
        mViewModel = ViewModelProvider(this)[PoiViewModel::class.java]
        mViewModel.poiId = intent.getStringExtra("poiNumber")
        // The !! makes "poiDataIU" a required extra, since a missing value throws.
        actionMode = intent.getStringExtra("poiDataIU")!!
        isFromTracking = intent.getBooleanExtra("isFromTracking", false)
        // The company field is enabled only when a POI id was passed.
        if (mViewModel.poiId != null) {
            rdTvCompany.setEnabled(true)
        } else {
            rdTvCompany.setEnabled(false)
        }
        // The text watchers and the company click handler are attached here only in insert mode;
        // in update mode bindPoiData attaches the watchers, and no company click handler is set.
        if (actionMode.equals("insert", true)) {
            rdEtPlaceName.setTextWatcher(this)
            rdEtPOIDescription.setTextWatcher(this)
            rdTvCompany.setOnValueTextViewClick {
                if (companyDialog?.getAdapter()?.getItems()?.size!! > 0) {
                    companyDialog?.show()
                }
            }
        }

        toolbar.setNavigationOnClickListener { onBackPressed() }
        setActionBarTitle(getString(R.string.poi_detail))
        // Picking a company updates the label, the view model id and hasChanges together.
        companyDialog = MultiSelectionDialog(this@AddPOIActivity, R.style.FullScreenDialogFilter).apply {
            setIntegration(object : CheckSelectListener {
                override fun onCheckSelected(checkId: String, checkName: String) {
                    this@AddPOIActivity.rdTvCompany.setValueText(checkName)
                    mViewModel.companyId = checkId
                    hasChanges = true
                }
            })
            setTitle(getString(R.string.company))
        }
        poiTypeDialog = MultiSelectionDialog(this@AddPOIActivity, R.style.FullScreenDialogFilter).apply {
            setIntegration(object : CheckSelectListener {
                override fun onCheckSelected(checkId: String, checkName: String) {
                    this@AddPOIActivity.rdTvPOIType.setValueText(checkName)
                    mViewModel.poiTypeId = checkId
                    hasChanges = true
                }
            })
            setTitle(getString(R.string.poi_type))
        }
        rdTvPOIType.setOnValueTextViewClick {
            if (poiTypeDialog?.getAdapter()?.getItems()?.size!! > 0) {
                poiTypeDialog?.show()
            }
        }
        // Place search uses the Places Autocomplete overlay only with the Google map provider, and
        // its result comes back to onActivityResult under placeRequestCode.
        ivSearch.setOnClickListener {
            if (VTSApplication.getInstance().getMapProvider() == MapProvider.MAP_PROVIDER_GOOGLE) {
                try {
                    val fields = listOf(Place.Field.ID, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.NAME)
                    val intent = Autocomplete.IntentBuilder(AutocompleteActivityMode.OVERLAY, fields).build(this@AddPOIActivity)
                    startActivityForResult(intent, placeRequestCode)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                showToast(getString(R.string.google_error_message))
            }
        }
        if (isFromTracking) tooltipBean = intent.getSerializableExtra("toolTipModel") as TooltipBean
    }

    /**
     * Request code for the Autocomplete activity, matched in onActivityResult.
     */
    private var placeRequestCode = 1

    /**
     * With a place and permissions, the place's coordinates move the marker and camera and are
     * stored as strings in the view model. A cancel is only logged, an Autocomplete error shows
     * its status, and a null data intent is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        AppUtils.hideKeyboard(this, ivSearch)
        if (requestCode == placeRequestCode && data != null) {
            if (resultCode == Activity.RESULT_OK) {
                val place = Autocomplete.getPlaceFromIntent(data)
                if (hasPermissions()) {
                    if (place.getLatLng() != null) {
                        var latLng = place.getLatLng()!!
                        updateMarker(latLng)
                        moveToLocation(place.getLatLng()!!)
                        mViewModel.latitude = place.getLatLng()!!.latitude.toString()
                        mViewModel.longitude = place.getLatLng()!!.longitude.toString()
                    }
                } else {
                    requestPermissions()
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i(logTag, "resultCode")
            } else if (resultCode == AutocompleteActivity.RESULT_ERROR) {
                val status = Autocomplete.getStatusFromIntent(data)
                Log.i(logTag, status.statusMessage)
                showError(status.toString())
            }
        }
    }

    /**
     * Copies the name and description from the view model into the fields, and places the marker
     * and animates to the saved zoom when both coordinates are non-empty. With empty coordinates,
     * only update mode reports missing data.
     */
    fun populateFields() {
        rdEtPlaceName.setValueText(mViewModel.placeName)
        rdEtPOIDescription.setValueText(mViewModel.description)
        if (mViewModel.latitude != "" && mViewModel.longitude != "") {
            val latLng = LatLng(mViewModel.latitude.toDouble(), mViewModel.longitude.toDouble())
            updateMarker(latLng)
            animateToZoomAt(mViewModel.zoomLevel, latLng)
        } else {
            if (actionMode.equals("update", true)) {
                showError(getString(R.string.no_data_available))
            }
        }
    }


    private var logTag = "POI Search"

    /**
     * Provider-specific marker object held as Any and cast to the Google Marker type only under
     * the Google provider; null means no point is chosen, which validateInput rejects.
     */
    private var marker: Any? = null

    /**
     * Copies each non-null field of the POI into the view model and keeps the existing value for
     * null ones, fixes the zoom at 15.6, attaches the text watchers in update mode, and then shows
     * everything through populateFields.
     */
    fun bindPoiData(poiData: POIDataBean?) {
        poiData?.let {
            it.getPoiTypeId()?.let { it1 -> mViewModel.poiTypeId = it1 }
            it.getCompanyId()?.let { it1 -> mViewModel.companyId = it1 }
            it.getPlaceName()?.let { it1 -> mViewModel.placeName = it1 }
            it.getDescription()?.let { it1 -> mViewModel.description = it1 }
            it.getLatitude()?.let { it2 -> mViewModel.latitude = it2 }
            it.getLongitude()?.let { it3 -> mViewModel.longitude = it3 }
        }
        mViewModel.zoomLevel = 15.6
        if (actionMode.equals("update", true)) {
            rdEtPlaceName.setTextWatcher(this)
            rdEtPOIDescription.setTextWatcher(this)
        }
        populateFields()
    }

    /**
     * Finds which field changed by comparing the Editable's hash code with each field's current
     * text hash code, testing the description first; a match copies that field's text into the
     * view model, and no match stores nothing.
     */
    override fun afterTextChanged(s: Editable) {
        if ((rdEtPOIDescription.getValueEditText()?.text?.hashCode() ?: 0) == s.hashCode()) {
            mViewModel.description = rdEtPOIDescription.getValueEditText()?.text.toString()
        } else if ((rdEtPlaceName.getValueEditText()?.text?.hashCode() ?: 0) == s.hashCode()) {
            mViewModel.placeName = rdEtPlaceName.getValueEditText()?.text.toString()
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    /**
     * Any text change in either watched field marks the form as changed.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        hasChanges = true
    }

    /**
     * Checks in a fixed order and shows a toast only for the first failure: a marker must exist,
     * the company id must not be empty, the trimmed name must not be empty, and the POI type must
     * not be "0". The "all" company with id "0" passes, because only an empty id is rejected.
     */
    private fun validateInput(): Boolean {
        if (marker == null) {
            showToast(getString(R.string.add_poi_points))
            return false
        }

        if (mViewModel.companyId.isEmpty()) {
            showToast(getString(R.string.please_select_company))
            return false
        }

        if (rdEtPlaceName.getValueText()?.trim().isNullOrEmpty()) {
            showToast(getString(R.string.error_place_name))
            return false
        }

        if (mViewModel.poiTypeId.equals("0", true)) {
            showToast(getString(R.string.please_select_poi_type))
            return false
        }
        return true
    }

    /**
     * Stores the position as selectedLatLng and reuses the single marker when there is one, moving
     * it with the point icon. Otherwise it creates the marker, gives it z-index 2 under the Google
     * provider and makes it draggable. A null position changes nothing.
     */
    fun updateMarker(position: LatLng?) {
        position?.let {
            selectedLatLng = LatLng(it.latitude, it.longitude)
        }
        position?.let {
            marker?.let {
                updateMarkerIcon(marker!!, position, AppUtils.getMarkerIcon(this, R.drawable.marker_point), 0f)
            } ?: run {
                marker = addMarker(
                    position,
                    AppUtils.getMarkerIcon(this, R.drawable.marker_point),
                    0.5f,
                    1f,
                )
                if (VTSApplication.getInstance().getMapProvider() == MapProvider.MAP_PROVIDER_GOOGLE) {
                    (marker as com.google.android.gms.maps.model.Marker).setZIndex(2f)
                }
                setMarkerDraggable(marker!!, true)
            }
        }
    }

    override fun getMapContainerId(): Int {
        return R.id.mapContainer
    }

    /**
     * Opens the URL in whichever app handles ACTION_VIEW; its only caller first checks for an http
     * or https scheme.
     */
    private fun openUrl(url: String) {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(browserIntent)
    }

    /**
     * Assigned in initViews; every callback that reads it depends on that having run.
     */
    lateinit var mViewModel: PoiViewModel

    /**
     * Sends a delete request for mViewModel.poiId and, on a success result, returns RESULT_OK to
     * the caller and finishes. Any other result reopens the delete confirmation with a retry
     * toast, and a network error only clears the progress.
     */
    fun buildGoogleApiClient() {
        if (hasPermissions()) {
            setProgressVisible(true)
            (MobileApi.DefaultImpls.`deletePoiData$default`(getApiService(), "delete", mViewModel.poiId, mViewModel.poiId, null, null, null, null, 0x78, null) as Single<ApiResponse<Any>>)
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ApiResponse<Any>> {
                    override fun onError(e: Throwable) {
                        setProgressVisible(false)
                        hideLoading()
                    }

                    override fun onSubscribe(d: Disposable) {}

                    override fun onSuccess(apiResponse: ApiResponse<Any>) {
                        setProgressVisible(false)
                        try {
                            if (apiResponse.getResult().equals(ApiStatus.INSTANCE.getSuccess(), true)) {
                                setResult(Activity.RESULT_OK)
                                showToast(getString(R.string.poi_deleted_successfully))
                                finish()
                            } else {
                                setupMyLocationOverlay()
                                showToast(getString(R.string.try_again))
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                            showToast("error")
                        }
                    }

                })
        } else {
            requestPermissions()
        }
    }

    /**
     * Shows the delete confirmation; Yes deletes through buildGoogleApiClient when permissions are
     * granted, and No does nothing.
     */
    fun setupMyLocationOverlay() {

        try {
            DialogHelper.showConfirmDialog(
                context = this,
                title = getString(R.string.delete_poi),
                message = getString(R.string.are_you_sure_want_to_log_out),
                positiveBtnText = getString(R.string.yes),
                negativeBtnText = getString(R.string.no),
                isCancelable = false,
                listener = object : DialogHelper.DialogCallback {
                    override fun onPositiveClick() {
                        if (hasPermissions()) {
                            buildGoogleApiClient()
                        } else {
                            requestPermissions()
                        }
                    }

                    override fun onNegativeClick() {}
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Posts the form as an insert or an update, chosen by whether a POI id exists: with poiId null
     * the type is "Insert" and the id argument is an empty string. The coordinates come from
     * selectedLatLng. Both callers run validateInput first. On success it returns RESULT_OK and
     * finishes, and the toast depends on poiId.
     */
    fun savePoi() {
        if (hasPermissions()) {
            setProgressVisible(true)
            (MobileApi.DefaultImpls.`addPoiData$default`(getApiService(), 
                mViewModel.companyId,
                mViewModel.poiTypeId,
                rdEtPlaceName.getValueText()?.trim()?.toString(),
                rdEtPOIDescription.getValueText()?.trim()?.toString(),
                "" + selectedLatLng?.latitude,
                "" + selectedLatLng?.longitude,
                "20",
                actionMode,
                mViewModel.poiId,
                if (mViewModel.poiId == null) "Insert" else "Update",
                if (mViewModel.poiId == null) "" else mViewModel.poiId,
                null, null, null, 0x3800, null
            ) as Single<ApiResponse<Any>>)
                .subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ApiResponse<Any>> {
                    override fun onError(e: Throwable) {
                        setProgressVisible(false)
                        hideLoading()
                    }

                    override fun onSubscribe(d: Disposable) {}

                    override fun onSuccess(apiResponse: ApiResponse<Any>) {
                        setProgressVisible(false)
                        try {
                            if (apiResponse.getResult().equals(ApiStatus.INSTANCE.getSuccess(), true)) {
                                setResult(Activity.RESULT_OK)
                                showToast(if (mViewModel.poiId != null)
                                    getString(R.string.poi_updated_successfully)
                                else
                                    getString(R.string.poi_added_successfully))
                                finish()
                            }else {
                                showToast(getString(R.string.try_again))
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                            showToast("error")
                        }
                    }
                })
        } else {
            requestPermissions()
        }
    }

    /**
     * The toolbar close button and the discard dialog also come here, so every exit path goes
     * through canExit.
     */
    override fun onBackPressed() {
        if (!canExit())
            return
        AppUtils.hideKeyboard(this, rdEtPOIDescription.getValueEditText())
        super.onBackPressed()
    }

    /**
     * Places is initialized after initViews; that is enough, since initViews only wires the search
     * click and the Autocomplete intent is built when it is tapped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_poi)
        initViews()
        if (!Places.isInitialized()) {
            Places.initialize(this, preferences.getMapKey())
        }
        val url = preferences.getBaseUrl()
        Log.e("string", url)
    }

    /**
     * Delete is shown only in update mode, and the help item is kept so loadVideoUrl can reveal it
     * later.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.menu_detail_screen, menu)

        val deleteItem = menu.findItem(R.id.menu_delete)
        menuHelpVideo = menu.findItem(R.id.menu_help)
        deleteItem.setVisible(actionMode.equals("update", true))
        return true
    }

    /**
     * Reset removes the marker and map overlays and clears marker, so validateInput fails until a
     * new point is chosen; selectedLatLng and the view model coordinates keep their values. Save
     * validates first, and help opens poiUrl only when it is an http or https URL.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_delete -> {
                setupMyLocationOverlay()
            }

            R.id.menu_reset -> {
                marker?.let {
                    hasChanges = true
                    removeMarker(it)
                    marker = null
                    clearMapOverlays()
                }
            }

            R.id.menu_save -> if (validateInput()) savePoi()

            R.id.menu_help ->
                if (URLUtil.isHttpsUrl(poiUrl) || URLUtil.isHttpUrl(poiUrl)) {
                    openUrl(poiUrl)
                } else showToast(getString(R.string.invalid_url))
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Clears the progress and fetches POI types, filling the type dialog with each type's id as
     * text. The label shows the matching type's name unless the current id is "0", which leaves it
     * unchanged, and an empty list shows the no-record text.
     */
    fun removeLocationUpdates() {
        setProgressVisible(false)
        (MobileApi.DefaultImpls.`getPOISummaryFilterData$default`(getApiService(), "1199", null, null, null, 0, 0x1e, null) as Observable<ApiResponse<ArrayList<POITypeBean>>>)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<ArrayList<POITypeBean>>>(this) {
                override fun onData(response: ApiResponse<ArrayList<POITypeBean>>) {
                    try {
                        val poiList = response.getData()
                        poiList?.let { list ->
                            if (list.size > 0) {
                                val poiTypeName = ArrayList<SpinnerItem>()
                                var currentPOITypeName = ""
                                list.forEach {
                                    // Example: a type with id 12 becomes SpinnerItem("12", name),
                                    // and its id is compared as text with mViewModel.poiTypeId,
                                    // ignoring case.
                                    poiTypeName.add(SpinnerItem("" + it.getPoiTypeId(), it.getPoiType()))
                                    if (mViewModel.poiTypeId.equals(it.getPoiTypeId().toString(), true)) {
                                        currentPOITypeName = it.getPoiType()
                                    }
                                }
                                if (!mViewModel.poiTypeId.equals("0", true)) {
                                    rdTvPOIType.setValueText(currentPOITypeName)

                                }
                                poiTypeDialog?.setItems(poiTypeName, mViewModel.poiTypeId)
                            } else {
                                rdTvPOIType.setValueText(getString(R.string.no_record_found))
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }
}
