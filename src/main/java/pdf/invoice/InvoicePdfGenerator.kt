package pdf.invoice

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import androidx.core.content.ContextCompat
import com.trackindia.trackworld.R
import m.c.b.a1.l2
import m.c.b.a1.p2
import m.c.b.a1.t3
import m.c.b.h0
import m.c.b.i0
import m.c.b.j0
import m.c.b.k_2
import m.c.b.m_2
import m.c.b.p_2
import m.c.b.s_2
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.InvoiceDataModel
import welratec.trakzee.widget.GeofenceActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

class InvoicePdfGenerator(private val mContext: Context) {

    private var pdfCallback: PdfCallback? = null
    fun generate(invoiceDataModel: InvoiceDataModel, pdfGenerateCallBack: PdfCallback) {
        this.pdfCallback = pdfGenerateCallBack

        checkPermissionsAndWrite(invoiceDataModel)
    }

    private fun checkPermissionsAndWrite(invoiceDataModel: InvoiceDataModel) {
        val rxPermission = m.f.a.b(mContext as GeofenceActivity)
        val observable = rxPermission.d(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)

        observable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .a(object : io.reactivex.Observer<m.f.a.a> {
                override fun onNext(permission: m.f.a.a) {
                    if (permission.b) {
                        val pdf = "Invoice" + invoiceDataModel.invoiceNumber

                        val path = Environment.getExternalStorageDirectory().absolutePath

                        val pdfFile = File("${path}/${pdf}.pdf")
                        writePdf(pdfFile,invoiceDataModel)
                    }
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {}

                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}
            })

    }

    private fun writePdf(outputFile: File, invoiceDataModel: InvoiceDataModel) {
        val document = k_2(h0.a)
        try {
            val pdfWriter = t3.a(document, FileOutputStream(outputFile))

            val ticketDate = DateHelper.formatMillis("dd/MM/yyyy", System.currentTimeMillis())
            val vehicleOnRent = mContext.getString(R.string.vehicle_on_rent)
            val event = InvoicePageEvent(ticketDate,vehicleOnRent)
            pdfWriter.a(event)
            document.a()
            document.a(createReceiptHeader(invoiceDataModel))

            document.a(createDetailsTable(invoiceDataModel))
            document.a(i0(" "))

            document.a(createUsageSection(invoiceDataModel))
            document.a(createPaymentTable())
            document.a(createChargesTable(invoiceDataModel))

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            document.close()
        }

        pdfCallback?.onPdfGenerated(outputFile.absolutePath)
    }

    private fun createTextCell(text: String): l2 {
        val smallNormalFont = p_2(p_2.b.TIMES_ROMAN, 8f, 0).apply {
            a(m.c.b.e(ContextCompat.getColor(mContext, R.color.colorBlack)))
        }
        val cell = l2()
        cell.b(0)
        cell.m(10f)
        cell.h(4)
        cell.e(0)
        cell.a(j0(text, smallNormalFont) as m_2)

        return cell
    }

    private fun createReceiptHeader(invoiceDataModel: InvoiceDataModel): p2 {
        val receiptNumber = invoiceDataModel.invoiceNumber
        val date = DateHelper.formatMillis("MMM dd, yyyy",System.currentTimeMillis())

        val text = "Receipt #${receiptNumber}\n$date"

        val table = p2(3).apply {
            d(50f)
            f(0)
            a(floatArrayOf(0.4f, 0.2f, 0.4f))

            a(loadLogo())
            a(createTicketHeader())
            a(createTextCell(text))

            c()
        }

        return table
    }

    private fun loadLogo(): l2 {
        val cell = l2()
        cell.b(0)

        val inputStream = mContext.assets.open("logo.png")
        val bitmap = BitmapFactory.decodeStream(inputStream)
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val img = s_2.b(stream.toByteArray())

        cell.a(img as m_2)
        return cell
    }

    private fun createTicketHeader(): l2 {
        // ticket
        val titleFont = p_2(p_2.b.TIMES_ROMAN, 22f, 1).apply {
            a(m.c.b.e(ContextCompat.getColor(mContext, R.color.colorBlack)))
        }

        val cell = l2()
        val color = Color.parseColor("#8958e1")
        cell.b(m.c.b.e(color))
        cell.e(2f)
        cell.c(90)
        cell.h(5)
        cell.a(j0("Ticket", titleFont) as m_2)
        cell.n(20f)
        cell.p(16f)

        return cell
    }


    private fun createDetailsTable(invoiceDataModel: InvoiceDataModel): p2 {
        val table = p2(2)
        table.d(100f)

        val items = arrayListOf<ArrayList<String>>()
        var arrayList = arrayListOf<String>()
        arrayList.add("Client Details")
        arrayList.add("Order Details")
        items.add(arrayList)

        arrayList = arrayListOf()
        arrayList.add("Name: ${invoiceDataModel.name!!}")
        arrayList.add("Ticket: #${invoiceDataModel.invoiceNumber}")
        items.add(arrayList)

        arrayList = arrayListOf()
        arrayList.add(invoiceDataModel.address!!)
        val vehicals = invoiceDataModel.vehicleName!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        arrayList.add("Total Vehicle: ${vehicals.size}")
        items.add(arrayList)

        arrayList = arrayListOf()
        arrayList.add("Contact Number: ${invoiceDataModel.contactNo!!}")
        arrayList.add("Rented Duration: ${invoiceDataModel.initialRentDuration!!}")
        items.add(arrayList)

        arrayList = arrayListOf()
        arrayList.add("E-mail: ${invoiceDataModel.email!!}")
        arrayList.add("")
        items.add(arrayList)

        val mediumBoldFont = p_2(p_2.b.TIMES_ROMAN, 10f, 1)
        mediumBoldFont.a(m.c.b.e(ContextCompat.getColor(mContext, R.color.colorBlack)))

        val smallNormalFont = p_2(p_2.b.TIMES_ROMAN, 8f, 0)
        mediumBoldFont.a(m.c.b.e(ContextCompat.getColor(mContext, R.color.colorBlack)))

        val smallBoldFont = p_2(p_2.b.TIMES_ROMAN, 8f, 1)
        smallBoldFont.a(m.c.b.e(ContextCompat.getColor(mContext, R.color.colorBlack)))

        items.forEachIndexed { index, columns ->
            columns.forEachIndexed { index2, column ->
                val cell = l2()
                cell.b(0)
                cell.e(0)
                cell.h(1)

                if (index == 0) {
                    cell.q(30f)
                    cell.n(5f)
                    cell.o(5f)
                    cell.p(5f)
                    cell.a(j0(column, mediumBoldFont))

                } else {
                    cell.o(5f)
                    cell.q(1f)
                    cell.n(1f)
                    if (index == 1 && index2 == 1) {
                        val chunk1 = i0("Ticket: ", smallNormalFont)
                        val chunk2 = m.c.b.h("#${invoiceDataModel.invoiceNumber}", smallBoldFont)
                        cell.a(chunk1.apply { add(chunk2) })
                    } else {
                        cell.a(j0(column, smallNormalFont))
                    }
                }
                table.a(cell)
            }
        }

        table.c()
        return table

    }


    private fun createUsageSection(invoiceDataModel: InvoiceDataModel):i0 {
        val usegeTable = p2(1).apply {
            d(100f)
        }

        val cell = l2().apply {
            b(m.c.b.e(ContextCompat.getColor(mContext, R.color.colorPdfInvoiceBorder)))
            e(3f)
            a(createUsageTable(invoiceDataModel))
        }
        usegeTable.a(cell)
        usegeTable.c()

        val paragraph = i0()
        paragraph.add(usegeTable)
        paragraph.c(7f)

        return paragraph
    }

    private fun createUsageTable(invoiceDataModel: InvoiceDataModel): p2 {
        val table = p2(2)
        table.d(35f)
        table.f(0)

        val items = arrayListOf<ArrayList<String>>()
        var arrayList = arrayListOf<String>()
        arrayList.add(mContext.getString(R.string.usage_detail))
        arrayList.add("")
        items.add(arrayList)

        arrayList = arrayListOf()
        arrayList.add("Pickup")
        arrayList.add(": ${invoiceDataModel.rentTime!!}")
        items.add(arrayList)

        arrayList = arrayListOf()
        arrayList.add("Drop")
        arrayList.add(": ${invoiceDataModel.returnTime!!}")
        items.add(arrayList)

        arrayList = arrayListOf()

        arrayList.add("Actual Rent Duration")
        arrayList.add(": ${invoiceDataModel.duration!!}")
        items.add(arrayList)

        arrayList = arrayListOf()
        arrayList.add("Travelled Distance")
        arrayList.add(": ${invoiceDataModel.travelDistance!!}")
        items.add(arrayList)

        arrayList = arrayListOf()
        arrayList.add("Travelled Duration")
        arrayList.add(": ${invoiceDataModel.travelDuration!!}")
        items.add(arrayList)

        val mediumBoldFont = p_2(p_2.b.TIMES_ROMAN, 10f, 1).apply {
            a(m.c.b.e(ContextCompat.getColor(mContext, R.color.colorBlack)))
        }

        val smallNormalFont = p_2(p_2.b.TIMES_ROMAN, 8f, 0).apply {
            a(m.c.b.e(ContextCompat.getColor(mContext, R.color.colorBlack)))
        }

        val smallBoldFont = p_2(p_2.b.TIMES_ROMAN, 8f, 1).apply {
            a(m.c.b.e(ContextCompat.getColor(mContext, R.color.colorBlack)))
        }

        items.forEachIndexed { index, columns ->
            columns.forEachIndexed { index2, column ->
                val cell = l2()
                cell.b(0)
                cell.e(0)
                cell.h(0)

                if (index == 0) {
                    cell.q(10f)
                    cell.o(15f)
                    cell.n(2f)
                    cell.a(j0(column, mediumBoldFont))

                } else {
                    cell.o(15f)
                    cell.q(2f)

                    if (index == items.size - 1) {
                        cell.n(10f)
                    } else {
                        cell.n(2f)
                    }

                    if (index == 3 && index2 == 1) {
                        cell.a(j0(column, smallBoldFont))
                    } else {
                        cell.a(j0(column, smallNormalFont))
                    }
                }
                table.a(cell)
            }
        }

        table.c()
        return table
    }

    private fun createPaymentTable(): p2 {
        val mediumBoldFont = p_2(p_2.b.TIMES_ROMAN, 10f, 1).apply {
            a(m.c.b.e(ContextCompat.getColor(mContext, R.color.colorBlack)))
        }

        val table = p2(1)
        table.d(100f)

        val text = mContext.getString(R.string.payment_details)

        val cell = l2()
        cell.q(10f)
        cell.o(5f)
        cell.n(10f)
        cell.b(0)
        cell.e(0)
        cell.a(j0(text, mediumBoldFont))
        table.a(cell)
        table.c()

        return table
    }

    private fun createChargesTable(invoiceDataModel: InvoiceDataModel): i0 {
        val list = arrayListOf<ArrayList<String>>()
        var arrayList = arrayListOf<String>()
        arrayList.add("Vehicle Model")
        arrayList.add("No of Vehicles")
        arrayList.add("Weekday Charges")
        arrayList.add("Weekend Charges")
        arrayList.add("Charges")
        arrayList.add("Tax(%)")
        arrayList.add("Sub Total")
        list.add(arrayList)

        invoiceDataModel.teriffPlan!!.let { plan ->
            plan.modelTeriffPlanData.forEach {
                arrayList = arrayListOf<String>()
                arrayList.add(it.modelName)
                arrayList.add(it.vehicleCount.toString())
                if (it.teriffPlanTypeAll) {
                    it.teriffPlan.forEach { data ->
                        arrayList.add(data.allVehicleCalculatedCharges.toString())
                        arrayList.add("--")
                        arrayList.add(it.thisModelAllVehicleTotalChargeWithoutTax.toString())
                        arrayList.add(data.tax.toString())
                    }
                } else {
                    var weekdayPrice = ""
                    var weekendPrice = ""
                    var taxPrice = ""
                    it.teriffPlan.forEach { data ->
                        if (data.noWeekEnd) {
                            weekendPrice = data.allVehicleCalculatedCharges.toString()
                        } else {
                            weekdayPrice = data.allVehicleCalculatedCharges.toString()
                        }
                        taxPrice = data.tax.toString()
                    }
                    arrayList.add(weekdayPrice)
                    arrayList.add(weekendPrice)
                    arrayList.add(it.thisModelAllVehicleTotalChargeWithoutTax.toString())
                    arrayList.add(taxPrice)
                }
                arrayList.add(it.thisModelAllVehicleTotalCharge.toString())
                list.add(arrayList)
            }
            arrayList = arrayListOf<String>()
            arrayList.add("Amount")
            arrayList.add(plan.chargeInclTax.toString())
            list.add(arrayList)

            arrayList = arrayListOf<String>()
            arrayList.add("Initial Payment")
            arrayList.add(plan.invoiceData!!.initialAmount.toString())
            list.add(arrayList)

            arrayList = arrayListOf<String>()
            arrayList.add(if (plan.invoiceData!!.isAmountRefundable) "Refundable Amount" else "Payable Amount")
            arrayList.add(if (plan.invoiceData!!.isAmountRefundable) plan.invoiceData!!.refundableAmount.toString() else plan.invoiceData!!.payableAmount.toString())
            list.add(arrayList)
        }

        val smallBoldFont = p_2(p_2.b.TIMES_ROMAN, 8f, 1)
        smallBoldFont.a(m.c.b.e(ContextCompat.getColor(mContext, R.color.colorBlack)))

        val smallNormalFont = p_2(p_2.b.TIMES_ROMAN, 8f, 0)
        smallNormalFont.a(m.c.b.e(ContextCompat.getColor(mContext, R.color.colorBlack)))

        val table = p2(list[0].size)
        table.d(100f)

        list.forEachIndexed { index, columns ->
            columns.forEachIndexed { index2, column ->
                val border = m.c.b.e(ContextCompat.getColor(mContext, R.color.colorPdfInvoiceBorder))
                val cell = l2()
                cell.b(border)
                cell.m(3f)
                cell.e(1.2f)
                if (index == 0) {
                    cell.e(1)
                    cell.h(1)
                    cell.a(j0(column, smallBoldFont))
                } else {
                    // the last three rows hold the totals
                    val n = list.size - 3
                    cell.e(2)
                    cell.h(1)
                    if (index < n) {
                        cell.a(j0(column, smallNormalFont))
                    } else {
                        cell.d(6)
                        if (index == list.size - 1 || index == list.size - 3) {
                            cell.a(j0(column, smallBoldFont))
                        } else {
                            cell.a(j0(column, smallNormalFont))
                        }
                    }
                }
                table.a(cell)
            }
        }
        table.c()
        val paragraph = i0()
        paragraph.add(table)
        paragraph.c(7f)

        return paragraph
    }

    interface PdfCallback {
        fun onPdfGenerated(path: String)
    }
}
