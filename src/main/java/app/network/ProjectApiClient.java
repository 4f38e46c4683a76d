package app.network;

import java.net.CookieManager;
import java.util.concurrent.TimeUnit;

import m.b.c.GsonBuilder;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

import r.z.d.DefaultConstructorMarker;
import r.z.d.Intrinsics;

import t.Interceptor;
import t.JavaNetCookieJar;
import t.OkHttpClient;

import w.Retrofit;

public final class ProjectApiClient {
   private static Retrofit client;
   public static final ProjectApiClient.Companion Companion = new ProjectApiClient.Companion((DefaultConstructorMarker)null);

   public static final Retrofit getClient() {
      return client;
   }

   public static final void setClient(Retrofit retrofit) {
      client = retrofit;
   }

   public static final class Companion {
      private Companion() {
      }

      private final Interceptor createInterceptor(int userId, int projectId) {
         Interceptor.Companion interceptorCompanion = Interceptor.Companion;
         return new HeaderInterceptor(userId, projectId);
      }

      private final OkHttpClient createHttpClient(int userId, int projectId) {
         OkHttpClient.Builder builder = new OkHttpClient.Builder();
         TimeUnit unit = TimeUnit.MINUTES;
         builder.b(60L, unit);
         unit = TimeUnit.SECONDS;
         builder.a(30L, unit);
         builder.a(new JavaNetCookieJar(new CookieManager()));
         builder.a(this.createInterceptor(userId, projectId));
         return builder.a();
      }

      public final void clear() {
         ProjectApiClient.setClient((Retrofit)null);
      }

      public final Retrofit getOrCreateClient(String baseUrl, int userId, int projectId) {
         Intrinsics.checkParameterIsNotNull(baseUrl, "baseUrl");
         if (ProjectApiClient.getClient() == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.a(baseUrl);
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.b();
            builder.a(w.z.a.a.a(gsonBuilder.a()));
            builder.a(w.z.b.a.a(new Persister(new AnnotationStrategy())));
            builder.a(m.d.a.a.a.g.a());
            builder.a(this.createHttpClient(userId, projectId));
            ProjectApiClient.setClient(builder.a());
         }

         Retrofit retrofit = ProjectApiClient.getClient();
         if (retrofit == null) {
            Intrinsics.throwNpe();
         }

         return retrofit;
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
