/*
 * Huawei task cancel listener that finishes a pending geocoding coroutine. It logs the failure
 * through ReverseGeocoder and then resumes the coroutine with null.
 */
package ru.telvolin.analytics.sdk;

import com.huawei.hmf.tasks.OnCanceledListener;

import kotlin.Result;

import kotlinx.coroutines.CancellableContinuation;

public final class TaskCanceledResumer implements OnCanceledListener {
    public final ReverseGeocoder helper;
    public final CancellableContinuation continuation;

    public final void onCanceled() {
        ReverseGeocoder reverseGeocoder = this.helper;
        reverseGeocoder.getClass();
        reverseGeocoder.logGeocodingFailure();
        // Passing null resumes the coroutine normally with a null value, so the caller receives no
        // result instead of a cancellation exception.
        this.continuation.resumeWith(null);
    }

    public TaskCanceledResumer(CancellableContinuation cancellableContinuationImpl, ReverseGeocoder reverseGeocoder) {
        this.helper = reverseGeocoder;
        this.continuation = cancellableContinuationImpl;
    }
}
