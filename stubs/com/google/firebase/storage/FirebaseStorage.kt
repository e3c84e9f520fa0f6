// Stand-in for Firebase Storage (FirebaseStorage): a small file store. Each object's bytes live in
// a file under a folder made in the JVM temp dir; the images named by the starting data ship on
// the class path under "storage/<path>" and are copied there on first use. Tasks complete on a
// background thread as the real client's do.
package com.google.firebase.storage

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.nio.file.Files
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class FirebaseStorage private constructor() {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "storage-worker").apply { isDaemon = true }
    }
    private val folder: File by lazy { Files.createTempDirectory("firebase-storage").toFile() }
    // shipped objects that were deleted, so they are not copied in again
    private val deleted = HashSet<String>()

    val reference: StorageReference get() = StorageReference(this, "")

    fun getReference(location: String): StorageReference = reference.child(location)

    internal fun <T> runTask(work: () -> T?): Task<T> = Tasks.call(executor) { work() }

    // The functions below run on the executor thread only.

    /** The file holding [path], or null when there is no object at [path]. */
    internal fun fileOf(path: String): File? {
        if (path.isEmpty()) return null
        val file = File(folder, path)
        if (!file.exists() && path !in deleted) {
            FirebaseStorage::class.java.classLoader?.getResourceAsStream("storage/$path")?.use { input ->
                file.parentFile?.mkdirs()
                file.outputStream().use { input.copyTo(it) }
            }
        }
        return file.takeIf { it.isFile }
    }

    internal fun write(path: String, bytes: ByteArray) {
        val file = File(folder, path)
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
        deleted.remove(path)
    }

    internal fun delete(path: String): Boolean {
        val file = fileOf(path) ?: return false
        deleted.add(path)
        return file.delete()
    }

    companion object {
        private val sharedInstance: FirebaseStorage by lazy { FirebaseStorage() }

        @JvmStatic
        fun getInstance(): FirebaseStorage = sharedInstance
    }
}
