/*
 * Gson-mapped project entry read from the name and project_id keys, reached through accessors with
 * the $app_trackworldRelease suffix.
 */
package welratec.trakzee.models;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ProjectsItem {
    @SerializedName("name")
    private String name = "";
    @SerializedName("project_id")
    private int projectId;

    public final String getName$app_trackworldRelease() {
        return this.name;
    }

    public final int getProjectId$app_trackworldRelease() {
        return this.projectId;
    }

    public final void setName$app_trackworldRelease(String name) {
        Intrinsics.checkParameterIsNotNull(name, "<set-?>");
        this.name = name;
    }

    public final void setProjectId$app_trackworldRelease(int projectId) {
        this.projectId = projectId;
    }
}
