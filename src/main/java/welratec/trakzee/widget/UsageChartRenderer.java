package welratec.trakzee.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.renderer.PieChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Pie renderer of the usage widget: its entry labels are "name//share%", written as two lines
 * (the name above, the share below).
 */
public class UsageChartRenderer extends PieChartRenderer {

    public UsageChartRenderer(PieChart chart, ViewPortHandler viewPortHandler, ChartAnimator animator) {
        // The superclass takes the animator before the view-port handler, the reverse of this
        // constructor's order.
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawEntryLabel(Canvas c, String label, float x, float y) {
        // The limit of 2 splits at the first "//" only, so any later "//" stays in the second
        // line; labels without one are drawn the usual way.
        String[] lines = label.split("//", 2);
        if (lines.length < 2) {
            super.drawEntryLabel(c, label, x, y);
            return;
        }
        Paint paint = getPaintEntryLabels();
        float lineHeight = paint.getTextSize();
        c.drawText(lines[0], x, y, paint);
        // The second baseline is one text size below the first; with a 30 px text size it sits at
        // y + 30.
        c.drawText(lines[1], x, y + lineHeight, paint);
    }
}
