/*
 * Adds per-row behaviour for fuel-usage detail items to the library TableAdapter. After each row
 * is bound, the callback passes ic_draw_path to setEmptyImage for column 11, or writes "--" there,
 * and makes that column's image clickable. Clicks hand the row's item to the optional listener
 * given to the constructor.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.FixTableLayout;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import welratec.trakzee.extra.AppPreferences;
import welratec.trakzee.models.FuelUsageDetailItem;

public final class FuelUsageTableAdapter extends com.welratec.report.overview.adapter.TableAdapter<FuelUsageDetailItem>
{
  private final OnFuelItemClickListener listener;
  private final Context mContext;
  
  public FuelUsageTableAdapter(FixTableLayout fixTableLayout, ArrayList<ColumnHeader> mTitle, ArrayList<ColumnHeader> alBottomText, String cornerText, OnFuelItemClickListener listener)
  {
    super(fixTableLayout, mTitle, alBottomText, cornerText);
    this.listener = listener;
    AppPreferences.Companion.getOrCreate(fixTableLayout.getContext());
    mContext = fixTableLayout.getContext();
    // The library calls this with the row index and the row's text and image views. It returns
    // Unit because it implements a Kotlin function type.
    setOnRowBoundListener(new Function3<Integer, ArrayList<TextView>, ArrayList<ImageView>, Unit>()
    {
      @Override
      public Unit invoke(Integer i, ArrayList<TextView> textViews, ArrayList<ImageView> imageViews)
      {
        bindRow(i, textViews, imageViews);
        return Unit.INSTANCE;
      }
      
      public final void bindRow(int i, ArrayList<TextView> textViews, ArrayList<ImageView> imageViews)
      {
        FuelUsageDetailItem item = getItem(i);
        ImageView imvShowPath = imageViews.get(11);
        TextView tvLabel =textViews.get(11);
        // Only flagged rows get the icon, sized to 20 by 20 dip (unit 1). applyDimension scales by
        // screen density, so 20 dip becomes 40 px at density 2.0.
        if (item.isShowPath()) {
          setEmptyImage(R.drawable.ic_draw_path, imvShowPath, tvLabel);
          ViewGroup.LayoutParams params = imvShowPath.getLayoutParams();
          params.height = ((int)TypedValue.applyDimension(1, 20.0F, mContext.getResources().getDisplayMetrics()));
          params = imvShowPath.getLayoutParams();
          params.width = ((int)TypedValue.applyDimension(1, 20.0F, mContext.getResources().getDisplayMetrics()));
          // The layout params are edited in place, so requestLayout is needed for the new size to
          // take effect.
          imvShowPath.requestLayout();
        } else {
          tvLabel.setText("--");
        }
        // Attached on every bind, whatever the flag. The null check allows the adapter to be built
        // without a listener.
        imvShowPath.setOnClickListener(new View.OnClickListener()
        {
          @Override
          public final void onClick(View view)
          {
            OnFuelItemClickListener listener = FuelUsageTableAdapter.this.listener;
            if (listener != null) {
              listener.onItemClick(item);
            }
          }
        });
      }
    });
  }
  
  public static abstract interface OnFuelItemClickListener
  {
    public abstract void onItemClick(FuelUsageDetailItem i);
  }
}
