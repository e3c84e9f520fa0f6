/*
 * Plain holder for a resource category's name, description and id.
 */
package com.evroto.collegewellnessprogram.models.mentalhealthstrategies

class MHSResourceCategory(
    var description: String = "",
    var name: String = "",
    var uuid: String = ""
) {
}
