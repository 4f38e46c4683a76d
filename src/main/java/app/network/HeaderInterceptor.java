package app.network;

import r.z.d.Intrinsics;

import t.HttpUrl;
import t.Interceptor;
import t.Request;
import t.Response;

// Adds the user and project ids as query parameters to every request.
public final class HeaderInterceptor implements Interceptor {
   final int projectId;
   final int userId;

   public HeaderInterceptor(int userId, int projectId) {
      this.userId = userId;
      this.projectId = projectId;
   }

   @Override
   public Response intercept(Interceptor.Chain chain) {
      Intrinsics.checkParameterIsNotNull(chain, "chain");
      Request original = chain.c();
      HttpUrl.Builder urlBuilder = original.h().i();
      urlBuilder.b("UserId", String.valueOf(this.userId));
      urlBuilder.b("ProjectId", String.valueOf(this.projectId));
      HttpUrl url = urlBuilder.a();
      Request.Builder requestBuilder = original.g();
      requestBuilder.a(url);
      return chain.a(requestBuilder.a());
   }
}
