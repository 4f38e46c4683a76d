/*
 * Decorates a RecyclerView by reserving space above header rows and drawing an inflated header
 * view over the list, with a title and value for each adapter position supplied by a
 * SectionCallback. One header view is inflated, measured and laid out on first draw, then reused
 * for every header. For each visible child the view's texts are set, and the header is drawn only
 * when the title differs from the last drawn one or the callback marks a header position. In
 * sticky mode the header is kept from rising above the top edge.
 */
package welratec.trakzee.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.trackindia.trackworld.R;

public final class StickyHeaderDecoration2 extends RecyclerView.ItemDecoration {
    private final SectionCallback callback;
    private AppCompatTextView dateView;
    private final int headerLayoutId;
    private final int headerOffset;
    private View headerView;
    private final boolean sticky;
    private AppCompatTextView valueView;

    /**
     * The header sits just above the child: a child top of 30 with a header height of 50 gives
     * -20. Sticky mode clamps that to 0, while non-sticky draws at -20, partly cut off.
     */
    private void drawHeader(Canvas c, View child, View headerView) {
        c.save();
        float top = (float) 0;
        if (sticky) {
            // keep the header pinned at the top edge instead of scrolling it away
            top += (float) Math.max(0, child.getTop() - headerView.getHeight());
        } else {
            top += (float) (child.getTop() - headerView.getHeight());
        }
        c.translate(0.0f, top);
        headerView.draw(c);
        c.restore();
    }

    /**
     * Width is exactly the parent width minus horizontal padding as the layout params allow, and
     * height is unspecified so the header takes its own height. It is laid out at the origin
     * because drawHeader moves it with a canvas translate.
     */
    private void measureHeader(View headerView, ViewGroup parent) {
        headerView.measure(ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY), parent.getPaddingLeft() + parent.getPaddingRight(), headerView.getLayoutParams().width), ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED), parent.getPaddingTop() + parent.getPaddingBottom(), headerView.getLayoutParams().height));
        headerView.layout(0, 0, headerView.getMeasuredWidth(), headerView.getMeasuredHeight());
    }

    /**
     * offset is the top inset in pixels given to rows the callback reports as header positions.
     */
    public StickyHeaderDecoration2(int layoutId, int offset, boolean sticky, SectionCallback mSectionCallback) {
        super();
        this.headerLayoutId = layoutId;
        this.headerOffset = offset;
        this.sticky = sticky;
        this.callback = mSectionCallback;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view being removed can yield RecyclerView.NO_POSITION (-1), and that value is passed
        // to the callback as well.
        int pos = parent.getChildAdapterPosition(view);
        if (this.callback.isHeaderPosition(pos)) {
            outRect.top = this.headerOffset;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (this.headerView == null) {
            // Inflating with the parent supplies layout params for measuring without attaching the
            // header to the list; measuring happens only here, on first draw.
            this.headerView = LayoutInflater.from(parent.getContext()).inflate(this.headerLayoutId, parent, false);
            if (this.headerView != null) {
                this.dateView = (AppCompatTextView) this.headerView.findViewById(R.id.tvTripHeaderDate);
            }
            if (this.headerView != null) {
                this.valueView = (AppCompatTextView) this.headerView.findViewById(R.id.tvTripHeaderValue);
            }
            measureHeader(this.headerView, parent);
        }
        String previousDate = "";
        int childCount = parent.getChildCount();
        for (int layoutPos = 0; layoutPos < childCount; layoutPos++) {
            View child = parent.getChildAt(layoutPos);
            int adapterPos = parent.getChildAdapterPosition(child);
            String currentDate = this.callback.getSectionTitle(adapterPos);
            AppCompatTextView appCompatTextView = this.dateView;
            // The shared view is given each child's texts right before a possible draw, so a drawn
            // header always shows the texts of the child it sits above.
            appCompatTextView.setText(currentDate);

            String currentValue = this.callback.getSectionValue(adapterPos);
            AppCompatTextView appCompatTextView2 = this.valueView;
            appCompatTextView2.setText(currentValue);

            // previousDate starts as "", so the first visible child gets a header unless its title
            // is also "" and it is not a header position.
            if (!TextUtils.equals(previousDate, currentDate) || this.callback.isHeaderPosition(adapterPos)) {
                View view = child;
                drawHeader(c, view, this.headerView);
                previousDate = currentDate;
            }
        }
    }

    /**
     * The decoration queries these methods on every pass, and -1 may be given for views that have
     * no adapter position.
     */
    public interface SectionCallback {
        boolean isHeaderPosition(int adapterPos);

        String getSectionTitle(int adapterPos);

        String getSectionValue(int adapterPos);
    }
}
