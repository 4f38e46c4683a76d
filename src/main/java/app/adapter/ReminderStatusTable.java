/*
 * Binds rows of a maintenance reminder table. ReminderStatusBinder turns column 2 into a colour
 * swatch for the reminder status and writes the last maintenance date into column 4, while
 * ReminderColorBinder recolours each row's left cell. Both are inner classes that read the outer
 * Context, AppPreferences and ImageHelper, which the constructor assigns before registering the
 * two binders with the base TableAdapter.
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

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import welratec.trakzee.extra.AppPreferences;
import welratec.trakzee.extra.DateHelper;
import welratec.trakzee.extra.ImageHelper;
import welratec.trakzee.models.ReminderStatusItem;

public final class ReminderStatusTable extends TableAdapter<ReminderStatusItem> {

    private final Context context;
    private final AppPreferences userSettings;
    private final ImageHelper statusMapper;
    /**
     * Registered as the left-cell listener. invoke unboxes the position and casts the three views
     * before calling bind.
     */
    final class ReminderColorBinder extends Lambda implements Function4 {
        ReminderColorBinder() {
            super(4);
        }

        public Object invoke(Object p1, Object p2, Object p3, Object p4) {
            bind(((Number)p1).intValue(), (TextView)p2, (ImageView)p3, (View)p4);
            return kotlin.Unit.INSTANCE;
        }

        /**
         * The left column text always uses a fixed colour.
         */
        public final void bind(int position, TextView textView, ImageView imageView, View view) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.object_status_color1));
        }
    }

    final class ReminderStatusBinder extends Lambda implements Function3 {
        ReminderStatusBinder() {
            super(3);
        }

        /**
         * Unboxes the row position and casts both view lists, then returns Unit as Kotlin's
         * no-value result.
         */
        public Object invoke(Object p1, Object p2, Object p3) {
            bind(((Number)p1).intValue(), (ArrayList)p2, (ArrayList)p3);
            return kotlin.Unit.INSTANCE;
        }

        public final void bind(int position, ArrayList<TextView> textViews, ArrayList<ImageView> imageViews) {
            final ReminderStatusItem item = ReminderStatusTable.this.getItem(position);

            final TextView textView1 = (TextView)textViews.get(2);
            final TextView textView2 = (TextView)textViews.get(4);

            final ImageView imageView3 = (ImageView)imageViews.get(2);

            // Column 2 carries no text, so on every bind its text view is hidden and its image
            // view shown, whatever state the views were previously left in.
            textView1.setVisibility(View.GONE);
            imageView3.setVisibility(View.VISIBLE);

            // The swatch size comes from the cell_height and cell_width dimension resources, which
            // are returned already in pixels; requestLayout applies it.
            imageView3.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen.cell_height);
            imageView3.getLayoutParams().width = context.getResources().getDimensionPixelSize(R.dimen.cell_width);
            imageView3.requestLayout();

            // ImageHelper maps the status name to a colour resource id, which ContextCompat
            // resolves to the actual colour used as the background.
            imageView3.setBackgroundColor(ContextCompat.getColor(context, statusMapper.getReminderColor(item.getStatusName())));

            // A value of 0 ms means no recorded date, so the raw string is shown. Otherwise only
            // the user's date format is applied, with no time part.
            textView2.setText(item.getLastMaintenanceDateMilli() != 0L ? DateHelper.INSTANCE.formatMillis(userSettings.getUserDateFormat(), Long.valueOf(item.getLastMaintenanceDateMilli())) : item.getLastMaintenanceDate());

        }
    }

    public ReminderStatusTable(FixTableLayout fixTableLayout, ArrayList<ColumnHeader> titles, ArrayList<ColumnHeader> bottomText, String cornerText) {
        super(fixTableLayout, titles, bottomText, cornerText);

        Context tableContext = fixTableLayout.getContext();
        this.context = tableContext;
        statusMapper = new ImageHelper(context);
        userSettings = AppPreferences.Companion.getOrCreate(context);

        // The inner binders capture this instance, so they read the fields assigned just above.
        super.setOnRowBoundListener(new ReminderStatusBinder());
        super.setOnLeftCellBoundListener(new ReminderColorBinder());
    }

}
