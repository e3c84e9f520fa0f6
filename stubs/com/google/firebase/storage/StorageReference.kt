// Stand-in for Firebase Storage's StorageReference: a path in the FirebaseStorage stand-in, with
// child paths, a file:// download URL, byte uploads and deletion.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException

class StorageReference internal constructor(
    private val storage: FirebaseStorage,
    internal val path: String
) {

    fun child(pathString: String): StorageReference =
        StorageReference(storage, (path.split('/') + pathString.split('/')).filter { it.isNotEmpty() }.joinToString("/"))

    /** A file:// Uri of the object; fails when there is no object at this path. */
    val downloadUrl: Task<Uri>
        get() = storage.runTask { Uri.fromFile(storage.fileOf(path) ?: throw notFound()) }

    fun putBytes(bytes: ByteArray): UploadTask {
        val data = bytes.copyOf()
        return UploadTask(storage.runTask {
            if (path.isEmpty()) throw StorageException("Cannot upload to the root reference.")
            storage.write(path, data)
            UploadTask.TaskSnapshot()
        })
    }

    fun delete(): Task<Void> = storage.runTask {
        if (!storage.delete(path)) throw notFound()
        null
    }

    override fun toString(): String = "gs://local/$path"

    private fun notFound() = StorageException("Object does not exist at location.")
}

/** A failed Storage operation, with the reason as its message. */
class StorageException internal constructor(message: String) : FirebaseException(message)
