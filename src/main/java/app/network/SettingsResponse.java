/*
 * Gson-mapped settings reply with a generic DATA payload, a status made of RESULT and MSG (or
 * MESSAGE), and the strings keyed title, updatetext, exittext and LNGCODE. Gson fills every field,
 * the getters expose them read-only, and nothing sets a default, so any missing key reads as null.
 */
package app.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SettingsResponse<T> {
   @Expose
   @SerializedName("DATA")
   private T data;
   @Expose
   @SerializedName("exittext")
   private String exitText;
   @Expose
   @SerializedName("LNGCODE")
   private String languageCode;
   /**
    * Accepts either MSG or MESSAGE. Unlike ApiResponse.getMessage, a missing value comes back as
    * null rather than an empty string.
    */
   @Expose
   @SerializedName(
      alternate = {"MESSAGE"},
      value = "MSG"
   )
   private String message;
   @Expose
   @SerializedName("RESULT")
   private String result;
   @Expose
   @SerializedName("title")
   private String title;
   @Expose
   @SerializedName("updatetext")
   private String updateText;

   static {
      new SettingsResponse.Companion((DefaultConstructorMarker)null);
   }

   public final T getData() {
      return this.data;
   }

   public final String getExitText() {
      return this.exitText;
   }

   public final String getLanguageCode() {
      return this.languageCode;
   }

   public final String getMessage() {
      return this.message;
   }

   public final String getResult() {
      return this.result;
   }

   public final String getTitle() {
      return this.title;
   }

   public final String getUpdateText() {
      return this.updateText;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
