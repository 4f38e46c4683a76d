/*
 * Builds a frozen-header table on a RecyclerView: the body list draws every column of each row, a
 * second list pinned on the left repeats column 0, and header and footer strips sit above and
 * below. Horizontal scrolling is copied between the header, body and footer views, and vertical
 * body scrolling is copied to the left list. Rows come in through addData, which fills both the
 * shown list and the unfiltered source. getFilter rebuilds the shown list from that source. Header
 * clicks flip a per-column sort flag and report it to onTitleClickListener, while taps on
 * clickable cells go to onRowClickListener.
 */
package welratec.trakzee.widget.gesture

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Handler
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.trackindia.trackworld.R
import com.welratec.report.overview.FixTableLayout
import com.welratec.report.overview.holder.RowViewHolder
import com.welratec.report.overview.interfaces.RefreshCallback
import com.welratec.report.overview.interfaces.ScrollSyncListener
import com.welratec.report.overview.model.ColumnHeader
import com.welratec.report.overview.widget.ObservableScrollView
import com.welratec.report.overview.widget.background.TableBackgrounds

import java.util.ArrayList
import java.util.Hashtable

import welratec.trakzee.extra.ImageHelper
import welratec.trakzee.models.FormData
import welratec.trakzee.models.Table
import welratec.trakzee.models.TableData
import welratec.trakzee.widget.DashboardLabelTextView

@SuppressLint("ClickableViewAccessibility")
open class TableAdapter(
    private val tableLayout: FixTableLayout,
    private val titles: ArrayList<ColumnHeader>,
) : RecyclerView.Adapter<RowViewHolder>(),
    Filterable {

    /**
     * Not a click handler: LeftColumnAdapter calls it on every bind of a left-column row, passing
     * that row's text, icon and cell view so the caller can adjust them.
     */
    var onCellClickListener: ((row: Int, col: TextView, image: ImageView, convertView: View) -> Unit)? =
        null
        private set

    /**
     * These lookups run while the instance is built, so tableLayout must already hold all of these
     * ids.
     */
    private val swipeRefresh = tableLayout.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
    private val titleView = tableLayout.findViewById<ObservableScrollView>(R.id.titleView)
    private val bottomView = tableLayout.findViewById<ObservableScrollView>(R.id.bottomView)
    private val leftRecycler = tableLayout.findViewById<RecyclerView>(R.id.leftViews)
    private val recyclerView = tableLayout.findViewById<RecyclerView>(R.id.recyclerView)
    private val leftTopView = tableLayout.findViewById<ViewGroup>(R.id.left_top_view)
    private val leftBottomView = tableLayout.findViewById<ViewGroup>(R.id.left_bottom_view)
    private val mainScrollView = tableLayout.findViewById<ObservableScrollView>(R.id.hs_main)
    private val checkboxContainer = tableLayout.findViewById<ViewGroup>(R.id.viewTopCheckbox)
    private val checkboxGroup = tableLayout.findViewById<Group>(R.id.groupCheckbox)
    /**
     * The rows on screen. The filter replaces this list with a new one, so after a filter it is no
     * longer the same list as allData.
     */
    private var data: ArrayList<ArrayList<TableData>> = ArrayList()
    /**
     * The unfiltered source that performFiltering reads. Only addData grows it.
     */
    private val allData: ArrayList<ArrayList<TableData>> = ArrayList()

    var onRowClickListener: ((row: Int, table: Table, isSubTable: Boolean, isFrom: Boolean, formData: FormData?) -> Unit)? =
        null
    /**
     * Each extractor turns a row into searchable text. A row matches when any one of them contains
     * the query.
     */
    private val filters = ArrayList<TextExtractor<ArrayList<TableData>>>()

    var onTitleClickListener: ((col: Int, title: String, textView: TextView?) -> Unit)? =
        null
        private set

    /**
     * Last sort direction per column index: false shows the up arrow and true the down arrow. A
     * column with no entry starts at false on its first click.
     */
    private val sortingStates = Hashtable<Int, Boolean>()

    /**
     * Filled in setupHeaders: the left-top header's icon comes first, then one icon per title in
     * order, so title i sits at index i + 1.
     */
    private val sortIcons = ArrayList<ImageView>()
    /**
     * Called after each body row is bound, with that row's text and icon views in column order.
     */
    private var onRowBoundListener: ((row: Int, texts: ArrayList<TextView>, images: ArrayList<ImageView>) -> Unit)? =
        null

    private var refreshCallback: RefreshCallback? = null
    /**
     * While false, the body scroll listener never changes whether swipe-to-refresh is enabled.
     */
    private var canRefresh = false

    /**
     * The header text most recently made bold by a header click.
     */
    private var titleTextView: DashboardLabelTextView? = null

    init {
        // Refresh stays off until the body scroll listener turns it on while the first row is
        // fully visible.
        swipeRefresh.isEnabled = false
        // The spinner is cleared as soon as onRefresh returns, and only when a callback is set.
        swipeRefresh.setOnRefreshListener {
            if (refreshCallback != null) {
                refreshCallback?.onRefresh(swipeRefresh)
                swipeRefresh.isRefreshing = false
            }
        }

        val layoutManager = LinearLayoutManager(tableLayout.context)
        recyclerView.layoutManager = layoutManager
        leftRecycler.layoutManager = LinearLayoutManager(tableLayout.context)

        val detector = GestureDetector(tableLayout.context, TapListener())
        // This listener returns true for every event, so the left list never scrolls by itself.
        // Drags are sent to the body, whose scroll listener then moves this list by the same dy.
        leftRecycler.setOnTouchListener { _: View?, e: MotionEvent ->
            if (detector.onTouchEvent(e)) {
                leftRecycler.findChildViewUnder(e.x, e.y)?.let { view ->
                    if (detector.onTouchEvent(e)) {
                        // A row click from the left column is reported only when the row is
                        // non-empty and its first cell is clickable. That first cell's table,
                        // sub-table flag, from-flag and form data are passed on.
                        if (data[leftRecycler.getChildAdapterPosition(view)].isNotEmpty() && data[leftRecycler.getChildAdapterPosition(
                                view
                            )][0].isClickable
                        ) {
                            val table = data[leftRecycler.getChildAdapterPosition(view)][0]
                            onRowClickListener?.let {
                                it(
                                    leftRecycler.getChildAdapterPosition(view),
                                    table.table,
                                    table.isSubTable,
                                    table.isFrom,
                                    table.formData
                                )
                            }
                        }
                    }
                }
            } else {
                // Anything other than a tap is handed on to the body list.
                recyclerView.onTouchEvent(e)
            }
            // Returning true consumes the event, including the ones forwarded to recyclerView.
            true
        }

        // Keeps the header, body and footer horizontal scroll positions in step.
        val scrollSync = object : ScrollSyncListener {
            override fun onScrollChanged(
                view: View,
                sx: Int,
                sy: Int,
                dx: Int,
                dy: Int
            ) {
                // The view that moved is matched against the three strips, and its position is
                // copied to the other two.
                if (view == titleView) {
                    mainScrollView.scrollTo(sx, sy)
                    bottomView.scrollTo(sx, sy)
                } else if (view == mainScrollView) {
                    titleView.scrollTo(sx, sy)
                    bottomView.scrollTo(sx, sy)
                } else if (view == bottomView) {
                    mainScrollView.scrollTo(sx, sy)
                    titleView.scrollTo(sx, sy)
                }
            }
        }

        bottomView.setScrollChangeListener(scrollSync)
        mainScrollView.setScrollChangeListener(scrollSync)
        titleView.setScrollChangeListener(scrollSync)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Keeps the pinned first column vertically level with the body rows.
                leftRecycler.scrollBy(0, dy)
                if (canRefresh) {
                    // With refresh allowed, pulling down works only when row 0 is fully visible,
                    // so an upward body scroll is not taken as a refresh.
                    swipeRefresh.isEnabled = (layoutManager.findFirstCompletelyVisibleItemPosition() == 0)
                }
            }
        })

        recyclerView.adapter = this
        // Both footer parts follow tableLayout.hasBottomView() together.
        bottomView.visibility = if (tableLayout.hasBottomView()) View.VISIBLE else View.GONE
        leftBottomView.visibility = if (!tableLayout.hasBottomView()) View.GONE else View.VISIBLE
        // Runs last, after both layout managers exist, because setupHeaders also attaches
        // LeftColumnAdapter to the left list.
        setupHeaders()
    }

    /**
     * Swaps in a new shown list and refreshes both lists so the body and the left column stay the
     * same length.
     */
    private fun updateData(items: ArrayList<ArrayList<TableData>>) {
        data = items
        recyclerView.adapter?.notifyDataSetChanged()
        leftRecycler.adapter?.notifyDataSetChanged()
        tableLayout.requestLayout()
        tableLayout.invalidate()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupHeaders() {
        // The first title sets the width of the left-top header, the left footer cell and every
        // left-column row. titles must not be empty.
        val firstColumnWidthSizeLeftTop = titles[0].width()

        val firstColumnWidth =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                firstColumnWidthSizeLeftTop,
                titleView.context.resources.displayMetrics
            ).toInt()

        // Fixed 60 dp checkbox column. At density 2.0 this becomes 120 px.
        val checkboxColumnWidth =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                60.toFloat(),
                titleView.context.resources.displayMetrics
            ).toInt()

        // Inflated and styled here, but it is not added to any parent within this method.
        val viewheaderCheckBox = LayoutInflater.from(leftTopView.context)
            .inflate(R.layout.table_checkbox, leftTopView, false)

        val viewheader = LayoutInflater.from(leftTopView.context)
            .inflate(R.layout.item_table_dashboard_title, leftTopView, false)


        // The dp width becomes pixels. For example, a first title of 120 dp at density 2.0 gives a
        // 240 px wide header.
        viewheader.layoutParams =
            ViewGroup.LayoutParams(firstColumnWidth, tableLayout.getHeaderCellHeight().toInt())

        viewheader.background =
            TableBackgrounds.createTitleCornerBackground(
                tableLayout.getDividerColorHeader(),
                tableLayout.getHorizontalHeaderBackgroundColor(),
                tableLayout.headerBorderStyle()
            )

        checkboxContainer.background =
            TableBackgrounds.createTitleCornerBackground(
                tableLayout.getDividerColorHeader(),
                tableLayout.getHorizontalHeaderBackgroundColor(),
                tableLayout.headerBorderStyle()
            )

        viewheaderCheckBox.background =
            TableBackgrounds.createTitleCornerBackground(
                tableLayout.getDividerColorHeader(),
                tableLayout.getHorizontalHeaderBackgroundColor(),
                tableLayout.headerBorderStyle()
            )

        viewheaderCheckBox.layoutParams = ViewGroup.LayoutParams(
            checkboxColumnWidth,
            tableLayout.getHeaderCellHeight().toInt()
        )

        // The left-top header is a separate copy of column 0. The loop below also adds column 0 to
        // the scrolling header row.
        leftTopView.addView(viewheader)
        val textView = viewheader.findViewById<DashboardLabelTextView>(android.R.id.text1)
        val sortingImage = viewheader.findViewById<ImageView>(R.id.iv_sort)
        val layTitle = viewheader.findViewById<RelativeLayout>(R.id.lay_title)
        layTitle.gravity = Gravity.CENTER
        textView.text = titles[0].title()
        textView.gravity = Gravity.CENTER
        textView.setTextColor(tableLayout.getHorizontalHeaderTextColor())
        // Takes slot 0 of sortIcons.
        sortIcons.add(sortingImage)

        // Footer cell under the pinned column. Its height uses the header cell height, not the
        // body cell height.
        val viewleftBottom = LayoutInflater.from(leftBottomView.context)
            .inflate(R.layout.item_table, leftBottomView, false)

        viewleftBottom.layoutParams =
            ViewGroup.LayoutParams(firstColumnWidth, tableLayout.getHeaderCellHeight().toInt())

        viewleftBottom.background =
            TableBackgrounds.createBottomCornerBackground(
                tableLayout.getDividerColor(),
                tableLayout.getBottomHeaderBackgroundColor()
            )

        leftBottomView.addView(viewleftBottom)
        val t1 = viewleftBottom.findViewById<TextView>(android.R.id.text1)
        t1.setTextColor(tableLayout.getBottomHeaderTextColor())
        (viewleftBottom as LinearLayout).gravity = Gravity.CENTER_HORIZONTAL
        // The checkbox group and its container are both shown or both hidden, following
        // tableLayout.hasCheckbox().
        checkboxGroup.visibility = if (tableLayout.hasCheckbox()) View.VISIBLE else View.GONE
        checkboxContainer.visibility = if (tableLayout.hasCheckbox()) View.VISIBLE else View.GONE

        // The left list shares data and getRow with this adapter, so every notify must reach both
        // adapters.
        leftRecycler.adapter = LeftColumnAdapter()

        // The first child of titleView is the row that receives one title view per column in the
        // loop below. Child index i therefore equals title index i.
        val parent = titleView.getChildAt(0) as LinearLayout

        val onClickListener = View.OnClickListener { v ->

            // The tag holds the column index and its title.
            val info = v.tag as Array<String>

            // info[0] is the column index written into the tag at the end of setupHeaders.
            // Example: a first click on sortable column 3 stores false and shows the up arrow; a
            // second click stores true and shows the down arrow.
            val title = info[0].toInt()
            if (titles[title].isSortable()) {

                // A column with no stored state starts at false. Otherwise the stored value is
                // flipped.
                val bLast: Boolean?

                if (sortingStates.containsKey(info[0].toInt())) bLast =
                    !sortingStates[info[0].toInt()]!! else bLast = false

                sortingStates[title] = bLast

                Log.e("bLast", "onTitleClick: ${sortingStates[title]!!}")
                onTitleClickListener?.let { it(title, info[1], null) }
            }

            // Only the clicked column stays bold and keeps an arrow. Every other header text is
            // set to normal and its icon cleared. A non-sortable column is still bolded, but it
            // gets an arrow only if it already has a stored state.
            for (i in 0 until parent.childCount) {

                val child = parent.getChildAt(i)
                val tv = child.findViewById<DashboardLabelTextView>(android.R.id.text1)
                val sortingImageView = child.findViewById<ImageView>(R.id.iv_sort)

                if (info[0].toInt() == i) {
                    tv.typeface = Typeface.DEFAULT_BOLD
                    titleTextView = tv
                    if (sortingStates[title] != null) {
                        sortingStates[title]?.let {
                            sortingImageView.setImageResource(
                                if (it) R.drawable.ic_sort_drop_down_arrow else R.drawable.ic_sort_drop_up_arrow
                            )
                        }
                    }
                } else {
                    tv.typeface = Typeface.DEFAULT
                    sortingImageView.setImageResource(0)
                }

                // When a column other than 0 is clicked, the separate left-top header is also
                // reset to normal text with no icon.
                if (info[0].toInt() != 0) {
                    textView.typeface = Typeface.DEFAULT
                    sortingImage.setImageResource(0)
                }
            }
        }

        // Same toggle as the header row, but fixed to column 0. It also passes the left-top
        // TextView to the listener instead of null.
        leftTopView.setOnClickListener {
            val value = 0

            if (titles[value].isSortable()) {

                val bLast: Boolean?

                if (sortingStates.containsKey(value)) bLast = !sortingStates[value]!! else bLast = false

                sortingStates[value] = bLast

                sortingStates[value]?.let {
                    sortingImage.setImageResource(
                        if (it) R.drawable.ic_sort_drop_down_arrow else R.drawable.ic_sort_drop_up_arrow
                    )
                }
                Log.e("bLast", "onTitleClick: ${sortingStates[value]!!}")
                onTitleClickListener?.let { it(value, titles[value].title(), textView) }
            }

            // The left-top header becomes the bold one, and every header in the scrolling row,
            // column 0's copy included, loses its bold text and arrow.
            textView.typeface = Typeface.DEFAULT_BOLD
            titleTextView = textView
            for (i in 0 until parent.childCount) {

                val child = parent.getChildAt(i)
                val tv = child.findViewById<TextView>(android.R.id.text1)
                val sortingImageView = child.findViewById<ImageView>(R.id.iv_sort)

                sortingImageView.setImageResource(0)
                tv.typeface = Typeface.DEFAULT
            }
        }

        // Adds one header view per title, column 0 included, each sized to its own dp width and
        // the header height.
        repeat(titles.size) { i ->

            val v = LayoutInflater.from(titleView.context)
                .inflate(R.layout.item_table_dashboard_title, titleView, false)

            val colWidth =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    titles[i].width(),
                    titleView.context.resources.displayMetrics
                ).toInt()

            v.layoutParams =
                ViewGroup.LayoutParams(colWidth, tableLayout.getHeaderCellHeight().toInt())

            val t = v.findViewById<DashboardLabelTextView>(android.R.id.text1)

            val sorting = v.findViewById<ImageView>(R.id.iv_sort)

            t.text = titles[i].title()
            t.setTextColor(tableLayout.getHorizontalHeaderTextColor())
            // sortIcons gets the icon before the view is added, keeping title i at index i + 1.
            sortIcons.add(sorting)
            parent.addView(v)

            v.background = TableBackgrounds.createTitleBackground(
                tableLayout.getDividerColorHeader(),
                tableLayout.getHorizontalHeaderBackgroundColor(),
                tableLayout.headerBorderStyle()
            )

            v.setOnClickListener(onClickListener)
            // The tag pairs the index as text with the title. The click listener parses the index
            // back and uses the title as the listener argument.
            v.tag = arrayOf("$i", titles[i].title())
        }
    }

    /**
     * Returns the row held in data, not a copy, so changes to it are visible to both adapters.
     */
    fun getRow(position: Int): ArrayList<TableData> {
        return data[position]
    }

    /**
     * Shows the icon in place of the cell's text. Bind code must undo this on recycled views when
     * the next value is not an icon.
     */
    protected fun showIcon(iconRes: Int, imageView: ImageView, textView: TextView) {
        imageView.setImageResource(iconRes)
        imageView.visibility = View.VISIBLE
        textView.visibility = View.GONE
    }

    /**
     * Each row must hold at least titles.size cells, because column i is read for every title.
     */
    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val row = holder.itemView as LinearLayout

        val cells = ArrayList<TextView>()
        val icons = ArrayList<ImageView>()

        // Views are recycled, so background, colour, gravity, text and visibility are set again on
        // every bind instead of being kept from a previous row.
        repeat(titles.size) { i ->
            row.getChildAt(i).let { convertView ->
                convertView.background =
                    TableBackgrounds.createCellBackground(
                        tableLayout.getDividerColor(),
                        tableLayout.getCellBackgroundColor()
                    )
                val cell = convertView.findViewById<TextView>(android.R.id.text1)
                val imageView = convertView.findViewById<ImageView>(android.R.id.icon)

                // The plain colour is set first so that a recycled cell that was highlighted goes
                // back to normal when the new value is not clickable.
                cell.setTextColor(tableLayout.getCellTextColor())
                cell.gravity = titles[i].gravity()
                cell.text = getRow(position)[i].value

                cells.add(cell)
                icons.add(imageView)
                if (data[position].isNotEmpty() && data[position][i].isClickable) {
                    cell.setTextColor(ContextCompat.getColor(tableLayout.context, R.color.color_highlight))
                }
                // An icon cell hides its text. The else branch brings the text back and hides the
                // icon for recycled views.
                if (data[position][i].isIcon) {
                    val tableIcon = data[position][i].icon
                    val rowId = ImageHelper.getInstance(holder.itemView.context).getTableIconId(tableIcon)
                    showIcon(rowId, imageView, cell)
                } else {
                    imageView.visibility = View.GONE
                    cell.visibility = View.VISIBLE
                }

                // position and i are captured at bind time. The click reports that row together
                // with the clicked cell's table details.
                convertView.setOnClickListener {
                    if (data[position].isNotEmpty() && data[position][i].isClickable) {
                        val table = data[position][i]
                        onRowClickListener?.let {
                            it(
                                position,
                                table.table,
                                table.isSubTable,
                                table.isFrom,
                                table.formData
                            )
                        }
                    }
                }
            }
        }

        // Runs after all columns are bound, so the lists hold every cell in column order.
        onRowBoundListener?.let { it(position, cells, icons) }
    }

    /**
     * Appends to both the shown list and the source. After a filter these are separate lists, so
     * new rows show at once even if they would not match the current query.
     */
    fun addData(mData: ArrayList<ArrayList<TableData>>) {
        data.addAll(mData)
        allData.addAll(mData)
        recyclerView.adapter?.notifyDataSetChanged()
        leftRecycler.adapter?.notifyDataSetChanged()
        // Posted so the work runs after the pending layout pass.
        tableLayout.post {
            // In right-to-left layouts the header is scrolled to both ends once laid out.
            if (tableLayout.context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                // In right-to-left layouts the header is jumped to the left end, and then to the
                // right end 300 ms later.
                Handler().post { titleView.fullScroll(View.FOCUS_LEFT) }
                Handler().postDelayed({ titleView.fullScroll(View.FOCUS_RIGHT) }, 300)
            }
            tableLayout.requestLayout()
            tableLayout.invalidate()
        }
        // Both lists go back to the top together so the pinned column stays level with the body.
        recyclerView.scrollToPosition(0)
        leftRecycler.scrollToPosition(0)
        recyclerView.invalidate()
        tableLayout.requestLayout()
        tableLayout.invalidate()
    }

    /**
     * Shared with LeftColumnAdapter.getItemCount, so both lists show the same number of rows.
     */
    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Builds a horizontal row with one cell per title. Its child order matches the column order
     * that onBindViewHolder reads with getChildAt.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val row = LinearLayout(parent.context)
        row.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        repeat(titles.size) { i ->
            val convertView =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_table, parent, false) as LinearLayout

            // Keeps the column's horizontal alignment and adds vertical centring.
            convertView.gravity = titles[i].gravity() or Gravity.CENTER_VERTICAL

            val colWidth =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    titles[i].width(),
                    parent.context.resources.displayMetrics
                ).toInt()

            convertView.layoutParams =
                ViewGroup.LayoutParams(colWidth, tableLayout.getCellHeight().toInt())
            row.addView(convertView, i)
        }

        return RowViewHolder(row)
    }

    /**
     * Adapter for the pinned left list. It draws column 0 of each row in data using the body cell
     * height, so its rows line up with the body rows.
     */
    inner class LeftColumnAdapter : RecyclerView.Adapter<LeftViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeftViewHolder {
            val firstView =
                LayoutInflater.from(parent.context).inflate(R.layout.item_table, parent, false)
            val colWidth =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    titles[0].width(),
                    parent.context.resources.displayMetrics
                ).toInt()

            firstView.layoutParams =
                ViewGroup.LayoutParams(colWidth, tableLayout.getCellHeight().toInt())
            firstView.background =
                TableBackgrounds.createSideBackground(
                    tableLayout.getDividerColorHeader(),
                    tableLayout.getVerticalHeaderBackgroundColor()
                )

            (firstView as LinearLayout).gravity = Gravity.START or Gravity.CENTER_VERTICAL

            return LeftViewHolder(firstView)
        }

        /**
         * Like the body bind, colour, gravity, padding and visibility are set again on each bind
         * because views are recycled.
         */
        override fun onBindViewHolder(holder: LeftViewHolder, position: Int) {
            val tv = holder.itemView.findViewById<TextView>(android.R.id.text1)
            val imageView = holder.itemView.findViewById<ImageView>(android.R.id.icon)
            tv.setTextColor(tableLayout.getVerticalHeaderTextColor())
            tv.text = getRow(position)[0].value
            val rightPadding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16F,
                titleView.context.resources.displayMetrics
            ).toInt()
            tv.gravity = Gravity.START
            // A 16 dp left padding on the icon. At density 2.0 this is 32 px.
            imageView.setPadding(rightPadding, 0, 0, 0)

            if (data[position][0].isIcon) {
                val tableIcon = data[position][0].icon
                val rowId = ImageHelper.getInstance(holder.itemView.context).getTableIconId(tableIcon)
                showIcon(rowId, imageView, tv)
            } else {
                imageView.visibility = View.GONE
                tv.visibility = View.VISIBLE
            }

            // Clickable first cells are highlighted in the same way as body cells.
            if (data[position][0].isClickable) {
                tv.setTextColor(ContextCompat.getColor(tableLayout.context, R.color.color_highlight))
            }

            // Runs on every bind of this list, not only when the user clicks.
            onCellClickListener?.let { it(position, tv, imageView, holder.itemView) }
        }

        override fun getItemCount(): Int {
            return data.size
        }
    }

    inner class LeftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the UI
     * thread, where updateData swaps in the result.
     */
    override fun getFilter(): Filter {
        return object : Filter() {
            override fun publishResults(constraint: CharSequence, results: FilterResults) {
                updateData(results.values as ArrayList<ArrayList<TableData>>)
            }

            /**
             * An empty query gives a new list holding every source row. Otherwise each row is
             * tested against the extractors in order and added at most once.
             */
            override fun performFiltering(constraint: CharSequence): FilterResults {
                var filteredData: ArrayList<ArrayList<TableData>> = ArrayList()

                val results = FilterResults()

                // With no extractor in filters, a non-empty query keeps no rows.
                if (constraint.isEmpty()) {
                    filteredData = ArrayList(allData)
                } else {
                    // A row matches when any extractor's text contains the query, ignoring case.
                    for (list in allData) {
                        for (filter in filters) {
                            if (filter.apply(list).toLowerCase().contains(constraint.toString().toLowerCase())) {
                                filteredData.add(list)
                                break
                            }
                        }
                    }
                }
                // The result is stored as a new list, so the later updateData never reuses allData
                // itself.
                results.count = filteredData.size
                results.values = filteredData

                return results
            }
        }
    }

    /**
     * Turns an item into the text that a search query is matched against.
     */
    interface TextExtractor<T> {
        fun apply(item: T): String
    }
}
