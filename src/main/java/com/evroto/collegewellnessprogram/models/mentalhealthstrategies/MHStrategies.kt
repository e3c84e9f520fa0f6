/*
 * Page content with two images and two texts, plus an ordered list of sections that group
 * resources.
 */
package com.evroto.collegewellnessprogram.models.mentalhealthstrategies

import java.util.ArrayList

class MHStrategies(
    var image1: String = "",
    var image2: String = "",
    var text1: String = "",
    var text2: String = "",
    var sections: ArrayList<MHStrategiesData> = arrayListOf()
) {

}
