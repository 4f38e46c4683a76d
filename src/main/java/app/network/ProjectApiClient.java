/*
 * Caches one Retrofit instance for the whole process, used for project calls, and each of its
 * requests carries the user and project ids through HeaderInterceptor. getOrCreateClient builds
 * the client on first use and returns the cached one after that. clear() drops the cache so that
 * the next call builds a new client.
 */
package app.network;

import java.net.CookieManager;
import java.util.concurrent.TimeUnit;

import com.google.gson.GsonBuilder;

import org.simpleframework.xml.convert.AnnotationStrategy;
import org.simpleframework.xml.core.Persister;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.JavaNetCookieJar;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ProjectApiClient {
   private static Retrofit client;
   public static final ProjectApiClient.Companion Companion = new ProjectApiClient.Companion((DefaultConstructorMarker)null);

   public static final Retrofit getClient() {
      return client;
   }

   public static final Retrofit getOrCreateClient(String baseUrl, int userId, int projectId) {
      return Companion.getOrCreateClient(baseUrl, userId, projectId);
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
         builder.readTimeout(60L, unit);
         unit = TimeUnit.SECONDS;
         builder.connectTimeout(30L, unit);
         // Each build gets a new CookieManager, so cookies do not survive clear() followed by a
         // rebuild.
         builder.cookieJar(new JavaNetCookieJar(new CookieManager()));
         // The interceptor captures the ids as they are now, and they stay fixed for the life of
         // this OkHttpClient.
         builder.addInterceptor(this.createInterceptor(userId, projectId));
         return builder.build();
      }

      /**
       * Call this when the user, project or base URL changes. Otherwise the old ids and URL stay
       * in use.
       */
      public final void clear() {
         ProjectApiClient.setClient((Retrofit)null);
      }

      public final Retrofit getOrCreateClient(String baseUrl, int userId, int projectId) {
         Intrinsics.checkParameterIsNotNull(baseUrl, "baseUrl");
         // Only null is checked. Once the client is built, it is returned even if baseUrl, userId
         // or projectId differ from the values it was built with.
         if (ProjectApiClient.getClient() == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(baseUrl);
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Lenient mode lets Gson accept slightly malformed JSON, such as unquoted names.
            gsonBuilder.setLenient();
            // Retrofit asks converter factories in the order they were added, so Gson is consulted
            // before the XML factory.
            builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gsonBuilder.create()));
            builder.addConverterFactory(retrofit2.converter.simplexml.SimpleXmlConverterFactory.create(new Persister(new AnnotationStrategy())));
            builder.addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
            builder.client(this.createHttpClient(userId, projectId));
            ProjectApiClient.setClient(builder.build());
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
