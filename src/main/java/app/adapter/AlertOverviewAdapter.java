/*
 * Draws alert overview rows in a fixed table and turns each item's SMS, email and notification
 * flags into check or uncheck icons. The row-bound callback is registered in the constructor and
 * runs for each row the table binds. It looks up that row's item, sets the three icons to a 14dp
 * width, and passes each icon with its text cell to setEmptyImage.
 */
package app.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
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
import kotlin.text.StringsKt;
import welratec.trakzee.models.AddAlertOverViewItem;

public final class AlertOverviewAdapter extends TableAdapter<AddAlertOverViewItem> {
  private final Context context;

  public AlertOverviewAdapter(FixTableLayout fixTableLayout,
      ArrayList<ColumnHeader> titles,
      ArrayList<ColumnHeader> bottomText,
      String cornerText) {
    super(fixTableLayout, titles, bottomText, cornerText);
    this.context = fixTableLayout.getContext();
    setOnRowBoundListener(new Function3<Integer, ArrayList<TextView>, ArrayList<ImageView>, Unit>() {
      @Override
      public Unit invoke(Integer row, ArrayList<TextView> textViews, ArrayList<ImageView> imageViews) {
        AddAlertOverViewItem item = getItem(row);
        TextView sms = textViews.get(2);
        TextView email = textViews.get(3);
        TextView notification = textViews.get(4);

        ImageView smsIcon = imageViews.get(2);
        ImageView emailIcon = imageViews.get(3);
        ImageView notificationIcon = imageViews.get(4);

        // A single LayoutParams object, taken from the SMS icon, is given to all three icons, so
        // all three share its height. The width is 14dp times the screen density, truncated to an
        // int, so a density of 2.0 gives 28px.
        ViewGroup.LayoutParams lp = smsIcon.getLayoutParams();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, metrics);
        lp.width = width;
        smsIcon.setLayoutParams(lp);
        emailIcon.setLayoutParams(lp);
        notificationIcon.setLayoutParams(lp);

        setEmptyImage(checkIconOf(item.getSms()), smsIcon, sms);
        setEmptyImage(checkIconOf(item.getEmail()), emailIcon, email);
        setEmptyImage(checkIconOf(item.getNotification()), notificationIcon, notification);
        return Unit.INSTANCE;
      }
    });
  }

  /**
   * The comparison ignores case, so "TRUE" and "True" also give the check icon. Null or any other
   * text gives the uncheck icon.
   */
  private int checkIconOf(String status) {
    if (StringsKt.equals(status, "true", true)) {
      return R.drawable.ic_alert_check;
    }
    return R.drawable.ic_alert_uncheck;
  }
}
