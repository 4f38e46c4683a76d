/*
 * Sets one text colour on every cell passed to the left-cell callback of an InactiveDetailItem
 * table. The constructor stores the table's context, then hands the base TableAdapter a callback
 * to run as each of those cells is bound. The callback ignores the index, the image view and the
 * extra view, so every row is coloured the same.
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
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import welratec.trakzee.models.InactiveDetailItem;

public final class InactiveDetailAdapter extends TableAdapter<InactiveDetailItem> {

    /**
     * Context of the table layout, kept to resolve the highlight colour whenever a cell is bound.
     */
    private final Context context;

    public InactiveDetailAdapter(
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
        // Registered once at construction. The wrapper converts the boxed index to an int and
        // returns Unit for the Kotlin caller.
        setOnLeftCellBoundListener(new Function4<Integer, TextView, ImageView, View, kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(Integer num, TextView textView, ImageView imageView, View view) {
                highlight(num.intValue(), textView, imageView, view);
                return kotlin.Unit.INSTANCE;
            }

            public final void highlight(int index, TextView textView, ImageView imageViews, View textViews) {
                Intrinsics.checkParameterIsNotNull(textView, "textView");
                // The unused parameters are still null-checked, so a null image view or extra view
                // throws before any colour is set.
                Intrinsics.checkParameterIsNotNull(imageViews, "<anonymous parameter 2>");
                Intrinsics.checkParameterIsNotNull(textViews, "<anonymous parameter 3>");
                // The colour is looked up on each bind through the saved context, not cached.
                textView.setTextColor(androidx.core.content.ContextCompat.getColor(InactiveDetailAdapter.this.context, R.color.color_highlight));
            }
        });
    }
}
