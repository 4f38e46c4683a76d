/*
 * Builds a single-sheet .xls report from column headers and row items with jxl, saves it under an
 * Excel folder on external storage and offers it through a share chooser. generate checks the
 * selected project with checkNotLite and then requests storage permissions through RxPermissions.
 * ExcelPermissionObserver receives the combined result on the main thread and, if there are rows,
 * runs ExcelWriteCallable on an io thread. That callable calls createFileAndWrite, which assigns
 * excelFile and writes the workbook; ExcelSaveObserver gets the Boolean back on the main thread
 * and calls shareFile. The sheet writers share the rowIndex cursor, so the title rows, the header
 * row and the data rows must be written in that order, and shareFile relies on the excelFile set
 * by the write before it.
 */
package pdf.invoice

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Environment
import android.util.Log
import android.view.Gravity
import androidx.core.content.FileProvider
import com.trackindia.trackworld.R
import com.welratec.report.overview.interfaces.TableItem
import com.welratec.report.overview.model.ColumnHeader
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import jxl.Workbook
import jxl.WorkbookSettings
import jxl.format.Alignment
import jxl.format.Border
import jxl.format.BorderLineStyle
import jxl.format.Colour
import jxl.format.VerticalAlignment
import jxl.write.Label
import jxl.write.WritableCellFormat
import jxl.write.WritableFont
import jxl.write.WritableHyperlink
import jxl.write.WritableSheet
import welratec.trakzee.extra.AppPreferences
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.util.DialogHelper
import welratec.trakzee.widget.GeofenceActivity
import java.io.File
import java.net.URL
import java.util.Locale
import java.util.concurrent.Callable

/**
 * mContext must be a GeofenceActivity, because the permission, progress, toast and share steps all
 * cast it to that type and throw ClassCastException otherwise. T supplies each row's cells through
 * tableRowData, which is read by column index.
 */
class ExcelReport<T : TableItem> constructor(private val mContext: Context) {
    /**
     * Target file, assigned in createFileAndWrite on the io thread and later read by writeWorkbook
     * and shareFile; it is null until the first write attempt.
     */
    private var excelFile: File? = null
    /**
     * Row cursor shared by all sheet writers; it starts at 0 and is only ever incremented, each
     * writer placing its cells at the current value and then advancing it.
     */
    private var rowIndex = 0

    companion object {
        private var fileExtension = ".xls"
    }

    /**
     * Nothing happens when checkNotLite returns false; otherwise list must be non-null, since the
     * !! throws NullPointerException before any permission request. shareWhenSaved is passed as
     * true, so a successful save is always followed by sharing.
     */
    fun generate(header: String, subHeader: String, alHeader: ArrayList<ColumnHeader>, list: ArrayList<T>?) {
        if (checkNotLite(mContext)) {
            requestPermissions(header, subHeader, alHeader, list!!, true)
        }
    }

    /**
     * Only the exact START, END and CENTER values match; anything else, such as Gravity.LEFT or a
     * combined flag like CENTER_VERTICAL or START, falls back to LEFT.
     */
    private fun cellAlignment(alignment: Int): Alignment {
        return when (alignment) {
            Gravity.START -> Alignment.LEFT
            Gravity.END -> Alignment.RIGHT
            Gravity.CENTER -> Alignment.CENTRE
            else -> Alignment.LEFT
        }
    }

    // column width scaled from the header's width
    private fun cellWidth(width: Int): Int {
        // Each of the four listed widths maps to a proportional factor, e.g. 120 gives 1.2 and a
        // size of 4800; any other width takes the else factor, giving 800000.
        val multiplyFactor = when (width) {
            80 -> 0.8f
            120 -> 1.2f
            160 -> 1.6f
            200 -> 2f
            else -> 200f
        }
        // jxl column sizes are in 1/256 of a character width, so one factor unit of 4000 is about
        // 15.6 characters and 4800 is about 18.75.
        return (multiplyFactor * 4000).toInt()
    }

    /**
     * Writes one bold 10-point black cell with a thin border at column 0 of the current row,
     * merges it across every table column and moves to the next row; writeWorkbook passes it the
     * subHeader text.
     */
    private fun writeHeader(
        label: WritableSheet,
        title: String,
        headerSize: Int
    ) {
        val style = WritableFont(WritableFont.ARIAL, 10)
        style.setColour(Colour.BLACK)
        style.setBoldStyle(WritableFont.BOLD)
        val cellFormat = WritableCellFormat()
        cellFormat.setAlignment(Alignment.CENTRE)
        cellFormat.setFont(style)
        cellFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
        cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE)
        label.addCell(Label(0, rowIndex, title, cellFormat))
        // Merging from column 0 to headerSize - 1 centres the text over the whole table; with 5
        // columns it spans columns A through E.
        label.mergeCells(0, rowIndex, headerSize - 1, rowIndex)
        rowIndex++
    }

    /**
     * Same layout as writeHeader, but in 11-point dark blue; writeWorkbook calls it first with the
     * report header text, so the top row gets this style.
     */
    private fun writeSubHeader(
        label: WritableSheet,
        subHeader: String,
        headerSize: Int
    ) {
        val style = WritableFont(WritableFont.ARIAL, 11)
        style.setColour(Colour.DARK_BLUE)
        style.setBoldStyle(WritableFont.BOLD)
        val cellFormat = WritableCellFormat()
        cellFormat.setAlignment(Alignment.CENTRE)
        cellFormat.setFont(style)
        cellFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
        cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE)
        label.addCell(Label(0, rowIndex, subHeader, cellFormat))
        label.mergeCells(0, rowIndex, headerSize - 1, rowIndex)
        rowIndex++
    }

    /**
     * Writes one bold, grey-backed title cell per column on a single row and advances rowIndex
     * once after the loop.
     */
    private fun writeHeaderRow(
        label: WritableSheet,
        tableHeader: ArrayList<ColumnHeader>
    ) {
        for (i in tableHeader.indices) {
            val style = WritableFont(WritableFont.ARIAL, 10)
            style.setBoldStyle(WritableFont.BOLD)
            val cellFormat = WritableCellFormat()
            cellFormat.setAlignment(Alignment.CENTRE)
            cellFormat.setBackground(Colour.GREY_25_PERCENT)
            cellFormat.setFont(style)
            cellFormat.setBorder(Border.ALL, BorderLineStyle.THIN);
            // The blank cell fetched and formatted here is replaced by the Label that addCell
            // places at the same coordinates below.
            val writableCell = label.getWritableCell(i, rowIndex);
            cellFormat.setVerticalAlignment(VerticalAlignment.CENTRE)
            writableCell.setCellFormat(cellFormat);
            label.addCell(Label(i, rowIndex, tableHeader[i].title, cellFormat))
        }
        rowIndex++
    }

    /**
     * Writes one sheet row per item and reads the item's cell j for header column j, so each item
     * needs at least as many tableRowData entries as there are headers. A shorter row throws,
     * which writeWorkbook catches and reports as false. Wrapping lets long text break onto several
     * lines within its cell.
     */
    private fun writeDataRows(
        label: WritableSheet,
        tableHeader: ArrayList<ColumnHeader>,
        tableRows: ArrayList<T>
    ) {
        for (i in tableRows.indices) {
            for (j in 0 until tableHeader.size) {
                val cellFormat = WritableCellFormat()
                cellFormat.setWrap(true)
                cellFormat.setAlignment(cellAlignment(tableHeader[j].gravity))
                val cellData = tableRows[i].tableRowData[j]
                // A blank link, whether empty or whitespace only, gives a plain text cell; any
                // other value becomes a hyperlink.
                if (cellData.link.isBlank()) {
                    label.addCell(Label(j, rowIndex, cellData.value, cellFormat)) // normal cell
                } else {
                    // URL throws MalformedURLException for a link it cannot parse, which aborts
                    // the whole workbook through writeWorkbook's catch. The Label only supplies
                    // the hyperlink's description text.
                    val link = WritableHyperlink(j, rowIndex, j, rowIndex, URL(cellData.link), Label(j, rowIndex, cellData.value, cellFormat).getContents()) // link cell
                    label.addHyperlink(link)
                }
            }
            // rowIndex advances once per item, after all of its columns are written.
            rowIndex++
        }
    }

    /**
     * Returns true when the sheet is fully built and written to excelFile, or false if any step
     * throws. The steps run in this order because every writer uses rowIndex: top title, optional
     * second title, header row, data rows, then column widths, and finally write() and close().
     */
    private fun writeWorkbook(
        header: String,
        subHeader: String,
        tableHeader: ArrayList<ColumnHeader>,
        tableRows: ArrayList<T>
    ): Boolean {
        try {
            val workbookSettings = WorkbookSettings()
            workbookSettings.setLocale(Locale("en", "EN"))
            val workbook = Workbook.createWorkbook(excelFile!!, workbookSettings)
            // The sheet name is the header with spaces turned into underscores, so "Trip Summary"
            // becomes "Trip_Summary". rowIndex, which is 0 on a fresh instance, is passed as the
            // sheet's position.
            val spreadsheet = workbook.createSheet("${header.replace(" ", "_")}", rowIndex)
            val sheetSettings = spreadsheet.getSettings()
            sheetSettings.setDefaultRowHeight(400)
            Log.d("Height", "255")
            writeSubHeader(spreadsheet, header, tableHeader.size)
            // An empty subHeader adds no second title row, which moves the column header row up by
            // one.
            if (subHeader.isNotEmpty()) {
                writeHeader(spreadsheet, subHeader, tableHeader.size)
            }
            writeHeaderRow(spreadsheet, tableHeader)
            writeDataRows(spreadsheet, tableHeader, tableRows)

            // Widths are set after all cells exist, one column view per header.
            for (i in 0 until tableHeader.size) {
                val cellView = spreadsheet.getColumnView(i)
                cellView.setSize(cellWidth(tableHeader[i].width.toInt())) // manage width according to the column's header width
                spreadsheet.setColumnView(i, cellView)
            }
            workbook.write()
            workbook.close()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Hides the progress indicator and offers excelFile through a chooser. excelFile must already
     * be set, or the !! throws. FileProvider builds the content URI with the authority packageName
     * + ".provider" and throws IllegalArgumentException when that provider does not cover the
     * file's path. The read-URI flag lets the receiving app open the file.
     */
    private fun shareFile() {
        (mContext as GeofenceActivity).setProgressVisible(false)
        val shareIntent = Intent(Intent.ACTION_SEND)
        val photoURI = FileProvider.getUriForFile(
            mContext, mContext.packageName + ".provider",
            excelFile!!
        )
        shareIntent.type = "application/vnd.ms-excel"
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI)
        mContext.startActivity(
            Intent.createChooser(
                shareIntent,
                mContext.getString(R.string.excel)
            )
        )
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
     * Requests external storage read and write together. requestEachCombined emits one Permission
     * whose granted is true only when both are granted. Results are observed on the main thread,
     * where the observer updates views.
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
                    ExcelPermissionObserver(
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
     * Runs on the io thread through ExcelWriteCallable. It builds the path external storage /
     * app_name / excel / name.xls, creates the folders if needed, assigns excelFile and writes the
     * workbook; if the folders cannot be created, it returns false without writing.
     */
    private fun createFileAndWrite(
        header: String,
        subHeader: String,
        tableHeader: ArrayList<ColumnHeader>,
        rowList: ArrayList<T>
    ): Boolean {
        // The header and the formatted current time are joined by a space, then every space
        // becomes an underscore, so the header "Trip Summary" yields "Trip_Summary_" followed by
        // the time text with its own spaces replaced.
        val fileName =
            "${header} ${DateHelper.formatCalendar(AppUtils.getCurrentCalendar())}".replace(
                " ",
                "_"
            )
        val documentDirectory =
            File(Environment.getExternalStorageDirectory().toString() + File.separator + mContext.getString(
                R.string.app_name
            ) + File.separator + mContext.getString(R.string.excel))
        var directoryExists = documentDirectory.exists()
        if (!directoryExists) {
            // mkdirs returns false when the folders cannot be created, and the method then returns
            // false.
            directoryExists = documentDirectory.mkdirs()
        }
        if (directoryExists) {
            val documentPath = "${documentDirectory.absolutePath}/$fileName$fileExtension"
            excelFile = File(documentPath)
            return writeWorkbook(header, subHeader, tableHeader, rowList)
        }
        return false
    }

    /**
     * Carries the report inputs from requestPermissions to the background write. As an inner
     * class, it lets the nested callable and observer reach createFileAndWrite and shareFile.
     */
    inner class ExcelPermissionObserver(
        private val rowList: ArrayList<T>,
        private val header: String,
        private val subHeader: String,
        private val tableHeader: ArrayList<ColumnHeader>,
        private val shareWhenSaved: Boolean
    ) : io.reactivex.Observer<Permission> {

        override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}

        override fun onNext(permission: Permission) {
            // A denied permission ends the flow silently; an empty row list shows a no-records
            // toast instead of writing.
            if (permission.granted) {
                if (rowList.size > 0) {
                    (mContext as GeofenceActivity).setProgressVisible(true)
                    // fromCallable runs the write on an io thread, and the Boolean result returns
                    // on the main thread to ExcelSaveObserver.
                    val observable = io.reactivex.Single.fromCallable(ExcelWriteCallable())
                    observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(ExcelSaveObserver()) // save file
                } else (mContext as GeofenceActivity).showShortToast(mContext.getString(R.string.no_records_found_to_generate_report))
            }
        }

        override fun onComplete() {}

        override fun onError(e: Throwable) {
            (mContext as GeofenceActivity).setProgressVisible(true)
        }

        /**
         * Adapts createFileAndWrite for Single.fromCallable; an exception that escapes it reaches
         * ExcelSaveObserver.onError.
         */
        private inner class ExcelWriteCallable : Callable<Boolean> {
            override fun call(): Boolean {
                return createFileAndWrite(header, subHeader, tableHeader, rowList) // return true if file saved successfully
            }
        }

        /**
         * The result is typed Any and cast back to Boolean in onSuccess.
         */
        inner class ExcelSaveObserver : io.reactivex.SingleObserver<Any> {

            override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}

            override fun onSuccess(t: Any) {
                onSaveComplete(t as Boolean)
            }

            /**
             * A write that throws instead of returning false ends here and only hides the progress
             * indicator.
             */
            override fun onError(e: Throwable) {
                (mContext as GeofenceActivity).setProgressVisible(false)
            }

            // called when the write task has finished
            fun onSaveComplete(isSuccess: Boolean) {
                // A failed write hides the progress indicator and stops; on success, the file is
                // shared when shareWhenSaved is set, and shareFile hides the progress indicator
                // itself.
                if (!isSuccess) {
                    (mContext as GeofenceActivity).setProgressVisible(false)
                    return
                }
                if (shareWhenSaved) {
                    shareFile()
                }
            }
        }
    }
}
