/*
 * Reads and changes an admin group and the Firestore collections linked to it. Results go into
 * LiveData that the caller supplies, and write results come back through callbacks. Readers attach
 * snapshot listeners, so each LiveData is posted again whenever the queried documents change.
 * Athletes and notification authors are resolved one at a time from the users collection through
 * getAthleteByReference. Editing a group, removing a member and deleting a group also add
 * documents to athlete_notifications through createAthleteNotification. The class is its own
 * coroutine scope on the IO dispatcher.
 */
package com.evroto.collegewellnessprogram.repos

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.evroto.collegewellnessprogram.api.fireStore
import com.evroto.collegewellnessprogram.api.fireStorage
import com.evroto.collegewellnessprogram.enum_.AthleteNotificationTypeEnum
import com.evroto.collegewellnessprogram.models.UserData
import com.evroto.collegewellnessprogram.models.admin.AdminNotification
import com.evroto.collegewellnessprogram.models.admin.Athlete
import com.evroto.collegewellnessprogram.models.admin.Group
import com.evroto.collegewellnessprogram.models.admin.Invitation
import com.evroto.collegewellnessprogram.models.admin.NotificationWrapper
import com.evroto.collegewellnessprogram.models.athlete.AthleteNotification
import de.hdodenhof.circleimageview.CircleImageView
import java.io.ByteArrayOutputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Keeps no per-group state: each call addresses a group by its id in admin_groups, and invitations
 * and admin notifications point back to that document through their adminGroupRef field.
 */
class GroupOverviewRepo : CoroutineScope {

    companion object {
        private const val TAG = "AdminRepo"
        /**
         * The invitation and notification queries compare adminGroupRef with a reference built
         * from STORE_COLLECTION_RESOURCES, so renaming that collection changes what those queries
         * match.
         */
        private const val STORE_COLLECTION_RESOURCES_USERS = "users"
        private const val STORE_COLLECTION_RESOURCES = "admin_groups"
        private const val STORE_COLLECTION_RESOURCES_NOTIFICATIONS = "admin_notifications"
        private const val STORE_COLLECTION_RESOURCES_INVITATIONS = "admin_invitations"
        private const val STORE_COLLECTION_RESOURCES_ATHLETE_NOTIFICATIONS =
            "athlete_notifications"
    }

    /**
     * Attaches a listener that fires again on every change to the group document. Each firing
     * rebuilds the list from empty and posts it once per resolved athlete, so observers see it
     * grow in lookup-completion order rather than membersRef order. A group with no members posts
     * the empty list.
     */
    fun getListOfAthletes(groupId: String, listOfAthletesToShow: MutableLiveData<MutableList<Athlete>>) =
        launch {

            val groupRef = fireStore.collection(STORE_COLLECTION_RESOURCES).document(groupId)
            groupRef.addSnapshotListener { snapshot, _ ->

                val refsList = snapshot?.toObject(Group::class.java)?.membersRef
                val athletesList = arrayListOf<Athlete>()
                // A null snapshot, a missing group and an empty membersRef all reach this post.
                // Without it observers would never update, because the loop below posts only when
                // it finds a user.
                if (refsList.isNullOrEmpty()) listOfAthletesToShow.postValue(athletesList)

                refsList?.forEach {
                    // Each member is looked up in its own coroutine, so the lookups run
                    // concurrently and finish in no fixed order.
                    CoroutineScope(Main).launch {
                        withContext(IO) {
                            getAthleteByReference(it) { user ->
                                user?.let {
                                    val athlete = Athlete()
                                    athlete.id = user.id
                                    athlete.email = user.email
                                    athlete.displayName = user.displayName
                                    // Only users with at least one svexa entry get a
                                    // dateOfLastReadiness. It is the last key in the map's
                                    // iteration order, turned into text.
                                    if (user.svexa.isNotEmpty()) {
                                        athlete.dateOfLastReadiness = user.svexa.keys.last().toString()
                                    }

                                    athletesList.add(athlete)
                                    // The same list instance is posted every time, so observers
                                    // receive the growing list itself rather than a copy taken at
                                    // that moment.
                                    listOfAthletesToShow.postValue(athletesList)
                                }

                            }
                        }
                    }
                }
            }
        }

    /**
     * Looks up the users document by the reference's id alone, so only the last path segment of
     * the reference matters. The call returns at once and onSuccess runs later from the get
     * listener. onSuccess receives null for a missing document and is never called if the read
     * fails.
     */
    private suspend fun getAthleteByReference(
        athleteReference: DocumentReference,
        onSuccess: (user: UserData?) -> Unit
    ) {
        CoroutineScope(Main).launch {
            withContext(IO) {
                fireStore.collection(STORE_COLLECTION_RESOURCES_USERS)
                    .document(athleteReference.id).get()
                    .addOnSuccessListener {
                        onSuccess(it?.toObject(UserData::class.java))
                    }
            }
        }
    }

    fun getListOfInvitations(
        groupId: String,
        listOfInvitation: MutableLiveData<MutableList<Invitation>>
    ) {
        val adminGroupRef = fireStore.collection(STORE_COLLECTION_RESOURCES).document(groupId)

        // Matches on reference equality with admin_groups/groupId. Documents that fail to map are
        // skipped. A null snapshot, as on error, posts an empty list.
        fireStore.collection(STORE_COLLECTION_RESOURCES_INVITATIONS)
            .whereEqualTo("adminGroupRef", adminGroupRef).addSnapshotListener { snapshot, _ ->

                val invitationsList = arrayListOf<Invitation>()

                snapshot?.documents?.forEach {
                    val invitation = it.toObject(Invitation::class.java) ?: return@forEach
                    invitationsList.add(invitation)
                }

                listOfInvitation.postValue(invitationsList)
            }
    }

    fun getListOfNotifications(
        groupId: String,
        listOfNotifications: MutableLiveData<MutableList<NotificationWrapper>>
    ) {
        val adminGroupRef = fireStore.collection(STORE_COLLECTION_RESOURCES).document(groupId)

        fireStore.collection(STORE_COLLECTION_RESOURCES_NOTIFICATIONS)
            .whereEqualTo("adminGroupRef", adminGroupRef).addSnapshotListener { snapshot, _ ->

                val notificationList = arrayListOf<NotificationWrapper>()
                if (snapshot?.isEmpty == true) listOfNotifications.postValue(notificationList)

                // A notification appears only when its respondingUserRef resolves to a user. An
                // empty snapshot posts the empty list above.
                snapshot?.documents?.forEach {
                    val notification = it.toObject(AdminNotification::class.java) ?: return@forEach

                    // Each notification resolves its user in a separate coroutine, so the list
                    // grows in the order the lookups finish, not in snapshot order.
                    CoroutineScope(IO).launch {
                        notification.respondingUserRef?.let { ref ->
                            getAthleteByReference(ref) { user ->
                                user?.let {
                                    notificationList.add(NotificationWrapper(notification, user))
                                    listOfNotifications.postValue(notificationList)
                                }
                            }
                        }
                    }
                }
            }
    }

    /**
     * arrayRemove drops every element equal to the user's reference and changes nothing if it is
     * absent. After that succeeds, the group is read again for its name and the athlete gets a
     * REMOVED_FORM_GROUP notification. If the update fails, or the group is gone by the second
     * read, no notification is written.
     */
    suspend fun removeAthleteFromGroup(
        groupId: String,
        message: String,
        athlete: Athlete,
        onFailure: () -> Unit
    ) {
        val userRef = fireStore.collection(STORE_COLLECTION_RESOURCES_USERS).document(athlete.id)

        fireStore.collection(STORE_COLLECTION_RESOURCES).document(groupId)
            .update("membersRef", FieldValue.arrayRemove(userRef))
            .addOnSuccessListener {
                CoroutineScope(IO).launch {
                    val g =
                        fireStore.collection(STORE_COLLECTION_RESOURCES).document(groupId)
                    g.get().addOnSuccessListener { snapshot ->
                        val group = snapshot?.toObject(Group::class.java)
                        group?.let {
                            CoroutineScope(IO).launch {
                                createAthleteNotification(
                                    message,
                                    userRef,
                                    group.name,
                                    AthleteNotificationTypeEnum.REMOVED_FORM_GROUP.value
                                )
                            }
                        }
                    }
                }

            }
    }

    /**
     * Deletes by the notification's id. onFailure runs only when the delete task fails, and
     * success is not reported.
     */
    fun removeNotificationFromGroup(adminNotification: AdminNotification, onFailure: () -> Unit) {

        fireStore.collection(STORE_COLLECTION_RESOURCES_NOTIFICATIONS)
            .document(adminNotification.id)
            .delete()
            .addOnFailureListener {
                onFailure()
            }
    }

    /**
     * Same pattern as removeNotificationFromGroup, applied to an invitation document.
     */
    fun removeInvitationFromGroup(invitation: Invitation, onFailure: () -> Unit) {

        fireStore.collection(STORE_COLLECTION_RESOURCES_INVITATIONS)
            .document(invitation.id)
            .delete()
            .addOnFailureListener {
                onFailure()
            }
    }

    /**
     * Changes only the shown field. The update task fails if the document no longer exists, and
     * that failure is not observed here.
     */
    fun setNotificationAsShown(adminNotification: AdminNotification) {

        fireStore.collection(STORE_COLLECTION_RESOURCES_NOTIFICATIONS)
            .document(adminNotification.id)
            .update("shown", true)
    }

    fun getGroup(groupId: String, group: MutableLiveData<Group>) = launch {
        val groupRef =
            fireStore.collection(STORE_COLLECTION_RESOURCES).document(groupId)

        // Posts null when the snapshot is null or the document does not exist, so observers must
        // handle a null group.
        groupRef.addSnapshotListener { snapshot, e ->

            group.postValue(snapshot?.toObject(Group::class.java))
        }
    }

    /**
     * set replaces the whole group document with this object, dropping any stored fields the
     * object does not carry. After success each member gets an EDITED notification with an empty
     * message. onSuccess runs as soon as those writes are launched, not once they are stored.
     */
    suspend fun updateGroup(
        group: Group,
        onSuccess: () -> Unit,
        onFailure: (message: String) -> Unit
    ) = launch {

        val previousGroupName = group.name

        fireStore.collection(STORE_COLLECTION_RESOURCES).document(group.id)
            .set(group)
            .addOnSuccessListener {

                group.membersRef?.forEach {ref ->
                    CoroutineScope(IO).launch {
                        createAthleteNotification(
                            athleteReference = ref,
                            groupName = previousGroupName,
                            status = AthleteNotificationTypeEnum.EDITED.value
                        )
                    }
                }
                onSuccess()
            }
            .addOnFailureListener { e ->
                onFailure(e.message.toString())
            }

    }

    suspend fun uploadGroupImage(
        img: CircleImageView,
        imgPath: String,
        onSuccess: () -> Unit,
        onFailure: (message: String) -> Unit
    ) {
        // Uploads only when the view's tag text is empty; otherwise neither callback runs. A null
        // tag becomes the text "null", which is not empty, so it also skips the upload.
        if (img.tag.toString().isEmpty()) {
            try {
                val storageRef = fireStorage.reference.child(imgPath)
                // The cast throws if the drawable is not a BitmapDrawable. The catch below then
                // passes that exception's message to onFailure.
                val bmp = (img.drawable as BitmapDrawable).toBitmap()
                val baos = ByteArrayOutputStream()
                val quality = 20
                // JPEG at quality 20 out of 100 keeps the upload small. putBytes writes to imgPath
                // and replaces any object already stored there.
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos)
                val data = baos.toByteArray()
                val uploadTask = storageRef.putBytes(data)

                uploadTask.addOnFailureListener {
                    onFailure(it.message.toString())
                }.addOnSuccessListener {
                    // Update UI or notify the user of success
                    Log.i("!!!!!!!!", "HERE 1")
                    onSuccess()
                }


            } catch (e: Exception) {
                onFailure(e.message.toString())
            }
        }
    }

    /**
     * Fetches every invitation of the group once and compares codes on the client. The first match
     * calls onExist and returns from the listener, so onNotExist is skipped. With no invitations,
     * or no match, onNotExist runs. If the query fails, neither callback runs.
     */
    suspend fun checkIsInvitationCodeExist(
        groupId: String,
        invitationCode: String,
        onExist: () -> Unit,
        onNotExist: () -> Unit
    ) {
        val groupRef = fireStore.collection(STORE_COLLECTION_RESOURCES).document(groupId)
        fireStore.collection(STORE_COLLECTION_RESOURCES_INVITATIONS)
            .whereEqualTo("adminGroupRef", groupRef)
            .get().addOnSuccessListener {

                it?.documents?.forEach { document ->
                    val invitation = document.toObject(Invitation::class.java) ?: return@forEach
                    if (invitation.code == invitationCode) {
                        onExist()
                        return@addOnSuccessListener
                    }
                }
                onNotExist()
            }
    }

    suspend fun createInvitation(
        invitation: Invitation,
        groupId: String,
        onSuccess: () -> Unit,
        onFailure: (message: String) -> Unit
    ) {
        val adminGroupRef =
            fireStore.collection(STORE_COLLECTION_RESOURCES).document(groupId)
        // copy leaves the caller's invitation unchanged and sets the back-reference that
        // getListOfInvitations and checkIsInvitationCodeExist match on.
        val newInvitation = invitation.copy(adminGroupRef = adminGroupRef)

        // add lets Firestore generate the document id. That id is not written back into the
        // invitation object.
        fireStore.collection(STORE_COLLECTION_RESOURCES_INVITATIONS).add(newInvitation)
            .addOnSuccessListener {
                onSuccess()
            }.addOnFailureListener {
                onFailure(it.message.toString())
            }
    }

    suspend fun removeGroup(
        groupId: String,
        message: String = "",
        onFailure: (message: String) -> Unit,
        onSuccess: () -> Unit
    ) {

        // The group is read once first so its members and name are still available for the
        // notifications before deletion. A missing group does nothing.
        fireStore.collection(STORE_COLLECTION_RESOURCES).document(groupId)
            .get().addOnSuccessListener { snapshot ->
                val group = snapshot?.toObject(Group::class.java)
                group?.let { _ ->
                    group.membersRef?.forEach { ref ->
                        CoroutineScope(IO).launch {
                            createAthleteNotification(
                                message,
                                ref,
                                group.name,
                                AthleteNotificationTypeEnum.GROUP_DELETED.value
                            )
                        }
                    }

                    // Deletion starts without waiting for the notification writes. It removes only
                    // the group document itself.
                    fireStore.collection(STORE_COLLECTION_RESOURCES)
                        .document(groupId)
                        .delete()
                        .addOnFailureListener {
                            onFailure(it.message.toString())
                        }
                        .addOnSuccessListener {
                            onSuccess()
                        }
                }
            }
    }

    /**
     * The add task is neither awaited nor checked, so callers never learn whether the notification
     * was stored. The type field receives the enum value passed as status.
     */
    private suspend fun createAthleteNotification(
        message: String = "",
        athleteReference: DocumentReference,
        groupName: String,
        status: Int
    ) {
        val notification =
            AthleteNotification(
                athleteRef = athleteReference,
                groupName = groupName,
                message = message,
                type = status
            )

        fireStore.collection(STORE_COLLECTION_RESOURCES_ATHLETE_NOTIFICATIONS).add(notification)

    }

    /**
     * launch in getListOfAthletes, getGroup and updateGroup starts on IO. Firestore still delivers
     * its listener callbacks on the main thread by default.
     */
    override val coroutineContext: CoroutineContext
        get() = IO
}
