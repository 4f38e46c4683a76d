/*
 * Shows available vehicles in a checkable table and starts an order for the checked ones.
 * initViews builds the TableAdapter, and setVehicleData later fills it. The check listener keeps
 * checked rows from mixing companies, and the Place Order button sends their ids, numbers and
 * company to PlaceOrderActivity. A RESULT_OK reply clears the table.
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
import welratec.trakzee.models.VorDashboardAndVehicleModel.VehicleDataEntity
import welratec.trakzee.vor.activity.PlaceOrderActivity
import welratec.trakzee.vor.activity.VorVehicleActivity
import welratec.trakzee.widget.BaseFragment
import welratec.trakzee.widget.CustomTabLayout

class VorAvailableVehicleFragment : BaseFragment() {

    /**
     * Returns an item's vehicle number as its text, or an empty string when vehicleno is null.
     */
    private class VehicleNameFormatter : TableAdapter.ItemFilter<VehicleDataEntity>{
        override fun apply(item: VehicleDataEntity): String {
            return item.vehicleno ?: ""
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_vor_available_vehicle

    private fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

    override fun releaseViews() {
    }

    var adapter: TableAdapter<VehicleDataEntity>? = null
        private set
    /**
     * Sent with the PlaceOrderActivity request and compared in onActivityResult to match the
     * reply.
     */
    val requestCode = 2541
    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        setupTable()
    }

    private fun setupTable() {
        val fixTableLayout = findViewById<FixTableLayout>(ViewIds.fixTableLayout)
        val titleItems = (VehicleDataEntity.Companion).getTitleItems(context!!)
        adapter = TableAdapter<VehicleDataEntity>(
            fixTableLayout,
            titleItems,
            ArrayList(),
            getString(R.string.master_vehicle)
        )
        adapter?.addFilters(VehicleNameFormatter())
        // Without permission the button only calls requestPermission; with permission but no
        // checked rows it shows a message instead of opening the order screen.
        findViewById<AppCompatButton>(ViewIds.btnPlaceOrder).setOnClickListener {
            if (hasPermission()) {
                if (adapter?.getCheckedItems()?.size!! > 0) {
                    var companyId = 0
                    val listVehicleNo = ArrayList<String>()
                    val listVehicleId = ArrayList<Int>()
                    for (item in adapter?.getCheckedItems()!!) {
                        listVehicleNo.add(item.vehicleno!!)
                        listVehicleId.add(item.vehicleid)
                        // companyId ends as the companyid of the last checked item in the loop.
                        companyId = item.companyid
                    }
                    // Ids and numbers go as comma-joined strings in the same order, e.g. ids 12
                    // and 34 give "12,34".
                    startActivityForResult(
                        Intent(myContext, PlaceOrderActivity::class.java)
                            .putExtra("vehicle_id", TextUtils.join(",", listVehicleId))
                            .putExtra("vehicle_number", TextUtils.join(",", listVehicleNo))
                            .putExtra("companyId", companyId), requestCode
                    )
                } else {
                    showMessage(myContext.getString(R.string.please_select_vehicle))
                }
            } else {
                requestPermission()
            }
        }
        // For each checked item whose companyid differs from the toggled row's, the row is set
        // unchecked; e.g. with a checked vehicle of company 5, ticking a company 7 row unchecks
        // it. All adapters are then redrawn.
        adapter?.onCheckChangeListener =
            { rowIndex, _, _ ->
                if (adapter?.getCheckedItems()?.size!! > 0) {
                    for (checkedItem in adapter?.getCheckedItems()!!) {
                        if (adapter?.getItem(rowIndex)?.companyid != checkedItem.companyid) {
                            // Uncheck this row if a checked vehicle belongs to another company
                            adapter?.checkStates!!.put(rowIndex, false)
                        }
                    }
                }
                adapter?.notifyAllAdapters()
            }
    }

    /**
     * Replaces the rows and writes the count into the first tab, e.g. three vehicles give
     * "Available [3]" in the localized word; the host must be a VorVehicleActivity or the cast
     * throws.
     */
    fun setVehicleData(alData: ArrayList<VehicleDataEntity>) {
        adapter?.clear()
        adapter?.addData(alData)
        val tabLayout =
            (activity as VorVehicleActivity).findViewById<CustomTabLayout>(ViewIds.vorTabLayout)
        tabLayout.getTabAt(0)?.text = "${getString(R.string.available)} [${alData.size}]"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK reply to this request clears the table; other results keep the rows.
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                adapter?.clear()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
