package welratec.trakzee.widget

import android.content.Context
import android.graphics.Bitmap

/**
 * A chart marker drawn from [layoutResource] with a pointer [bitmap] at the selected value; dashboard
 * widgets subclass it and fill the layout in `refreshContent`.
 */
open class ArrowMarkerView(context: Context, layoutResource: Int, bitmap: Bitmap) :
    MarkerView(context, layoutResource, bitmap)
