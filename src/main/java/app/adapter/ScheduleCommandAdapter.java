/*
 * Shows ScheduleCommandItem rows in a FixTableLayout table and reports icon taps back to the
 * caller. The constructor stores the listener and the table's context, then registers a row
 * callback with the base TableAdapter. For each row the callback puts the history drawable in
 * column 5, sets that image's height to 20 dp, and attaches a click handler. The handler passes
 * the row's item to the listener. The listener is fixed at construction and cannot be replaced
 * later.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.FixTableLayout;
import com.welratec.report.overview.adapter.TableAdapter;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import welratec.trakzee.models.ScheduleCommandItem;

public final class ScheduleCommandAdapter extends TableAdapter<ScheduleCommandItem> {

    /**
     * Receives the item whose column 5 icon was tapped. It is final and assigned once in the
     * constructor.
     */
    private final ScheduleCommandListener listener;
    private final Context context;

    /**
     * The caller implements this to react when the icon in a row is tapped.
     */
    public interface ScheduleCommandListener {
        void onCommandSelected(@NotNull ScheduleCommandItem item);
    }

    public ScheduleCommandAdapter(
        @NotNull FixTableLayout fixTableLayout,
        @NotNull ArrayList<ColumnHeader> titles,
        @NotNull ArrayList<ColumnHeader> bottomText,
        @NotNull String cornerText,
        @NotNull ScheduleCommandListener listener
    ) {
        super(fixTableLayout, titles, bottomText, cornerText);
        Intrinsics.checkParameterIsNotNull(fixTableLayout, "fixTableLayout");
        Intrinsics.checkParameterIsNotNull(titles, "titles");
        Intrinsics.checkParameterIsNotNull(bottomText, "bottomText");
        Intrinsics.checkParameterIsNotNull(cornerText, "cornerText");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        // Assigned before the row callback is registered; the click handlers read this field when
        // a tap happens.
        this.listener = listener;
        Context context = fixTableLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context, "fixTableLayout.context");
        this.context = context;
        setOnRowBoundListener(new Function3<Integer, ArrayList<TextView>, ArrayList<ImageView>, kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(Integer num, ArrayList<TextView> arrayList, ArrayList<ImageView> arrayList2) {
                bindRow(num.intValue(), arrayList, arrayList2);
                return kotlin.Unit.INSTANCE;
            }

            public final void bindRow(int position, @NotNull ArrayList<TextView> textViews, @NotNull ArrayList<ImageView> imageViews) {
                Intrinsics.checkParameterIsNotNull(textViews, "textViews");
                Intrinsics.checkParameterIsNotNull(imageViews, "imageViews");
                // Fetched once per bind and captured by the click handler, so a tap reports the
                // item the row showed when it was last bound.
                ScheduleCommandItem item = ScheduleCommandAdapter.this.getItem(position);
                Object obj = textViews.get(5);
                Intrinsics.checkExpressionValueIsNotNull(obj, "textViews[5]");
                TextView textView = (TextView) obj;
                Object obj2 = imageViews.get(5);
                Intrinsics.checkExpressionValueIsNotNull(obj2, "imageViews[5]");
                ImageView imageView = (ImageView) obj2;
                // Every row uses the same drawable. Column 5 must exist in both view lists, or get
                // throws.
                ScheduleCommandAdapter.this.setEmptyImage(R.drawable.ic_history, imageView, textView);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                Resources resources = ScheduleCommandAdapter.this.context.getResources();
                Intrinsics.checkExpressionValueIsNotNull((Object) resources, "mContext.resources");
                // Unit 1 is COMPLEX_UNIT_DIP and the int cast truncates. 20 dp gives 40 px at
                // density 2.0 and 60 px at density 3.0.
                layoutParams.height = (int) TypedValue.applyDimension(1, 20.0f, resources.getDisplayMetrics());
                // The params object is changed in place without calling setLayoutParams, so this
                // requestLayout call is what makes the new height take effect.
                imageView.requestLayout();
                // Each bind attaches a new click listener, which replaces the one left on this
                // view by its previous row.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ScheduleCommandAdapter.this.listener.onCommandSelected(item);
                    }
                });
            }
        });
    }
}
