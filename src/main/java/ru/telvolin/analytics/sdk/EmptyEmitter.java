/*
 * A ConfigStore that does nothing: it logs once when built and ignores cookies. Its suspend
 * methods return Unit at once without suspending, so loading the config and saving events have no
 * effect.
 */
package ru.telvolin.analytics.sdk;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ru.telvolin.analytics.sdk.logger.Logger;

public final class EmptyEmitter implements ConfigStore {
    public EmptyEmitter() {
        Logger.Companion.v("EMITTER", "Emitter init, empty controller");
    }

    @Override
    public final void updateCookies(HashMap hashMap) {
    }

    @Override
    public final Object loadConfig(Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final Object saveEvent(InternalEvent internalEvent, Continuation continuation) {
        return Unit.INSTANCE;
    }
}
