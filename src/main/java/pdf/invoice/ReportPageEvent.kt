// Missing project class, written from its caller (PdfReport.writeDocument: PdfWriter.setPageEvent(ReportPageEvent())): page footer of a report PDF.
package pdf.invoice

import com.lowagie.text.Document
import com.lowagie.text.Element
import com.lowagie.text.Font
import com.lowagie.text.Phrase
import com.lowagie.text.pdf.ColumnText
import com.lowagie.text.pdf.PdfPageEventHelper
import com.lowagie.text.pdf.PdfWriter

/**
 * Footer only, with no header. It is called once for each finished page.
 */
class ReportPageEvent : PdfPageEventHelper() {

    // writes "Page N" centred under the page's content
    override fun onEndPage(writer: PdfWriter, document: Document) {
        // The writer's current page number, so each page shows its own number.
        val footer = Phrase("Page ${writer.pageNumber}", Font(Font.TIMES_ROMAN, 8f, Font.NORMAL))
        // x is the midpoint of the left and right margins. y is 15 points below the bottom margin.
        ColumnText.showTextAligned(
            writer.directContent, Element.ALIGN_CENTER, footer,
            (document.left() + document.right()) / 2, document.bottom() - 15f, 0f
        )
    }
}
