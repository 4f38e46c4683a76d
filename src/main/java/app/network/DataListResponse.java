/*
 * Reply shape for list requests: Gson maps DATA to a list of raw JSON objects and RESULT to the
 * status string. Unlike ApiResponse, isSuccess here accepts only "SUCCESS" (in any case) and not
 * "1". empty() returns a failed response with active set to true.
 */
package app.network;

import java.util.ArrayList;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DataListResponse {
   public static final DataListResponse.Companion Companion = new DataListResponse.Companion((DefaultConstructorMarker)null);
   private boolean active;
   @SerializedName("DATA")
   private ArrayList<JsonObject> data;
   @SerializedName("RESULT")
   private String result;

   public final ArrayList<JsonObject> getData() {
      return this.data;
   }

   public final String getResult() {
      return this.result;
   }

   public final boolean isActive() {
      return this.active;
   }

   public final boolean isSuccess() {
      // A null RESULT compares unequal, so a reply without that key is treated as failed.
      return StringsKt.equals(this.result, ApiStatus.INSTANCE.getSuccess(), true);
   }

   public final void setActive(boolean active) {
      this.active = active;
   }

   public final void setResult(String result) {
      this.result = result;
   }

   public static final DataListResponse empty() {
      return Companion.create();
   }

   public static final class Companion {
      private Companion() {
      }

      public final DataListResponse create() {
         DataListResponse response = new DataListResponse();
         // Marked "FAIL" so that isSuccess returns false, while active is still set to true.
         response.setResult(ApiStatus.INSTANCE.getFailure());
         response.setActive(true);
         return response;
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
