/*
 * Builds the navigation drawer list from DrawerItem records. setDrawerData tags each item with a
 * numeric group and a section title derived from its screen id, sorts the list by group and keeps
 * it. getItemViewType compares each item's group with the previous one, so the first item of every
 * group uses the section-header layout and the rest use the plain layout. Both view holders read
 * that shared list, resolve a title and an icon from the screen id, and show a divider only
 * between items of one group. Row clicks go to the listener passed to the constructor.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.trackindia.trackworld.R;

import java.util.ArrayList;
import java.util.Comparator;

import kotlin.collections.CollectionsKt;

import welratec.trakzee.extra.ImageHelper;
import welratec.trakzee.models.DrawerItem;

public final class DrawerAdapter
  extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  /**
   * View-type codes returned by getItemViewType and matched in onCreateViewHolder and
   * onBindViewHolder; any type other than ITEM_TYPE is handled as a header row.
   */
  private static int DIVIDER_TYPE = 1;
  private static final int ITEM_TYPE = 0;
  /**
   * Assigned only in setDrawerData, which must run before RecyclerView asks for the item count or
   * binds rows. The caller's own list is stored and sorted in place.
   */
  private ArrayList<DrawerItem> alDrawerData;
  private final OnItemClickListener clickListener;
  /**
   * Built once from the context. Its getDrawerIcon result is passed to ContextCompat.getDrawable
   * as a drawable resource id when binding either row type.
   */
  private final ImageHelper iconMapper;
  private final Context mContext;
  
  public DrawerAdapter(Context mContext, OnItemClickListener clickListener)
  {
    this.mContext = mContext;
    this.clickListener = clickListener;
    iconMapper = new ImageHelper(this.mContext);
  }
  
  /**
   * Maps a screen id to a group number and, as a side effect, writes the matching localized
   * section title into the item. After sorting, the number alone fixes section order, from the
   * activity group (1) to the logs group (12). A null or unlisted id yields 0 and leaves the
   * item's section title untouched, so such items sort ahead of every named section.
   */
  private final int getGroupId(DrawerItem item)
  {
    String screenId = item.getScreenId();
    if (screenId == null) {
      return 0;
    }
    switch (screenId)
    {
    default: 
      return 0;
    // screens of the activity group
    case "1217": 
    case "1228": 
    case "1246": 
    case "1259": 
    case "1328": 
    case "1374": 
    case "2205": 
    case "2347": 
    case "2737": 
    case "2738": 
    case "2741": 
      item.setSectionTitle(this.mContext.getString(R.string.drawer_activity));
      return 1;
    // Several ids share a group. For example, 1285, 1397, 1785, 1427, 1429 and 1361 all return 4
    // with the sensor title, so they end up adjacent after sorting even if they arrive far apart.
    case "1285": 
      item.setSectionTitle(this.mContext.getString(R.string.drawer_sensor));
      return 4;
    case "1244": 
      item.setSectionTitle(this.mContext.getString(R.string.drawer_alert));
      return 2;
    case "2316": 
      item.setSectionTitle(this.mContext.getString(R.string.drawer_geofence_poi));
      return 5;
    case "2317": 
      item.setSectionTitle(this.mContext.getString(R.string.drawer_geofence_poi));
      return 5;
    case "2326": 
      item.setSectionTitle(this.mContext.getString(R.string.drawer_alert));
      return 2;
    case "2329": 
      item.setSectionTitle(this.mContext.getString(R.string.drawer_alert));
      return 2;
    // Six ids map to the fuel group 7. The stable sort keeps them in their incoming relative
    // order.
    case "1443": 
      item.setSectionTitle(this.mContext.getString(R.string.drawer_fuel));
      return 7;
    case "1970": 
      item.setSectionTitle(this.mContext.getString(R.string.drawer_fuel));
      return 7;
    case "1447": 
      item.setSectionTitle(this.mContext.getString(R.string.drawer_fuel));
      return 7;
    case "2903": 
      item.setSectionTitle(this.mContext.getString(R.string.drawer_fuel));
      return 7;
    case "2703": 
      item.setSectionTitle(this.mContext.getString(R.string.drawer_fuel));
      return 7;
    case "2576": 
      item.setSectionTitle(this.mContext.getString(R.string.drawer_fuel));
      return 7;
    case "1611": 
      item.setSectionTitle(this.mContext.getString(R.string.drawer_temperature));
      return 3;
    case "2811": 
      item.setSectionTitle(this.mContext.getString(R.string.drawer_driver_behavior));
      return 10;
    case "2831": 
      item.setSectionTitle(this.mContext.getString(R.string.drawer_driver_behavior));
      return 10;
    case "2671": 
      item.setSectionTitle(this.mContext.getString(R.string.drawer_tire));
      return 9;
    case "2927": 
      item.setSectionTitle(this.mContext.getString(R.string.drawer_tire));
      return 9;
    case "1760": 
      item.setSectionTitle(this.mContext.getString(R.string.drawer_tire));
      return 9;
    case "2055": 
      item.setSectionTitle(this.mContext.getString(R.string.drawer_maintenance));
      return 6;
    case "2450": 
      item.setSectionTitle(this.mContext.getString(R.string.drawer_billing));
      return 8;
    case "2459": 
      item.setSectionTitle(this.mContext.getString(R.string.drawer_billing));
      return 8;
    case "1397": 
      item.setSectionTitle(this.mContext.getString(R.string.drawer_sensor));
      return 4;
    case "1785": 
      item.setSectionTitle(this.mContext.getString(R.string.drawer_sensor));
      return 4;
    case "1427": 
      item.setSectionTitle(this.mContext.getString(R.string.drawer_sensor));
      return 4;
    case "1429": 
      item.setSectionTitle(this.mContext.getString(R.string.drawer_sensor));
      return 4;
    case "1361": 
      item.setSectionTitle(this.mContext.getString(R.string.drawer_sensor));
      return 4;
    case "1288": 
      item.setSectionTitle(this.mContext.getString(R.string.drawer_logs));
      return 12;
    case "2678": 
      item.setSectionTitle(this.mContext.getString(R.string.obd));
      return 11;
    case  "2680":
    	item.setSectionTitle(this.mContext.getString(R.string.obd));
        return 11;
    }
  }
  
  // Falls back to the screen id when no "drawer_<id>" string resource exists
  private final String getTitle(String code)
  {
    // These four ids share one label: each is rewritten to 1258 before the lookup, so 1694, for
    // example, resolves drawer_1258.
    if ("1258".equals(code) || "1694".equals(code) || "1697".equals(code) || "1749".equals(code)) {
      code = "1258";
    }
    String resName = "drawer_" + code;
    // getIdentifier returns 0 when no string of that name exists in the given package, which is
    // the case tested next.
    int resId = this.mContext.getResources().getIdentifier(resName, "string", "com.trackindia.trackworld");
    if (resId != 0) {
      code = this.mContext.getString(resId);
    }
    return code;
  }
  
  /**
   * Tags every item with its group and section title, sorts the list by group and redraws
   * everything. An empty list skips the loop and simply empties the drawer.
   */
  public final void setDrawerData(ArrayList<DrawerItem> alDrawerData)
  {
    // Walks from the last index down to 0. The order does not matter because each item is tagged
    // on its own, and set() puts back the same object.
    int i = alDrawerData.size() - 1;
    if (0 <= i) {
      for (;;)
      {
        DrawerItem temp = alDrawerData.get(i);
        temp.setGroupId(getGroupId(temp));
        alDrawerData.set(i, temp);
        if (i == 0) {
          break;
        }
        i -= 1;
      }
    }
    // The sort is stable, so items within one group keep the order the caller supplied.
    // getItemViewType relies on equal groups being contiguous after this step.
    CollectionsKt.sortWith(alDrawerData, (Comparator)GroupIdComparator.INSTANCE);
    this.alDrawerData = alDrawerData;
    // A full refresh is needed because sorting can move any item, changing both positions and
    // which rows are headers.
    notifyDataSetChanged();
  }
  
  @Override
  public int getItemCount()
  {
    return this.alDrawerData.size();
  }
  
  // The first item of every group gets the layout with the section header
  @Override
  public int getItemViewType(int position)
  {
    // Position 0 has no predecessor and always opens a section. For example, groups [0, 1, 1, 4]
    // give header, header, plain, header.
    if (position == 0) {
      return DIVIDER_TYPE;
    }
    int groupId = this.alDrawerData.get(position).getGroupId();
    if (groupId == this.alDrawerData.get(position - 1).getGroupId()) {
      return ITEM_TYPE;
    }
    return DIVIDER_TYPE;
  }
  
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
  {
    // The casts hold because onCreateViewHolder builds an ItemViewHolder exactly for ITEM_TYPE and
    // a SectionViewHolder for any other type.
    if (holder.getItemViewType() == ITEM_TYPE) {
      ((ItemViewHolder)holder).bindItem(position);
    } else {
      ((SectionViewHolder)holder).bindItem(position);
    }
  }
  
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
  {
    RecyclerView.ViewHolder holder;
    if (viewType == ITEM_TYPE)
    {
      // attachToRoot is false so RecyclerView attaches the view itself; the parent is still passed
      // so the layout params are resolved against it.
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_drawer_item, parent, false);
      holder = new ItemViewHolder(view);
    }
    else
    {
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_drawer_item_with_divider, parent, false);
      holder = new SectionViewHolder(view);
    }
    
	    return holder;
  }
  
  /**
   * Callback for drawer row taps. It receives the tapped item and its adapter position at the time
   * of the tap.
   */
  public interface OnItemClickListener
  {
    void onItemClick2(DrawerItem item, int position);
  }
  
  public static final class Companion
  {
    private Companion() {}
  }
  
  /**
   * Orders items by ascending group id, so group 0 comes first. The single shared INSTANCE is what
   * setDrawerData hands to the sort.
   */
  static final class GroupIdComparator<T>
    implements Comparator<DrawerItem>
  {
    public static final GroupIdComparator INSTANCE = new GroupIdComparator<>();
    
    GroupIdComparator() {}
    
    @Override
    public final int compare(DrawerItem p, DrawerItem nxt)
    {
      return Integer.compare(p.getGroupId(), nxt.getGroupId());
    }
  }
  
  /**
   * Plain row for items that continue a group; its whole root view is clickable.
   */
  public final class ItemViewHolder
    extends RecyclerView.ViewHolder implements View.OnClickListener
  {
    private TextView titleView;
    private ImageView iconView;
    private View rootView;
    private View dividerView;
    
    public ItemViewHolder(View itemView)
    {
      super(itemView);
      titleView = ((TextView)itemView.findViewById(R.id.tv_title));
      View localView = itemView.findViewById(R.id.iv_drawer_img);
      iconView = ((ImageView)localView);
      localView = itemView.findViewById(R.id.root_view);
      rootView = localView;
      localView = itemView.findViewById(R.id.divider_line);
      dividerView = localView;
      rootView.setOnClickListener(this);
    }
    
    /**
     * Fills the title and icon from the screen id, then sets the bottom divider from the next
     * item's group.
     */
    public final void bindItem(int position)
    {
      DrawerItem bean = alDrawerData.get(position);
      titleView.setText(getTitle(bean.getScreenId()));

      iconView.setImageDrawable(ContextCompat.getDrawable(mContext, iconMapper.getDrawerIcon(bean.getScreenId())));
      // The last row is skipped, so its divider keeps the layout default or whatever a previous
      // binding of this recycled holder set.
      if (position + 1 != alDrawerData.size()) {
        View localView = dividerView;
        int i;
        // Visibility 0 is View.VISIBLE and 4 is View.INVISIBLE. The line shows between two items
        // of one group and stays hidden, still taking space, when the next item opens a new
        // section.
        if (bean.getGroupId() == alDrawerData.get(position + 1).getGroupId()) {
          i = 0;
        } else {
          i = 4;
        }
        localView.setVisibility(i);
      }
    }
    
    @Override
    public void onClick(View v)
    {
      // The position is read at click time rather than captured at bind time, so it follows the
      // row's current place in the list.
      OnItemClickListener listener = clickListener;
      DrawerItem temp = alDrawerData.get(getAdapterPosition());
      listener.onItemClick2(temp, getAdapterPosition());
    }
  }
  
  /**
   * Header row: the same content as a plain row, plus the section title and a separator line above
   * it.
   */
  public final class SectionViewHolder
    extends RecyclerView.ViewHolder implements View.OnClickListener
  {
    private TextView titleView;
    private ImageView iconView;
    private View rootView;
    private View dividerView;
    private final AppCompatTextView sectionView;
    private View lineView;
    
    public SectionViewHolder(View itemView)
    {
        super(itemView);
      titleView = ((TextView)itemView.findViewById(R.id.tv_title));
      View localView = itemView.findViewById(R.id.iv_drawer_img);
      iconView = ((ImageView)localView);
      localView = itemView.findViewById(R.id.root_view);
      rootView = localView;
      localView = itemView.findViewById(R.id.divider_line);
      dividerView = localView;
      localView = itemView.findViewById(R.id.tv_section);
      sectionView = ((AppCompatTextView)localView);
      localView = itemView.findViewById(R.id.line1);
      lineView = localView;
      rootView.setOnClickListener(this);
    }
    
    public final void bindItem(int position)
    {
      DrawerItem bean = alDrawerData.get(position);
      titleView.setText(getTitle(bean.getScreenId()));
      iconView.setImageDrawable(ContextCompat.getDrawable(mContext, iconMapper.getDrawerIcon(bean.getScreenId())));
      // The very first section gets no separator above it; every later header shows one (4 is
      // INVISIBLE, 0 is VISIBLE).
      lineView.setVisibility(position == 0 ? 4 : 0);
      // getGroupId wrote this title into the item during setDrawerData. For group 0 it is whatever
      // title the item already carried.
      sectionView.setText(bean.getSectionTitle());
      if (position != alDrawerData.size() - 1) {
        // Same divider rule as plain rows, skipped for the last position.
        dividerView.setVisibility(bean.getGroupId() == alDrawerData.get(position + 1).getGroupId() ? 0 : 4);
      }
    }
    
    @Override
    public void onClick(View v)
    {
      OnItemClickListener listener = clickListener;
      DrawerItem temp = alDrawerData.get(getAdapterPosition());
      listener.onItemClick2(temp, getAdapterPosition());
    }
  }
}
