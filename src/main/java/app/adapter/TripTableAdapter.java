/*
 * Table adapter for trip rows. It keeps the table layout's context and, at construction, registers
 * a listener that gives the text of every left column cell the highlight colour as the cell is
 * bound. The listener is a four-argument Kotlin function that receives the row position, text
 * view, image view and cell view, and it uses only the text view.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.FixTableLayout;
import com.welratec.report.overview.adapter.TableAdapter;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;

import welratec.trakzee.models.TripListItem;

public final class TripTableAdapter extends TableAdapter<TripListItem.TripData> {
    private final Context context;

    public TripTableAdapter(FixTableLayout fixTableLayout, ArrayList<ColumnHeader> titles, ArrayList<ColumnHeader> bottomText, String cornerText) {
        super(fixTableLayout, titles, bottomText, cornerText);
        Context context = fixTableLayout.getContext();
        this.context = context;
        this.setOnLeftCellBoundListener(new TripTextColorizer(this));
    }

    /**
     * Static access to the private context for the nested colorizer.
     */
    public static final Context contextOf(TripTableAdapter adapter) {
        return adapter.context;
    }

    // Highlights the text of each left column cell.
    private static final class TripTextColorizer extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function4 {
        final TripTableAdapter adapter;

        TripTextColorizer(TripTableAdapter tripTableAdapter) {
            super(4);
            this.adapter = tripTableAdapter;
        }

        @Override
        public Object invoke(Object rowPosition, Object textView, Object imageView, Object view) {
            // The row position arrives boxed and is unboxed from Number before use.
            applyColor(((Number) rowPosition).intValue(), (TextView) textView, (ImageView) imageView, (View) view);
            return kotlin.Unit.INSTANCE;
        }

        public final void applyColor(int rowPosition, TextView textView, ImageView imageView, View view) {
            // The colour is resolved through ContextCompat each time; neither the row position nor
            // the other views affect it.
            textView.setTextColor(ContextCompat.getColor(TripTableAdapter.contextOf(this.adapter), R.color.color_highlight));
        }
    }
}
