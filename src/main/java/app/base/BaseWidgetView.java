/*
 * Holds the shared state of a dashboard widget: the bean it was bound with and a retry callback
 * that takes an Integer; subclasses render the bean in setData.
 */
package app.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import welratec.trakzee.models.WidgetBean;

public abstract class BaseWidgetView extends FrameLayout {

    private Function1<? super Integer, Unit> onRetryClick;

    private WidgetBean widgetData;

    public BaseWidgetView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setData(WidgetBean data);

    public final Function1<Integer, Unit> getOnRetryClick() {
        // The field accepts a callback over any supertype of Integer; the getter casts it so
        // callers see it as a function taking an Integer.
        return (Function1<Integer, Unit>) onRetryClick;
    }

    public final void setOnRetryClick(Function1<? super Integer, Unit> onRetryClick) {
        this.onRetryClick = onRetryClick;
    }

    public final WidgetBean getWidgetData() {
        return widgetData;
    }

    public final void setWidgetData(WidgetBean widgetData) {
        this.widgetData = widgetData;
    }
}
