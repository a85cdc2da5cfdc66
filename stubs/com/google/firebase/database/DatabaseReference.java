/* Stand-in for the Firebase Realtime Database: values live in memory, by path, for the process. */
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(database, path + "/" + pathString);
    }

    public Task<Void> setValue(Object value) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        // Only this exact path changes here, whereas the real database replaces the whole subtree
        // below it.
        if (value == null) {
            database.values.remove(path);
        } else {
            database.values.put(path, value);
        }
        source.setResult(null);
        return source.getTask();
    }
}
