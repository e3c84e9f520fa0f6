/*
 * Reads and writes an admin's groups in Firestore and Firebase Storage, and reports results
 * through LiveData or through success and failure callbacks. Groups are queried by the signed-in
 * user's reference. Each group snapshot becomes a list of wrappers whose pending-invitation and
 * unshown-notification counts come from per-group listeners, and those listeners repost the shared
 * list as they fire. Creating a group first uploads its image, then stores the group with the
 * resulting storage path. Removing a group reads it once, notifies each member, deletes the
 * document and then deletes its image.
 */
package com.evroto.collegewellnessprogram.repos

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.MutableLiveData
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.ktx.toObject
import com.evroto.collegewellnessprogram.api.fireAuth
import com.evroto.collegewellnessprogram.api.fireStore
import com.evroto.collegewellnessprogram.api.fireStorage
import com.evroto.collegewellnessprogram.enum_.AthleteNotificationTypeEnum
import com.evroto.collegewellnessprogram.enum_.InvitationStatusEnum
import com.evroto.collegewellnessprogram.models.admin.AdminNotification
import com.evroto.collegewellnessprogram.models.admin.Group
import com.evroto.collegewellnessprogram.models.admin.GroupWrapper
import com.evroto.collegewellnessprogram.models.admin.Invitation
import com.evroto.collegewellnessprogram.models.athlete.AthleteNotification
import com.evroto.collegewellnessprogram.util.getImageFileName
import de.hdodenhof.circleimageview.CircleImageView
import java.io.ByteArrayOutputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdminRepo : CoroutineScope {
    companion object {
        private const val TAG = "AdminRepo"
        /**
         * Also used as the Storage folder prefix for group images, so image paths read
         * admin_groups/ followed by the generated file name.
         */
        private const val STORE_COLLECTION_RESOURCES = "admin_groups"
        private const val STORE_COLLECTION_RESOURCES_USERS = "users"
        private const val STORE_COLLECTION_RESOURCES_INVITATIONS = "admin_invitations"
        private const val STORE_COLLECTION_RESOURCES_NOTIFICATIONS = "admin_notifications"
        private const val STORE_COLLECTION_RESOURCES_ATHLETE_NOTIFICATIONS = "athlete_notifications"
    }

    /**
     * This is only the repo's declared scope; removeGroup launches its notification work on a
     * fresh IO scope instead of this one.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * Builds the admin_groups reference that the count queries compare against each invitation's
     * and notification's adminGroupRef field.
     */
    private fun getGroupRef(groupId: String): DocumentReference{
        return fireStore.collection(STORE_COLLECTION_RESOURCES).document(groupId)
    }

    /**
     * Registers a snapshot listener and returns at once without suspending; the outer registration
     * is neither returned nor stored. Only groups whose adminRef equals the users document of the
     * current uid match.
     */
    suspend fun getListOfGroups(listOfGroups: MutableLiveData<List<GroupWrapper>>){
        // Shared by every snapshot of this one call, so each new snapshot can remove the count
        // listeners that the previous one registered.
        val countListeners = arrayListOf<ListenerRegistration>()
        fireStore.collection(STORE_COLLECTION_RESOURCES)
            .whereEqualTo("adminRef", fireStore.collection(STORE_COLLECTION_RESOURCES_USERS).document(fireAuth.currentUser?.uid ?: ""))
            .addSnapshotListener {
                    documents, error ->
                // The previous snapshot's count listeners would keep posting its outdated list.
                countListeners.forEach { it.remove() }
                countListeners.clear()
                val list = arrayListOf<GroupWrapper>()
                // A snapshot with an error arrives with null documents; then nothing is posted,
                // and the count listeners have already been removed above.
                if(documents!=null) {
                    if (documents.isEmpty) listOfGroups.postValue(list)
                    for (document in documents) {
                        val group = document.toObject<Group>()
                        val groupWrapper = GroupWrapper()
                        groupWrapper.let {
                            it.id = group.id
                            it.adminRef = group.adminRef
                            it.created = group.created
                            it.description = group.description
                            it.imagePath = group.imagePath
                            it.membersRef = group.membersRef
                            it.name = group.name
                            // Example: a membersRef holding three references gives 3, and a null
                            // membersRef gives 0.
                            it.membersCount = if(group.membersRef==null) 0 else group.membersRef!!.size
                            list.add(it)

                            // A snapshot with groups is posted from these count callbacks (one
                            // with no groups is posted above). Each callback reposts the same list
                            // object once its count is set.
                            countListeners += getPendingCount(getGroupRef(it.id)){
                                pendingList ->
                                it.pendingCount = pendingList.size
                                // With two groups, a snapshot leads to four initial posts, and the
                                // earlier ones can carry groups whose counts are not yet set.
                                // Later changes to any group's invitations or notifications post
                                // the list again.
                                listOfGroups.postValue(list)
                            }

                            countListeners += getNotificationsCount(getGroupRef(it.id)){
                                notificationsList ->
                                it.notificationsCount = notificationsList.size
                                listOfGroups.postValue(list)
                            }

                        }
                    }
            }
        }
    }

    /**
     * Every call registers a new listener that reports the full current list on each change, until
     * the returned registration is removed. An errored snapshot reports an empty list.
     */
    private fun getPendingCount(reference: DocumentReference, onResult: (List<Invitation>) -> Unit): ListenerRegistration{
        // Only invitations of this group whose status equals the PENDING value are counted;
        // callers use just the list size.
        return fireStore.collection(STORE_COLLECTION_RESOURCES_INVITATIONS)
            .whereEqualTo("adminGroupRef", reference)
            .whereEqualTo("status", InvitationStatusEnum.PENDING.value)
            .addSnapshotListener {
                    documents, error ->
                val list = arrayListOf<Invitation>()
                if(documents!=null) {
                    for (document in documents) {
                        val invitation = document.toObject<Invitation>() ?: continue
                        list.add(invitation)
                    }
                }
                onResult.invoke(list)
            }
    }

    private fun getNotificationsCount(reference: DocumentReference, onResult: (List<AdminNotification>) -> Unit): ListenerRegistration{
        // Same shape as getPendingCount but over admin_notifications with shown equal to false: an
        // errored snapshot reports an empty list, and each call adds a listener that the caller
        // must remove.
        return fireStore.collection(STORE_COLLECTION_RESOURCES_NOTIFICATIONS)
            .whereEqualTo("adminGroupRef", reference)
            .whereEqualTo("shown", false)
            .addSnapshotListener {
                    documents, error ->
                val list = arrayListOf<AdminNotification>()
                if(documents!=null) {
                    for (document in documents) {
                        val notification = document.toObject<AdminNotification>() ?: continue
                        list.add(notification)
                    }
                }
                onResult.invoke(list)
            }
    }

    /**
     * The image upload runs first, and the group is stored only after the upload reports success;
     * a failed upload reaches onFailure without writing anything.
     */
    suspend fun createGroup(img: CircleImageView, group: Group, onSuccess: () -> Unit, onFailure: (String) -> Unit){
        uploadGroupImage(
            img,
            onSuccess = {
                Log.i("!!!", "UPLOADING GROUP")
                group.imagePath = it
                group.adminRef = fireStore.collection(STORE_COLLECTION_RESOURCES_USERS).document(fireAuth.currentUser?.uid ?: "")
                fireStore.collection(STORE_COLLECTION_RESOURCES).add(group)
                    .addOnSuccessListener {
                        onSuccess.invoke()
                    }.addOnFailureListener { exception ->
                        onFailure.invoke(exception.message.toString())
                    }
            },
            onFailure = { onFailure.invoke(it) }
        )
    }

    private suspend fun uploadGroupImage(img: CircleImageView, onSuccess: (String) -> Unit, onFailure: (String) -> Unit){
        // Uploads only when the tag's text is empty. A null tag renders as the text null, so it
        // takes the else branch and the group gets an empty image path.
        if ("${img.tag}".isEmpty()) {
            try {
                Log.i("!!!", "UPLOADING IMAGE")
                val storageRef = fireStorage.reference
                val fileName = "$STORE_COLLECTION_RESOURCES/${getImageFileName()}"
                val imageRef = storageRef.child(fileName)
                // The cast throws if the view holds another drawable type, and the catch turns
                // that into onFailure with the exception message.
                val drawable = img.drawable as BitmapDrawable
                val bitmap = drawable.toBitmap()
                val baos = ByteArrayOutputStream()
                // PNG is lossless, so compress ignores the quality argument 10.
                bitmap.compress(Bitmap.CompressFormat.PNG, 10, baos)
                val drawableBytes = baos.toByteArray()

                // onSuccess receives the Storage path, not a download URL, and runs only once the
                // upload task succeeds.
                imageRef.putBytes(drawableBytes)
                    .addOnFailureListener { exception ->
                        onFailure.invoke(exception.message.toString())
                    }.addOnSuccessListener {
                        onSuccess.invoke(fileName)
                    }
            } catch (e: Exception) {
                onFailure.invoke(e.message.toString())
            }
        } else {
            onSuccess.invoke("")
        }
    }

    /**
     * Only a failed delete of the group document reaches onFailure; member notifications and image
     * removal report nothing.
     */
    fun removeGroup(group: GroupWrapper, message: String, onFailure: (String) -> Unit) {
        fireStore.collection(STORE_COLLECTION_RESOURCES)
            .document(group.id)
            .get().addOnSuccessListener { documents ->
                if(documents!=null) {
                        // The group is read once; toObject returns null for a missing document and
                        // this return ends the call.
                        with(documents.toObject<Group>() ?: return@addOnSuccessListener) {
                            // One coroutine is launched per member reference. These run before the
                            // delete and are not awaited, so notifications may be written before
                            // or after the group disappears.
                            this@with.membersRef?.forEach {
                                CoroutineScope(Dispatchers.IO).launch {
                                    createAthleteNotification(message, it, this@with.name, AthleteNotificationTypeEnum.GROUP_DELETED.value)
                                }
                            }

                            try{
                                fireStore.collection(STORE_COLLECTION_RESOURCES)
                                    .document(id).delete()
                                    .addOnFailureListener {
                                        onFailure.invoke(it.message.toString())
                                    }.addOnSuccessListener {
                                        // The image is deleted only after the document delete
                                        // succeeds, and only when the group stored a non-empty
                                        // path; groups created without an upload keep an empty
                                        // path.
                                        if(imagePath.isNotEmpty()) {
                                            fireStorage.getReference(imagePath).delete()
                                        }
                                    }
                            }catch (e: java.lang.Exception){
                                Log.i(TAG, "Can't remove the image: ${e.message}")
                            }
                        }
                }
            }
    }

    /**
     * status is stored as the notification's type. The add is started but not awaited, and its
     * result is not reported.
     */
    suspend fun createAthleteNotification(message: String, athleteReference: DocumentReference, groupName: String, status: Int){
        // athleteRef is the member reference taken from the group's membersRef, and groupName is
        // the name read before the delete.
        val notification = AthleteNotification(
            athleteRef = athleteReference,
            groupName = groupName,
            message = message,
            type = status
        )
        fireStore.collection(STORE_COLLECTION_RESOURCES_ATHLETE_NOTIFICATIONS)
            .add(notification)
    }
}
