/*
 * Receives connection callbacks from the Huawei install referrer client and turns them into a
 * single result for a suspended coroutine. The client, the fetcher used for logging and
 * conversion, and the continuation are all fixed at construction. On a successful setup it reads
 * the referrer details, converts them with InstallReferrerFetcher.toHuaweiReferrerInfo and closes
 * the connection. Every other outcome logs a message and leaves the result null. Both callbacks
 * end by resuming the continuation, so the waiting coroutine gets either the converted info or
 * null.
 */
package ru.telvolin.analytics.sdk;

import com.huawei.hms.ads.installreferrer.api.InstallReferrerClient;
import com.huawei.hms.ads.installreferrer.api.InstallReferrerStateListener;
import com.huawei.hms.ads.installreferrer.api.ReferrerDetails;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CancellableContinuation;

public final class HuaweiInstallReferrerListener implements InstallReferrerStateListener {
    public final CancellableContinuation continuation;
    public final InstallReferrerFetcher fetcher;
    public final InstallReferrerClient referrerClient;

    public HuaweiInstallReferrerListener(InstallReferrerClient installReferrerClient, InstallReferrerFetcher installReferrerFetcher, CancellableContinuation cancellableContinuationImpl) {
        this.referrerClient = installReferrerClient;
        this.fetcher = installReferrerFetcher;
        this.continuation = cancellableContinuationImpl;
    }

    /**
     * A dropped service connection logs connection lost and resumes the coroutine with null,
     * without ending the client connection.
     */
    public final void onInstallReferrerServiceDisconnected() {
        Continuation continuation = this.continuation;
        Result.Companion companion = Result.Companion;
        InstallReferrerFetcher.logBuildError(this.fetcher, "connection lost");
        continuation.resumeWith(null);
    }

    public final void onInstallReferrerSetupFinished(int i) {
        Object referrerInfo = null;
        if (i == -1) {
            InstallReferrerFetcher.logBuildError(this.fetcher, "error:DISCONNECTED");
        } else if (i == 0) {
            if (this.referrerClient.isReady()) {
                InstallReferrerFetcher installReferrerFetcher = this.fetcher;
                InstallReferrerClient installReferrerClient = this.referrerClient;
                Object detailsResult;
                // Any exception from getInstallReferrer becomes a Result failure and then null, so
                // the conversion still runs, but with null details.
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
                referrerInfo = InstallReferrerFetcher.toHuaweiReferrerInfo(referrerDetails);
            } else {
                InstallReferrerFetcher.logBuildError(this.fetcher, "is not ready");
            }
            // The connection is ended for code 0 whether or not the client was ready, and any
            // exception from endConnection is caught and ignored.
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
