// State of the POI add/edit form (AddPOIActivity): ids, place name, description, position and map zoom.
package app.viewmodel

import androidx.lifecycle.ViewModel

/**
 * A ViewModel, so the form values outlive a configuration change of the screen.
 */
class PoiViewModel : ViewModel() {
    var poiId: String? = null
    var companyId: String = ""
    var poiTypeId: String = "0"
    var placeName: String = ""
    var description: String = ""
    var latitude: String = ""
    var longitude: String = ""
    var zoomLevel: Double = 15.0
}
