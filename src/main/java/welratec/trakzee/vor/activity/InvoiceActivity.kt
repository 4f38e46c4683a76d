/*
 * Shows a rent invoice for one or more vehicles, lets the user change the rent and return times,
 * has the server recalculate the charges, then builds a PDF and uploads it with the invoice
 * fields. setupViews reads the vehicle numbers, vehicle ids and invoice id from the launching
 * intent, builds the date format and calls loadInvoiceData, whose response fills the screen, seeds
 * both calendar pairs and then runs fetchRentCharges and showVehicleNumbers. A time chosen in the
 * picker comes back to onRangeSelected, which checks the pair and fetches the charges again. The
 * save menu item checks the total, may ask for confirmation when vehicles are listed as outside,
 * then runs generateInvoice, whose successful upload opens the export dialog. invoiceData, the
 * calendars and the vehicle lists are shared by all of these steps, and most of them dereference
 * invoiceData with !!, so they rely on loadInvoiceData having filled it first.
 */
package welratec.trakzee.vor.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Spannable
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.FileProvider

import app.base.BasePresenter
import app.network.ApiResponse
import pdf.invoice.InvoicePdfGenerator
import com.google.gson.JsonObject
import com.trackindia.trackworld.R
import com.welratec.report.detail.componentes.ReportDetailEditText
import com.welratec.report.detail.componentes.ReportDetailTextView
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.detail.widget.TranslatedDialogBuilder
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.InvoiceDataModel
import welratec.trakzee.models.VehicleRentItem
import welratec.trakzee.models.VorGenerateInvoiceItem
import welratec.trakzee.widget.DateRangePickerDialog
import welratec.trakzee.widget.GeofenceActivity

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.atomic.AtomicReference

/**
 * Registers itself as the picker's DateRangeListener in setupViews, so picked times arrive through
 * onRangeSelected, onCancelled and onDismissed.
 */
class InvoiceActivity : GeofenceActivity(), DateRangePickerDialog.DateRangeListener {

    // true while the rent time is being picked, false for the return time
    private var pickerActive = false

    /**
     * Captured in onCreateOptionsMenu and hidden after a successful upload, so the same invoice
     * cannot be submitted again from the menu.
     */
    private var saveMenuItem: MenuItem? = null
    /**
     * Set inside the PDF callback and then read to build the multipart file part that goes with
     * the upload.
     */
    private var pdfFile: File? = null

    /**
     * Built in setupViews before loadInvoiceData is called, because the load response uses it to
     * parse the rent and return times; onRangeSelected also uses it to display picked times.
     */
    private lateinit var format: SimpleDateFormat
    /**
     * Stays null until getInvoiceBillData answers; fetchRentCharges later stores the returned
     * tariff in it, and generateInvoice does nothing while it is null.
     */
    private var invoiceData: InvoiceDataModel? = null

    /**
     * A single picker in single-date mode serves both time fields; pickerActive records which
     * field opened it.
     */
    private var datePicker: DateRangePickerDialog? = null

    /**
     * Taken from the "invoice" intent extra, or 0 when that extra is absent.
     */
    private var invoiceId: Int = 0
    /**
     * The committed rent and return times that are shown, sent to the charge query and uploaded;
     * they change only after onRangeSelected accepts a pair.
     */
    private var rentCalendar: Calendar = Calendar.getInstance()
    private var returnCalendar: Calendar = Calendar.getInstance()

    /**
     * Parallel lists split from comma-separated intent extras, so the number at index i belongs to
     * the id at index i.
     */
    private var vehicleIds: List<String> = emptyList()
    private var vehicleNumbers: List<String> = emptyList()
    /**
     * Ids the server reports for this invoice; showVehicleNumbers compares vehicleIds against them
     * and onOptionsItemSelected decides from them whether to ask for confirmation.
     */
    private var outsideVehicleIds: List<String> = emptyList()

    /**
     * Maps each vehicle id to its number in intent order, so showVehicleNumbers can print numbers
     * while sorting by id.
     */
    private val vehicleNumberMap: LinkedHashMap<String, String> = LinkedHashMap()

    /**
     * Runs in two stages: the PDF generator builds the file and reports its path through the
     * callback, and only inside that callback are the form parts built and the save request sent.
     * Charges, tax and total are read from the screen at that moment, so any edit of the total
     * made before saving is what gets uploaded.
     */
    private fun generateInvoice() {
        invoiceData?.let { data ->
            val pdfGenerator = InvoicePdfGenerator(this)
            pdfGenerator.generate(
                    data,
                    object : InvoicePdfGenerator.PdfCallback {
                        override fun onPdfGenerated(filePath: String) {
                            val file = File(filePath)
                            // The generated path is turned into a file Uri and back into a File,
                            // so pdfFile points at the same path the generator reported.
                            val fileUri = Uri.fromFile(file)!!
                            pdfFile = File(fileUri.path)
                            // Sends the PDF as form field "data" under its own file name with the
                            // application/pdf media type.
                            val pdfPart = pdfFile?.let {
                                MultipartBody.Part.createFormData(
                                        "data", pdfFile?.name,
                                        File(pdfFile?.absolutePath).asRequestBody("application/pdf".toMediaTypeOrNull())
                                )
                            }
                            // Same pattern as format: if dateFormat were dd/MM/yyyy and the server
                            // time format "24", this gives "dd/MM/yyyy HH:mm:ss"; any other server
                            // format gives "dd/MM/yyyy h:mm:ss a".
                            val timePattern = preferences.dateFormat + " " +
                                    timePattern(
                                            preferences.getServerTimeFormat().equals(
                                                    "24",
                                                    ignoreCase = true
                                            )
                                    )

                            // Without permissions the PDF already exists but nothing is uploaded;
                            // requestPermissions runs instead and the user has to save again.
                            if (hasPermissions()) {
                                hideProgress()
                                // vehicle_data is wrapped in a JSON object and sent as one
                                // plain-text part.
                                val jsonObject = JsonObject()
                                jsonObject.add(
                                        "vehicle_data",
                                        invoiceData?.vehicleData
                                )
                                // One variable is reused: it holds the rent time for startDate,
                                // then the return time for endDate.
                                var time = rentCalendar.timeInMillis
                                val startDate = toTextBody(DateHelper.formatMillis(timePattern, time))
                                time = returnCalendar.timeInMillis
                                val endDate = toTextBody(DateHelper.formatMillis(timePattern, time))
                                val total = findViewById<ReportDetailEditText>(R.id.rdEtTotalAmount).valueText!!
                                        .toDouble()
                                val vehicleData = toTextBody(jsonObject.toString())
                                // The logo id, difference amount and initial payment are passed as
                                // they are, while string fields go through toTextBody.
                                val companyLogoImageId = invoiceData?.companyLogoImageId!!
                                val address = toTextBody(invoiceData?.address!!)
                                val initialRentDuration = toTextBody(invoiceData?.initialRentDuration!!)
                                val rentTax = findViewById<ReportDetailEditText>(R.id.rdEtRentTax).valueText!!
                                        .toDouble()
                                val type = toTextBody(invoiceData?.type!!)
                                val travelDuration = toTextBody(invoiceData?.travelDuration!!)
                                val charges = findViewById<ReportDetailEditText>(R.id.rdEtCharges)?.valueText!!
                                        .toDouble()
                                val contactNo = toTextBody(invoiceData?.contactNo!!)
                                val differenceAmount = invoiceData?.diffrenceAmount!!
                                val name = toTextBody(invoiceData?.name!!)
                                val initialPayment = invoiceData?.initialPayment!!
                                // Counts every id in vehicleIds from the intent, not only the ids
                                // in outsideVehicleIds.
                                val outSideVehicleCount = vehicleIds.size
                                val email = toTextBody(invoiceData?.email!!)
                                val travelDistance = toTextBody(invoiceData?.travelDistance!!)
                                val vehicleName = toTextBody(invoiceData?.vehicleName!!)
                                val duration = toTextBody(invoiceData?.duration!!)


                                // The request runs on the io scheduler and its result is handled
                                // on the main thread, because the callbacks touch views and the
                                // menu.
                                apiService.saveEditRentInvoice(
                                        invoiceId,
                                        startDate, endDate, total, vehicleData, companyLogoImageId, address, initialRentDuration,
                                        rentTax, type, travelDuration, charges, contactNo, differenceAmount, name,
                                        initialPayment, outSideVehicleCount, email, travelDistance, vehicleName,
                                        pdfPart, duration
                                )
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(object : Observer<ApiResponse<VorGenerateInvoiceItem>> {
                                            override fun onSubscribe(dis: Disposable) {
                                            }

                                            // On success the save item is hidden and RESULT_OK is
                                            // set so the caller can refresh, then the export
                                            // choices are shown; on failure the server message is
                                            // shown, or a generic retry text when the message is
                                            // null.
                                            override fun onNext(item: ApiResponse<VorGenerateInvoiceItem>) {
                                                hideLoading()
                                                if (item.isSuccess()) {
                                                    saveMenuItem?.isVisible = false
                                                    setResult(Activity.RESULT_OK)
                                                    showExportDialog()
                                                } else {
                                                    if (item.message != null) {
                                                        showShortToast(item.message.toString())
                                                    } else {
                                                        showShortToast(
                                                                getString(
                                                                        R.string.try_again
                                                                )
                                                        )
                                                    }
                                                }
                                            }

                                            // A transport or parse failure shows the generic
                                            // server error; the save item stays visible, so the
                                            // user can try again.
                                            override fun onError(throwable: Throwable) {
                                                hideLoading()
                                                showServerError()
                                            }

                                            override fun onComplete() {

                                            }
                                        })
                            } else {
                                requestPermissions()
                            }
                        }
                    }
            )
        }
    }

    /**
     * For example true gives "HH:mm:ss" (14:05:09) and false gives "h:mm:ss a" (2:05:09 PM).
     */
    private fun timePattern(is24hour: Boolean): String {
        return if (is24hour) "HH:mm:ss" else "h:mm:ss a"
    }

    /**
     * A null value becomes an empty plain-text part, so every multipart field is still sent.
     */
    private fun toTextBody(value: String?): RequestBody {
        return (value ?: "").toRequestBody("text/plain".toMediaTypeOrNull())
    }

    /**
     * The ids go as one comma-joined string, for example ["12","15"] becomes "12,15".
     */
    private fun loadInvoiceData() {
        if (hasPermissions()) {
            hideProgress()

            apiService.getInvoiceBillData(
                    preferences.userId,
                    invoiceId,
                    TextUtils.join(",", vehicleIds)
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : BasePresenter<ApiResponse<InvoiceDataModel>>(this@InvoiceActivity) {

                        // Assumes response.data is present. An empty vehicleId string splits to a
                        // list holding one empty string, so outsideVehicleIds is then not empty
                        // and saving shows the confirmation dialog.
                        override fun onData(response: ApiResponse<InvoiceDataModel>) {
                            invoiceData = response.data
                            outsideVehicleIds = response.data?.vehicleId!!.split(",")

                            // toString on a null invoice number shows the text "null" instead of
                            // failing, unlike the !! fields below.
                            findViewById<ReportDetailTextView>(R.id.rdTvInvoiceNumber).valueText =
                                    invoiceData?.invoiceNumber.toString()
                            findViewById<ReportDetailTextView>(R.id.rdTvName).valueText =
                                    invoiceData?.name!!
                            findViewById<ReportDetailTextView>(R.id.rdTvEmail).valueText =
                                    invoiceData?.email!!
                            findViewById<ReportDetailTextView>(R.id.rdTvContactNumber).valueText =
                                    invoiceData?.contactNo!!
                            findViewById<ReportDetailTextView>(R.id.rdTvAddress).valueText =
                                    invoiceData?.address!!
                            findViewById<ReportDetailTextView>(R.id.rdTvActualDuration).valueText =
                                    invoiceData?.initialRentDuration!!
                            findViewById<ReportDetailTextView>(R.id.rdTvRentDuration).valueText =
                                    invoiceData?.duration!!
                            findViewById<ReportDetailTextView>(R.id.rdTvTravelledDuration).valueText =
                                    invoiceData?.travelDuration!!
                            findViewById<ReportDetailTextView>(R.id.rdTvTravelledDistance).valueText =
                                    invoiceData?.travelDistance!!
                            findViewById<ReportDetailEditText>(R.id.rdEtInitialPayment).valueText =
                                    invoiceData?.initialPayment.toString()
                            findViewById<ReportDetailTextView>(R.id.rdTvRentTime).valueText =
                                    invoiceData?.rentTime!!
                            findViewById<ReportDetailTextView>(R.id.rdTvReturnTime).valueText =
                                    invoiceData?.returnTime!!
                            // The server times must match the user's date and time pattern or
                            // parse throws; both the committed calendars and the pending picker
                            // calendars start from the same values.
                            rentCalendar.time = format.parse(invoiceData?.rentTime)
                            returnCalendar.time = format.parse(invoiceData?.returnTime)

                            calRent.time = format.parse(invoiceData?.rentTime)
                            calReturn.time = format.parse(invoiceData?.returnTime)

                            // Runs only after all four calendars are set, because the charge query
                            // formats the rent and return times.
                            fetchRentCharges()
                            showVehicleNumbers()
                        }
                    })
        } else {
            requestPermissions()
        }
    }

    /**
     * Numbers of outside vehicles go first and are coloured red. For example, ids [1,2,3] with
     * numbers A,B,C and outside ids [2] give "B,A,C" with only "B" red.
     */
    private fun showVehicleNumbers() {
        val inVehicles = java.util.ArrayList<String?>()
        val outVehicles = java.util.ArrayList<String?>()
        for (vehicleId in vehicleIds) {
            val vehicleNumber = vehicleNumberMap[vehicleId]
            if (outsideVehicleIds.contains(vehicleId)) {
                outVehicles.add(vehicleNumber)
            } else {
                inVehicles.add(vehicleNumber)
            }
        }
        val inStr = TextUtils.join(",", inVehicles)
        val outStr = TextUtils.join(
                ",",
                outVehicles
        )
        // The comma goes between the groups only when both have entries, so the text never starts
        // or ends with a comma.
        val separator = if (inVehicles.size > 0 && outVehicles.size > 0) "," else ""
        val sText = "$outStr$separator$inStr"
        val s: Spannable = Spannable.Factory.getInstance().newSpannable(sText)
        // -0x10000 is the ARGB colour 0xFFFF0000, opaque red; the span runs from 0 to the length
        // of the outside group.
        s.setSpan(
                ForegroundColorSpan(-0x10000),
                0,
                TextUtils.join(",", outVehicles).length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        findViewById<ReportDetailTextView>(R.id.rdTvVehicle).valueTextView?.setText(
                s,
                TextView.BufferType.SPANNABLE
        )
    }

    /**
     * Asks for confirmation before generating the invoice when outside vehicles are involved.
     */
    private fun showPlaceOrderDialog() {
        val builder = TranslatedDialogBuilder(this, R.style.MyDialogStyle)

        builder.setTitle(getString(R.string.place_order))
        builder.setMessage(getString(R.string.out_side_dialog_messege))

        // The holder lets the button listeners reach the dialog even though it is created only
        // after the listeners are attached.
        val dialog = AtomicReference<AlertDialog?>(null)
        builder.setPositiveButton(
                getString(R.string.yes),
                { dialog1, which ->
                    dialog.get()?.dismiss()
                    generateInvoice()
                }
        )

        builder.setNegativeButton(getString(R.string.no), DismissDialogListener(dialog))
        // The dialog cannot be cancelled, so the user has to pick yes or no.
        builder.setCancelable(false)
        dialog.set(builder.create())
        dialog.get()!!.show()
    }

    /**
     * Shown after a successful upload; it lets the user open the PDF, send it by email, or close
     * the screen.
     */
    private fun showExportDialog() {

        val dialogView = LayoutInflater.from(this)
                .inflate(R.layout.lay_vor_generate_ivoice_dialog, null)

        val builder = TranslatedDialogBuilder(
                this,
                R.style.MyDialogStyle
        )

        builder.setCancelable(false)
        builder.setView(dialogView)
        builder.setTitle(getString(R.string.export_as))

        var dialog: Dialog? = null

        val btnSavePdf = dialogView.findViewById<AppCompatButton>(R.id.btnSavePdf)
        val btnSendEmail = dialogView.findViewById<AppCompatButton>(R.id.btnSendEmail)
        // Email is offered only when the address is neither empty nor the placeholder "--"; a null
        // email throws here.
        if (!invoiceData?.email!!.equals("", ignoreCase = true)
                && !invoiceData?.email!!.equals("--", ignoreCase = true)) {
            btnSendEmail.visibility = View.VISIBLE
        } else {
            btnSendEmail.visibility = View.GONE
        }

        btnSavePdf.setOnClickListener {
            // Invoice number 42 gives "Invoice42.pdf" in the external storage root; FileProvider
            // needs a provider declared with authority packageName + ".provider" that covers that
            // location.
            val invoiceName = "Invoice" + invoiceData?.invoiceNumber.toString()
            val file = File(Environment.getExternalStorageDirectory(), "$invoiceName.pdf")

            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(
                    FileProvider.getUriForFile(
                            this,
                            applicationContext.packageName + ".provider", file
                    ),
                    "application/pdf"
            )
            intent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            // A chooser opens the file; when no app can handle it, a toast asks the user to
            // install a PDF reader.
            val intent2 = Intent.createChooser(intent, "Open File")
            try {
                startActivity(intent2)
            } catch (e: ActivityNotFoundException) {
                showShortToast(
                        getString(R.string.please_install_a_pdf_reader)
                )
            }
        }

        btnSendEmail.setOnClickListener {
            sendEmail()
        }
        // Cancel still sets RESULT_OK, since the invoice is already saved, and then closes the
        // screen.
        builder.setNegativeButton(getString(R.string.cancel), { dialog1, which ->
            setResult(Activity.RESULT_OK)
            finish()
            dialog?.dismiss()
        })
        builder.setCancelable(false)
        // The listener reads dialog when it is clicked, which is after this assignment.
        dialog = builder.create()
        dialog?.show()
    }

    /**
     * Asks the server to email the invoice identified by invoiceId to the address stored on the
     * loaded invoice.
     */
    private fun sendEmail() {
        if (hasPermissions()) {
            hideProgress()

            apiService.sendEmailInvoice(
                    preferences.userId,
                    invoiceData?.email!!,
                    invoiceId
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<ApiResponse<JsonObject>> {
                        override fun onSubscribe(dis: Disposable) {

                        }

                        // A failure with no message falls back to the generic server error instead
                        // of a retry text.
                        override fun onNext(response: ApiResponse<JsonObject>) {
                            hideLoading()
                            if (response.isSuccess()) {
                                showShortToast(getString(R.string.email_sent_successfully))
                            } else {
                                if (response.message != null) {
                                    showShortToast(response.message.toString())
                                } else {
                                    showServerError()
                                }
                            }
                        }

                        override fun onError(throwable: Throwable) {
                            hideLoading()
                            showServerError()
                        }

                        override fun onComplete() {
                        }
                    })
        } else {
            requestPermissions()
        }
    }

    /**
     * Rejects a missing, empty or "0" total; setupViews seeds "0", so saving is blocked until
     * fetchRentCharges or the user supplies another value. Text such as "0.0" is accepted.
     */
    private fun validateTotalAmount(): Boolean {
        var isValid = false
        if (findViewById<ReportDetailEditText>(R.id.rdEtTotalAmount).valueText == null ||
                findViewById<ReportDetailEditText>(R.id.rdEtTotalAmount).valueText
                        .equals("", ignoreCase = true) ||
                findViewById<ReportDetailEditText>(R.id.rdEtTotalAmount).valueText
                        .equals("0", ignoreCase = true)) {
            showShortToast(getString(R.string.enter_total_amount))
        } else {
            isValid = true
        }
        return isValid
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice)
        setupViews()
    }

    /**
     * Keeps the save item so generateInvoice's success path can hide it.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_setting_save, menu)
        saveMenuItem = menu.findItem(R.id.menu_save)

        return true
    }

    /**
     * With outside vehicles present the user confirms first; otherwise the invoice is generated at
     * once. Both branches return false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {
            finish()
        } else if (id == R.id.menu_save) {
            if (validateTotalAmount()) {
                if (!outsideVehicleIds.isEmpty()) {
                    showPlaceOrderDialog()
                } else {
                    generateInvoice()
                }
            }
        }
        return false
    }

    /**
     * Pending times edited by the picker; one side changes per pick, and both are copied to the
     * committed calendars only when they form a valid pair.
     */
    private var calRent = Calendar.getInstance()
    private var calReturn = Calendar.getInstance()

    /**
     * In single-date mode only calFrom is used; it replaces the rent side or the return side
     * depending on pickerActive.
     */
    override fun onRangeSelected(calFrom: Calendar, calTo: Calendar) {

        if (pickerActive) {
            calRent = calFrom
        } else {
            calReturn = calFrom
        }

        // An invalid pair leaves the picker open and the committed times unchanged; a valid pair
        // makes rentCalendar and calRent the same Calendar object (and likewise for return), then
        // refreshes the charges.
        if (isValidDateRange(calRent, calReturn)) {
            returnCalendar = calReturn
            rentCalendar = calRent
            findViewById<ReportDetailTextView>(R.id.rdTvRentTime).valueText =
                    format.format(rentCalendar.time)
            findViewById<ReportDetailTextView>(R.id.rdTvReturnTime).valueText =
                    format.format(returnCalendar.time)
            datePicker?.dismiss()
            fetchRentCharges()
        }
    }

    override fun onCancelled() {

    }

    override fun onDismissed() {

    }

    /**
     * Integer division truncates toward zero. Return 2 h before rent gives hours -2, minutes -120:
     * rejected with a toast. Return 30 s before rent gives minutes 0: accepted. Any positive whole
     * hour is accepted at once.
     */
    private fun isValidDateRange(fromDate: Calendar, toDate: Calendar): Boolean {
        val diffInMilli: Long = toDate.timeInMillis - fromDate.timeInMillis
        val diffInHour: Long = diffInMilli / (1000 * 60 * 60)
        val diffInMinute: Long = diffInMilli / (1000 * 60)

        // check for the hour
        if (diffInHour <= 0) {
            if (diffInMinute >= 0) {
                return true
            } else {
                showShortToast(
                        getString(R.string.to_date_must_be_grater_then_from_date)
                )
            }
            return false
        }
        return true
    }

    /**
     * Order matters: the picker, intent data and format must be ready before loadInvoiceData,
     * whose response uses format and vehicleIds.
     */
    @SuppressLint("SimpleDateFormat")
    fun setupViews() {
        setupToolbar()
        findViewById<CustomToolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_close_new)
        setActionBarTitle(getString(R.string.invoice))
        datePicker = DateRangePickerDialog(this).also {
            it.setListener(this, 31)
        }
        datePicker?.setSingleDateMode(true)

        if (intent.extras != null) {
            // When extras exist, both "vehicle_number" and "vehicle_id" must be present or !!
            // throws.
            vehicleNumbers = intent.getStringExtra("vehicle_number")!!.split(",")
            vehicleIds = intent.getStringExtra("vehicle_id")!!.split(",")
            invoiceId = intent.getIntExtra("invoice", 0)

            // Pairs by the index of vehicleNumbers, so vehicleIds needs at least as many entries.
            for (i in vehicleNumbers.indices) {
                vehicleNumberMap[vehicleIds[i]] = vehicleNumbers[i]
            }
        }

        format = SimpleDateFormat(
                preferences.dateFormat + " " +
                        timePattern(
                                preferences.getServerTimeFormat().equals(
                                        "24",
                                        ignoreCase = true
                                )
                        )
        )

        // Opening from the rent field marks the rent side and starts the picker at the current
        // rent time.
        findViewById<ReportDetailTextView>(R.id.rdTvRentTime).onValueTextViewClick = {
            pickerActive = true
            datePicker?.setRange(
                    rentCalendar,
                    rentCalendar
            )
            datePicker?.displayAmPm(false)
            datePicker?.showPicker()
        }
        // Opening from the return field marks the return side and starts the picker at the current
        // return time.
        findViewById<ReportDetailTextView>(R.id.rdTvReturnTime).onValueTextViewClick = {
            pickerActive = false
            datePicker?.setRange(
                    returnCalendar,
                    returnCalendar
            )
            datePicker?.displayAmPm(false)
            datePicker?.showPicker()
        }

        // Values that come from the server are read-only; the total stays editable.
        findViewById<ReportDetailEditText>(R.id.rdEtCharges).setIsEditable(false)
        findViewById<ReportDetailEditText>(R.id.rdEtInitialPayment).setIsEditable(false)
        findViewById<ReportDetailEditText>(R.id.rdEtRentTax).setIsEditable(false)
        findViewById<ReportDetailEditText>(R.id.rdEtRefundableAmount).setIsEditable(false)
        findViewById<ReportDetailEditText>(R.id.rdEtPayableAmount).setIsEditable(false)

        // Seeds the total with "0", which validateTotalAmount rejects until a real value arrives.
        findViewById<ReportDetailEditText>(R.id.rdEtTotalAmount).valueText = 0.toString()

        loadInvoiceData()
    }

    /**
     * Needs invoiceData loaded, because the type and initial payment are dereferenced with !!. The
     * times are sent in a fixed "dd-MM-yyyy HH:mm:ss" form whatever the user's format is, return
     * time before rent time.
     */
    fun fetchRentCharges() {
        hideProgress()
        apiService.getChargesOfRentOnInvoice(
                preferences.userId,
                TextUtils.join(",", vehicleIds),
                invoiceData?.type!!,
                true,
                invoiceId,
                DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", returnCalendar.time),
                DateHelper.formatDate("dd-MM-yyyy HH:mm:ss", rentCalendar.time),
                DateHelper.formatDate("dd-MM-yyyy", returnCalendar.time), invoiceData?.initialPayment!!, ""
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<VehicleRentItem>> {

                    // Registers the subscription with addDisposable, unlike the other requests in
                    // this class.
                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    // On success the charge fields are filled; a null value in the response shows
                    // as the text "null". The total comes from chargeInclTax, and the whole reply
                    // is kept on invoiceData as its tariff.
                    override fun onNext(response: ApiResponse<VehicleRentItem>) {
                        hideLoading()
                        if (response.isSuccess()) {
                            findViewById<ReportDetailEditText>(R.id.rdEtCharges).valueText =
                                    response.data?.invoiceData?.charges.toString()
                            findViewById<ReportDetailEditText>(R.id.rdEtRentTax).valueText =
                                    response.data?.invoiceData?.tax.toString()
                            findViewById<ReportDetailEditText>(R.id.rdEtTotalAmount).valueText =
                                    response.data?.chargeInclTax.toString()
                            findViewById<ReportDetailEditText>(R.id.rdEtRefundableAmount).valueText =
                                    response.data?.invoiceData?.refundableAmount.toString()
                            findViewById<ReportDetailEditText>(R.id.rdEtPayableAmount).valueText =
                                    response.data?.invoiceData?.payableAmount.toString()
                            invoiceData?.teriffPlan = response.data
                        } else {
                            showShortToast(response.message)
                        }
                    }

                    // On failure the loading indicator is hidden and the fields keep their earlier
                    // values.
                    override fun onError(throwable: Throwable) {
                        hideLoading()
                    }

                    override fun onComplete() {
                        hideLoading()
                    }
                })
    }
}
