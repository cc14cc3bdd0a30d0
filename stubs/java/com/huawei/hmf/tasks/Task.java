// Stand-in for Huawei's task library: an already completed task, successful or failed.
package com.huawei.hmf.tasks;

public final class Task<T> {
    private final Exception exception;

    private Task(Exception exception) {
        this.exception = exception;
    }

    public static <T> Task<T> failed(Exception exception) {
        return new Task<>(exception);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Exception getException() {
        return exception;
    }

    /** The task is complete already, so the listener runs at once. */
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // The listener runs on the caller's thread; the library posts it to the main thread.
        listener.onComplete(this);
        return this;
    }
}
