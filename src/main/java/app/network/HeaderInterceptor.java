/*
 * OkHttp interceptor that rewrites the URL of each outgoing request before passing it down the
 * chain. ProjectApiClient installs it with ids that are fixed when the client is created.
 */
package app.network;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

// Adds the user and project ids as query parameters to every request.
public final class HeaderInterceptor implements Interceptor {
   final int projectId;
   final int userId;

   public HeaderInterceptor(int userId, int projectId) {
      this.userId = userId;
      this.projectId = projectId;
   }

   @Override
   public Response intercept(Interceptor.Chain chain) throws IOException {
      Intrinsics.checkParameterIsNotNull(chain, "chain");
      Request original = chain.request();
      // addQueryParameter appends rather than replaces. With ids 5 and 9, a URL that already has
      // ?UserId=7 becomes ?UserId=7&UserId=5&ProjectId=9.
      HttpUrl.Builder urlBuilder = original.url().newBuilder();
      urlBuilder.addQueryParameter("UserId", String.valueOf(this.userId));
      urlBuilder.addQueryParameter("ProjectId", String.valueOf(this.projectId));
      HttpUrl url = urlBuilder.build();
      Request.Builder requestBuilder = original.newBuilder();
      requestBuilder.url(url);
      return chain.proceed(requestBuilder.build());
   }
}
