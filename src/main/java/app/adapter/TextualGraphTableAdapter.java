/*
 * Sets up a fixed-header table of textual graph items. The constructor passes titles, bottom text
 * and corner text to the base table adapter and keeps the table layout's context. It then installs
 * a left-cell callback that paints every left cell's text in one status colour. Only the left
 * column gets custom handling here.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import welratec.trakzee.models.TextualGraphItem;

public final class TextualGraphTableAdapter extends TableAdapter<TextualGraphItem> {

    /**
     * The table layout's context, read each time a left cell is coloured.
     */
    private Context context;

    public TextualGraphTableAdapter(FixTableLayout fixTableLayout,
                                    ArrayList<ColumnHeader> titles,
                                    ArrayList<ColumnHeader> bottomText,
                                    String cornerText) {
        super(fixTableLayout, titles, bottomText, cornerText);
        Intrinsics.checkNotNullParameter(fixTableLayout, "fixTableLayout");
        Intrinsics.checkNotNullParameter(titles, "titles");
        Intrinsics.checkNotNullParameter(bottomText, "bottomText");
        Intrinsics.checkNotNullParameter(cornerText, "cornerText");


        // Set before the callback is installed, because the callback reads it for every left cell.
        context = fixTableLayout.getContext();
        setOnLeftCellBoundListener(new Function4<Integer, TextView, ImageView, View, Unit>() {
            @Override
            public Unit invoke(Integer position, TextView textView, ImageView imageView, View view) {
                applyTextColor(position.intValue(), textView, imageView, view);
                return Unit.INSTANCE;
            }

            // The position, image and view arguments are ignored, so every row's left cell gets
            // the same colour.
            public final void applyTextColor(int position, @NotNull TextView textView, @NotNull ImageView imageView, @NotNull View view) {
                Intrinsics.checkNotNullParameter(textView, "textView");
                Intrinsics.checkNotNullParameter(imageView, "<anonymous parameter 2>");
                Intrinsics.checkNotNullParameter(view, "<anonymous parameter 3>");
                Context mContext = context;
                Intrinsics.checkNotNullExpressionValue(mContext, "mContext");
                // The colour is resolved through the context's Resources on every call rather than
                // cached.
                textView.setTextColor(mContext.getResources().getColor(R.color.object_status_color1));
            }
        });
    }
}
