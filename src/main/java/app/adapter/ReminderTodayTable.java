/*
 * Sets up a table of today's reminders on the base TableAdapter. It adds only a left-cell
 * listener, which gives each row's left text the object_status_color1 colour; no row-bound
 * listener is registered here.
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

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

import welratec.trakzee.models.ReminderTodayItem;

public final class ReminderTodayTable extends TableAdapter<ReminderTodayItem.ReminderData>{



    private Context context;
    public ReminderTodayTable(FixTableLayout fixTableLayout, ArrayList<ColumnHeader> titles, ArrayList<ColumnHeader> bottomText, String cornerText) {
        super(fixTableLayout, titles, bottomText,cornerText);

        this.context = fixTableLayout.getContext();

        final class ReminderTodayColorbinder extends Lambda implements Function4 {
            ReminderTodayColorbinder() {
                super(4);
            }

            public Object invoke(Object p1, Object p2, Object p3, Object p4) {
                bind(((Number)p1).intValue(), (TextView)p2, (ImageView)p3, (View)p4);
                return kotlin.Unit.INSTANCE;
            }

            /**
             * Resolves the colour through Resources.getColor, using the context captured at
             * construction, each time a left cell is bound. The position, image and container view
             * are unused.
             */
            public final void bind(int position, TextView textView, ImageView imageView, View view) {
                Context mContext = context;
                textView.setTextColor(mContext.getResources().getColor(R.color.object_status_color1));

            }
        }

        super.setOnLeftCellBoundListener((Function4)(new ReminderTodayColorbinder()));

    }
}
