/*
 * Axis label formatter that drops the fraction of each value and prints it as a whole number.
 */
package welratec.trakzee.widget.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Arrays;
import java.util.Locale;

public final class IntegerAxisFormatter extends ValueFormatter {
    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        Locale locale = Locale.ENGLISH;
        // The int cast truncates toward zero: 12.7 gives "12" and -3.9 gives "-3".
        String format = String.format(locale, "%01d", Arrays.copyOf(new Object[]{Integer.valueOf((int) value)}, 1));
        return format;
    }
}
