/*
 * Bridges the Google Play install referrer client's callbacks to a suspended coroutine waiting for
 * referrer info. The client, the fetcher and the continuation are all set once in the constructor.
 * When setup reports code 0 and the client is ready, it fetches the details, maps them with
 * InstallReferrerFetcher.toGoogleReferrerInfo, and then ends the connection. Error codes and a
 * lost connection are logged through the fetcher instead. Both callbacks finish by resuming the
 * continuation, with the mapped info or with null.
 */
package ru.telvolin.analytics.sdk;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CancellableContinuation;

public final class InstallReferrerListener implements InstallReferrerStateListener {
    public final CancellableContinuation continuation;
    public final InstallReferrerFetcher fetcher;
    public final InstallReferrerClient referrerClient;

    public InstallReferrerListener(InstallReferrerClient installReferrerClient, InstallReferrerFetcher installReferrerFetcher, CancellableContinuation cancellableContinuationImpl) {
        this.referrerClient = installReferrerClient;
        this.fetcher = installReferrerFetcher;
        this.continuation = cancellableContinuationImpl;
    }

    @Override // com.android.installreferrer.api.InstallReferrerStateListener
    public final void onInstallReferrerServiceDisconnected() {
        // Losing the service only logs connection lost and hands null to the coroutine;
        // endConnection is not called on this path.
        Continuation continuation = this.continuation;
        Result.Companion companion = Result.Companion;
        InstallReferrerFetcher.logBuildError(this.fetcher, "connection lost");
        continuation.resumeWith(null);
    }

    @Override // com.android.installreferrer.api.InstallReferrerStateListener
    public final void onInstallReferrerSetupFinished(int i) {
        Object referrerInfo = null;
        // Setup codes handled here: -1 disconnected, 0 connected, 1 unavailable, 2 not supported,
        // 3 developer error; any other code is logged as unknown.
        if (i == -1) {
            InstallReferrerFetcher.logBuildError(this.fetcher, "error:DISCONNECTED");
        } else if (i == 0) {
            if (this.referrerClient.isReady()) {
                InstallReferrerFetcher installReferrerFetcher = this.fetcher;
                InstallReferrerClient installReferrerClient = this.referrerClient;
                Object detailsResult;
                // A throw from getInstallReferrer is caught as a Result failure and replaced by
                // null, so toGoogleReferrerInfo receives null instead of the exception escaping
                // the callback.
                try {
                    Result.Companion companion = Result.Companion;
                    detailsResult = installReferrerClient.getInstallReferrer();
                } catch (Throwable th) {
                    Result.Companion companion2 = Result.Companion;
                    detailsResult = ResultKt.createFailure(th);
                }
                if (detailsResult instanceof Result.Failure) {
                    detailsResult = null;
                }
                ReferrerDetails referrerDetails = (ReferrerDetails) detailsResult;
                installReferrerFetcher.getClass();
                referrerInfo = InstallReferrerFetcher.toGoogleReferrerInfo(referrerDetails);
            } else {
                InstallReferrerFetcher.logBuildError(this.fetcher, "is not ready");
            }
            // Code 0 always closes the connection, even when isReady was false; a failure while
            // closing is caught and dropped.
            InstallReferrerClient installReferrerClient2 = this.referrerClient;
            try {
                Result.Companion companion3 = Result.Companion;
                installReferrerClient2.endConnection();
            } catch (Throwable th2) {
                Result.Companion companion4 = Result.Companion;
                ResultKt.createFailure(th2);
            }
        } else if (i == 1) {
            InstallReferrerFetcher.logBuildError(this.fetcher, "error:UNAVAILABLE");
        } else if (i == 2) {
            InstallReferrerFetcher.logBuildError(this.fetcher, "error:NOT_SUPPORTED");
        } else if (i != 3) {
            InstallReferrerFetcher.logBuildError(this.fetcher, "unknown response:" + i);
        } else {
            InstallReferrerFetcher.logBuildError(this.fetcher, "error:DEVELOPER_ERROR");
        }
        this.continuation.resumeWith(referrerInfo);
    }
}
