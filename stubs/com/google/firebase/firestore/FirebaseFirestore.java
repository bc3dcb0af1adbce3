// Stand-in for Cloud Firestore, which is not served here. The server is an in-memory store in
// this process; the client keeps what server reads return in its cache while persistence is on,
// and its server reads fail while its network is disabled.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** Collection path to document id to fields, on the server and in the client's cache. */
    final Map<String, Map<String, Map<String, Object>>> server = new HashMap<>();
    final Map<String, Map<String, Map<String, Object>>> cache = new HashMap<>();
    boolean persistenceEnabled = true;
    boolean networkEnabled = true;

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    /**
     * The library throws if settings change after first use; this stub accepts them at any time.
     */
    public void setFirestoreSettings(FirebaseFirestoreSettings settings) {
        persistenceEnabled = settings.persistenceEnabled;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    public Task<Void> disableNetwork() {
        networkEnabled = false;
        return new Task<>(null, null);
    }

    public Task<Void> enableNetwork() {
        networkEnabled = true;
        return new Task<>(null, null);
    }
}
