// Stand-in for Cloud Firestore's Query, which is not served here: equality filters over one
// collection, read from the in-memory server or from the client's cache.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    final FirebaseFirestore firestore;
    final String path;
    private final Map<String, Object> filters;

    Query(FirebaseFirestore firestore, String path, Map<String, Object> filters) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
    }

    public Query whereEqualTo(String field, Object value) {
        Map<String, Object> narrower = new HashMap<>(filters);
        narrower.put(field, value);
        return new Query(firestore, path, narrower);
    }

    public Task<QuerySnapshot> get(Source source) {
        if (source == Source.SERVER && !firestore.networkEnabled) {
            // Offline server reads fail with IllegalStateException here, unlike Firestore, which
            // fails with FirebaseFirestoreException code UNAVAILABLE.
            return new Task<>(null, new IllegalStateException(
                    "Failed to get documents from server: the client is offline"));
        }
        Map<String, Map<String, Object>> documents =
                (source == Source.SERVER ? firestore.server : firestore.cache).get(path);
        List<QueryDocumentSnapshot> matching = new ArrayList<>();
        if (documents != null) {
            for (Map.Entry<String, Map<String, Object>> document : documents.entrySet()) {
                if (matches(document.getValue())) {
                    matching.add(new QueryDocumentSnapshot(document.getValue()));
                    if (source == Source.SERVER && firestore.persistenceEnabled) {
                        firestore.cache.computeIfAbsent(path, p -> new LinkedHashMap<>())
                                .put(document.getKey(), document.getValue());
                    }
                }
            }
        }
        return new Task<>(new QuerySnapshot(matching), null);
    }

    private boolean matches(Map<String, Object> fields) {
        for (Map.Entry<String, Object> filter : filters.entrySet()) {
            // A null filter here also matches documents lacking the field, unlike Firestore, where
            // only stored nulls match.
            if (!Objects.equals(fields.get(filter.getKey()), filter.getValue())) {
                return false;
            }
        }
        return true;
    }
}
