/*
 * Filterable list adapter for option menu entries, using the drawer row layout. For each row,
 * bindItem sets the item's name as the title and an icon from ImageHelper based on the item's
 * image key. It makes the whole row clickable, passing the position and item to the click listener
 * kept by the base adapter.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import app.ids.ViewIds;

import com.trackindia.trackworld.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.extra.ImageHelper;
import welratec.trakzee.models.OptionMenuItem;
import welratec.trakzee.widget.FilterableRecyclerAdapter;
import welratec.trakzee.widget.TooltipLabelTextView;

public final class OptionMenuAdapter extends FilterableRecyclerAdapter<OptionMenuItem> {
    private final Context context;
    /**
     * Turns an item's image key into a drawable resource id.
     */
    private final ImageHelper iconResolver;

    public OptionMenuAdapter(Context mContext) {
        Intrinsics.checkParameterIsNotNull(mContext, "mContext");
        context = mContext;
        iconResolver = new ImageHelper(this.context);
    }

    @Override
    public int getLayoutResId() {
        // Reuses the drawer row layout, so the ids looked up in bindItem must exist in it.
        return R.layout.lay_drawer_item;
    }

    @Override
    public void bindItem(View itemView, OptionMenuItem item, final int position) {
        Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        Intrinsics.checkParameterIsNotNull(item, "item");
        View titleCell = itemView.findViewById(ViewIds.tv_title);
        Intrinsics.checkExpressionValueIsNotNull(titleCell, "itemView.tv_title");
        // The title view in the layout must be a TooltipLabelTextView, or this cast throws
        // ClassCastException.
        final TextView view = (TooltipLabelTextView) titleCell;
        view.setText(item.getName());
        ((AppCompatImageView) itemView.findViewById(ViewIds.iv_drawer_img)).setImageDrawable(ContextCompat.getDrawable(context, iconResolver.getOptionIcon(item.getImage())));

        // Each bind puts a new listener in place, holding this row's position and item. The base
        // listener is read when the click happens, and nothing happens if it is null.
        itemView.findViewById(ViewIds.root_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                Function2 clickListener = getItemClickListener();
                if (clickListener != null) {
                    Unit result = (Unit)clickListener.invoke(position, item);
                }
            }
        });
    }
}
