package app.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class BaseRetryView extends FrameLayout {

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
}
