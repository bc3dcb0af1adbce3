// Stand-in for Cloud Firestore's QueryDocumentSnapshot, which is not served here.
package com.google.firebase.firestore;

import java.util.Map;

public class QueryDocumentSnapshot {
    private final Map<String, Object> fields;

    QueryDocumentSnapshot(Map<String, Object> fields) {
        this.fields = fields;
    }

    public String getString(String field) {
        return (String) fields.get(field);
    }
}
