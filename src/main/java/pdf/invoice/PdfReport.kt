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
import m.c.b.a1.l2
import m.c.b.a1.p2
import m.c.b.a1.t3
import m.c.b.h
import m.c.b.h0
import m.c.b.i0
import m.c.b.j0
import m.c.b.k_2
import m.c.b.p_2
import welratec.trakzee.extra.AppPreferences
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.util.DialogHelper
import welratec.trakzee.widget.GeofenceActivity
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Callable

class PdfReport<T : TableItem> constructor(private val mContext: Context) {
    private var pdfFile: File? = null

    companion object {
        private var fileExtension = ".pdf"
    }

    fun generate(header: String, subHeader: String, alHeader: ArrayList<ColumnHeader>, list: ArrayList<T>?) {
        if (checkNotLite(mContext)) {
            requestPermissions(header, subHeader, alHeader, list!!, true)
        }
    }

    // maps a gravity value to the cell's horizontal alignment
    private fun alignmentFor(alignment: Int): Int {
        return when (alignment) {
            Gravity.START -> 0
            Gravity.END -> 2
            Gravity.CENTER -> 1
            else -> 1
        }
    }

    private fun createHeaderParagraph(title: String): i0 {
        val headerFont = p_2(p_2.b.TIMES_ROMAN, 12f, 1)
        headerFont.a(m.c.b.e(ContextCompat.getColor(mContext, R.color.colorPdfHeader)))
        val header = i0(title, headerFont)
        header.a(1)
        return header
    }

    private fun createTitleParagraph(title: String): i0 {
        val titleFont = p_2(p_2.b.TIMES_ROMAN, 10f, 0)
        titleFont.a(m.c.b.e(ContextCompat.getColor(mContext, R.color.colorPdfSubHeader)))
        val sub = i0(title, titleFont)
        sub.a(1)
        return sub
    }

    private fun addHeaderCells(table: p2, tableHeader: ArrayList<ColumnHeader>) {
        val cellHeaderFont = p_2(p_2.b.TIMES_ROMAN, 10F)
        tableHeader.forEach { column ->
            val cell = l2()
            cell.a(m.c.b.e(ContextCompat.getColor(mContext, R.color.colorPdfHeaderBackground)))
            cell.m(5.0f)
            cell.e(1)
            cell.h(1)
            cell.a(j0(column.title, cellHeaderFont))
            table.a(cell)
        }
        table.c()
    }

    private fun addDataCells(table: p2, tableHeader: ArrayList<ColumnHeader>, tableRows: ArrayList<T>) {
        val cellFont = p_2(p_2.b.TIMES_ROMAN, 10F, 0)
        for (i in tableRows.indices) {
            for (j in 0 until tableHeader.size) {
                var paragraph = j0()
                val cellData = tableRows[i].tableRowData[j]
                if (cellData.link.isBlank()) {
                    cellFont.a(m.c.b.e(ContextCompat.getColor(mContext, R.color.colorBlack)))
                    paragraph = j0(cellData.text, paragraph.q()) // normal text
                } else {
                    cellFont.a(m.c.b.e(ContextCompat.getColor(mContext, R.color.colorPdfHeader)))
                    val link = h(cellData.text) // link text
                    link.b(cellData.link)
                    link.a(0.1f, -2.0f)
                    paragraph.a(cellFont)
                    paragraph.add(link)
                }
                val cell = l2(paragraph)
                cell.m(5.0f)
                cell.h(1)
                cell.e(alignmentFor(tableHeader[j].alignment))
                table.a(cell)
            }
        }
        table.c()
    }

    private fun columnWidths(tableHeader: ArrayList<ColumnHeader>): FloatArray {
        val columnSizes = FloatArray(tableHeader.size)
        for (i in tableHeader.indices) {
            val width = tableHeader[i].width
            columnSizes[i] = when (width) {
                80 -> 0.8f
                120 -> 1.2f
                160 -> 1.6f
                200 -> 2f
                else -> 0f
            }
        }
        return columnSizes
    }

    private fun writeDocument(
        header: String,
        subHeader: String,
        tableHeader: ArrayList<ColumnHeader>,
        tableRows: ArrayList<T>
    ): Boolean {
        // set document size
        val document = k_2(h0.a.F())
        try {
            // add PdfWriter to normal file
            val pdfWriter = t3.a(document, FileOutputStream(pdfFile))
            val headerFooter = ReportPageEvent()
            pdfWriter.a(headerFooter)

            // start adding contents to pdf
            document.a()
            document.a(createHeaderParagraph(header)) // create header text
            document.a(createTitleParagraph(subHeader)) // create sub header text
            document.a(i0(" "))
            val table = p2(tableHeader.size)
            table.a(columnWidths(tableHeader))
            table.d(100.0f)

            // add table columns headers cells
            addHeaderCells(table, tableHeader)
            // add table rows cells
            addDataCells(table, tableHeader, tableRows)
            // add final formed table
            document.a(table)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            document.close()
        }
        return false
    }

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

    inner class PdfPermissionObserver(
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
                    val observable = io.reactivex.Single.a(PdfWriteCallable())
                    observable.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(PdfSaveObserver()) // save file
                } else (mContext as GeofenceActivity).showShortToast(mContext.getString(R.string.no_records_found_to_generate_report))
            }
        }

        override fun onComplete() {}

        override fun onError(e: Throwable) {}

        private inner class PdfWriteCallable : Callable<Boolean> {
            override fun call(): Boolean {
                return createFileAndWrite(header, subHeader, tableHeader, rowList) // return true if file saved successfully
            }
        }

        inner class PdfSaveObserver : o.a.k_2<Any> {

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
                    sharePdfFile()
                }
            }
        }
    }
}
