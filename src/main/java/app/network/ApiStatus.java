/*
 * Holds the result strings that the response classes compare against, reached through the single
 * INSTANCE.
 */
package app.network;

public final class ApiStatus {
   private static String success = "SUCCESS";
   private static String failure = "FAIL";
   public static final ApiStatus INSTANCE = new ApiStatus();

   private ApiStatus() {
   }

   public final String getFailure() {
      return failure;
   }

   public final String getSuccess() {
      return success;
   }
}
