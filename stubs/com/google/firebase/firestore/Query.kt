// Stand-in for Cloud Firestore's Query: equality filters (also on map paths such as "codes.ABC" and
// on DocumentReference values), ascending orderBy, limit, get and snapshot listeners, evaluated
// over the documents held by the in-memory store.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task

open class Query internal constructor(
    internal val store: LocalStore,
    internal val collectionPath: String,
    internal val filters: List<Pair<String, Any?>> = emptyList(),
    internal val orderFields: List<String> = emptyList(),
    internal val limit: Long? = null
) {

    fun whereEqualTo(field: String, value: Any?): Query =
        Query(store, collectionPath, filters + (field to DataConverter.encode(value)), orderFields, limit)

    fun orderBy(field: String): Query =
        Query(store, collectionPath, filters, orderFields + field, limit)

    fun limit(limit: Long): Query = Query(store, collectionPath, filters, orderFields, limit)

    fun get(): Task<QuerySnapshot> = store.runTask { store.runQuery(this) }

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        store.listen({ store.runQuery(this) }, listener)
}
