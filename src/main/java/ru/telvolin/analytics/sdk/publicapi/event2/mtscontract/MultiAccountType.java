/*
 * Defines the roles of an account as string-valued types: Parent and Child with fixed strings, and
 * Custom for any other string. Unlike the sibling types, the Companion here holds only a shared
 * null-valued Custom, and there is no getEmpty. An empty-string value must be built with new
 * Custom("").
 */
package ru.telvolin.analytics.sdk.publicapi.event2.mtscontract;

public interface MultiAccountType {

    public static final Companion COMPANION = Companion.INSTANCE;

    /**
     * Parent and Child always return non-null literals, and only Custom can return null.
     */
    String getValue();

    /**
     * Returns the same null-valued Custom on every call, so callers can check for it with ==.
     */
    static MultiAccountType.Custom getNullable () {
        return COMPANION.getNullable();
    }

    final class Parent implements MultiAccountType {

        public Parent() {
            // The class name differs from the stored literal: Parent sends "master" and Child
            // sends "slave", so consumers must match these literals.
            value = "master";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Child implements MultiAccountType {

        public Child() {
            value = "slave";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Custom implements MultiAccountType {

        /**
         * Stores the given string unchanged, null included.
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
         * Created once when Companion initialises, before INSTANCE.
         */
        private static final MultiAccountType.Custom nullable = new MultiAccountType.Custom(null);

        public final MultiAccountType.Custom getNullable() {
            return nullable;
        }

        static final Companion INSTANCE = new Companion();
        /**
         * Private, so INSTANCE is the only Companion created here.
         */
        private Companion() { }
        // Annotation holder for the Kotlin property
        public static void getNullable$annotations() { }
    }
}
