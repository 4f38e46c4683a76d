/*
 * Shows the SMS and email flags of each detail row as a checked or unchecked icon. After the
 * library TableAdapter binds a row, the callback fills columns 2 and 4 from the item.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.FixTableLayout;
import com.welratec.report.overview.adapter.TableAdapter;
import com.welratec.report.overview.model.ColumnHeader;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import welratec.trakzee.models.SMSEmailDetailModel;

public final class SmsEmailTableAdapter
  extends TableAdapter<SMSEmailDetailModel>
{
  private final Context mContext;
  
  public SmsEmailTableAdapter(FixTableLayout tableLayout, ArrayList<ColumnHeader> mTitle, ArrayList<ColumnHeader> alBottomText, String cornerText)
  {
    super(tableLayout, mTitle, alBottomText, cornerText);
    mContext = tableLayout.getContext();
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
        
        SMSEmailDetailModel model = getItem(i);
        TextView sms = textViews.get(2);
        TextView  email = textViews.get(4);
        ImageView imvSms = imageViews.get(2);
        ImageView imvEmail = imageViews.get(4);
        // Sets the width to 14 dip. The email icon receives this same LayoutParams instance, so
        // both icons share that width and the SMS icon's height.
        ViewGroup.LayoutParams params = imvSms.getLayoutParams();
        params.width = ((int)TypedValue.applyDimension(1, 14.0F, mContext.getResources().getDisplayMetrics()));
        imvSms.setLayoutParams(params);
        imvEmail.setLayoutParams(params);
        setEmptyImage(model.getSms() ? R.drawable.ic_alert_check : R.drawable.ic_alert_uncheck, imvSms, sms);
        // Gives the same mapping as the SMS line: a true flag shows ic_alert_check, and false
        // shows ic_alert_uncheck.
        setEmptyImage(!model.getEmail() ? R.drawable.ic_alert_uncheck : R.drawable.ic_alert_check, imvEmail, email);
      }
    });
  }
}
