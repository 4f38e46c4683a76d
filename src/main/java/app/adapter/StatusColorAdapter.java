/*
 * Lists vehicle status filters, each a status string, as rows with a localised label, a coloured
 * circle and a vehicle count. getStatusText and getStatusColor map a status by comparing it with
 * the toString of each StatusFilter constant. setCountData supplies the counts and rebinds all
 * rows so they show them.
 */
package app.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.trackindia.trackworld.R;

import java.util.Objects;

import app.ids.ViewIds;
import com.welratec.report.detail.widget.CustomTextView;

import welratec.trakzee.extra.StatusFilter;
import welratec.trakzee.models.LiveTrackingItems;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

public final class StatusColorAdapter extends FilterableRecyclerAdapter<String> {

    /**
     * Null until setCountData is called; holds the per-status vehicle counts shown in each row.
     */
    private LiveTrackingItems countData;
    private final Context context;

    public final void setCountData(LiveTrackingItems countData) {
        this.countData = countData;
        notifyDataSetChanged();
    }

    /**
     * A status that matches none of the constants gets the total colour, the same as ALL. A null
     * status throws NullPointerException from equals.
     */
    public final int getStatusColor(String status) {
        return status.equals(StatusFilter.RUNNING.toString()) ? R.color.running : (status.equals(StatusFilter.STOP.toString()) ? R.color.stop : (status.equals(StatusFilter.IDLE.toString()) ? R.color.idle : (status.equals(StatusFilter.INACTIVE.toString()) ? R.color.inactive : (status.equals(StatusFilter.ALL.toString()) ? R.color.total : R.color.total))));
    }

    /**
     * Checks in the same order as getStatusColor; a status other than RUNNING, STOP, IDLE or
     * INACTIVE gets the total label.
     */
    public final String getStatusText(String status) {
        if (status.equals(StatusFilter.RUNNING.toString())) {
            return this.context.getString(R.string.running);
        } else if (status.equals(StatusFilter.STOP.toString())) {
            return this.context.getString(R.string.stop);
        } else if (status.equals(StatusFilter.IDLE.toString())) {
            return this.context.getString(R.string.idle);
        } else if (status.equals(StatusFilter.INACTIVE.toString())) {
            return this.context.getString(R.string.inactive);
        } else {
            return status.equals(StatusFilter.ALL.toString()) ? this.context.getString(R.string.total) : this.context.getString(R.string.total);
        }
    }

    @Override
    public void bindItem(View itemView,
            String item,
            int position) {
        String count;
        CustomTextView tvName = (CustomTextView)itemView.findViewById(ViewIds.tvName);
        tvName.setText((CharSequence)this.getStatusText(item));
        // requireNonNull makes a missing drawable fail here with NullPointerException. MULTIPLY
        // tints the circle by multiplying its pixels with the status colour.
        Drawable mDrawable = Objects.requireNonNull(ContextCompat.getDrawable(this.context, R.drawable.bg_circle));
        mDrawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(this.context, this.getStatusColor(item)), PorterDuff.Mode.MULTIPLY));
        AppCompatImageView ivStatus = (AppCompatImageView)itemView.findViewById(ViewIds.ivStatus);
        ivStatus.setBackground(mDrawable);
        AppCompatTextView tvCount = (AppCompatTextView)itemView.findViewById(ViewIds.tvCount);
        // Before setCountData has been called the count reads "0"; after that, the counts object
        // gives the text for this status.
        LiveTrackingItems counts = this.countData;
        if (counts != null) {
            count = counts.getVehicleCountByStatus(item);
        } else {
            count = "0";
        }

        tvCount.setText((CharSequence)count);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_object_status_filter;
    }

    public StatusColorAdapter(Context context) {
        super();
        this.context = context;
    }
}
