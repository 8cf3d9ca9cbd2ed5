// Stand-in for Play services Tasks' TaskCompletionSource (com.google.android.gms:play-services-tasks): completes a Task once, from any thread.
package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TaskCompletionSource<TResult> {
    private final CompletableTask task = new CompletableTask();

    public TaskCompletionSource() {
    }

    public Task<TResult> getTask() {
        return task;
    }

    public void setResult(TResult result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }

    private final class CompletableTask extends Task<TResult> {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final List<Runnable> waiting = new ArrayList<>();
        private boolean complete;
        private TResult result;
        private Exception exception;

        synchronized void complete(TResult value, Exception e) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            result = value;
            exception = e;
            for (Runnable r : waiting) {
                mainHandler.post(r);
            }
            waiting.clear();
        }

        private synchronized void whenComplete(Runnable r) {
            if (complete) {
                mainHandler.post(r);
            } else {
                waiting.add(r);
            }
        }

        @Override
        public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
            return addOnSuccessListener(null, listener);
        }

        @Override
        public Task<TResult> addOnSuccessListener(final Activity activity, final OnSuccessListener<? super TResult> listener) {
            whenComplete(new Runnable() {
                @Override
                public void run() {
                    if (exception == null && (activity == null || !activity.isDestroyed())) {
                        listener.onSuccess(result);
                    }
                }
            });
            return this;
        }

        @Override
        public Task<TResult> addOnFailureListener(OnFailureListener listener) {
            return addOnFailureListener(null, listener);
        }

        @Override
        public Task<TResult> addOnFailureListener(final Activity activity, final OnFailureListener listener) {
            whenComplete(new Runnable() {
                @Override
                public void run() {
                    if (exception != null && (activity == null || !activity.isDestroyed())) {
                        listener.onFailure(exception);
                    }
                }
            });
            return this;
        }
    }
}
