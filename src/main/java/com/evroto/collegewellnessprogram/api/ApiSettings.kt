package com.evroto.collegewellnessprogram.api

import java.util.Properties

/**
 * Base URLs of the outside APIs. Defaults come from api.properties on the class path, and a Java
 * system property with the same key wins. Read each time a request is built.
 */
object ApiSettings {
    const val SVEXA_BASE_URL = "svexa.baseUrl"
    const val NOTIFICATION_BASE_URL = "notification.baseUrl"

    private val defaults: Properties by lazy {
        Properties().apply {
            ApiSettings::class.java.classLoader?.getResourceAsStream("api.properties")?.use { load(it) }
        }
    }

    /**
     * Always ends with "/", as Retrofit requires and relative paths expect.
     */
    fun baseUrl(key: String): String {
        val url = System.getProperty(key) ?: defaults.getProperty(key) ?: ""
        return if (url.endsWith("/")) url else "$url/"
    }
}
