/*
 * Formats chart values as whole numbers by rounding to the nearest integer, so 7.6 shows as "8".
 */
package welratec.trakzee.widget.dashboard

import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.roundToInt

class RoundedValueFormatter() : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        return "${value.roundToInt()}"
    }
}
