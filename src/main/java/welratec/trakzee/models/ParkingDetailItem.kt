/*
 * Pairs a vehicle's numeric id with its vehicle number; both stay mutable.
 */
package welratec.trakzee.models

data class ParkingDetailItem(
    var vehicleId: Int,
    var vehicleNo: String,
)
