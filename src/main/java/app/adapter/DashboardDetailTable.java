/*
 * Fills each data row of a vehicle detail table built on TableAdapter. At construction, a
 * row-bound listener is registered with the base class; it receives a row position plus that row's
 * text and image views and paints status icons and a battery reading into them. The constructor
 * reads an ImageHelper, the Context and AppPreferences from the table layout, and the listener
 * reads all three each time it binds a row. Column positions depend on the selected project: in
 * the lite layout, the columns after AC shift one place left.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.welratec.report.overview.FixTableLayout;
import com.welratec.report.overview.adapter.TableAdapter;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import welratec.trakzee.extra.AppPreferences;
import welratec.trakzee.extra.ImageHelper;
import welratec.trakzee.models.DashboardDetailItem;

public final class DashboardDetailTable extends TableAdapter<DashboardDetailItem> {
    private final Context context;
    private final ImageHelper statusMapper;
    private final AppPreferences userSettings;


    public DashboardDetailTable(FixTableLayout tableLayout, ArrayList<ColumnHeader> mTitle, ArrayList<ColumnHeader> alBottomText, String cornerText) {
        super(tableLayout, mTitle, alBottomText, cornerText);


        Context layoutContext = tableLayout.getContext();
        this.statusMapper = new ImageHelper(layoutContext);
        layoutContext = tableLayout.getContext();
        this.context = layoutContext;
        layoutContext = tableLayout.getContext();
        this.userSettings = new AppPreferences(layoutContext);

        // A Kotlin three-argument function handed to the base adapter. super(3) declares its
        // arity, and invoke unboxes the position and casts both view lists before delegating to
        // bind, returning Unit as Kotlin's no-value result.
        final class InnerBinder extends Lambda implements Function3 {
            InnerBinder() {
                super(3);
            }

            @Override
            public Object invoke(Object p1, Object p2, Object p3) {
                bind(((Number) p1).intValue(), (ArrayList)p2, (ArrayList)p3);
                return Unit.INSTANCE;
            }



            /**
             * Indexes into textViews and imageViews are column numbers. The text list therefore
             * needs at least eight entries in the full layout (seven when lite), and the image
             * list at least seven (six when lite), or get throws.
             */
            public final void bind(int position, ArrayList<TextView> textViews, ArrayList<ImageView> imageViews) {
                // Project id 48 uses the lite layout, which has no AC column
                boolean isLite = false;
                 if (userSettings.getSelectedProjectId() == 48) {
                     isLite = true;
                 }
                final DashboardDetailItem item = DashboardDetailTable.this.getItem(position);

                final TextView textView3 = (TextView)textViews.get(3);
                final TextView textView4 = (TextView)textViews.get(4);
                final TextView textView5 = (TextView)textViews.get(5);
                // With no AC column, GPS takes column 5 and battery takes column 6. In the lite
                // layout, textView6 and textView5 are therefore the same view, and so are
                // imageView6 and imageView5.
                final TextView textView6 = (TextView)textViews.get(isLite ? 5 : 6);
                final TextView textView1 = (TextView)textViews.get(1);
                final TextView textView7 = (TextView)textViews.get(isLite ? 6 : 7);
                final ImageView imageView3 = (ImageView)imageViews.get(3);
                final ImageView imageView4 = (ImageView)imageViews.get(4);
                final ImageView imageView5 = (ImageView)imageViews.get(5);
                final ImageView imageView6 = (ImageView)imageViews.get(isLite ? 5 : 6);
                final ImageView imageView1 = (ImageView)imageViews.get(1);
                setEmptyImage(statusMapper.getPortIcon("ignition", item.getIgnition()), imageView3, textView3);
                DashboardDetailTable.this
                        .setEmptyImage(statusMapper.getPortIcon("power", item.getPower()), imageView4, textView4);
                // Skipped when lite because column 5 then belongs to GPS, which is written just
                // below.
                if (!isLite) {
                    DashboardDetailTable.this
                            .setEmptyImage(statusMapper.getPortIcon("ac", item.getAc()), imageView5, textView5);
                }
                DashboardDetailTable.this
                        .setEmptyImage(statusMapper.getPortIcon("gps", item.getGps()), imageView6, textView6);
                DashboardDetailTable.this.setEmptyImage(
                        statusMapper.getVehicleMapIcon(item.getVehicletype(), item.getVehiclestatus()),
                        imageView1, textView1
                );

                // Forces the vehicle icon to a 20dp square, converted to pixels with the screen
                // density. Density 2.0 gives 40 px, and the int cast truncates, so density 2.625
                // turns 52.5 into 52.
                imageView1.getLayoutParams().height = (int)TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 20.0F, context.getResources().getDisplayMetrics()
                );
                imageView1.getLayoutParams().width = (int)TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 20.0F, context.getResources().getDisplayMetrics()
                );
                // Editing LayoutParams fields in place does not relayout the view by itself, so
                // the new size only takes effect after this request.
                imageView1.requestLayout();


                // The placeholder "--" (exact match) and "na" (in any case, e.g. "NA") are shown
                // unchanged. Any other reading gets a percent sign appended, so "85" becomes "85
                // %".
                textView7.setText(Intrinsics.areEqual(item.getBattery(), "--") ?
                        item.getBattery() : (StringsKt.equals(item.getBattery(), "na", true)
                                ? item.getBattery() : item.getBattery() + " %"));
            }
        }

        super.setOnRowBoundListener(new InnerBinder());
    }
}
