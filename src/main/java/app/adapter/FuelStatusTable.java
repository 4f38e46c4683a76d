/*
 * Binds rows of a fuel status table built on TableAdapter by registering two listeners with the
 * base class at construction. One recolours the left cell of each row; the other fills the row
 * with a formatted last-received time and a sized vehicle status icon. Both read the Context,
 * ImageHelper and AppPreferences fields, which the constructor fills from the table layout before
 * registering either listener. ImageHelper and AppPreferences are obtained from their companions'
 * getInstance and getOrCreate factories.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.FixTableLayout;
import com.welratec.report.overview.adapter.TableAdapter;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import welratec.trakzee.extra.AppPreferences;
import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.extra.DateHelper;
import welratec.trakzee.extra.ImageHelper;
import welratec.trakzee.models.FuelStatusItem;

public final class FuelStatusTable extends TableAdapter<FuelStatusItem> {

    private final Context context;
    private final ImageHelper statusMapper;
    private final AppPreferences userSettings;

    public FuelStatusTable(FixTableLayout fixTableLayout, ArrayList<ColumnHeader> titles, ArrayList<ColumnHeader> bottomText, String cornerText) {
        super(fixTableLayout, titles, bottomText,cornerText);
        Context tableContext = fixTableLayout.getContext();
        this.context = tableContext;
        this.statusMapper = ImageHelper.Companion.getInstance(this.context);
        AppPreferences.Companion appPreferencesCompanion = AppPreferences.Companion;
        Context userContext = fixTableLayout.getContext();
        this.userSettings = appPreferencesCompanion.getOrCreate(userContext);


        // A four-argument function for left-cell binding. invoke unboxes the position and casts
        // the text, image and container views before calling bind, which only uses the text view.
        final class InnerColorBinder extends Lambda implements Function4 {
            InnerColorBinder() {
                super(4);
            }

            public Object invoke(Object p1, Object p2, Object p3, Object p4) {
                bind(((Number)p1).intValue(), (TextView)p2, (ImageView)p3, (View)p4);
                return kotlin.Unit.INSTANCE;
            }

            /**
             * Applies the same colour resource to every left cell regardless of position,
             * resolving it through ContextCompat on each call.
             */
            public final void bind(int position, TextView textView, ImageView imageView, View view) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.object_status_color1));
            }
        }

        super.setOnLeftCellBoundListener((Function4)(new InnerColorBinder()));

        final class InnerBinder extends Lambda implements Function3 {
            InnerBinder() {
                super(3);
            }

            public Object invoke(Object p1, Object p2, Object p3) {
                bind(((Number)p1).intValue(), (ArrayList)p2, (ArrayList)p3);
                return kotlin.Unit.INSTANCE;
            }

            public final void bind(int position, ArrayList<TextView> textViews, ArrayList<ImageView> imageViews) {
                final FuelStatusItem item = FuelStatusTable.this.getItem(position);
                final ImageView iconView = (ImageView)imageViews.get(1);
                final TextView statusView = (TextView) textViews.get(1);
                // Column 6 shows when data last arrived, and column 1 carries the status icon
                // together with its text cell.
                final TextView lastReceivedView = (TextView)textViews.get(6);

                // A value of 0 ms means no timestamp, so the item's preformatted string is shown
                // instead. Otherwise the pattern is the user's date format, a space, and the time
                // part AppUtils returns depending on whether the server time format is exactly "24
                // hour".
                lastReceivedView.setText(item.getLastDataTimeMilli() != 0L ? DateHelper.INSTANCE.formatMillis(userSettings.getUserDateFormat() + " " + AppUtils.Companion.is24HourFormat(Intrinsics.areEqual(userSettings.getServerTimeFormat(), "24 hour")), Long.valueOf(item.getLastDataTimeMilli())) : item.getLastDataTime());
                // The icon is chosen from vehicle type and status, then passed with its image and
                // text cells to the base adapter's setEmptyImage.
                setEmptyImage(statusMapper.getVehicleMapIcon(item.getVehicleType(), item.getStatus()), iconView, statusView);
                // Sizes the icon to a 20dp square converted with the display density, e.g. 40 px
                // at density 2.0; requestLayout below applies the changed params.
                iconView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0F, context.getResources().getDisplayMetrics());
                iconView.getLayoutParams().width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0F, context.getResources().getDisplayMetrics());
                iconView.requestLayout();

            }
        }

        super.setOnRowBoundListener(new InnerBinder());
    }
}
