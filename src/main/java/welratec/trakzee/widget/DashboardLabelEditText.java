/*
 * PasswordEditText whose hint is passed once, at construction, through AppUtils.Companion.getLabel
 * under key "3015" and replaced by the result.
 */
package welratec.trakzee.widget;

import android.content.Context;
import android.util.AttributeSet;

import welratec.trakzee.extra.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public class DashboardLabelEditText extends PasswordEditText {

    public DashboardLabelEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkParameterIsNotNull(context, "context");
        String key = "3015";
        // A hint must already be set, since a null hint throws on toString.
        final String report_translate = AppUtils.Companion.getLabel(key, getHint().toString());
        setHint(report_translate);
    }
}
