// Stand-in for Cloud Firestore's CollectionReference: a Query over every document of one
// collection path, plus document(id) and add(data) with a generated id.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import java.security.SecureRandom

/**
 * add stores data under a random 20-character id in memory; document() rejects paths with odd
 * segment counts, like the real client.
 */
class CollectionReference internal constructor(store: LocalStore, path: String) :
    Query(store, path) {

    val path: String get() = collectionPath

    fun document(documentPath: String): DocumentReference {
        val segments = LocalStore.splitPath("$collectionPath/$documentPath")
        require(segments.size % 2 == 0) {
            "Invalid document reference. Document references must have an even number of segments, but ${segments.joinToString("/")} has ${segments.size}"
        }
        return DocumentReference(store, segments.joinToString("/"))
    }

    fun add(data: Any): Task<DocumentReference> {
        val reference = document(autoId())
        val fields = DataConverter.documentData(data)
        return store.runTask {
            store.write(reference.path, fields)
            reference
        }
    }

    private fun autoId(): String {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        return (1..20).map { chars[random.nextInt(chars.length)] }.joinToString("")
    }

    private companion object {
        val random = SecureRandom()
    }
}
