/*
 * Shows a set of sub widgets through a DashboardAlertAdapter. setSubWidgetIds hands the adapter
 * one status entry per id. Each setData call indexes its bean by widget id in a hashtable, appends
 * it to a running list and re-sends the whole list to the adapter. A tap on a grid item forwards
 * the adapter's integer to the retry callback.
 */
package welratec.trakzee.widget.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trackindia.trackworld.R;

import java.util.ArrayList;
import java.util.Hashtable;

import app.ids.ViewIds;
import app.adapter.DashboardAlertAdapter;
import app.base.BaseWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import welratec.trakzee.models.DashboardSubWidgetStatus;
import welratec.trakzee.models.WidgetBean;

/**
 * Dashboard widget that lists its sub widgets in a two-column grid.
 */
public final class SubWidgetView extends BaseWidgetView {
    public SubWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = View.inflate(context, R.layout.lay_widget_subwidget, null);
        this.view = view;
        addView(view);

        adapter = new DashboardAlertAdapter(context);
        ((RecyclerView) view.findViewById( ViewIds.rvSubWidget)).setLayoutManager(new GridLayoutManager(context, 2));
        RecyclerView recyclerView = (RecyclerView) view.findViewById( ViewIds.rvSubWidget);
        recyclerView.setAdapter(adapter);

        // Item taps reuse the retry callback and pass the integer through unchanged. Nothing
        // happens without a callback, and Unit is returned either way.
        adapter.setItemClickCallback(
                new Function1<Integer, Unit>() {
                    @Override
                    public Unit invoke( Integer it) {
                        Function1<Integer, Unit> onRetryClick = getOnRetryClick();
                        if (onRetryClick != null) {
                            onRetryClick.invoke(it);
                        }
                        return Unit.INSTANCE;
                    }

                }
        );
    }

    public SubWidgetView(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i & 2) != 0 ? null : attributeSet);
    }

    private View view;

    private DashboardAlertAdapter adapter;

    private Hashtable<Integer, welratec.trakzee.models.WidgetBean> htWidgetData = new Hashtable<Integer, welratec.trakzee.models.WidgetBean>();

    private ArrayList<WidgetBean> widgetBeans = new ArrayList();

    public final void setSubWidgetIds(ArrayList<Integer> arrayList) {
        ArrayList<DashboardSubWidgetStatus> arrayList2 = new ArrayList<>();
        // Each Integer is unboxed here, so a null element throws NullPointerException. The
        // statuses keep the order of the ids.
        for ( int i : arrayList) {
            arrayList2.add(new DashboardSubWidgetStatus(i, false, 2, null));
        }
        this.adapter.setAlerts(arrayList2);
    }

    
    public final View getView() {
        return this.view;
    }

    public final Hashtable<Integer, WidgetBean> getHtWidgetData() {
        return this.htWidgetData;
    }

    public final void setHtWidgetData( Hashtable<Integer, WidgetBean> hashtable) {
        this.htWidgetData = hashtable;
    }

    @Override
    public void setData( WidgetBean widgetBean) {
        // A bean whose id is already present replaces the hashtable entry, but the list still
        // grows. Calling setData twice with the same bean sends it to the adapter twice.
        this.htWidgetData.put(Integer.valueOf(widgetBean.getWidgetId()), widgetBean);
        this.widgetBeans.add(widgetBean);
        this.adapter.putWidgetBeans(this.widgetBeans);
    }
}
