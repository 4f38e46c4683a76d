/*
 * Shows the job information dashboard card: a title, a total and three job counts, each count
 * drawn both as text and as a progress bar scaled to the total. The constructor inflates the
 * layout, shows the loading panel and wires the retry button, which swaps the retry panel for the
 * spinner and reports through the inherited retry callback. setData keeps the bean via
 * setWidgetData, hides progress and sets the header. It then walks the data entries by position,
 * attaching a table-opening click handler to each clickable one. setData has no exception guard,
 * so parse failures reach its caller.
 */
package welratec.trakzee.widget.dashboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.trackindia.trackworld.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.ids.ViewIds;
import app.base.BaseWidgetView;
import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.models.WidgetBean;
import welratec.trakzee.models.WidgetData;
import welratec.trakzee.widget.DashboardLabelTextView;

public final class JobInformationWidget extends BaseWidgetView {
    private final View rootView;

    public JobInformationWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated without a parent and then attached with addView, so findCachedView can reach
        // its children only after the next line.
        rootView = View.inflate(context, R.layout.lay_widget_job_information, null);
        this.addView(rootView);

        // The widget starts in the loading state, and only setData hides it again.
        showProgress();
        findCachedView(ViewIds.btnRetry).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        LinearLayout panelRetry = (LinearLayout) JobInformationWidget.this.findCachedView(ViewIds.panelRetry);
                        // 8 is View.GONE; the retry panel hides while the spinner shows.
                        panelRetry.setVisibility(8);
                        ProgressBar progressBar = (ProgressBar) JobInformationWidget.this.findCachedView(ViewIds.progressBar);
                        progressBar.setVisibility(View.VISIBLE);
                        // Tell the dashboard which widget asked for a retry
                        Function1<Integer, Unit> onRetryClick = JobInformationWidget.this.getOnRetryClick();
                        if (onRetryClick != null) {
                            // Sends 4, whereas FleetIdleWidget sends 3, so the callback can tell
                            // the two widgets apart.
                            onRetryClick.invoke(4);
                        }

                    }
                }
        );
    }

    /**
     * Memoizes lookups by id in cachedViews, which is created lazily. A null result is stored, but
     * it reads back as null, so such an id is searched again on every call.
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
     * Uses rootView directly, not the cache; 8 here is View.GONE, and the 0 in showProgress is
     * View.VISIBLE.
     */
    public void hideProgress() {
        View progressPanel = this.rootView.findViewById(ViewIds.paneJobInformationProgress);
        progressPanel.setVisibility(8);
    }

    public void showProgress() {
        View progressPanel = this.rootView.findViewById(ViewIds.paneJobInformationProgress);
        progressPanel.setVisibility(0);
    }

    private HashMap cachedViews;

    public final View getView() {
        return this.rootView;
    }

    @Override
    public void setData(WidgetBean widgetBean) {
        // The bean is stored and the spinner hidden before any parsing, so a failure further down
        // still leaves the loading panel hidden.
        setWidgetData(widgetBean);
        hideProgress();

        TextView textView = (DashboardLabelTextView) rootView.findViewById(ViewIds.tvTitle);
        // The header is set before the loop and does not depend on any data entry being present.
        textView.setText(widgetBean.getWidgetHeader());
        // Entry 0 is the total, entries 1 to 3 are the completed, running and not started jobs
        for (int i = 0, size1 = widgetBean.getWidgetData().size(); i <size1 ; i++) {
            // Read once per entry. The click listeners capture this effectively final local, so
            // each one opens the table and value of its own entry. Entries past index 3 match no
            // case.
            WidgetData item = widgetBean.getWidgetData().get(i);

            switch (i) {

                case 0:

                    // Title and text value are set only when labels exist, and only label 0 is
                    // read.
                    if (!item.getLabels().isEmpty()) {

                        textView = (DashboardLabelTextView) rootView.findViewById(ViewIds.tvTotalTitle);
                        textView.setText((CharSequence) item.getLabels().get(0));
                        AppCompatTextView totalValue = (AppCompatTextView) rootView.findViewById(ViewIds.tvTotalValue);
                        totalValue.setText(item.getValue());

                    }

                    // For the total the listener goes on the value text view, while for the three
                    // counts it goes on their progress bars.
                    if (item.isClickable()) {
                        AppCompatTextView totalValueView = (AppCompatTextView) findCachedView(ViewIds.tvTotalValue);
                        totalValueView.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View v) {
                                        AppUtils.Companion companion = AppUtils.Companion;
                                        Context context = JobInformationWidget.this.getContext();
                                        companion.openTable(context, item.getTable(), item.getValue());
                                    }
                                }

                        );
                    }

                    // The total is the maximum of every progress bar
                    ProgressBar progressBar = (ProgressBar) rootView.findViewById(ViewIds.progressbarCompleted);
                    // Integer.parseInt throws NumberFormatException for values such as "" or
                    // "3.5", and that exception leaves setData. Setting max here before entries 1
                    // to 3 set progress matters, because ProgressBar's default max is 100: with a
                    // total of 150 and 120 completed, setting progress first would cap it at 100.
                    // It works only because entry 0 is reached first in index order.
                    progressBar.setMax(Integer.parseInt(item.getValue()));
                    progressBar = (ProgressBar) rootView.findViewById(ViewIds.progressbarNotStarted);
                    progressBar.setMax(Integer.parseInt(item.getValue()));
                    progressBar = (ProgressBar) rootView.findViewById(ViewIds.progressbarRunning);
                    progressBar.setMax(Integer.parseInt(item.getValue()));
                    break;

                case 1:

                    if (!item.getLabels().isEmpty()) {

                        textView = (DashboardLabelTextView) rootView.findViewById(ViewIds.tvCompletedTitle);
                        textView.setText((CharSequence) item.getLabels().get(0));
                        AppCompatTextView completedValue = (AppCompatTextView) rootView.findViewById(ViewIds.tvCompletedValue);
                        completedValue.setText(item.getValue());
                        ProgressBar completedProgress = (ProgressBar) rootView.findViewById(ViewIds.progressbarCompleted);
                        // With a total of "10" and a completed value of "4", the bar shows 4 of
                        // 10.
                        completedProgress.setProgress(Integer.parseInt(item.getValue()));

                    }

                    if (item.isClickable()) {
                        // Tapping the completed bar opens this entry's table, passing its value;
                        // the bar gets no listener when the entry isn't clickable.
                        ProgressBar completedBar = (ProgressBar) rootView.findViewById(ViewIds.progressbarCompleted);
                        completedBar.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View v) {
                                        AppUtils.Companion companion = AppUtils.Companion;
                                        Context context = JobInformationWidget.this.getContext();
                                        companion.openTable(context, item.getTable(), item.getValue());
                                    }
                                }

                        );
                    }
                    break;

                case 2:

                    // Same steps as entry 1, applied to the running jobs' title, value and bar.
                    if (!item.getLabels().isEmpty()) {

                        textView = (DashboardLabelTextView) rootView.findViewById(ViewIds.tvRunningTitle);
                        textView.setText((CharSequence) item.getLabels().get(0));
                        AppCompatTextView runningValue = (AppCompatTextView) rootView.findViewById(ViewIds.tvRunningValue);
                        runningValue.setText(item.getValue());
                        ProgressBar runningProgress = (ProgressBar) rootView.findViewById(ViewIds.progressbarRunning);
                        runningProgress.setProgress(Integer.parseInt(item.getValue()));

                    }

                    if (item.isClickable()) {
                        ProgressBar runningBar = (ProgressBar) rootView.findViewById(ViewIds.progressbarRunning);
                        runningBar.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View v) {

                                        AppUtils.Companion companion = AppUtils.Companion;
                                        Context context = JobInformationWidget.this.getContext();
                                        companion.openTable(context, item.getTable(), item.getValue());
                                    }
                                }

                        );
                    }
                    break;

                case 3:

                    // Same steps again for not-started jobs; this is the last case, so it needs no
                    // break.
                    if (!item.getLabels().isEmpty()) {

                        textView = (DashboardLabelTextView) rootView.findViewById(ViewIds.tvNotStartedTitle);
                        textView.setText((CharSequence) item.getLabels().get(0));
                        AppCompatTextView notStartedValue = (AppCompatTextView) rootView.findViewById(ViewIds.tvNotStartedValue);
                        notStartedValue.setText(item.getValue());
                        ProgressBar notStartedProgress = (ProgressBar) rootView.findViewById(ViewIds.progressbarNotStarted);
                        notStartedProgress.setProgress(Integer.parseInt(item.getValue()));

                    }
                    if (item.isClickable()) {
                        ProgressBar notStartedBar = (ProgressBar) rootView.findViewById(ViewIds.progressbarNotStarted);
                        notStartedBar.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public final void onClick(View v) {

                                        AppUtils.Companion companion = AppUtils.Companion;
                                        Context context = JobInformationWidget.this.getContext();
                                        companion.openTable(context, item.getTable(), item.getValue());
                                    }
                                }

                        );
                    }

            }

        }
    }


    // Bit 2 of mask means no AttributeSet was given
    public JobInformationWidget(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker dmc) {
        // Only bit 2 is tested; other bits and dmc are ignored, and the call forwards to the
        // two-argument constructor.
        this(context, (mask & 2) != 0 ? (AttributeSet) null : attributeSet);
    }

    /**
     * Has no fields or methods: a private constructor plus a public overload that takes a marker
     * and ignores it.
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
        new JobInformationWidget.Companion(null);
    }

}
