/*
 * Holds an optional service object of type T in an atomic reference, together with an optional
 * action to run on reset. Callers run code against the object through safeCall variants that
 * differ only in thread handling. Each wrapper adds itself to a shared list, so reset can be
 * applied to all wrappers together.
 */
package com.draravex.core;

import android.util.Log;

import androidx.core.util.Consumer;

import com.draravex.utils.ThreadUtils;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class CoreServiceWrapper<T> implements ICoreServiceWrapper
{
    public CoreServiceWrapper(List<ICoreServiceWrapper> wrappers)
    {
        // With a null list the wrapper is not registered anywhere.
        if (wrappers != null)
        {
            //noinspection ThisEscapedInObjectConstruction
            wrappers.add(this);
        }
    }

    public final void bind(T object)
    {
        bind(object, null);
    }

    public final void bind(T object, Consumer<T> onReset)
    {
        // Replaces any earlier binding without running its reset action.
        reference.getAndSet(new Data(object, onReset));
    }

    public final T get()
    {
        Data data = reference.get();
        // Returns null before the first bind, after bind(null) and after reset.
        return (data != null && data.object != null) ? (T) data.object : null;
    }

    public void safeCallOnMain(Consumer<T> postable)
    {
        if (!ThreadUtils.isMainThread())
        {
            ThreadUtils.postOnMain(() -> safeCall(postable));
            return;
        }
        safeCall(postable);
    }

    /**
     * Off the main thread the call is logged and dropped, never run.
     */
    public void safeCall(Consumer<T> postable)
    {
        if (!ThreadUtils.isMainThread())
        {
            Log.e("CoreServiceWrapper", "safeCall not called in the main thread");
            return;
        }
        safeCallOnAny(postable);
    }

    /**
     * Runs the consumer synchronously on the caller's thread. After reset the reference is null
     * and the call is silently skipped. With the initial empty Data or bind(null), it logs and
     * skips instead.
     */
    public void safeCallOnAny(Consumer<T> postable)
    {
        Data data = reference.get();
        if (data != null)
        {
            final Object object = data.object;
            if (object == null)
            {
                Log.e("CoreServiceWrapper", "safeCall called when core is not ready");
                return;
            }
            //noinspection unchecked
            postable.accept((T) object);
        }
    }

    @Override
    public void reset()
    {
        // getAndSet(null) takes the binding out atomically, so its reset action runs at most once
        // even if reset is called twice.
        Data data = reference.getAndSet(null);
        if (data != null && data.object != null && data.onResetAction != null)
        {
            data.onResetAction.accept(data.object);
        }
    }

    /**
     * Starts with an empty Data, not null, so calls before the first bind log "core is not ready".
     */
    private final AtomicReference<Data> reference = new AtomicReference<>(new Data());

    private static class Data
    {
        Data()
        {
            this.object = null;
            this.onResetAction = null;
        }

        Data(Object object, Consumer onResetAction)
        {
            this.object = object;
            this.onResetAction = onResetAction;
        }

        final Object object;
        final Consumer onResetAction;
    }
}
