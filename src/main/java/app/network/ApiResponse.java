/*
 * Generic envelope for a server reply, which Gson fills from a DATA, MSG and RESULT object and
 * accepts several key spellings for each. Callers read the payload through getData and decide
 * success through isSuccess. Companion.empty gives a placeholder that is already marked as failed.
 */
package app.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ApiResponse<T> {
   public static final Companion Companion = new Companion((DefaultConstructorMarker)null);
   @Expose
   @SerializedName(
      alternate = {"data"},
      value = "DATA"
   )
   private T data;
   /**
    * Filled from MSG, message or MESSAGE. getMessage turns a missing value into an empty string,
    * so callers need no null check.
    */
   @Expose
   @SerializedName(
      alternate = {"message", "MESSAGE"},
      value = "MSG"
   )
   private String message;
   @Expose
   @SerializedName(
      alternate = {"result"},
      value = "RESULT"
   )
   private String result;

   public final T getData() {
      return this.data;
   }

   public final String getMessage() {
      String value = this.message;
      String text = value;
      if (value == null) {
         text = "";
      }

      return text;
   }

   public final String getResult() {
      return this.result;
   }

   // A result counts as success when it is "SUCCESS" or "1", ignoring case.
   public final boolean isSuccess() {
      boolean success;
      // A null result matches neither value, so a reply without RESULT reads as a failure.
      if (!StringsKt.equals(this.result, ApiStatus.INSTANCE.getSuccess(), true) && !StringsKt.equals(this.result, "1", true)) {
         success = false;
      } else {
         success = true;
      }

      return success;
   }

   public final void setResult(String result) {
      this.result = result;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final <T> ApiResponse<T> empty() {
         ApiResponse<T> response = new ApiResponse<>();
         // Set to "FAIL", which isSuccess rejects, so an empty response never reads as success.
         response.setResult(ApiStatus.INSTANCE.getFailure());
         return response;
      }
   }
}
