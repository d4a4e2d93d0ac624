// Stand-in for Google Play services tasks (not served here): a listener of a Task stand-in.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
