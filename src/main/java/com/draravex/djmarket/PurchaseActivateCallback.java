/*
 * Callback with a completion hook and a failure hook receiving Result.
 */
package com.draravex.djmarket;

import com.draravex.djcore.Result;

public interface PurchaseActivateCallback {
    void onComplete();

    void onFailed(Result result);
}
