/*
 * Renders header, subHeader and a column table of row items into a landscape A4 PDF, saves it
 * under a PDF folder on external storage and offers it through a share chooser. generate checks
 * the selected project with checkNotLite and then requests storage permissions through
 * RxPermissions. PdfPermissionObserver receives the combined result on the main thread and, if
 * there are rows, runs PdfWriteCallable on an io thread. That callable calls createFileAndWrite,
 * which assigns pdfFile and calls writeDocument; PdfSaveObserver receives the Boolean on the main
 * thread and calls sharePdfFile. sharePdfFile reads the pdfFile assigned by the write before it,
 * so the write must come first.
 */
package pdf.invoice

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.trackindia.trackworld.R
import com.welratec.report.overview.interfaces.TableItem
import com.welratec.report.overview.model.ColumnHeader
import com.lowagie.text.Chunk
import com.lowagie.text.Document
import com.lowagie.text.Font
import com.lowagie.text.PageSize
import com.lowagie.text.Paragraph
import com.lowagie.text.Phrase
import com.lowagie.text.pdf.PdfPCell
import com.lowagie.text.pdf.PdfPTable
import com.lowagie.text.pdf.PdfWriter
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import welratec.trakzee.extra.AppPreferences
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.util.DialogHelper
import welratec.trakzee.widget.GeofenceActivity
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Callable

/**
 * mContext must be a GeofenceActivity, because the permission, progress, toast and share steps all
 * cast it to that type. T supplies each row's cells through tableRowData, which is read by column
 * index.
 */
class PdfReport<T : TableItem> constructor(private val mContext: Context) {
    /**
     * Assigned in createFileAndWrite on the io thread and read by writeDocument and sharePdfFile;
     * it is null until the first write attempt.
     */
    private var pdfFile: File? = null

    companion object {
        private var fileExtension = ".pdf"
    }

    /**
     * Nothing happens when checkNotLite returns false; otherwise a null list throws at the !!
     * before any permission request. Sharing after a successful save is always requested.
     */
    fun generate(header: String, subHeader: String, alHeader: ArrayList<ColumnHeader>, list: ArrayList<T>?) {
        if (checkNotLite(mContext)) {
            requestPermissions(header, subHeader, alHeader, list!!, true)
        }
    }

    // maps a gravity value to the cell's horizontal alignment
    private fun alignmentFor(alignment: Int): Int {
        // Returns the PDF horizontal alignment codes 0 for left, 1 for centre and 2 for right.
        // Only the exact START, END and CENTER values match, so any other gravity centres the
        // cell.
        return when (alignment) {
            Gravity.START -> 0
            Gravity.END -> 2
            Gravity.CENTER -> 1
            else -> 1
        }
    }

    private fun createHeaderParagraph(title: String): Paragraph {
        // Style 1 is bold, giving a bold 12-point Times Roman title in colorPdfHeader, centred by
        // alignment 1.
        val headerFont = Font(Font.TIMES_ROMAN, 12f, 1)
        headerFont.setColor(java.awt.Color(ContextCompat.getColor(mContext, R.color.colorPdfHeader)))
        val header = Paragraph(title, headerFont)
        header.setAlignment(1)
        return header
    }

    private fun createTitleParagraph(title: String): Paragraph {
        // Style 0 is regular 10-point text; an empty subHeader still adds an empty paragraph.
        val titleFont = Font(Font.TIMES_ROMAN, 10f, 0)
        titleFont.setColor(java.awt.Color(ContextCompat.getColor(mContext, R.color.colorPdfSubHeader)))
        val sub = Paragraph(title, titleFont)
        sub.setAlignment(1)
        return sub
    }

    /**
     * Adds one padded, shaded cell per column holding the column title, all in one shared 10-point
     * font.
     */
    private fun addHeaderCells(table: PdfPTable, tableHeader: ArrayList<ColumnHeader>) {
        val cellHeaderFont = Font(Font.TIMES_ROMAN, 10F)
        tableHeader.forEach { column ->
            val cell = PdfPCell()
            cell.setBackgroundColor(java.awt.Color(ContextCompat.getColor(mContext, R.color.colorPdfHeaderBackground)))
            cell.setPadding(5.0f)
            cell.setHorizontalAlignment(1)
            cell.setVerticalAlignment(1)
            cell.addElement(Phrase(column.title, cellHeaderFont))
            table.addCell(cell)
        }
        // completeRow pads the current row with default cells only when it is short; one cell per
        // column leaves it unchanged.
        table.completeRow()
    }

    /**
     * Adds one cell per column for each item, reading tableRowData[j] by header index, so each
     * item needs at least tableHeader.size entries; otherwise the exception makes writeDocument
     * return false. cellFont is a single object reused across all cells, so each cell overwrites
     * its colour.
     */
    private fun addDataCells(table: PdfPTable, tableHeader: ArrayList<ColumnHeader>, tableRows: ArrayList<T>) {
        val cellFont = Font(Font.TIMES_ROMAN, 10F, 0)
        for (i in tableRows.indices) {
            for (j in 0 until tableHeader.size) {
                var paragraph = Phrase()
                val cellData = tableRows[i].tableRowData[j]
                if (cellData.link.isBlank()) {
                    cellFont.setColor(java.awt.Color(ContextCompat.getColor(mContext, R.color.colorBlack)))
                    // Plain text is built with the font of the empty Phrase just created, not with
                    // cellFont.
                    paragraph = Phrase(cellData.value, paragraph.getFont()) // normal text
                } else {
                    cellFont.setColor(java.awt.Color(ContextCompat.getColor(mContext, R.color.colorPdfHeader)))
                    val link = Chunk(cellData.value) // link text
                    link.setAnchor(cellData.link)
                    link.setUnderline(0.1f, -2.0f)
                    paragraph.setFont(cellFont)
                    paragraph.add(link)
                }
                val cell = PdfPCell(paragraph)
                cell.setPadding(5.0f)
                cell.setVerticalAlignment(1)
                // Horizontal placement follows the column's gravity through alignmentFor.
                cell.setHorizontalAlignment(alignmentFor(tableHeader[j].gravity))
                table.addCell(cell)
            }
        }
        // Every item adds exactly tableHeader.size cells, so the last row is normally already
        // complete and this pads only a short row.
        table.completeRow()
    }

    /**
     * Relative weights for PdfPTable.setWidths, where only the proportions matter. Headers of 80,
     * 120 and 200 give 0.8, 1.2 and 2.0, that is 20%, 30% and 50% of the table width; any other
     * width gets 1.
     */
    private fun columnWidths(tableHeader: ArrayList<ColumnHeader>): FloatArray {
        val columnSizes = FloatArray(tableHeader.size)
        for (i in tableHeader.indices) {
            val width = tableHeader[i].width.toInt()
            columnSizes[i] = when (width) {
                80 -> 0.8f
                120 -> 1.2f
                160 -> 1.6f
                200 -> 2f
                else -> 1f
            }
        }
        return columnSizes
    }

    /**
     * Writes the landscape A4 PDF to pdfFile and returns true once the table is added without an
     * exception. finally closes the document on both paths, which completes the file; an exception
     * prints its trace and yields false.
     */
    private fun writeDocument(
        header: String,
        subHeader: String,
        tableHeader: ArrayList<ColumnHeader>,
        tableRows: ArrayList<T>
    ): Boolean {
        // set document size
        val document = Document(PageSize.A4.rotate())
        try {
            // add PdfWriter to normal file
            val pdfWriter = PdfWriter.getInstance(document, FileOutputStream(pdfFile))
            // The page event handler is registered before open so that it sees every page.
            val headerFooter = ReportPageEvent()
            pdfWriter.setPageEvent(headerFooter)

            // start adding contents to pdf
            document.open()
            document.add(createHeaderParagraph(header)) // create header text
            document.add(createTitleParagraph(subHeader)) // create sub header text
            // A one-space paragraph leaves a blank line between the titles and the table.
            document.add(Paragraph(" "))
            // One table column per header; the 100% width percentage stretches the table across
            // the usable page width.
            val table = PdfPTable(tableHeader.size)
            table.setWidths(columnWidths(tableHeader))
            table.setWidthPercentage(100.0f)

            // add table columns headers cells
            addHeaderCells(table, tableHeader)
            // add table rows cells
            addDataCells(table, tableHeader, tableRows)
            // add final formed table
            document.add(table)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            document.close()
        }
        return false
    }

    /**
     * Hides the progress indicator and shares pdfFile, which must already be set or the !! throws.
     * The content URI uses the authority packageName + ".provider", and getUriForFile throws
     * IllegalArgumentException when no such provider covers the path. The read flag lets the
     * chosen app open the file.
     */
    private fun sharePdfFile() {
        (mContext as GeofenceActivity).setProgressVisible(false)
        val shareIntent = Intent(Intent.ACTION_SEND)
        val photoURI = FileProvider.getUriForFile(
            mContext, mContext.packageName + ".provider",
            pdfFile!!
        )
        shareIntent.type = "application/pdf"
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI)
        mContext.startActivity(Intent.createChooser(shareIntent, mContext.getString(R.string.pdf)))
    }

    /**
     * Returns false and shows a single-button dialog when the selected project id is 48; any other
     * id returns true with no UI.
     */
    private fun checkNotLite(context: Context): Boolean {
        val appPreferences = AppPreferences.getOrCreate(context)
        if (appPreferences.getSelectedProjectId() == 48) {
            val msg = context.getString(R.string.this_feature_is_not_available_in_lite_version)
            val btnNegative = context.getString(R.string.ok)
            DialogHelper.showSingleButtonDialog(context, "", msg, btnNegative, true, null)
            return false
        }
        return true
    }

    /**
     * One combined request for storage read and write; granted is true only when both are granted,
     * and the result is handled on the main thread.
     */
    private fun requestPermissions(
        header: String,
        subHeader: String,
        tableHeader: ArrayList<ColumnHeader>,
        rowList: ArrayList<T>,
        shareWhenSaved: Boolean
    ) {
        (mContext as GeofenceActivity).let {
            val rxPermissions = RxPermissions(it)
            rxPermissions
                .requestEachCombined(*arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(
                    PdfPermissionObserver(
                        rowList,
                        header,
                        subHeader,
                        tableHeader,
                        shareWhenSaved
                    )
                )
        }
    }

    /**
     * Runs on the io thread. It builds the path external storage / app_name / pdf / name.pdf,
     * creating the folders if needed, then assigns pdfFile and writes the document; it returns
     * false when the folders cannot be created.
     */
    private fun createFileAndWrite(
        header: String,
        subHeader: String,
        tableHeader: ArrayList<ColumnHeader>,
        rowList: ArrayList<T>
    ): Boolean {
        // Spaces in both the header and the formatted time become underscores, so "Trip Summary"
        // starts the name as "Trip_Summary_".
        val fileName =
            "${header} ${DateHelper.formatCalendar(AppUtils.getCurrentCalendar())}".replace(
                " ",
                "_"
            )
        val documentDirectory =
            File(Environment.getExternalStorageDirectory().toString() + File.separator + mContext.getString(
                R.string.app_name
            ) + File.separator + mContext.getString(R.string.pdf))
        var directoryExists = documentDirectory.exists()
        if (!directoryExists) {
            directoryExists = documentDirectory.mkdirs()
        }
        if (directoryExists) {
            val documentPath = "${documentDirectory.absolutePath}/$fileName$fileExtension"
            pdfFile = File(documentPath)
            return writeDocument(header, subHeader, tableHeader, rowList)
        }
        return false
    }

    /**
     * Holds the report inputs until the permission result arrives; as an inner class, it lets the
     * nested callable and observer reach createFileAndWrite and sharePdfFile.
     */
    inner class PdfPermissionObserver(
        private val rowList: ArrayList<T>,
        private val header: String,
        private val subHeader: String,
        private val tableHeader: ArrayList<ColumnHeader>,
        private val shareWhenSaved: Boolean
    ) : io.reactivex.Observer<Permission> {

        override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}

        override fun onNext(permission: Permission) {
            // A denied permission does nothing further; an empty row list shows a no-records toast
            // instead of writing.
            if (permission.granted) {
                if (rowList.size > 0) {
                    (mContext as GeofenceActivity).setProgressVisible(true)
                    // The write runs on an io thread, and its Boolean result is delivered on the
                    // main thread to PdfSaveObserver.
                    val observable = io.reactivex.Single.fromCallable(PdfWriteCallable())
                    observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(PdfSaveObserver()) // save file
                } else (mContext as GeofenceActivity).showShortToast(mContext.getString(R.string.no_records_found_to_generate_report))
            }
        }

        override fun onComplete() {}

        /**
         * Errors from the permission stream are ignored.
         */
        override fun onError(e: Throwable) {}

        /**
         * Adapts createFileAndWrite for Single.fromCallable; any exception that escapes it goes to
         * PdfSaveObserver.onError.
         */
        private inner class PdfWriteCallable : Callable<Boolean> {
            override fun call(): Boolean {
                return createFileAndWrite(header, subHeader, tableHeader, rowList) // return true if file saved successfully
            }
        }

        /**
         * The result arrives typed as Any and is cast back to Boolean in onSuccess.
         */
        inner class PdfSaveObserver : io.reactivex.SingleObserver<Any> {

            override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}

            override fun onSuccess(t: Any) {
                onSaveComplete(t as Boolean)
            }

            override fun onError(e: Throwable) {
                (mContext as GeofenceActivity).setProgressVisible(false)
            }

            // called when the write task has finished
            fun onSaveComplete(isSuccess: Boolean) {
                // The progress indicator is hidden either here or inside sharePdfFile, so every
                // finished write, whether it succeeded or failed, leaves it hidden.
                if (shareWhenSaved && isSuccess) {
                    sharePdfFile()
                } else {
                    (mContext as GeofenceActivity).setProgressVisible(false)
                }
            }
        }
    }
}
