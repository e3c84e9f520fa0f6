// Stand-in for Cloud Firestore's QuerySnapshot: the documents a query matched when it was run,
// in query order.
package com.google.firebase.firestore

class QuerySnapshot internal constructor(
    private val queryDocuments: List<QueryDocumentSnapshot>
) : Iterable<QueryDocumentSnapshot> {

    val documents: List<DocumentSnapshot> get() = ArrayList(queryDocuments)

    val isEmpty: Boolean get() = queryDocuments.isEmpty()

    override fun iterator(): Iterator<QueryDocumentSnapshot> = queryDocuments.iterator()

    override fun equals(other: Any?): Boolean = other is QuerySnapshot && other.queryDocuments == queryDocuments

    override fun hashCode(): Int = queryDocuments.hashCode()
}
