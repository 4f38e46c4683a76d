// Add, edit or delete one vehicle expense (fuel or maintenance) through ExpenseDetailViewModel; extra "dataItem" (ExpenseOverViewItem) = edit.
package welratec.trakzee.main.expense

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.Resource2
import com.trackindia.trackworld.R
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.main.expense.singleselect.SingleSelectionDialog
import welratec.trakzee.models.AddExpenseItem
import welratec.trakzee.models.DefaultItem
import welratec.trakzee.models.ExpenseOverViewItem
import welratec.trakzee.widget.GeofenceActivity
import java.util.Calendar

/**
 * Edit mode is chosen once in onCreate from the extra: it sets the title, shows the delete menu
 * and makes save send mode 2 instead of 1.
 */
class ExpenseDetailActivity : GeofenceActivity() {

    private lateinit var viewModel: ExpenseDetailViewModel
    /**
     * Request object that collects the selected ids as dialogs fire and the typed fields on save;
     * it is sent as is for every mode.
     */
    private val item = AddExpenseItem()
    private var dataItem: ExpenseOverViewItem? = null
    /**
     * Starts at the current day, and the date picker writes into it; save formats it only when the
     * date is new or changed.
     */
    private val date: Calendar = Calendar.getInstance()

    private lateinit var companyDialog: SingleSelectionDialog
    private lateinit var branchDialog: SingleSelectionDialog
    private lateinit var vehicleDialog: SingleSelectionDialog
    private lateinit var maintenanceDialog: SingleSelectionDialog
    private lateinit var fuelStationDialog: SingleSelectionDialog

    /**
     * Trimmed text of an EditText; an empty result fails the amount check and makes the numeric
     * fields fall back to zero.
     */
    private fun text(id: Int) = findViewById<EditText>(id).text.toString().trim()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expense_detail)
        setupToolbar()
        enableHomeUp()
        viewModel = ViewModelProvider(this).get(ExpenseDetailViewModel::class.java)
        dataItem = intent.getSerializableExtra("dataItem") as? ExpenseOverViewItem
        setActionBarTitle(getString(if (dataItem == null) R.string.add_expense else R.string.edit_expense))

        // Cascade: a new company clears branch and object ids and texts, then reloads branches; a
        // branch clears the object and reloads vehicles; a vehicle reloads fuel stations.
        companyDialog = selectionDialog(R.id.tvCompany, R.string.company) { id ->
            item.companyId = id
            item.branchId = 0
            item.objectId = 0
            findViewById<TextView>(R.id.tvBranch).text = ""
            findViewById<TextView>(R.id.tvVehicle).text = ""
            viewModel.getBranchData(id.toString())
        }
        branchDialog = selectionDialog(R.id.tvBranch, R.string.branch) { id ->
            item.branchId = id
            item.objectId = 0
            findViewById<TextView>(R.id.tvVehicle).text = ""
            viewModel.getVehicleData(item.companyId.toString(), id.toString())
        }
        vehicleDialog = selectionDialog(R.id.tvVehicle, R.string.`object`) { id ->
            item.objectId = id
            viewModel.getFuelStationData(id)
        }
        maintenanceDialog = selectionDialog(R.id.tvMaintenanceType, R.string.maintenance_type) { id ->
            item.maintenanceTypeId = id
        }
        fuelStationDialog = selectionDialog(R.id.tvFuelStation, R.string.fuel_station) { id ->
            item.fuelStationId = id
        }
        // Each lambda reads the id when a list arrives, not now, so ids set by bind or by a dialog
        // are the ones matched.
        observe(viewModel.companyList, companyDialog, R.id.tvCompany) { item.companyId }
        observe(viewModel.branchData, branchDialog, R.id.tvBranch) { item.branchId }
        observe(viewModel.vehicleData, vehicleDialog, R.id.tvVehicle) { item.objectId }
        observe(viewModel.maintenanceList, maintenanceDialog, R.id.tvMaintenanceType) { item.maintenanceTypeId }
        observe(viewModel.fuelStationData, fuelStationDialog, R.id.tvFuelStation) { item.fuelStationId }
        // On success the caller gets RESULT_OK; on error the form stays open with a toast of the
        // exception message or the retry text.
        viewModel.insertUpdateDeleteResult.observe(this, Observer { result ->
            setProgressVisible(false)
            when (result) {
                is Resource2.Success -> {
                    if (result.data.isNotEmpty()) showShortToast(result.data)
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                is Resource2.Error -> showShortToast(result.exception.message ?: getString(R.string.try_again))
            }
        })

        // Type 0 is fuel and 1 is maintenance; only the newly checked button reacts, so unchecking
        // does nothing.
        findViewById<RadioButton>(R.id.rbFuel).setOnCheckedChangeListener { _, checked -> if (checked) setType(0) }
        findViewById<RadioButton>(R.id.rbMaintenance).setOnCheckedChangeListener { _, checked -> if (checked) setType(1) }
        findViewById<TextView>(R.id.tvDate).setOnClickListener {
            // Calendar months are zero-based on both sides, and set(y, m, d) keeps the time-of-day
            // fields.
            DatePickerDialog(this, { _, y, m, d ->
                date.set(y, m, d)
                showDate()
            }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show()
        }
        // In edit mode bind also requests the branch, vehicle and fuel-station lists; company and
        // maintenance lists are requested after it for both modes.
        bind(dataItem)
        viewModel.getCompanyData()
        viewModel.getMaintenanceData()
    }

    private fun selectionDialog(viewId: Int, titleId: Int, onSelect: (Int) -> Unit): SingleSelectionDialog {
        val dialog = SingleSelectionDialog(this, R.style.FullScreenDialogFilter)
        dialog.setTitle(getString(titleId))
        // The dialog writes the chosen name into its field before the caller's id callback runs.
        dialog.setSelectionCallback { id, name ->
            findViewById<TextView>(viewId).text = name
            onSelect(id)
        }
        findViewById<TextView>(viewId).setOnClickListener { dialog.show() }
        return dialog
    }

    private fun observe(
        data: androidx.lifecycle.LiveData<Resource2<ArrayList<DefaultItem>>>, dialog: SingleSelectionDialog,
        viewId: Int, selected: () -> Int
    ) {
        data.observe(this, Observer { result ->
            when (result) {
                is Resource2.Success -> {
                    // The dialog gets the current id as its preselection, and a matching entry's
                    // name replaces the field text, so stored ids of an edited expense show their
                    // names once lists arrive.
                    dialog.setItems(result.data, selected())
                    result.data.firstOrNull { it.id == selected() }?.let { findViewById<TextView>(viewId).text = it.name }
                }
                is Resource2.Error -> showShortToast(result.exception.message ?: getString(R.string.try_again))
            }
        })
    }

    private fun setType(type: Int) {
        item.expenseTypeId = type
        // Fuel shows station, filling type and litres and hides maintenance type; maintenance does
        // the reverse.
        val fuel = if (type == 0) View.VISIBLE else View.GONE
        val maintenance = if (type == 0) View.GONE else View.VISIBLE
        listOf(R.id.tvFuelStation, R.id.etFillingType, R.id.etFilledLiter).forEach { findViewById<View>(it).visibility = fuel }
        findViewById<View>(R.id.tvMaintenanceType).visibility = maintenance
    }

    private fun showDate() {
        // The display uses the preference format, while save sends the date as dd-MM-yyyy.
        findViewById<TextView>(R.id.tvDate).text = DateHelper.formatDate(preferences.dateFormat, date.time)
    }

    private fun bind(data: ExpenseOverViewItem?) {
        if (data == null) {
            // Add mode defaults to fuel, calling setType directly as well, and shows today.
            findViewById<RadioButton>(R.id.rbFuel).isChecked = true
            setType(0)
            showDate()
            return
        }
        item.expenseId = data.expenseId
        // A non-numeric company id becomes 0.
        item.companyId = data.companyId.toIntOrNull() ?: 0
        item.branchId = data.branchId
        item.objectId = data.vehicleId
        item.maintenanceTypeId = data.maintenanceTypeId
        item.fuelStationId = data.fuelStationId
        // Any type other than "fuel" in any letter case is treated as maintenance.
        val fuel = data.type.equals("fuel", true)
        findViewById<RadioButton>(if (fuel) R.id.rbFuel else R.id.rbMaintenance).isChecked = true
        setType(if (fuel) 0 else 1)
        findViewById<TextView>(R.id.tvVehicle).text = data.vehicleNo
        findViewById<TextView>(R.id.tvFuelStation).text = data.fuelStation
        findViewById<TextView>(R.id.tvMaintenanceType).text = data.maintananceType
        findViewById<EditText>(R.id.etOdometer).setText(data.odometer.toString())
        findViewById<EditText>(R.id.etEngineHour).setText(data.engineHour.toString())
        findViewById<EditText>(R.id.etFillingType).setText(data.fillingType)
        findViewById<EditText>(R.id.etFilledLiter).setText(data.filledLiter.toString())
        findViewById<EditText>(R.id.etAmount).setText(data.amount.toString())
        findViewById<EditText>(R.id.etDescription).setText(data.description)
        findViewById<TextView>(R.id.tvDate).text = data.date
        // The stored date string is kept as is unless the date text is changed before saving.
        item.date = data.date
        viewModel.getBranchData(item.companyId.toString())
        viewModel.getVehicleData(item.companyId.toString(), item.branchId.toString())
        viewModel.getFuelStationData(item.objectId)
    }

    /** mode: 1 insert, 2 update, 3 delete. */
    private fun save(mode: Int) {
        // Insert and update need a chosen object and an amount; delete skips all checks but still
        // reads the fields.
        if (mode != 3 && (item.objectId == 0 || text(R.id.etAmount).isEmpty())) {
            showShortToast(getString(R.string.please_fill_all_details))
            return
        }
        // Non-numeric or empty input is sent as zero rather than rejected.
        item.odometer = text(R.id.etOdometer).toLongOrNull() ?: 0L
        item.engineHour = text(R.id.etEngineHour).toLongOrNull() ?: 0L
        item.fillingType = text(R.id.etFillingType)
        item.filledLiter = text(R.id.etFilledLiter).toDoubleOrNull() ?: 0.0
        item.amount = text(R.id.etAmount).toDoubleOrNull() ?: 0.0
        item.description = text(R.id.etDescription)
        // For example, editing an expense without touching the date keeps item.date equal to the
        // loaded string; picking any date rewrites the text and so reformats it from the calendar.
        if (dataItem == null || findViewById<TextView>(R.id.tvDate).text.toString() != dataItem?.date) {
            item.date = DateHelper.formatDate("dd-MM-yyyy", date.time)
        }
        showProgress()
        viewModel.insertUpdateDeleteData(mode, item)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_save_delete, menu)
        // Delete is offered only when editing an existing expense.
        menu.findItem(R.id.menu_delete)?.isVisible = dataItem != null
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Both actions fall through to the superclass result.
            R.id.menu_save -> save(if (dataItem == null) 1 else 2)
            R.id.menu_delete -> save(3)
        }
        return super.onOptionsItemSelected(item)
    }
}
