// Stands in for the native engine (not part of this repository): serves the native methods of com.draravex.djmarket.MarketService.
package com.draravex.stubs.engine;

import com.draravex.djcore.ErrorCode;
import com.draravex.djcore.Result;
import com.draravex.djcore.ResultCode;
import com.draravex.djmarket.MarketService;
import com.draravex.djmarket.Purchase;
import com.draravex.djmarket.PurchaseActivateCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

/**
 * Nothing is paid for: every purchase asked to be activated or restored is refused.
 */
@Implements(MarketService.class)
public class ShadowMarketService {
    @Implementation
    protected void native_restorePurchases(long nativeRef, ArrayList<Purchase> purchases, PurchaseActivateCallback callback) {
        callback.onFailed(unpaid());
    }

    @Implementation
    protected void native_activatePurchase(long nativeRef, Purchase purchase, PurchaseActivateCallback callback) {
        callback.onFailed(unpaid());
    }

    private static Result unpaid() {
        return new Result(ResultCode.FAILED, ErrorCode.NO_LICENSE_ERROR, "", "");
    }
}
