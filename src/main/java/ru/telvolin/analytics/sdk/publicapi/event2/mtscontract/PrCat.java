/*
 * Defines product categories as string-valued types: Karta and Telefon with fixed lowercase
 * literals, and Custom for any other string. Callers use getValue. getEmpty and getNullable
 * forward to the single Companion, whose two shared Custom objects carry "" and null.
 */
package ru.telvolin.analytics.sdk.publicapi.event2.mtscontract;

public interface PrCat {

    public static final Companion COMPANION = Companion.INSTANCE;

    /**
     * Karta and Telefon always return non-null literals, and only Custom can return "" or null.
     */
    String getValue();

    static PrCat.Custom getEmpty () {
        return COMPANION.getEmpty();
    }

    static PrCat.Custom getNullable () {
        return COMPANION.getNullable();
    }

    final class Karta implements PrCat {

        /**
         * Each new Karta() is a distinct object, and equals is not overridden, so two instances
         * are unequal even though both return "karta".
         */
        public Karta() {
            value = "karta";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Telefon implements PrCat {

        public Telefon() {
            value = "telefon";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Custom implements PrCat {

        /**
         * Keeps the string exactly as given, so new Custom("Karta") does not match Karta's
         * lowercase "karta".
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
         * Created once when Companion loads, empty before nullable and both before INSTANCE. The
         * getters return these objects on every call.
         */
        private static final PrCat.Custom empty = new PrCat.Custom("");
        private static final PrCat.Custom nullable = new PrCat.Custom(null);

        public final PrCat.Custom getEmpty() {
            return empty;
        }

        public final PrCat.Custom getNullable() {
            return nullable;
        }

        static final Companion INSTANCE = new Companion();
        /**
         * Private, so INSTANCE is the only Companion made here.
         */
        private Companion() { }
        // Annotation holders for the Kotlin properties
        public static void getEmpty$annotations() { }
        /**
         * Empty bodies, so a call to either holder method has no effect.
         */
        public static void getNullable$annotations() { }
    }
}
