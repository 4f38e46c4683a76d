/*
 * Gives geofence screens a shared base: it manages toolbar and action bar titles, a progress HUD,
 * translated toasts, RxJava disposables and a default date range of today. It also hands out the
 * Room database, the stored preferences and an API service built from those preferences. onCreate
 * must run before most helpers, because it sets the activity reference, the progress HUD and the
 * disposable container that they read. Geofence data moves two ways. saveGeofences writes server
 * beans into Room on an IO thread and then runs the stored callback on the main thread.
 * loadGeofencesFromDb reads the checked geofences and their points back into beans and hands them
 * to GeofenceLoadObserver, which posts them to this screen's GeofenceListViewModel.
 */
package welratec.trakzee.widget;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.base.MvpView;
import app.network.MobileApi;
import app.network.ProjectApiClient;
import app.report.resources.language.labels.Translator;
import app.viewmodel.GeofenceListViewModel;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.trackindia.trackworld.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import welratec.trakzee.extra.AppPreferences;
import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.extra.DateHelper;
import welratec.trakzee.extra.LocaleHelper;
import welratec.trakzee.extra.NetworkUtils;
import welratec.trakzee.models.GeofenceDataBean;
import welratec.trakzee.roomdatabase.AppDatabase;
import welratec.trakzee.roomdatabase.geofence.GeofenceDetail;
import welratec.trakzee.roomdatabase.geofence.GeofencePoint;

/**
 * setupToolbar can only find a toolbar after the subclass has set a content view that contains
 * R.id.toolbar.
 */
public abstract class GeofenceActivity extends AppCompatActivity implements MvpView {
    /**
     * Created in onCreate, and created again by getAppHelper if it is still null when asked for.
     */
    private AppUtils appHelper;
    private KProgressHUD progressHud;
    private ActionBar actionBar;
    /**
     * Holds the latest toast so that showToast and showShortToast can cancel it before showing a
     * new one, which keeps toasts from queuing up behind each other.
     */
    private  Toast toast;
    /**
     * Created in onCreate and cleared in onDestroy; addDisposable throws a NullPointerException if
     * it is called before onCreate.
     */
    private  io.reactivex.disposables.CompositeDisposable disposables;

    private  Toolbar toolbar;
    /**
     * Set to this in onCreate; openActivity, the toast helpers, getAppHelper and hasPermissions
     * read it, so they need onCreate to have run.
     */
    private AppCompatActivity activity;

    /**
     * Both calendars must be non-null or the Kotlin check throws; the text comes from
     * AppUtils.getDateRangeText, with this activity as the context.
     */
    public final String formatDateRange(int dateRangeType, Calendar startCalendar, Calendar endCalendar) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(startCalendar, "calFrom");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(endCalendar, "calTo");
        return AppUtils.Companion.getDateRangeText(this, dateRangeType, startCalendar, endCalendar);
    }
    /**
     * The default range is today. The start can be replaced through setStartCalendar, while the
     * end reference is final and holds the end of today as computed when the activity object was
     * constructed.
     */
    private  Calendar startCalendar=DateHelper.INSTANCE.getStartOfToday();
    private final Calendar endCalendar=DateHelper.INSTANCE.getEndOfToday();
    /**
     * Invoked on the main thread after saveGeofences finishes writing; while it is null, nothing
     * runs.
     */
    private kotlin.jvm.functions.Function0<kotlin.Unit> callback;

    public void hideProgress() {
        if (!progressHud.isShowing())
            progressHud.show();
    }

    /**
     * Both steps dismiss the HUD only if it is showing, so repeated calls do nothing extra.
     */
    @Override
    public void hideLoading() {
        setProgressVisible(false);
        if (this.progressHud.isShowing())
            this.progressHud.dismiss();
    }

    @Override
    public void showEmpty() {
        // The key goes through Translator in showShortToast, so the user sees its translation.
        showShortToast("onResponseNull");
    }

    @Override
    public void showError(String str) {
        // The message is only null-checked. Any progress HUD is dismissed and the user then sees
        // the generic server error string, not the message.
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "message");
        hideLoading();
        showServerError();
    }

    public final void updateDownloadMenu(Menu menu) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(menu, "menu");
        MenuItem downloadItem = menu.findItem(R.id.menu_download);
        if (downloadItem != null) {
            // The download item is hidden only when the selected project id is 48 and shown for
            // every other project; a menu without the item is left as it is.
            downloadItem.setVisible(getPreferences().getSelectedProjectId() != 48);
        }
    }
    public final void openActivity(Class<?> cls) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(cls, "activity");
        // Builds the intent from the activity field, so this works only after onCreate has set it.
        startActivity(new Intent(activity, cls));
    }
    public final void showToast(String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(str, "message");
        // The text is translated first, and any previous toast is cancelled so the new one
        // replaces it instead of waiting behind it.
        String translation = Translator.INSTANCE.translate(str);
        Toast currentToast = this.toast;
        if (currentToast != null) {
            if (currentToast == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
            currentToast.cancel();
        }
        Toast newToast = Toast.makeText(this.activity, translation, 1);
        this.toast = newToast;
        if (newToast == null) {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
        newToast.show();
    }
    public final void showShortToast(String str) {
        // Unlike showToast, a null message is ignored here instead of being rejected.
        if (str != null) {
            String translation = Translator.INSTANCE.translate(str);
            Toast currentToast = this.toast;
            if (currentToast != null && currentToast != null) {
                currentToast.cancel();
            }
            Toast newToast = Toast.makeText(this.activity, translation, 0);
            this.toast = newToast;
            if (newToast != null) {
                newToast.show();
            }
        }
    }
    public final void setTitles(String title, String str) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(title, "title");
        // Does nothing until setupToolbar has found a toolbar.
        ViewGroup currentToolbar = this.toolbar;
        if (currentToolbar != null && currentToolbar != null) {
            // Posting defers the change to the toolbar's message queue. The runnable reads the
            // toolbar field again when it runs, instead of using the value checked here.
            currentToolbar.post(new Runnable() {
                @Override
                public final void run() {
                    Toolbar titleToolbar = GeofenceActivity.getToolbar(GeofenceActivity.this);
                    if (titleToolbar != null) {
                        titleToolbar.setTitle(title);
                    }
                    // A null subtitle leaves any existing subtitle in place, which is how
                    // setScreenTitle changes only the title.
                    if (str != null) {
                        Toolbar subtitleToolbar = GeofenceActivity.getToolbar(GeofenceActivity.this);
                        if (subtitleToolbar != null) {
                            subtitleToolbar.setSubtitle(str);
                        }
                    }
                }
            });
        }
    }

    /**
     * Applies at once without posting; a null subtitle or a missing toolbar makes this a no-op.
     */
    public final void setSubtitle(String str) {
        Toolbar currentToolbar = this.toolbar;
        if (currentToolbar != null && str != null && currentToolbar != null) {
            currentToolbar.setSubtitle(str);
        }
    }

    public final void setStartCalendar(Calendar calendar) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(calendar, "<set-?>");
        this.startCalendar = calendar;
    }
    /**
     * Added disposables are disposed when onDestroy or clearDisposables clears the container.
     */
    @Override
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(disposable, "disposable");
        io.reactivex.disposables.CompositeDisposable composite = this.disposables;
        if (composite != null) {
            composite.add(disposable);
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }
    public final void setCallback(kotlin.jvm.functions.Function0<kotlin.Unit> function0) {
        this.callback = function0;
    }
    /**
     * Runs the whole write on an RxJava IO thread and then invokes the stored callback once on the
     * main thread. The onError handler is empty, so a failed write skips the callback and shows
     * nothing.
     */
    public final void saveGeofences(ArrayList<GeofenceDataBean> arrayList) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(arrayList, "data");
        io.reactivex.Observable.fromCallable(new Callable<kotlin.Unit>() {
                    @Override
                    public kotlin.Unit call() {
                        // Point rows from earlier saves are removed before the new points are
                        // inserted.
                        GeofenceActivity.this.getDatabase().geofencePointDao().deleteAll();
                        // Read before any detail is inserted, so the matching below sees only the
                        // checked state from before this save.
                        List<GeofenceDetail> savedGeofences = GeofenceActivity.this.getDatabase().geofenceDao().getChecked();
                        for (GeofenceDataBean bean : arrayList) {
                            ArrayList<GeofencePoint> points = new ArrayList<>();
                            for (GeofenceDataBean.GEOPOINT geopoint : bean.getGeopoint()) {
                                // Each GEOPOINT becomes one point row tagged with its bean's
                                // geofence id, and the bean's lon maps to lng.
                                GeofencePoint point = new GeofencePoint(0, 0, 0.0, 0.0, 15, null);
                                point.setGeoFenceId(bean.getGeofenceId());
                                point.setLat(geopoint.getLat());
                                point.setLng(geopoint.getLon());
                                points.add(point);
                            }
                            GeofenceActivity.this.getDatabase().geofencePointDao().insertAll(points);
                            GeofenceDetail detail = new GeofenceDetail(0, null, 0, 0.0, null, null, false, 127, null);
                            // geofences that were already stored before this save get the flag set
                            for (GeofenceDetail saved : savedGeofences) {
                                // Matches by id only. For example, if geofences 5 and 9 were
                                // checked and the server sends 5, 7 and 9, then 5 and 9 are saved
                                // checked and 7 is saved unchecked.
                                if (saved.getGeofenceId() == bean.getGeofenceId()) {
                                    detail.setCheck(true);
                                }
                            }
                            detail.setGeofenceId(bean.getGeofenceId());
                            detail.setGeoName(bean.getGeoname());
                            detail.setGeoType(bean.getGeotype());
                            detail.setRegion(bean.getRegion());
                            detail.setFillColor(bean.getFillColor());
                            detail.setStrokeColor(bean.getStrokeColor());
                            GeofenceActivity.this.getDatabase().geofenceDao().insert(detail);
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<kotlin.Unit>() {

                    @Override
                    public void onNext(kotlin.Unit unit) {
                        // Receives the single Unit after the callable returns. The callback is
                        // read at this point, so a callback set while the write was still running
                        // is the one invoked.
                        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(unit, "p0");
                        kotlin.jvm.functions.Function0<kotlin.Unit> callback = GeofenceActivity.this.getCallback();
                        if (callback != null) {
                            callback.invoke();
                        }
                    }

                    @Override
                    public void onError(Throwable th) {
                        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(th, "p0");
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(disposable, "p0");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Shows or dismisses only when the state differs, so repeated calls never show the HUD twice.
     * Any exception, such as the HUD not existing before onCreate, is printed and ignored.
     */
    public final void setProgressVisible(boolean z) {
        try {
            if (z) {
                if (!this.progressHud.isShowing()) {
                    this.progressHud.show();
                }
            } else if (this.progressHud.isShowing()) {
                this.progressHud.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A no-op until setupToolbar has stored the support action bar.
     */
    public final void setBarTitle(String title) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(title, "title");
        ActionBar bar = this.actionBar;
        if (bar != null) {
            if (bar != null) {
                bar.setTitle(title);
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    /**
     * Behaves exactly like setBarTitle.
     */
    public final void setActionBarTitle(String title) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(title, "title");
        ActionBar bar = this.actionBar;
        if (bar != null) {
            if (bar != null) {
                bar.setTitle(title);
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        }
    }
    /**
     * Needs the content view to contain R.id.toolbar. If it does not, the NullPointerException
     * thrown below is caught and printed, actionBar is never set, and the title and home-up
     * helpers then do nothing.
     */
    public final void setupToolbar() {
        try {
            this.toolbar = findViewById(R.id.toolbar);
            Toolbar currentToolbar = this.toolbar;
            if (currentToolbar != null) {
                currentToolbar.setNavigationIcon(R.drawable.ic_back);
                if (this.toolbar != null) {
                    setSupportActionBar(this.toolbar);
                    // Stored for setBarTitle, setActionBarTitle and enableHomeUp.
                    this.actionBar = getSupportActionBar();
                    return;
                }
                return;
            }
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * clear disposes everything added so far but, unlike dispose, leaves the container usable for
     * later addDisposable calls.
     */
    public final void clearDisposables() {
        io.reactivex.disposables.CompositeDisposable composite = this.disposables;
        if (composite != null) {
            composite.clear();
        }
    }

    /**
     * Has an effect only after setupToolbar has stored the action bar.
     */
    public final void enableHomeUp() {
        ActionBar bar = this.actionBar;
        if (bar != null) {
            if (bar != null) {
                bar.setDisplayHomeAsUpEnabled(true);
            } else {
                kotlin.jvm.internal.Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    /**
     * Fetched from AppDatabase's companion on every call instead of being kept in a field.
     */
    public final AppDatabase getDatabase() {
        return AppDatabase.Companion.getInstance(this);
    }

    public final Calendar getStartCalendar() {
        return this.startCalendar;
    }

    public final Calendar getEndCalendar() {
        return this.endCalendar;
    }

    /**
     * Fetched on every call; getApiService, updateDownloadMenu and onConfigurationChanged read
     * stored values through it.
     */
    public final AppPreferences getPreferences() {
        return AppPreferences.Companion.getOrCreate(this);
    }

    public final kotlin.jvm.functions.Function0<kotlin.Unit> getCallback() {
        return this.callback;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(configuration, "newConfig");
        // The stored app language is applied after super handles the change, so it is set last.
        super.onConfigurationChanged(configuration);
        new LocaleHelper().setAppLocale(this, getPreferences().getAppLanguage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so that subclass code running after super.onCreate can use the
        // helpers that read it.
        activity = this;
        appHelper = new AppUtils(this);
        // The manufacturer is compared ignoring case.
        if (kotlin.text.StringsKt.equals(Build.MANUFACTURER, "Xiaomi", true)) {
            AppUtils.Companion.applyXiaomiStatusBar(this, true);
        }
        // The user cannot cancel the HUD and it does not dim the screen; only setProgressVisible
        // and hideLoading dismiss it.
        KProgressHUD hud = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(false).setAnimationSpeed(2).setDimAmount(0.0f);
        progressHud = hud;
        disposables = new io.reactivex.disposables.CompositeDisposable();
        View rootView = findViewById(android.R.id.content).getRootView();
        if (Build.VERSION.SDK_INT >= 23) {
            rootView.setSystemUiVisibility(8192);
        }
        int sdkInt = Build.VERSION.SDK_INT;
        // True only on API 21 and 22, where the status bar is painted black.
        if (sdkInt >= 21 && (sdkInt == 21 || sdkInt == 22)) {
            Window window = getWindow();
            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(window, "window");
            window.setStatusBarColor(ContextCompat.getColor(this, android.R.color.black));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        io.reactivex.disposables.CompositeDisposable composite = this.disposables;
        if (composite != null) {
            composite.clear();
        } else {
            kotlin.jvm.internal.Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(menuItem, "item");
        // Every item still falls through to super, so super's return value decides whether the
        // selection counts as handled.
        if (menuItem.getItemId() == 16908332) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * The client is requested with the base URL, user id and selected project id, all read from
     * preferences on every call.
     */
    public final MobileApi getApiService() {
        Object service = ProjectApiClient.Companion.getOrCreateClient(
                getPreferences().getBaseUrl(),
                getPreferences().getUserId(),
                getPreferences().getSelectedProjectId()).create(MobileApi.class);
                kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(service, "MyRetrofit.getInstance(h…e(VtsService::class.java)");
        return (MobileApi) service;
    }

    /**
     * The ViewModel is scoped to this activity, so the list posted here reaches the observers of
     * this activity's GeofenceListViewModel.
     */
    public final void loadGeofencesFromDb() {
        ViewModel model = new ViewModelProvider(this).get(GeofenceListViewModel.class);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProvider(this).…nceViewModel::class.java)");
        GeofenceListViewModel geofenceListViewModel = (GeofenceListViewModel) model;
        io.reactivex.Observable.fromCallable(new Callable<ArrayList<GeofenceDataBean>>() {
                    @Override
                    public ArrayList<GeofenceDataBean> call() {
                        ArrayList<GeofenceDataBean> list = new ArrayList<>();
                        // Only checked geofences are loaded. Each one becomes a bean whose points
                        // are looked up by geofence id, so a checked geofence with no stored
                        // points gives a bean with nothing added to its point list.
                        for (GeofenceDetail detail : GeofenceActivity.this.getDatabase().geofenceDao().getChecked()) {
                            GeofenceDataBean bean = new GeofenceDataBean();
                            bean.setGeoname(detail.getGeoName());
                            bean.setGeotype(detail.getGeoType());
                            bean.setRegion(detail.getRegion());
                            bean.setStrokeColor(detail.getStrokeColor());
                            bean.setFillColor(detail.getFillColor());
                            for (GeofencePoint point : GeofenceActivity.this.getDatabase().geofencePointDao()
                                    .getPointsByGeofenceId(detail.getGeofenceId())) {
                                GeofenceDataBean.GEOPOINT geopoint = new GeofenceDataBean.GEOPOINT();
                                geopoint.setLat(point.getLat());
                                geopoint.setLon(point.getLng());
                                bean.getGeopoint().add(geopoint);
                            }
                            list.add(bean);
                        }
                        // An empty table gives an empty list, and that list is still posted.
                        return list;
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new GeofenceLoadObserver(geofenceListViewModel));
    }

    /**
     * Creates the helper on first use if onCreate has not already created it.
     */
    public final AppUtils getAppHelper() {
        if (this.appHelper == null) {
            this.appHelper = new AppUtils(this.activity);
        }
        AppUtils appUtils = this.appHelper;
        if (appUtils != null) {
            return appUtils;
        }
        kotlin.jvm.internal.Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Returns NetworkUtils.isNetworkAvailable for this activity, and throws a NullPointerException
     * if onCreate has not set the activity field.
     */
    public final boolean hasPermissions() {
        NetworkUtils networkUtils = NetworkUtils.INSTANCE;
        AppCompatActivity currentActivity = this.activity;
        if (currentActivity != null) {
            return networkUtils.isNetworkAvailable(currentActivity);
        }
        kotlin.jvm.internal.Intrinsics.throwNpe();
        throw null;
    }
    /**
     * Opens this app's details page in the system settings, addressed by a package: URI built from
     * getPackageName.
     */
    public final void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.setData(Uri.parse("package:" + getPackageName()));
        intent.addFlags(268435456);
        intent.addFlags(1073741824);
        intent.addFlags(8388608);
        startActivity(intent);
    }

    /**
     * Shows NetworkUtils' no-internet dialog; no permission is requested from the system here.
     */
    public final void requestPermissions() {
        NetworkUtils.INSTANCE.showNoInternetDialog(this);
    }
    /**
     * showShortToast passes the resource text through Translator again.
     */
    public final void showServerError() {
        showShortToast(getString(R.string.oops_something_wrong_server));
    }
    public final Toolbar getToolbar() {
        return this.toolbar;
    }

    public final void setScreenTitle(String title) {
        setTitles(title, null);
    }

    public final void showProgress() {
        setProgressVisible(true);
    }

    /**
     * Lets the Runnable in setTitles read the private toolbar field of the given instance.
     */
    public static final Toolbar getToolbar(GeofenceActivity instance) {
        return instance.toolbar;
    }
}
