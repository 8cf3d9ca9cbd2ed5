// Stand-in for Firebase Storage's FirebaseStorage (com.google.firebase:firebase-storage): files go to the local backend replacement (system property stubs.backend.url, default http://localhost:8484/).
package com.google.firebase.storage;

public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    /** "gs://bucket/some/path" gives the reference "some/path"; the bucket is not used. */
    public StorageReference getReferenceFromUrl(String url) {
        String rest = url;
        int scheme = rest.indexOf("://");
        if (scheme >= 0) {
            rest = rest.substring(scheme + 3);
        }
        int slash = rest.indexOf('/');
        return new StorageReference(slash >= 0 ? rest.substring(slash + 1) : "");
    }

    /** The backend replacement's base URL, ending in '/'. */
    static String backendBaseUrl() {
        String base = System.getProperty("stubs.backend.url", "http://localhost:8484/");
        return base.endsWith("/") ? base : base + "/";
    }
}
