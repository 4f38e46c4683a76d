/*
 * Table adapter for second-level DTC rows. The base TableAdapter lays out the header, footer and
 * corner texts. The row callback set up in the constructor then writes each row's description into
 * its second text cell.
 */
package app.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.welratec.report.overview.FixTableLayout;
import com.welratec.report.overview.adapter.TableAdapter;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.models.DtcVehicleItem;

public final class DtcSecondLevelTable extends TableAdapter<DtcVehicleItem.DtcData.DtcSecondLevel> {
    public DtcSecondLevelTable(FixTableLayout fixTableLayout, ArrayList<ColumnHeader> alHeader, ArrayList<ColumnHeader> alBottom, String corner) {
        super(fixTableLayout, alHeader, alBottom, corner);
        Intrinsics.checkParameterIsNotNull(fixTableLayout, "fixTableLayout");
        Intrinsics.checkParameterIsNotNull(alHeader, "titles");
        Intrinsics.checkParameterIsNotNull(alBottom, "bottomText");
        Intrinsics.checkParameterIsNotNull(corner, "cornerText");
        // The base class calls this for each bound row, passing the row position, its text cells
        // and its image cells. invoke unboxes the position and returns Unit, as a Kotlin function
        // type needs.
        setOnRowBoundListener((Function3) (new Function3() {
            @Override
            public Object invoke(Object position, Object textViews, Object imageViews) {
                this.bind(((Number) position).intValue(), (ArrayList) textViews, (ArrayList) imageViews);
                return Unit.INSTANCE;
            }

            public final void bind(int position, ArrayList<TextView> textViews, ArrayList<ImageView> imageViews) {
                Intrinsics.checkParameterIsNotNull(textViews, "textViews");
                Intrinsics.checkParameterIsNotNull(imageViews, "<anonymous parameter 2>");
                DtcVehicleItem.DtcData.DtcSecondLevel firstLevelItem = getItem(position);

                // Index 1 is the second text cell of the row; this callback leaves the other cells
                // as they are.
                Object cell = textViews.get(1);
                Intrinsics.checkExpressionValueIsNotNull(cell, "textViews[1]");
                TextView tvDescription = (TextView) cell;
                tvDescription.setText(firstLevelItem.getDescription());
            }
        }));
    }
}
