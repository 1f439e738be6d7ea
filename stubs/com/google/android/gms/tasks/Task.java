// Stand-in for Google Play services Tasks (not served here): the result of an asynchronous operation; listeners are told on the main thread once it is complete, also when added after completion.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
