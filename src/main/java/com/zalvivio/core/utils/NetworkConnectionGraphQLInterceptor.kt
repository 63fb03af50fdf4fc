package com.zalvivio.core.utils

import android.content.Context

/**
 * The GraphQL client's interceptor: GraphQL calls pass no header, so each gets the stored token.
 */
class NetworkConnectionGraphQLInterceptor(context: Context) : NetworkConnectionInterceptor(context)
