/*
 * Shows and edits one object's profile, held as an AddEditObjectItem in an AddEditViewModel shared
 * through myContext. Each time the view model emits an item, the fields are filled from it and the
 * date pickers, type dialog and object-type list are built again. One DateRangePickerDialog serves
 * all three date fields: pickerTarget records which field opened it, so onRangeSelected writes the
 * chosen date back to the matching Calendar, model field and view. Opening a picker calls
 * setRefreshing(true), and selecting, cancelling or dismissing calls setRefreshing(false).
 * Free-text fields are copied back into the model only in onPause.
 */
package welratec.trakzee.reports.addobject

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Menu
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.BasePresenter
import app.core.listener.CheckSelectListener
import app.network.ApiResponse
import app.viewmodel.AddEditViewModel
import com.trackindia.trackworld.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.fragment_object_profile.*
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.extra.ImageHelper
import welratec.trakzee.models.AddEditObjectItem
import welratec.trakzee.models.ObjectItem
import welratec.trakzee.models.SpinnerItem
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.DateRangePickerDialog
import welratec.trakzee.widget.DateRangePickerDialog.DateRangeListener
import welratec.trakzee.widget.MultiSelectionDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Hashtable
import java.util.Locale

/**
 * Handles the picker callbacks itself, so the picker listener is this fragment.
 */
class AddEditObjectFragment : BaseFragment(), DateRangeListener {

    /**
     * Taken from a ViewModelProvider keyed on myContext rather than on the fragment, so other
     * users of the same owner see the same instance and the same item.
     */
    private lateinit var addObjectViewModel: AddEditViewModel
    /**
     * Set only by the objectItem observer; onPause and the picker callbacks read it, so they
     * depend on at least one emission having arrived first.
     */
    private lateinit var addEditObjectItem: AddEditObjectItem

    private lateinit var calManufacture: Calendar
    private lateinit var calPurchase: Calendar
    private lateinit var calInstallation: Calendar
    /**
     * Selects the date field the shared picker writes to: 0 is manufacture, 1 is purchase, and any
     * other value is installation.
     */
    private var pickerTarget = 0

    private lateinit var singleChoiceDialog: MultiSelectionDialog
    private lateinit var dateTimePickDialog: DateRangePickerDialog

    private var categoryId: String? = null
    private lateinit var objectTypeList: ArrayList<SpinnerItem>
    /**
     * Maps a category id to its ObjectItem so a choice from the type dialog can be turned back
     * into a vehicle type id.
     */
    private lateinit var objectTypeHashtable: Hashtable<Int, ObjectItem>

    /**
     * Read again on each use, so parsing and formatting of the installation date always follow the
     * current preference: "12" (any case) gives a 12-hour clock with AM/PM, anything else a
     * 24-hour clock.
     */
    private val timeFormat get() = if (appPrefs.getServerTimeFormat().equals("12", ignoreCase = true)) "hh:mm:ss a" else "HH:mm:ss"

    override fun initViews(rootView: View, savedInstanceData: Bundle?) {
        addObjectViewModel = ViewModelProvider(myContext).get(AddEditViewModel::class.java)
        objectTypeHashtable = Hashtable()

        // Runs on every emission, so setupViews builds new dialogs and an empty type list each
        // time and starts a new type load.
        addObjectViewModel.objectItem.observe(this, Observer {
            addEditObjectItem = it!!
            populateViews()
            setupViews()
        })

        // Closes the date picker once the view model reports a save.
        addObjectViewModel.saved.observe(this, Observer {
            if (it == true) {
                dateTimePickDialog.close()
            }
        })

        // Needed for onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true)
    }

    private fun populateViews() {
        rdEtPlateNumber.valueText = addEditObjectItem.plateNumber
        updateObjectTypeView(addEditObjectItem.objectType)
        rdTvManufactureDate.valueText = addEditObjectItem.manufactureDate
        rdTvPurchaseDate.valueText = addEditObjectItem.purchaseDate
        rdTvInstallationDate.valueText = addEditObjectItem.installationDate
        rdEtMileageDistance.valueText = addEditObjectItem.mileageBasedOnDistance.toString()
        rdEtMileageDuration.valueText = addEditObjectItem.mileageBasedOnDuration.toString()
        rdEtRegistrationNumber.valueText = addEditObjectItem.registrationNumber
        rdEtVINNumber.valueText = addEditObjectItem.vinNo
        rdEtEngineNumber.valueText = addEditObjectItem.engineNo
    }

    private fun setupViews() {
        rdEtMileageDuration.valueEditText?.imeOptions = EditorInfo.IME_ACTION_DONE

        singleChoiceDialog = MultiSelectionDialog(myContext, R.style.FullScreenDialogFilter)
        objectTypeList = ArrayList()

        // An empty or unparsable date leaves the Calendar at the current time, so date comparisons
        // always have a value to use.
        calManufacture = parseToCalendar(addEditObjectItem.manufactureDate)
        calPurchase = parseToCalendar(addEditObjectItem.purchaseDate)
        calInstallation = parseToCalendar(addEditObjectItem.installationDate, true)

        // An unset category arrives as 0 and becomes "0", which loadObjectTypes treats as "nothing
        // chosen".
        categoryId = addEditObjectItem.categoryId.toString()

        dateTimePickDialog = DateRangePickerDialog(myContext)
        dateTimePickDialog.setupDefaults(true)

        dateTimePickDialog.title(resources.getString(R.string.date))
        // Registers this fragment, so picker results come back through onRangeSelected,
        // onCancelled and onDismissed.
        dateTimePickDialog.setListener(this, 31)

        loadObjectTypes()

        // Opens the type list with the current categoryId marked; showSingleChoiceDialog asserts
        // both arguments are non-null.
        rdTvObjectType.onValueTextViewClick = {
            showSingleChoiceDialog(objectTypeList, categoryId, getString(R.string.object_type))
        }

        // pickerTarget is set before the picker opens so the later callback knows which field to
        // update; close before display so an already open picker is reset first.
        rdTvManufactureDate.onValueTextViewClick = {
            // force close keyboard
            AppUtils.hideKeyboard(myContext, rdTvManufactureDate)

            pickerTarget = 0

            dateTimePickDialog.defaultDate(calManufacture.time)
            dateTimePickDialog.displayHours(false)
            dateTimePickDialog.displayMinutes(false)

            dateTimePickDialog.close()
            dateTimePickDialog.display()
            addObjectViewModel.setRefreshing(true)
        }

        rdTvPurchaseDate.onValueTextViewClick = {
            // force close keyboard
            AppUtils.hideKeyboard(myContext, rdTvPurchaseDate)

            pickerTarget = 1

            dateTimePickDialog.defaultDate(calPurchase.time)
            dateTimePickDialog.displayHours(false)
            dateTimePickDialog.displayMinutes(false)

            dateTimePickDialog.close()
            dateTimePickDialog.display()
            addObjectViewModel.setRefreshing(true)
        }

        // Unlike the other two dates, installation also picks a time, and the AM/PM column follows
        // the same "12" setting as timeFormat.
        rdTvInstallationDate.onValueTextViewClick = {
            // force close keyboard
            AppUtils.hideKeyboard(myContext, rdTvInstallationDate)

            pickerTarget = 2

            dateTimePickDialog.defaultDate(calInstallation.time)
            dateTimePickDialog.displayHours(true)
            dateTimePickDialog.displayMinutes(true)
            if (appPrefs.getServerTimeFormat().equals("12", ignoreCase = true))
                dateTimePickDialog.displayAmPm(true)
            else
                dateTimePickDialog.displayAmPm(false)
            dateTimePickDialog.close()
            dateTimePickDialog.display()
            addObjectViewModel.setRefreshing(true)
        }

        singleChoiceDialog.setIntegration(object : CheckSelectListener {
            override fun onCheckSelected(checkId: String, checkName: String) {
                // checkId holds the category id as a string, and toInt throws if it is not
                // numeric.
                categoryId = checkId

                //here checkId is category id
                if (objectTypeHashtable.containsKey(categoryId!!.toInt())) {
                    // The model's vehicle and category ids change only when the table knows the
                    // category; the type name below is updated in any case.
                    val item = objectTypeHashtable[checkId.toInt()] as ObjectItem
                    addEditObjectItem.vehicleModelId = item.vehicleTypeId!!.toInt()
                    addEditObjectItem.categoryId = checkId.toInt()
                }
                addEditObjectItem.objectType = checkName

                updateObjectTypeView(checkName)
            }
        })
    }

    /**
     * Returns true when a problem was found, after showing one message. Only pairs whose text
     * fields are both filled are compared, using the Calendars. With all three filled, the
     * installation check runs only if the purchase check passed. Example: manufacture 10 Mar and
     * purchase 5 Mar gives the purchase message and true. With fewer than two fields filled, it
     * returns false.
     */
    fun validateDates(): Boolean {
        var isError = false

        if (rdTvManufactureDate.valueText!!.isNotEmpty() &&
            rdTvPurchaseDate.valueText!!.isNotEmpty() &&
            rdTvInstallationDate.valueText!!.isNotEmpty()
        ) {
            // check purchase date
            if (calPurchase.before(calManufacture)) {
                showMessage(getString(R.string.add_object_purchase_date_validation_message))
                isError = true
            }

            // check installation date
            else if (calInstallation.before(calManufacture) || calInstallation.before(calPurchase)) {
                showMessage(getString(R.string.add_object_installation_date_validation_message_one))
                isError = true
            }

        } else if (rdTvManufactureDate.valueText!!.isNotEmpty() &&
            rdTvPurchaseDate.valueText!!.isNotEmpty()
        ) {
            if (calPurchase.before(calManufacture)) {
                showMessage(getString(R.string.add_object_purchase_date_validation_message))
                isError = true
            }

        } else if (rdTvManufactureDate.valueText!!.isNotEmpty() &&
            rdTvInstallationDate.valueText!!.isNotEmpty()
        ) {
            if (calInstallation.before(calManufacture)) {
                showMessage(getString(R.string.add_object_installation_date_validation_message_one))
                isError = true
            }

        } else if (rdTvPurchaseDate.valueText!!.isNotEmpty() &&
            rdTvInstallationDate.valueText!!.isNotEmpty()
        ) {
            if (calInstallation.before(calPurchase)) {
                showMessage(getString(R.string.add_object_installation_date_validation_message_two))
                isError = true
            }
        }

        return isError
    }

    /**
     * Only fromCalendar is used. Manufacture and purchase are stored in the user date format;
     * installation adds timeFormat, matching how parseToCalendar reads it back.
     */
    override fun onRangeSelected(fromCalendar: Calendar, toCalendar: Calendar) {
        val value: String
        when (pickerTarget) {
            0 -> {
                calManufacture = fromCalendar
                value = DateHelper.formatMillis(appPrefs.getUserDateFormat(), calManufacture.timeInMillis)
                addEditObjectItem.manufactureDate = value
                rdTvManufactureDate.valueText = value
            }
            1 -> {
                calPurchase = fromCalendar
                value = DateHelper.formatMillis(appPrefs.getUserDateFormat(), calPurchase.timeInMillis)
                addEditObjectItem.purchaseDate = value
                rdTvPurchaseDate.valueText = value
            }
            else -> {
                calInstallation = fromCalendar
                value = DateHelper.formatMillis("${appPrefs.getUserDateFormat()} $timeFormat", calInstallation.timeInMillis)
                addEditObjectItem.installationDate = value
                rdTvInstallationDate.valueText = value
            }
        }
        // After a selection the picker is dismissed and refreshing is turned off.
        dateTimePickDialog.dismiss()
        addObjectViewModel.setRefreshing(false)
    }

    /**
     * Cancelling closes the picker and clears refreshing, the same as a selection but without
     * writing a value.
     */
    override fun onCancelled() {
        dateTimePickDialog.close()
        addObjectViewModel.setRefreshing(false)
    }

    override fun onDismissed() {
        addObjectViewModel.setRefreshing(false)
    }

    /**
     * Without permission, only requestPermission is called and the list stays empty. Otherwise the
     * request runs on the io scheduler and the results are handled on the main thread.
     */
    private fun loadObjectTypes() {
        if (hasPermission()) {
            reloadData()
            apiService.getTrakzeeObjectList(
                appPrefs.getUserId()
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
                BasePresenter<ApiResponse<ArrayList<ObjectItem>>>(this) {
                override fun onData(response: ApiResponse<ArrayList<ObjectItem>>) {
                    if (response.isSuccess()) {
                        response.getData()?.let {
                            for ((i, item) in it.withIndex()) {
                                // Keyed by categoryId, so a later item with the same id replaces
                                // an earlier one. Items with no vehicleType go into the table but
                                // are not listed in the dialog.
                                objectTypeHashtable[it[i].categoryId] = it[i]
                                val vehicleType = item.vehicleType
                                if (vehicleType != null) {
                                    objectTypeList.add(
                                        SpinnerItem(
                                            it[i].categoryId.toString(),
                                            vehicleType,
                                            ImageHelper.getInstance(
                                                myContext
                                            ).getAddObjectIcon(it[i].vehicleType?.toLowerCase())
                                        )
                                    )
                                }
                            }

                            // no category chosen yet, fall back to the default object type
                            if (categoryId.equals("0")) {
                                // Sets only categoryId and the shown label; addEditObjectItem
                                // keeps its category of 0.
                                categoryId = 2129.toString()
                                updateObjectTypeView("Default")
                            }
                        }
                    }
                }
            })
        } else {
            requestPermission()
        }
    }

    /**
     * Parses with the user date format, plus timeFormat when isTimeInclude is set, in the default
     * locale. Parse errors are printed and the current time is returned.
     */
    private fun parseToCalendar(date: String, isTimeInclude: Boolean = false): Calendar {
        val simpleDateFormat = SimpleDateFormat(appPrefs.getUserDateFormat(), Locale.getDefault())
        val calendar = Calendar.getInstance()
        val sdf: SimpleDateFormat?
        try {
            if (isTimeInclude) {
                sdf = SimpleDateFormat("${appPrefs.getUserDateFormat()} $timeFormat", Locale.getDefault())
                if (date.isNotEmpty()) {
                    calendar.time = sdf.parse(date)
                }
            } else if (date.isNotEmpty()) {
                calendar.time = simpleDateFormat.parse(date)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return calendar
    }

    private fun showSingleChoiceDialog(
        it: ArrayList<SpinnerItem>?,
        checkObject: String?,
        title: String
    ) {
        singleChoiceDialog.setTitle(title)
        singleChoiceDialog.setItems(it!!, checkObject!!)
        singleChoiceDialog.show()
    }

    /**
     * Before the icon lookup, spaces are removed and the label is lowercased, so "Default" becomes
     * "default" and "Pick Up" becomes "pickup".
     */
    private fun updateObjectTypeView(value: String) {
        val selectedFaultItemDrawable: Drawable? = ContextCompat.getDrawable(
            myContext,
            ImageHelper.getInstance(myContext).getAddObjectIcon(
                value.replace(" ", "").trim().toLowerCase()
            )
        )

        val startPadding =
            myContext.resources.getDimension(R.dimen.object_type_start_margin).toInt()

        rdTvObjectType.valueText = value
        // Puts the icon at the start side, which is the left in left-to-right layouts and the
        // right in right-to-left layouts.
        rdTvObjectType.valueTextView?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            selectedFaultItemDrawable,
            null,
            null,
            null
        )
        rdTvObjectType.valueTextView?.compoundDrawablePadding = startPadding
    }

    /**
     * The synthetic view references used here resolve against this layout.
     */
    override val layoutId: Int get() = R.layout.fragment_object_profile

    override fun releaseViews() {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Dates and type are written to the model when they are picked, so only the text fields are
     * copied here. An empty mileage becomes 0, and any other text must be a valid Int or toInt
     * throws.
     */
    override fun onPause() {
        addEditObjectItem.plateNumber = rdEtPlateNumber.valueText!!
        addEditObjectItem.registrationNumber = rdEtRegistrationNumber.valueText!!
        addEditObjectItem.vinNo = rdEtVINNumber.valueText!!
        addEditObjectItem.engineNo = rdEtEngineNumber.valueText!!
        if (rdEtMileageDistance.valueText!!.isEmpty())
            addEditObjectItem.mileageBasedOnDistance = 0
        else
            addEditObjectItem.mileageBasedOnDistance = rdEtMileageDistance.valueText!!.toInt()
        if (rdEtMileageDuration.valueText!!.isEmpty())
            addEditObjectItem.mileageBasedOnDuration = 0
        else
            addEditObjectItem.mileageBasedOnDuration = rdEtMileageDuration.valueText!!.toInt()
        super.onPause()
    }

    /**
     * Hides the apply and save actions while this screen is shown; items missing from the menu are
     * skipped by the safe calls.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.menu_apply)?.isVisible = false
        menu.findItem(R.id.menu_save)?.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    companion object {
    }
}
