/*
 * Holds a user, a school and a config in one mutable object; each one stays null until it is
 * assigned.
 */
package com.evroto.collegewellnessprogram.models

import com.evroto.collegewellnessprogram.models.config.Config
import com.evroto.collegewellnessprogram.models.school.School

class DashboardData {
    var user: User? = null
    var school: School? = null
    var config: Config? = null
}
