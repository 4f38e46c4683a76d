/*
 * Shows a pie chart of usage values on a dashboard card, with a loading panel and a retry panel
 * around it. The constructor inflates the card layout, applies the chart's fixed look once and
 * starts in the loading state. bindData later hides the loading panel, stores the bean and
 * rebuilds the chart's entries, colours and renderer from its chart values. Pressing retry swaps
 * the retry panel for the progress bar and hands control to the onRetryClick callback inherited
 * from BaseRetryView. Chart lookups search rootView each time, while the retry controls go through
 * a small id-to-view cache.
 */
package welratec.trakzee.widget.dashboard;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.trackindia.trackworld.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import app.ids.ViewIds;
import app.base.BaseRetryView;

import welratec.trakzee.extra.AppUtils;
import welratec.trakzee.models.ChartDataObjectMode;
import welratec.trakzee.models.ChartValueObjectMode;
import welratec.trakzee.models.ObjectModeBean;
import welratec.trakzee.widget.DashboardLabelTextView;
import welratec.trakzee.widget.UsageChartRenderer;

public final class UsageWidget extends BaseRetryView {
    /**
     * Inflated card layout; every chart, title, no-data and progress lookup in this class searches
     * inside it, and getView returns it.
     */
    private final View rootView;
    /**
     * Id-to-view map used only by findCachedView; it stays null until the first lookup creates it.
     */
    private HashMap viewCache;
    /**
     * Last bean passed to bindData or setWidgetData; within this class only the getter reads it
     * back.
     */
    private ObjectModeBean widgetData;
    /**
     * Medium font for slice labels and slice values. The label typeface is set once in
     * configureChart, but the value typeface is set on each bindData, so setRobotoMedium affects
     * only the value text of later binds.
     */
    private Typeface robotoMedium;

    public UsageWidget(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflated with no parent, then added as a child below. rootView must be assigned before
        // configureChart and showUsageProgress run, because both search inside it.
        View inflate = View.inflate(context, R.layout.lay_widget_usage, null);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "View.inflate(context, R.…t.lay_widget_usage, null)");
        this.rootView = inflate;
        robotoMedium = ResourcesCompat.getFont(context, R.font.roboto_medium);
        addView(this.rootView);
        configureChart();
        showUsageProgress();
        ((AppCompatButton) findCachedView(ViewIds.btnRetry)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // Retry hides the retry panel and shows the progress bar before running the
                // callback, so the card shows loading while the callback works. With no callback
                // set, only the panels change.
                LinearLayout linearLayout = (LinearLayout) UsageWidget.this.findCachedView(ViewIds.panelRetry);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout, "panelRetry");
                linearLayout.setVisibility(View.GONE);
                ContentLoadingProgressBar contentLoadingProgressBar = (ContentLoadingProgressBar) UsageWidget.this.findCachedView(ViewIds.progressBar);
                Intrinsics.checkExpressionValueIsNotNull(contentLoadingProgressBar, "progressBar");
                contentLoadingProgressBar.setVisibility(View.VISIBLE);
                Function0<Unit> onRetryClick = UsageWidget.this.getOnRetryClick();
                if (onRetryClick != null) {
                    Unit invoke = onRetryClick.invoke();
                }
            }
        });
    }

    /**
     * Bit 2 of mask marks attrs as omitted: mask 2 passes null for attrs, and mask 0 passes the
     * given set through. The marker argument is ignored.
     */
    public UsageWidget(Context context, AttributeSet attributeSet, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet);
    }

    /**
     * Applies fixed chart settings once, at construction: no legend, no centre hole, start angle
     * 0, touch rotation allowed, an x zoom limit of 10, and black entry labels in the medium font.
     * bindData later changes only data, colours, renderer and touch.
     */
    private final void configureChart() {
        PieChart pieChart = (PieChart) this.rootView.findViewById(ViewIds.pieChart);
        Intrinsics.checkExpressionValueIsNotNull(pieChart, "view.pieChart");
        pieChart.setEnabled(false);
        PieChart pieChart2 = (PieChart) this.rootView.findViewById(ViewIds.pieChart);
        Intrinsics.checkExpressionValueIsNotNull(pieChart2, "view.pieChart");
        ComponentBase legend = pieChart2.getLegend();
        Intrinsics.checkExpressionValueIsNotNull(legend, "view.pieChart.legend");
        legend.setEnabled(false);
        PieChart pieChart3 = (PieChart) this.rootView.findViewById(ViewIds.pieChart);
        Intrinsics.checkExpressionValueIsNotNull(pieChart3, "view.pieChart");
        pieChart3.getViewPortHandler().setMaximumScaleX(10.0f);
        ((PieChart) this.rootView.findViewById(ViewIds.pieChart)).setDrawCenterText(true);
        PieChart pieChart4 = (PieChart) this.rootView.findViewById(ViewIds.pieChart);
        Intrinsics.checkExpressionValueIsNotNull(pieChart4, "view.pieChart");
        pieChart4.setRotationAngle(0.0f);
        PieChart pieChart5 = (PieChart) this.rootView.findViewById(ViewIds.pieChart);
        Intrinsics.checkExpressionValueIsNotNull(pieChart5, "view.pieChart");
        pieChart5.setDrawHoleEnabled(false);
        ((PieChart) this.rootView.findViewById(ViewIds.pieChart)).setEntryLabelColor(ContextCompat.getColor(getContext(), R.color.black));
        TypedValue typedValue = new TypedValue();
        // Reads the resource's raw value, resolving references, and hands its float to
        // setEntryLabelTextSize instead of a pixel size from getDimension.
        getResources().getValue(R.dimen.pie_graph_font, typedValue, true);
        ((PieChart) this.rootView.findViewById(ViewIds.pieChart)).setEntryLabelTextSize(typedValue.getFloat());
        ((PieChart) this.rootView.findViewById(ViewIds.pieChart)).setEntryLabelTypeface(this.robotoMedium);
        PieChart pieChart6 = (PieChart) this.rootView.findViewById(ViewIds.pieChart);
        Intrinsics.checkExpressionValueIsNotNull(pieChart6, "view.pieChart");
        pieChart6.setRotationEnabled(true);
    }

    /**
     * Returns the view with this id, searching the whole widget on a miss and storing the result.
     * A stored null looks the same as a miss, so an id that is not found is searched again on
     * every call.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * Hides only the usage progress panel; the retry panel and the progress bar toggled by retry
     * are left as they are.
     */
    @Override // app.base.BaseRetryView
    public void hideUsageProgress() {
        View findViewById = this.rootView.findViewById(ViewIds.panelUsageProgress);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.panelUsageProgress");
        findViewById.setVisibility(View.GONE);
    }

    /**
     * Fills the card from a bean. colors is either 0, for the library's material palette, or the
     * id of an integer-array resource of slice colours. The title is set even when the bean has no
     * chart data, and in that case the chart keeps whatever it last showed.
     */
    public final void bindData(ObjectModeBean objectModeBean, int colors) {
        Intrinsics.checkParameterIsNotNull(objectModeBean, "objectModeBean");
        hideUsageProgress();
        this.widgetData = objectModeBean;
        TextView textView = (DashboardLabelTextView) this.rootView.findViewById(ViewIds.tvTitle);
        Intrinsics.checkExpressionValueIsNotNull(textView, "view.tvTitle");
        textView.setText(objectModeBean.getWidgetHeader());
        ChartDataObjectMode chartData = objectModeBean.getChartData();
        if (chartData != null) {
            // The chart is cleared first so a rebind never mixes slices from the previous bean.
            try {
                ((PieChart) this.rootView.findViewById(ViewIds.pieChart)).clear();
                ArrayList arrayList = new ArrayList();
                // Sum of all y1 values; each slice's percent is its y1 divided by this sum. For
                // values 30 and 10 the total is 40, and the labels end in 75.00% and 25.00%.
                float total = 0.0f;
                Iterator<ChartValueObjectMode> it2 = chartData.getChartValue().iterator();
                while (it2.hasNext()) {
                    total += it2.next().getY1();
                }
                int size = chartData.getChartValue().size();
                boolean hasData = false;
                // Slice label: translated name, then its share of the total in percent.
                for (int i = 0; i < size; i++) {
                    // When every value is 0 the total is 0 and this division gives NaN, so the
                    // labels read NaN%. That same case shows the no-data text and turns touch off
                    // below.
                    float y1 = (chartData.getChartValue().get(i).getY1() / total) * ((float) 100);
                    float y12 = chartData.getChartValue().get(i).getY1();
                    StringBuilder sb = new StringBuilder();
                    sb.append(AppUtils.Companion.getLabel("3015", chartData.getChartValue().get(i).getX()));
                    sb.append("//");
                    StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
                    // Formatted with the default locale, so the decimal separator follows the
                    // device settings.
                    String format = String.format("%.2f", Arrays.copyOf(new Object[]{Float.valueOf(y1)}, 1));
                    Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
                    sb.append(format);
                    sb.append("%");
                    // The slice size is the raw y1, not the percent; the loop index is stored as
                    // the entry's data object.
                    arrayList.add(new PieEntry(y12, sb.toString(), Float.valueOf((float) i)));
                }
                // Data counts as present only if at least one value is strictly above zero, so a
                // list of zero or negative values leaves hasData false.
                Iterator<ChartValueObjectMode> it3 = chartData.getChartValue().iterator();
                while (true) {
                    if (!it3.hasNext()) {
                        break;
                    } else if (((double) it3.next().getY1()) > 0) {
                        hasData = true;
                        break;
                    }
                }
                // The no-data text and touch input, which drives rotation and highlighting, follow
                // hasData in opposite directions: text is shown and touch is off exactly when
                // nothing is above zero.
                AppCompatTextView appCompatTextView = (AppCompatTextView) this.rootView.findViewById(ViewIds.tvNoData);
                Intrinsics.checkExpressionValueIsNotNull(appCompatTextView, "view.tvNoData");
                appCompatTextView.setVisibility(hasData ? View.GONE : View.VISIBLE);
                ((PieChart) this.rootView.findViewById(ViewIds.pieChart)).setTouchEnabled(hasData);
                PieChart pieChart = (PieChart) this.rootView.findViewById(ViewIds.pieChart);
                Intrinsics.checkExpressionValueIsNotNull(pieChart, "view.pieChart");
                Description description = pieChart.getDescription();
                Intrinsics.checkExpressionValueIsNotNull(description, "view.pieChart.description");
                // The description is set to empty so the chart draws no description text in its
                // corner.
                description.setText("");
                PieChart pieChart2 = (PieChart) this.rootView.findViewById(ViewIds.pieChart);
                Intrinsics.checkExpressionValueIsNotNull(pieChart2, "view.pieChart");
                PieChart pieChart3 = (PieChart) this.rootView.findViewById(ViewIds.pieChart);
                PieChart pieChart4 = (PieChart) this.rootView.findViewById(ViewIds.pieChart);
                Intrinsics.checkExpressionValueIsNotNull(pieChart4, "view.pieChart");
                ViewPortHandler viewPortHandler = pieChart4.getViewPortHandler();
                PieChart pieChart5 = (PieChart) this.rootView.findViewById(ViewIds.pieChart);
                Intrinsics.checkExpressionValueIsNotNull(pieChart5, "view.pieChart");
                // A new UsageChartRenderer replaces the chart's renderer on every bind. It is
                // built from this chart's own view port and animator, so it draws within this
                // chart's bounds and animation state.
                pieChart2.setRenderer(new UsageChartRenderer(pieChart3, viewPortHandler, pieChart5.getAnimator()));
                PieDataSet pieDataSet = new PieDataSet(arrayList, "");
                PieData pieData = new PieData(pieDataSet);
                // A colors value of 0 picks the material palette. Any other value is read as an
                // integer-array resource id, and a failing lookup ends in the catch below.
                if (colors == 0) {
                    int[] iArr = ColorTemplate.MATERIAL_COLORS;
                    Intrinsics.checkExpressionValueIsNotNull(iArr, "ColorTemplate.MATERIAL_COLORS");
                    pieDataSet.setColors(ArraysKt.toList(iArr));
                } else {
                    int[] intArray = getResources().getIntArray(colors);
                    Intrinsics.checkExpressionValueIsNotNull(intArray, "resources.getIntArray(colors)");
                    pieDataSet.setColors(ArraysKt.toList(intArray));
                }
                // Slice names sit outside the slices on two-part lines, and values sit inside in
                // white at size 10. Slices have a 1.3 gap between them, and values pass through
                // UsageValueFormatter.
                pieDataSet.setHighlightEnabled(true);
                pieDataSet.setValueLinePart1Length(0.42f);
                pieDataSet.setValueLinePart2Length(0.5f);
                pieDataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
                pieDataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);
                pieDataSet.setValueTextSize(10.0f);
                pieDataSet.setValueTypeface(this.robotoMedium);
                pieDataSet.setSliceSpace(1.3f);
                pieDataSet.setValueFormatter(new UsageValueFormatter());
                pieDataSet.setValueTextColor(ContextCompat.getColor(getContext(), R.color.white));
                pieDataSet.setDrawValues(true);
                PieChart pieChart6 = (PieChart) this.rootView.findViewById(ViewIds.pieChart);
                Intrinsics.checkExpressionValueIsNotNull(pieChart6, "view.pieChart");
                // Data is attached only after the set is fully styled. animateXY then replays the
                // fill over 2000 ms on each axis, and invalidate forces a redraw.
                pieChart6.setData(pieData);
                ((PieChart) this.rootView.findViewById(ViewIds.pieChart)).animateXY(2000, 2000);
                ((PieChart) this.rootView.findViewById(ViewIds.pieChart)).invalidate();
            } catch (Exception e) {
                // Any failure is only logged. The chart stays as far as it got, and the progress
                // panel is already hidden.
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the usage progress panel; the constructor calls this, so a new card stays in the
     * loading state until bindData hides it.
     */
    @Override // app.base.BaseRetryView
    public void showUsageProgress() {
        View findViewById = this.rootView.findViewById(ViewIds.panelUsageProgress);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.panelUsageProgress");
        findViewById.setVisibility(View.VISIBLE);
    }

    public final Typeface getRobotoMedium() {
        return this.robotoMedium;
    }

    /**
     * Returns the inflated child layout, not this widget itself.
     */
    public final View getView() {
        return this.rootView;
    }

    public final ObjectModeBean getWidgetData() {
        return this.widgetData;
    }

    public final void setRobotoMedium(Typeface typeface) {
        this.robotoMedium = typeface;
    }

    public final void setWidgetData(ObjectModeBean objectModeBean) {
        this.widgetData = objectModeBean;
    }

    /**
     * Formats slice values as whole numbers: roundToInt takes 12.4 to 12 and 12.5 to 13.
     */
    public static final class UsageValueFormatter extends ValueFormatter {

        UsageValueFormatter() {
        }

        @Override // com.github.mikephil.charting.formatter.ValueFormatter
        public String getFormattedValue(float y) {
            return String.valueOf(MathKt.roundToInt(y));
        }
    }
}
