// Stand-in for Firebase Storage's StorageReference (com.google.firebase:firebase-storage): a path on the backend replacement's /storage/.
package com.google.firebase.storage;

public class StorageReference {
    private final String path;

    StorageReference(String path) {
        this.path = trimSlashes(path);
    }

    public StorageReference child(String pathString) {
        String child = trimSlashes(pathString);
        return new StorageReference(path.isEmpty() ? child : path + "/" + child);
    }

    /** Starts uploading at once, off the main thread. */
    public UploadTask putBytes(byte[] bytes) {
        return UploadTask.start(path, bytes);
    }

    private static String trimSlashes(String s) {
        int start = 0;
        int end = s.length();
        while (start < end && s.charAt(start) == '/') {
            start++;
        }
        while (end > start && s.charAt(end - 1) == '/') {
            end--;
        }
        return s.substring(start, end);
    }
}
