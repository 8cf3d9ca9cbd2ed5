// Stand-in for Play services' Result (com.google.android.gms:play-services-basement).
package com.google.android.gms.common.api;

public interface Result {
    Status getStatus();
}
