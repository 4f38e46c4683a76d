package app.adapter

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.util.bind
import app.ids.ViewIds
import com.trackindia.trackworld.R
import welratec.trakzee.models.SpinnerItem
import welratec.trakzee.widget.FilterableRecyclerAdapter
import java.util.Arrays

/**
 * Adapter class used to create view and set data in Spinner Multiselection Adapter
 * */
class SpinnerMultiSelectAdapter(mContext: Context) : FilterableRecyclerAdapter<SpinnerItem>() {

    override fun getLayoutResId(): Int {
        return R.layout.lay_multiselection_dialog_item
    }

    /**
     * @param itemView It represents the view of individual list item in Spinner multiselect dialog
     * @param item It represents the objects of [SpinnerItem], which is the data class object holding Spinner item id and text.
     * */
    override fun bindItem(itemView: View, item: SpinnerItem, position: Int) {
        itemView.findViewById<AppCompatTextView>(ViewIds.tvName).text = item.spinnerText
        itemView.findViewById<AppCompatCheckBox>(ViewIds.chMain).isChecked = item.isChecked

        val imageId = item.imageId

        val iconImage = itemView.findViewById<AppCompatImageView>(ViewIds.ivType)

        //If image is not present
        if (imageId == 0) {
            // Id 0 means no icon: the view is hidden and its old image is cleared, so a recycled
            // row shows nothing.
            iconImage.visibility = View.GONE
            iconImage.setImageResource(0)
        }
        //Show invisible icon
        else if (item.imageId == -1) {
            // -1 keeps the icon's space in the layout so the text lines up with rows that have
            // icons.
            iconImage.visibility = View.INVISIBLE

        } else {
            iconImage.visibility = View.VISIBLE
            iconImage.setImageResource(item.imageId)
        }
        itemView.bind {
            // The checkbox and the model are flipped together, because the loop below reads the
            // new state from the checkbox.
            itemView.findViewById<AppCompatCheckBox>(ViewIds.chMain).isChecked = !item.isChecked
            item.isChecked = !item.isChecked
            allItems.forEachIndexed { index, itemAtIndex ->
                //if spinner id is 0
                if (item.spinnerId.equals("0", ignoreCase = true)) {
                    itemAtIndex.isChecked = itemView.findViewById<AppCompatCheckBox>(ViewIds.chMain).isChecked
                } else {
                    if (itemAtIndex.spinnerText.equals("All", ignoreCase = true)) {
                        itemAtIndex.isChecked = areAllItemsChecked()
                    }
                }
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Function to check whether all items in adapter list are checked or not.
     * */
    private fun areAllItemsChecked(): Boolean {
        //loop each item and check spinnerId is 0 or not
        allItems.forEach {
            // The id "0" row is ignored, and an empty list counts as all checked.
            if (!it.spinnerId.equals("0", ignoreCase = true)) {
                if (!it.isChecked) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * Function to get Ids of checked items
     * */
    fun buildSelectedIds(isOnlyAll: Boolean): String {
        val savedItems = StringBuilder()
        if (!isOnlyAll) {
            allItems.forEachIndexed { index, itemAtIndex ->
                if (itemAtIndex.spinnerId.equals("0", ignoreCase = true)) {
                    if (itemAtIndex.isChecked) {
                        savedItems.append(itemAtIndex.spinnerId)
                        return savedItems.toString()
                    }
                }
                if ((itemAtIndex.isChecked)) {
                    if (savedItems.isNotEmpty()) {
                        savedItems.append(",${itemAtIndex.spinnerId}")
                    } else {
                        savedItems.append(itemAtIndex.spinnerId)
                    }
                }
            }
        } else {
            // With isOnlyAll, every checked id is listed, "0" included, e.g. "0,4,9".
            allItems.forEachIndexed { index, itemAtIndex ->
                if (itemAtIndex.isChecked) {
                    if (savedItems.isNotEmpty()) {
                        savedItems.append(",${itemAtIndex.spinnerId}")
                    } else {
                        savedItems.append(itemAtIndex.spinnerId)
                    }
                }
            }
        }
        return savedItems.toString()
    }

    /**
     * Function to get Text of checked items
     * */
    fun getCheckedTexts(): java.util.ArrayList<String> {
        val ids = java.util.ArrayList<String>()
        allItems.forEach {
            if (it.isChecked) ids.add(it.spinnerText)
        }
        return ids
    }

    /**
     * Function to get Ids of checked items
     * */
    fun getCheckedIds(): java.util.ArrayList<String> {
        val ids = java.util.ArrayList<String>()
        allItems.forEach {
            if (it.isChecked) ids.add(it.spinnerId)
        }
        return ids
    }

    /**
     * Function to check list items based on value of items passed as parameter
     * */
    fun setSelectedIds(s: String?) {
        if (s != null) {
            // Trailing empty parts are dropped, so "3,5," gives ["3","5"].
            val ids = listOf(*s.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
            allItems.forEach {
                // Only the exact string "0" checks everything, so "0,5" checks just those ids. A
                // null argument leaves the checks unchanged but still refreshes.
                it.isChecked = if (s.equals("0", ignoreCase = true)) true else ids.contains(it.spinnerId)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Function to set items to adapter list which will be used to display spinner items
     * */
    fun setItems(list: java.util.ArrayList<SpinnerItem>, checkId: String) {
        setItems(list)
		notifyDataSetChanged()
    }

    /**
     * Function to check list items based on value of items passed as parameter
     * or it checks all items if parameter passed contains 0 in it
     * */
    fun setSelectedIdsOrAll(s: String?) {
        if (s != null) {
            val ids = Arrays.asList(*s.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
            allItems.forEach {
                // Unlike setSelectedIds, a "0" anywhere in the list checks every item.
                it.isChecked = if (ids.contains("0")) true else ids.contains(it.spinnerId)
            }
        }
        notifyDataSetChanged()
    }
}
