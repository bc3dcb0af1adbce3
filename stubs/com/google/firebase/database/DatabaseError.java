// Stand-in for the Realtime Database's DatabaseError, which is not served here; the in-memory
// tree never cancels a listener.
package com.google.firebase.database;

public class DatabaseError {
}
