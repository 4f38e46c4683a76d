/*
 * Configures RecyclerView item touch handling: long press starts a drag, limited to items of the
 * same view type, and a swipe state draws the item sliding and fading. View holders implementing
 * SwipeActionHolder are told when a gesture starts and when their view is cleared. Each accepted
 * move reports its source and target positions to the CanSwapCallback.
 */
package welratec.trakzee.widget.swipe;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SwipeItemTouchCallback extends ItemTouchHelper.Callback {

    public static final Companion Companion = new Companion(null);

    /**
     * Receives the adapter positions of each accepted move.
     */
    private final CanSwapCallback adapter;

    public SwipeItemTouchCallback(CanSwapCallback mAdapter) {
        Intrinsics.checkParameterIsNotNull(mAdapter, "mAdapter");
        this.adapter = mAdapter;
    }

    // While swiping, the item fades out as it moves sideways.
    @Override
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        Intrinsics.checkParameterIsNotNull(canvas, "c");
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        // Action state 1 is ItemTouchHelper.ACTION_STATE_SWIPE; every other state uses the default
        // drawing.
        if (actionState == 1) {
            float swipingDx = Math.abs(dX);
            View view = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view, "viewHolder.itemView");
            // Alpha falls linearly with distance in either direction: on a 400-pixel-wide item, dX
            // of -100 gives 1 - 100/400 = 0.75, and a full-width swipe reaches 0.
            float alpha = 1 - swipingDx / view.getWidth();
            View view2 = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view2, "viewHolder.itemView");
            view2.setAlpha(alpha);
            View view3 = viewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view3, "viewHolder.itemView");
            view3.setTranslationX(dX);
        } else {
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Any non-idle state (0 is ACTION_STATE_IDLE), drag or swipe, notifies the holder; a null
        // holder fails the instanceof test and is skipped.
        if (actionState != 0 && (viewHolder instanceof SwipeActionHolder)) {
            ((SwipeActionHolder) viewHolder).onSwiped();
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        super.clearView(recyclerView, viewHolder);
        View view = viewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "viewHolder.itemView");
        // Restores full opacity after a swipe fade so the reused view is not drawn faded.
        view.setAlpha(1.0f);
        if (viewHolder instanceof SwipeActionHolder) {
            ((SwipeActionHolder) viewHolder).onClear();
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        Intrinsics.checkParameterIsNotNull(source, "source");
        Intrinsics.checkParameterIsNotNull(target, "target");
        // Items of different view types refuse to swap, keeping a drag within one type; returning
        // true lets ItemTouchHelper carry out the move.
        if (source.getItemViewType() != target.getItemViewType()) {
            return false;
        }
        this.adapter.canSwap(source.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    // Grids drag in all four directions, lists only up and down; no swipe directions.
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        // 15 is UP, DOWN, LEFT and RIGHT combined (1 + 2 + 4 + 8), and 3 is UP and DOWN (1 + 2).
        return ItemTouchHelper.Callback.makeMovementFlags(recyclerView.getLayoutManager() instanceof GridLayoutManager ? 15 : 3, 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }


    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
