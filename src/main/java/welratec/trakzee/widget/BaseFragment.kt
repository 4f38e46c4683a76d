/*
 * Provides a base for screens hosted in a GeofenceActivity, wiring the fragment lifecycle to
 * subclass hooks and shared helpers. onAttach captures the host, creates the subscription
 * container, the Utility and a progress HUD. onCreateView inflates layoutId, onViewCreated hands
 * the view to initViews, and onDestroyView calls releaseViews. onDestroy disposes every
 * subscription added through addDisposable. The database, API client and preference accessors, and
 * most UI helpers, go through myContext, so they may only be called after onAttach has set it.
 */
package welratec.trakzee.widget

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.base.MvpView
import app.network.MobileApi
import app.network.ProjectApiClient
import app.report.resources.language.labels.Translator
import com.google.android.material.snackbar.Snackbar
import com.kaopiz.kprogresshud.KProgressHUD
import com.trackindia.trackworld.R
import java.util.Calendar
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import welratec.trakzee.extra.AppPreferences
import welratec.trakzee.extra.DateHelper
import welratec.trakzee.extra.NetworkUtils
import welratec.trakzee.extra.Utility
import welratec.trakzee.reports.schedule.ScheduleReportDetailActivity
import welratec.trakzee.roomdatabase.AppDatabase
import welratec.trakzee.util.DialogHelper

/**
 * Base fragment class for delegating initialization, clearance and other common works.
 */
abstract class BaseFragment : Fragment(), MvpView {
    /**
     * Assigned in onAttach only when the attaching context is a GeofenceActivity; reading it
     * before that throws the lateinit access exception.
     */
    lateinit var myContext: GeofenceActivity
    /**
     * Created in onAttach and disposed in onDestroy, so subscriptions added through addDisposable
     * end with the fragment.
     */
    private var disposables: CompositeDisposable? = null
    private var progressHud: KProgressHUD? = null
    private var utility: Utility? = null

    /**
     * Kept so showToast can cancel the previous toast instead of letting messages queue up.
     */
    private var toast: Toast? = null

    /**
     * The default range spans today from its start to its end; the vars are public, so other code
     * may move them.
     */
    var fromCalendar: Calendar = DateHelper.getStartOfToday()
    var toCalendar: Calendar = DateHelper.getEndOfToday()

    protected abstract val layoutId: Int

    /**
     * Resolved again on every access through getInstance with the host context.
     */
    val appDatabase: AppDatabase
        get() {
            return AppDatabase.getInstance(myContext)
        }

    /**
     * Built again on each access from the current preferences, so a changed base URL, user or
     * project applies to the next call.
     */
    val apiService: MobileApi
        get() = ProjectApiClient.getOrCreateClient(
            appPrefs.baseUrl,
            appPrefs.userId,
            appPrefs.selectedProjectId
        ).create(MobileApi::class.java)

    val appPrefs: AppPreferences
        get() {
            return AppPreferences.getOrCreate(myContext)
        }

    /**
     * Keeps the instance across configuration changes and lets it add options-menu items; the HUD
     * built below is configured only and stays hidden until setProgressVisible(true).
     */
    override fun onAttach(context: Context) {
        this.retainInstance = true
        this.setHasOptionsMenu(true)

        // The leading semicolon stops Kotlin from parsing the parenthesised cast as a call on the
        // previous line's result.
        ;(context as? GeofenceActivity)?.let {
            myContext = it
        }
        disposables = CompositeDisposable()
        utility = Utility(activity)

        val builder = KProgressHUD.create(myContext)
        builder.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        builder.setCancellable(false)
        builder.setAnimationSpeed(2)
        builder.setDimAmount(0.0f)
        progressHud = builder
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(layoutId, container, false)

    override fun onDestroy() {
        // Disposes all tracked subscriptions; RxJava disposes anything added to a disposed
        // CompositeDisposable at once.
        disposables!!.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // releaseViews runs after the superclass has torn down the view.
        releaseViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view, savedInstanceState)
    }

    protected abstract fun initViews(view: View, savedInstanceState: Bundle?)
    open fun releaseViews() {}

    fun showSnackbar(view: View, message: String) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Example: for a screen missing from scheduleScreens and project 12, download is pinned to the
     * bar, schedule is hidden and download is visible; for a listed screen and project 48, both
     * are hidden.
     */
    fun updateMenuItems(menu: Menu, screenId: String) {
        // Only when both menu items exist
        menu.findItem(R.id.menu_schedule)?.let { menuScheduleItem ->
            menu?.findItem(R.id.menu_download)?.let { menuDownloadItem ->
                if (!appPrefs.scheduleScreens.contains(screenId)) {
                    menuDownloadItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                }

                // Both items are hidden for the LITE project (48)
                menuScheduleItem.isVisible = (appPrefs.selectedProjectId != 48 &&
                        appPrefs.scheduleScreens.contains(screenId))

                menuDownloadItem.isVisible = appPrefs.selectedProjectId != 48
            }
        }
    }

    fun openScheduleReport(
        summaryScreenId: String,
        detailScreeId: String = "0",
        isHideReportType: Boolean = false
    ) {
        // The restriction dialog has already been shown when this returns early.
        if (isLiteRestricted()) return

        // detailScreeId defaults to "0" when the caller gives only the summary screen.
        val intent = Intent(myContext, ScheduleReportDetailActivity::class.java)
            .putExtra("screenId", summaryScreenId)
            .putExtra("detailScreenId", detailScreeId)
            .putExtra("isHideReportType", isHideReportType)
        startActivity(intent)
    }

    fun formatDateRange(rangeType: Int, calFrom: Calendar, calTo: Calendar): String {
        return Utility.getDateRangeLabel(myContext, rangeType, calFrom, calTo)
    }

    fun setupToolbar(title: String, toolbar: Toolbar) {
        try {
            // The cast throws if the host is not an AppCompatActivity; the catch only prints the
            // trace and leaves the toolbar unset.
            val mainActivity = (activity as AppCompatActivity)
            mainActivity.setSupportActionBar(toolbar)
            val actionBar = mainActivity.supportActionBar!!
            actionBar.setTitle(title)
            actionBar.setSubtitle(null as CharSequence?)
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    fun clearSearchBackground(searchView: SearchView?) {
        // A null SearchView or a missing plate view leaves nothing changed.
        val plate = searchView?.findViewById<View>(androidx.appcompat.R.id.search_plate)
        plate?.background = null
    }

    /**
     * Recreates the Utility on demand if onAttach has not created it yet.
     */
    fun getUtility(): Utility {
        if (utility == null) {
            utility = Utility(activity)
        }
        return utility!!
    }

    open fun reloadData() {
        myContext.hideProgress()
    }

    /**
     * The result is whether a network is available, taken from NetworkUtils.
     */
    fun hasPermission(): Boolean {
        return NetworkUtils.isNetworkAvailable(myContext)
    }

    /**
     * Checks if the current project is LITE and restricts certain features.
     * Shows an alert dialog with an OK button.
     *
     * @return true if the feature is restricted, false otherwise.
     */
    fun isLiteRestricted(): Boolean {
        if (appPrefs.selectedProjectId == 48) {
            val message = myContext.getString(R.string.this_feature_is_not_available_in_lite_version)
            val okText = myContext.getString(R.string.ok)

            // Cancellable dialog with an empty title and no click listener, so OK only closes it.
            DialogHelper.showSingleButtonDialog(
                myContext,
                "", // Empty title
                message,
                okText,
                true,
                null
            )
            return true
        }
        return false
    }

    fun requestPermission() {
        // activity!! throws if the fragment is not attached.
        NetworkUtils.showNoInternetDialog(activity!!)
    }


    fun showMessage(message: String?) {
        myContext.showShortToast(message)
    }

    fun showToast(message: String) {
        // The message is translated before display, and any toast still showing is cancelled
        // first.
        val msg = Translator.translate(message)
        toast?.cancel() // clear existing toast
        toast = Toast.makeText(myContext, msg, Toast.LENGTH_LONG) // create new toast
        toast!!.show()
    }

    override fun showError(message: String) {
        // Hides loading, then shows the generic server-error text through the host's short toast.
        hideLoading()
        showMessage(myContext.getString(R.string.oops_something_wrong_server))
    }

    fun showGenericError() {
        showMessage(myContext.getString(R.string.oops_something_wrong_server))// default error message
    }

    override fun hideLoading() {
        myContext.hideLoading()
    }

    /**
     * Acts only when the HUD's state differs, so repeated calls do nothing; before onAttach the
     * null HUD makes !! throw, and the catch prints the trace.
     */
    fun setProgressVisible(visible: Boolean) {
        try {
            val hostProgressBar = progressHud
            when {
                visible -> {
                    if (!hostProgressBar!!.isShowing()) {
                        hostProgressBar.show()
                    }
                }

                else -> {
                    if (hostProgressBar!!.isShowing()) {
                        hostProgressBar.dismiss()
                    }
                }
            }
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    fun setActionBarTitle(title: String) {
        try {
            // Does nothing when the host has no support action bar.
            val actionBar = myContext.getSupportActionBar()
            if (null != actionBar) {
                actionBar.setTitle(title)
                actionBar.setSubtitle(null as CharSequence?)
            }
        } catch (ignore: Exception) {
            ignore.printStackTrace()
        }
    }

    override fun showEmpty() {
        // Logs, then delegates the empty state to the host.
        Log.e("onResponseNull", "onResponseNull")
        myContext.showEmpty()
    }

    override fun addDisposable(disposable: Disposable) {
        disposables!!.add(disposable)
    }

}
