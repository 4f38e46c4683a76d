/*
 * Holds a branch id and name read by Gson, plus an isBranch flag that no Gson annotation covers.
 */
package welratec.trakzee.models;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BranchItem implements Serializable {
    @Expose
    @SerializedName("branch_id")
    private String branchId = "";
    @Expose
    @SerializedName("branch_name")
    private String branchName = "";
    private boolean isBranch = true;

    public final String getBranchId() {
        return this.branchId;
    }

    public final String getBranchName() {
        return this.branchName;
    }

    public final boolean isBranch() {
        return this.isBranch;
    }

    public final void setBranch(boolean isBranch) {
        this.isBranch = isBranch;
    }

    public final void setBranchId(String branchId) {
        // Throws on null, so the id and name keep non-null values.
        Intrinsics.checkParameterIsNotNull(branchId, "<set-?>");
        this.branchId = branchId;
    }

    public final void setBranchName(String branchName) {
        Intrinsics.checkParameterIsNotNull(branchName, "<set-?>");
        this.branchName = branchName;
    }
}
