// Vehicle search drop-down of the live-tracking map: AutoCompleteLiveTrackingAdapter under the name LiveTrackingFragment uses (setModels = setData).
package app.adapter

import android.content.Context
import welratec.trakzee.models.LiveTrackingModel

class VehicleSearchAdapter(context: Context) : AutoCompleteLiveTrackingAdapter(context) {

    fun setModels(models: ArrayList<LiveTrackingModel>) {
        setData(models)
    }
}
