/*
 * Checks an athlete's invitation code locally, then looks up the invitation and the group it
 * points to through AthleteRepo. Each result is reported through a pair of callbacks, not a return
 * value.
 */
package com.evroto.collegewellnessprogram.viewmodels.athleteview

import androidx.lifecycle.ViewModel
import com.google.firebase.firestore.DocumentReference
import com.evroto.collegewellnessprogram.fragments.admin.INVITATION_CODE_LENGTH
import com.evroto.collegewellnessprogram.models.admin.Group
import com.evroto.collegewellnessprogram.models.admin.Invitation
import com.evroto.collegewellnessprogram.repos.AthleteRepo

class AthleteViewInvitationCodeViewModel(private val athleteRepo: AthleteRepo = AthleteRepo()) : ViewModel() {


    // An invitation code is considered well-formed when it has exactly 8 characters
    fun isProvidedCodeValid(code:String,onValid:(invitationCode:String) -> Unit,onInvalid:() -> Unit){
        // Counts characters and compares the count to INVITATION_CODE_LENGTH, so a code one
        // character short or long calls onInvalid.
        val status = code.toCharArray().size == INVITATION_CODE_LENGTH
        if (status)
            onValid(code)
        else if (!status)
            onInvalid()
    }

    suspend fun getInvitationForCode(invitationCode:String, onExist:(invitation: Invitation) -> Unit, onNotExist:() -> Unit){
        // The lambdas only forward the repo's results to the caller's callbacks unchanged.
        athleteRepo.getInvitationForInvitationCode(invitationCode, onExist = { existingInvitation ->
            onExist(existingInvitation)
        }, onNotExist = {
            onNotExist()
        })
    }

    /**
     * Takes the group reference as given and passes both callbacks straight through.
     */
    suspend fun getGroup(groupRef: DocumentReference,onGroupExist:(group: Group) -> Unit, onGroupNotExist:() -> Unit){
        athleteRepo.getGroup(groupRef,onGroupExist,onGroupNotExist)
    }

}
