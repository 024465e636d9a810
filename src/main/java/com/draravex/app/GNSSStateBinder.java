/*
 * Queues GNSS position service callbacks until bindService runs. Once the service is available the
 * queued callbacks run in posting order and the queue is set to null, and from then on post
 * dispatches each callback straight through safeCallOnMain.
 */
package com.draravex.app;

import androidx.core.util.Consumer;

import com.draravex.djlocation.GnssPositionService;

import java.util.ArrayList;

public class GNSSStateBinder {

    private final Object dataLock = new Object();
    private ArrayList<Consumer<GnssPositionService>> postMainQueue = new ArrayList<>();

    public void bindService() {
        DraravexApplication.gnssPositionService().safeCallOnAny(svc -> {
            ArrayList<Consumer<GnssPositionService>> queue = null;
            synchronized (dataLock) {
                // A null queue means it was already drained, so a later bind runs nothing.
                if (postMainQueue != null) {
                    // The queue is copied under the lock and the callbacks run outside it.
                    queue = new ArrayList<>(postMainQueue);
                    postMainQueue = null;
                }
            }
            if (queue != null) {
                for (final Consumer<GnssPositionService> fn : queue) {
                    fn.accept(svc);
                }
            }
        });
    }

    public void unbindService() {
    }

    public void post(final Consumer<GnssPositionService> fn) {
        synchronized (dataLock) {
            if (postMainQueue != null) {
                postMainQueue.add(fn);
                return;
            }
        }
        // Reached only after the queue is drained, and called outside the lock.
        DraravexApplication.gnssPositionService().safeCallOnMain(svc -> fn.accept(svc));
    }
}
