/*
 * Collects a rental order for vehicles passed in through the launching intent, prices it through
 * the API and submits it as a multipart invoice request. setupViews wires the form: it pairs
 * vehicle ids with numbers, builds the duration-scale picker and ID-proof choices, asks the server
 * which vehicles lie outside their geofence, and subscribes to rent-duration edits. Duration and
 * scale changes call loadRentCharges to fill the charge fields, and the initial-payment watcher
 * keeps the remaining amount equal to charges minus payment. On save, validated input goes to
 * submitOrder, through a yes/no confirmation when any vehicle is outside the geofence, or first
 * through a fresh charge lookup when an earlier lookup failed and set isEditMode.
 */
package welratec.trakzee.vor.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.ids.ViewIds
import app.core.listener.CheckSelectListener
import app.network.ApiResponse
import com.trackindia.trackworld.R
import com.welratec.report.detail.componentes.ReportDetailEditText
import com.welratec.report.detail.componentes.ReportDetailRadioButton
import com.welratec.report.detail.componentes.ReportDetailTextView
import com.welratec.report.detail.core.ReportEditText
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.detail.widget.TranslatedDialogBuilder
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.concurrent.TimeUnit
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.SpinnerItem
import welratec.trakzee.models.VehicleRentItem
import welratec.trakzee.models.VorGenerateInvoiceItem
import welratec.trakzee.models.VorVehiclePositionItem
import welratec.trakzee.widget.GeofenceActivity
import welratec.trakzee.widget.MultiSelectionDialog

class PlaceOrderActivity : GeofenceActivity() {
    /**
     * Created in setupViews, so it exists before any tap on the scale field can show it.
     */
    private lateinit var dlScale: MultiSelectionDialog
    /**
     * Scale id sent to both the charge lookup and the order; setupViews sets it to the first
     * duration_scale_value entry and each pick in dlScale replaces it.
     */
    private var scaleValue: String = ""
    /**
     * Image chosen in onActivityResult; while null the order is sent without a proof_attachment
     * part.
     */
    private var attachmentFile: File? = null
    /**
     * Labels for the ID-proof radio buttons; submitOrder looks one up by the checked button's id
     * and sends it lowercased.
     */
    private var idProofList: ArrayList<String> = ArrayList()
    /**
     * Split from the comma-separated "vehicle_id" extra and joined back with commas for every API
     * call; stays empty when the intent has no extras.
     */
    private var vehicleIds: List<String> = emptyList()
    private var vehicleNumbers: List<String> = emptyList()
    /**
     * Comma-split list from the position lookup; any entry makes save ask for confirmation, and
     * the joined list is sent as the outside-vehicle field.
     */
    private var outsideGeoFenceVehicles: List<String> = emptyList()
    /**
     * Insertion-ordered id to vehicle number pairs, filled by index in setupViews and read by
     * updateVehicleLabels.
     */
    private val vehicleIdToNumber = LinkedHashMap<String, String>()
    /**
     * Set form of outsideGeoFenceVehicles, rebuilt after each position lookup, for membership
     * tests against vehicleIds.
     */
    private var outsideGeoFenceIds: HashSet<String> = HashSet()
    /**
     * Falls back to 0 when the "companyId" extra is missing.
     */
    private var companyId: Int = 0
    /**
     * Set after a failed or erroring charge lookup; while true, save re-prices first and
     * loadRentCharges submits only after that lookup succeeds.
     */
    private var isEditMode: Boolean = false

    /**
     * Asks whether to place the order although some vehicles are outside the geofence; only the
     * positive button goes on to submitOrder.
     */
    private fun showOutsideGeoFenceDialog() {
        val builder = TranslatedDialogBuilder(this@PlaceOrderActivity, R.style.MyDialogStyle)
        builder.setTitle(getString(R.string.place_order))
        builder.setMessage(getString(R.string.out_side_dialog_messege))
        // Declared before the button lambdas and assigned after create; the lambdas read it only
        // when clicked, by which time it is set.
        var dialog: AlertDialog? = null
        builder.setPositiveButton(getString(R.string.yes)) { _, _ ->
            dialog?.dismiss()
            submitOrder()
        }
        builder.setNegativeButton(getString(R.string.no)) { _, _ ->
            dialog?.dismiss()
        }
        // Not cancelable, so the dialog closes only through one of its two buttons.
        builder.setCancelable(false)
        dialog = builder.create()
        dialog.show()
    }

    /**
     * Builds the multipart request from the form fields and posts it; without permissions nothing
     * is sent, permissions are requested, and the user must save again.
     */
    private fun submitOrder() {
        if (hasPermissions()) {
            hideProgress()

            var part: MultipartBody.Part? = null
            if (attachmentFile != null) {
                val reqFile: RequestBody =
                    attachmentFile!!.asRequestBody("image/*".toMediaTypeOrNull())
                // The part's filename is the attachment label, which onActivityResult sets to the
                // picked file's name or "photo".
                part = MultipartBody.Part.createFormData(
                    "proof_attachment",
                    findViewById<ReportDetailTextView>(ViewIds.rdTvAttachment).valueText!!,
                    reqFile
                )
            }
            // Null field values become empty text/plain bodies through the private String?
            // extension below.
            val bName = findViewById<ReportDetailEditText>(ViewIds.rdEtName).valueText.toRequestBody()
            val bEmail = findViewById<ReportDetailEditText>(ViewIds.rdEtEmail).valueText.toRequestBody()
            val bnumber =
                findViewById<ReportDetailEditText>(ViewIds.rdEtContactNumber).valueText.toRequestBody()
            val address =
                findViewById<ReportDetailEditText>(ViewIds.rdEtAddress).valueText.toRequestBody()
            val scale = scaleValue.toRequestBody()
            // The checked radio button's id is used as the index, so with the two-entry list it
            // must be 0 for passport or 1 for license.
            val idProof = idProofList[findViewById<ReportDetailRadioButton>(ViewIds.rdRbIdProof).checkedRadioButton.id]
            val idProofType = idProof.toLowerCase().toRequestBody()
            // Ids are sent as one comma-joined string, e.g. ["7", "9"] becomes "7,9".
            val vehicleId = vehicleIds.joinToString(",").toRequestBody()
            val outSideVehicleNumbers = outsideGeoFenceVehicles.joinToString(",").toRequestBody()

            // Duration, charges and initial payment are parsed here; a null or non-numeric value
            // throws before any request is made.
            getApiService().saveRentInvoice(
                getPreferences().getUserId(),
                part,
                bName,
                bEmail,
                bnumber,
                address,
                scale,
                findViewById<ReportDetailEditText>(ViewIds.rdEtRentDuration).valueText!!.toInt(),
                findViewById<ReportDetailTextView>(ViewIds.rdTvCharges).valueText!!.toDouble(),
                findViewById<ReportDetailEditText>(ViewIds.rdEtInitialPayment).valueText!!.toDouble(),
                idProofType,
                vehicleId,
                companyId,
                outSideVehicleNumbers
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<VorGenerateInvoiceItem>> {
                    override fun onComplete() {}

                    override fun onError(e: Throwable) {
                        hideLoading()
                        showShortToast(e.message + "")
                    }

                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(res: ApiResponse<VorGenerateInvoiceItem>) {
                        hideLoading()
                        // On success the caller gets RESULT_OK, the invoice number is shown and
                        // the screen closes; otherwise the server's message or a generic retry
                        // text is shown.
                        if (res.isSuccess()) {
                            setResult(RESULT_OK)
                            showShortToast("Generated invoice number is ${res.data?.invoiceNumber}")
                            finish()
                        } else {
                            if (res.message != null) showShortToast(res.message) else showShortToast(
                                getString(
                                    R.string.try_again
                                )
                            )
                        }
                    }
                })
        } else {
            requestPermissions()
        }
    }

    @SuppressLint("CheckResult")
    private fun observeRentDuration() {
        findViewById<ReportDetailEditText>(ViewIds.rdEtRentDuration).valueEditText!!
            .let {
                addDisposable(it)
                    .debounce(300, TimeUnit.MILLISECONDS)
                    .map { text -> text.toString() }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<String> {
                        override fun onComplete() {

                        }

                        override fun onNext(t: String) {
                            // A non-empty duration fetches charges; an empty one sets charges,
                            // remaining and initial payment to "0" so later parsing of those
                            // fields still succeeds.
                            if (t.isNotEmpty()) {
                                loadRentCharges()
                            } else {
                                findViewById<ReportDetailTextView>(ViewIds.rdTvCharges).valueText =
                                    "0"
                                findViewById<ReportDetailTextView>(ViewIds.rdTvRemainingPayment).valueText =
                                    "0"
                                findViewById<ReportDetailEditText>(ViewIds.rdEtInitialPayment).valueText =
                                    "0"
                            }
                        }

                        override fun onError(e: Throwable) {

                        }

                        override fun onSubscribe(d: Disposable) {

                        }
                    })
            }
    }

    /**
     * Shows the vehicle numbers with outside-geofence vehicles first and coloured red. Example:
     * ids A, B, C numbered X1, X2, X3 with only B outside gives "X2,X1,X3" with red over the first
     * two characters.
     */
    private fun updateVehicleLabels() {
        val geo = ArrayList<String?>()
        val nonGeo = ArrayList<String?>()
        for (id in vehicleIds) {
            val num = vehicleIdToNumber[id]
            if (outsideGeoFenceIds.contains(id)) geo.add(num) else nonGeo.add(num)
        }
        // The separating comma is added only when both groups are non-empty, so neither end gets a
        // stray comma.
        val result = buildString { append(geo.joinToString(",")); if (nonGeo.isNotEmpty() && geo.isNotEmpty()) append(","); append(nonGeo.joinToString(",")) }
        val sp: Spannable = Spannable.Factory.getInstance().newSpannable(result)
        // The red span ends where the outside group ends; with no outside vehicles it has length
        // zero and nothing is coloured.
        sp.setSpan(ForegroundColorSpan(Color.RED), 0, geo.joinToString(",").length, 33)
        findViewById<ReportDetailTextView>(ViewIds.rdTvVehicle).valueTextView
            ?.setText(sp, TextView.BufferType.SPANNABLE)
    }

    /**
     * Runs every check instead of stopping at the first, so each failing field shows its own
     * toast; the result is false if any check fails.
     */
    private fun validateInput(): Boolean {
        var result = true
        // Only an empty value or the exact text "0" counts as an invalid duration.
        if (findViewById<ReportDetailEditText>(ViewIds.rdEtRentDuration).valueText.isNullOrEmpty() || findViewById<ReportDetailEditText>(
                ViewIds.rdEtRentDuration
            ).valueText.equals("0", ignoreCase = true)
        ) {
            showShortToast(getString(R.string.please_add_valid_rent_duration))
            result = false
        }

        // Email is checked only when the field returns a non-null value.
        if (findViewById<ReportDetailEditText>(ViewIds.rdEtEmail).valueText != null && !AppUtils.isValidEmail(
                findViewById<ReportDetailEditText>(ViewIds.rdEtEmail).valueText!!
            )
        ) {
            showShortToast(getString(R.string.enter_valid_email))
            result = false
        }

        // A non-null contact number must have at least six characters.
        if (findViewById<ReportDetailEditText>(ViewIds.rdEtContactNumber).valueText != null && findViewById<ReportDetailEditText>(
                ViewIds.rdEtContactNumber
            ).valueText!!.length < 6
        ) {
            showShortToast(getString(R.string.valid_mobileno))
            result = false
        }
        return result
    }

    /** Emits the edit text's content on every text change. */
    private fun addDisposable(editText: ReportEditText): Observable<String> {
        // A PublishSubject does not replay, so only edits made after subscription are emitted; the
        // subject never completes and the watcher stays attached for the view's lifetime.
        val subject: PublishSubject<String> = PublishSubject.create()
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                subject.onNext(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        return subject
    }

    /**
     * Inside, the call that takes a MediaType goes to OkHttp's String.toRequestBody, not back to
     * this extension; null is sent as an empty text/plain body.
     */
    private fun String?.toRequestBody(): RequestBody {
        return if (this == null) "".toRequestBody("text/plain".toMediaTypeOrNull()) else toRequestBody(
            "text/plain".toMediaTypeOrNull()
        )
    }

    /**
     * Asks the server for the current positions of all vehicles and records which ones it reports
     * as outside the geofence, then refreshes the vehicle label.
     */
    private fun checkGeoFence() {
        if (hasPermissions()) {
            hideProgress()
            getApiService().getVehiclesCurrentPossition(
                getPreferences().getUserId(),
                getPreferences().getSelectedProjectId().toString(),
                vehicleIds.joinToString(",")
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<VorVehiclePositionItem>> {
                    override fun onComplete() {}

                    override fun onError(e: Throwable) {}

                    override fun onSubscribe(d: Disposable) {}

                    override fun onNext(res: ApiResponse<VorVehiclePositionItem>) {
                        hideLoading()
                        if (res.isSuccess()) {
                            res.data?.let {
                                // A blank response leaves the previous list in place; the id set
                                // is rebuilt from whatever the list then holds.
                                if (it.vehicleOutsideGeoFence.isNotBlank()) outsideGeoFenceVehicles =
                                    it.vehicleOutsideGeoFence.split(",")
                                outsideGeoFenceIds = HashSet()
                                for (id in outsideGeoFenceVehicles) {
                                    outsideGeoFenceIds.add(id)
                                }
                            }
                        } else {
                            showShortToast(res.message)
                        }
                        // Runs on both success and failure, so the vehicle field is always filled
                        // after a response, in plain order when nothing is flagged.
                        updateVehicleLabels()
                    }
                })
        } else {
            requestPermissions()
        }
    }

    /**
     * Reads the intent, builds the pickers and listeners, starts the geofence lookup and the
     * duration stream, and zeroes the money fields.
     */
    private fun setupViews() {
        setupToolbar()
        setActionBarTitle(getString(R.string.place_order))
        findViewById<CustomToolbar>(ViewIds.toolbar).setNavigationIcon(R.drawable.ic_close_new)
        if (intent.extras != null) {
            // With extras present, missing "vehicle_number" or "vehicle_id" keys throw on !!;
            // numbers pair with ids by index, so vehicle_number needs at least as many entries as
            // vehicle_id.
            vehicleNumbers = intent.getStringExtra("vehicle_number")!!.split(",")
            vehicleIds = intent.getStringExtra("vehicle_id")!!.split(",")
            companyId = intent.getIntExtra("companyId", 0)

            vehicleIds.indices.forEach {
                vehicleIdToNumber[vehicleIds[it]] = vehicleNumbers[it]
            }
        }
        dlScale = MultiSelectionDialog(this, R.style.FullScreenDialogFilter)
        dlScale.setTitle(getString(R.string.duration_scale))
        dlScale.hideSearch()
        // A pick shows the scale name, stores its id and re-prices only when a duration is already
        // entered.
        dlScale.setIntegration(object : CheckSelectListener {
            override fun onCheckSelected(checkId: String, checkName: String) {
                findViewById<ReportDetailTextView>(ViewIds.rdTvScale).valueText = checkName
                scaleValue = checkId
                if (findViewById<ReportDetailEditText>(ViewIds.rdEtRentDuration).valueText != null && findViewById<ReportDetailEditText>(
                        ViewIds.rdEtRentDuration
                    ).valueText!!.isNotEmpty()
                ) {
                    loadRentCharges()
                }
            }
        })

        val scales = resources.getStringArray(R.array.duration_scale)
        val scaleValues = resources.getStringArray(R.array.duration_scale_value)
        // The label and value arrays are paired by index, and an empty array would make items[0]
        // throw.
        scaleValue = scaleValues[0]
        val items = ArrayList<SpinnerItem>()
        for (i in scales.indices) {
            items.add(SpinnerItem(scaleValues[i], scales[i]))
        }
        dlScale.setItems(items, items[0].spinnerId)
        findViewById<ReportDetailTextView>(ViewIds.rdTvScale).valueText = items[0].spinnerText

        idProofList = arrayListOf(getString(R.string.passport), getString(R.string.license))
        findViewById<ReportDetailRadioButton>(ViewIds.rdRbIdProof).setValueRadioButtons(idProofList)
        // The vehicle field only displays the ids passed in.
        findViewById<ReportDetailTextView>(ViewIds.rdTvVehicle).applyReadOnlyMode(true, true)

        findViewById<ReportDetailTextView>(ViewIds.rdTvScale).setOnValueTextViewClick {
            dlScale.show()
        }

        findViewById<ReportDetailTextView>(ViewIds.rdTvAttachment).setOnValueTextViewClick {
            // Opens a single-image gallery picker; the chosen path comes back through
            // onActivityResult.
            net.alhazmy13.mediapicker.Image.ImagePicker.Builder(this).also {
                it.mode(net.alhazmy13.mediapicker.Image.ImagePicker.Mode.GALLERY)
                it.compressLevel(net.alhazmy13.mediapicker.Image.ImagePicker.ComperesLevel.MEDIUM)
                it.directory(net.alhazmy13.mediapicker.Image.ImagePicker.Directory.DEFAULT)
                it.extension(net.alhazmy13.mediapicker.Image.ImagePicker.Extension.PNG)
                it.extension(net.alhazmy13.mediapicker.Image.ImagePicker.Extension.JPG)
                it.allowMultipleImages(false)
                it.enableDebuggingMode(true)
                it.build()
            }
        }
        checkGeoFence()
        observeRentDuration()

        findViewById<ReportDetailTextView>(ViewIds.rdTvCharges).valueText = "0"
        findViewById<ReportDetailTextView>(ViewIds.rdTvRemainingPayment).valueText = "0"
        findViewById<ReportDetailEditText>(ViewIds.rdEtInitialPayment).valueText = "0"

        findViewById<ReportDetailEditText>(ViewIds.rdEtInitialPayment).valueEditText?.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Remaining equals charges minus initial payment, e.g. charges "1500.0" and
                    // payment "500" give "1000.0"; an empty payment shows "0".
                    findViewById<ReportDetailTextView>(ViewIds.rdTvRemainingPayment).valueText =
                        if (!s.isNullOrEmpty()) (findViewById<ReportDetailTextView>(ViewIds.rdTvCharges).valueText!!.toDouble() - s.toString()
                            .toDouble()).toString() else "0"
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for the picker request code is handled; other results go to the
        // superclass.
        if (requestCode == 42141 && resultCode == RESULT_OK) {
            // Only the first returned path is used, matching the single-image picker.
            val path = data?.getStringArrayListExtra("EXTRA_IMAGE_PATH")!![0]
            val uri: Uri = Uri.fromFile(File(path))
            attachmentFile = File(uri.path!!)
            // The name shown here is later sent as the multipart filename.
            findViewById<ReportDetailTextView>(ViewIds.rdTvAttachment).valueText =
                if (attachmentFile!!.name.equals(
                        "",
                        ignoreCase = true
                    )
                ) "photo" else attachmentFile!!.name
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_place_order)
        setupViews()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        // Adds the save action that onOptionsItemSelected handles.
        inflater.inflate(R.menu.menu_setting_save, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button closes the screen; save validates, then either re-prices first in edit
        // mode or submits directly, asking for confirmation when vehicles are outside the
        // geofence.
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.menu_save -> {
                if (validateInput()) {
                    if (isEditMode) {
                        loadRentCharges()
                    } else {
                        // GeoFence Check
                        if (outsideGeoFenceVehicles.isNotEmpty()) {
                            showOutsideGeoFenceDialog()
                        } else {
                            submitOrder()
                        }
                    }
                }
            }
        }
        // Returns false even for items it handles.
        return false
    }

    /**
     * Fetches the charges for the chosen vehicles, scale and duration and fills the charge and
     * remaining fields; when the lookup was triggered from save in edit mode it continues on to
     * submission.
     */
    fun loadRentCharges() {
        hideProgress()
        getApiService().getChargesOfRent(
            getPreferences().getUserId(),
            vehicleIds.joinToString(","),
            scaleValue,
            false,
            findViewById<ReportDetailEditText>(ViewIds.rdEtRentDuration).valueText!!.toInt()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ApiResponse<VehicleRentItem>> {
                override fun onComplete() {}

                // Any request error turns on edit mode so the next save re-prices before
                // submitting.
                override fun onError(e: Throwable) {
                    hideLoading()
                    showServerError()
                    isEditMode = true
                }

                override fun onSubscribe(d: Disposable) {}

                override fun onNext(res: ApiResponse<VehicleRentItem>) {
                    hideLoading()
                    if (res.isSuccess()) {
                        findViewById<ReportDetailTextView>(ViewIds.rdTvCharges).valueText =
                            res.data?.chargeInclTax.toString()
                        findViewById<ReportDetailTextView>(ViewIds.rdTvRemainingPayment).valueText =
                            res.data?.invoiceData?.charges.toString()
                        // Submission happens here only when save triggered this lookup after an
                        // earlier failure.
                        if (isEditMode) {
                            // GeoFence Check
                            if (outsideGeoFenceVehicles.isNotEmpty()) {
                                showOutsideGeoFenceDialog()
                            } else {
                                submitOrder()
                            }
                        }
                        // After each successful lookup edit mode ends and the initial payment goes
                        // back to "0", to be entered again against the new charges.
                        isEditMode = false
                        findViewById<ReportDetailEditText>(ViewIds.rdEtInitialPayment).valueText =
                            "0"
                    } else {
                        // A failed response keeps or turns on edit mode, so the next save tries
                        // pricing again before it submits.
                        isEditMode = true
                        showShortToast(res.message)
                    }
                }
            })
    }
}
