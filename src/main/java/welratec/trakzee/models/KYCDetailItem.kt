/*
 * Gson model of one KYC record, read from or written to a "kyc_data" object. It holds address,
 * identity and vehicle proofs, each as a type code, a proof number and an attachment string, plus
 * a remark. Both classes are Serializable, so the record can pass through Java serialization.
 */
package welratec.trakzee.models

import java.io.Serializable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class KYCDetailItem(
    @Expose
    @SerializedName("kyc_data")
    var kycData: KYCData,
) : Serializable {
    /**
     * Every parameter has a default, so Kotlin also emits a no-argument constructor. Keys missing
     * from the JSON then keep -1 for the type codes and an empty string for the text fields.
     */
    data class KYCData(
        @Expose
        @SerializedName("address_proof_type")
        var addressProofType: Int = -1,
        @Expose
        @SerializedName("address_proof_proof_no")
        var addressProofProofNo: String = "",
        @Expose
        @SerializedName("address_proof_attachment")
        var addressProofAttachment: String = "",
        @Expose
        @SerializedName("identity_proof_type")
        var identityProofType: Int = -1,
        @Expose
        @SerializedName("identity_proof_proof_no")
        var identityProofProofNo: String = "",
        @Expose
        @SerializedName("identity_proof_attachment")
        var identityProofAttachment: String = "",
        @Expose
        @SerializedName("vehicle_proof_type")
        var vehicleProofType: Int = -1,
        @Expose
        @SerializedName("vehicle_proof_proof_no")
        var vehicleProofProofNo: String = "",
        @Expose
        @SerializedName("vehicle_proof_attachment")
        var vehicleProofAttachment: String = "",
        @Expose
        @SerializedName("remark")
        var remark: String = "",
    ) : Serializable
}
