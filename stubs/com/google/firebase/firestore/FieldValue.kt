// Stand-in for Cloud Firestore's FieldValue: markers written in set/update data that the
// in-memory FirebaseFirestore resolves when it stores them (server time, array union, array removal).
package com.google.firebase.firestore

abstract class FieldValue internal constructor() {

    internal object ServerTimestamp : FieldValue()

    internal class ArrayUnion(val elements: List<Any?>) : FieldValue()

    internal class ArrayRemove(val elements: List<Any?>) : FieldValue()

    companion object {
        @JvmStatic
        fun serverTimestamp(): FieldValue = ServerTimestamp

        @JvmStatic
        fun arrayUnion(vararg elements: Any): FieldValue = ArrayUnion(elements.map { DataConverter.encode(it) })

        @JvmStatic
        fun arrayRemove(vararg elements: Any): FieldValue = ArrayRemove(elements.map { DataConverter.encode(it) })
    }
}
