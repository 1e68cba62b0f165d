/*
 * Single-method callback interface that hands its implementer a boolean loading state.
 */
package com.weldaza.fma.views.fragments.adapters;

public interface LoadingListener {
    void onLoadingChanged(boolean isLoading);
}
