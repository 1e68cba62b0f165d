/*
 * Adapts a task callback to the signature screen: the pad's single argument is cast to MotionEvent
 * and handed to the activity's static dispatch method, which hides the hint and shows submit.
 */
package com.weldaza.fma.views;

import android.view.MotionEvent;

import com.mindbodyonline.android.util.TaskCallback;

import com.mindbodyonline.android.util.TaskCallbackDefaults;

/**
 * Forwards the start of a signature to the signature entry activity.
 */
public final class SignatureStartedCallback implements TaskCallback {

    public final SignatureEntryActivity activity;

    public SignatureStartedCallback(SignatureEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskComplete(Object obj) {
        // The cast throws ClassCastException if anything other than a MotionEvent or null arrives.
        SignatureEntryActivity.dispatchSignatureStarted(this.activity, (MotionEvent) obj);
    }

    @Override
    public void onTaskComplete() {
        TaskCallbackDefaults.onTaskComplete(this);
    }
}
