/*
 * Sets up a fixed-header table of temperature summary items. After passing titles, bottom text and
 * corner text to the base table adapter, the constructor builds an icon helper from the table's
 * context and installs a row callback. For each bound row, the callback looks up the item at that
 * position. It puts an AC status icon in the third column and an ignition status icon in the
 * fourth. Each icon is chosen by the helper from a port name and the item's matching status, then
 * applied through the base adapter's setEmptyImage.
 */
package app.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.welratec.report.overview.FixTableLayout;
import com.welratec.report.overview.adapter.TableAdapter;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import welratec.trakzee.extra.ImageHelper;
import welratec.trakzee.models.MasterTemperatureDetailSummaryItem;

public final class TemperatureSummaryTableAdapter extends TableAdapter<MasterTemperatureDetailSummaryItem> {

    /**
     * Built once from the table layout's context and reused for every row.
     */
    private final ImageHelper iconFactory;

    public TemperatureSummaryTableAdapter(FixTableLayout fixTableLayout,
                                          ArrayList<ColumnHeader> titles,
                                          ArrayList<ColumnHeader> bottomText,
                                          String cornerText) {
        // A Java constructor must call super first, so the null checks below run after the base
        // constructor has received the arguments.
        super(fixTableLayout, titles, bottomText, cornerText);
        Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
        Intrinsics.checkNotNullParameter(titles, "titles");
        Intrinsics.checkNotNullParameter(bottomText, "bottomText");
        Intrinsics.checkNotNullParameter(cornerText, "cornerText");
        Context context = fixTableLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "fixTableLayout.context");
        iconFactory = new ImageHelper(context);
        // Row callback, called for each bound row with that row's cell text views and image views,
        // indexed by column.
        setOnRowBoundListener(new Function3<Integer, ArrayList<TextView>, ArrayList<ImageView>, Unit>() {
            @Override
            public Unit invoke(Integer position, ArrayList<TextView> textViews, ArrayList<ImageView> imageViews) {
                bindViews(position.intValue(), textViews, imageViews);
                return Unit.INSTANCE;
            }

            public final void bindViews(int position,
                                        @NotNull ArrayList<TextView> textViews,
                                        @NotNull ArrayList<ImageView> imageViews) {
                Intrinsics.checkNotNullParameter(textViews, "textViews");
                Intrinsics.checkNotNullParameter(imageViews, "imageViews");
                // The item is looked up by the bound position, so its statuses match the row being
                // drawn.
                MasterTemperatureDetailSummaryItem item = TemperatureSummaryTableAdapter.this.getItem(position);

                // Indexes 2 and 3 are the third and fourth columns, so both lists need at least
                // four entries or get throws IndexOutOfBoundsException.
                Object obj = textViews.get(2);
                Intrinsics.checkNotNullExpressionValue(obj, "textViews[2]");
                TextView acText = (TextView) obj;
                Object obj2 = textViews.get(3);
                Intrinsics.checkNotNullExpressionValue(obj2, "textViews[3]");
                TextView ignitionText = (TextView) obj2;

                Object obj3 = imageViews.get(2);
                Intrinsics.checkNotNullExpressionValue(obj3, "imageViews[2]");
                ImageView acIcon = (ImageView) obj3;
                Object obj4 = imageViews.get(3);
                Intrinsics.checkNotNullExpressionValue(obj4, "imageViews[3]");
                ImageView ignitionIcon = (ImageView) obj4;

                // getPortIcon returns a drawable resource id for the named port and the given
                // status, and it is shown next to the text of the same column.
                bindStatusOf(TemperatureSummaryTableAdapter.this, iconFactory.getPortIcon("ac", item.getAcStatus()), acIcon, acText);
                bindStatusOf(TemperatureSummaryTableAdapter.this, iconFactory.getPortIcon("ignition", item.getIgnitionStatus()), ignitionIcon, ignitionText);
            }
        });
    }

    // Forwards to the inherited status binder for the row listener.
    public static final void bindStatusOf(TemperatureSummaryTableAdapter adapter, int iconRes, ImageView imageView, TextView textView) {
        adapter.setEmptyImage(iconRes, imageView, textView);
    }
}
