// Stand-in for Google Play services tasks (not served here): a listener of a Task stand-in.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
