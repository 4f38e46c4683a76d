/*
 * Shows a filterable checklist of POI types headed by an "all" entry with id 0, and reports which
 * ids are checked. Each checkbox change updates its bean and keeps the "all" entry in step through
 * applyCheck, first on displayItems and then on allItems. It then redraws and notifies the
 * ChildCheckListener. The getters read allItems, so their results include entries hidden by the
 * filter.
 */
package app.adapter

import android.content.Context
import android.view.View
import app.util.bind
import com.trackindia.trackworld.R
import kotlinx.android.synthetic.main.lay_filter.view.*
import welratec.trakzee.models.POITypeBean
import welratec.trakzee.widget.FilterableRecyclerAdapter

class PoiTypeAdapter(private val context: Context) : FilterableRecyclerAdapter<POITypeBean>() {
    private var childCheckListener: ChildCheckListener? = null

    override fun getLayoutResId() = R.layout.lay_filter

    override fun bindItem(itemView: View, item: POITypeBean, position: Int) {
        with(itemView) {
            // The listener is removed first so that setting isChecked on a recycled row does not
            // fire the previous row's handler.
            ch_main.setOnCheckedChangeListener(null)
            tv_name.text = item.poiType
            ch_main.isChecked = item.getIsCheck()
            ch_main.setOnCheckedChangeListener { _, isChecked ->
                item.setIsCheck(isChecked)
                applyCheck(isChecked, item, displayItems)
                notifyDataSetChanged()
                applyCheck(isChecked, item, allItems)
                childCheckListener?.onChildCheckChanged()
            }
            bind { ch_main.isChecked = !item.getIsCheck() }
        }
    }

    fun setOnChildCheckChange(onChildCheckChange: ChildCheckListener) {
        childCheckListener = onChildCheckChange
    }

    val selectedIds: String
        get() {
            val sb = StringBuilder()
            // The id 0 entry is skipped: checked ids 3 and 7 give "3,7", and nothing checked gives
            // an empty string.
            for (s in allItems) if (s.poiTypeId != 0 && s.getIsCheck()) {
                sb.append(if (sb.length > 0) "," + s.poiTypeId else s.poiTypeId.toString())
            }
            return sb.toString()
        }

    fun updateItems(filterItems:ArrayList<POITypeBean>){
        // Inserts the "all" entry at the front of the passed list itself, unless that entry
        // already leads; an empty list gets no entry.
        if(filterItems.size>0 && filterItems[0].poiTypeId!=0){
            filterItems.add(0, POITypeBean(0, context.getString(R.string.all)))
        }
        setItems(filterItems)
        notifyDataSetChanged()
    }

    fun clearFilter() {
        filter.filter("")
    }

    val selectedCount: Int
        get() {
            // Counts the ids in selectedIds, so the "all" entry is never counted.
            val str = selectedIds
            val temp = str.split(",".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()
            return if (!selectedIds.equals("", ignoreCase = true)) temp.size else 0
        }

    val firstCheckedIndex: Int
        get() {
            for (i in allItems.indices) {
                if (allItems[i].poiTypeId != 0 && allItems[i].getIsCheck()) {
                    return i
                }
            }
            // With nothing checked this returns 0, which is also the index of a leading "all"
            // entry.
            return 0
        }

    // the item with id 0 is the "all" entry that mirrors the state of the others
    private fun applyCheck(checked: Boolean, bean: POITypeBean, list: ArrayList<POITypeBean>?) {
        if (bean.poiTypeId == 0) {
            for (child in list!!) {
                child.setIsCheck(checked)
            }
        } else {
            // With one "all" entry plus 3 types, "all" is checked only when selectedCount is 3;
            // this count always comes from allItems, whichever list is being updated.
            val isAllChecked = selectedCount == allItems.size - 1
            for (parent in list!!) if (parent.poiTypeId == 0) {
                parent.setIsCheck(isAllChecked)
                break
            }
        }
    }

    interface ChildCheckListener {
        fun onChildCheckChanged()
    }

}
