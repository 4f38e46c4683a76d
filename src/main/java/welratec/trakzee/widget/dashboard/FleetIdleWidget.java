/*
 * Shows the fleet idle dashboard card: a total idle panel and an approximate fuel waste panel,
 * each with two label lines, a value, a unit and an optional tap that opens a table. The
 * constructor inflates the layout, shows the progress panel and wires the retry button. That
 * button swaps the retry panel for the spinner and reports through the inherited retry callback.
 * setData stores the bean through setWidgetData, hides progress, then fills the views from the
 * bean's data entries by position. Child views are found either through findCachedView, which
 * memoizes by id, or directly on rootView.
 */
package welratec.trakzee.widget.dashboard;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.trackindia.trackworld.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.ids.ViewIds;
import app.base.BaseWidgetView;
import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.models.WidgetBean;
import welratec.trakzee.widget.DashboardLabelTextView;

public final class FleetIdleWidget extends BaseWidgetView {
    private final View rootView;

    public FleetIdleWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated with no parent, so the layout root's own layout params are not applied; addView
        // then attaches it with this container's default params.
        rootView = View.inflate(context, R.layout.lay_widget_fleet_idle, null);
        addView(rootView);
        // The widget starts in the loading state, and only setData hides it again.
        showProgress();
        // findCachedView searches this widget's own tree, which holds the inflated layout only
        // after the addView above, so this lookup has to come after it.
        findCachedView(ViewIds.btnRetry).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {

                        LinearLayout panelRetry = (LinearLayout) FleetIdleWidget.this.findCachedView(ViewIds.panelRetry);
                        panelRetry.setVisibility(View.GONE);
                        ProgressBar progressBar = (ProgressBar) FleetIdleWidget.this.findCachedView(ViewIds.progressBar);
                        progressBar.setVisibility(View.VISIBLE);
                        // Tell the dashboard which widget asked for a retry
                        Function1<Integer, Unit> onRetryClick = FleetIdleWidget.this.getOnRetryClick();
                        // With no callback set, the click still swaps the retry panel for the
                        // spinner and nothing else happens.
                        if (onRetryClick != null) {
                            onRetryClick.invoke(3);
                        }

                    }
                }
        );
    }

    /**
     * Looks a child up once per id and keeps it in cachedViews, which is created on first use. A
     * null result from findViewById is stored too, but get then returns null again, so that id is
     * searched anew on every call.
     */
    public View findCachedView(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View) this.cachedViews.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }

    /**
     * Looks the panel up on rootView each time, bypassing the cache. setData calls this before any
     * filling, so the spinner is gone even if filling later fails.
     */
    public void hideProgress() {
        View progressPanel = this.rootView.findViewById(ViewIds.panelFleetIdleProgress);
        progressPanel.setVisibility(View.GONE);
    }

    public void showProgress() {
        View progressPanel = this.rootView.findViewById(ViewIds.panelFleetIdleProgress);
        progressPanel.setVisibility(View.VISIBLE);
    }

    /**
     * Maps view id to view for findCachedView; being a raw HashMap, every value read from it needs
     * a cast.
     */
    private HashMap cachedViews;


    public final View getView() {
        return this.rootView;
    }

    @Override
    public void setData(WidgetBean widgetBean) {
        // The bean goes to the base class before any view work, so it is kept even if the filling
        // below throws.
        setWidgetData(widgetBean);
        hideProgress();
        try {
            ConstraintLayout panelIdle = (ConstraintLayout) this.findCachedView(ViewIds.panelIdle);
            Context context = panelIdle.getContext();
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();

            boolean isRtl = configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            AppCompatTextView notesLabel = (AppCompatTextView) this.findCachedView(ViewIds.tvNotesLabel);
            // For a label text L, left-to-right gives "L: " and right-to-left gives " :L", so the
            // colon sits on the side that is read after the label.
            notesLabel.setText(isRtl ? " :" + AppUtils.Companion.getLabel("3015", "note") : AppUtils.Companion.getLabel("3015", "note") + ": ");
            // With no data entries only the notes label is set, and the header, values and click
            // handlers keep whatever they showed before.
            if (!widgetBean.getWidgetData().isEmpty()) {

                DashboardLabelTextView labelView = (DashboardLabelTextView) this.findCachedView(ViewIds.tvLabelFleetIdle);
                labelView.setText(widgetBean.getWidgetHeader());
                // Notes are written only when non-empty, so an empty string leaves the note view's
                // earlier text in place.
                if (widgetBean.getNotes().length() > 0) {
                    labelView = (DashboardLabelTextView) this.rootView.findViewById(ViewIds.tvFleetIdleNote);
                    labelView.setText(widgetBean.getNotes());
                }

                int dataCount = widgetBean.getWidgetData().size();

                // The first entry fills the total idle panel, the second the approximate fuel waste panel
                for (int i = 0; i < dataCount; ++i) {
                    int innerCount;
                    TextView textView;
                    // index is a fixed copy of i because the click listeners below capture it, and
                    // Java lets inner classes capture only effectively final locals. Entries past
                    // index 1 match no case and are skipped.
                    int index = i;


                    switch (index) {
                        case 0:
                            // The inner loop counts data entries, not labels, and fills label 1
                            // and label 2 from labels 0 and 1 of this entry; j of 2 or more
                            // matches no case.
                            innerCount = widgetBean.getWidgetData().size();

                            for (int j = 0; j < innerCount; ++j) {

                                switch (j) {
                                    case 0:
                                        Object firstLabel;
                                        textView = (TextView) this.rootView.findViewById(ViewIds.tvTotalFleetIdleLabel1);
                                        firstLabel = widgetBean.getWidgetData().get(index).getLabels().get(j);
                                        textView.setText((CharSequence) firstLabel);
                                        break;
                                    case 1:

                                        textView = (TextView) this.rootView.findViewById(ViewIds.tvTotalFleetIdleLabel2);
                                        Object secondLabel = widgetBean.getWidgetData().get(index).getLabels().get(j);
                                        textView.setText((CharSequence) secondLabel);
                                        break;

                                }
                            }

                            AppCompatTextView valueView = (AppCompatTextView) this.rootView.findViewById(ViewIds.tvTotalFleetIdleValue);
                            valueView.setText(widgetBean.getWidgetData().get(index).getValue());
                            textView = (DashboardLabelTextView) this.rootView.findViewById(ViewIds.tvTotalFleetIdleHrs);
                            textView.setText(widgetBean.getWidgetData().get(index).getUnit());

                            // The listener reads the bean again at tap time, so isClickable is
                            // checked on each tap rather than when the listener is set; when it is
                            // false the tap does nothing. A later setData replaces this listener.
                            this.rootView.findViewById(ViewIds.panelFleetIdle).setOnClickListener(

                                    new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View v) {
                                            if (widgetBean.getWidgetData().get(index).isClickable()) {
                                                AppUtils.Companion companion = AppUtils.Companion;
                                                Context viewContext = FleetIdleWidget.this.getContext();
                                                companion.openTable(viewContext, widgetBean.getWidgetData().get(index).getTable(), widgetBean.getWidgetData().get(index).getValue());
                                            }

                                        }
                                    }

                            );

                            break;
                        case 1:

                            // Same tap rule as the total panel, applied to the second entry's
                            // table and value.
                            this.rootView.findViewById(ViewIds.panelFuelWaste).setOnClickListener(

                                    new View.OnClickListener() {
                                        @Override
                                        public final void onClick(View v) {
                                            if (widgetBean.getWidgetData().get(index).isClickable()) {
                                                AppUtils.Companion companion = AppUtils.Companion;
                                                Context viewContext = FleetIdleWidget.this.getContext();
                                                companion.openTable(viewContext, widgetBean.getWidgetData().get(index).getTable(), widgetBean.getWidgetData().get(index).getValue());
                                            }
                                        }
                                    }
                            );

                            innerCount = widgetBean.getWidgetData().size();

                            for (int j = 0; j < innerCount; ++j) {

                                switch (j) {
                                    case 0:

                                        DashboardLabelTextView approxLabelView = (DashboardLabelTextView) this.rootView.findViewById(ViewIds.tvApproxFleetIdleLabel1);

                                        approxLabelView.setText((CharSequence) widgetBean.getWidgetData().get(index).getLabels().get(j));

                                        break;
                                    case 1:

                                        approxLabelView = (DashboardLabelTextView) this.rootView.findViewById(ViewIds.tvApproxFleetIdleLabel2);

                                        approxLabelView.setText((CharSequence) widgetBean.getWidgetData().get(index).getLabels().get(j));
                                        break;
                                }

                            }

                            // valueView and textView are reused from the first case's
                            // declarations; only their targets change here.
                            valueView = (AppCompatTextView) this.rootView.findViewById(ViewIds.tvApproxFleetIdleValue);

                            valueView.setText(widgetBean.getWidgetData().get(index).getValue());
                            textView = (DashboardLabelTextView) this.rootView.findViewById(ViewIds.tvApproxFleetIdleHrs);
                            textView.setText(widgetBean.getWidgetData().get(index).getUnit());

                            break;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception stops filling at that point and is only printed, so views set so far
            // stay as they are and progress is already hidden.
            e.printStackTrace();
        }

    }

    // Bit 2 of mask means no AttributeSet was given
    public FleetIdleWidget(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker dmc) {
        // Only bit 2 is tested; other bits and dmc are ignored, and the call forwards to the
        // two-argument constructor.
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet);
    }


    /**
     * Has no fields or methods: a private no-argument constructor plus a public overload that
     * takes a marker and ignores it.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker dmc) {
            this();
        }
    }

    static {
        // Creates one Companion when the class is initialized and keeps no reference to it.
        new Companion(null);
    }
}
