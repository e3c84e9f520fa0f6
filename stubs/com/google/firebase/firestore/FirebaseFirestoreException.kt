// Stand-in for Cloud Firestore's FirebaseFirestoreException: the failure of a Firestore operation.
package com.google.firebase.firestore

import com.google.firebase.FirebaseException

class FirebaseFirestoreException(message: String) : FirebaseException(message)
