/*
 * Forwards admin group requests to the repository with the caller's callbacks: creating a group
 * from a name, a description and an image view, listing groups, and removing one.
 */
package com.evroto.collegewellnessprogram.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.evroto.collegewellnessprogram.models.admin.Group
import com.evroto.collegewellnessprogram.models.admin.GroupWrapper
import com.evroto.collegewellnessprogram.repos.AdminRepo
import de.hdodenhof.circleimageview.CircleImageView

class AdminViewModel(private val adminRepo: AdminRepo = AdminRepo()) : ViewModel() {

    /**
     * Only the name and description are set on the new Group before the repository call.
     */
    suspend fun createGroup(img: CircleImageView, groupName: String, groupDescription: String, onSuccess: () -> Unit, onFailure: (String) -> Unit){
        val group = Group()
        group.name = groupName
        group.description = groupDescription
        adminRepo.createGroup(img, group, {onSuccess()}, { message -> onFailure(message) } )
    }

    /**
     * Each call makes a new holder for the repository to fill, so holders returned by earlier
     * calls get none of this call's results.
     */
    suspend fun getListOfGroups(): MutableLiveData<List<GroupWrapper>>{
        val data = MutableLiveData<List<GroupWrapper>>()
        adminRepo.getListOfGroups(data)
        return data
    }

    fun removeGroup(group: GroupWrapper, message: String, onFailure: (String) -> Unit){
        adminRepo.removeGroup(group, message, {onFailure(it)})
    }
}
