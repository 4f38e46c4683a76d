/*
 * Drives a fixed-header table of RAG score rows by installing two per-row callbacks on the table
 * base class during construction. The left-cell callback paints every left cell's text with one
 * fixed colour resource, whatever the row. The row callback looks up the row's item and colours
 * the second image view's background from the item's total score through
 * ImageHelper.getSpeedColor. Both callbacks use the outer adapter's context, taken from the table
 * layout, and its ImageHelper.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import welratec.trakzee.extra.ImageHelper;
import welratec.trakzee.models.RagScoreItem;

public final class RagScoreAdapter extends TableAdapter<RagScoreItem> {
    /**
     * Context of the table layout, used for colour resources and to build the ImageHelper.
     */
    private final Context context;
    private final ImageHelper imageHelper;

    public RagScoreAdapter(FixTableLayout fixTableLayout, ArrayList<ColumnHeader> titles, ArrayList<ColumnHeader> bottomText, String cornerText) {
        super(fixTableLayout, titles, bottomText, cornerText);
        Intrinsics.checkParameterIsNotNull(fixTableLayout, "fixTableLayout");
        Intrinsics.checkParameterIsNotNull(titles, "titles");
        Intrinsics.checkParameterIsNotNull(bottomText, "bottomText");
        Intrinsics.checkParameterIsNotNull(cornerText, "cornerText");
        Context context = fixTableLayout.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "fixTableLayout.context");
        this.context = context;
        this.imageHelper = new ImageHelper(this.context);
        // Registered only after context and imageHelper are assigned, since both callbacks read
        // those fields when they run.
        setOnLeftCellBoundListener(new TextColorFunction());
        setOnRowBoundListener(new BackgroundColorFunction());
    }

    /**
     * The arity 4 passed to Lambda matches Function4. invoke unboxes the index and delegates to
     * bind, which ignores index, imageView and view.
     */
    class TextColorFunction extends Lambda<Unit> implements Function4<Integer, TextView, ImageView, View, Unit> {

        TextColorFunction() {
            super(4);
        }

        @Override
        public Unit invoke(Integer p1, TextView p2, ImageView p3, View p4) {
            bind(((Number) p1).intValue(), p2, p3, p4);
            return Unit.INSTANCE;
        }

        public final void bind(int index, TextView textView, ImageView imageView, View view) {
            Intrinsics.checkParameterIsNotNull(textView, "textView");
            Intrinsics.checkParameterIsNotNull(imageView, "imageView");
            Intrinsics.checkParameterIsNotNull(view, "view");
            // Uses the single-argument Resources.getColor, which resolves the colour without a
            // theme, so every row gets the same colour.
            textView.setTextColor(RagScoreAdapter.this.context.getResources().getColor(R.color.object_status_color1));
        }
    }

    class BackgroundColorFunction extends Lambda<Unit> implements Function3<Integer, ArrayList<TextView>, ArrayList<ImageView>, Unit> {

        BackgroundColorFunction() {
            super(3);
        }

        @Override
        public Unit invoke(Integer p1, ArrayList<TextView> p2, ArrayList<ImageView> p3) {
            bind(((Number) p1).intValue(), p2, p3);
            return Unit.INSTANCE;
        }

        public final void bind(int index, ArrayList<TextView> textViews, ArrayList<ImageView> imageViews) {
            Intrinsics.checkParameterIsNotNull(textViews, "textViews");
            Intrinsics.checkParameterIsNotNull(imageViews, "imageViews");
            RagScoreItem currrentItem = RagScoreAdapter.this.getItem(index);
            // Index 1 assumes each row supplies at least two image views; with fewer, get throws
            // IndexOutOfBoundsException. getSpeedColor's result goes to ContextCompat.getColor, so
            // it is a colour resource id, resolved against the adapter's context.
            View imageView = imageViews.get(1);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "imageViews[1]");
            ((ImageView) imageView).setBackgroundColor(ContextCompat.getColor(RagScoreAdapter.this.context, RagScoreAdapter.this.imageHelper.getSpeedColor(currrentItem.getTotalScore())));
        }
    }

}
