/*
 * A fixed-table adapter for speed versus distance items that only changes the left column: each
 * left cell's text gets one fixed color when it is bound. Column titles, bottom text and the
 * corner text are passed straight to the base TableAdapter.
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
import welratec.trakzee.models.SpeedVsDistanceItem;

public final class SpeedVsDistanceAdapter extends TableAdapter<SpeedVsDistanceItem> {
  private final Context context;

  public SpeedVsDistanceAdapter(FixTableLayout fixTableLayout,
      ArrayList<ColumnHeader> titles,
      ArrayList<ColumnHeader> bottomText,
      String cornerText) {
    super(fixTableLayout, titles, bottomText, cornerText);
    // The context is taken from the table layout so colors can be resolved in the left-cell
    // callback.
    this.context = fixTableLayout.getContext();
    setOnLeftCellBoundListener(
        new Function4<Integer, TextView, ImageView, View, Unit>() {
          @Override
          public Unit invoke(Integer row, TextView textView, ImageView imageView, View view) {
            // The color does not depend on the row, so every left cell is given the same color
            // each time it binds.
            textView.setTextColor(
                context.getResources().getColor(R.color.object_status_color1));
            return Unit.INSTANCE;
          }
        });
  }
}
