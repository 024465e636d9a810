/*
 * Fixed set of language constants returned by LocaleManager.getLocale from native code;
 * declaration order sets each constant's ordinal.
 */
package com.draravex.djcore;

public enum DraravexLocale {
    ALBANIAN,
    ARMENIAN,
    AZERI,
    BOSNIAN,
    BULGARIAN,
    CROATIAN,
    CZECH,
    DANISH,
    DUTCH,
    ENGLISH,
    ESTONIAN,
    FARSI,
    FINNISH,
    FRENCH,
    GEORGIAN,
    GERMAN,
    GREEK,
    HUNGARIAN,
    ITALIAN,
    LATVIAN,
    LITHUANIAN,
    MACEDONIA,
    NORWEGIAN,
    POLISH,
    PORTUGUESE,
    ROMANIAN,
    RUSSIAN,
    SERBIAN,
    SLOVAK,
    SLOVENIAN,
    SPANISH,
    SWEDISH,
    TAJIK,
    TURKISH,
    UKRAINIAN,
    VIETNAMESE
}
