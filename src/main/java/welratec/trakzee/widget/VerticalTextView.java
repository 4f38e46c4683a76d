/*
 * TextView subclass that draws its text turned a quarter turn and swaps width and height when
 * measuring, so the layout reserves a tall box. The constructor picks the reading direction from
 * the gravity, and onDraw rotates the canvas according to the stored topDown flag before drawing
 * the text layout directly.
 */
package welratec.trakzee.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import kotlin.jvm.internal.Intrinsics;

public final class VerticalTextView extends DashboardLabelTextView {

    private boolean topDown;

    public VerticalTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (context == null) {
            Intrinsics.throwNpe();
        }
        boolean isTopDown;
        int gravity = this.getGravity();
        // Bottom gravity means the text reads bottom-up; move it to the top instead
        if (Gravity.isVertical(gravity) && (gravity & 112) == 80) {
            // Keeps the horizontal gravity bits and replaces the vertical ones with top. For
            // example, bottom|center_horizontal (81) becomes 49, which is top|center_horizontal.
            this.setGravity(gravity & 7 | 48);
            isTopDown = false;
        } else {
            isTopDown = true;
        }

        this.topDown = isTopDown;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        TextPaint textPaint = this.getPaint();
        Intrinsics.checkExpressionValueIsNotNull(textPaint, "textPaint");
        // Set by hand because TextView's own onDraw, which normally sets the paint color and
        // drawable state, is not called.
        textPaint.setColor(this.getCurrentTextColor());
        textPaint.drawableState = this.getDrawableState();
        canvas.save();
        boolean degrees;
        if (this.topDown) {
            // Top-down shifts right by the width and then turns 90° clockwise so lines run
            // downward; otherwise the canvas shifts down by the height and turns -90° so lines run
            // upward. The save/restore pair keeps this transform out of later drawing.
            canvas.translate((float) this.getWidth(), 0.0F);
            degrees = true;
        } else {
            canvas.translate(0.0F, (float) this.getHeight());
            degrees = false;
        }

        canvas.rotate((float) (degrees ? 90 : -90));
        canvas.translate((float) this.getCompoundPaddingLeft(), (float) this.getExtendedPaddingTop());
        this.getLayout().draw(canvas);
        canvas.restore();
    }

    // Width and height are swapped because the text is drawn rotated
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // For example, text that would lay out 200 wide and 40 tall is measured as 40 wide and 200
        // tall.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        this.setMeasuredDimension(this.getMeasuredHeight(), this.getMeasuredWidth());
    }

    public final boolean getTopDown() {
        return this.topDown;
    }

    /**
     * Takes effect at the next draw; nothing here requests a redraw.
     */
    public final void setTopDown(boolean topDown) {
        this.topDown = topDown;
    }
}
