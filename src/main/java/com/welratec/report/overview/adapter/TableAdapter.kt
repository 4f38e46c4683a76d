/*
 * Builds a frozen-header data table on a FixTableLayout and is the adapter for its main grid. The
 * other adapters it owns are a fixed left column and an optional checkbox column. The title, body
 * and bottom rows scroll sideways together through a shared ScrollSyncListener, and vertical
 * scrolling of the main list is copied to the side lists. Rows live in data, which is what is
 * shown, and copyObjects, the unfiltered set that filtering reads; both are replaced together by
 * setItems and addData. Check and sort states are kept per position in hashtables and must be
 * remapped whenever row order changes.
 */
package com.welratec.report.overview.adapter

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.Group
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomTextView
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.holder.RowViewHolder
import com.welratec.report.overview.interfaces.RefreshCallback
import com.welratec.report.overview.interfaces.ScrollSyncListener
import com.welratec.report.overview.interfaces.TableItem
import com.welratec.report.overview.model.CellData
import com.welratec.report.overview.model.ColumnHeader
import com.welratec.report.overview.widget.ObservableScrollView
import com.welratec.report.overview.widget.background.TableBackgrounds
import java.util.Collections
import java.util.Hashtable
import java.util.Locale

/**
 * The generic T is the row type; each row's tableRowData is indexed by column and must hold a
 * CellData at every index from 0 to titles.size - 1. titles gives one header per column, and
 * bottomTexts is only shown when it has the same size as titles.
 */
@SuppressLint("ClickableViewAccessibility")
open class TableAdapter<T : TableItem>(
    private val tableLayout: FixTableLayout,
    private val titles: ArrayList<ColumnHeader>,
    private val bottomTexts: ArrayList<ColumnHeader>,
    private val cornerText: String
) : RecyclerView.Adapter<RowViewHolder>(), Filterable {
    /**
     * Header text last made bold by a title or corner click; clear() resets its typeface.
     */
    private var selectedTitleView: CustomTextView? = null

    /**
     * Pull-to-refresh starts disabled and is only switched on by scrolling after setSwipeListener
     * has set swipeEnabled.
     */
    private val refreshLayout = tableLayout.findViewById<SwipeRefreshLayout>(app.resources.ViewIds.swipe_refresh)
    private var swipeListener: RefreshCallback? = null
    private var swipeEnabled = false

    /**
     * The horizontal scroll views for the header and footer rows; each holds a single LinearLayout
     * child that buildHeaders fills with one cell per column.
     */
    private val titleScrollView = tableLayout.findViewById<ObservableScrollView>(app.resources.ViewIds.titleView)
    private val bottomScrollView = tableLayout.findViewById<ObservableScrollView>(app.resources.ViewIds.bottomView)

    /**
     * The left column and checkbox lists have no scrolling of their own; they follow the main list
     * by the dy forwarded in its onScrolled.
     */
    private val leftRecyclerView = tableLayout.findViewById<RecyclerView>(app.resources.ViewIds.leftViews)
    private val mainRecyclerView = tableLayout.findViewById<RecyclerView>(app.resources.ViewIds.recyclerView)
    private val leftTopView = tableLayout.findViewById<ViewGroup>(app.resources.ViewIds.left_top_view)
    private val leftBottomView = tableLayout.findViewById<ViewGroup>(app.resources.ViewIds.left_bottom_view)
    private val mainScrollView = tableLayout.findViewById<ObservableScrollView>(app.resources.ViewIds.hs_main)
    private val checkboxRecyclerView = tableLayout.findViewById<RecyclerView>(app.resources.ViewIds.rvCheckbox)
    private val topCheckboxView = tableLayout.findViewById<ViewGroup>(app.resources.ViewIds.viewTopCheckbox)
    private val checkboxGroup = tableLayout.findViewById<Group>(app.resources.ViewIds.groupCheckbox)

    /**
     * Guards the list replacements in setItems, setCopyItems and clear.
     */
    private val lock = Any()
    /**
     * Rows on screen, indexed by adapter position. It is a var because setData swaps in the
     * filtered list object, so a reference taken from getItems can go stale after filtering.
     */
    private var data = ArrayList<T>()
    /**
     * Full, unfiltered rows that performFiltering searches; it only changes through setItems,
     * setCopyItems, addData, sortColumn and clear.
     */
    private val copyObjects = ArrayList<T>()
    private val filters = ArrayList<ItemFilter<T>>()


    /**
     * Column index to sort direction: absent means never clicked, false means ascending (up arrow)
     * and true means the next sortColumn call on it reverses instead of sorting.
     */
    private val sortStates = Hashtable<Int, Boolean>()
    /**
     * Row position to checked flag. The checkbox adapter writes an entry for every position it
     * binds, and remapCheckStates rebuilds the map when rows move.
     */
    val checkStates = Hashtable<Int, Boolean>()

    /**
     * Sort icons of the corner cell and every title cell, kept so clear() can blank them all.
     */
    private val sortIcons = ArrayList<ImageView>()





    /**
     * The wiring order matters: the layout managers and listeners are set before this adapter is
     * attached, and buildHeaders runs last because it installs the left and checkbox adapters that
     * the touch and scroll listeners use.
     */
    init {

        refreshLayout.isEnabled = false
        // The spinner is switched off right after the callback returns, so an asynchronous refresh
        // has no visible progress indicator.
        refreshLayout.setOnRefreshListener {
            if (null != swipeListener) {
                swipeListener?.onRefresh(refreshLayout)
                refreshLayout.isRefreshing = false
            }
        }
        val layoutManager = LinearLayoutManager(tableLayout.context)
        mainRecyclerView.setLayoutManager(layoutManager)
        leftRecyclerView.setLayoutManager(LinearLayoutManager(tableLayout.context))
        checkboxRecyclerView.setLayoutManager(LinearLayoutManager(tableLayout.context))


        val gestureDetector =
            GestureDetector(tableLayout.context, GestureListener())

        // A tap on a left-column cell reports that row to onItemClickListener. Any other event is
        // handed to the main list, so dragging the left column scrolls the grid, whose onScrolled
        // then moves the left column back into line. Returning true consumes every event, so the
        // left list never scrolls by itself.
        leftRecyclerView.setOnTouchListener { view, motionEvent ->
            if (gestureDetector.onTouchEvent(motionEvent)) {
                val child =
                    leftRecyclerView.findChildViewUnder(motionEvent.x, motionEvent.y)
                if (null != child && gestureDetector.onTouchEvent(motionEvent)) {
                    if (null != onItemClickListener) {
                        // The position is taken from the left list, which shares indices with data
                        // because both adapters count data.size.
                        onItemClickListener?.invoke(leftRecyclerView.getChildAdapterPosition(child), data[leftRecyclerView.getChildAdapterPosition(child)])
                    }
                }
            } else {
                mainRecyclerView.onTouchEvent(motionEvent)
            }

            true
        }

        // Works like the left-column listener, but a tap flips the checked state of the row under
        // the finger, redraws the checkbox list and reports the new state.
        checkboxRecyclerView.setOnTouchListener { view, motionEvent ->
            if (gestureDetector.onTouchEvent(motionEvent)) {
                val child =
                    checkboxRecyclerView.findChildViewUnder(motionEvent.x, motionEvent.y)
                if (null != child && gestureDetector.onTouchEvent(motionEvent)) {
                    val position = checkboxRecyclerView.getChildAdapterPosition(child)
                    // A key with no entry becomes false, not true. CheckBoxAdapter writes an entry
                    // for every row it binds, so a visible row normally has one and the first tap
                    // checks it.
                    checkStates[position] =  if (checkStates.containsKey(position)) !checkStates[position]!! else false
                    checkboxRecyclerView.adapter?.notifyDataSetChanged()
                    onCheckChangeListener?.invoke(position, getItem(position), checkStates[position]!!)
                }
            } else {
                mainRecyclerView.onTouchEvent(motionEvent)
            }
            true
        }


        // Whichever of the three horizontal views moved pushes its x and y to the other two. The
        // echo stops because View.scrollTo does nothing when the position is unchanged.
        val scrollSyncListener = object : ScrollSyncListener {
            override fun onScrollChanged(
                scrollView: View,
                x: Int,
                y: Int,
                oldx: Int,
                oldy: Int
            ) {
                when (scrollView) {
                    titleScrollView -> {
                        mainScrollView.scrollTo(x, y)
                        bottomScrollView.scrollTo(x, y)
                    }

                    mainScrollView -> {
                        titleScrollView.scrollTo(x, y)
                        bottomScrollView.scrollTo(x, y)
                    }

                    bottomScrollView -> {
                        mainScrollView.scrollTo(x, y)
                        titleScrollView.scrollTo(x, y)
                    }

                    else -> {

                    }
                }
            }

        }

        bottomScrollView.setScrollChangeListener(scrollSyncListener)
        mainScrollView.setScrollChangeListener(scrollSyncListener)
        titleScrollView.setScrollChangeListener(scrollSyncListener)

        // dy is forwarded rather than an absolute offset, so the side lists stay aligned only
        // while all three have the same row heights (each uses tableLayout.cellHeight) and the
        // same item count.
        mainRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                leftRecyclerView.scrollBy(0, dy)
                checkboxRecyclerView.scrollBy(0, dy)
                if (swipeEnabled) {
                    // Pull-to-refresh is enabled only while the first row is fully visible, so a
                    // downward drag in the middle of the list scrolls instead of refreshing.
                    refreshLayout.isEnabled = layoutManager.findFirstCompletelyVisibleItemPosition() == 0
                }
            }
        })

        mainRecyclerView.adapter = this

        // The footer row and its corner cell are shown or hidden together.
        bottomScrollView.visibility = if (tableLayout.isBottomVisible()) View.VISIBLE else View.GONE
        leftBottomView.visibility = if (tableLayout.isBottomVisible()) View.VISIBLE else View.GONE

        buildHeaders()

    }

    /**
     * Throws IllegalStateException on a null element. In setItems this happens after data was
     * cleared, so a bad list leaves data partly filled.
     */
    private fun checkItem(item: Any?) {
        if (item == null) {
            throw IllegalStateException("null items are not allowed")
        }
    }

    /**
     * A null list clears the table. Otherwise the diff is calculated before data is touched,
     * because the callback reads the old data; clearing first would give an empty old list. Both
     * data and copyObjects get the new rows, and the same diff is sent to the main, left and
     * checkbox adapters so all three animate the same way. Check states are not remapped here.
     */
    fun setItems(newItems: List<T>?) {
        if(null == newItems){
            clear()
        } else {
            synchronized(lock) {
                val callback = object : DiffUtil.Callback() {
                    override fun getOldListSize(): Int = data.size
                    override fun getNewListSize(): Int = newItems.size

                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        val oldItem = data[oldItemPosition]
                        val newItem = newItems[newItemPosition]
                        return itemsEqual(oldItem, newItem)
                    }

                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        val oldItem = data[oldItemPosition]
                        val newItem = newItems[newItemPosition]
                        return contentsEqual(oldItem, newItem)
                    }
                }
                val diffResult = DiffUtil.calculateDiff(callback)

                data.clear()
                for (newItem in newItems) {
                    checkItem(newItem)
                    data.add(newItem)
                }
                copyObjects.clear()
                copyObjects.addAll(data)

                diffResult.dispatchUpdatesTo(this)
                leftRecyclerView.adapter?.let { diffResult.dispatchUpdatesTo(it) }
                checkboxRecyclerView.adapter?.let { diffResult.dispatchUpdatesTo(it) }

            }
        }
    }

    /**
     * Identity or equals(). The second clause only runs for a non-null oldItem, so a null paired
     * with a non-null gives false.
     */
    private fun itemsEqual(oldItem: T?, newItem: T?): Boolean {
        return oldItem === newItem || oldItem != null && oldItem == newItem
    }

    /**
     * Moves check marks with their items, not their positions. Example: old rows [A,B,C] with
     * {1:true} and new rows [C,B] give {1:true}, since B is now at index 1. Unchecked entries are
     * dropped, and every equal copy of a checked item in newData becomes checked.
     */
    private fun remapCheckStates(oldData: List<T>, newData: List<T>) {
        val checked = checkStates.filter { it.value && it.key < oldData.size }.map { oldData[it.key] }
        checkStates.clear()
        newData.forEachIndexed { i, item -> if (checked.contains(item)) checkStates[i] = true }
    }

    /**
     * Called only with filter results. It remaps checks, then replaces the data reference
     * (copyObjects stays as it is) and fully refreshes all three lists.
     */
    private fun setData(newData : ArrayList<T>){
        remapCheckStates(data, newData)
        data = newData

        mainRecyclerView.adapter?.notifyDataSetChanged()
        leftRecyclerView.adapter?.notifyDataSetChanged()
        checkboxRecyclerView.adapter?.notifyDataSetChanged()

        tableLayout.requestLayout()
        tableLayout.invalidate()
    }

    /**
     * Same diff-then-replace order as setItems, but only for copyObjects, with the result sent to
     * this adapter alone.
     */
    private fun setCopyItems(newItems: List<T>?) {
        if(null == newItems){
            clear()
        } else {
            synchronized(lock) {
                val callback = object : DiffUtil.Callback() {
                    override fun getOldListSize(): Int = copyObjects.size
                    override fun getNewListSize(): Int = newItems.size

                    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        val oldItem = copyObjects[oldItemPosition]
                        val newItem = newItems[newItemPosition]
                        return itemsEqual(oldItem, newItem)
                    }

                    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                        val oldItem = copyObjects[oldItemPosition]
                        val newItem = newItems[newItemPosition]
                        return contentsEqual(oldItem, newItem)
                    }
                }
                val diffResult = DiffUtil.calculateDiff(callback)

                copyObjects.clear()
                for (newItem in newItems) {
                    checkItem(newItem)
                    copyObjects.add(newItem)
                }

                diffResult.dispatchUpdatesTo(this)

            }
        }
    }

    private fun contentsEqual(oldItem: T?, newItem: T?): Boolean {
        // Two nulls count as equal, and exactly one null counts as different.
        if (oldItem == null && newItem == null) {
            return true
        }
        if (oldItem == null || newItem == null) {
            return false
        }
        nothing()
        nothing()

        return true
    }

    private fun nothing() {

    }


    /**
     * Builds the fixed header parts: the top-left corner, the bottom-left corner, the title row
     * and the bottom row. It also installs the side adapters and the header click handling. titles
     * must hold at least one element, because index 0 sizes the corner and the left column.
     */
    private fun buildHeaders() {
        val firstElement: Float = titles[0].width
        // Widths are given in dp and converted to px for the device. For example, a width of 120
        // dp at density 2.0 becomes 240 px.
        val firstWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            firstElement,
            titleScrollView.context.resources.displayMetrics
        )
            .toInt()

        // The checkbox column is a fixed 60 dp wide, the same width CheckBoxAdapter gives its
        // cells.
        val cellWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            60f,
            titleScrollView.context.resources.displayMetrics
        )
            .toInt()

        val checkbox = LayoutInflater.from(leftTopView.context)
            .inflate(R.layout.table_checkbox, leftTopView, false)

        val layoutcorner = LayoutInflater.from(leftTopView.context)
            .inflate(R.layout.item_table_title, leftTopView, false)
        val lp = ViewGroup.LayoutParams(
            firstWidth,
            tableLayout.headerCellHeight.toInt()
        )
        layoutcorner.layoutParams = lp
        layoutcorner.background = TableBackgrounds.createTitleCornerBackground(
            tableLayout.dividerColorHeader,
            tableLayout.horizontalHeaderBackgroundColor,
            tableLayout.isHeaderDividerVisible()
        )
        checkbox.background = TableBackgrounds.createTitleCornerBackground(
            tableLayout.dividerColorHeader,
            tableLayout.horizontalHeaderBackgroundColor,
            tableLayout.isHeaderDividerVisible()
        )
        topCheckboxView.background = TableBackgrounds.createTitleCornerBackground(
            tableLayout.dividerColorHeader,
            tableLayout.horizontalHeaderBackgroundColor,
            tableLayout.isHeaderDividerVisible()
        )
        val lpcb = ViewGroup.LayoutParams(
            cellWidth,
            tableLayout.headerCellHeight.toInt()
        )
        checkbox.layoutParams = lpcb

        leftTopView.addView(layoutcorner)
        val titleCorner = layoutcorner.findViewById<CustomTextView>(android.R.id.text1)
        val sortIcon = layoutcorner.findViewById<ImageView>(app.resources.ViewIds.iv_sort)
        val titleContainer = layoutcorner.findViewById<RelativeLayout>(app.resources.ViewIds.lay_title)
        titleContainer.gravity = Gravity.CENTER
        titleCorner.gravity = Gravity.CENTER
        titleCorner.text = cornerText
        titleCorner.setTextColor(tableLayout.horizontalHeaderTextColor)
        // The corner's sort icon is listed first in sortIcons, ahead of the title-row icons.
        sortIcons.add(sortIcon)



        val layoutBottomCorner = LayoutInflater.from(leftBottomView.context)
            .inflate(R.layout.item_table, leftBottomView, false)
        layoutBottomCorner.layoutParams = ViewGroup.LayoutParams(
            firstWidth,
            tableLayout.headerCellHeight.toInt()
        )
        layoutBottomCorner.background =
            TableBackgrounds.createBottomCornerBackground(
                tableLayout.dividerColor,
                tableLayout.bottomHeaderBackgroundColor
            )
        leftBottomView.addView(layoutBottomCorner)
        val titleBottomCorner: TextView =
            layoutBottomCorner.findViewById(android.R.id.text1)
        // The footer text only appears when bottomTexts matches titles one-to-one; otherwise every
        // footer cell is blank.
        titleBottomCorner.text = if (bottomTexts.size == titles.size) bottomTexts[0].title else ""
        titleBottomCorner.setTextColor(tableLayout.bottomHeaderTextColor)
        (layoutBottomCorner as LinearLayout).gravity = Gravity.CENTER_HORIZONTAL


        // The checkbox adapter is only created when the column is visible, so
        // checkboxRecyclerView.adapter stays null otherwise and the ?. calls elsewhere skip it.
        checkboxGroup.visibility = if (tableLayout.isCheckboxVisible()) View.VISIBLE else View.GONE
        topCheckboxView.visibility = if (tableLayout.isCheckboxVisible()) View.VISIBLE else View.GONE

        leftRecyclerView.adapter = LeftColumnAdapter()


        if (tableLayout.isCheckboxVisible()) {
            checkboxRecyclerView.adapter = CheckBoxAdapter()
        }

        // add title row columns
        val titleRow = titleScrollView.getChildAt(0) as LinearLayout
        // Each title cell's tag is ["index", title] (set when the cell is created below). For a
        // sortable column the click toggles its sort state: an unset state becomes false, false
        // becomes true. The listener receives the index and the title text, and null as the view.
        // Then the clicked cell is made bold with a direction arrow, and every other title goes
        // plain with no icon.
        val titleClickListener: View.OnClickListener = View.OnClickListener {
            val itemIndex = it.tag as Array<*>
            val index = itemIndex[0].toString().toInt()
            if (titles[index].isSortable) {
                sortStates[index] = if (sortStates.containsKey(index)) !sortStates[index]!! else false

                Log.e("bLast", "onTitleClick: ${sortStates[index]!!}")
                onTitleClickListener?.invoke(itemIndex[0].toString().toInt(), itemIndex[1].toString(), null)
            }
            for (i in 0 until titleRow.childCount) {
                val item = titleRow.getChildAt(i)
                val title = item.findViewById<CustomTextView>(android.R.id.text1)
                val itemSortIcon = item.findViewById<ImageView>(app.resources.ViewIds.iv_sort)
                if (itemIndex[0].toString().toInt() == i) {
                    title.typeface = Typeface.DEFAULT_BOLD
                    selectedTitleView = title
                    sortStates[index]?.let { itemSortIcon.setImageResource(if (it) R.drawable.ic_sort_drop_down_arrow else R.drawable.ic_sort_drop_up_arrow) }
                } else {
                    title.typeface = Typeface.DEFAULT
                    itemSortIcon.setImageResource(0)
                }
                // Any title other than index 0 also resets the corner cell, which stands for
                // column 0.
                if (itemIndex[0].toString()
                        .toInt() != 0
                ) {
                    titleCorner.typeface = Typeface.DEFAULT
                    sortIcon.setImageResource(0)
                }
            }
        }

        // The corner cell is column 0. It toggles the same sortStates entry as title index 0,
        // passes the corner TextView to the listener, and resets every cell in the title row.
        leftTopView.setOnClickListener {
            if (titles[0].isSortable) {
                val index = 0
                sortStates[index] = if (sortStates.containsKey(index)) !sortStates[index]!! else false

                sortStates[index]?.let { sortIcon.setImageResource(if (it) R.drawable.ic_sort_drop_down_arrow else R.drawable.ic_sort_drop_up_arrow) }
                Log.e("bLast", "onTitleClick: ${sortStates[index]!!}")
                onTitleClickListener?.invoke(index, cornerText, titleCorner)
            }
            titleCorner.typeface = Typeface.DEFAULT_BOLD
            selectedTitleView = titleCorner
            for (i in 0 until titleRow.childCount) {
                val item = titleRow.getChildAt(i)
                val title = item.findViewById<CustomTextView>(android.R.id.text1)
                val sortIcon = item.findViewById<ImageView>(app.resources.ViewIds.iv_sort)
                title.typeface = Typeface.DEFAULT
                sortIcon.setImageResource(0)
            }
        }


        // The title row has one cell per column, including column 0 that the corner also shows.
        // The tag set here is what titleClickListener parses.
        for (i in 0 until titles.size) {
            val layout = LayoutInflater.from(titleScrollView.context)
                .inflate(R.layout.item_table_title, titleScrollView, false)
            val f : Float = titles[i].width
            val width : Int =  TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                f,
                titleScrollView.context.resources.displayMetrics
            ).toInt()

            layout.layoutParams = ViewGroup.LayoutParams(
                width,
                tableLayout.headerCellHeight.toInt()
            )
            val title = layout.findViewById<CustomTextView>(android.R.id.text1)
            val sortIcon = layout.findViewById<ImageView>(app.resources.ViewIds.iv_sort)
            title.text = titles[i].title
            title.setTextColor(tableLayout.horizontalHeaderTextColor)
            sortIcons.add(sortIcon)

            titleRow.addView(layout)
            layout.background = TableBackgrounds.createTitleBackground(
                tableLayout.dividerColorHeader,
                tableLayout.horizontalHeaderBackgroundColor,
                tableLayout.isHeaderDividerVisible()
            )
            layout.setOnClickListener(titleClickListener)
            layout.tag = arrayOf("" + i, titles[i].title)
        }

        // Footer cells mirror the title widths so the columns line up while the three rows scroll
        // in sync.
        val bottomRow = bottomScrollView.getChildAt(0) as LinearLayout
        for (i in 0 until titles.size) {
            val layout = LayoutInflater.from(bottomScrollView.context)
                .inflate(R.layout.item_table, bottomScrollView, false)
            val f : Float = titles[i].width
            val width : Int =  TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                f,
                titleScrollView.context.resources.displayMetrics
            ).toInt()

            layout.layoutParams = ViewGroup.LayoutParams(
                width,
                tableLayout.headerCellHeight.toInt()
            )
            val title = layout.findViewById<TextView>(android.R.id.text1)
            title.text = if (bottomTexts.size == titles.size) bottomTexts[i].title else ""
            title.setTextColor(tableLayout.bottomHeaderTextColor)
            bottomRow.addView(layout)
            layout.background = TableBackgrounds.createBottomBackground(
                tableLayout.dividerColor,
                tableLayout.bottomHeaderBackgroundColor
            )
            layout.tag = arrayOf("" + i, titles[i].title)
        }

    }

    /**
     * Indexes the currently shown (possibly filtered) data; an index outside it throws.
     */
    fun getItem(position: Int): T {
        return data[position]
    }

    /**
     * Shows the image and hides the text. Nothing in this class calls it, so subclasses use it.
     */
    protected fun setEmptyImage(imageResource: Int, imageView: ImageView, textView: TextView) {
        imageView.setImageResource(imageResource)
        imageView.visibility = View.VISIBLE
        textView.visibility = View.GONE
    }

    /**
     * If the column's sort state is true, the rows are reversed in place; otherwise they are
     * sorted with the comparator through setItems and setCopyItems. Either way check states follow
     * their items and all lists are redrawn. It does not change sortStates itself, so the title
     * click has to toggle the state before this is called. For example, the first click stores
     * false and sorts, and the second stores true and reverses.
     */
    fun sortColumn(index: Int, comparator: Comparator<in T>) {

        val tmpData = ArrayList<T>(data)
        val tmpCopy = ArrayList<T>(copyObjects)
        // oldData keeps the order from before the sort, so remapCheckStates can find which items
        // were checked.
        val oldData = ArrayList<T>(data)
        if (sortStates.containsKey(index) && sortStates[index]!!) {
            data.reverse()
            copyObjects.reverse()
            remapCheckStates(oldData, data)
            notifyAllAdapters()
            return

        } else {
            Log.e("sort", "sort rev $index")
            Collections.sort(tmpData, comparator)
            Collections.sort(tmpCopy, comparator)
            setItems(tmpData)
            setCopyItems(tmpCopy)
            remapCheckStates(oldData, data)
            notifyAllAdapters()
        }
    }



    /**
     * Cell i of the row is column i, as built in onCreateViewHolder. Text comes from
     * tableRowData[i] as CellData, and the listener then gets the text and icon views in column
     * order to style them.
     */
    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val layout = holder.itemView as LinearLayout
        val titleItems = ArrayList<TextView>()
        val icons = ArrayList<ImageView>()
        for (i in 0 until titles.size) {
            val view = layout.getChildAt(i)
            view.background = TableBackgrounds.createCellBackground(
                tableLayout.dividerColor,
                tableLayout.cellBackgroundColor
            )
            val title = view.findViewById<TextView>(android.R.id.text1)
            val icon = view.findViewById<ImageView>(android.R.id.icon)
            title.setTextColor(tableLayout.cellTextColor)
            title.gravity = titles[i].gravity
            // Throws if an element of tableRowData is not a CellData or the row has fewer cells
            // than there are titles.
            title.text = (getItem(position).tableRowData[i] as CellData).value
            titleItems.add(title)
            icons.add(icon)
        }

        onRowBoundListener?.invoke(position, titleItems, icons)

    }

    private var onRowBoundListener: ((position: Int, itemViews: ArrayList<TextView>, iconViews: ArrayList<ImageView>) -> Unit)? =
        null


    /**
     * Only setting a callback lets the scroll listener turn pull-to-refresh on.
     */
    fun setSwipeListener(swipeListener: RefreshCallback) {
        this.swipeListener = swipeListener
        swipeEnabled = true
    }


    /**
     * Appends to both lists without a diff, fully refreshes the three lists and jumps every list
     * back to the top. For right-to-left layouts the header row is scrolled fully left and then,
     * 300 ms later, fully right; the scroll sync carries this to the body and footer.
     */
    fun addData(newData: ArrayList<T>) {
        data.addAll(newData)
        copyObjects.addAll(newData)
        mainRecyclerView.adapter?.notifyDataSetChanged()
        leftRecyclerView.adapter?.notifyDataSetChanged()
        checkboxRecyclerView.adapter?.notifyDataSetChanged()

        tableLayout.post {
            if (tableLayout.context.resources.configuration.layoutDirection ==
                ViewCompat.LAYOUT_DIRECTION_RTL
            ) {
                Handler().post {
                    titleScrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT)
                }


                Handler().postDelayed({
                    titleScrollView.fullScroll(
                        HorizontalScrollView.FOCUS_RIGHT
                    )
                }, 300)


            }

            tableLayout.requestLayout()
            tableLayout.invalidate()

        }

        mainRecyclerView.scrollToPosition(0)
        leftRecyclerView.scrollToPosition(0)
        checkboxRecyclerView.scrollToPosition(0)
        mainRecyclerView.invalidate()

        tableLayout.requestLayout()
        tableLayout.invalidate()
    }


    private var onItemClickListener: ((position: Int, item: T) -> Unit)? = null

    fun setOnItemClickListener(listener: ((position: Int, item: T) -> Unit)?) {
        onItemClickListener = listener
    }

    private var onTitleClickListener: ((position: Int, item: String, column: TextView?) -> Unit)? = null

    fun setOnTitleClickListener(listener: ((position: Int, item: String, column: TextView?) -> Unit)?) {
        onTitleClickListener = listener
    }

    fun setOnRowBoundListener(listener: ((position: Int, itemViews: ArrayList<TextView>, iconViews: ArrayList<ImageView>) -> Unit)?) {
        onRowBoundListener = listener
    }

    private var onLeftCellBoundListener: ((position: Int, textView: TextView, iconView: ImageView, itemView: View) -> Unit)? =
        null

    fun setOnLeftCellBoundListener(listener: ((position: Int, textView: TextView, iconView: ImageView, itemView: View) -> Unit)?) {
        onLeftCellBoundListener = listener
    }


    /**
     * Turns a row into the text that the search query is matched against; one row can be tested by
     * several filters.
     */
    fun interface ItemFilter<T> {
        fun apply(item: T): String
    }

    // the names some screens implement for the same filter
    fun interface FilterValue<T> : ItemFilter<T>
    fun interface FilterField<T> : ItemFilter<T>

    /**
     * Filters accumulate; there is no way to remove them.
     */
    fun addFilters(vararg filterConsumer: ItemFilter<T>) {
        filters.addAll(filterConsumer.asList())
    }

    /**
     * Returns the live data list, not a copy, so changes to it bypass adapter notifications.
     */
    fun getItems(): ArrayList<T> {
        return data
    }

    val items: ArrayList<T>
        @JvmName("itemsProperty") get() = data


    /**
     * Returns early when both lists are already empty. Otherwise the size is read before clearing
     * so the removal notice covers the old rows. Sort icons, bold title and sort states are all
     * reset, so the next title click starts from an unset state again.
     */
    fun clear() {
        if (data.isEmpty() && copyObjects.isEmpty()) return
        synchronized(lock) {
            val size: Int = itemCount
            data.clear()
            copyObjects.clear()
            checkStates.clear()
            notifyItemRangeRemoved(0, size)
        }
        sortIcons.forEach { it.setImageResource(0) }
        selectedTitleView?.apply {
            typeface = Typeface.DEFAULT
        }
        sortStates.clear()
        notifyAllAdapters()
    }

    /**
     * An empty query restores a copy of copyObjects. Otherwise a row is kept if any filter's text
     * contains the query, ignoring case in the default locale; the break adds each row at most
     * once. For example, "Ab" matches "cab". With no filters added, a non-empty query matches
     * nothing.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(
                charSequence: CharSequence
            ): FilterResults {
                var filtered: ArrayList<T> = ArrayList()
                val filterResults = FilterResults()
                if (charSequence.isEmpty()) {
                    filtered = ArrayList(copyObjects)
                } else {
                    for (t in copyObjects) {
                        for (itemFilter in filters) {
                            val find: Boolean = itemFilter.apply(t).lowercase(Locale.getDefault()).contains(
                                charSequence.toString().lowercase(Locale.getDefault())
                            )
                            if (find) {
                                filtered.add(t)
                                break
                            }
                        }
                    }
                }
                filterResults.count = filtered.size
                filterResults.values = filtered
                return filterResults
            }

            override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                // Results go through setData, so data becomes a new list and check marks move with
                // their items.
                setData(filterResults.values as ArrayList<T>)
            }
        }
    }

    inner class CellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Called after each checkbox tap with the row's new state.
     */
    var onCheckChangeListener: ((position: Int, item: T, isChecked: Boolean) -> Unit)? = null

    /**
     * Order follows Hashtable iteration, not row order. A checked key past the end of data makes
     * getItem throw.
     */
    fun getCheckedItems(): ArrayList<T> {
        val itemsList = ArrayList<T>()
        checkStates.forEach {
            if (it.value) {
                itemsList.add(getItem(it.key))
            }
        }
        return itemsList
    }

    /**
     * Fully redraws the main, checkbox and left lists without item animations.
     */
    fun notifyAllAdapters() {
        mainRecyclerView.adapter?.notifyDataSetChanged()
        checkboxRecyclerView.adapter?.notifyDataSetChanged()
        leftRecyclerView.adapter?.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Builds one row with a cell per column at that column's width and cellHeight.
     * onBindViewHolder finds cells by child index, so the order they are added in matters.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val layout = LinearLayout(parent.context)
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        layout.layoutParams = layoutParams
        for (i in 0 until titles.size) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_table, parent, false)
            (view as LinearLayout).gravity = titles[i].gravity or Gravity.CENTER_VERTICAL
            val f : Float = titles[i].width
            val width : Int =  TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                f,
                parent.context.resources.displayMetrics
            ).toInt()

            view.layoutParams = ViewGroup.LayoutParams(
                width,
                tableLayout.cellHeight.toInt()
            )
            layout.addView(view, i)
        }

        return RowViewHolder(layout)

    }

    // Reports single taps so the touch listeners can tell a tap from a scroll
    private class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }
    }

    /**
     * Draws only column 0 of each row as the frozen left column, in a list that follows the main
     * list's vertical scroll.
     */
    inner class LeftColumnAdapter : RecyclerView.Adapter<CellViewHolder>() {


        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_table, parent, false)

            val f : Float = titles[0].width
            val width : Int =  TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                f,
                parent.context.resources.displayMetrics
            ).toInt()

            view.layoutParams = ViewGroup.LayoutParams(
                width,
                tableLayout.cellHeight.toInt()
            )
            view.background = TableBackgrounds.createSideBackground(
                tableLayout.dividerColorHeader,
                tableLayout.verticalHeaderBackgroundColor
            )
            (view as LinearLayout).gravity = Gravity.START or Gravity.CENTER_VERTICAL
            return CellViewHolder(view)
        }

        override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
            val title = holder.itemView.findViewById<TextView>(android.R.id.text1)
            val icon = holder.itemView.findViewById<ImageView>(android.R.id.icon)
            title.setTextColor(tableLayout.verticalHeaderTextColor)
            // Same CellData requirement as the main row, for column 0 only.
            title.text = (getItem(position).tableRowData[0] as CellData).value
            title.gravity = Gravity.START

            // 16 dp of left padding on the icon, converted to px, applied on every bind.
            val dpAsPixels = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16f,
                titleScrollView.context.resources.displayMetrics
            ).toInt()
            title.gravity = Gravity.START
            icon.setPadding(dpAsPixels, 0, 0, 0)
            onLeftCellBoundListener?.invoke(position, title, icon, holder.itemView)
        }
    }

    /**
     * One checkbox per row, 60 dp wide to match the header checkbox cell.
     */
    inner class CheckBoxAdapter : RecyclerView.Adapter<CellViewHolder>() {

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CellViewHolder {
            val view =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.table_checkbox, parent, false)

            val width : Int =  TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                60f,
                titleScrollView.context.resources.displayMetrics
            ).toInt()

            view.layoutParams = ViewGroup.LayoutParams(
                width,
                tableLayout.cellHeight.toInt()
            )
            view.background = TableBackgrounds.createSideBackground(
                tableLayout.dividerColorHeader,
                tableLayout.verticalHeaderBackgroundColor
            )

            return CellViewHolder(view)
        }

        override fun onBindViewHolder(holder: CellViewHolder, position: Int) {
            val cb = holder.itemView.findViewById<AppCompatCheckBox>(android.R.id.checkbox)
            // A position with no entry is shown unchecked, and the shown value is written back, so
            // after binding every visible row has an entry for the tap toggle to flip.
            cb.isChecked = if (checkStates.containsKey(position)) checkStates[position]!! else false
            checkStates[position] = cb.isChecked

        }
    }
}
