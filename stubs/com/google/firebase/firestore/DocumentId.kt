// Stand-in for Cloud Firestore's @DocumentId: marks the model field that toObject fills with the
// document id; the field is left out when the model is written.
package com.google.firebase.firestore

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class DocumentId
