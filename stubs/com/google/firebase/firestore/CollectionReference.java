// Stand-in for Cloud Firestore's CollectionReference, which is not served here. add() writes a
// document straight to the in-memory server.
package com.google.firebase.firestore;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CollectionReference extends Query {

    CollectionReference(FirebaseFirestore firestore, String path) {
        super(firestore, path, new HashMap<>());
    }

    /**
     * The library would queue this write while offline.
     */
    public void add(Map<String, Object> data) {
        firestore.server.computeIfAbsent(path, p -> new LinkedHashMap<>())
                .put(UUID.randomUUID().toString(), new HashMap<>(data));
    }
}
