/*
 * Reads and writes the Firestore data for the athlete side of the app: invitation lookup by code,
 * group reads and membership changes, invitation replies, and notifications for admins and
 * athletes. Every method only starts a Firestore request and then returns. Results arrive later in
 * success or failure listeners, which pass them to caller lambdas or post them into
 * MutableLiveData. Writes and user-scoped queries build a reference to the signed-in user's
 * document in the users collection from fireAuth.currentUser. Two methods attach snapshot
 * listeners that repost fresh lists whenever the data changes.
 */
package com.evroto.collegewellnessprogram.repos

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.google.firebase.Timestamp
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.evroto.collegewellnessprogram.api.fireAuth
import com.evroto.collegewellnessprogram.api.fireStore
import com.evroto.collegewellnessprogram.models.UserData
import com.evroto.collegewellnessprogram.models.admin.AdminNotification
import com.evroto.collegewellnessprogram.models.admin.Group
import com.evroto.collegewellnessprogram.models.admin.Invitation
import com.evroto.collegewellnessprogram.models.athlete.AthleteNotification
import com.evroto.collegewellnessprogram.util.isEmptyOrBlank
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import java.util.Date
import java.util.UUID
import kotlin.coroutines.CoroutineContext

/**
 * Scope bound to Dispatchers.IO; none of the methods here launch coroutines on it.
 */
class AthleteRepo : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * Finds the invitation whose code field equals invitationCode. The query is limited to one
     * result, and the code is compared again after mapping. onExist runs for a match and
     * onNotExist when there is none. If the query fails, neither callback runs.
     */
    suspend fun getInvitationForInvitationCode(
        invitationCode: String,
        onExist: (Invitation) -> Unit,
        onNotExist: () -> Unit
    ) {
        fireStore.collection(STORE_COLLECTION_RESOURCES_INVITATIONS)
            .whereEqualTo("code", invitationCode)
            .limit(1)
            .get()
            .addOnSuccessListener { snapShot ->
                snapShot?.forEach { doc ->
                    val invitation = doc.toObject(Invitation::class.java)
                    if (invitation != null) {
                        if(invitation.code == invitationCode){
                            onExist(invitation)
                            // Leaving the listener here skips the onNotExist call below once a
                            // match has been reported.
                            return@addOnSuccessListener
                        }
                    }
                }

                onNotExist()
            }
    }


    /**
     * Loads a group using only the ID of groupRef, always from admin_groups, whatever collection
     * groupRef points into. A missing document and a failed read both lead to onGroupNotExist.
     */
    suspend fun getGroup(
        groupRef: DocumentReference,
        onGroupExist: (Group) -> Unit,
        onGroupNotExist: () -> Unit
    ) {
        fireStore.collection(STORE_COLLECTION_RESOURCES).document(groupRef.id).get()
            .addOnSuccessListener { snapshot ->
                val group = snapshot.toObject(Group::class.java)
                if (group != null) {
                    onGroupExist(group)
                } else {
                    onGroupNotExist()
                }
            }
            .addOnFailureListener {
                onGroupNotExist()
            }
    }

    /**
     * Posts the group when the document exists; a missing document or a failed read leaves the
     * LiveData unchanged.
     */
    suspend fun getGroupById(
        groupId: String,
        group: MutableLiveData<Group>
    ) {
        fireStore.collection(STORE_COLLECTION_RESOURCES).document(groupId).get()
            .addOnSuccessListener { snapshot ->
                val g = snapshot.toObject(Group::class.java)
                if (g != null) {
                    group.postValue(g)
                }
            }
    }

    /**
     * Adds the signed-in user's reference to the group's membersRef array. arrayUnion adds it only
     * if it is not already there, so joining twice still leaves a single entry.
     */
    suspend fun addAthleteToGroup(
        groupId: String
    ) {
        val user = fireAuth.currentUser
        val documentReferenceForUser = fireStore.collection(STORE_COLLECTION_RESOURCES_USERS).document(user?.uid ?: "")
        fireStore.collection(STORE_COLLECTION_RESOURCES).document(groupId).update("membersRef", FieldValue.arrayUnion(documentReferenceForUser))
    }

    /**
     * Records the signed-in user's reply to an invitation: who accepted it, the message, the reply
     * time from the device clock and the status. Each field is written by its own update call, in
     * this order.
     */
    suspend fun updateInvitation(invitationId: String, message: String, status: Int) {
        val user = fireAuth.currentUser
        val documentReferenceForUser = fireStore.collection(STORE_COLLECTION_RESOURCES_USERS).document(user?.uid ?: "")
        fireStore.collection(STORE_COLLECTION_RESOURCES_INVITATIONS).document(invitationId).update("acceptedByUserRef", documentReferenceForUser)
        fireStore.collection(STORE_COLLECTION_RESOURCES_INVITATIONS).document(invitationId).update("message", message)
        fireStore.collection(STORE_COLLECTION_RESOURCES_INVITATIONS).document(invitationId).update("respondedAt", Timestamp(Date()))
        fireStore.collection(STORE_COLLECTION_RESOURCES_INVITATIONS).document(invitationId).update("status", status)
    }

    /**
     * Builds an admin notification from a fresh random UUID, references to the group and the
     * signed-in user, the current time, the message, the status and the user's email (an empty
     * string when there is none). add() stores it under a document ID that Firestore generates.
     */
    suspend fun createAdminNotification(
        groupId: String,
        messageToSend: String,
        status: Int
    ) {
        val user = fireAuth.currentUser
        val documentReferenceForUser = fireStore.collection(STORE_COLLECTION_RESOURCES_USERS).document(user?.uid ?: "")
        val documentReferenceForGroup = fireStore.collection(STORE_COLLECTION_RESOURCES).document(groupId)
        val notification =
            AdminNotification(
                UUID.randomUUID().toString(),
                documentReferenceForGroup,
                documentReferenceForUser,
                Timestamp(Date()),
                false,
                messageToSend,
                status,
                user?.email ?: ""
            )

        fireStore.collection(STORE_COLLECTION_RESOURCES_NOTIFICATIONS).add(notification)
    }

    /**
     * Reads the group first because the notification carries the group's name. If the group
     * document is missing or the read fails, no notification is created.
     */
    suspend fun createAthleteNotification(
        groupId: String,
        status: Int
    ) {
        val user = fireAuth.currentUser
        val documentReferenceForUser = fireStore.collection(STORE_COLLECTION_RESOURCES_USERS).document(user?.uid ?: "")
        val ref = fireStore.collection(STORE_COLLECTION_RESOURCES).document(groupId)
        fireStore.collection(STORE_COLLECTION_RESOURCES).document(groupId).get()
            .addOnSuccessListener { snapshot ->
                val g = snapshot.toObject(Group::class.java)
                if (g != null) {
                    val notification =
                        AthleteNotification(
                            UUID.randomUUID().toString(),
                            documentReferenceForUser,
                            Timestamp(Date()),
                            g.name,
                            "",
                            false,
                            status
                        )
                    fireStore.collection(STORE_COLLECTION_RESOURCES_ATHLETE_NOTIFICATIONS).add(notification)
                }
            }

    }

    /**
     * Listens to every document in admin_groups and keeps the groups whose membersRef holds a
     * reference with the signed-in user's ID. Each change rebuilds the whole list and posts it, so
     * the LiveData holds the latest full set. A user in no group gets an empty list. On a listener
     * error the snapshot is null and nothing is posted.
     */
    suspend fun getListOfGroupsForAthlete(
        groups: MutableLiveData<List<Group>>
    ) {
        val groupsCollection = fireStore.collection(STORE_COLLECTION_RESOURCES)
        groupsCollection.addSnapshotListener { snapshot, _ ->
            val ls = arrayListOf<Group>()
            snapshot?.forEach { doc ->
                val g: Group = doc.toObject(Group::class.java)

                // Read inside the listener, so each snapshot is filtered by whoever is signed in
                // at that moment.
                val user = fireAuth.currentUser
                val user_ref = g.membersRef?.firstOrNull { it.id == user?.uid }
                if (user_ref != null) {
                    // Copies only the listed fields into a new Group; any other Group fields keep
                    // their defaults in the posted copy.
                    val memberGroup = Group().apply {
                        this.id = g.id
                        this.adminRef = g.adminRef
                        this.created = g.created
                        this.description = g.description
                        this.imagePath = g.imagePath
                        this.membersRef = g.membersRef
                        this.name = g.name
                    }
                    ls.add(memberGroup)
                }
            }
            if (snapshot != null) {
                groups.postValue(ls)
            }
        }
    }

    /**
     * Removes the signed-in user's reference from membersRef; arrayRemove drops every copy of it
     * and does nothing if it is absent.
     */
    fun leaveGroup(groupId: String) {
        val user = fireAuth.currentUser
        val documentReferenceForUser = fireStore.collection(STORE_COLLECTION_RESOURCES_USERS).document(user?.uid ?: "")
        fireStore.collection(STORE_COLLECTION_RESOURCES).document(groupId).update("membersRef", FieldValue.arrayRemove(documentReferenceForUser))
    }


    /**
     * Listens for notifications whose athleteRef equals the signed-in user's document reference
     * and reposts the full list on every change. The user is read once, when the listener is set
     * up, so a later change of user does not change the query.
     */
    suspend fun getListOfAthleteNotifications(
        notifications: MutableLiveData<List<AthleteNotification>>
    ) {
        val user = fireAuth.currentUser
        val documentReferenceForUser = fireStore.collection(
            STORE_COLLECTION_RESOURCES_USERS).document(user?.uid ?: "")
        val notificationsQuery =
            fireStore.collection(STORE_COLLECTION_RESOURCES_ATHLETE_NOTIFICATIONS).whereEqualTo(
                "athleteRef",
                documentReferenceForUser
            )
        notificationsQuery.addSnapshotListener { snapshot, _ ->
            val ls = arrayListOf<AthleteNotification>()
            snapshot?.forEach { doc ->
                val notification: AthleteNotification = doc.toObject(AthleteNotification::class.java)
                if (notification != null) {
                    ls.add(notification)
                }
            }
            if (snapshot != null) {
                notifications.postValue(ls)
            }
        }
    }

    /**
     * Finds the document by the notification's id field, so it reaches the intended document only
     * when that field holds the document ID.
     */
    suspend fun setAthleteNotificationAsShown(notification: AthleteNotification) {
        fireStore.collection(STORE_COLLECTION_RESOURCES_ATHLETE_NOTIFICATIONS).document(
            notification.id
        ).update("shown", true)
    }

    /**
     * Deletes by the same id rule as setAthleteNotificationAsShown.
     */
    suspend fun removeNotification(notification: AthleteNotification) {
        fireStore.collection(STORE_COLLECTION_RESOURCES_ATHLETE_NOTIFICATIONS).document(notification.id).delete()
    }

    /**
     * Looks up the group admin's user document and passes its displayName, or "Unnamed" when the
     * name is empty or blank. When the admin document does not exist, neither callback runs. The
     * catch only handles exceptions thrown while starting the request; a failed read goes to
     * onFailure.
     */
    fun getUserName(
        group: Group,
        onSuccess: (name:String) -> Unit,
        onFailure: () -> Unit
    ){
        try {
            fireStore.collection(STORE_COLLECTION_RESOURCES_USERS).document(
                group.adminRef?.id ?: ""
            ).get().addOnSuccessListener {
                val user = it.toObject(UserData::class.java)
                if (user != null) {
                    if (user.displayName.isEmptyOrBlank()) {
                        onSuccess("Unnamed")
                    } else {
                        onSuccess(user.displayName)
                    }
                }
            }.addOnFailureListener {
                onFailure()
            }
        }catch (ex: Exception){
            Log.i("getUserName()","Exception: ${ex.message}")
        }
    }
    /**
     * Collection names used by every query here; changing one moves all reads and writes for that
     * collection.
     */
    companion object {
        private const val TAG = "AdminRepo"
        private const val STORE_COLLECTION_RESOURCES = "admin_groups"
        private const val STORE_COLLECTION_RESOURCES_INVITATIONS = "admin_invitations"
        private const val STORE_COLLECTION_RESOURCES_NOTIFICATIONS = "admin_notifications"
        private const val STORE_COLLECTION_RESOURCES_ATHLETE_NOTIFICATIONS = "athlete_notifications"
        private const val STORE_COLLECTION_RESOURCES_USERS = "users"
    }

}
