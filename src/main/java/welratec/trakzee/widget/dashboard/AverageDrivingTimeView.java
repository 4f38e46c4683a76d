/*
 * Builds a dashboard card for average driving time. The constructor inflates the layout, shows the
 * progress panel and wires a retry button that swaps the retry panel for a spinner and calls the
 * stored callback with 11. setData then hides the progress panel and fills the title, value, unit
 * and up to three extra lines from a WidgetBean. Id lookups go through findCachedView's lazily
 * built map or directly through findViewById on the inflated root.
 */
package welratec.trakzee.widget.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.trackindia.trackworld.R;

import java.util.HashMap;

import app.ids.ViewIds;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.models.WidgetBean;
import welratec.trakzee.models.WidgetData;
import welratec.trakzee.widget.DashboardLabelTextView;

public final class AverageDrivingTimeView extends FrameLayout {

    static {
        new Companion(null);
    }

    public AverageDrivingTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated with no parent and then added as a child; the stored root is what setData
        // searches.
        View view = View.inflate(context, R.layout.lay_widget_average_driving_time, null);
        addView(view);
        this.view = view;

        View panelAverageDriveProgress = findCachedView( ViewIds.panelAverageDriveProgress);
        panelAverageDriveProgress.setVisibility(View.VISIBLE);

        View progressPanel = findCachedView( ViewIds.panelAverageDriveProgress);
        // The retry button is searched for inside the progress panel, so the layout must nest it
        // there; if it is absent, the listener call throws NullPointerException.
        View btnRetry = progressPanel.findViewById( ViewIds.btnRetry);
        ((AppCompatButton) btnRetry).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hide retry view...
                View panelAverageDriveProgress = findCachedView( ViewIds.panelAverageDriveProgress);
                View panelRetry = panelAverageDriveProgress.findViewById( ViewIds.panelRetry);
                panelRetry.setVisibility(View.GONE);

                // Show progress bar
                View progressPanel = findCachedView( ViewIds.panelAverageDriveProgress);
                View progressBar = progressPanel.findViewById( ViewIds.progressBar);
                progressBar.setVisibility(View.VISIBLE);

                Function1<Integer, Unit> onRetryClick = getOnRetryClick();
                if (onRetryClick != null) {
                    // Without a callback the click only changes visibility, and the spinner stays
                    // shown until the progress panel is hidden.
                    onRetryClick.invoke(11);
                }
            }

        });
    }

    /**
     * When bit value 2 is set in the mask, the attributes are replaced by null: i = 2 gives null,
     * and i = 0 keeps attributeSet. The marker is unused.
     */
    public AverageDrivingTimeView(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (i & 2) != 0 ? null : attributeSet);
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private View view;

    private WidgetBean widgetData;

    private Function1<? super Integer, Unit> onRetryClick;

    private HashMap _$_findViewCache;

    /**
     * A lookup that finds nothing stores null. Because get then returns null, that id is searched
     * again on every later call instead of being remembered as missing.
     */
    public View findCachedView(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }

        View view = (View) _$_findViewCache.get(i);

        if (view != null) {
            return view;
        }

        view = findViewById(i);
        _$_findViewCache.put(i, view);
        return view;
    }

    public final void hideProgress() {
        View panelAverageDriveProgress = findCachedView( ViewIds.panelAverageDriveProgress);
        panelAverageDriveProgress.setVisibility(View.GONE);
    }

    public final void showProgress() {
        View panelAverageDriveProgress = findCachedView( ViewIds.panelAverageDriveProgress);
        panelAverageDriveProgress.setVisibility(View.VISIBLE);
    }

    public final Function1<Integer, Unit> getOnRetryClick() {
        return (Function1<Integer, Unit>) this.onRetryClick;
    }

    
    public final View getView() {
        return this.view;
    }

    public final WidgetBean getWidgetData() {
        return this.widgetData;
    }

    /**
     * Needs a non-null bean and item list. Every item writes to the same value and unit views, so
     * with items [A, B] the card ends up showing B. An empty list updates only the title.
     */
    public final void setData( final WidgetBean widgetBean) {
        // Hide progress view
        hideProgress();

        this.widgetData = widgetBean;

        // Set header
        DashboardLabelTextView tvTitle = view.findViewById( ViewIds.tvTitle);
        tvTitle.setText(widgetBean.getWidgetHeader());

        int size = widgetBean.getWidgetData().size();
        for (int i = 0; i < size; i++) {
            final WidgetData item = (WidgetData) widgetBean.getWidgetData().get(i);

            AppCompatTextView tvAverageHrs = view.findViewById( ViewIds.tvAverageHrs);
            tvAverageHrs.setText(item.getValue());

            AppCompatTextView tvAverageHrsUnit = view.findViewById( ViewIds.tvAverageHrsUnit);
            tvAverageHrsUnit.setText(item.getUnit());

            int extraSize = item.getExtraValue().size();
            // Extra values map by position: 0 to tvBy, 1 to tvVehicles, 2 to tvDrivers. With five
            // entries the last two are ignored; with fewer than three, the remaining views keep
            // their old text.
            for (int j = 0; j < extraSize; j++) {
                if (j == 0) {
                    DashboardLabelTextView tvBy = (DashboardLabelTextView) findCachedView( ViewIds.tvBy);
                    tvBy.setText((CharSequence) item.getExtraValue().get(j));
                } else if (j == 1) {
                    AppCompatTextView tvVehicles = (AppCompatTextView) findCachedView( ViewIds.tvVehicles);
                    tvVehicles.setText((CharSequence) item.getExtraValue().get(j));
                } else if (j == 2) {
                    AppCompatTextView tvDrivers = (AppCompatTextView) findCachedView( ViewIds.tvDrivers);
                    tvDrivers.setText((CharSequence) item.getExtraValue().get(j));
                }
            }

            // A non-clickable item attaches nothing, leaving any listener set earlier in place.
            // The listener captures this item and opens its table with its value.
            if (item.isClickable()) {
                View panelAverageDrive = view.findViewById( ViewIds.panelAverageDrive);
                panelAverageDrive.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppUtils.Companion.openTable(getContext(), item.getTable(), item.getValue());
                    }
                });

            }


        }


    }

    public final void setOnRetryClick(Function1<? super Integer, Unit> function1) {
        this.onRetryClick = function1;
    }

    public final void setWidgetData(WidgetBean widgetBean) {
        this.widgetData = widgetBean;
    }

}
