/*
 * Screen that fetches the user's announcements from the API, sorts them by descending millis and
 * shows them in a list with pull-to-refresh. onCreate inflates the layout, then initViews wires
 * the adapter and starts the first load. A load runs on the io scheduler and delivers on the main
 * thread, where the adapter receives the sorted list. Tapping an item sends a read-status update
 * and, once that succeeds, marks the item read and redraws just that row. Views are looked up
 * through a small id-keyed cache.
 */
package welratec.trakzee.main;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.trackindia.trackworld.R;
import com.welratec.report.overview.widget.BaseRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import app.ids.ViewIds;
import app.adapter.AnnouncementAdapter;
import app.base.BasePresenter;
import app.core.base.QueryParamsBuilder;
import app.network.ApiResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import welratec.trakzee.models.AnnouncementItem;
import welratec.trakzee.widget.GeofenceActivity;

public final class AnnouncementsActivity extends GeofenceActivity implements AnnouncementAdapter.OnAnnouncementItemListener {
    /**
     * Lazily created map from view id to the View found for it; findViewCached fills it.
     */
    private HashMap viewCache;
    /**
     * Set in initViews before the first load starts, so the async callbacks can push data into it.
     */
    private AnnouncementAdapter adapter;
    private void loadAnnouncements() {
        // Without permissions, no request is sent and permissions are asked for instead, so the
        // list keeps its current contents until a later load.
        if (hasPermissions())
            getApiService().getAnnouncementData(QueryParamsBuilder.buildParams(
                    new Pair("user_id", Integer.valueOf(getPreferences().getUserId())),
                    new Pair("user_structure_level", Integer.valueOf(getPreferences().getUserLevel())),
                    new Pair("project_id", Integer.valueOf(getPreferences().getSelectedProjectId())))
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BasePresenter<ApiResponse<ArrayList<AnnouncementItem>>>(this) {
                        @Override
                        public void onData(ApiResponse<ArrayList<AnnouncementItem>> response) {
                            Intrinsics.checkParameterIsNotNull(response, "response");
                            ArrayList<AnnouncementItem> arrayList = response.getData();
                            if (arrayList != null) {
                                // Sorts in place with AnnouncementComparator, so for millis 100
                                // and 200 the 200 item ends up first. A null data list skips both
                                // the sort and the adapter update.
                                CollectionsKt.sortWith(arrayList, AnnouncementComparator.INSTANCE);
                            }
                            ArrayList<AnnouncementItem> arrayList2 = response.getData();
                            if (arrayList2 != null) {
                                adapter.updateItems(arrayList2);
                            }
                        }
                    });
        else requestPermissions();
    }
    private void initViews() {
        setupToolbar();
        String string = getString(R.string.announcement);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "getString(R.string.announcement)");
        setBarTitle(string);
        adapter = new AnnouncementAdapter(this);
        // Both lookups return the same cached instance, so the layout manager and the adapter are
        // set on one view.
        BaseRecyclerView baseRecyclerView = (BaseRecyclerView) findViewCached(ViewIds.rvAnnouncement);
        Intrinsics.checkExpressionValueIsNotNull(baseRecyclerView, "rvAnnouncement");
        baseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        BaseRecyclerView baseRecyclerView2 = (BaseRecyclerView) findViewCached(ViewIds.rvAnnouncement);
        Intrinsics.checkExpressionValueIsNotNull(baseRecyclerView2, "rvAnnouncement");
        AnnouncementAdapter announcementAdapter = adapter;
        if (announcementAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }
        baseRecyclerView2.setAdapter(announcementAdapter);
        hideProgress();
        loadAnnouncements();
        ((SwipeRefreshLayout) findViewCached(ViewIds.swipeRefresh)).setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public final void onRefresh() {
                        // The spinner is cleared as soon as the request is started, not when its
                        // response arrives, because the request runs asynchronously.
                        loadAnnouncements();
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) findViewCached(ViewIds.swipeRefresh);
                        Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "swipeRefresh");
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }
    /**
     * The read flag is set and row i redrawn only in onData, so the item is marked read on screen
     * only after the server call succeeds.
     */
    @Override
    public void onItemClick(final int i, final AnnouncementItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        getApiService().updateReadStatusOfAnnouncement(QueryParamsBuilder.buildParams(
                new Pair("announcement_id", Integer.valueOf(item.getAnnouncementId())),
                new Pair("user_id", Integer.valueOf(getPreferences().getUserId())),
                new Pair("user_structure_level", Integer.valueOf(getPreferences().getUserLevel())),
                new Pair("project_id", Integer.valueOf(getPreferences().getSelectedProjectId())))
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BasePresenter<ApiResponse<Object>>(this) {
                    @Override
                    public void onData(ApiResponse<Object> response) {
                        Intrinsics.checkParameterIsNotNull(response, "response");
                        item.setRead(true);
                        adapter.notifyItemChanged(i);
                    }
                });
    }
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before initViews, since findViewCached looks views up in it.
        setContentView(R.layout.activity_announcements);
        initViews();
    }
    /**
     * Looks the id up in viewCache, falls back to findViewById on a miss and stores the result. A
     * null result is stored too but reads back as a miss, so that id is searched again on every
     * call.
     */
    public View findViewCached(int i) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View)viewCache.get(i);
        if (view == null) {
            view = findViewById(i);
            viewCache.put(i, view);
        }

        return view;
    }
}
