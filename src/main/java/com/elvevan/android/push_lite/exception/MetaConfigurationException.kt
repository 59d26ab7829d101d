package com.elvevan.android.push_lite.exception

/**
 * The manifest meta-data the library reads is missing or inconsistent.
 */
class MetaConfigurationException(message: String) : RuntimeException(message)
