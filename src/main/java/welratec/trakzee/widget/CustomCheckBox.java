/*
 * Check box that can change its checked state without notifying its listener. It remembers the
 * listener passed to setOnCheckedChangeListener so setCheckedNoEvent can detach it and reattach it
 * around the change.
 */
package welratec.trakzee.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import kotlin.jvm.internal.Intrinsics;

public final class CustomCheckBox extends AppCompatCheckBox {
    private OnCheckedChangeListener checkedChangeListener;

    public CustomCheckBox(Context context) {
        super(context);
        Intrinsics.checkParameterIsNotNull(context, "context");
    }


    public CustomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
    }


    public CustomCheckBox(Context context, AttributeSet attrs, int def) {
        super(context, attrs, def);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
    }


    public final void setCheckedNoEvent(boolean checked) {
        // With no listener there is nothing to silence.
        if (checkedChangeListener == null) {
            setChecked(checked);
            return;
        }
        // Detaches through super so the remembered listener is kept; calling the override with
        // null would erase it, and the reattach below would restore nothing.
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        setOnCheckedChangeListener(checkedChangeListener);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        super.setOnCheckedChangeListener(onCheckedChangeListener);
        // Kept alongside the superclass copy, which has no public getter.
        checkedChangeListener = onCheckedChangeListener;
    }
}
