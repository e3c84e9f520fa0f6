// Stand-in for Cloud Firestore's EventListener: receives a snapshot, or an error, on the main thread.
package com.google.firebase.firestore

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}
