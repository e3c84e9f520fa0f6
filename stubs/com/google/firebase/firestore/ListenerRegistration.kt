// Stand-in for Cloud Firestore's ListenerRegistration: returned by addSnapshotListener; remove()
// stops further events.
package com.google.firebase.firestore

interface ListenerRegistration {
    fun remove()
}
