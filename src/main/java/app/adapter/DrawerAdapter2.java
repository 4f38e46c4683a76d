/*
 * Backs the navigation drawer list for a RecyclerView. setData gives each item a group id from its
 * screen id, sorts the list by that id and redraws the whole list. getItemViewType gives the last
 * row of each group a layout with a divider line. Both holders fill in a title from a string
 * resource and an icon from ImageHelper, and pass clicks to the listener. setData must run before
 * the list is shown, because drawerData starts null and getItemCount reads its size.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.trackindia.trackworld.R;

import java.util.ArrayList;
import java.util.Comparator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import welratec.trakzee.extra.ImageHelper;
import welratec.trakzee.models.DrawerItem;

public final class DrawerAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types: TYPE_ITEM is a row followed by a row of the same group, and TYPE_DIVIDER ends a
     * group and uses the layout with a divider.
     */
    private static final int TYPE_ITEM = 0;
    private static int TYPE_DIVIDER = 1;
    private final Context context;
    private final OnItemClickListener listener;
    /**
     * Holds the caller's own list once setData has run, sorted by group id; it is null until then.
     */
    private ArrayList<DrawerItem> drawerData;
    /**
     * Turns a screen id into a drawable resource id for the row icon.
     */
    private final ImageHelper iconResolver;

    /**
     * Changes the passed list in place and keeps it, not a copy. For example, screen ids "008800",
     * "1200" and "5" get groups 2, 1 and 0, so they come out in the order "5", "1200", "008800".
     */
    public final void setData(ArrayList<DrawerItem> alDrawerData) {
        Intrinsics.checkParameterIsNotNull(alDrawerData, "alDrawerData");
        for (int i = alDrawerData.size() - 1; i >= 0; i--) {
            DrawerItem drawerData = alDrawerData.get(i);
            Intrinsics.checkExpressionValueIsNotNull((Object) drawerData, "alDrawerData[i]");
            DrawerItem drawerItem = drawerData;
            drawerItem.setGroupId(resolveGroupId(drawerItem));
            alDrawerData.set(i, drawerItem);
        }
        // Sorts ascending by group id, so the rows of each group sit next to each other;
        // getItemViewType relies on this.
        kotlin.collections.CollectionsKt.sortWith(alDrawerData, GroupIdComparator.INSTANCE);
        drawerData = alDrawerData;
        // Rows can move in the sort, so every row is redrawn instead of notifying single changes.
        notifyDataSetChanged();
    }

    public DrawerAdapter2(Context context, OnItemClickListener onItemClickListener) {
        Intrinsics.checkParameterIsNotNull(context, "mContext");
        Intrinsics.checkParameterIsNotNull(onItemClickListener, "onItemClickListener");
        this.context = context;
        this.listener = onItemClickListener;
        this.iconResolver = new ImageHelper(this.context);
    }

    @Override
    public int getItemCount() {
        return drawerData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last row has no next row, so it is checked against the previous one. A lone row, or
        // a last row that starts a new group, falls through to DIVIDER.
        if (position == drawerData.size() - 1) {
            if (position > 0 && drawerData.get(position).getGroupId() == drawerData.get(position - 1).getGroupId()) {
                return TYPE_ITEM;
            }
        } else {
            if (drawerData.get(position).getGroupId() == drawerData.get(position + 1).getGroupId()) {
                return TYPE_ITEM;
            }
        }
        return TYPE_DIVIDER;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder d0Var, int i) {
        Intrinsics.checkParameterIsNotNull(d0Var, "holder");
        if (d0Var.getItemViewType() == TYPE_ITEM) {
            ((ItemViewHolder) d0Var).bind(i);
        } else {
            ((DividerViewHolder) d0Var).bind(i);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // TYPE_ITEM inflates the plain drawer row, and any other type inflates the row with a
        // divider.
        return (i == TYPE_ITEM) ? new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lay_drawer_item, viewGroup, false)) : new DividerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lay_drawer_item_with_divider_settings, viewGroup, false));
    }

    // Maps a screen id to the group it is listed under in the drawer.
    private final int resolveGroupId(DrawerItem drawerItem) {
        // Each listed id except "008800" falls through its break to group 1, "008800" gives 2, and
        // any other id gives 0; for example, "2041" gives 1 and "9999" gives 0.
        String screenId = drawerItem.getScreenId();
        if (screenId != null) {
            switch (screenId) {
                case "1200":
                    break;
                case "1206":
                    break;
                case "2041":
                    break;
                case "2253":
                    break;
                case "2258":
                    break;
                case "2745":
                    break;
                case "2910":
                    break;
                case "001110":
                    break;
                case "008800":
                    return 2;
                default:
                    return 0;
            }
            return 1;
        }
        // A null screen id goes into group 0, with the unlisted ids.
        return 0;
    }

    /**
     * A row without a divider; its root view catches clicks for the whole row.
     */
    public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleView;
        private ImageView iconView;
        private View rootView;

        public ItemViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "itemView");

            View findViewById = view.findViewById(R.id.tv_title);
            Intrinsics.checkExpressionValueIsNotNull((Object) findViewById, "itemView.findViewById(R.id.tv_title)");
            this.titleView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.iv_drawer_img);
            Intrinsics.checkExpressionValueIsNotNull((Object) findViewById2, "itemView.findViewById(R.id.iv_drawer_img)");
            this.iconView = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.root_view);
            Intrinsics.checkExpressionValueIsNotNull((Object) findViewById3, "itemView.findViewById(R.id.root_view)");
            this.rootView = findViewById3;

            rootView.setOnClickListener(this);
        }

        /**
         * Reads the item at this position from the shared list, then sets its title and its icon.
         */
        public final void bind(int position) {
            DrawerItem drawerItem = drawerData.get(position);
            Intrinsics.checkExpressionValueIsNotNull((Object) drawerItem, "alDrawerData[position]");
            DrawerItem drawerItem2 = drawerItem;
            titleView.setText(titleOf(DrawerAdapter2.this, drawerItem2.getScreenId()));
            iconView.setImageDrawable(ContextCompat.getDrawable(context, iconResolver.getDrawerIcon(drawerItem2.getScreenId())));
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkParameterIsNotNull(view, "v");
            // Reads the position when the click happens, not when the row was bound, so the
            // reported item matches the row's current place.
            listener.onItemClick(drawerData.get(getAdapterPosition()), getAdapterPosition());
        }
    }

    /**
     * The last row of a group; the same as ItemViewHolder, plus a divider line under it.
     */
    public final class DividerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleView;
        private ImageView iconView;
        private View rootView;
        private View dividerView;

        public DividerViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "itemView");
            View findViewById = view.findViewById(R.id.tv_title);
            Intrinsics.checkExpressionValueIsNotNull((Object) findViewById, "itemView.findViewById(R.id.tv_title)");
            this.titleView = (TextView) findViewById;

            View findViewById2 = view.findViewById(R.id.iv_drawer_img);
            Intrinsics.checkExpressionValueIsNotNull((Object) findViewById2, "itemView.findViewById(R.id.iv_drawer_img)");
            this.iconView = (ImageView) findViewById2;
            View findViewById3 = view.findViewById(R.id.root_view);
            Intrinsics.checkExpressionValueIsNotNull((Object) findViewById3, "itemView.findViewById(R.id.root_view)");
            this.rootView = findViewById3;
            View findViewById4 = view.findViewById(R.id.line2);
            Intrinsics.checkExpressionValueIsNotNull((Object) findViewById4, "itemView.findViewById(R.id.line2)");
            this.dividerView = findViewById4;
            rootView.setOnClickListener(this);
        }

        public final void bind(int position) {
            DrawerItem drawerItem = drawerData.get(position);
            Intrinsics.checkExpressionValueIsNotNull((Object) drawerItem, "alDrawerData[position]");
            DrawerItem drawerItem2 = drawerItem;
            titleView.setText(titleOf(DrawerAdapter2.this, drawerItem2.getScreenId()));
            iconView.setImageDrawable(ContextCompat.getDrawable(context, iconResolver.getDrawerIcon(drawerItem2.getScreenId())));
            // Hides the divider on the final row of the list, so the drawer doesn't end with a
            // line.
            dividerView.setVisibility(position == drawerData.size() - 1 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void onClick(View view) {
            Intrinsics.checkParameterIsNotNull(view, "v");
            listener.onItemClick(drawerData.get(getAdapterPosition()), getAdapterPosition());
        }
    }

    /**
     * Orders items by group id, ascending; Integer.compare gives the sign without subtracting, so
     * it cannot overflow.
     */
    static final class GroupIdComparator<T> implements Comparator<DrawerItem> {
        public static final GroupIdComparator INSTANCE = new GroupIdComparator();

        GroupIdComparator() {
        }

        @Override
        public final int compare(DrawerItem drawerItem, DrawerItem drawerItem2) {
            return Integer.compare(drawerItem.getGroupId(), drawerItem2.getGroupId());
        }
    }

    /**
     * Gets the clicked item and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(DrawerItem drawerItem, int i);
    }

    /**
     * Looks up the string resource "drawer_" plus the screen id in the com.trackindia.trackworld
     * package; for example, "1200" looks up drawer_1200. If no such resource exists, getIdentifier
     * returns 0 and the raw id is shown. A null id throws.
     */
    private final String resolveTitle(String str) {
        if (str == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        String titleResName = "drawer_" + str;
        int resourceId = context.getResources().getIdentifier(titleResName, "string", "com.trackindia.trackworld");
        return resourceId != 0 ? context.getString(resourceId) : str;
    }

    /**
     * Static accessors that let the inner holders reach the adapter's private members.
     */
    public static final String titleOf(DrawerAdapter2 $this_titleOf, String screenId) {
        return $this_titleOf.resolveTitle(screenId);
    }

    public static final ArrayList getDrawerData(DrawerAdapter2 $this_getDrawerData) {
        return $this_getDrawerData.drawerData;
    }

    public static final ImageHelper getIconResolver(DrawerAdapter2 $this_getIconResolver) {
        return $this_getIconResolver.iconResolver;
    }

    public static final Context getContext(DrawerAdapter2 $this_getContext) {
        return $this_getContext.context;
    }

    public static final DrawerAdapter2.OnItemClickListener getListener(DrawerAdapter2 $this_getListener) {
        return $this_getListener.listener;
    }

    static {
        new Companion(null);
        TYPE_DIVIDER = 1;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
