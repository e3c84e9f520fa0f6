// Part of the Cloud Firestore stand-in: turns written data (maps, lists, model objects) into stored
// values and back into model classes, compares and orders stored values, and applies FieldValue
// markers. Stored values are null, Boolean, Long, Double, String, Timestamp, DocumentReference,
// List and Map<String, Any?>.
package com.google.firebase.firestore

import com.google.firebase.Timestamp
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.util.Date

/**
 * documentData and updated prepare LocalStore writes, lookup, valuesEqual and compareValues drive
 * its filters and ordering, and toObject serves snapshots. Unlike the real client, which maps
 * through public getters, setters and fields, this stub reads and writes declared fields directly,
 * private ones included.
 */
internal object DataConverter {

    /** Returned by [lookup] for a field that is not there (a stored null is a value). */
    val MISSING = Any()

    /**
     * Unlike the real client, which rejects Char values and arrays when writing, this stub stores
     * a Char as a one-letter string and an array as a list.
     */
    fun encode(value: Any?): Any? = when (value) {
        null, is String, is Boolean, is Timestamp, is DocumentReference, is FieldValue -> value
        is Int, is Long, is Short, is Byte -> (value as Number).toLong()
        is Double, is Float -> (value as Number).toDouble()
        is Char -> value.toString()
        is Date -> Timestamp(value)
        is Enum<*> -> value.name
        is Map<*, *> -> LinkedHashMap<String, Any?>().apply {
            // Keys are turned into strings with toString, where the real client refuses maps with
            // non-string keys.
            value.forEach { (key, item) -> put(key.toString(), encode(item)) }
        }
        is Iterable<*> -> value.mapTo(ArrayList()) { encode(it) }
        is Array<*> -> value.mapTo(ArrayList()) { encode(it) }
        else -> encodeObject(value)
    }

    private fun encodeObject(value: Any): Map<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        for (field in fieldsOf(value.javaClass)) {
            if (field.isAnnotationPresent(DocumentId::class.java)) continue
            field.isAccessible = true
            map[field.name] = encode(field.get(value))
        }
        return map
    }

    /** The fields to store for set/add: [data] encoded, with its FieldValue markers resolved. */
    fun documentData(data: Any): Map<String, Any?> {
        val encoded = encode(data)
        require(encoded is Map<*, *>) { "Invalid data. Data must be a Map<String, Object> or a suitable POJO object, but it was ${data.javaClass.name}" }
        @Suppress("UNCHECKED_CAST")
        return resolve(encoded, null) as Map<String, Any?>
    }

    /** A copy of [current] with [value] set at the dotted [field] path. */
    fun updated(current: Map<String, Any?>, field: String, value: Any?): Map<String, Any?> {
        @Suppress("UNCHECKED_CAST")
        val result = copy(current) as MutableMap<String, Any?>
        val segments = field.split('.')
        var map = result
        for (segment in segments.dropLast(1)) {
            @Suppress("UNCHECKED_CAST")
            map = (map[segment] as? MutableMap<String, Any?>) ?: LinkedHashMap<String, Any?>().also { map[segment] = it }
        }
        map[segments.last()] = resolve(value, map[segments.last()])
        return result
    }

    /**
     * A server timestamp takes this device's clock at resolve time, whereas the real client stores
     * the server's time once the write reaches the backend.
     */
    private fun resolve(value: Any?, existing: Any?): Any? = when (value) {
        is FieldValue.ServerTimestamp -> Timestamp.now()
        is FieldValue.ArrayUnion -> ArrayList((existing as? List<*>) ?: emptyList<Any?>()).apply {
            value.elements.forEach { element -> if (none { valuesEqual(it, element) }) add(element) }
        }
        is FieldValue.ArrayRemove -> ArrayList((existing as? List<*>) ?: emptyList<Any?>()).apply {
            removeAll { item -> value.elements.any { valuesEqual(item, it) } }
        }
        is Map<*, *> -> LinkedHashMap<String, Any?>().apply {
            value.forEach { (key, item) -> put(key as String, resolve(item, null)) }
        }
        is List<*> -> value.mapTo(ArrayList()) { resolve(it, null) }
        else -> value
    }

    /** The value at a dotted [path] inside [data], or [MISSING]. */
    fun lookup(data: Map<String, Any?>, path: String): Any? {
        var current: Any? = data
        for (segment in path.split('.')) {
            val map = current as? Map<*, *> ?: return MISSING
            if (!map.containsKey(segment)) return MISSING
            current = map[segment]
        }
        return current
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> copy(value: T): T = when (value) {
        is Map<*, *> -> LinkedHashMap<String, Any?>().apply { value.forEach { (key, item) -> put(key as String, copy(item)) } } as T
        is List<*> -> value.mapTo(ArrayList()) { copy(it) } as T
        else -> value
    }

    fun valuesEqual(a: Any?, b: Any?): Boolean = when {
        a is Number && b is Number ->
            if (a is Double || b is Double) a.toDouble() == b.toDouble() else a.toLong() == b.toLong()
        a is List<*> && b is List<*> -> a.size == b.size && a.indices.all { valuesEqual(a[it], b[it]) }
        a is Map<*, *> && b is Map<*, *> -> a.keys == b.keys && a.keys.all { valuesEqual(a[it], b[it]) }
        else -> a == b
    }

    /**
     * Maps and other unranked values share the last rank and compare as equal, and numbers compare
     * as doubles; Firestore orders maps by content and compares integers exactly.
     */
    fun compareValues(a: Any?, b: Any?): Int {
        val order = typeOrder(a).compareTo(typeOrder(b))
        if (order != 0) return order
        return when (a) {
            is Boolean -> a.compareTo(b as Boolean)
            is Number -> a.toDouble().compareTo((b as Number).toDouble())
            is Timestamp -> a.compareTo(b as Timestamp)
            is String -> a.compareTo(b as String)
            is DocumentReference -> a.path.compareTo((b as DocumentReference).path)
            is List<*> -> {
                val other = b as List<*>
                a.indices.asSequence().take(other.size).map { compareValues(a[it], other[it]) }
                    .firstOrNull { it != 0 } ?: a.size.compareTo(other.size)
            }
            else -> 0
        }
    }

    private fun typeOrder(value: Any?): Int = when (value) {
        null -> 0
        is Boolean -> 1
        is Number -> 2
        is Timestamp -> 3
        is String -> 4
        is DocumentReference -> 5
        is List<*> -> 6
        else -> 7
    }

    /** Builds [type] from stored [data]: fields are filled by name, and a @DocumentId field gets the document id. */
    fun <T> toObject(data: Map<String, Any?>, type: Class<T>, reference: DocumentReference): T {
        @Suppress("UNCHECKED_CAST")
        val result = decode(data, type, type.simpleName) as T
        if (result != null) {
            for (field in fieldsOf(type)) {
                if (!field.isAnnotationPresent(DocumentId::class.java)) continue
                field.isAccessible = true
                field.set(result, if (field.type == DocumentReference::class.java) reference else reference.id)
            }
        }
        return result
    }

    private fun decode(value: Any?, type: Type, where: String): Any? {
        if (value == null) return null
        return when (type) {
            is Class<*> -> decodeClass(value, type, null, where)
            is ParameterizedType -> decodeClass(value, type.rawType as Class<*>, type.actualTypeArguments, where)
            is WildcardType -> decode(value, type.upperBounds[0], where)
            is TypeVariable<*> -> decode(value, type.bounds[0], where)
            else -> throw RuntimeException("Could not deserialize object. Type $type is not supported ($where)")
        }
    }

    private fun decodeClass(value: Any, type: Class<*>, arguments: Array<Type>?, where: String): Any? {
        fun fail(): Nothing = throw RuntimeException(
            "Could not deserialize object. Failed to convert a value of type ${value.javaClass.name} to ${type.name} ($where)"
        )
        return when {
            type == Any::class.java -> copy(value)
            type == String::class.java -> value as? String ?: fail()
            type == Boolean::class.javaPrimitiveType || type == Boolean::class.javaObjectType -> value as? Boolean ?: fail()
            // A Long outside the Int range is cut down silently by toInt, whereas the real client
            // throws for such a value.
            type == Int::class.javaPrimitiveType || type == Int::class.javaObjectType -> (value as? Number ?: fail()).toInt()
            type == Long::class.javaPrimitiveType || type == Long::class.javaObjectType -> (value as? Number ?: fail()).toLong()
            type == Double::class.javaPrimitiveType || type == Double::class.javaObjectType -> (value as? Number ?: fail()).toDouble()
            type == Float::class.javaPrimitiveType || type == Float::class.javaObjectType -> (value as? Number ?: fail()).toFloat()
            type == Short::class.javaPrimitiveType || type == Short::class.javaObjectType -> (value as? Number ?: fail()).toShort()
            type == Timestamp::class.java -> value as? Timestamp ?: fail()
            type == Date::class.java -> (value as? Timestamp ?: fail()).toDate()
            type == DocumentReference::class.java -> value as? DocumentReference ?: fail()
            type.isEnum -> type.enumConstants.firstOrNull { (it as Enum<*>).name == value } ?: fail()
            Map::class.java.isAssignableFrom(type) -> {
                val map = value as? Map<*, *> ?: fail()
                val itemType = arguments?.getOrNull(1) ?: Any::class.java
                LinkedHashMap<String, Any?>().apply {
                    map.forEach { (key, item) -> put(key as String, decode(item, itemType, "$where.$key")) }
                }
            }
            Iterable::class.java.isAssignableFrom(type) -> {
                val list = value as? List<*> ?: fail()
                val itemType = arguments?.getOrNull(0) ?: Any::class.java
                val items = list.mapIndexed { index, item -> decode(item, itemType, "$where[$index]") }
                if (Set::class.java.isAssignableFrom(type)) LinkedHashSet(items) else ArrayList(items)
            }
            else -> decodeObject(value as? Map<*, *> ?: fail(), type, where)
        }
    }

    private fun decodeObject(data: Map<*, *>, type: Class<*>, where: String): Any {
        val constructor = try {
            type.getDeclaredConstructor()
        } catch (e: NoSuchMethodException) {
            throw RuntimeException("Could not deserialize object. Class ${type.name} does not define a no-argument constructor ($where)")
        }
        constructor.isAccessible = true
        val instance = constructor.newInstance()
        val fields = fieldsOf(type).associateBy { it.name }
        for ((key, item) in data) {
            val field = fields[key] ?: continue
            if (Modifier.isFinal(field.modifiers)) continue
            val decoded = decode(item, field.genericType, "$where.$key")
            if (decoded == null && field.type.isPrimitive) continue
            field.isAccessible = true
            field.set(instance, decoded)
        }
        return instance
    }

    /** Instance fields of [type] and its own superclasses (platform classes left out), subclass first. */
    private fun fieldsOf(type: Class<*>): List<Field> {
        val fields = ArrayList<Field>()
        var current: Class<*>? = type
        while (current != null && !isPlatformClass(current)) {
            current.declaredFields.filterTo(fields) {
                !Modifier.isStatic(it.modifiers) && !Modifier.isTransient(it.modifiers) &&
                    !it.isSynthetic && !it.name.contains('$')
            }
            current = current.superclass
        }
        return fields.distinctBy { it.name }
    }

    private fun isPlatformClass(type: Class<*>): Boolean =
        listOf("java.", "javax.", "kotlin.", "android.", "androidx.").any { type.name.startsWith(it) }
}
