/*
 * Binds announcement items into rows of a filterable recycler list. Each row shows a formatted
 * date and time, a message that is either collapsed to two ellipsized lines or fully expanded, an
 * unread marker and an up or down arrow. Tapping a row toggles the expansion flag stored on the
 * item itself, so a later rebind of that row restores the same state. The tap is reported to the
 * listener only while the item is unread. updateItems swaps in a new backing list and redraws
 * every row.
 */
package app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.trackindia.trackworld.R;

import java.util.ArrayList;

import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.extra.DateHelper;
import welratec.trakzee.models.AnnouncementItem;
import welratec.trakzee.widget.FilterableRecyclerAdapter;

public final class AnnouncementAdapter extends FilterableRecyclerAdapter<AnnouncementItem> implements Filterable {

    /**
     * Receives taps on unread items; set once in the constructor and reached from the click
     * handler through getListener.
     */
    private final OnAnnouncementItemListener listener;

    public AnnouncementAdapter(OnAnnouncementItemListener onAnnouncementItemListener) {
        Intrinsics.checkNotNullParameter(onAnnouncementItemListener, "onAnnouncementItemListener");
        this.listener = onAnnouncementItemListener;
    }

    @Override
    public int getLayoutResId() {
        // Row layout resource handed to the base adapter.
        return R.layout.lay_announcement;
    }

    @Override
    public void bindItem(@NotNull final View itemView, @NotNull final AnnouncementItem item, final int position) {
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        Intrinsics.checkNotNullParameter(item, "item");

        TextView dateView = (AppCompatTextView) itemView.findViewById(ViewIds.tvDate);
        Intrinsics.checkNotNullExpressionValue(dateView, "itemView.tvDate");
        DateHelper dateHelper = DateHelper.INSTANCE;
        AppUtils.Companion appUtils = AppUtils.Companion;
        // The pattern is "dd-MM-yyyy " followed by a short time pattern chosen by the device's
        // 24-hour setting, and it is applied to the item's millis.
        dateView.setText(dateHelper.formatMillis("dd-MM-yyyy " + appUtils.getShortTimePattern(appUtils.is24HourFormat()), item.getMillis()));
        TextView messageView = (AppCompatTextView) itemView.findViewById(ViewIds.tvMessage);
        Intrinsics.checkNotNullExpressionValue(messageView, "itemView.tvMessage");
        messageView.setText(item.getMessage());
        TextView messageView2 = (AppCompatTextView) itemView.findViewById(ViewIds.tvMessage);
        Intrinsics.checkNotNullExpressionValue(messageView2, "itemView.tvMessage");
        // Collapsed rows are capped at exactly 2 lines with a trailing ellipsis, and expanded rows
        // lift the cap with Integer.MAX_VALUE and clear the ellipsis; the click handler relies on
        // this same value of 2 to detect the collapsed state.
        messageView2.setMaxLines(item.isExpand() ? Integer.MAX_VALUE : 2);
        TextView messageView3 = (AppCompatTextView) itemView.findViewById(ViewIds.tvMessage);
        Intrinsics.checkNotNullExpressionValue(messageView3, "itemView.tvMessage");
        messageView3.setEllipsize(item.isExpand() ? null : TextUtils.TruncateAt.END);
        ImageView statusView = (AppCompatImageView) itemView.findViewById(ViewIds.ivStatus);
        Intrinsics.checkNotNullExpressionValue(statusView, "itemView.ivStatus");
        // INVISIBLE rather than GONE keeps the marker's space, so read and unread rows keep the
        // same widths.
        statusView.setVisibility(item.isRead() ? View.INVISIBLE : View.VISIBLE);
        ((AppCompatImageView) itemView.findViewById(ViewIds.ivAnnouncementArrow)).setImageResource(item.isExpand() ? R.drawable.ic_faq_up_arrow : R.drawable.ic_faq_down_arrow);
        // A new listener is attached on every bind, capturing this bind's item and position, so a
        // recycled view acts on the item it now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                TextView messageView = (AppCompatTextView) itemView.findViewById(ViewIds.tvMessage);
                Intrinsics.checkNotNullExpressionValue(messageView, "itemView.tvMessage");
                AppCompatImageView arrowView;
                int arrowRes;
                // The row expands only when it shows exactly 2 lines and is flagged not expanded;
                // for example maxLines 2 with isExpand false expands it, while maxLines 2 with
                // isExpand true, or any other line cap, collapses it.
                if (messageView.getMaxLines() != 2 || item.isExpand()) {
                    item.setExpand(false);
                    TextView messageView2 = (AppCompatTextView) itemView.findViewById(ViewIds.tvMessage);
                    Intrinsics.checkNotNullExpressionValue(messageView2, "itemView.tvMessage");
                    messageView2.setMaxLines(2);
                    TextView messageView3 = (AppCompatTextView) itemView.findViewById(ViewIds.tvMessage);
                    Intrinsics.checkNotNullExpressionValue(messageView3, "itemView.tvMessage");
                    messageView3.setEllipsize(TextUtils.TruncateAt.END);
                    arrowView = (AppCompatImageView) itemView.findViewById(ViewIds.ivAnnouncementArrow);
                    arrowRes = R.drawable.ic_faq_down_arrow;
                } else {
                    item.setExpand(true);
                    TextView messageView4 = (AppCompatTextView) itemView.findViewById(ViewIds.tvMessage);
                    Intrinsics.checkNotNullExpressionValue(messageView4, "itemView.tvMessage");
                    messageView4.setMaxLines(Integer.MAX_VALUE);
                    TextView messageView5 = (AppCompatTextView) itemView.findViewById(ViewIds.tvMessage);
                    Intrinsics.checkNotNullExpressionValue(messageView5, "itemView.tvMessage");
                    messageView5.setEllipsize(null);
                    arrowView = (AppCompatImageView) itemView.findViewById(ViewIds.ivAnnouncementArrow);
                    arrowRes = R.drawable.ic_faq_up_arrow;
                }
                arrowView.setImageResource(arrowRes);
                // The view is already toggled before the listener runs; read items just toggle and
                // report nothing.
                if (!item.isRead()) {
                    getListener(AnnouncementAdapter.this).onItemClick(position, item);
                }
            }
        });
    }

    /**
     * Replaces the adapter's items with the given list and redraws all rows without any diffing.
     */
    public final void updateItems(@NotNull ArrayList<AnnouncementItem> arrayList) {
        Intrinsics.checkNotNullParameter(arrayList, "arrayList");
        setItems(arrayList);
        notifyDataSetChanged();
    }

    /**
     * Static accessor that lets the anonymous click handler reach the private listener.
     */
    public static final OnAnnouncementItemListener getListener(AnnouncementAdapter adapter) {
        return adapter.listener;
    }

    /**
     * Callback for taps on unread announcements, given the position and item captured at bind
     * time.
     */
    public interface OnAnnouncementItemListener {
        void onItemClick(int position, AnnouncementItem item);
    }
}
