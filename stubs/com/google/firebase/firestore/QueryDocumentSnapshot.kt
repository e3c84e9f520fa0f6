// Stand-in for Cloud Firestore's QueryDocumentSnapshot: a DocumentSnapshot returned by a query, so
// the document always exists and toObject never returns null.
package com.google.firebase.firestore

class QueryDocumentSnapshot internal constructor(
    store: LocalStore,
    path: String,
    fields: Map<String, Any?>
) : DocumentSnapshot(store, path, fields) {

    override fun <T> toObject(valueType: Class<T>): T = super.toObject(valueType)!!
}
