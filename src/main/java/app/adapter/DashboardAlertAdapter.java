/*
 * Renders one dashboard alert card per entry in the alerts list, drawing its content from
 * WidgetBean data merged in by widget id. Callers supply the row list through setAlerts and the
 * loaded data through putWidgetBeans; each call rebinds every row. A row whose widget id has no
 * bean yet shows a loading panel instead of its content. That panel shows either a spinner or a
 * retry button, chosen by the row's progress flag. Pressing retry sets the flag and passes the
 * widget id to itemClickCallback so the caller can load the data again.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.trackindia.trackworld.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import app.ids.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.extra.ImageHelper;
import welratec.trakzee.models.DashboardSubWidgetStatus;
import welratec.trakzee.models.WidgetBean;
import welratec.trakzee.models.WidgetData;
import welratec.trakzee.widget.DashboardLabelTextView;

public final class DashboardAlertAdapter extends RecyclerView.Adapter<DashboardAlertAdapter.AlertViewHolder> {
    private final Context context;
    /**
     * One status object per row, in display order; getItemCount and every bind read it by adapter
     * position. The list itself also carries each row's progress flag.
     */
    private ArrayList<DashboardSubWidgetStatus> alerts;
    /**
     * Loaded widget data keyed by widget id. A row shows its content only once its id is a key
     * here.
     */
    private Hashtable<Integer, WidgetBean> widgetBeans;
    /**
     * Receives the widget id of a row whose retry button was pressed; may be null, in which case
     * retry only updates the row.
     */
    private Function1<? super Integer, Unit> itemClickCallback;

    static {
        new ConstructorMarker(null);
    }

    public DashboardAlertAdapter(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.context = context;
        this.alerts = new ArrayList();
        this.widgetBeans = new Hashtable();
    }

    public final Context getContext() {
        return context;
    }

    /**
     * Stores the caller's list as given, replacing any earlier one. A full refresh follows so
     * every visible row is rebound against it.
     */
    public final void setAlerts(ArrayList<DashboardSubWidgetStatus> alDefaultWidgetId) {
        Intrinsics.checkParameterIsNotNull(alDefaultWidgetId, "alDefaultWidgetId");
        this.alerts = alDefaultWidgetId;
        notifyDataSetChanged();
    }

    public final Function1<Integer, Unit> getItemClickCallback() {
        return (Function1<Integer, Unit>) this.itemClickCallback;
    }

    public final void setItemClickCallback(Function1<? super Integer, Unit> callback) {
        this.itemClickCallback = callback;
    }

    @Override
    public int getItemCount() {
        return alerts.size();
    }

    @Override
    public DashboardAlertAdapter.AlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View view = LayoutInflater.from(context).inflate(R.layout.lay_widget_alert_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(cont…lert_item, parent, false)");
        return new DashboardAlertAdapter.AlertViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DashboardAlertAdapter.AlertViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // The position argument is not passed on; bindData reads getAdapterPosition itself.
        holder.bindData();
    }

    /**
     * Entries are merged into the existing map, so a later bean with the same widget id replaces
     * the earlier one and beans from earlier calls stay. An empty list changes nothing but still
     * triggers the refresh.
     */
    public final void putWidgetBeans(ArrayList<WidgetBean> alWidgetBean) {
        Intrinsics.checkParameterIsNotNull(alWidgetBean, "alWidgetBean");
        Iterator iterator = alWidgetBean.iterator();

        while (iterator.hasNext()) {
            WidgetBean item = (WidgetBean) iterator.next();
            widgetBeans.put(item.getWidgetId(), item);
        }

        notifyDataSetChanged();
    }

    public final class AlertViewHolder extends RecyclerView.ViewHolder {
        public AlertViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }

        public final void bindData() {
            // Holders are recycled, so a click listener from a previous clickable row is removed
            // before this row decides whether it gets one.
            this.itemView.setOnClickListener(null);
            // The row is treated as loaded only when its widget id already has a bean in
            // widgetBeans; otherwise the else branch shows the loading panel.
            if (widgetBeans.containsKey(((DashboardSubWidgetStatus) alerts.get(this.getAdapterPosition())).getWidgetId())) {
                WidgetBean alert = (WidgetBean) widgetBeans.get
                        (((DashboardSubWidgetStatus) alerts.get(this.getAdapterPosition())).getWidgetId());
                if (alert != null) {
                    View view = this.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
                    DashboardLabelTextView tvAlertTitle = (DashboardLabelTextView) view.findViewById(ViewIds.tvAlertTitle);
                    Intrinsics.checkExpressionValueIsNotNull(tvAlertTitle, "itemView.tvAlertTitle");
                    tvAlertTitle.setText(alert.getWidgetHeader());
                    view = this.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
                    View progressPanel = view.findViewById(ViewIds.panelAlertProgress);
                    Intrinsics.checkExpressionValueIsNotNull(progressPanel, "itemView.panelAlertProgress");
                    // Loaded content replaces the loading panel, and the row's progress flag is
                    // set to true.
                    progressPanel.setVisibility(View.GONE);
                    ((DashboardSubWidgetStatus) alerts.get(this.getAdapterPosition())).setProgress(true);

                    // Only the first WidgetData entry is drawn. When the list is empty only the
                    // title and loading panel are updated here.
                    if (!alert.getWidgetData().isEmpty()) {
                        WidgetData widgetData  = (WidgetData)
                                alert.getWidgetData().get(0);
                        if (!widgetData.getLabels().isEmpty()) {
                            List<String> labels = new ArrayList();
                            Iterator labelIterator = widgetData.getLabels().iterator();

                            while (labelIterator.hasNext()) {
                                String label = (String) labelIterator.next();
                                AppUtils.Companion companion = AppUtils.Companion;
                                Intrinsics.checkExpressionValueIsNotNull(label, "label");
                                // Each raw label is passed through AppUtils.getLabel with the
                                // fixed key shown before it is displayed. For example, two labels
                                // become two translated lines joined by a newline.
                                String text = companion.getLabel("3015", label);
                                labels.add(text);
                            }

                            view = this.itemView;
                            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
                            DashboardLabelTextView tvAlertDescription = (DashboardLabelTextView) view.findViewById(ViewIds.tvAlertDescription);
                            Intrinsics.checkExpressionValueIsNotNull(tvAlertDescription, "itemView.tvAlertDescription");
                            tvAlertDescription.setText(TextUtils.join("\n", (Iterable) labels));
                        } else {
                            // Explicitly blanked so a recycled view does not keep another alert's
                            // description.
                            view = this.itemView;
                            DashboardLabelTextView tvAlertDescription = (DashboardLabelTextView) view.findViewById(ViewIds.tvAlertDescription);
                            tvAlertDescription.setText("");
                        }

                        view = this.itemView;
                        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
                        DashboardLabelTextView tvAlert = (DashboardLabelTextView) view.findViewById(ViewIds.tvAlert);
                        Intrinsics.checkExpressionValueIsNotNull(tvAlert, "itemView.tvAlert");
                        tvAlert.setText(widgetData.getUnit());

                        view = this.itemView;
                        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
                        AppCompatTextView tvAlertCount = (AppCompatTextView) view.findViewById(ViewIds.tvAlertCount);
                        Intrinsics.checkExpressionValueIsNotNull(tvAlertCount, "itemView.tvAlertCount");
                        tvAlertCount.setText(widgetData.getValue());

                        view = this.itemView;
                        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
                        ConstraintLayout panelMain = (ConstraintLayout) view.findViewById(ViewIds.panelMain);
                        Intrinsics.checkExpressionValueIsNotNull(panelMain, "itemView.panelMain");
                        // The card background and the icon below are both chosen by ImageHelper
                        // from the same image value of the data entry.
                        Drawable background = ContextCompat.getDrawable(DashboardAlertAdapter.this.getContext(), ImageHelper.Companion
                                .getInstance(DashboardAlertAdapter.this.getContext()).getAlertBackgroundId(widgetData.getImage()));
                        panelMain.setBackground(background);

                        view = this.itemView;
                        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
                        ((AppCompatImageView) view.findViewById(ViewIds.ivAlert)).setImageResource(ImageHelper
                                .Companion.getInstance(DashboardAlertAdapter.this.getContext()).getAlertIconId(widgetData.getImage()));
                        // Only the first extra value is shown, on a background again chosen from
                        // the image value.
                        if (widgetData.getExtraValue().size() > 0) {
                            view = this.itemView;
                            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
                            AppCompatTextView tvTotalVehiclesPercentage = (AppCompatTextView) view.findViewById(ViewIds.tvTotalVehiclesPercentage);
                            Intrinsics.checkExpressionValueIsNotNull(tvTotalVehiclesPercentage, "itemView.tvTotalVehiclesPercentage");
                            tvTotalVehiclesPercentage.setText((CharSequence) widgetData.getExtraValue().get(0));
                            view = this.itemView;
                            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
                            view = (AppCompatTextView) view.findViewById(ViewIds.tvTotalVehiclesPercentage);
                            Intrinsics.checkExpressionValueIsNotNull(view, "itemView.tvTotalVehiclesPercentage");
                            background = ContextCompat.getDrawable(DashboardAlertAdapter.this.getContext(), ImageHelper.Companion
                                    .getInstance(DashboardAlertAdapter.this.getContext()).getTotalVehicleBackgroundId(widgetData.getImage()));
                            view.setBackground(background);
                        } else {
                            // Text and background are both cleared so a recycled row does not show
                            // a previous alert's percentage badge.
                            view = this.itemView;
                            AppCompatTextView tvTotalVehiclesPercentage = (AppCompatTextView) view.findViewById(ViewIds.tvTotalVehiclesPercentage);
                            tvTotalVehiclesPercentage.setText("");
                            tvTotalVehiclesPercentage.setBackground(null);
                        }


                        // Only clickable data gets a listener; otherwise the row stays without one
                        // after the reset at the top of this method.
                        if (widgetData.isClickable()) {
                            this.itemView.setOnClickListener(new DashboardAlertAdapter.AlertViewHolder.AlertClickListener(widgetData, this));
                        }
                    }
                }
            } else {
                // No bean yet for this widget id: the loading panel is shown and its contents
                // depend on the row's progress flag.
                View view = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
                View viewById = view.findViewById(ViewIds.panelAlertProgress);
                Intrinsics.checkExpressionValueIsNotNull(viewById, "itemView.panelAlertProgress");
                viewById.setVisibility(View.VISIBLE);
                boolean isProgress = ((DashboardSubWidgetStatus) alerts.get(this.getAdapterPosition())).isProgress();
                view = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
                view = view.findViewById(ViewIds.panelAlertProgress);
                Intrinsics.checkExpressionValueIsNotNull(view, "itemView.panelAlertProgress");
                LinearLayout panelRetry = (LinearLayout) view.findViewById(ViewIds.panelRetry);
                Intrinsics.checkExpressionValueIsNotNull(panelRetry, "itemView.panelAlertProgress.panelRetry");
                // With progress false the retry panel is visible and the spinner hidden; with
                // progress true it is the reverse. So exactly one of the two is shown.
                panelRetry.setVisibility(isProgress ? View.GONE : View.VISIBLE);
                view = this.itemView;
                Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
                view = view.findViewById(ViewIds.panelAlertProgress);
                Intrinsics.checkExpressionValueIsNotNull(view, "itemView.panelAlertProgress");
                view = (ContentLoadingProgressBar) (view.findViewById(ViewIds.progressBar));
                Intrinsics.checkExpressionValueIsNotNull(view, "itemView.panelAlertProgress.progressBar");
                view.setVisibility(isProgress ? View.VISIBLE : View.GONE);
            }

            // The retry listener is attached on every bind, in both branches, so it always refers
            // to this holder's current row.
            View view = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
            view = view.findViewById(ViewIds.panelAlertProgress);
            Intrinsics.checkExpressionValueIsNotNull(view, "itemView.panelAlertProgress");
            ((AppCompatButton) (view.findViewById(ViewIds.btnRetry))).setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    // The holder may no longer be bound to a row when the click arrives; in that
                    // case there is no entry to update.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    ((DashboardSubWidgetStatus) alerts.get(getAdapterPosition())).setProgress(true);
                    Function1<Integer, Unit> callback = DashboardAlertAdapter.this.getItemClickCallback();
                    if (callback != null) {
                        Unit result = callback.invoke(((DashboardSubWidgetStatus) alerts.get(getAdapterPosition())).getWidgetId());
                    }

                    // Rebinds all rows. The pressed row stays on the spinner until putWidgetBeans
                    // supplies a bean for its id.
                    notifyDataSetChanged();
                }
            }));
        }

        /**
         * Holds the data entry captured at bind time; a click opens a table view through AppUtils
         * using that entry's table and value.
         */
        final class AlertClickListener implements View.OnClickListener {
            final WidgetData data;
            final DashboardAlertAdapter.AlertViewHolder viewHolder;
            AlertClickListener(WidgetData data, AlertViewHolder viewHolder) {
                this.data = data;
                this.viewHolder = viewHolder;
            }

            @Override
            public final void onClick(View v) {
                AppUtils.Companion.openTable(DashboardAlertAdapter.this.getContext(), this.data.getTable(), this.data.getValue());
            }
        }
    }

    public static final class ConstructorMarker {
        private ConstructorMarker() {
        }

        public ConstructorMarker(DefaultConstructorMarker marker) {
            this();
        }
    }
}
