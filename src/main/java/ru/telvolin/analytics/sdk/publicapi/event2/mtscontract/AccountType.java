/*
 * Defines the account kinds as string-valued types: five fixed variants, each with a constant
 * string, plus Custom, which holds any caller-supplied string. Callers read the result only
 * through getValue. The static getEmpty and getNullable methods delegate to the single Companion,
 * which holds two shared Custom objects. These are built once, when Companion is first
 * initialised. No class here overrides equals, so a match has to be checked by comparing getValue
 * strings, not objects.
 */
package ru.telvolin.analytics.sdk.publicapi.event2.mtscontract;

public interface AccountType {

    public static final Companion COMPANION = Companion.INSTANCE;

    /**
     * Every fixed variant returns a non-null constant set in its constructor, and only Custom can
     * return null or an empty string.
     */
    String getValue();

    /**
     * Returns the same Custom object on every call, so AccountType.getEmpty() ==
     * AccountType.getEmpty() is true. Its value is "", not null.
     */
    static AccountType.Custom getEmpty () {
        return COMPANION.getEmpty();
    }

    /**
     * Returns the one shared Custom whose getValue is null. Code that reads getValue must handle
     * null for this case.
     */
    static AccountType.Custom getNullable () {
        return COMPANION.getNullable();
    }

    final class Mobile implements AccountType {

        /**
         * Each new Mobile() is a separate object; new Mobile().equals(new Mobile()) is false,
         * while both getValue calls return "mobile".
         */
        public Mobile() {
            value = "mobile";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Stv implements AccountType {

        public Stv() {
            value = "stv";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Fix implements AccountType {

        public Fix() {
            value = "fix";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Mgts implements AccountType {

        public Mgts() {
            value = "mgts";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Others implements AccountType {

        /**
         * The stored value "other_operators" differs from the class name, so anything matching on
         * the sent string must use this literal.
         */
        public Others() {
            value = "other_operators";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Custom implements AccountType {

        /**
         * Stores the argument with no check, so null and "" are accepted. new Custom("") is still
         * a different object from getEmpty().
         */
        public Custom(String value) {
            this.value = value;
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Companion {

        /**
         * Static fields run in textual order when Companion is first touched, which happens
         * through COMPANION, so empty and nullable exist before INSTANCE is handed out.
         */
        private static final AccountType.Custom empty = new AccountType.Custom("");
        private static final AccountType.Custom nullable = new AccountType.Custom(null);

        public final AccountType.Custom getEmpty() {
            return empty;
        }

        public final AccountType.Custom getNullable() {
            return nullable;
        }

        static final Companion INSTANCE = new Companion();
        /**
         * The private constructor leaves INSTANCE as the only Companion created by this code.
         */
        private Companion() { }
        // Annotation holders for the Kotlin properties
        public static void getEmpty$annotations() { }
        /**
         * Both holder methods have empty bodies, so calling them has no effect.
         */
        public static void getNullable$annotations() { }
    }
}
