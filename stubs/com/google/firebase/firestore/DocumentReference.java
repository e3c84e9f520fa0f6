// Stand-in for Cloud Firestore's DocumentReference: the path of one document in the in-memory
// store, with get, set, update, delete, sub-collections and snapshot listeners. Two references are
// equal when their paths are, so they can be stored in documents and queried. (Written in Java, as
// the real class is, so that Kotlin callers see the same platform types, e.g. Task<DocumentSnapshot!>.)
package com.google.firebase.firestore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.gms.tasks.Task;

public class DocumentReference {
    private final LocalStore store;
    private final String path;

    DocumentReference(LocalStore store, String path) {
        this.store = store;
        this.path = path;
    }

    @NonNull
    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @NonNull
    public String getPath() {
        return path;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return store.collection(path + "/" + collectionPath);
    }

    @NonNull
    public Task<DocumentSnapshot> get() {
        return store.getDocument(path);
    }

    /** Replaces the document with {@code data}, a map or a model object. */
    @NonNull
    public Task<Void> set(@NonNull Object data) {
        return store.setDocument(path, DataConverter.INSTANCE.documentData(data));
    }

    /** Changes one field (a dotted path reaches into maps); fails when the document does not exist. */
    @NonNull
    public Task<Void> update(@NonNull String field, @Nullable Object value) {
        return store.updateDocument(path, field, DataConverter.INSTANCE.encode(value));
    }

    @NonNull
    public Task<Void> delete() {
        return store.deleteDocument(path);
    }

    @NonNull
    public ListenerRegistration addSnapshotListener(@NonNull EventListener<DocumentSnapshot> listener) {
        return store.listenDocument(path, listener);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DocumentReference
                && ((DocumentReference) other).store == store
                && ((DocumentReference) other).path.equals(path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    @Override
    public String toString() {
        return "DocumentReference(" + path + ")";
    }
}
