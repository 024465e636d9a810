/*
 * Defines a set of string-valued types with three fixed variants and Custom for any caller string.
 * Callers read the string through getValue. getEmpty and getNullable forward to the single
 * Companion, which holds two shared Custom objects with "" and null.
 */
package ru.telvolin.analytics.sdk.publicapi.event2.mtscontract;

public interface Eco {

    public static final Companion COMPANION = Companion.INSTANCE;

    /**
     * Login, Payments and Ums return non-null literals, and only Custom can return "" or null.
     */
    String getValue();

    static Eco.Custom getEmpty () {
        return COMPANION.getEmpty();
    }

    static Eco.Custom getNullable () {
        return COMPANION.getNullable();
    }

    /**
     * Member classes of an interface are implicitly public, so the explicit modifier on Login,
     * Payments and Ums changes nothing compared with Custom.
     */
    public final class Login implements Eco {

        public Login() {
            value = "login";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    public final class Payments implements Eco {

        public Payments() {
            // The stored literal differs from the class name, so matching on the sent value has to
            // use the literal shown here, not "payments".
            value = "mts_pay";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    public final class Ums implements Eco {

        public Ums() {
            value = "ums";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Custom implements Eco {

        /**
         * Stores the argument with no check, so null and "" are both accepted.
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
         * Initialised once, empty then nullable, when Companion loads through COMPANION. The
         * getters return these same objects.
         */
        private static final Eco.Custom empty = new Eco.Custom("");
        private static final Eco.Custom nullable = new Eco.Custom(null);

        public final Eco.Custom getEmpty() {
            return empty;
        }

        public final Eco.Custom getNullable() {
            return nullable;
        }

        static final Companion INSTANCE = new Companion();
        /**
         * The private constructor leaves INSTANCE as the only Companion.
         */
        private Companion() { }
        // Annotation holders for the Kotlin properties
        public static void getEmpty$annotations() { }
        public static void getNullable$annotations() { }
    }
}
