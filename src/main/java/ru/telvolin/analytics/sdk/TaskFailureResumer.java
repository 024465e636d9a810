/*
 * Huawei task failure listener for reverse geocoding. It logs the failure through ReverseGeocoder
 * and resumes the waiting coroutine with null.
 */
package ru.telvolin.analytics.sdk;

import com.huawei.hmf.tasks.OnFailureListener;

import kotlin.Result;

import kotlinx.coroutines.CancellableContinuation;

public final class TaskFailureResumer implements OnFailureListener {
    public final ReverseGeocoder helper;
    public final CancellableContinuation continuation;

    public final void onFailure(Exception exception) {
        ReverseGeocoder reverseGeocoder = this.helper;
        reverseGeocoder.getClass();
        reverseGeocoder.logGeocodingFailure();
        // The exception is not forwarded; the coroutine resumes successfully with null, so the
        // caller sees an absent result instead of an error.
        this.continuation.resumeWith(null);
    }

    public TaskFailureResumer(CancellableContinuation cancellableContinuationImpl, ReverseGeocoder reverseGeocoder) {
        this.helper = reverseGeocoder;
        this.continuation = cancellableContinuationImpl;
    }
}
