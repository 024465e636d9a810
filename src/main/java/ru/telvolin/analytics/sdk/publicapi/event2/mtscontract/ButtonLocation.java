/*
 * Defines the screen positions of a button as string-valued types: fourteen fixed variants, each
 * storing one lowercase constant, and Custom for any other string. Callers get the string to send
 * through getValue, and the name of the concrete class matters only as a way to pick that string.
 * getEmpty and getNullable on the interface forward to the single Companion instance, which owns
 * one shared empty Custom and one shared null Custom. Since equals is never overridden,
 * comparisons must use the getValue strings.
 */
package ru.telvolin.analytics.sdk.publicapi.event2.mtscontract;

public interface ButtonLocation {

    public static final Companion COMPANION = Companion.INSTANCE;

    /**
     * For every fixed variant the result is a non-null lowercase literal. Multi-word ones use
     * underscores, for example TabBar yields "tab_bar".
     */
    String getValue();

    /**
     * The same Custom with value "" comes back on every call, so a reference check against it
     * tells the shared empty marker apart from a new Custom("").
     */
    static ButtonLocation.Custom getEmpty () {
        return COMPANION.getEmpty();
    }

    /**
     * Yields the shared Custom whose getValue returns null. A consumer that calls
     * getValue().length() on it would throw NullPointerException.
     */
    static ButtonLocation.Custom getNullable () {
        return COMPANION.getNullable();
    }

    final class Up implements ButtonLocation {

        /**
         * Each constructor call makes a fresh object, so two Up instances are not equal under
         * equals, although both return "up".
         */
        public Up() {
            value = "up";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Mid implements ButtonLocation {

        public Mid() {
            value = "mid";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Down implements ButtonLocation {

        public Down() {
            value = "down";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Header implements ButtonLocation {

        public Header() {
            value = "header";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Footer implements ButtonLocation {

        public Footer() {
            value = "footer";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Popup implements ButtonLocation {

        public Popup() {
            value = "popup";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Screen implements ButtonLocation {

        public Screen() {
            value = "screen";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Sidebar implements ButtonLocation {

        public Sidebar() {
            value = "sidebar";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Curtain implements ButtonLocation {

        public Curtain() {
            value = "curtain";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Left implements ButtonLocation {

        /**
         * Left and Right are separate from Up, Mid and Down, and this type sets no rule on which
         * pairs may be combined.
         */
        public Left() {
            value = "left";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Right implements ButtonLocation {

        public Right() {
            value = "right";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class TabBar implements ButtonLocation {

        /**
         * The class name is camel case but the stored value is "tab_bar". PlusMenu and TopBar
         * follow the same pattern, giving "plus_menu" and "top_bar".
         */
        public TabBar() {
            value = "tab_bar";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class PlusMenu implements ButtonLocation {

        public PlusMenu() {
            value = "plus_menu";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class TopBar implements ButtonLocation {

        public TopBar() {
            value = "top_bar";
        }

        private final String value;

        @Override
        public String getValue() {
            return value;
        }
    }

    final class Custom implements ButtonLocation {

        /**
         * Accepts any string, null included, with no check or normalisation, so new
         * Custom("Header") is kept as typed and is not the same string as "header".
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
         * These run once, in this order, when Companion is initialised through COMPANION. Every
         * later getEmpty or getNullable call reuses these two objects.
         */
        private static final ButtonLocation.Custom empty = new ButtonLocation.Custom("");
        private static final ButtonLocation.Custom nullable = new ButtonLocation.Custom(null);

        public final ButtonLocation.Custom getEmpty() {
            return empty;
        }

        public final ButtonLocation.Custom getNullable() {
            return nullable;
        }

        static final Companion INSTANCE = new Companion();
        /**
         * The private constructor means INSTANCE is the only Companion created by this code.
         */
        private Companion() { }
        // Annotation holders for the Kotlin properties
        public static void getEmpty$annotations() { }
        /**
         * These two methods have empty bodies and do nothing when called.
         */
        public static void getNullable$annotations() { }
    }
}
