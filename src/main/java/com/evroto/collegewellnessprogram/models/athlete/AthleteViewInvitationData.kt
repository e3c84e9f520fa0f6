/*
 * Declares an empty class that holds no data and defines no behavior.
 */
package com.evroto.collegewellnessprogram.models.athlete

class AthleteViewInvitationData {
}
