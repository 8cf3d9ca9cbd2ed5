// Stand-in for Play services Tasks' Task (com.google.android.gms:play-services-tasks); listeners run on the main thread.
package com.google.android.gms.tasks;

import android.app.Activity;

public abstract class Task<TResult> {

    public abstract Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener);

    /** The listener is dropped if the activity is destroyed before the task completes. */
    public abstract Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(OnFailureListener listener);

    /** The listener is dropped if the activity is destroyed before the task completes. */
    public abstract Task<TResult> addOnFailureListener(Activity activity, OnFailureListener listener);
}
