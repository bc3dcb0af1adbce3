// Stand-in for the Firebase Realtime Database, which is not served here: one in-memory tree in
// this process. A listener hears its node's value later on the main thread once the node holds a
// value, and again whenever the node, or a node above or below it, is written.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private Object root;
    private final Map<ValueEventListener, List<String>> listeners = new LinkedHashMap<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    void listen(List<String> path, ValueEventListener listener) {
        listeners.put(listener, path);
        tell(listener, path);
    }

    void write(List<String> path, Object value) {
        root = with(root, path, value);
        listeners.forEach((listener, heard) -> {
            int shared = Math.min(heard.size(), path.size());
            if (heard.subList(0, shared).equals(path.subList(0, shared))) {
                tell(listener, heard);
            }
        });
    }

    private void tell(ValueEventListener listener, List<String> path) {
        new Handler(Looper.getMainLooper()).post(() -> {
            DataSnapshot snapshot = new DataSnapshot(root);
            for (String name : path) {
                snapshot = snapshot.child(name);
            }
            // An empty node is never reported here, whereas the library calls onDataChange with a
            // null value.
            if (snapshot.getValue() != null) {
                listener.onDataChange(snapshot);
            }
        });
    }

    /** The tree with value put at path; a Map becomes child nodes, and null removes the node. */
    @SuppressWarnings("unchecked")
    private static Object with(Object node, List<String> path, Object value) {
        if (path.isEmpty()) {
            return value instanceof Map ? new HashMap<>((Map<String, Object>) value) : value;
        }
        Map<String, Object> children = node instanceof Map
                ? new HashMap<>((Map<String, Object>) node) : new HashMap<>();
        Object child = with(children.get(path.get(0)), path.subList(1, path.size()), value);
        if (child == null) {
            children.remove(path.get(0));
        } else {
            children.put(path.get(0), child);
        }
        return children.isEmpty() ? null : children;
    }
}
