package ru.telvolin.analytics.sdk;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Loads configuration, saves events and stores the ROM name map.
 */
public interface ConfigStore {
    Object loadConfig(Continuation continuation);

    Object saveEvent(InternalEvent internalEvent, EmitContinuation emitContinuation);

    Unit storeRomNames(HashMap hashMap);
}
