/*
 * Hosts a two-column grid of sub-widgets driven by a WidgetAdapter. updateSubWidgets gives the
 * adapter one status per widget id. setData collects each arriving bean both in a list and in a
 * table keyed by widget id, then pushes the whole list to the adapter. Retries from grid items are
 * forwarded through this container's inherited retry callback, carrying that item's widget id
 * instead of a fixed number.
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

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import app.ids.ViewIds;
import app.adapter.WidgetAdapter;
import app.base.BaseWidgetView;
import welratec.trakzee.models.DashboardSubWidgetStatus;
import welratec.trakzee.models.WidgetBean;

public final class SubWidgetContainer extends BaseWidgetView {

    private final View rootView;
    private ArrayList<WidgetBean> alWidgetBean;
    private Hashtable<Integer, WidgetBean> htWidgetData;
    private WidgetAdapter adapter;

    public SubWidgetContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        rootView = View.inflate(context, R.layout.lay_widget_subwidget, null);
        alWidgetBean = new ArrayList();
        htWidgetData = new Hashtable();
        this.addView(rootView);
        adapter = new WidgetAdapter(context);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(ViewIds.rvSubWidget);
        // Two columns, so the sub-widgets fill the grid in rows of two.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView = (RecyclerView) rootView.findViewById(ViewIds.rvSubWidget);
        recyclerView.setAdapter(adapter);
        // Retries from the adapter arrive through invoke as a boxed number and go on through
        // onItemRetry.
        adapter.setRetryCallback((Function1) (new SubWidgetRetryListener()));
    }


    // Bit 2 of i means no AttributeSet was given
    public SubWidgetContainer(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker dmc) {
        this(context, (i & 2) != 0 ? (AttributeSet) null : attributeSet);
    }


    // Builds a fresh status entry for each widget id and hands them to the adapter
    public final void updateSubWidgets(ArrayList<Integer> alWidgetIds) {
        ArrayList<DashboardSubWidgetStatus> statusList = new ArrayList<>();
        for (Integer alWidgetId : alWidgetIds) {
            int widgetId = alWidgetId;
            statusList.add(new DashboardSubWidgetStatus(widgetId, false, 2, null));
        }
        adapter.setSubWidgetStatuses(statusList);
    }

    public final ArrayList<WidgetBean> getAlWidgetBean() {
        return alWidgetBean;
    }

    public final Hashtable<Integer, WidgetBean> getHtWidgetData() {
        return htWidgetData;
    }

    public final View getView() {
        return rootView;
    }

    /**
     * Replaces the list reference, and later setData calls append to the new list. The adapter
     * sees the new list only at the next setData.
     */
    public final void setAlWidgetBean(ArrayList<WidgetBean> alWidgetBean) {
        this.alWidgetBean = alWidgetBean;
    }

    @Override
    public void setData(WidgetBean widgetBean) {
        // The table keeps one bean per id, and a repeated id replaces the old bean. The list grows
        // on every call, so a repeated id appears twice in what the adapter receives.
        htWidgetData.put(widgetBean.getWidgetId() , widgetBean);
        alWidgetBean.add(widgetBean);
        adapter.putWidgetBeans(alWidgetBean);
    }

    public final void setHtWidgetData(Hashtable<Integer, WidgetBean> htWidgetData) {
        this.htWidgetData = htWidgetData;
    }

    /**
     * A one-argument function, with the arity given by super(1). invoke unboxes the id through a
     * Number cast, so any non-number argument throws ClassCastException.
     */
    final class SubWidgetRetryListener extends Lambda implements Function1 {
        public final void onItemRetry(int widgetId) {
            Function1<Integer, Unit> onRetryClick = SubWidgetContainer.this.getOnRetryClick();
            if (onRetryClick != null) {
                // With no callback set, a retry from the grid is silently dropped.
                onRetryClick.invoke(widgetId);
            }

        }

        @Override
        public Object invoke(Object value) {
            this.onItemRetry(((Number) value).intValue());
            return Unit.INSTANCE;
        }

        public SubWidgetRetryListener() {
            super(1);
        }
    }
}
