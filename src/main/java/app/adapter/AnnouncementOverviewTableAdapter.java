/*
 * Sets up a fixed-header table of announcement overview items. The constructor passes titles,
 * bottom row text and corner text to the base table adapter. It then installs two callbacks that
 * the base adapter calls while binding. The left-cell callback paints the text of every left cell
 * in one status colour. The row callback turns the sixth cell of each row into a user icon 14dp
 * wide, and tapping that icon sends the row's item to the listener. The context comes from the
 * table layout and is kept for the colour and display-metrics lookups.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.FixTableLayout;
import com.welratec.report.overview.adapter.TableAdapter;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import welratec.trakzee.models.AnnouncementOverViewItem;

public final class AnnouncementOverviewTableAdapter extends TableAdapter<AnnouncementOverViewItem> {

    /**
     * Taken from the table layout in the constructor and used to resolve colours and display
     * metrics inside both callbacks.
     */
    private final Context context;
    /**
     * Told which item a row holds when that row's icon cell is tapped.
     */
    private final AnnouncementOverviewListener listener;

    /**
     * Callback for icon taps, given the item bound to the tapped row.
     */
    public interface AnnouncementOverviewListener {
        void onItemClick(AnnouncementOverViewItem item);
    }

    public AnnouncementOverviewTableAdapter(FixTableLayout fixTableLayout,
                                            ArrayList<ColumnHeader> titles,
                                            ArrayList<ColumnHeader> bottomText,
                                            String cornerText,
                                            AnnouncementOverviewListener listener) {
        // A Java constructor must call super first, so the null checks below run only after the
        // base constructor has already received the arguments.
        super(fixTableLayout, titles, bottomText, cornerText);
        Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
        Intrinsics.checkNotNullParameter(titles, "titles");
        Intrinsics.checkNotNullParameter(bottomText, "bottomText");
        Intrinsics.checkNotNullParameter(cornerText, "cornerText");
        Intrinsics.checkNotNullParameter(listener, "listener");
        
        this.listener = listener;

        Context context = fixTableLayout.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "fixTableLayout.context");
        this.context = context;
        
        // Every left cell gets the same text colour whatever its position; the image and view
        // arguments are not used but are still null-checked.
        setOnLeftCellBoundListener(new Function4<Integer, TextView, ImageView, View, Unit>() {
            @Override
            public Unit invoke(Integer position, TextView textView, ImageView imageView, View view) {
                applyTextColor(position.intValue(), textView, imageView, view);
                return Unit.INSTANCE;
            }

            public final void applyTextColor(int position, @NotNull TextView textView, @NotNull ImageView imageView, @NotNull View view) {
                Intrinsics.checkNotNullParameter(textView, "textView");
                Intrinsics.checkNotNullParameter(imageView, "<anonymous parameter 2>");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 3>");
                textView.setTextColor(ContextCompat.getColor(context, R.color.object_status_color1));
            }
        });

        // Row callback, called for each bound row with that row's cell text views and image views,
        // indexed by column.
        setOnRowBoundListener(new Function3<Integer, ArrayList<TextView>, ArrayList<ImageView>, Unit>() {
            @Override
            public Unit invoke(Integer position, ArrayList<TextView> textViews, ArrayList<ImageView> imageViews) {
                bindViews(position.intValue(), textViews, imageViews);
                return Unit.INSTANCE;
            }

            public final void bindViews(final int position,
                                        @NotNull ArrayList<TextView> textViews,
                                        @NotNull ArrayList<ImageView> imageViews) {
                Intrinsics.checkNotNullParameter(textViews, "textViews");
                Intrinsics.checkNotNullParameter(imageViews, "imageViews");
                // The item is looked up by the bound position and captured as final, so the icon's
                // click handler sends this exact row's item.
                final AnnouncementOverViewItem item = AnnouncementOverviewTableAdapter.this.getItem(position);

                // Index 5 is the sixth column, so both lists must hold at least six entries or get
                // throws IndexOutOfBoundsException.
                Object obj6 = textViews.get(5);
                Intrinsics.checkNotNullExpressionValue(obj6, "textViews[5]");
                final TextView titleView = (TextView) obj6;

                Object obj7 = imageViews.get(5);
                Intrinsics.checkNotNullExpressionValue(obj7, "imageViews[5]");
                final ImageView iconView = (ImageView) obj7;

                ViewGroup.LayoutParams layoutParams = iconView.getLayoutParams();
                Resources resources = context.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "mContext.resources");
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the width is 14dp converted to pixels;
                // for example, on a screen with density 2.0 it becomes 28px, and the height is
                // left unchanged.
                layoutParams.width = (int) TypedValue.applyDimension(1, 14.0f, resources.getDisplayMetrics());
                iconView.setLayoutParams(layoutParams);

                // Puts the user icon into the sixth cell through the base adapter's setEmptyImage,
                // with that column's text view.
                bindStatusOf(AnnouncementOverviewTableAdapter.this, R.drawable.ic_user, iconView, titleView);
                // Only the icon view is clickable, not the whole row.
                iconView.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View view) {
                        AnnouncementOverviewTableAdapter.getListener(AnnouncementOverviewTableAdapter.this).onItemClick(item);
                    }
                });
            }
        });
    }

    /**
     * Static accessor that lets the nested click handler reach the private listener.
     */
    public static final AnnouncementOverviewListener getListener(AnnouncementOverviewTableAdapter adapter) {
        return adapter.listener;
    }

    // Forwards to the inherited status binder for the row listener.
    public static final void bindStatusOf(AnnouncementOverviewTableAdapter adapter, int iconRes, ImageView imageView, TextView textView) {
        adapter.setEmptyImage(iconRes, imageView, textView);
    }
}
