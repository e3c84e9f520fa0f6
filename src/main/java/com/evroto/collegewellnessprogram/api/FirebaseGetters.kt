package com.evroto.collegewellnessprogram.api

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage

fun getFireStore(): FirebaseFirestore = FirebaseFirestore.getInstance()

fun getFireAuth(): FirebaseAuth = FirebaseAuth.getInstance()

fun getFireStorage(): FirebaseStorage = FirebaseStorage.getInstance()
