// Stand-in for Firebase Storage's UploadTask: the Task of a putBytes upload, with success,
// failure and complete listeners.
package com.google.firebase.storage

import android.app.Activity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor

/**
 * Wraps the upload Task that putBytes runs on the storage executor, passing state, result,
 * exception and listener calls through to it and returning itself for chaining; TaskSnapshot here
 * carries nothing, unlike Firebase's, which reports bytes transferred and metadata.
 */
class UploadTask internal constructor(private val task: Task<TaskSnapshot>) : Task<UploadTask.TaskSnapshot>() {

    /** The state of a finished upload. */
    class TaskSnapshot internal constructor()

    override fun isComplete(): Boolean = task.isComplete

    override fun isSuccessful(): Boolean = task.isSuccessful

    override fun isCanceled(): Boolean = task.isCanceled

    override fun getResult(): TaskSnapshot? = task.result

    override fun <X : Throwable?> getResult(exceptionType: Class<X>): TaskSnapshot? = task.getResult(exceptionType)

    override fun getException(): Exception? = task.exception

    override fun addOnSuccessListener(listener: OnSuccessListener<in TaskSnapshot>): UploadTask =
        apply { task.addOnSuccessListener(listener) }

    override fun addOnSuccessListener(executor: Executor, listener: OnSuccessListener<in TaskSnapshot>): UploadTask =
        apply { task.addOnSuccessListener(executor, listener) }

    override fun addOnSuccessListener(activity: Activity, listener: OnSuccessListener<in TaskSnapshot>): UploadTask =
        apply { task.addOnSuccessListener(activity, listener) }

    override fun addOnFailureListener(listener: OnFailureListener): UploadTask =
        apply { task.addOnFailureListener(listener) }

    override fun addOnFailureListener(executor: Executor, listener: OnFailureListener): UploadTask =
        apply { task.addOnFailureListener(executor, listener) }

    override fun addOnFailureListener(activity: Activity, listener: OnFailureListener): UploadTask =
        apply { task.addOnFailureListener(activity, listener) }

    override fun addOnCompleteListener(listener: OnCompleteListener<TaskSnapshot>): UploadTask =
        apply { task.addOnCompleteListener(listener) }
}
