/*
 * Gson model of the selectable KYC proof categories, with one list per proof group: address,
 * identity and vehicle. Each entry pairs a numeric category id with a type label.
 */
package welratec.trakzee.models

import java.io.Serializable
import java.util.ArrayList

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class KYCProofCategoryItem(
    @Expose
    @SerializedName("address_proof_type")
    var addressProofType: ArrayList<CategoryData> = arrayListOf(),
    @Expose
    @SerializedName("identity_proof_type")
    var identityProofType: ArrayList<CategoryData> = arrayListOf(),
    @Expose
    @SerializedName("vehicle_proof_type")
    var vehicleProofType: ArrayList<CategoryData> = arrayListOf(),
) : Serializable {
    /**
     * The defaults give a no-argument constructor, so an entry missing a key keeps 0 or an empty
     * string.
     */
    data class CategoryData(
        @Expose
        @SerializedName("category_id")
        var categoryId: Int = 0,
        @Expose
        @SerializedName("type")
        var type: String = "",
    ) : Serializable
}
