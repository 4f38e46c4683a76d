/*
 * Lists on-rent vehicles in a table, lets the user check rows that share one company and invoice,
 * and sends the checked vehicles to an invoice screen. setupTable builds the adapter and click
 * handlers once the views exist. setData replaces the rows from outside and puts the row count on
 * the tab. An OK result from the invoice screen clears the table. Views are found through a cache
 * that is emptied when the fragment's view is destroyed.
 */
package app.vor.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import com.trackindia.trackworld.R
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.adapter.TableAdapter
import app.ids.ViewIds
import welratec.trakzee.models.VorDashboardAndVehicleModel.VehicleDataEntityOnRent
import welratec.trakzee.vor.activity.InvoiceActivity
import welratec.trakzee.vor.activity.VorVehicleActivity
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.CustomTabLayout

class VorOnRentFragment : BaseFragment() {
    var tableAdapter: TableAdapter<VehicleDataEntityOnRent>? = null
        private set
    /**
     * The same code starts InvoiceActivity and is matched in onActivityResult, so both places must
     * keep using this field.
     */
    private val requestCode = 0xa03
    /**
     * Created on first use by findCachedView and emptied by releaseViews.
     */
    private var viewCache: HashMap<Int, View>? = null

    override val layoutId: Int
        get() = R.layout.fragment_vor_on_rent_vehicle

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        setupTable()
    }

    override fun releaseViews() {
        viewCache?.clear()
    }

    private fun setupTable() {
        // context!! throws if the fragment is detached, so this must run only while attached and
        // after the root view exists.
        tableAdapter = TableAdapter(
            findCachedView(ViewIds.fixTableLayout) as FixTableLayout,
            (VehicleDataEntityOnRent.Companion).getTitleItems(context!!),
            ArrayList(),
            getString(R.string.master_vehicle)
        )
        // The filter reads each row as its vehicle number, or an empty string when that number is
        // null.
        tableAdapter?.addFilters(VehicleNumberMapper())

        (findCachedView(ViewIds.btnGenerateInvoice) as AppCompatButton).setOnClickListener {
            if (hasPermission()) {
                // The !! throws if the adapter is null.
                if (tableAdapter?.getCheckedItems()?.size!! > 0) {
                    val vehicleNumberList = ArrayList<String>()
                    val vehicleIDList = ArrayList<Int>()
                    // Ends up holding the last checked row's invoiceNo. The check listener leaves
                    // only rows with that company and invoice checked, so every checked row
                    // carries this number.
                    var invoice = 0
                    tableAdapter?.getCheckedItems()!!.forEach {
                        vehicleNumberList.add(it.vehicleno!!)
                        vehicleIDList.add(it.vehicleid)
                        invoice = it.invoiceNo
                    }
                    // Vehicle ids are joined with commas, e.g. ids 3 and 8 give "3,8". Numbers go
                    // in the same order under "vehicle_number".
                    val stringVehicleNo = TextUtils.join(",", vehicleIDList)
                    startActivityForResult(
                        Intent(myContext, InvoiceActivity::class.java)
                            .putExtra("vehicle_id", stringVehicleNo)
                            .putExtra("invoice", invoice)
                            .putExtra(
                                "vehicle_number",
                                TextUtils.join(",", vehicleNumberList)
                            ),
                        requestCode
                    )
                } else {
                    showMessage(
                        myContext.getString(R.string.please_select_vehicle)
                    )
                }
            } else {
                // Without permission the screen does not open; it only asks for permission.
                requestPermission()
            }
        }
        // Only rows of the same company and invoice may stay checked together
        tableAdapter?.onCheckChangeListener = { pos, data, ischecked ->
            run {
                // Every row with the toggled row's companyid and invoiceNo takes its new state,
                // and all other rows are unchecked. Checking a row of company 5, invoice 12
                // unchecks company 7's rows, and unchecking any row clears the whole table.
                val size = tableAdapter!!.getItemCount()
                for (i in 0 until size) {
                    val sameClient = tableAdapter?.getItem(i)?.companyid == data.companyid &&
                            tableAdapter?.getItem(i)?.invoiceNo == data.invoiceNo

                    if (sameClient) {
                        tableAdapter?.checkStates!!.put(i, ischecked)
                    } else {
                        tableAdapter?.checkStates!!.put(i, false)
                    }
                }
                // Redraws so the rewritten checkStates show on screen.
                tableAdapter?.notifyAllAdapters()
            }
        }
    }

    class VehicleNumberMapper : TableAdapter.ItemFilter<VehicleDataEntityOnRent> {
        override fun apply(item: VehicleDataEntityOnRent): String {
            return item.vehicleno ?: ""
        }
    }

    fun setData(alData: ArrayList<VehicleDataEntityOnRent>) {
        // Clearing first makes the call replace rows rather than append them.
        tableAdapter?.clear()
        tableAdapter?.addData(alData)
        ((activity as VorVehicleActivity).findViewById<View>(ViewIds.vorTabLayout) as CustomTabLayout).getTabAt(1)
            ?.setText(getString(R.string.on_rent) + " [" + alData.size.toString() + "]")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            this@VorOnRentFragment.requestCode ->
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // Other result codes leave the rows as they are.
                        tableAdapter?.clear()
                    }
                }
        }
    }

    fun findCachedView(id: Int): View? {
        val cache = viewCache ?: HashMap<Int, View>().also { viewCache = it }
        val cached = cache.get(id)
        if (cached != null) {
            return cached
        }
        val target = view?.findViewById<View?>(id)
        // Only found views are cached, so a lookup made before the view exists is retried next
        // time.
        if (target != null) {
            cache.put(id, target)
        }
        return target
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptying the cache stops views from the destroyed view tree being returned after the
        // view is recreated.
        releaseViews()
    }

}
