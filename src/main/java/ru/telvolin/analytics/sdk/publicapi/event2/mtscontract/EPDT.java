/*
 * Defines another delivery-method type with the same two fixed strings as DeliveryType, plus
 * Custom for any other string. Values are read through getValue, and getEmpty and getNullable
 * forward to the single Companion that holds two shared Custom objects.
 */
package ru.telvolin.analytics.sdk.publicapi.event2.mtscontract;

public interface EPDT {

    public static final Companion COMPANION = Companion.INSTANCE;

    /**
     * Delivery and Pickup always return non-null literals, and only Custom can return "" or null.
     */
    String getValue();

    static EPDT.Custom getEmpty () {
        return COMPANION.getEmpty();
    }

    static EPDT.Custom getNullable () {
        return COMPANION.getNullable();
    }

    final class Delivery implements EPDT {

        public Delivery() {
            // "dostavka" equals DeliveryType.Delivery's value, but EPDT and DeliveryType are
            // unrelated types, so objects cannot be swapped between them even when their strings
            // match.
            value = "dostavka";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Pickup implements EPDT {

        public Pickup() {
            value = "samovyvoz";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Custom implements EPDT {

        /**
         * Stores the argument unchanged, so new Custom(null).getValue() is null, just as for
         * getNullable().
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
         * Built once when Companion initialises, empty before nullable. The two getters return
         * these exact objects on every call.
         */
        private static final EPDT.Custom empty = new EPDT.Custom("");
        private static final EPDT.Custom nullable = new EPDT.Custom(null);

        public final EPDT.Custom getEmpty() {
            return empty;
        }

        public final EPDT.Custom getNullable() {
            return nullable;
        }

        static final Companion INSTANCE = new Companion();
        /**
         * Private, so INSTANCE is the only Companion made here.
         */
        private Companion() { }
        // Annotation holders for the Kotlin properties
        public static void getEmpty$annotations() { }
        public static void getNullable$annotations() { }
    }
}
