// Stand-in for Cloud Firestore's Source, which is not served here: where a read is served from.
package com.google.firebase.firestore;

/**
 * No DEFAULT here, unlike the library.
 */
public enum Source {
    SERVER,
    CACHE
}
