/*
 * Binds object overview rows in a fixed table, and fills the tenth text cell with each row's KYC
 * status when KYC is enabled in app preferences. Status codes 0, 1 and 3 show highlighted text and
 * make the cell clickable, reporting the row's item to the ObjectClickListener. Code 2 shows the
 * verified text and removes the click handler. The preference is read on each row bind rather than
 * cached.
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
import welratec.trakzee.extra.AppPreferences;
import welratec.trakzee.models.AddObjectOverview;

public final class ObjectOverviewAdapter extends TableAdapter<AddObjectOverview> {
  private final Context context;
  private final AppPreferences helper;
  private final ObjectClickListener listener;

  /**
   * Initializing table
   *
   * @param fixTableLayout The instance of table layout
   * @param titles         The column titles
   * @param bottomText     The bottom text (translation) list
   * @param cornerText     The corner text
   * @param listener       Called when the KYC cell of a row is clicked
   */
  public ObjectOverviewAdapter(FixTableLayout fixTableLayout,
      ArrayList<ColumnHeader> titles,
      ArrayList<ColumnHeader> bottomText,
      String cornerText, ObjectClickListener listener) {
    super(fixTableLayout, titles, bottomText, cornerText);
    this.listener = listener;
    // Preferences and context both come from the table layout's context.
    this.helper = AppPreferences.Companion.getOrCreate(fixTableLayout.getContext());
    this.context = fixTableLayout.getContext();

    setOnRowBoundListener(
        new Function3<Integer, ArrayList<TextView>, ArrayList<ImageView>, Unit>() {
          @Override
          public Unit invoke(Integer row, ArrayList<TextView> textViews, ArrayList<ImageView> list) {
            // When KYC is disabled, the cell is left exactly as the base table bound it.
            if (helper.isKycEnable()) {
              // Declared final so the click handler below can capture the row's item.
              final AddObjectOverview item = getItem(row);
              // Index 9 is the tenth text view, so each row needs at least ten text cells.
              TextView kyc = textViews.get(9);
              int status = item.getKycStatus();
              // Defaults to clickable, so a status code other than 0 to 3 keeps the cell's
              // previous text and still reports clicks.
              boolean isClickable = true;
              switch (status) {
                case 0: {
                  kyc.setText(context.getString(R.string.pending));
                  kyc.setTextColor(ContextCompat.getColor(context, R.color.color_highlight));
                  break;
                }
                case 1: {
                  kyc.setText(context.getString(R.string.inprocess));
                  kyc.setTextColor(ContextCompat.getColor(context, R.color.color_highlight));
                  break;
                }
                case 2: {
                  kyc.setText(context.getString(R.string.verified));
                  isClickable = false;
                  break;
                }
                case 3: {
                  kyc.setText(context.getString(R.string.rejected));
                  kyc.setTextColor(ContextCompat.getColor(context, R.color.color_highlight));
                  break;
                }
              }
              if (isClickable) {
                kyc.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                    // The constructor accepts a null listener, and in that case a click does
                    // nothing.
                    if (listener != null) {
                      listener.onObjectClick(item);
                    }
                  }
                });
              } else {
                kyc.setOnClickListener(null);
              }
            }

            return Unit.INSTANCE;
          }
        });
  }

  /**
   * Implemented by the screen that owns the table to react when a KYC cell is tapped.
   */
  public interface ObjectClickListener {
    void onObjectClick(AddObjectOverview item);
  }
}
