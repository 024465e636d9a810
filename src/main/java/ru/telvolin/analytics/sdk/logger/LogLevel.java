/*
 * Defines five logging levels as singletons, each carrying a fixed number: VERBOSE 0, DEBUG 1,
 * WARNING 2, ERROR 3, OFF 4. Code that filters log output can compare getLevel() values instead of
 * types, with higher numbers meaning more severe, and OFF above every real level.
 */
package ru.telvolin.analytics.sdk.logger;

public interface LogLevel {

    public final class DEBUG implements LogLevel {
        public static final DEBUG INSTANCE = new DEBUG();
        private static final int level = 1;

        /**
         * A private constructor leaves INSTANCE as the only DEBUG object, so levels can also be
         * compared by identity.
         */
        private DEBUG() {
        }

        @Override
        public int getLevel() {
            return level;
        }
    }
    /**
     * Gives each level its rank; for example, ERROR (3) is greater than WARNING (2).
     */
    int getLevel();

    public final class ERROR implements LogLevel {
        public static final ERROR INSTANCE = new ERROR();
        private static final int level = 3;

        private ERROR() {
        }

        @Override
        public int getLevel() {
            return level;
        }
    }

    public final class OFF implements LogLevel {
        public static final OFF INSTANCE = new OFF();
        private static final int level = 4;

        private OFF() {
        }

        @Override
        public int getLevel() {
            return level;
        }
    }

    public final class VERBOSE implements LogLevel {
        /**
         * A static final int with a constant value is a compile-time constant, so its place before
         * INSTANCE does not change the value returned.
         */
        private static final int level = 0;
        public static final VERBOSE INSTANCE = new VERBOSE();

        private VERBOSE() {
        }

        @Override
        public int getLevel() {
            return level;
        }
    }

    public final class WARNING implements LogLevel {
        public static final WARNING INSTANCE = new WARNING();
        private static final int level = 2;

        private WARNING() {
        }

        @Override
        public int getLevel() {
            return level;
        }
    }
}
