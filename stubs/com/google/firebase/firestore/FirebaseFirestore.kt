// Stand-in for Cloud Firestore (FirebaseFirestore): the entry point of a small working document
// database kept in memory (see LocalStore), loaded with the starting data of the class path resource
// "firestore-seed.json" when the instance is first created.
package com.google.firebase.firestore

class FirebaseFirestore private constructor() {

    private val store = LocalStore()

    fun collection(collectionPath: String): CollectionReference = store.collection(collectionPath)

    companion object {
        private val sharedInstance: FirebaseFirestore by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = sharedInstance
    }
}
