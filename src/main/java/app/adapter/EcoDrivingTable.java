/*
 * Table adapter for eco-driving summary rows. The row callback set in the constructor draws the
 * rating in the second cell as repeated star strings, in a rating colour. It also highlights the
 * sixth cell, the score. Clicking the score passes that row's item to the callback stored through
 * setSwipeListener, and nothing happens while none is set.
 */
package app.adapter;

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
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.models.EcoDrivingSummaryItem;

public final class EcoDrivingTable extends TableAdapter<EcoDrivingSummaryItem.EcoDrivingSummary> {
    /**
     * Stays null until setSwipeListener runs; score clicks do nothing while it is null.
     */
    private Function1<? super EcoDrivingSummaryItem.EcoDrivingSummary, Unit> callback;

    public EcoDrivingTable(FixTableLayout fixTableLayout, ArrayList<ColumnHeader> alHeader, ArrayList<ColumnHeader> alBottom, String corner) {
        super(fixTableLayout, alHeader, alBottom, corner);
        Intrinsics.checkParameterIsNotNull(fixTableLayout, "fixTableLayout");
        Intrinsics.checkParameterIsNotNull(alHeader, "titles");
        Intrinsics.checkParameterIsNotNull(alBottom, "bottomText");
        Intrinsics.checkParameterIsNotNull(corner, "cornerText");
        setOnRowBoundListener((Function3) (new Function3() {
            @Override
            public Object invoke(Object position, Object textViews, Object imageViews) {
                this.bind(((Number) position).intValue(), (ArrayList) textViews, (ArrayList) imageViews);
                return Unit.INSTANCE;
            }

            public final void bind(int position, ArrayList<TextView> textViews, ArrayList<ImageView> imageViews) {
                Intrinsics.checkParameterIsNotNull(textViews, "textViews");
                Intrinsics.checkParameterIsNotNull(imageViews, "<anonymous parameter 2>");

                Object cell = textViews.get(1);
                Intrinsics.checkExpressionValueIsNotNull(cell, "textViews[1]");
                TextView tvRating = (TextView) cell;
                int rating = EcoDrivingTable.this.getItem(position).getRating();
                String s = "";
                int i = 0;
                // Adds the star string once per rating point: a rating of 3 gives three stars, and
                // 0 or less gives empty text.
                for (int count = rating; i < count; ++i) {
                    s = s + fixTableLayout.getContext().getString(R.string.rating_star);
                }

                tvRating.setText(s);
                // The colour is set again on each bind, so a reused cell does not keep an older
                // colour.
                tvRating.setTextColor(ContextCompat.getColor(fixTableLayout.getContext(), R.color.colorEcoDrivingRating));
                // Index 5 is the score cell, the one that takes clicks.
                cell = textViews.get(5);
                Intrinsics.checkExpressionValueIsNotNull(cell, "textViews[5]");
                TextView tvScore = (TextView) cell;
                tvScore.setTextColor(ContextCompat.getColor(fixTableLayout.getContext(), R.color.color_highlight));
                // Each bind puts a new listener on the cell for this row's position, replacing the
                // one from the row the cell showed before.
                tvScore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View it) {
                        // Gets the callback when the click happens, so a callback set after
                        // binding still applies.
                        Function1 listener = EcoDrivingTable.this.getSwipeListener();
                        if (listener != null) {
                            Unit result = (Unit) listener.invoke(EcoDrivingTable.this.getItem(position));
                        }

                    }
                });
            }
        }));
    }

    /**
     * Sets or clears the score-click callback; passing null turns clicks off.
     */
    public final void setSwipeListener(Function1<? super EcoDrivingSummaryItem.EcoDrivingSummary, Unit> callback) {
        this.callback = callback;
    }

    public final Function1<EcoDrivingSummaryItem.EcoDrivingSummary, Unit> getSwipeListener() {
        return (Function1<EcoDrivingSummaryItem.EcoDrivingSummary, Unit>) this.callback;
    }
}
