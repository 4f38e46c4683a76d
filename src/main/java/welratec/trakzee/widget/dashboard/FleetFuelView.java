/*
 * Builds a dashboard card for fleet fuel with a refill tile and a drain tile. The constructor
 * inflates the layout, shows the progress panel and wires a retry button that hides the retry
 * panel, shows the spinner and calls the retry callback with 13. setData records the bean, hides
 * the progress panel, then fills the refill tile from the first item and the drain tile from the
 * second. Views are found either through findCachedView, whose map is created on first use, or
 * directly on the inflated root.
 */
package welratec.trakzee.widget.dashboard;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;

import com.trackindia.trackworld.R;

import java.util.ArrayList;
import java.util.HashMap;

import app.ids.ViewIds;
import app.base.BaseWidgetView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.models.WidgetBean;
import welratec.trakzee.models.WidgetData;
import welratec.trakzee.widget.DashboardLabelTextView;

public final class FleetFuelView extends BaseWidgetView {

    static {
        new Companion(null);
    }

    public FleetFuelView(Context context, AttributeSet attrs) {
        super(context, attrs);

       // Inflated with no parent and then added as a child, so the stored root is what setData
       // searches.
       View view = View.inflate(context, R.layout.lay_widget_fleet_fuel, null);
        addView(view);
        this.view = view;

        showProgress();
        ((AppCompatButton) findCachedView( ViewIds.btnRetry)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LinearLayout panelRetry = (LinearLayout) findCachedView( ViewIds.panelRetry);
                panelRetry.setVisibility(View.GONE);

                ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) findCachedView( ViewIds.progressBar);
                progressBar.setVisibility(View.VISIBLE);

                Function1<Integer, Unit> onRetryClick = getOnRetryClick();
                if (onRetryClick != null) {
                    // Without a callback the click only changes visibility, and the spinner stays
                    // until the progress panel is hidden.
                    onRetryClick.invoke(13);
                }
            }

        });
    }

    /**
     * When bit value 2 is set in the mask, null replaces the attributes: i = 2 gives null, and i =
     * 0 keeps attributeSet.
     */
    public FleetFuelView(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i & 2) != 0 ? null : attributeSet);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private  View view;


    private HashMap _$_findViewCache;

    /**
     * A missed lookup stores null, which get returns again, so that id is searched anew each call.
     */
    public View findCachedView(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }

        View view = (View) _$_findViewCache.get(i);

        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(Integer.valueOf(i), view);
        }

        return view;
    }

    public void hideProgress() {
        View panelFleedFuel = findCachedView( ViewIds.panelFleetFuelProgress);
        panelFleedFuel.setVisibility(View.GONE);
    }

    public void showProgress() {
        View panelFleedFuel = findCachedView( ViewIds.panelFleetFuelProgress);
        panelFleedFuel.setVisibility(View.VISIBLE);
    }

    public final View getView() {
        return this.view;
    }


    @Override
    public void setData( WidgetBean widgetData) {
        setWidgetData(widgetData);

        hideProgress();
        DashboardLabelTextView tvTitle = view.findViewById( ViewIds.tvTitle);
        tvTitle.setText(widgetData.getWidgetHeader());
        int size = widgetData.getWidgetData().size();
        for (int i = 0; i < size; i++) {
            final WidgetData item = (WidgetData) widgetData.getWidgetData().get(i);
            // Index 0 skips this block and falls to the refill code below. Any index above 1
            // returns at once.
            if (i != 0) {
                if (i == 1) {
                    // Each label is passed through AppUtils.Companion.getLabel with the key "3015"
                    // and the results are joined by line breaks, so two labels give a two-line
                    // title. An empty list leaves the title unchanged.
                    if (!item.getLabels().isEmpty()) {
                        ArrayList labels = new ArrayList();
                        for ( String label : item.getLabels()) {
                            labels.add(AppUtils.Companion.getLabel("3015", label));
                        }
                        DashboardLabelTextView tvTotalFuelDrainTitle = view.findViewById( ViewIds.tvTotalFuelDrainTitle);
                        tvTotalFuelDrainTitle.setText(TextUtils.join("\n",  labels));
                    }
                    AppCompatTextView tvTotalFuelDrainValue = view.findViewById( ViewIds.tvTotalFuelDrainValue);
                    tvTotalFuelDrainValue.setText(item.getValue());
                    DashboardLabelTextView tvTotalFuelDrainUnit = view.findViewById( ViewIds.tvTotalFuelDrainUnit);
                    tvTotalFuelDrainUnit.setText(item.getUnit());
                    // Only the first extra value is shown, as the counter. Later entries are
                    // ignored, and an empty list leaves the counter as it was.
                    if (item.getExtraValue().size() > 0) {
                        DashboardLabelTextView tvTotalFuelDrainCounter = view.findViewById( ViewIds.tvTotalFuelDrainCounter);
                        tvTotalFuelDrainCounter.setText((CharSequence) item.getExtraValue().get(0));
                    }
                    if (item.isClickable()) {
                          View panelTotalFuelDrain = view.findViewById( ViewIds.panelTotalFuelDrain);
                        panelTotalFuelDrain.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AppUtils.Companion.openTable(getContext(), item.getTable(), item.getValue());
                            }
                        });
                        // Both branches end setData here, so no item after the second is ever
                        // processed.
                        return;
                    }
                    return;
                }
                return;
            }
            // Same label handling as the drain tile, applied to the refill title.
            if (!item.getLabels().isEmpty()) {
                ArrayList labels = new ArrayList();
                for ( String label : item.getLabels()) {
                    labels.add(AppUtils.Companion.getLabel("3015", label));
                }
                DashboardLabelTextView tvTotalFuelRefillTitle = view.findViewById( ViewIds.tvTotalFuelRefillTitle);
                tvTotalFuelRefillTitle.setText(TextUtils.join("\n",  labels));
            }
            AppCompatTextView tvTotalFuelRefillValue = view.findViewById( ViewIds.tvTotalFuelRefillValue);
            tvTotalFuelRefillValue.setText(item.getValue());
            DashboardLabelTextView tvTotalFuelRefillUnit = view.findViewById( ViewIds.tvTotalFuelRefillUnit);
            tvTotalFuelRefillUnit.setText(item.getUnit());
            if (item.getExtraValue().size() > 0) {
                DashboardLabelTextView tvTotalFuelRefillCounter = view.findViewById( ViewIds.tvTotalFuelRefillCounter);
                tvTotalFuelRefillCounter.setText((CharSequence) item.getExtraValue().get(0));
            }
            // A non-clickable item attaches nothing. Otherwise the listener captures this item and
            // opens its table with its value.
            if (item.isClickable()) {
                View panelTotalFuelRefill = view.findViewById( ViewIds.panelTotalFuelRefill);
                panelTotalFuelRefill.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppUtils.Companion.openTable(getContext(), item.getTable(), item.getValue());
                    }
                });
            }
        }
    }
}
