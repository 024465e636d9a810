package ru.telvolin.analytics.sdk;

public final class R {
    private R() {}

    public static final class raw {

        public static final int class2root = 2131820545;

        public static final int gosu = 2131820546;

        public static final int tls_external = 2131820548;

        public static final int winca = 2131820549;

        private raw() {}
    }
}
