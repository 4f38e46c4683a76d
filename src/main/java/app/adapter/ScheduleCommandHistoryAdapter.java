/*
 * Fills a FixTableLayout table of ScheduleCommandHistoryItem entries. The constructor registers
 * two callbacks with the base TableAdapter. The first sets one text colour on each cell passed to
 * the left-cell callback. The second binds each row: it writes the reason into column 3 and puts a
 * check or uncheck drawable, chosen from the mail status through iconForStatus, into column 2 with
 * a 20 dp height. Both callbacks read the context saved from the table layout.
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
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

import welratec.trakzee.models.ScheduleCommandHistoryItem;

public final class ScheduleCommandHistoryAdapter extends TableAdapter<ScheduleCommandHistoryItem> {

    /**
     * Used to resolve the left-cell colour and to read display metrics for the dp conversion.
     */
    private final Context context;

    public ScheduleCommandHistoryAdapter(
        @NotNull FixTableLayout fixTableLayout,
        @NotNull ArrayList<ColumnHeader> titles,
        @NotNull ArrayList<ColumnHeader> bottomText,
        @NotNull String cornerText
    ) {
        super(fixTableLayout, titles, bottomText, cornerText);
        Intrinsics.checkParameterIsNotNull(fixTableLayout, "fixTableLayout");
        Intrinsics.checkParameterIsNotNull(titles, "titles");
        Intrinsics.checkParameterIsNotNull(bottomText, "bottomText");
        Intrinsics.checkParameterIsNotNull(cornerText, "cornerText");
        Context context = fixTableLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context, "fixTableLayout.context");
        this.context = context;
        // Every cell passed to this callback gets the same colour whatever its index; the image
        // view and extra view are only null-checked.
        setOnLeftCellBoundListener(new Function4<Integer, TextView, ImageView, View, kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(Integer num, TextView textView, ImageView imageView, View view) {
                setColor(num.intValue(), textView, imageView, view);
                return kotlin.Unit.INSTANCE;
            }

            public final void setColor(int index, TextView textViews, ImageView imageViews, View columnHeaders) {
                Intrinsics.checkParameterIsNotNull(textViews, "textView");
                Intrinsics.checkParameterIsNotNull(imageViews, "<anonymous parameter 2>");
                Intrinsics.checkParameterIsNotNull(columnHeaders, "<anonymous parameter 3>");
                textViews.setTextColor(androidx.core.content.ContextCompat.getColor(ScheduleCommandHistoryAdapter.this.context, R.color.object_status_color1));
            }
        });
        // Runs for each bound row. The text list needs at least four entries and the image list at
        // least three, since indices 3 and 2 are read.
        setOnRowBoundListener(new Function3<Integer, ArrayList<TextView>, ArrayList<ImageView>, kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(Integer num, ArrayList<TextView> arrayList, ArrayList<ImageView> arrayList2) {
                bindRow(num.intValue(), arrayList, arrayList2);
                return kotlin.Unit.INSTANCE;
            }

            public final void bindRow(int position, @NotNull ArrayList<TextView> textViews, @NotNull ArrayList<ImageView> imageViews) {
                Intrinsics.checkParameterIsNotNull(textViews, "textViews");
                Intrinsics.checkParameterIsNotNull(imageViews, "imageViews");
                ScheduleCommandHistoryItem item = ScheduleCommandHistoryAdapter.this.getItem(position);
                Object obj = textViews.get(2);
                Intrinsics.checkExpressionValueIsNotNull(obj, "textViews[2]");
                TextView textView = (TextView) obj;
                Object obj2 = imageViews.get(2);
                Intrinsics.checkExpressionValueIsNotNull(obj2, "imageViews[2]");
                ImageView imageView = (ImageView) obj2;

                Object obj3 = textViews.get(3);
                Intrinsics.checkExpressionValueIsNotNull(obj3, "textViews[3]");
                ((TextView) obj3).setText(item.getReason().length() == 0 ? "--" : item.getReason());

                // The mail status is compared ignoring case, so "success" or "SUCCESS" gives true
                // and the check drawable. "failed" or null gives false and the uncheck drawable.
                int iconRes = iconForStatus(StringsKt.equals(item.getMailStatus(), "success", true));

                ScheduleCommandHistoryAdapter.this.setEmptyImage(iconRes, imageView, textView);

                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                Resources resources = ScheduleCommandHistoryAdapter.this.context.getResources();
                Intrinsics.checkExpressionValueIsNotNull((Object) resources, "mContext.resources");
                // Unit 1 is COMPLEX_UNIT_DIP and the cast truncates, so 20 dp becomes 30 px at
                // density 1.5.
                layoutParams.height = (int) TypedValue.applyDimension(1, 20.0f, resources.getDisplayMetrics());
                // The height was changed on the existing params object, so requestLayout is needed
                // for the change to apply.
                imageView.requestLayout();
            }
        });
    }

    /**
     * True maps to the check drawable and false to the uncheck drawable; the row callback is the
     * only caller.
     */
    private final int iconForStatus(boolean z) {
        return z
            ? R.drawable.ic_alert_check
            : R.drawable.ic_alert_uncheck;
    }
}
