/*
 * Builds a Retrofit instance with a lenient Gson converter on an OkHttp client. withoutAuth
 * decides whether the connection interceptor and token authenticator are attached, and debug
 * builds add body logging and Chucker. Redirects are not followed, and only one asynchronous call
 * runs at a time per instance.
 */
package com.zalvivio.core.net

import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.token.TokenAuthenticator
import com.zalvivio.core.utils.MocoHelpers
import com.zalvivio.core.utils.NetworkConnectionInterceptor
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitHelper {

    /**
     * refreshTokenUrl matters only when auth is on. If it is null, the authenticator falls back to
     * baseUrl; for example, a null refreshTokenUrl with base X gives TokenAuthenticator(X).
     */
    operator fun invoke(baseUrl: String, interceptor: NetworkConnectionInterceptor,withoutAuth:Boolean,refreshTokenUrl:String?=null): Retrofit {
        val dispatcher = Dispatcher()
        dispatcher.maxRequests = 1
        val builder = OkHttpClient.Builder()
        builder.dispatcher(dispatcher)
        // When withoutAuth is true, the interceptor argument is never attached.
        if(!withoutAuth) {
            builder.authenticator(TokenAuthenticator(refreshTokenUrl?:baseUrl))
            builder.addInterceptor(interceptor)
        }
        if(MocoHelpers.isDebug()){
            builder.addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            builder.addInterceptor(
                ChuckerInterceptor.Builder(MocoApp.appContext)
                    .collector(ChuckerCollector(MocoApp.appContext, false))
                    // The maximum length for a body to be read in bytes
                    .maxContentLength(250000L)
                    // No headers are redacted
                    .redactHeaders(emptySet())
                    // Controls whether the body should always be read
                    .alwaysReadResponseBody(false)
                    .build()
            )
        }
        // Connecting may take up to a minute, while each read or write has 30 seconds.
        builder.connectTimeout(1, TimeUnit.MINUTES)
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.writeTimeout(30, TimeUnit.SECONDS)
        // With both set false, any 3xx response, HTTP or HTTPS, reaches the caller as is instead
        // of being followed.
        builder.followRedirects(false)
        builder.followSslRedirects(false)

        // Retrofit rejects a base URL whose path does not end in "/". setLenient lets the
        // converter accept JSON that strict parsing would refuse.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder()
                .setLenient()
                .create()))
            .build()
    }

}
