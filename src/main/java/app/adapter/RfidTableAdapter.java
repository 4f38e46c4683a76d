/*
 * Table adapter for RFID rows. It keeps the table layout's context and, at construction, registers
 * a listener that recolours the text of every left column cell as it is bound. The listener is a
 * four-argument Kotlin function that receives the row position, text view, image view and cell
 * view, and it uses only the text view.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.FixTableLayout;
import com.welratec.report.overview.adapter.TableAdapter;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;

import welratec.trakzee.models.RFIDDataItem;

public final class RfidTableAdapter extends TableAdapter<RFIDDataItem> {
    private final Context context;

    public RfidTableAdapter(FixTableLayout fixTableLayout, ArrayList<ColumnHeader> titles, ArrayList<ColumnHeader> bottomText, String cornerText) {
        super(fixTableLayout, titles, bottomText, cornerText);
        Context layoutContext = fixTableLayout.getContext();
        this.context = layoutContext;
        this.setOnLeftCellBoundListener(new RfidTextColorizer(this));
    }

    /**
     * Static access to the private context for the nested colorizer.
     */
    public static final Context contextOf(RfidTableAdapter adapter) {
        return adapter.context;
    }

    // Colours the text of each left column cell.
    private static final class RfidTextColorizer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4 {
        final RfidTableAdapter adapter;

        RfidTextColorizer(RfidTableAdapter rfidTableAdapter) {
            super(4);
            this.adapter = rfidTableAdapter;
        }

        @Override
        public Object invoke(Object rowPosition, Object textView, Object imageView, Object view) {
            // The row position arrives boxed and is unboxed from Number before use.
            applyColor(((Number) rowPosition).intValue(), (TextView) textView, (ImageView) imageView, (View) view);
            return kotlin.Unit.INSTANCE;
        }

        public final void applyColor(int rowPosition, TextView textView, ImageView imageView, View view) {
            // Every row gets the same colour; neither the row position nor the other views affect
            // it.
            textView.setTextColor(RfidTableAdapter.contextOf(this.adapter).getResources()
                    .getColor(R.color.object_status_color1));
        }
    }
}
