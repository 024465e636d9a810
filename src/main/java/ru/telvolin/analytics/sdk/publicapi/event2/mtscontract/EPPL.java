/*
 * Defines a string-valued type with one fixed variant, NotSet, and Custom for any other string.
 * getEmpty and getNullable forward to the single Companion and its two shared Custom objects.
 */
package ru.telvolin.analytics.sdk.publicapi.event2.mtscontract;

public interface EPPL {

    public static final Companion COMPANION = Companion.INSTANCE;

    /**
     * Three different "no value" results are possible: "(not_set)" from NotSet, "" from getEmpty
     * and null from getNullable.
     */
    String getValue();

    static EPPL.Custom getEmpty () {
        return COMPANION.getEmpty();
    }

    static EPPL.Custom getNullable () {
        return COMPANION.getNullable();
    }

    final class NotSet implements EPPL {

        public NotSet() {
            // The literal includes the parentheses, so it is never equal to "not_set" or to the
            // empty string.
            value = "(not_set)";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Custom implements EPPL {

        /**
         * Any string is stored unchanged, so new Custom("(not_set)") returns the same string as
         * NotSet while being a different class.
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
         * Created once when Companion first loads. The two getters return these same objects every
         * time.
         */
        private static final EPPL.Custom empty = new EPPL.Custom("");
        private static final EPPL.Custom nullable = new EPPL.Custom(null);

        public final EPPL.Custom getEmpty() {
            return empty;
        }

        public final EPPL.Custom getNullable() {
            return nullable;
        }

        static final Companion INSTANCE = new Companion();
        private Companion() { }
        // Annotation holders for the Kotlin properties
        public static void getEmpty$annotations() { }
        public static void getNullable$annotations() { }
    }
}
