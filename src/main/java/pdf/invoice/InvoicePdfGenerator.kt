/*
 * Writes an invoice as an A4 PDF file in the root of external storage and hands its absolute path
 * to a caller-supplied callback. generate stores the callback and starts a combined storage
 * permission request. Once that request is granted, writePdf opens an iText Document, installs an
 * InvoicePageEvent and adds the sections from top to bottom: receipt header, client and order
 * details, a blank paragraph, the framed usage table, the payment heading and the charges table.
 * Fonts are built locally by the methods that use them. A denied permission, a failed request or
 * any exception while writing ends without calling the callback.
 */
package pdf.invoice

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Environment
import androidx.core.content.ContextCompat
import com.trackindia.trackworld.R
import com.lowagie.text.Chunk
import com.lowagie.text.Document
import com.lowagie.text.Element
import com.lowagie.text.Font
import com.lowagie.text.Image
import com.lowagie.text.PageSize
import com.lowagie.text.Paragraph
import com.lowagie.text.Phrase
import com.lowagie.text.pdf.PdfPCell
import com.lowagie.text.pdf.PdfPTable
import com.lowagie.text.pdf.PdfWriter
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.models.InvoiceDataModel
import welratec.trakzee.widget.GeofenceActivity
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/**
 * The context must be a GeofenceActivity, because the permission request casts it; any other
 * Context type throws ClassCastException before any permission is asked. The context also supplies
 * the strings, colors and the logo asset.
 */
class InvoicePdfGenerator(private val mContext: Context) {

    /**
     * Set by generate and read only after a successful write. A later generate call replaces it,
     * so an earlier request that finishes afterwards reports to the newer callback.
     */
    private var pdfCallback: PdfCallback? = null
    /**
     * Returns at once. The file path arrives later through pdfGenerateCallBack, and only if
     * permission is granted and writing succeeds.
     */
    fun generate(invoiceDataModel: InvoiceDataModel, pdfGenerateCallBack: PdfCallback) {
        this.pdfCallback = pdfGenerateCallBack

        checkPermissionsAndWrite(invoiceDataModel)
    }

    private fun checkPermissionsAndWrite(invoiceDataModel: InvoiceDataModel) {
        val rxPermission = RxPermissions(mContext as GeofenceActivity)
        // requestEachCombined emits one Permission that summarizes both permissions; its granted
        // flag is true only when both are granted.
        val observable = rxPermission.requestEachCombined(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE)

        // Results are delivered on the main thread, so writePdf and the callback run there and
        // occupy it while the file is built.
        observable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(object : io.reactivex.Observer<Permission> {
                override fun onNext(permission: Permission) {
                    // A denied permission writes nothing and leaves the callback uncalled.
                    if (permission.granted) {
                        // For invoice number 1024 this gives Invoice1024.pdf directly under the
                        // external storage root. FileOutputStream truncates any existing file of
                        // that name, so generating the same invoice again overwrites it.
                        val pdf = "Invoice" + invoiceDataModel.invoiceNumber

                        val path = Environment.getExternalStorageDirectory().absolutePath

                        val pdfFile = File("${path}/${pdf}.pdf")
                        writePdf(pdfFile,invoiceDataModel)
                    }
                }

                // Request errors are ignored, so the callback is not called.
                override fun onError(e: Throwable) {
                }

                override fun onComplete() {}

                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}
            })

    }

    /**
     * Builds the whole document synchronously into outputFile, then reports success through
     * pdfCallback.
     */
    private fun writePdf(outputFile: File, invoiceDataModel: InvoiceDataModel) {
        val document = Document(PageSize.A4)
        try {
            // Opening the FileOutputStream fails if the path is not writable, and that exception
            // lands in the catch below.
            val pdfWriter = PdfWriter.getInstance(document, FileOutputStream(outputFile))

            val ticketDate = DateHelper.formatMillis("dd/MM/yyyy", System.currentTimeMillis())
            val vehicleOnRent = mContext.getString(R.string.vehicle_on_rent)
            // The page event is registered before open so that it is in place for the first page.
            // It receives today's date in dd/MM/yyyy form and the vehicle_on_rent string.
            val event = InvoicePageEvent(ticketDate,vehicleOnRent)
            pdfWriter.setPageEvent(event)
            // Elements can only be added after open. The order of the adds below is the
            // top-to-bottom order on the page.
            document.open()
            document.add(createReceiptHeader(invoiceDataModel))

            document.add(createDetailsTable(invoiceDataModel))
            // A single-space paragraph adds a blank line between the details table and the usage
            // frame.
            document.add(Paragraph(" "))

            document.add(createUsageSection(invoiceDataModel))
            document.add(createPaymentTable())
            document.add(createChargesTable(invoiceDataModel))

        } catch (e: Exception) {
            // Any failure, including a null model field hit by !! or a missing logo asset, is only
            // printed. The return skips the callback, while finally still closes the document.
            e.printStackTrace()
            return
        } finally {
            // Closing finishes the PDF and releases the writer's stream on both the success path
            // and the failure path.
            document.close()
        }

        // Reached only when no exception was thrown above.
        pdfCallback?.onPdfGenerated(outputFile.absolutePath)
    }

    /**
     * Builds a borderless cell with 10pt padding holding one 8pt normal Times Roman phrase; 4 and
     * 0 are iText's top and left alignment constants.
     */
    private fun createTextCell(text: String): PdfPCell {
        val smallNormalFont = Font(Font.TIMES_ROMAN, 8f, 0).apply {
            setColor(java.awt.Color(ContextCompat.getColor(mContext, R.color.colorBlack)))
        }
        val cell = PdfPCell()
        cell.setBorder(0)
        cell.setPadding(10f)
        cell.setVerticalAlignment(4)
        cell.setHorizontalAlignment(0)
        cell.addElement(Phrase(text, smallNormalFont) as Element)

        return cell
    }

    /**
     * Builds the header row: the logo, the rotated title cell and a text cell whose two lines read
     * "Receipt #1024" and today's date in MMM dd, yyyy form.
     */
    private fun createReceiptHeader(invoiceDataModel: InvoiceDataModel): PdfPTable {
        val receiptNumber = invoiceDataModel.invoiceNumber
        val date = DateHelper.formatMillis("MMM dd, yyyy",System.currentTimeMillis())

        val text = "Receipt #${receiptNumber}\n$date"

        val table = PdfPTable(3).apply {
            setWidthPercentage(50f)
            setHorizontalAlignment(0)
            // These are relative widths inside a table that spans half the page width, so the logo
            // and text columns each get a fifth of the usable width and the title gets a tenth.
            setWidths(floatArrayOf(0.4f, 0.2f, 0.4f))

            addCell(loadLogo())
            addCell(createTicketHeader())
            addCell(createTextCell(text))

            // The three cells already fill the row, so completeRow adds nothing here.
            completeRow()
        }

        return table
    }

    /**
     * Decodes logo.png from the app assets and re-encodes it as PNG bytes for iText. A missing
     * asset throws an IOException that writePdf catches.
     */
    private fun loadLogo(): PdfPCell {
        val cell = PdfPCell()
        cell.setBorder(0)

        val inputStream = mContext.assets.open("logo.png")
        val bitmap = BitmapFactory.decodeStream(inputStream)
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so Bitmap.compress ignores the quality value 100.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        val img = Image.getInstance(stream.toByteArray())

        cell.addElement(img as Element)
        return cell
    }

    /**
     * Builds the title cell: a 2pt border in a fixed color, rotated 90 degrees, middle-aligned
     * (constant 5), with extra bottom and right padding around the 22pt bold "Ticket" text.
     */
    private fun createTicketHeader(): PdfPCell {
        // ticket
        val titleFont = Font(Font.TIMES_ROMAN, 22f, 1).apply {
            setColor(java.awt.Color(ContextCompat.getColor(mContext, R.color.colorBlack)))
        }

        val cell = PdfPCell()
        val color = Color.parseColor("#8958e1")
        cell.setBorderColor(java.awt.Color(color))
        cell.setBorderWidth(2f)
        cell.setRotation(90)
        cell.setVerticalAlignment(5)
        cell.addElement(Phrase("Ticket", titleFont) as Element)
        cell.setPaddingBottom(20f)
        cell.setPaddingRight(16f)

        return cell
    }


    /**
     * Builds a two-column table with client details on the left and order details on the right.
     * The rows are gathered as string pairs first and styled by position afterwards. Any !! field
     * that is null throws and aborts the whole PDF through the catch in writePdf.
     */
    private fun createDetailsTable(invoiceDataModel: InvoiceDataModel): PdfPTable {
        val table = PdfPTable(2)
        table.setWidthPercentage(100f)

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
        // Counts the comma-separated names after dropping trailing empty entries. "A,B," splits
        // into A, B and an empty entry; the empty entry is dropped, giving Total Vehicle: 2.
        val vehicals = invoiceDataModel.vehicleName!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        arrayList.add("Total Vehicle: ${vehicals.size}")
        items.add(arrayList)

        arrayList = arrayListOf()
        arrayList.add("Contact Number: ${invoiceDataModel.contactNo!!}")
        arrayList.add("Rented Duration: ${invoiceDataModel.initialRentDuration!!}")
        items.add(arrayList)

        arrayList = arrayListOf()
        arrayList.add("E-mail: ${invoiceDataModel.email!!}")
        // The empty string keeps the last row at two cells.
        arrayList.add("")
        items.add(arrayList)

        val mediumBoldFont = Font(Font.TIMES_ROMAN, 10f, 1)
        mediumBoldFont.setColor(java.awt.Color(ContextCompat.getColor(mContext, R.color.colorBlack)))

        val smallNormalFont = Font(Font.TIMES_ROMAN, 8f, 0)
        mediumBoldFont.setColor(java.awt.Color(ContextCompat.getColor(mContext, R.color.colorBlack)))

        val smallBoldFont = Font(Font.TIMES_ROMAN, 8f, 1)
        smallBoldFont.setColor(java.awt.Color(ContextCompat.getColor(mContext, R.color.colorBlack)))

        items.forEachIndexed { index, columns ->
            columns.forEachIndexed { index2, column ->
                val cell = PdfPCell()
                cell.setBorder(0)
                cell.setHorizontalAlignment(0)
                cell.setVerticalAlignment(1)

                // Row 0 holds the column titles in 10pt bold, with 30pt top padding to set them
                // apart from the header.
                if (index == 0) {
                    cell.setPaddingTop(30f)
                    cell.setPaddingBottom(5f)
                    cell.setPaddingLeft(5f)
                    cell.setPaddingRight(5f)
                    cell.addElement(Phrase(column, mediumBoldFont))

                } else {
                    cell.setPaddingLeft(5f)
                    cell.setPaddingTop(1f)
                    cell.setPaddingBottom(1f)
                    // The ticket cell is rebuilt as a normal "Ticket: " followed by the number in
                    // bold, so the string stored at this position is not displayed.
                    if (index == 1 && index2 == 1) {
                        val chunk1 = Paragraph("Ticket: ", smallNormalFont)
                        val chunk2 = Chunk("#${invoiceDataModel.invoiceNumber}", smallBoldFont)
                        cell.addElement(chunk1.apply { add(chunk2) })
                    } else {
                        cell.addElement(Phrase(column, smallNormalFont))
                    }
                }
                table.addCell(cell)
            }
        }

        // Every row already has two cells, so completeRow has nothing to fill.
        table.completeRow()
        return table

    }


    /**
     * Frames the usage table in a full-width, one-cell table with a 3pt border in the invoice
     * border color. The result is wrapped in a paragraph so it gets 7pt of spacing above.
     */
    private fun createUsageSection(invoiceDataModel: InvoiceDataModel):Paragraph {
        val usegeTable = PdfPTable(1).apply {
            setWidthPercentage(100f)
        }

        val cell = PdfPCell().apply {
            setBorderColor(java.awt.Color(ContextCompat.getColor(mContext, R.color.colorPdfInvoiceBorder)))
            setBorderWidth(3f)
            addElement(createUsageTable(invoiceDataModel))
        }
        usegeTable.addCell(cell)
        usegeTable.completeRow()

        val paragraph = Paragraph()
        paragraph.add(usegeTable)
        paragraph.setSpacingBefore(7f)

        return paragraph
    }

    /**
     * Builds a label and value table at 35% of the frame width, left aligned. Each value carries a
     * leading colon in its own cell, so a row reads as "Pickup" and ": <time>".
     */
    private fun createUsageTable(invoiceDataModel: InvoiceDataModel): PdfPTable {
        val table = PdfPTable(2)
        table.setWidthPercentage(35f)
        table.setHorizontalAlignment(0)

        val items = arrayListOf<ArrayList<String>>()
        var arrayList = arrayListOf<String>()
        arrayList.add(mContext.getString(R.string.usage_detail))
        // The empty second cell keeps the title row at two columns.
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

        val mediumBoldFont = Font(Font.TIMES_ROMAN, 10f, 1).apply {
            setColor(java.awt.Color(ContextCompat.getColor(mContext, R.color.colorBlack)))
        }

        val smallNormalFont = Font(Font.TIMES_ROMAN, 8f, 0).apply {
            setColor(java.awt.Color(ContextCompat.getColor(mContext, R.color.colorBlack)))
        }

        val smallBoldFont = Font(Font.TIMES_ROMAN, 8f, 1).apply {
            setColor(java.awt.Color(ContextCompat.getColor(mContext, R.color.colorBlack)))
        }

        items.forEachIndexed { index, columns ->
            columns.forEachIndexed { index2, column ->
                val cell = PdfPCell()
                cell.setBorder(0)
                cell.setHorizontalAlignment(0)
                cell.setVerticalAlignment(0)

                if (index == 0) {
                    cell.setPaddingTop(10f)
                    cell.setPaddingLeft(15f)
                    cell.setPaddingBottom(2f)
                    cell.addElement(Phrase(column, mediumBoldFont))

                } else {
                    cell.setPaddingLeft(15f)
                    cell.setPaddingTop(2f)

                    // Only the last row, Travelled Duration at index 5, gets 10pt of bottom
                    // padding, which leaves space above the frame's bottom border.
                    if (index == items.size - 1) {
                        cell.setPaddingBottom(10f)
                    } else {
                        cell.setPaddingBottom(2f)
                    }

                    // Index 3, column 1 is the Actual Rent Duration value, the only value shown in
                    // bold.
                    if (index == 3 && index2 == 1) {
                        cell.addElement(Phrase(column, smallBoldFont))
                    } else {
                        cell.addElement(Phrase(column, smallNormalFont))
                    }
                }
                table.addCell(cell)
            }
        }

        table.completeRow()
        return table
    }

    /**
     * Builds a one-row, borderless, full-width heading that holds the payment_details string in
     * 10pt bold.
     */
    private fun createPaymentTable(): PdfPTable {
        val mediumBoldFont = Font(Font.TIMES_ROMAN, 10f, 1).apply {
            setColor(java.awt.Color(ContextCompat.getColor(mContext, R.color.colorBlack)))
        }

        val table = PdfPTable(1)
        table.setWidthPercentage(100f)

        val text = mContext.getString(R.string.payment_details)

        val cell = PdfPCell()
        cell.setPaddingTop(10f)
        cell.setPaddingLeft(5f)
        cell.setPaddingBottom(10f)
        cell.setBorder(0)
        cell.setHorizontalAlignment(0)
        cell.addElement(Phrase(text, mediumBoldFont))
        table.addCell(cell)
        table.completeRow()

        return table
    }

    /**
     * Builds a header row of seven titles, one row per vehicle model, then three total rows of
     * label and amount. The table's column count comes from the header size, which is seven.
     */
    private fun createChargesTable(invoiceDataModel: InvoiceDataModel): Paragraph {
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
                // In this branch each plan entry appends four cells, so a model with exactly one
                // entry gets 2 + 4 + 1 = 7 cells, matching the header.
                if (it.teriffPlanTypeAll) {
                    it.teriffPlan.forEach { data ->
                        arrayList.add(data.allVehicleCalculatedCharges.toString())
                        arrayList.add("--")
                        arrayList.add(it.thisModelAllVehicleTotalChargeWithoutTax.toString())
                        arrayList.add(data.tax.toString())
                    }
                } else {
                    // Empty strings stay in place when no entry of that kind exists.
                    var weekdayPrice = ""
                    var weekendPrice = ""
                    var taxPrice = ""
                    // Entries with noWeekEnd set fill the weekend column and the others fill the
                    // weekday column. The last entry of each kind wins, and the tax comes from the
                    // last entry overall. For entries of 500 (weekday) and 700 (noWeekEnd) with
                    // tax 18, the row reads model, count, 500, 700, total without tax, 18, total.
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
                // The total including tax closes every model row.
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
            // isAmountRefundable picks both the label and which amount is shown.
            arrayList.add(if (plan.invoiceData!!.isAmountRefundable) "Refundable Amount" else "Payable Amount")
            arrayList.add(if (plan.invoiceData!!.isAmountRefundable) plan.invoiceData!!.refundableAmount.toString() else plan.invoiceData!!.payableAmount.toString())
            list.add(arrayList)
        }

        val smallBoldFont = Font(Font.TIMES_ROMAN, 8f, 1)
        smallBoldFont.setColor(java.awt.Color(ContextCompat.getColor(mContext, R.color.colorBlack)))

        val smallNormalFont = Font(Font.TIMES_ROMAN, 8f, 0)
        smallNormalFont.setColor(java.awt.Color(ContextCompat.getColor(mContext, R.color.colorBlack)))

        val table = PdfPTable(list[0].size)
        table.setWidthPercentage(100f)

        list.forEachIndexed { index, columns ->
            columns.forEachIndexed { index2, column ->
                val border = java.awt.Color(ContextCompat.getColor(mContext, R.color.colorPdfInvoiceBorder))
                val cell = PdfPCell()
                // The border color is read from resources again for each cell.
                cell.setBorderColor(border)
                cell.setPadding(3f)
                cell.setBorderWidth(1.2f)
                // Header cells are centered (1) and bold.
                if (index == 0) {
                    cell.setHorizontalAlignment(1)
                    cell.setVerticalAlignment(1)
                    cell.addElement(Phrase(column, smallBoldFont))
                } else {
                    // the last three rows hold the totals
                    val n = list.size - 3
                    // Body cells are right aligned (2). With two models the list has 1 + 2 + 3 = 6
                    // rows, so n is 3: rows 1 and 2 are model rows, and rows 3 to 5 are totals
                    // whose cells are each set to span six columns.
                    cell.setHorizontalAlignment(2)
                    cell.setVerticalAlignment(1)
                    if (index < n) {
                        cell.addElement(Phrase(column, smallNormalFont))
                    } else {
                        cell.setColspan(6)
                        // Among the totals, Amount (size − 3) and the refundable or payable row
                        // (size − 1) are bold, while Initial Payment stays normal.
                        if (index == list.size - 1 || index == list.size - 3) {
                            cell.addElement(Phrase(column, smallBoldFont))
                        } else {
                            cell.addElement(Phrase(column, smallNormalFont))
                        }
                    }
                }
                table.addCell(cell)
            }
        }
        table.completeRow()
        val paragraph = Paragraph()
        paragraph.add(table)
        paragraph.setSpacingBefore(7f)

        return paragraph
    }

    /**
     * Implemented by the caller of generate; receives the absolute path of the written file.
     */
    interface PdfCallback {
        fun onPdfGenerated(path: String)
    }
}
