/*
 * Shows a non-cancelable dialog holding a searchable list of SpinnerItems in a SpinnerListAdapter,
 * where search text filters items by their display text. A tapped item goes through a duplicate
 * check against valueToKeyMap before confirmSelection reports the adapter's chosen id and value to
 * the CheckSelectListener and closes the dialog. Closing by the toolbar or back button instead
 * resets the adapter to the last confirmed selectedId. setItems must run before getSelectedId or
 * getSelectedText can return anything but an empty string. The dialog can also play sound previews
 * through a MediaPlayer and show a QR scan button that forwards clicks.
 */
package welratec.trakzee.widget

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.trackindia.trackworld.R
import com.welratec.report.detail.widget.CustomToolbar
import com.welratec.report.overview.widget.BaseRecyclerView
import app.ids.ViewIds
import app.adapter.SpinnerListAdapter
import app.core.listener.CheckSelectListener
import welratec.trakzee.extra.AppUtils
import welratec.trakzee.models.SpinnerItem
import java.util.Hashtable
import java.util.Locale

class MultiSelectionDialog(private val context: Context, themeResId: Int) :
    androidx.appcompat.app.AppCompatDialog(context, themeResId) {

    /**
     * Holds the confirmed selection, which leaving the dialog without confirming restores in the
     * adapter.
     */
    private var selectedId: String? = ""
    private var adapter: SpinnerListAdapter? = null
    /**
     * Maps keys to integer values that are already taken; onItemSelected uses it to block picking
     * a value owned by a key other than pendingSelection.
     */
    private var valueToKeyMap: Hashtable<Int, Int> = Hashtable()

    private var integration: CheckSelectListener? = null
    /**
     * Maps item id to display text and grows with each setItems call; a repeated id keeps the
     * latest text.
     */
    private val spinnerTexts = Hashtable<String, String>()
    private var pendingSelection: String? = null

    private var mediaPlayer: MediaPlayer? = null



    private var qrCodeScanListener: OnQrCodeScanClickListener? = null

    fun setPendingSelection(id: String?) {
        pendingSelection = id
    }

    init {
        setCancelable(false)
        val view = LayoutInflater.from(context).inflate(R.layout.lay_dialog_multi_selection, null)
        valueToKeyMap = Hashtable()
        setContentView(view)
        view.findViewById<CustomToolbar>(ViewIds.toolbar).apply {

            setNavigationOnClickListener {
                // Puts back the last confirmed id so that taps made without confirming are
                // discarded.
                selectedId?.let { adapter?.setSelectedId(it) }
                dismiss()
            }
        }


        adapter = SpinnerListAdapter(context)
        view.findViewById<BaseRecyclerView>(ViewIds.rvData).adapter = adapter

        view.findViewById<BaseRecyclerView>(ViewIds.rvData).apply {
            layoutManager = LinearLayoutManager(context)
        }

        // Add a listener to the search bar
        view.findViewById<MySearchViewWhite>(ViewIds.searchDataDialog)
            .setOnQueryTextListener(SearchQueryListener())

        adapter?.addFilters(SpinnerTextExtractor())

        adapter?.setOnItemSelectedListener(object : SpinnerListAdapter.OnItemSelectedListener {
            override fun onItemSelected(selectedValue: String) {
                // The selected value is parsed as an integer only when the map is non-empty, and
                // there it must be numeric. The loop finds the key that owns this value.
                if (valueToKeyMap.entries.size > 0 && valueToKeyMap.containsValue(selectedValue.toInt())) {
                    var key1 = 0
                    for ((k) in valueToKeyMap.entries) {
                        val value1 = valueToKeyMap.get(k)
                        if (selectedValue == value1.toString()) {
                            key1 = k
                            break
                        }
                    }
                    // pendingSelection must be a numeric string here. For example, with the map
                    // {3→7} and pendingSelection "3", picking "7" confirms, but with
                    // pendingSelection "5" it shows the duplicate toast and the dialog stays open.
                    if (key1 == pendingSelection!!.toInt()) {
                        confirmSelection()
                    } else {
                        AppUtils.showToast(
                            context,
                            context.getString(R.string.duplicate_sensor)
                        )
                    }
                } else {
                    confirmSelection()
                }
            }
        })

        view.findViewById<AppCompatImageButton>(ViewIds.ivQrCode).setOnClickListener {
            qrCodeScanListener?.onScanClick()
        }
    }

    fun setItems(data: ArrayList<SpinnerItem>, selectedId: String) {
        this.selectedId = selectedId
        adapter?.setItems(data, selectedId)
        // Scrolls to the first item whose id matches ignoring case, while getSelectedId and
        // getSelectedText later look ids up by exact case.
        for (index in data.indices) {
            if (data[index].spinnerId.equals(selectedId, ignoreCase = true)) {
                findViewById<BaseRecyclerView>(ViewIds.rvData)!!.smoothScrollToPosition(index)
                break
            }
        }
        for (item in data)
            spinnerTexts[item.spinnerId] = item.spinnerText
    }

    fun setValueToKeyMap(valueToKey1: Hashtable<Int, Int>) {
        valueToKeyMap = valueToKey1
    }

    fun setIntegration(integration1: CheckSelectListener) {
        this.integration = integration1
    }

    fun setSelectedId(selectedIds: String) {
        selectedId = selectedIds
        adapter?.setSelectedId(selectedIds)
    }

    fun setTitle(title: String) {
        findViewById<CustomToolbar>(ViewIds.toolbar)!!.setTitle(title)
    }



    override fun dismiss() {
        // Clears the query, drops focus and hides the keyboard before closing, so the dialog
        // reopens with an empty search box.
        findViewById<MySearchViewWhite>(ViewIds.searchDataDialog)!!.setQuery("", false)
        findViewById<MySearchViewWhite>(ViewIds.searchDataDialog)!!.clearFocus()
        AppUtils.hideKeyboard(getContext(), findViewById<BaseRecyclerView>(ViewIds.rvData)!!)
        super.dismiss()
    }

    /**
     * Controls the search action
     */
    private inner class SearchQueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(s: String): Boolean {
            adapter!!.filter.filter(s)
            findViewById<MySearchViewWhite>(ViewIds.searchDataDialog)!!.clearFocus()
            return true
        }

        override fun onQueryTextChange(s: String): Boolean {
            // When no adapter exists, the exception is caught and printed, so typing never crashes
            // and the method still returns true.
            try {
                if (adapter != null) {
                    adapter?.filter?.filter(s)
                    return true
                }
                throw NullPointerException()
            } catch (e: Exception) {
                e.printStackTrace()
                return true
            }
        }
    }

    fun getAdapter(): SpinnerListAdapter? {
        return adapter
    }

    fun getValueToKeyMap(): Hashtable<Int, Int> {
        return valueToKeyMap
    }

    fun getPendingSelection(): String? {
        return pendingSelection
    }

    fun hideSearch() {
        findViewById<MySearchViewWhite>(ViewIds.searchDataDialog)!!.visibility = View.GONE
    }

    fun getSelectedId(): String {
        return if (spinnerTexts.size > 0) {
            // Returns the confirmed id only if it is non-empty and belongs to a loaded item; for
            // example, selectedId "4" with no item "4" gives "".
            if (selectedId != null && !selectedId.equals("", ignoreCase = true) && spinnerTexts.containsKey(selectedId))
                selectedId.toString()
            else
                ""
        } else ""
    }

    fun getSelectedText(): String {
        return if (spinnerTexts.size > 0) {
            if (selectedId != null && !selectedId.equals("", ignoreCase = true) && spinnerTexts.containsKey(selectedId))
                spinnerTexts[selectedId].toString()
            else
                ""
        } else ""
    }

    private fun confirmSelection() {
        // Without a listener nothing is stored or reported and the dialog simply closes. With one,
        // the adapter's current id, which must not be null, becomes the confirmed selectedId
        // before both id and value are passed on.
        if (integration != null) {
            selectedId = adapter?.getSelectedId()
            adapter?.setSelectedId(selectedId!!)
            if (integration != null) integration!!
                .onCheckSelected(selectedId!!, adapter!!.getSelectedValue())
        }
        dismiss()
    }

    fun setSoundEnabled(enabled: Boolean) {
        adapter?.setSoundEnabled(enabled)
        adapter?.setOnItemClickListener(object : SpinnerListAdapter.OnItemClickListener {
            override fun onItemClick(setting: String, soundName: String, isEnabled: Boolean) {

                val packageName = context.packageName
                val soundUri =
                    "android.resource://$packageName/raw/${soundName.lowercase(Locale.getDefault())}"


                val uri = Uri.parse(soundUri)
                if (isEnabled) {
                    playSound(uri)
                } else {
                    stopPlayback()
                }
            }
        })
    }

    private fun playSound(soundUri: Uri) {
        // MediaPlayer.create returns null when the resource cannot be prepared, and the safe call
        // then skips playback.
        mediaPlayer = MediaPlayer.create(context, soundUri)
        mediaPlayer?.apply {
            start()
            // Set completion listener to update adapter when playback finishes
            setOnCompletionListener {
                // Lets the adapter know the preview ended so it can update its item.
                adapter?.onPlaybackComplete()
            }
        }

    }

    private fun stopPlayback() {
        mediaPlayer?.apply {
            stop()
            release()
        }
        // Clearing the reference makes a later stop call do nothing.
        mediaPlayer = null
    }


    override fun onBackPressed() {
        super.onBackPressed()
        selectedId?.let { adapter?.setSelectedId(it) }
        dismiss()
    }

    class SpinnerTextExtractor : FilterableRecyclerAdapter.TextProvider<SpinnerItem> {
        override fun apply(item: SpinnerItem): String {
            return item.spinnerText
        }
    }

    /**
     * Runs the primary constructor first, so the scan listener is attached after init. Until then
     * a tap on the QR button does nothing.
     */
    constructor(
        context: Context,
        themeResId: Int,
        qrCodeScanButtonClickListener: OnQrCodeScanClickListener
    ) : this(context, themeResId) {
        qrCodeScanListener = qrCodeScanButtonClickListener
    }

    fun setQrCodeButtonVisible(shouldShow: Boolean) {
        if (shouldShow) findViewById<AppCompatImageButton>(ViewIds.ivQrCode)!!.visibility =
            View.VISIBLE
        else findViewById<AppCompatImageButton>(ViewIds.ivQrCode)!!.visibility = View.GONE
    }

    interface OnQrCodeScanClickListener {
        fun onScanClick()
    }
}
