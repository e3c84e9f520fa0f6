// Stand-in for Cloud Firestore's DocumentSnapshot: a copy of one document's fields (or of its
// absence) taken when it was read, mapped to model classes by toObject.
package com.google.firebase.firestore

open class DocumentSnapshot internal constructor(
    internal val store: LocalStore,
    internal val path: String,
    private val fields: Map<String, Any?>?
) {

    val id: String get() = path.substringAfterLast('/')

    fun exists(): Boolean = fields != null

    /** A copy of the fields, or null when the document does not exist. */
    val data: Map<String, Any?>? get() = fields?.let { DataConverter.copy(it) }

    /** The value at [field] (a dotted path reaches into maps), or null. */
    operator fun get(field: String): Any? {
        val value = fields?.let { DataConverter.lookup(it, field) }
        return if (value === DataConverter.MISSING) null else DataConverter.copy(value)
    }

    /** The document as an instance of [valueType], or null when the document does not exist. */
    open fun <T> toObject(valueType: Class<T>): T? =
        fields?.let { DataConverter.toObject(it, valueType, DocumentReference(store, path)) }

    override fun equals(other: Any?): Boolean =
        other is DocumentSnapshot && other.store === store && other.path == path && other.fields == fields

    override fun hashCode(): Int = 31 * path.hashCode() + (fields?.hashCode() ?: 0)

    override fun toString(): String = "DocumentSnapshot(path=$path, data=$fields)"
}
