package com.zalvivio.core.utils

import java.io.IOException

/**
 * Thrown by NetworkConnectionInterceptor when the device has no network.
 */
class NoInternetException(message: String) : IOException(message)
