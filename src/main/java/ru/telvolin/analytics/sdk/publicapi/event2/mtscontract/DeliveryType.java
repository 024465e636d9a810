/*
 * Defines the delivery methods as string-valued types: Delivery and Pickup with fixed strings, and
 * Custom with a caller-supplied string. Everything is read through getValue, while getEmpty and
 * getNullable forward to the single Companion holding two shared Custom objects.
 */
package ru.telvolin.analytics.sdk.publicapi.event2.mtscontract;

public interface DeliveryType {

    public static final Companion COMPANION = Companion.INSTANCE;

    /**
     * Delivery and Pickup always return non-null literals, and only Custom can return "" or null.
     */
    String getValue();

    static DeliveryType.Custom getEmpty () {
        return COMPANION.getEmpty();
    }

    static DeliveryType.Custom getNullable () {
        return COMPANION.getNullable();
    }

    final class Delivery implements DeliveryType {

        public Delivery() {
            value = "dostavka";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Pickup implements DeliveryType {

        public Pickup() {
            // "samovyvoz" is the same literal as EPDT.Pickup, but the two types are unrelated, so
            // one cannot be passed where the other is expected.
            value = "samovyvoz";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Custom implements DeliveryType {

        /**
         * Keeps the argument unchanged, including null. A new Custom("") is a different object
         * from getEmpty().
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
         * Created once, empty before nullable, when Companion first initialises. getEmpty and
         * getNullable hand out these same objects every time.
         */
        private static final DeliveryType.Custom empty = new DeliveryType.Custom("");
        private static final DeliveryType.Custom nullable = new DeliveryType.Custom(null);

        public final DeliveryType.Custom getEmpty() {
            return empty;
        }

        public final DeliveryType.Custom getNullable() {
            return nullable;
        }

        static final Companion INSTANCE = new Companion();
        /**
         * Private, so INSTANCE is the only Companion built here.
         */
        private Companion() { }
        // Annotation holders for the Kotlin properties
        public static void getEmpty$annotations() { }
        public static void getNullable$annotations() { }
    }
}
