/*
 * Builds an Apollo GraphQL client for one server URL on an OkHttp client that runs one queued call
 * at a time. Requests pass through the given connection interceptor, then the logger, then Chucker
 * in debug builds. A 401 reply goes to a TokenAuthenticator built on the same URL.
 */
package com.zalvivio.core.net

import com.zalvivio.core.app.MocoApp
import com.zalvivio.core.token.TokenAuthenticator
import com.zalvivio.core.utils.MocoHelpers
import com.zalvivio.core.utils.NetworkConnectionGraphQLInterceptor
import com.apollographql.apollo.ApolloClient
import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

object ApolloHelper {
    operator fun invoke(baseUrl: String,interceptor: NetworkConnectionGraphQLInterceptor): ApolloClient {
        val logger = HttpLoggingInterceptor()
        // Debug builds log full request and response bodies; other builds log nothing.
        if (MocoHelpers.isDebug()) {
            logger.level = HttpLoggingInterceptor.Level.BODY
        } else {
            logger.level = HttpLoggingInterceptor.Level.NONE
        }

        val dispatcher = Dispatcher()
        // Each client gets its own dispatcher, so this limit of one concurrent asynchronous call
        // applies per client, not across clients.
        dispatcher.maxRequests = 1
        val builder = OkHttpClient.Builder()
        builder.dispatcher(dispatcher)
        // Interceptors run in the order added, so the connection check sees each request before
        // the logger and Chucker do.
        builder.addInterceptor(interceptor)
        builder.addInterceptor(logger)
        if (MocoHelpers.isDebug()) {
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
        // The authenticator gets the GraphQL URL itself, unlike RetrofitHelper, which can pass a
        // separate refresh URL.
        builder.authenticator(TokenAuthenticator(baseUrl))
        return ApolloClient.builder()
            .serverUrl(baseUrl)
            .okHttpClient(builder.build())
            .build()
    }
}
