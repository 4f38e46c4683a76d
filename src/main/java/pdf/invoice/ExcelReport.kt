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
import q.n_2
import q.q.a
import q.s.d
import q.s.i
import q.s.j
import q.s.k_2
import q.s.l_2
import welratec.trakzee.extra.AppPreferences
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.util.DialogHelper
import welratec.trakzee.widget.GeofenceActivity
import java.io.File
import java.net.URL
import java.util.Locale
import java.util.concurrent.Callable

class ExcelReport<T : TableItem> constructor(private val mContext: Context) {
    private var excelFile: File? = null
    private var rowIndex = 0

    companion object {
        private var fileExtension = ".xls"
    }

    fun generate(header: String, subHeader: String, alHeader: ArrayList<ColumnHeader>, list: ArrayList<T>?) {
        if (checkNotLite(mContext)) {
            requestPermissions(header, subHeader, alHeader, list!!, true)
        }
    }

    private fun cellAlignment(alignment: Int): a {
        return when (alignment) {
            Gravity.START -> a.d
            Gravity.END -> a.f
            Gravity.CENTER -> a.e
            else -> a.d
        }
    }

    // column width scaled from the header's width
    private fun cellWidth(width: Int): Int {
        val multiplyFactor = when (width) {
            80 -> 0.8f
            120 -> 1.2f
            160 -> 1.6f
            200 -> 2f
            else -> 200f
        }
        return (multiplyFactor * 4000).toInt()
    }

    private fun writeHeader(
        label: l_2,
        title: String,
        headerSize: Int
    ) {
        val style = j(j.o, 10)
        style.a(q.q.e.h)
        style.a(j.q_3)
        val cellFormat = i()
        cellFormat.b(a.e)
        cellFormat.a(style)
        cellFormat.a(q.q.b.b, q.q.c.e);
        cellFormat.b(q.q.p_2.c)
        label.a(d(0, rowIndex, title, cellFormat))
        label.a(0, rowIndex, headerSize - 1, rowIndex)
        rowIndex++
    }

    private fun writeSubHeader(
        label: l_2,
        subHeader: String,
        headerSize: Int
    ) {
        val style = j(j.o, 11)
        style.a(q.q.e.l)
        style.a(j.q_3)
        val cellFormat = i()
        cellFormat.b(a.e)
        cellFormat.a(style)
        cellFormat.a(q.q.b.b, q.q.c.e);
        cellFormat.b(q.q.p_2.c)
        label.a(d(0, rowIndex, subHeader, cellFormat))
        label.a(0, rowIndex, headerSize - 1, rowIndex)
        rowIndex++
    }

    private fun writeHeaderRow(
        label: l_2,
        tableHeader: ArrayList<ColumnHeader>
    ) {
        for (i in tableHeader.indices) {
            val style = j(j.o, 10)
            style.a(j.q_3)
            val cellFormat = q.s.i()
            cellFormat.b(a.e)
            cellFormat.a(q.q.e.j)
            cellFormat.a(style)
            cellFormat.a(q.q.b.b, q.q.c.e);
            val writableCell = label.b(i, rowIndex);
            cellFormat.b(q.q.p_2.c)
            writableCell.a(cellFormat);
            label.a(d(i, rowIndex, tableHeader[i].title, cellFormat))
        }
        rowIndex++
    }

    private fun writeDataRows(
        label: l_2,
        tableHeader: ArrayList<ColumnHeader>,
        tableRows: ArrayList<T>
    ) {
        for (i in tableRows.indices) {
            for (j in 0 until tableHeader.size) {
                val cellFormat = q.s.i()
                cellFormat.c(true)
                cellFormat.b(cellAlignment(tableHeader[j].alignment))
                val cellData = tableRows[i].tableRowData[j]
                if (cellData.link.isBlank()) {
                    label.a(d(j, rowIndex, cellData.text, cellFormat)) // normal cell
                } else {
                    val link = k_2(j, rowIndex, j, rowIndex, URL(cellData.link), d(j, rowIndex, cellData.text, cellFormat).z()) // link cell
                    label.a(link)
                }
            }
            rowIndex++
        }
    }

    private fun writeWorkbook(
        header: String,
        subHeader: String,
        tableHeader: ArrayList<ColumnHeader>,
        tableRows: ArrayList<T>
    ): Boolean {
        try {
            val workbookSettings = n_2()
            workbookSettings.a(Locale("en", "EN"))
            val workbook = q.m_2.a(excelFile!!, workbookSettings)
            val spreadsheet = workbook.a("${header.replace(" ", "_")}", rowIndex)
            val sheetSettings = spreadsheet.a()
            sheetSettings.a(400)
            Log.d("Height", "255")
            writeSubHeader(spreadsheet, header, tableHeader.size)
            if (subHeader.isNotEmpty()) {
                writeHeader(spreadsheet, subHeader, tableHeader.size)
            }
            writeHeaderRow(spreadsheet, tableHeader)
            writeDataRows(spreadsheet, tableHeader, tableRows)

            for (i in 0 until tableHeader.size) {
                val cellView = spreadsheet.a(i)
                cellView.b(cellWidth(tableHeader[i].width)) // manage width according to the column's header width
                spreadsheet.a(i, cellView)
            }
            workbook.c()
            workbook.b()
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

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

    private fun checkNotLite(context: Context): Boolean {
        val appPreferences = AppPreferences.getInstance(context)
        if (appPreferences.getSelectedProjectId() == 48) {
            val msg = context.getString(R.string.this_feature_is_not_available_in_lite_version)
            val btnNegative = context.getString(R.string.ok)
            DialogHelper.showSingleButtonDialog(context, "", msg, btnNegative, true, null)
            return false
        }
        return true
    }

    private fun requestPermissions(
        header: String,
        subHeader: String,
        tableHeader: ArrayList<ColumnHeader>,
        rowList: ArrayList<T>,
        shareWhenSaved: Boolean
    ) {
        (mContext as GeofenceActivity).let {
            val rxPermissions = m.f.a.b(it)
            rxPermissions
                .d(*arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .a(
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

    private fun createFileAndWrite(
        header: String,
        subHeader: String,
        tableHeader: ArrayList<ColumnHeader>,
        rowList: ArrayList<T>
    ): Boolean {
        val fileName =
            "${header} ${DateHelper.formatDisplayDateTime(AppUtils.getCurrentCalendar())}".replace(
                " ",
                "_"
            )
        val documentDirectory =
            File(Environment.getExternalStorageDirectory().toString() + File.separator + mContext.getString(
                R.string.app_name
            ) + File.separator + mContext.getString(R.string.excel))
        var directoryExists = documentDirectory.exists()
        if (!directoryExists) {
            directoryExists = documentDirectory.mkdirs()
        }
        if (directoryExists) {
            val documentPath = "${documentDirectory.absolutePath}/$fileName$fileExtension"
            excelFile = File(documentPath)
            return writeWorkbook(header, subHeader, tableHeader, rowList)
        }
        return false
    }

    inner class ExcelPermissionObserver(
        private val rowList: ArrayList<T>,
        private val header: String,
        private val subHeader: String,
        private val tableHeader: ArrayList<ColumnHeader>,
        private val shareWhenSaved: Boolean
    ) : io.reactivex.Observer<m.f.a.a> {

        override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}

        override fun onNext(permission: m.f.a.a) {
            if (permission.b) {
                if (rowList.size > 0) {
                    (mContext as GeofenceActivity).setProgressVisible(true)
                    val observable = io.reactivex.Single.a(ExcelWriteCallable())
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

        private inner class ExcelWriteCallable : Callable<Boolean> {
            override fun call(): Boolean {
                return createFileAndWrite(header, subHeader, tableHeader, rowList) // return true if file saved successfully
            }
        }

        inner class ExcelSaveObserver : o.a.k_2<Any> {

            override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}

            override fun onNext(t: Any) {
                onSaveComplete(t as Boolean)
            }

            override fun onError(e: Throwable) {
                (mContext as GeofenceActivity).setProgressVisible(false)
            }

            // called when the write task has finished
            fun onSaveComplete(isSuccess: Boolean) {
                if (shareWhenSaved) {
                    shareFile()
                }
            }
        }
    }
}
