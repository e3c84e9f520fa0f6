// Part of the Cloud Firestore stand-in: the in-memory database behind FirebaseFirestore. Documents
// are maps held per collection path; all reads and writes run in order on one background thread and
// complete real play-services Tasks; snapshot listeners are told on the main looper. The starting
// data is loaded from the class path resource "firestore-seed.json" when the store is created.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Timestamp
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.io.InputStreamReader
import java.time.Instant
import java.util.Date
import java.util.TreeMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class LocalStore {

    // collection path -> (document id -> fields); touched only on the executor thread
    private val collections = HashMap<String, TreeMap<String, Map<String, Any?>>>()
    private val registrations = ArrayList<Registration<*>>()
    private val executor: ExecutorService = Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "firestore-worker").apply { isDaemon = true }
    }

    init {
        loadSeed()
    }

    fun collection(collectionPath: String): CollectionReference {
        val segments = splitPath(collectionPath)
        require(segments.size % 2 == 1) {
            "Invalid collection reference. Collection references must have an odd number of segments, but $collectionPath has ${segments.size}"
        }
        return CollectionReference(this, segments.joinToString("/"))
    }

    /** Runs [work] on the store's thread; the task completes there, its listeners run on the main thread. */
    fun <T> runTask(work: () -> T): Task<T> = Tasks.call(executor) { work() }

    fun runVoid(work: () -> Unit): Task<Void> = Tasks.call(executor) { work(); null }

    // Document operations of DocumentReference.

    fun getDocument(path: String): Task<DocumentSnapshot> = runTask { snapshotOf(path) }

    fun setDocument(path: String, fields: Map<String, Any?>): Task<Void> = runVoid { write(path, fields) }

    fun updateDocument(path: String, field: String, value: Any?): Task<Void> = runVoid {
        val current = collections[parentPath(path)]?.get(lastSegment(path))
            ?: throw FirebaseFirestoreException("NOT_FOUND: No document to update: $path")
        write(path, DataConverter.updated(current, field, value))
    }

    fun deleteDocument(path: String): Task<Void> = runVoid { write(path, null) }

    fun listenDocument(path: String, listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        listen({ snapshotOf(path) }, listener)

    // The functions below run on the executor thread only.

    fun snapshotOf(path: String): DocumentSnapshot {
        val data = collections[parentPath(path)]?.get(lastSegment(path))
        return DocumentSnapshot(this, path, data?.let { DataConverter.copy(it) })
    }

    fun runQuery(query: Query): QuerySnapshot {
        var entries = (collections[query.collectionPath] ?: TreeMap()).entries.filter { (_, data) ->
            query.filters.all { (field, value) ->
                val found = DataConverter.lookup(data, field)
                found !== DataConverter.MISSING && DataConverter.valuesEqual(found, value)
            }
        }
        if (query.orderFields.isNotEmpty()) {
            entries = entries
                .filter { (_, data) -> query.orderFields.all { DataConverter.lookup(data, it) !== DataConverter.MISSING } }
                .sortedWith { a, b ->
                    query.orderFields.asSequence()
                        .map { DataConverter.compareValues(DataConverter.lookup(a.value, it), DataConverter.lookup(b.value, it)) }
                        .firstOrNull { it != 0 } ?: a.key.compareTo(b.key)
                }
        }
        query.limit?.let { entries = entries.take(it.toInt()) }
        return QuerySnapshot(entries.map { (id, data) ->
            QueryDocumentSnapshot(this, "${query.collectionPath}/$id", DataConverter.copy(data))
        })
    }

    /** Stores [data] at [path] (null deletes the document), then tells the listeners whose results changed. */
    fun write(path: String, data: Map<String, Any?>?) {
        if (data == null) {
            collections[parentPath(path)]?.remove(lastSegment(path))
        } else {
            collections.getOrPut(parentPath(path)) { TreeMap() }[lastSegment(path)] = data
        }
        registrations.toList().forEach { it.refresh() }
    }

    fun <T> listen(compute: () -> T, listener: EventListener<T>): ListenerRegistration {
        val registration = Registration(compute, listener)
        executor.execute {
            registrations.add(registration)
            registration.refresh()
        }
        return registration
    }

    private inner class Registration<T>(
        private val compute: () -> T,
        private val listener: EventListener<T>
    ) : ListenerRegistration {
        private var delivered = false
        private var last: T? = null
        @Volatile
        private var removed = false

        fun refresh() {
            val snapshot = compute()
            if (delivered && snapshot == last) return
            delivered = true
            last = snapshot
            Handler(Looper.getMainLooper()).post {
                if (!removed) listener.onEvent(snapshot, null)
            }
        }

        override fun remove() {
            removed = true
            executor.execute { registrations.remove(this) }
        }
    }

    // Timestamps in the seed file are written as ISO-8601 UTC strings, e.g. "2021-09-01T12:00:00Z":
    // every string of exactly that form is loaded as a Timestamp. A reference to another document is
    // written as {"referenceValue": "<document path>"}. Top-level keys are collection paths
    // (sub-collections as "schools/<id>/contacts"), each mapping document ids to their fields.
    private fun loadSeed() {
        val stream = LocalStore::class.java.classLoader?.getResourceAsStream(SEED_RESOURCE)
        if (stream == null) {
            Log.w(TAG, "$SEED_RESOURCE not found, starting empty")
            return
        }
        val root = InputStreamReader(stream, Charsets.UTF_8).use { JsonParser.parseReader(it).asJsonObject }
        for ((collectionPath, documents) in root.entrySet()) {
            val collection = collections.getOrPut(collection(collectionPath).path) { TreeMap() }
            for ((id, fields) in documents.asJsonObject.entrySet()) {
                @Suppress("UNCHECKED_CAST")
                collection[id] = fromJson(fields) as Map<String, Any?>
            }
        }
    }

    private fun fromJson(element: JsonElement): Any? = when {
        element.isJsonNull -> null
        element.isJsonObject && element.asJsonObject.keySet() == setOf(REFERENCE_VALUE) ->
            DocumentReference(this, element.asJsonObject[REFERENCE_VALUE].asString)
        element.isJsonObject -> LinkedHashMap<String, Any?>().apply {
            element.asJsonObject.entrySet().forEach { (key, value) -> put(key, fromJson(value)) }
        }
        element.isJsonArray -> element.asJsonArray.mapTo(ArrayList()) { fromJson(it) }
        element.asJsonPrimitive.isBoolean -> element.asBoolean
        element.asJsonPrimitive.isNumber -> element.asString.let {
            if (it.contains('.') || it.contains('e') || it.contains('E')) it.toDouble() else it.toLong()
        }
        ISO_TIME.matches(element.asString) -> Timestamp(Date.from(Instant.parse(element.asString)))
        else -> element.asString
    }

    companion object {
        private const val TAG = "FirestoreStore"
        private const val SEED_RESOURCE = "firestore-seed.json"
        private const val REFERENCE_VALUE = "referenceValue"
        private val ISO_TIME = Regex("""\d{4}-\d{2}-\d{2}T\d{2}:\d{2}:\d{2}(\.\d+)?Z""")

        fun splitPath(path: String): List<String> = path.split('/').filter { it.isNotEmpty() }

        private fun parentPath(path: String): String = path.substringBeforeLast('/')

        private fun lastSegment(path: String): String = path.substringAfterLast('/')
    }
}
