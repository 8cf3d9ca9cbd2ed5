// Stand-in for Firebase Auth's AuthResult (com.google.firebase:firebase-auth); the app reads nothing from it.
package com.google.firebase.auth;

public interface AuthResult {
}
