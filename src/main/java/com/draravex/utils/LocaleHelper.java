/*
 * Maps the app's locale enum to two-letter language codes. It picks the UI locale by matching the
 * device configuration's language against a fixed subset, and falls back to English when nothing
 * matches.
 */
package com.draravex.utils;

import android.content.Context;
import android.text.TextUtils;

import com.draravex.djcore.DraravexLocale;

public abstract class LocaleHelper {

    /**
     * Only these locales are candidates for getUILocale; toCode covers more constants than are
     * listed here.
     */
    public static DraravexLocale[] UI_LOCALES = new DraravexLocale[] {
            DraravexLocale.BULGARIAN, DraravexLocale.CZECH, DraravexLocale.ENGLISH,
            DraravexLocale.GERMAN, DraravexLocale.ITALIAN, DraravexLocale.LITHUANIAN,
            DraravexLocale.POLISH, DraravexLocale.RUSSIAN, DraravexLocale.TURKISH,
            DraravexLocale.UKRAINIAN, DraravexLocale.VIETNAMESE, DraravexLocale.SLOVAK };

    /**
     * Compares only the language part of the current configuration locale with toCode of each
     * listed entry, in list order. Example: a device set to German yields "de" and returns GERMAN.
     * A device set to French yields "fr", which is not listed here, so ENGLISH is returned.
     */
    public static DraravexLocale getUILocale(Context context) {
        String currentCode = context.getResources().getConfiguration().locale.getLanguage();
        for (DraravexLocale locale : UI_LOCALES)
            if (TextUtils.equals(toCode(locale), currentCode))
                return locale;
        return DraravexLocale.ENGLISH;
    }

    /**
     * A constant without a case reaches the default branch and throws IllegalArgumentException.
     * Since getUILocale calls this for every entry in UI_LOCALES, each listed locale must have a
     * case.
     */
    public static String toCode(DraravexLocale locale) {
        switch (locale) {
            case ENGLISH:
                return "en";
            case RUSSIAN:
                return "ru";
            case AZERI:
                return "az";
            case BULGARIAN:
                return "bg";
            case BOSNIAN:
                return "bs";
            case CZECH:
                return "cs";
            case DANISH:
                return "da";
            case GERMAN:
                return "de";
            case GREEK:
                return "el";
            case SPANISH:
                return "es";
            case ESTONIAN:
                return "et";
            case FARSI:
                return "fa";
            case FINNISH:
                return "fi";
            case FRENCH:
                return "fr";
            case CROATIAN:
                return "hr";
            case HUNGARIAN:
                return "hu";
            case ARMENIAN:
                return "hy";
            case ITALIAN:
                return "it";
            case GEORGIAN:
                return "ka";
            case LITHUANIAN:
                return "lt";
            case LATVIAN:
                return "lv";
            case MACEDONIA:
                return "mk";
            case NORWEGIAN:
                return "nn";
            case DUTCH:
                return "nl";
            case POLISH:
                return "pl";
            case PORTUGUESE:
                return "pt";
            case ROMANIAN:
                return "ro";
            case SLOVAK:
                return "sk";
            case SLOVENIAN:
                return "sl";
            case ALBANIAN:
                return "sq";
            case SERBIAN:
                return "sr";
            case SWEDISH:
                return "sw";
            case TAJIK:
                return "tg";
            case TURKISH:
                return "tr";
            case UKRAINIAN:
                return "uk";
            case VIETNAMESE:
                return "vi";
            default:
                throw new IllegalArgumentException("Unknown locale value");
        }
    }
}
