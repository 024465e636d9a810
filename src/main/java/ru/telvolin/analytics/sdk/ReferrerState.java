/*
 * Closed set of five referrer outcomes, each a stateless class exposed as one shared INSTANCE, so
 * callers can match on the type or compare by identity.
 */
package ru.telvolin.analytics.sdk;

public interface ReferrerState {

    /**
     * Classes nested in an interface are implicitly public and static, so no case needs an
     * enclosing instance.
     */
    public final class Disconnected implements ReferrerState {
        public static final Disconnected INSTANCE = new Disconnected();
    }

    public final class DeveloperError implements ReferrerState {
        public static final DeveloperError INSTANCE = new DeveloperError();
    }

    public final class NotSupported implements ReferrerState {
        public static final NotSupported INSTANCE = new NotSupported();
    }

    public final class Ok implements ReferrerState {
        public static final Ok INSTANCE = new Ok();
    }

    public final class Unavailable implements ReferrerState {
        public static final Unavailable INSTANCE = new Unavailable();
    }
}
