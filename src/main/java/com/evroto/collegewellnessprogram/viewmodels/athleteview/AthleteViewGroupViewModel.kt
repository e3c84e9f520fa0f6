/*
 * Backs an athlete's screen for one group by loading the group into the shared `group` LiveData
 * and handling leaving it, with all data work passed to AthleteRepo. fetchGroup hands the same
 * holder to the repo to fill and then returns it, so callers observe that one object.
 */
package com.evroto.collegewellnessprogram.viewmodels.athleteview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evroto.collegewellnessprogram.enum_.AdminNotificationStatusEnum
import com.evroto.collegewellnessprogram.models.admin.Group
import com.evroto.collegewellnessprogram.repos.AthleteRepo

class AthleteViewGroupViewModel(private val athleteRepo: AthleteRepo = AthleteRepo()): ViewModel() {

    val group = MutableLiveData<Group>()

    suspend fun fetchGroup(groupId:String): MutableLiveData<Group> {
        athleteRepo.getGroupById(groupId, group)
        return group
    }

    /**
     * Runs in order: leave the group, record an admin notification with LEFT status, then call
     * onFinalize. If either step throws, the later steps and the callback do not run.
     */
    suspend fun finalizeGroupLeaving(groupId: String,message:String,onFinalize:() -> Unit){
        leaveGroup(groupId)
        createAdminNotification(groupId,message)
        onFinalize()
    }

    private suspend fun leaveGroup(groupId: String){
        athleteRepo.leaveGroup(groupId)
    }

    private suspend fun createAdminNotification(groupId: String,message:String){
        athleteRepo.createAdminNotification(groupId,message, AdminNotificationStatusEnum.LEFT.value)
    }

    suspend fun getAdminName(group:Group, onSuccess:(String) -> Unit, onFailure:() -> Unit){
        athleteRepo.getUserName(group,onSuccess,onFailure)
    }

}
