// Missing project class, written from its caller (InvoicePdfGenerator.writePdf: InvoicePageEvent(ticketDate, vehicleOnRent)): invoice page header and footer.
package pdf.invoice

import com.lowagie.text.Document
import com.lowagie.text.Element
import com.lowagie.text.Font
import com.lowagie.text.Phrase
import com.lowagie.text.pdf.ColumnText
import com.lowagie.text.pdf.PdfPageEventHelper
import com.lowagie.text.pdf.PdfWriter

/**
 * Page event attached to the invoice writer. onEndPage runs after every finished page, so the
 * header and footer repeat on each page.
 */
class InvoicePageEvent(private val ticketDate: String, private val vehicleOnRent: String) : PdfPageEventHelper() {

    // header: the rent title on the left and the ticket date on the right; footer: the page number
    override fun onEndPage(writer: PdfWriter, document: Document) {
        val font = Font(Font.TIMES_ROMAN, 8f, Font.NORMAL)
        val canvas = writer.directContent
        // 15 points above the top margin line, so the header sits in the margin instead of over
        // body text.
        val headerY = document.top() + 15f
        ColumnText.showTextAligned(canvas, Element.ALIGN_LEFT, Phrase(vehicleOnRent, font), document.left(), headerY, 0f)
        ColumnText.showTextAligned(canvas, Element.ALIGN_RIGHT, Phrase(ticketDate, font), document.right(), headerY, 0f)
        // Centred between the margins, 15 points under the bottom margin line.
        ColumnText.showTextAligned(
            canvas, Element.ALIGN_CENTER, Phrase("Page ${writer.pageNumber}", font),
            (document.left() + document.right()) / 2, document.bottom() - 15f, 0f
        )
    }
}
