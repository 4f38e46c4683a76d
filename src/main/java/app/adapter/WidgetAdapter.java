/*
 * Renders dashboard reminder widgets, one row per entry in subWidgetStatuses, and looks up each
 * row's content by widget id in widgetBeans. Statuses and beans arrive separately:
 * setSubWidgetStatuses fixes the rows and their order, while putWidgetBeans merges content as it
 * loads, and each call redraws everything. A row whose id has a bean shows the bean's header and
 * its first two data entries in the due and over-due slots, wiring taps to AppUtils.openTable when
 * an entry is clickable. A row without a bean shows the progress panel: a spinner while its status
 * is in progress, otherwise a retry button. Retry marks the row in progress, passes the widget id
 * to retryCallback and redraws.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.trackindia.trackworld.R;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import app.ids.ViewIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.models.DashboardSubWidgetStatus;
import welratec.trakzee.models.WidgetBean;
import welratec.trakzee.models.WidgetData;
import welratec.trakzee.widget.DashboardLabelTextView;

public final class WidgetAdapter extends RecyclerView.Adapter<WidgetAdapter.WidgetViewHolder> {
   private final Context context;
   /**
    * Widget content keyed by widget id. A later bean with the same id replaces the earlier one,
    * and no method here removes entries.
    */
   private Hashtable<Integer, WidgetBean> widgetBeans;
   /**
    * Defines the row count and order. setSubWidgetStatuses stores the caller's list itself, so
    * later changes to that list show up here.
    */
   private ArrayList<DashboardSubWidgetStatus> subWidgetStatuses;
   /**
    * Called with a widget id when retry is tapped; while null, retry only marks the row in
    * progress and redraws.
    */
   private Function1<? super Integer, Unit> retryCallback;

   static {
      // Builds a ConstructorMarker and discards it; nothing keeps the instance.
      new ConstructorMarker(null);
   }

   public WidgetAdapter(Context context) {
      super();
      Intrinsics.checkParameterIsNotNull(context, "context");
      this.context = context;
      this.subWidgetStatuses = new ArrayList<>();
      this.widgetBeans = new Hashtable<>();
   }

   public final void putWidgetBeans(ArrayList<WidgetBean> alWidgetBean) {
      Intrinsics.checkParameterIsNotNull(alWidgetBean, "alWidgetBean");
      Iterator<WidgetBean> iterator = alWidgetBean.iterator();

      while(iterator.hasNext()) {
         WidgetBean bean = iterator.next();
         // Merges rather than replaces, so beans from earlier calls stay unless the same id
         // arrives again.
         this.widgetBeans.put(bean.getWidgetId(), bean);
      }

      this.notifyDataSetChanged();
   }

   @Override
   public WidgetAdapter.WidgetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      // attachToRoot is false, so the parent supplies layout params while RecyclerView does the
      // attaching.
      View view = LayoutInflater.from(context).inflate(R.layout.lay_widget_reminder_item, parent, false);
      Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(cont\u2026nder_item, parent, false)");
      return new WidgetAdapter.WidgetViewHolder(view);
   }

   @Override
   public void onBindViewHolder(WidgetAdapter.WidgetViewHolder holder, int position) {
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      // The position argument is unused; bind reads getAdapterPosition itself.
      holder.bind();
   }

   public final void setRetryCallback(Function1<? super Integer, Unit> retryCallback) {
      this.retryCallback = retryCallback;
   }

   @Override
   public int getItemCount() {
      // Counted from statuses, not beans, so rows exist and show progress before their content
      // arrives.
      return this.subWidgetStatuses.size();
   }

   public final Context getContext() {
      return this.context;
   }

   public final void setSubWidgetStatuses(ArrayList<DashboardSubWidgetStatus> alDefaultWidgetId) {
      Intrinsics.checkParameterIsNotNull(alDefaultWidgetId, "alDefaultWidgetId");
      this.subWidgetStatuses = alDefaultWidgetId;
      this.notifyDataSetChanged();
   }

   public final Function1<Integer, Unit> getRetryCallback() {
      return (Function1)this.retryCallback;
   }

   public final class WidgetViewHolder extends RecyclerView.ViewHolder {
      public final void bind() {
         WidgetBean bean;
         View panelProgress;
         ArrayList<DashboardSubWidgetStatus> statuses;
         // A row is rendered as loaded only when its status's widget id has a bean; otherwise the
         // else branch shows loading or retry.
         if (WidgetAdapter.this.widgetBeans.containsKey(((DashboardSubWidgetStatus)WidgetAdapter.this.subWidgetStatuses.get(this.getAdapterPosition())).getWidgetId())) {
            bean = (WidgetBean)WidgetAdapter.this.widgetBeans.get(((DashboardSubWidgetStatus)WidgetAdapter.this.subWidgetStatuses.get(this.getAdapterPosition())).getWidgetId());
            if (bean != null) {
               statuses = WidgetAdapter.this.subWidgetStatuses;
               View view = this.itemView;
               Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
               View child = view.findViewById(ViewIds.panelProgress);
               Intrinsics.checkExpressionValueIsNotNull(child, "itemView.panelProgress");
               // 8 is View.GONE. The status is also flagged as in progress, so if this row ever
               // renders without its bean, it starts with the spinner rather than retry.
               child.setVisibility(8);
               ((DashboardSubWidgetStatus)statuses.get(this.getAdapterPosition())).setProgress(true);
               view = this.itemView;
               Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
               DashboardLabelTextView label = (DashboardLabelTextView)view.findViewById(ViewIds.tvTitle);
               Intrinsics.checkExpressionValueIsNotNull(label, "itemView.tvTitle");
               label.setText((CharSequence)bean.getWidgetHeader());
               // Only entries 0 and 1 are shown. With three entries the third is ignored, and with
               // one entry the over-due views keep whatever text and listener they had before.
               int len = bean.getWidgetData().size();

               for(int i = 0; i < len; i++) {
                  final WidgetData data = (WidgetData)bean.getWidgetData().get(i);
                  switch(i) {
                  case 0:
                     // The title changes only when labels exist; otherwise the view keeps its
                     // earlier text.
                     if (!data.getLabels().isEmpty()) {
                        child = this.itemView;
                        Intrinsics.checkExpressionValueIsNotNull(child, "itemView");
                        label = (DashboardLabelTextView)child.findViewById(ViewIds.tvDueTitle);
                        Intrinsics.checkExpressionValueIsNotNull(label, "itemView.tvDueTitle");
                        label.setText((CharSequence)data.getLabels().get(0));
                     }

                     child = this.itemView;
                     Intrinsics.checkExpressionValueIsNotNull(child, "itemView");
                     AppCompatTextView dueValue = (AppCompatTextView)child.findViewById(ViewIds.tvDueValue);
                     Intrinsics.checkExpressionValueIsNotNull(dueValue, "itemView.tvDueValue");
                     dueValue.setText((CharSequence)data.getValue());
                     // Clickable entries open a table with their table and value. Others get a
                     // null listener so that a recycled row does not keep the handler of a
                     // previous widget.
                     if (data.isClickable()) {
                        child = this.itemView;
                        Intrinsics.checkExpressionValueIsNotNull(child, "itemView");
                        child.findViewById(ViewIds.panelDue).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                           @Override
                           public final void onClick(View it) {
                              AppUtils.Companion.openTable(WidgetAdapter.this.getContext(), data.getTable(), data.getValue());
                           }
                        }));
                     } else {
                        this.itemView.findViewById(ViewIds.panelDue).setOnClickListener((View.OnClickListener)null);
                     }
                     break;
                  // Same steps as case 0, applied to the over-due title, value and panel.
                  case 1:
                     View overDueView;
                     if (!data.getLabels().isEmpty()) {
                        overDueView = this.itemView;
                        Intrinsics.checkExpressionValueIsNotNull(overDueView, "itemView");
                        DashboardLabelTextView overDueTitle = (DashboardLabelTextView)overDueView.findViewById(ViewIds.tvOverDueTitle);
                        Intrinsics.checkExpressionValueIsNotNull(overDueTitle, "itemView.tvOverDueTitle");
                        overDueTitle.setText((CharSequence)data.getLabels().get(0));
                     }

                     overDueView = this.itemView;
                     Intrinsics.checkExpressionValueIsNotNull(overDueView, "itemView");
                     AppCompatTextView overDueValue = (AppCompatTextView)overDueView.findViewById(ViewIds.tvOverDueValue);
                     Intrinsics.checkExpressionValueIsNotNull(overDueValue, "itemView.tvOverDueValue");
                     overDueValue.setText((CharSequence)data.getValue());
                     if (data.isClickable()) {
                        overDueView = this.itemView;
                        Intrinsics.checkExpressionValueIsNotNull(overDueView, "itemView");
                        overDueView.findViewById(ViewIds.panelOverDue).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
                           @Override
                           public final void onClick(View it) {
                              AppUtils.Companion.openTable(WidgetAdapter.this.getContext(), data.getTable(), data.getValue());
                           }
                        }));
                     } else {
                        this.itemView.findViewById(ViewIds.panelOverDue).setOnClickListener((View.OnClickListener)null);
                     }
                  }
               }
            }
         } else {
            panelProgress = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(panelProgress, "itemView");
            View progressPanel = panelProgress.findViewById(ViewIds.panelProgress);
            Intrinsics.checkExpressionValueIsNotNull(progressPanel, "itemView.panelProgress");
            progressPanel.setVisibility(0);
            // The status's progress flag picks one of two children: true shows the spinner and
            // hides retry, false hides the spinner and shows retry, using 0 for View.VISIBLE and 8
            // for View.GONE.
            boolean progress = ((DashboardSubWidgetStatus)WidgetAdapter.this.subWidgetStatuses.get(this.getAdapterPosition())).isProgress();
            panelProgress = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(panelProgress, "itemView");
            LinearLayout panelRetry = (LinearLayout)panelProgress.findViewById(ViewIds.panelProgress).findViewById(ViewIds.panelRetry);
            Intrinsics.checkExpressionValueIsNotNull(panelRetry, "itemView.panelProgress.panelRetry");
            panelRetry.setVisibility(progress ? 8 : 0);
            panelProgress = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(panelProgress, "itemView");
            ProgressBar progressBar = (ContentLoadingProgressBar)panelProgress.findViewById(ViewIds.panelProgress).findViewById(ViewIds.progressBar);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "itemView.panelProgress.progressBar");
            progressBar.setVisibility(progress ? 0 : 8);
         }

         // The retry listener is set on every bind, loaded or not, and reads the position when
         // tapped rather than when bound.
         panelProgress = this.itemView;
         Intrinsics.checkExpressionValueIsNotNull(panelProgress, "itemView");
         ((AppCompatButton)panelProgress.findViewById(ViewIds.panelProgress).findViewById(ViewIds.btnRetry)).setOnClickListener((View.OnClickListener)(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
               // NO_POSITION means the holder no longer maps to a row; returning here keeps get
               // from being called with -1.
               if (WidgetViewHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                  return;
               }
               ((DashboardSubWidgetStatus)WidgetAdapter.this.subWidgetStatuses.get(WidgetViewHolder.this.getAdapterPosition())).setProgress(true);
               Function1<Integer, Unit> callback = WidgetAdapter.this.getRetryCallback();
               if (callback != null) {
                  Unit result = callback.invoke(((DashboardSubWidgetStatus)WidgetAdapter.this.subWidgetStatuses.get(WidgetViewHolder.this.getAdapterPosition())).getWidgetId());
               }

               // Redraws every row, not only this one.
               WidgetAdapter.this.notifyDataSetChanged();
            }
         }));
      }

      public WidgetViewHolder(View itemView) {
         super(itemView);
         Intrinsics.checkParameterIsNotNull(itemView, "itemView");
      }
   }

   /**
    * Has a private no-arg constructor and a public one that takes a DefaultConstructorMarker and
    * delegates to it; the static block above is the only use shown.
    */
   public static final class ConstructorMarker {
      private ConstructorMarker() {
      }

      public ConstructorMarker(DefaultConstructorMarker marker) {
         this();
      }
   }
}
