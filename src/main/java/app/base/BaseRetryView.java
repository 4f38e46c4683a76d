package app.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Base of the dashboard widgets that show a progress panel while their data loads and a retry button when
 * it fails. Subclasses override the progress methods for the panel of their layout.
 */
public abstract class BaseRetryView extends FrameLayout {

    /**
     * Null until setOnRetryClick is called, so check it before invoking.
     */
    private Function0<Unit> onRetryClick;

    public BaseRetryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final Function0<Unit> getOnRetryClick() {
        return onRetryClick;
    }

    public final void setOnRetryClick(Function0<Unit> onRetryClick) {
        this.onRetryClick = onRetryClick;
    }

    public void showProgress() {
    }

    public void hideProgress() {
    }

    /**
     * A second, separate pair of no-op hooks; overriding the progress pair leaves this pair doing
     * nothing.
     */
    public void showUsageProgress() {
    }

    public void hideUsageProgress() {
    }
}
