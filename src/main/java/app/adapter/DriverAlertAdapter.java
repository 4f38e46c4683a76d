/*
 * Binds rows of a DriverAlertDetailModel table shown in a FixTableLayout. The constructor keeps
 * the table's context and registers a row callback with the base TableAdapter, which passes in a
 * row position plus that row's text views and image views. For each row the callback looks up the
 * model, widens the image views of columns 5 and 6 to 14 dp, and picks a check or uncheck drawable
 * for each column. The SMS flag decides column 5 and the email flag decides column 6. The context
 * is the only state the adapter keeps, and it is used only to read display metrics.
 */
package app.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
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

import welratec.trakzee.models.DriverAlertDetailModel;

public final class DriverAlertAdapter extends TableAdapter<DriverAlertDetailModel> {

    /**
     * Taken from the table layout and read only for its display metrics, which the dp-to-pixel
     * conversion needs.
     */
    private final Context context;

    public DriverAlertAdapter(
        @NotNull FixTableLayout tableLayout,
        @NotNull ArrayList<ColumnHeader> mTitle,
        @NotNull ArrayList<ColumnHeader> alBottomText,
        @NotNull String cornerText
    ) {
        super(tableLayout, mTitle, alBottomText, cornerText);
        Intrinsics.checkParameterIsNotNull(tableLayout, "tableLayout");
        Intrinsics.checkParameterIsNotNull(mTitle, "mTitle");
        Intrinsics.checkParameterIsNotNull(alBottomText, "alBottomText");
        Intrinsics.checkParameterIsNotNull(cornerText, "cornerText");
        Context context = tableLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull((Object) context, "tableLayout.context");
        this.context = context;
        // Registered once, here in the constructor. The Function3 wrapper unboxes the position and
        // returns Unit so the base class can call it as a Kotlin function.
        setOnRowBoundListener(new Function3<Integer, ArrayList<TextView>, ArrayList<ImageView>, kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(Integer num, ArrayList<TextView> arrayList, ArrayList<ImageView> arrayList2) {
                bindRow(num.intValue(), arrayList, arrayList2);
                return kotlin.Unit.INSTANCE;
            }

            public final void bindRow(int position, @NotNull ArrayList<TextView> textViews, @NotNull ArrayList<ImageView> imageViews) {
                Intrinsics.checkParameterIsNotNull(textViews, "textViews");
                Intrinsics.checkParameterIsNotNull(imageViews, "imageViews");
                // The position indexes the adapter's items. Both view lists must hold at least
                // seven entries, because indices 5 and 6 are read and a shorter list makes get
                // throw IndexOutOfBoundsException.
                DriverAlertDetailModel model = DriverAlertAdapter.this.getItem(position);

                Object obj = textViews.get(5);
                Intrinsics.checkExpressionValueIsNotNull(obj, "textViews[5]");
                TextView sTextView = (TextView) obj;
                Object obj2 = textViews.get(6);
                Intrinsics.checkExpressionValueIsNotNull(obj2, "textViews[6]");
                TextView eTextView = (TextView) obj2;
                Object obj3 = imageViews.get(5);
                Intrinsics.checkExpressionValueIsNotNull(obj3, "imageViews[5]");
                ImageView sImageView = (ImageView) obj3;
                Object obj4 = imageViews.get(6);
                Intrinsics.checkExpressionValueIsNotNull(obj4, "imageViews[6]");
                ImageView eImageView = (ImageView) obj4;

                ViewGroup.LayoutParams layoutParams = sImageView.getLayoutParams();
                Resources resources = DriverAlertAdapter.this.context.getResources();
                Intrinsics.checkExpressionValueIsNotNull((Object) resources, "mContext.resources");
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 14 dp is scaled by the screen density
                // and the int cast truncates the result. At density 2.0 this gives 28 px; at
                // density 1.5 it gives 21 px.
                layoutParams.width = (int) TypedValue.applyDimension(1, 14.0f, resources.getDisplayMetrics());
                sImageView.setLayoutParams(layoutParams);
                // The same params object, carrying the 14 dp width, goes to both icons, so columns
                // 5 and 6 end up the same width.
                eImageView.setLayoutParams(layoutParams);
                // An SMS flag of true shows the check drawable and false shows the uncheck
                // drawable.
                int sRes = model.getSms()
                        ? R.drawable.ic_alert_check
                        : R.drawable.ic_alert_uncheck;

                DriverAlertAdapter.this.setEmptyImage(sRes, sImageView, sTextView);

                // The test is written negated, but it still maps true to check and false to
                // uncheck, the same as the SMS column.
                int eRes = !model.getEmail()
                        ? R.drawable.ic_alert_uncheck
                        : R.drawable.ic_alert_check;

                DriverAlertAdapter.this.setEmptyImage(eRes, eImageView, eTextView);
            }
        });
    }
}
