/*
 * Defines the stock states of a product as string-valued types: four fixed states, each with a
 * constant string, and Custom for any other string. Consumers use getValue only. The static
 * getEmpty and getNullable forward to one Companion, whose two shared Custom objects carry "" and
 * null. No equals override exists, so two objects of the same state are equal only when they are
 * the same instance, and comparisons should use the strings.
 */
package ru.telvolin.analytics.sdk.publicapi.event2.mtscontract;

public interface EPAvailability {

    public static final Companion COMPANION = Companion.INSTANCE;

    /**
     * Available, NotAvailable, Soon and PreOffer always return non-null literals, and only Custom
     * can return "" or null.
     */
    String getValue();

    /**
     * Returns one shared object, so repeated calls are identical by ==. Its value is "".
     */
    static EPAvailability.Custom getEmpty () {
        return COMPANION.getEmpty();
    }

    /**
     * Returns the shared Custom whose value is null, a state separate from the empty one.
     */
    static EPAvailability.Custom getNullable () {
        return COMPANION.getNullable();
    }

    final class Available implements EPAvailability {

        public Available() {
            value = "v_nalichii";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class NotAvailable implements EPAvailability {

        /**
         * The value "net_v_nalichii" contains Available's "v_nalichii" as a suffix, so matching by
         * contains or endsWith would mix the two states; compare with equals.
         */
        public NotAvailable() {
            value = "net_v_nalichii";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Soon implements EPAvailability {

        public Soon() {
            value = "skoro_v_prodazhe";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class PreOffer implements EPAvailability {

        /**
         * The class name differs from the stored literal "predzakaz", so external matching must
         * use this string, not the class name.
         */
        public PreOffer() {
            value = "predzakaz";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Custom implements EPAvailability {

        /**
         * Stores the given string as is, null included, with no validation.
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
         * Initialised once, in textual order, when Companion loads. Every later call returns these
         * same objects.
         */
        private static final EPAvailability.Custom empty = new EPAvailability.Custom("");
        private static final EPAvailability.Custom nullable = new EPAvailability.Custom(null);

        public final EPAvailability.Custom getEmpty() {
            return empty;
        }

        public final EPAvailability.Custom getNullable() {
            return nullable;
        }

        static final Companion INSTANCE = new Companion();
        /**
         * The private constructor leaves INSTANCE as the only Companion created by this code.
         */
        private Companion() { }
        // Annotation holders for the Kotlin properties
        public static void getEmpty$annotations() { }
        public static void getNullable$annotations() { }
    }
}
