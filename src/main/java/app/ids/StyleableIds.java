package app.ids;

import com.trackindia.trackworld.R;

// Styleable arrays of the app's own widgets (declared in res/values/attrs.xml).
public final class StyleableIds {
    // index 0: length
    public static final int[] MyEditText = R.styleable.MyEditText;
    // indices 0..7: fullLine, labelIcon, labelText, labelTextColor, navigateIcon, showNavigate, valueText, valueTextColor
    public static final int[] TooltipRow = R.styleable.TooltipRow;

    /**
     * No instances. The class only holds the styleable arrays.
     */
    private StyleableIds() {
    }
}
