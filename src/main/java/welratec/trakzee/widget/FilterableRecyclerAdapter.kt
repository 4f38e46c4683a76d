/*
 * Keeps a full list, allItems, and the list the RecyclerView shows, displayItems, and lets
 * Android's Filter rebuild displayItems from allItems. An item is kept when the query text,
 * ignoring case, appears in the text returned by any registered TextProvider. Adding and clearing
 * change both lists, while filtering replaces only the displayed one. Subclasses supply the layout
 * id and bindItem. onCreateViewHolder records the parent's context for getViewContext.
 */
package welratec.trakzee.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.util.bind
import app.util.inflate

/**
 * This adapter provides a filterable recycler view capability.
 * T is the type of the data which needs to be displayed in the recycler view.
 *
 * The [TextProvider] is a functional interface which needs to implemented by the user.
 * It returns the text of an item on which the search query is matched.
 */

abstract class FilterableRecyclerAdapter<T> : RecyclerView.Adapter<FilterableRecyclerAdapter.ItemViewHolder>(), Filterable {
    var allItems =  ArrayList<T>()
        private set
    private var filters =  ArrayList<TextProvider<T>>()
    /**
     * Items from getItem, the click callback and getItemCount all come from this list, so their
     * positions are positions in the current filtered view.
     */
    var displayItems = ArrayList<T>()
        private set
    private var itemClickListener: Function2<Int, T, Unit>? = null
    private var searchQuery: String? = null
    private var viewContext: Context? = null


    fun getItem(position: Int): T {
        return displayItems[position]
    }

    abstract fun bindItem(view: View, item: T, position: Int)

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * The same position is used in both lists, so it must be valid in each of them.
     */
    fun addItemAt(position: Int, item: T) {
        displayItems.add(position, item)
        allItems.add(position, item)
        notifyDataSetChanged()
    }

    fun addItem(item: T) {
        displayItems.add((item))
        allItems.add((item))
        notifyDataSetChanged()
    }

    /**
     * The caller's list itself becomes the display list and allItems gets a copy, so later changes
     * the caller makes to that list show up in the displayed items but not in the filter source.
     */
    fun setItems(items: ArrayList<T>) {
        displayItems = items
        allItems = ArrayList(items)
        notifyDataSetChanged()
    }

    fun setItemClickListener(listener : Function2<Int,T, Unit>?) {
        itemClickListener = listener
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.itemView.bind {
            // The item is read from displayItems when the click happens, using the position
            // captured when the view was bound.
            itemClickListener?.invoke(position, getItem(position))
        }
        bindItem(holder.itemView, getItem(position), position)
    }




    fun addFilters(vararg filterConsumer: TextProvider<T>) {
        filters.addAll(filterConsumer)
    }

    interface TextProvider<T>{
        fun apply(t: T): String
    }

    fun clearItems() {
        displayItems.clear()
        allItems.clear()
        notifyDataSetChanged()
    }

    abstract fun getLayoutResId(): Int
    /**
     * Throws until onCreateViewHolder has run at least once, because the context is only captured
     * there.
     */
    fun getViewContext(): Context {
        return viewContext!!
    }

    fun getItemClickListener() : Function2<Int,T, Unit>? {
        return itemClickListener
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                searchQuery = charSequence.toString()
                val filteredList = ArrayList<T>()
                val results = FilterResults()

                // A blank query, spaces included, restores every item. Otherwise the untrimmed
                // query is matched; for example, "ab" matches the text "CAB". If no TextProvider
                // is registered, a non-blank query yields an empty list.
                if (charSequence.toString().trim().isEmpty()) {
                    filteredList.addAll(allItems)
                } else {
                    for (item in allItems) {
                        for(filterFunc in filters){
                            if(filterFunc.apply(item).contains(charSequence.toString(),true)){
                                filteredList.add(item)
                                // Stops at the first matching provider, so an item matched by
                                // several providers is still added once.
                                break
                            }
                        }
                    }
                }
                results.count = filteredList.size
                results.values = filteredList
                return results
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                val newList = filterResults.values as ArrayList<T>
                // The filtered list replaces displayItems; allItems stays untouched so a later
                // query can bring items back.
                displayItems = newList

                notifyDataSetChanged()

            }
        }
    }


    override fun getItemCount(): Int {
        return displayItems.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        viewContext = parent.context
        val view = parent.inflate(getLayoutResId())

        return ItemViewHolder(view)
    }

}
