/*
 * Sponsor logo, name and link, where "DEFAULT" in logo and url marks the placeholder sponsor.
 */
package com.evroto.collegewellnessprogram.models.config

class DefaultSponsor(
        var logo: String = "DEFAULT",
        var name: String = "",
        var url: String = "DEFAULT") {
    /**
     * The name is not checked.
     */
    fun isDefault() = logo == "DEFAULT" && url == "DEFAULT"
}
