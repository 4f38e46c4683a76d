package app.network;

import java.net.CookieManager;
import java.util.concurrent.TimeUnit;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

import r.z.d.DefaultConstructorMarker;
import r.z.d.Intrinsics;

import t.JavaNetCookieJar;
import t.OkHttpClient;

import w.Retrofit;

public final class ApiClient {
   private static Retrofit client;
   public static final ApiClient.Companion Companion = new ApiClient.Companion((DefaultConstructorMarker)null);

   public static final Retrofit getClient() {
      return client;
   }

   public static final void setClient(Retrofit retrofit) {
      client = retrofit;
   }

   public static final class Companion {
      private Companion() {
      }

      private final OkHttpClient createHttpClient() {
         OkHttpClient.Builder builder = new OkHttpClient.Builder();
         TimeUnit unit = TimeUnit.MINUTES;
         builder.b(60L, unit);
         unit = TimeUnit.SECONDS;
         builder.a(30L, unit);
         builder.a(new JavaNetCookieJar(new CookieManager()));
         return builder.a();
      }

      public final Retrofit getClient() {
         if (ApiClient.getClient() == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.a("http://203.0.113.10/");
            builder.a(w.z.b.a.a(new Persister(new AnnotationStrategy())));
            builder.a(m.d.a.a.a.g.a());
            builder.a(this.createHttpClient());
            ApiClient.setClient(builder.a());
         }

         Retrofit retrofit = ApiClient.getClient();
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
