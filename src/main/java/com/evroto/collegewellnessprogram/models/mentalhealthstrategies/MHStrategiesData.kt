/*
 * Groups resources under one category, whose name and description may be null.
 */
package com.evroto.collegewellnessprogram.models.mentalhealthstrategies

import java.util.ArrayList

class MHStrategiesData(
    var categoryName: String? = "",
    var categoryDescription: String? = "",
    var resorces: ArrayList<MHSResources> = arrayListOf()
) {


}
