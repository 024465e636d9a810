/*
 * Java-side handle that forwards calls for map products, downloads, features and purchases to
 * native code. Instances come from the native resolve method or are built from a nonzero native
 * pointer. Every public method first checks the destroyed flag, throwing IllegalStateException
 * once it is set, and then passes its arguments unchanged to a matching native method together
 * with nativeRef. State is read through getMapsState and getFeaturesState, and change
 * notifications go to listeners registered with onMapsStateChanged and onFeaturesStateChanged. The
 * native side is released only from finalize, at most once.
 */
package com.draravex.djmarket;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydeto.SignalConnection;
import com.draravex.djcore.Application;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MarketService {

    //constants

    public static final @NonNull String ANDROID_AUTO = "draravex.android_auto";
    public static final @NonNull String HEAD_UP_DISPLAY = "draravex.hud";

    /**
     * The callback takes no arguments and carries no data, so a listener reads the current state
     * from getMapsState.
     */
    public interface MapsStateChangedListener {

        void onMapsStateChanged();
    }

    /**
     * Like MapsStateChangedListener, this callback carries no data; getFeaturesState and
     * getFeature expose the current features.
     */
    public interface FeaturesStateChangedListener {

        void onFeaturesStateChanged();
    }


    //construct/destruct

    public static native @Nullable MarketService resolve(@NonNull Application application);

    /**
     * A zero pointer is rejected up front because nativeRef is passed to every native call and to
     * nativeDestroy, and the field is final, so it cannot be corrected later.
     */
    public MarketService(long nativeRef) {
        if (nativeRef == 0) {
            throw new IllegalArgumentException("nativeRef is zero");
        }

        this.nativeRef = nativeRef;
    }

    @Override
    protected void finalize() throws Throwable {
        // getAndSet returns the previous value and sets true atomically, so nativeDestroy runs at
        // most once even if finalize is entered again. Afterwards every public method sees the
        // flag and throws instead of calling into native code.
        if (!destroyed.getAndSet(true)) {
            nativeDestroy(nativeRef);
        }
        // The superclass finalizer runs after the native release; if nativeDestroy throws, this
        // call is skipped and the exception propagates out of finalize.
        super.finalize();
    }


    //api

    public @NonNull SignalConnection onMapsStateChanged(@NonNull MapsStateChangedListener listener) {
        // The same destroyed check guards every public method, and in this class only finalize
        // sets the flag.
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        // The listener is handed to native code along with nativeRef, and the SignalConnection
        // that native code produces is returned unchanged.
        return native_onMapsStateChanged(nativeRef, listener);
    }

    public @NonNull SignalConnection onFeaturesStateChanged(@NonNull FeaturesStateChangedListener listener) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_onFeaturesStateChanged(nativeRef, listener);
    }

    public void reload(boolean onlyDownloads) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_reload(nativeRef, onlyDownloads);
    }

    /**
     * MapsState defines value equality over all its fields, so a caller can compare the result
     * with an earlier snapshot to detect a change.
     */
    public @NonNull MapsState getMapsState() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getMapsState(nativeRef);
    }

    public @NonNull FeaturesState getFeaturesState(boolean onlyActivated) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getFeaturesState(nativeRef, onlyActivated);
    }

    /**
     * The result may be null, as the annotation marks, so callers check it before use.
     */
    public @Nullable FeatureModel getFeature(@NonNull String id) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getFeature(nativeRef, id);
    }

    /**
     * Returns a nullable ConflictRemoveConfirmation. downloadProductsConfirmed and
     * downloadProductsRejected each take an int id and forward it unchanged to native code.
     */
    public @Nullable ConflictRemoveConfirmation downloadProducts(@NonNull ArrayList<String> inputProducts) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_downloadProducts(nativeRef, inputProducts);
    }

    /**
     * flags is an int forwarded unchanged; this class defines no flag values.
     */
    public void updateAllProducts(int flags) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_updateAllProducts(nativeRef, flags);
    }

    public void pauseDownload(@NonNull String productId) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_pauseDownload(nativeRef, productId);
    }

    public void pauseAllDownload() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_pauseAllDownload(nativeRef);
    }

    public void resumeDownload(@NonNull String productId) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_resumeDownload(nativeRef, productId);
    }

    public void resumeAllDownload() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_resumeAllDownload(nativeRef);
    }

    /**
     * Because the parameter is a HashSet, duplicate ids are already collapsed before the native
     * call.
     */
    public void removeProducts(@NonNull HashSet<String> productIds) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_removeProducts(nativeRef, productIds);
    }

    public void cancelDownload(@NonNull String productId) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_cancelDownload(nativeRef, productId);
    }

    public void cancelAllDownload() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_cancelAllDownload(nativeRef);
    }

    public void downloadProductsConfirmed(int id) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_downloadProductsConfirmed(nativeRef, id);
    }

    public void downloadProductsRejected(int id) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_downloadProductsRejected(nativeRef, id);
    }

    public void mapsUpdateDialogDelay() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_mapsUpdateDialogDelay(nativeRef);
    }

    public void mapsUpdateDialogSuppress() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_mapsUpdateDialogSuppress(nativeRef);
    }

    public void mapsInstallDialogSuppress() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_mapsInstallDialogSuppress(nativeRef);
    }

    /**
     * The whole purchase list and a single callback go to native code in one call; the callback
     * has the same type activatePurchase uses for one purchase.
     */
    public void restorePurchases(
        @NonNull ArrayList<Purchase> purchases,
        @NonNull PurchaseActivateCallback callback
    ) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_restorePurchases(nativeRef, purchases, callback);
    }

    public void activatePurchase(@NonNull Purchase purchase, @NonNull PurchaseActivateCallback callback) {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        native_activatePurchase(nativeRef, purchase, callback);
    }

    public @NonNull ZoneId getZoneId() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_getZoneId(nativeRef);
    }

    public boolean showInstallMapsDialog() {
        if (destroyed.get()) {
            throw new IllegalStateException("trying to use a destroyed object");
        }
        return native_showInstallMapsDialog(nativeRef);
    }


    //native readonly property

    private final long nativeRef;

    //native implementation

    private native @NonNull ZoneId native_getZoneId(long nativeRef);
    /**
     * Each private native method takes nativeRef as its first argument and mirrors one public
     * method. The exception is nativeDestroy, which has no public wrapper and is called only from
     * finalize.
     */
    private native @NonNull SignalConnection native_onMapsStateChanged(long nativeRef, @NonNull MapsStateChangedListener listener);
    private native @NonNull SignalConnection native_onFeaturesStateChanged(long nativeRef, @NonNull FeaturesStateChangedListener listener);
    private native void native_reload(long nativeRef, boolean onlyDownloads);
    private native @NonNull MapsState native_getMapsState(long nativeRef);
    private native @NonNull FeaturesState native_getFeaturesState(long nativeRef, boolean onlyActivated);
    private native @Nullable FeatureModel native_getFeature(long nativeRef, @NonNull String id);
    private native @Nullable ConflictRemoveConfirmation native_downloadProducts(long nativeRef, @NonNull ArrayList<String> inputProducts);
    private native void native_updateAllProducts(long nativeRef, int flags);
    private native void native_pauseDownload(long nativeRef, @NonNull String productId);
    private native void native_pauseAllDownload(long nativeRef);
    private native void native_resumeDownload(long nativeRef, @NonNull String productId);
    private native void native_resumeAllDownload(long nativeRef);
    private native void native_removeProducts(long nativeRef, @NonNull HashSet<String> productIds);
    private native void native_cancelDownload(long nativeRef, @NonNull String productId);
    private native void native_cancelAllDownload(long nativeRef);
    private native void native_downloadProductsConfirmed(long nativeRef, int id);
    private native void native_downloadProductsRejected(long nativeRef, int id);
    private native void native_mapsUpdateDialogDelay(long nativeRef);
    private native void native_mapsUpdateDialogSuppress(long nativeRef);
    private native void native_mapsInstallDialogSuppress(long nativeRef);
    private native void native_restorePurchases(long nativeRef, @NonNull ArrayList<Purchase> purchases, @NonNull PurchaseActivateCallback callback);
    private native void native_activatePurchase(long nativeRef, @NonNull Purchase purchase, @NonNull PurchaseActivateCallback callback);
    private native boolean native_showInstallMapsDialog(long nativeRef);
    private native void nativeDestroy(long nativeRef);


    //fields

    private final @NonNull AtomicBoolean destroyed = new AtomicBoolean(false);
}
