/*
 * Adapts a task callback to the checkout activity: the task's single result is cast to Boolean and
 * handed to the activity's static dispatch method.
 */
package com.weldaza.fma.views;

import com.mindbodyonline.android.util.TaskCallback;

import com.mindbodyonline.android.util.TaskCallbackDefaults;

/**
 * Forwards a task's boolean result to the checkout activity.
 */
public final class POSCheckoutCallback implements TaskCallback {

    public final POSCheckoutActivity activity;

    public POSCheckoutCallback(POSCheckoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskComplete(Object obj) {
        // The cast throws ClassCastException if the task reports anything other than a Boolean or
        // null.
        POSCheckoutActivity.dispatchTaskResult(this.activity, (Boolean) obj);
    }

    @Override
    public void onTaskComplete() {
        TaskCallbackDefaults.onTaskComplete(this);
    }
}
