/*
 * Shortcut getters for the default Firebase Firestore, Auth and Storage instances; each read calls
 * getInstance again instead of holding a reference.
 */
package com.evroto.collegewellnessprogram.api

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage

val fireStore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()

val fireAuth: FirebaseAuth
    get() = FirebaseAuth.getInstance()

val fireStorage: FirebaseStorage
    get() = FirebaseStorage.getInstance()
