package com.zalvivio.ilibrarycore.utils

private val UUID_PATTERN = Regex("^[0-9a-fA-F]{8}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{4}-[0-9a-fA-F]{12}$")

/**
 * True when the text is a UUID in its 8-4-4-4-12 hex form, as the backend's ids are.
 */
fun isValidUUID(text: String?): Boolean = text != null && UUID_PATTERN.matches(text)
