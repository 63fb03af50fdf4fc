package com.zalvivio.core.utils

import java.io.IOException

/**
 * A reply whose code the caller does not handle; the message carries the code.
 */
class ApiException(message: String) : IOException(message)
