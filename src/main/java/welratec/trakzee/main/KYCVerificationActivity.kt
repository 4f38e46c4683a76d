// KYC of one vehicle: address, identity and vehicle proof (type, number, photo); loads getVehicleKycData/getProofCategoryDropdownData, saves with updateVehicleKycData.
package welratec.trakzee.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import app.base.BasePresenter
import app.network.ApiResponse
import com.trackindia.trackworld.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.BufferedSink
import okio.source
import welratec.trakzee.models.KYCDetailItem
import welratec.trakzee.models.KYCProofCategoryItem
import welratec.trakzee.widget.GeofenceActivity

/**
 * All three ProofSections must be created after setContentView, because each one looks up its
 * views when it is constructed.
 */
class KYCVerificationActivity : GeofenceActivity() {

    /** One proof section of the form: its type list, number field and picked photo. */
    private inner class ProofSection(
        val partName: String, spinnerId: Int, numberId: Int, pickId: Int, fileId: Int, val requestCode: Int
    ) {
        /**
         * The views are resolved once, inside this activity's layout.
         */
        val spinner: Spinner = findViewById(spinnerId)
        val number: EditText = findViewById(numberId)
        val file: TextView = findViewById(fileId)
        var types: ArrayList<KYCProofCategoryItem.CategoryData> = ArrayList()
        /**
         * A value of -1 means no type is chosen, and submit rejects that. Otherwise it holds a
         * categoryId, not a spinner index.
         */
        var selectedType = -1
        /**
         * This is null until the user picks an image. A photo already on the server is shown only
         * as text in file and never sets this.
         */
        var photo: Uri? = null

        init {
            findViewById<Button>(pickId).setOnClickListener {
                // The section's own request code lets onActivityResult tell which of the three
                // sections the picked image belongs to.
                startActivityForResult(
                    Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE),
                    requestCode
                )
            }
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // A spinner position maps to types because the adapter is built from that same
                    // list in the same order. A position outside it gives -1.
                    selectedType = types.getOrNull(position)?.categoryId ?: -1
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }

        /**
         * It re-applies the held type after the list is replaced, so an id set before the
         * categories arrived is shown once they do.
         */
        fun showTypes(list: ArrayList<KYCProofCategoryItem.CategoryData>) {
            types = list
            spinner.adapter = ArrayAdapter(
                this@KYCVerificationActivity, android.R.layout.simple_spinner_dropdown_item, list.map { it.type }
            )
            select(selectedType)
        }

        /**
         * The id is stored even when the list does not contain it. For example, with ids [2, 5,
         * 7], select(5) moves the spinner to index 1, while select(9) only stores 9.
         */
        fun select(typeId: Int) {
            selectedType = typeId
            val index = types.indexOfFirst { it.categoryId == typeId }
            if (index >= 0) spinner.setSelection(index)
        }

        /**
         * With no picked photo this returns null, so that section's photo is sent as null.
         */
        fun photoPart(): MultipartBody.Part? {
            val uri = photo ?: return null
            // The resolver's MIME type is used, and image/jpeg is the fallback when it reports
            // none.
            val type = contentResolver.getType(uri) ?: "image/jpeg"
            val body = object : RequestBody() {
                override fun contentType() = type.toMediaTypeOrNull()

                // The file is streamed from the content resolver when the request is written, not
                // read up front. If the stream cannot be opened, nothing is written.
                override fun writeTo(sink: BufferedSink) {
                    contentResolver.openInputStream(uri)?.source()?.use { sink.writeAll(it) }
                }
            }
            // The form field is the section's part name. The file name falls back to, for example,
            // photo_address_proof.jpg.
            return MultipartBody.Part.createFormData(partName, uri.lastPathSegment ?: "$partName.jpg", body)
        }
    }

    private lateinit var addressProof: ProofSection
    private lateinit var identityProof: ProofSection
    private lateinit var vehicleProof: ProofSection
    /**
     * These are filled from the launching intent in onCreate.
     */
    private var vehicleId = 0
    private var userId = 0
    private var kycStatus = 0
    private var isEditMode = false
    private var kycSkip = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kyc_verification)
        setupToolbar()
        enableHomeUp()
        setActionBarTitle(getString(R.string.kyc_verification))
        vehicleId = intent.getIntExtra("vehicle_id", 0)
        // With no userId extra, the signed-in user's id is used.
        userId = intent.getIntExtra("userId", preferences.getUserId())
        kycStatus = intent.getIntExtra("kycStatus", 0)
        isEditMode = intent.getBooleanExtra("isEditMode", false)
        kycSkip = intent.getBooleanExtra("kycSkip", false)
        // Each section gets its own form field name and a distinct request code, 701, 702 or 703.
        addressProof = ProofSection("photo_address_proof", R.id.spAddressProofType, R.id.etAddressProofNo,
            R.id.btnAddressProofPhoto, R.id.tvAddressProofFile, 701)
        identityProof = ProofSection("photo_identity_proof", R.id.spIdentityProofType, R.id.etIdentityProofNo,
            R.id.btnIdentityProofPhoto, R.id.tvIdentityProofFile, 702)
        vehicleProof = ProofSection("photo_vehicle_proof", R.id.spVehicleProofType, R.id.etVehicleProofNo,
            R.id.btnVehicleProofPhoto, R.id.tvVehicleProofFile, 703)
        findViewById<Button>(R.id.btnSubmit).setOnClickListener { submit() }
        findViewById<Button>(R.id.btnSkip).apply {
            // Skip is offered only when the caller allows it. It finishes without setting a
            // result.
            visibility = if (kycSkip) View.VISIBLE else View.GONE
            setOnClickListener { finish() }
        }
        loadCategories()
    }

    /**
     * Categories are loaded first, so that existing KYC values are selected against filled
     * spinners.
     */
    private fun loadCategories() {
        showProgress()
        getApiService().getProofCategoryDropdownData(userId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<KYCProofCategoryItem>>(this) {
                override fun onData(response: ApiResponse<KYCProofCategoryItem>) {
                    response.getData()?.let {
                        addressProof.showTypes(it.addressProofType)
                        identityProof.showTypes(it.identityProofType)
                        vehicleProof.showTypes(it.vehicleProofType)
                    }
                    // Saved KYC is fetched when editing or when a KYC status already exists. A
                    // status of 0 outside edit mode starts blank.
                    if (isEditMode || kycStatus != 0) loadKyc()
                }
            })
    }

    private fun loadKyc() {
        showProgress()
        getApiService().getVehicleKycData(userId, preferences.getSelectedProjectId(), vehicleId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<KYCDetailItem>>(this) {
                override fun onData(response: ApiResponse<KYCDetailItem>) {
                    // A reply without kycData leaves the form as it is.
                    val kyc = response.getData()?.kycData ?: return
                    addressProof.select(kyc.addressProofType)
                    addressProof.number.setText(kyc.addressProofProofNo)
                    // The server's attachment name only fills the text. The photo stays null until
                    // a new image is picked.
                    addressProof.file.text = kyc.addressProofAttachment
                    identityProof.select(kyc.identityProofType)
                    identityProof.number.setText(kyc.identityProofProofNo)
                    identityProof.file.text = kyc.identityProofAttachment
                    vehicleProof.select(kyc.vehicleProofType)
                    vehicleProof.number.setText(kyc.vehicleProofProofNo)
                    vehicleProof.file.text = kyc.vehicleProofAttachment
                    findViewById<TextView>(R.id.tvRemark).text = kyc.remark
                }
            })
    }

    private fun submit() {
        val sections = listOf(addressProof, identityProof, vehicleProof)
        // All three sections need a chosen type and a non-blank number. Photos are not checked.
        if (sections.any { it.selectedType < 0 || it.number.text.toString().trim().isEmpty() }) {
            showShortToast(getString(R.string.please_fill_all_details))
            return
        }
        // The numbers go as text/plain parts, so the server receives each one as a plain form
        // field.
        val text = "text/plain".toMediaTypeOrNull()
        showProgress()
        getApiService().updateVehicleKycData(
            userId, preferences.getSelectedProjectId(), vehicleId,
            addressProof.selectedType, addressProof.number.text.toString().trim().toRequestBody(text),
            identityProof.selectedType, identityProof.number.text.toString().trim().toRequestBody(text),
            vehicleProof.selectedType, vehicleProof.number.text.toString().trim().toRequestBody(text),
            addressProof.photoPart(), identityProof.photoPart(), vehicleProof.photoPart()
        )
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BasePresenter<ApiResponse<Any>>(this) {
                override fun onData(response: ApiResponse<Any>) {
                    // The server's message is preferred, and the saved text is used when there is
                    // none. RESULT_OK tells the caller the KYC changed.
                    showShortToast(response.getMessage() ?: getString(R.string.saved_successfully))
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, or one with no URI, changes nothing.
        if (resultCode != Activity.RESULT_OK || data?.data == null) return
        // A request code that matches none of the three sections is ignored.
        listOf(addressProof, identityProof, vehicleProof).firstOrNull { it.requestCode == requestCode }?.let {
            it.photo = data.data
            it.file.text = data.data?.lastPathSegment ?: ""
        }
    }
}
