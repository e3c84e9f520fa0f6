/*
 * Runs Paper key-value storage on the IO dispatcher: reads and cache checks return Deferred
 * results, while writes, deletes and clearing return Jobs. Each instance owns one book whose name
 * is a shared prefix plus its key. Every coroutine method catches exceptions, logs them, and
 * yields null or false instead of throwing.
 */
package com.evroto.collegewellnessprogram.db

import android.util.Log
import io.paperdb.Book
import io.paperdb.Paper
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Wraps a Paper book in coroutines
 */
open class DbBook<T : Any>(bookKey: String) : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * The book name is the prefix plus the constructor key, so "test_user" opens
     * "cwp_db_test_user".
     */
    private val book: Book = Paper.book("$BOOK_KEY_PREFIX$bookKey")

    /**
     * This runs synchronously on the caller's thread, unlike the other methods.
     */
    fun keys(): List<String> = book.allKeys

    fun read(key: String): Deferred<T?> = async {
        try {
            book.read<T>(key)
        } catch (e: Exception) {
            Log.e(TAG, "read($key) failed", e)
            null
        }
    }

    fun write(key: String, page: T): Job = launch {
        try {
            book.write(key, page)
        } catch (e: Exception) {
            Log.e(TAG, "write($key) failed", e)
        }
    }

    /**
     * A missing key or a timestamp below 1 counts as stale. For example, a page written 90 s ago
     * with ageSeconds 60 gives 90 < 60, which is false. Milliseconds truncate to whole seconds, so
     * an age of 59.9 s counts as 59.
     */
    fun isCacheValid(key: String, ageSeconds: Int): Deferred<Boolean> = async {
        try {
            book.contains(key) && book.lastModified(key)
                .takeIf { it >= 1 }
                ?.let {
                    TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - it) <
                        ageSeconds
                }
                ?: false
        } catch (e: Exception) {
            Log.e(TAG, "isCacheValid($key, $ageSeconds) failed", e)
            false
        }
    }

    fun delete(key: String): Job = launch {
        try {
            book.delete(key)
        } catch (e: Exception) {
            Log.e(TAG, "delete() failed for key $key", e)
        }
    }

    /**
     * Destroys the whole book rather than only its current keys.
     */
    fun clear(): Job = launch {
        try {
            book.destroy()
        } catch (e: Exception) {
            Log.e(TAG, "clear() failed", e)
        }
    }

    companion object {
        private const val TAG = "DbBook"
        const val BOOK_KEY_PREFIX = "cwp_db_"
    }
}
