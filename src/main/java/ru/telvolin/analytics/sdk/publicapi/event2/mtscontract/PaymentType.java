/*
 * Defines payment methods as string-valued types: four fixed variants, each with a constant
 * literal, and Custom for any other string. The concrete class only selects which string getValue
 * returns. getEmpty and getNullable forward to one Companion that owns a shared "" Custom and a
 * shared null Custom. Without an equals override, objects compare by identity, so comparisons
 * should use getValue.
 */
package ru.telvolin.analytics.sdk.publicapi.event2.mtscontract;

public interface PaymentType {

    public static final Companion COMPANION = Companion.INSTANCE;

    /**
     * The four fixed variants always return non-null literals, and only Custom can return "" or
     * null.
     */
    String getValue();

    /**
     * Every call returns the same empty-valued object, so getEmpty() == getEmpty() holds, while
     * new Custom("") == getEmpty() is false.
     */
    static PaymentType.Custom getEmpty () {
        return COMPANION.getEmpty();
    }

    /**
     * Returns the shared Custom whose value is null, a separate case from the empty one.
     */
    static PaymentType.Custom getNullable () {
        return COMPANION.getNullable();
    }

    final class OnDelivery implements PaymentType {

        public OnDelivery() {
            value = "pri_poluchenii";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Online implements PaymentType {

        public Online() {
            value = "seichas_onlain";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class InstallmentPaymentOnline implements PaymentType {

        public InstallmentPaymentOnline() {
            // The two instalment variants share the prefix "rassrochka_" and differ only in the
            // suffix, so prefix matching cannot tell them apart; compare the whole string.
            value = "rassrochka_onlain";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class InstallmentPaymentOffice implements PaymentType {

        public InstallmentPaymentOffice() {
            value = "rassrochka_v_salone_mts";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Custom implements PaymentType {

        /**
         * Accepts any string without validation, including null.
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
         * Initialised once, in this order, when Companion first loads. Every getter call reuses
         * these objects.
         */
        private static final PaymentType.Custom empty = new PaymentType.Custom("");
        private static final PaymentType.Custom nullable = new PaymentType.Custom(null);

        public final PaymentType.Custom getEmpty() {
            return empty;
        }

        public final PaymentType.Custom getNullable() {
            return nullable;
        }

        static final Companion INSTANCE = new Companion();
        /**
         * The private constructor leaves INSTANCE as the only Companion built by this code.
         */
        private Companion() { }
        // Annotation holders for the Kotlin properties
        public static void getEmpty$annotations() { }
        public static void getNullable$annotations() { }
    }
}
