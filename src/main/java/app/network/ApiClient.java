/*
 * Builds and caches one Retrofit instance for the whole process, set up to parse XML bodies and
 * return RxJava 2 types. Companion.getClient(baseUrl) is the entry point. It reuses the static
 * client while that client's base URL matches the argument. Otherwise it builds a new client
 * through createHttpClient and replaces the shared field.
 */
package app.network;

import java.net.CookieManager;
import java.util.concurrent.TimeUnit;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiClient {
   /**
    * Shared by every caller. Only setClient writes it, and getClient(baseUrl) calls that on each
    * rebuild.
    */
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
         builder.readTimeout(60L, unit);
         unit = TimeUnit.SECONDS;
         builder.connectTimeout(30L, unit);
         // Each call creates a new in-memory CookieManager, so cookies stored under one client are
         // lost when a different base URL forces a rebuild.
         builder.cookieJar(new JavaNetCookieJar(new CookieManager()));
         return builder.build();
      }

      // baseUrl: the camera device's address, from the settings
      public final Retrofit getClient(String baseUrl) {
         if (ApiClient.getClient() == null || !ApiClient.getClient().baseUrl().toString().equals(baseUrl)) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(baseUrl);
            builder.addConverterFactory(retrofit2.converter.simplexml.SimpleXmlConverterFactory.create(new Persister(new AnnotationStrategy())));
            builder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
            builder.client(this.createHttpClient());
            ApiClient.setClient(builder.build());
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
