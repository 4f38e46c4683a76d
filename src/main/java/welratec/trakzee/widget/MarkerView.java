package welratec.trakzee.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.lang.ref.WeakReference;

/**
 * Chart marker view that draws a pointer bitmap next to the selected value.
 */
public class MarkerView extends RelativeLayout implements IMarker {

    public static final Companion Companion = new Companion();

    /**
     * Held weakly so the marker does not keep a detached chart alive.
     */
    private WeakReference<Chart<?>> chartRef;
    private View contentView;
    private float entryY;

    private Bitmap bitmap;

    public MarkerView(Context context, int layoutResource, Bitmap bitmap) {
        super(context);
        this.bitmap = bitmap;
        setupLayoutResource(layoutResource);
    }

    private void setupLayoutResource(int layoutResource) {
        // Inflating with this view as root attaches the layout and returns the root, so
        // contentView is the marker itself.
        contentView = LayoutInflater.from(getContext()).inflate(layoutResource, this);

        contentView.setLayoutParams(new RelativeLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // measure the view at the specified size
        contentView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        contentView.getMeasuredHeight();
        contentView.layout(0, 0, contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
    }

    /**
     * Draws the pointer bitmap above the point, or rotated below it when there is no room above,
     * and then the marker content next to it. Nothing is drawn for values that are not positive.
     */
    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        // Zero and negative values leave the canvas untouched, so no pointer appears for them.
        if (entryY > 0) {
            // Saving here lets restoreToCount undo the translate below before the chart draws
            // anything else.
            int saveId = canvas.save();
            int maxY = getHeight();
            // Draws above only when posY clears the marker height plus the pointer height; with
            // height 40 and pointer 20, posY 60 still takes the rotated branch.
            if (posY > maxY + bitmap.getHeight()) {
                canvas.drawBitmap(bitmap, posX - bitmap.getWidth() / 2, posY - bitmap.getHeight(), null);
                posX += offset.x;
                posY = posY + offset.y - bitmap.getHeight();
            } else {
                // A new rotated bitmap is created on every draw call.
                Bitmap newBitmap = Companion.rotateBitmap(bitmap, 180.0F);
                canvas.drawBitmap(newBitmap, posX - newBitmap.getWidth() / 2, posY, null);
                posX += offset.x;
                posY = posY - contentView.getY() + newBitmap.getHeight();
            }
            // translate to the correct position and draw
            canvas.translate(posX, posY);
            // This calls the one-argument View draw, which paints the marker layout at the
            // translated origin.
            draw(canvas);
            canvas.restoreToCount(saveId);
        }

    }

    /**
     * Returns the Chart that this View is currently attached to.
     */
    public final Chart<?> getChartView() {
        // Null before setChartView is called or after the chart is collected; the offset clamping
        // then checks only the left and top edges.
        return chartRef != null ? chartRef.get() : null;
    }

    /**
     * Offset in pixels at which the marker is drawn.
     */
    private final MPPointF offset = new MPPointF();

    // Reused result of getOffsetForDrawingAtPoint
    private final MPPointF mOffset2 = new MPPointF();

    @Override
    public MPPointF getOffset() {
        return offset;
    }

    /**
     * Returns the offset for drawing at the given point, adjusted so the marker stays inside the chart.
     *
     * @param posX this is the X position at which the marker should be drawn
     * @param posY this is the Y position at which the marker should be drawn
     * @return an offset object that represents the offset the marker
     * drawn compared to the point (x/y)-coordinates
     */
    @Override
    public MPPointF getOffsetForDrawingAtPoint(float posX, float posY) {
        MPPointF offset = getOffset();

        mOffset2.x = offset.x;
        mOffset2.y = offset.y;

        Chart<?> chart = getChartView();

        float width = getWidth();
        float height = getHeight();

        // With posX 10 and offset.x -30, the offset becomes -10 so the marker starts at x 0. With
        // chart width 500, posX 480 and width 60, it becomes -40 and ends at 500.
        if (posX + mOffset2.x < 0) {
            mOffset2.x = -posX;
        } else if (chart != null && posX + width + mOffset2.x > chart.getWidth()) {
            mOffset2.x = chart.getWidth() - posX - width;
        }

        if (posY + mOffset2.y < 0) {
            mOffset2.y = -posY;
        } else if (chart != null && posY + height + mOffset2.y > chart.getHeight()) {
            mOffset2.y = chart.getHeight() - posY - height;
        }

        // This is the same reused object on every call, so callers must not keep it.
        return mOffset2;
    }

    /**
     * Stores the selected entry's y-value and re-measures the marker.
     *
     * @param e         The Entry object selected via touch gesture.
     * @param highlight The Highlight object acquired via touch gesture.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Measuring here gives getWidth and getHeight current values before the next draw.
        entryY = e.getY();
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    public final void setChartView(Chart<?> chart) {
        this.chartRef = new WeakReference<>(chart);
    }

    public static final class Companion {
        private Companion() {
        }

        public final Bitmap rotateBitmap(Bitmap source, float angle) {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            Bitmap createBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            return createBitmap;
        }
    }
}
