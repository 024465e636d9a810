package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of an AppMeta message or its builder. Fields with a has method track presence, so
 * an unset field can be told apart from one set to its default. maAuthState, maInteractionType,
 * maFingerprintApp, maLaunchId, maAttempt, maMcCacheLimit and maMaxMc have no has method. For
 * those fields, an unset value reads the same as an empty string or 0. Code that must tell "not
 * sent" from "zero" can only do so for the fields with a has method. Each string field also has a
 * Bytes getter that returns its UTF-8 encoded form.
 */
public interface AppMetaOrBuilder extends MessageLiteOrBuilder {

    /**
     * @return Whether the maMcc field is set.
     */
    boolean hasMaMcc();
    /**
     * @return The maMcc.
     */
    int getMaMcc();

    /**
     * @return Whether the maMnc field is set.
     */
    boolean hasMaMnc();
    /**
     * @return The maMnc.
     */
    int getMaMnc();

    /**
     * @return Whether the maCountryIso field is set.
     */
    boolean hasMaCountryIso();
    /**
     * @return The maCountryIso.
     */
    String getMaCountryIso();
    /**
     * @return The bytes for maCountryIso.
     */
    ByteString
    getMaCountryIsoBytes();

    /**
     * @return Whether the maOperatorName field is set.
     */
    boolean hasMaOperatorName();
    /**
     * @return The maOperatorName.
     */
    String getMaOperatorName();
    /**
     * @return The bytes for maOperatorName.
     */
    ByteString
    getMaOperatorNameBytes();

    /**
     * @return Whether the maAppCity field is set.
     */
    boolean hasMaAppCity();
    /**
     * @return The maAppCity.
     */
    String getMaAppCity();
    /**
     * @return The bytes for maAppCity.
     */
    ByteString
    getMaAppCityBytes();

    /**
     * @return The maAuthState.
     */
    String getMaAuthState();
    /**
     * @return The bytes for maAuthState.
     */
    ByteString
    getMaAuthStateBytes();

    /**
     * @return Whether the maConnectionType field is set.
     */
    boolean hasMaConnectionType();
    /**
     * @return The maConnectionType.
     */
    String getMaConnectionType();
    /**
     * @return The bytes for maConnectionType.
     */
    ByteString
    getMaConnectionTypeBytes();

    /**
     * @return Whether the maDeviceIpv4 field is set.
     */
    boolean hasMaDeviceIpv4();
    /**
     * @return The maDeviceIpv4.
     */
    String getMaDeviceIpv4();
    /**
     * @return The bytes for maDeviceIpv4.
     */
    ByteString
    getMaDeviceIpv4Bytes();

    /**
     * @return Whether the maDeviceIpv6 field is set.
     */
    boolean hasMaDeviceIpv6();
    /**
     * @return The maDeviceIpv6.
     */
    String getMaDeviceIpv6();
    /**
     * @return The bytes for maDeviceIpv6.
     */
    ByteString
    getMaDeviceIpv6Bytes();

    /**
     * @return The maInteractionType.
     */
    String getMaInteractionType();
    /**
     * @return The bytes for maInteractionType.
     */
    ByteString
    getMaInteractionTypeBytes();

    /**
     * @return The maFingerprintApp.
     */
    String getMaFingerprintApp();
    /**
     * @return The bytes for maFingerprintApp.
     */
    ByteString
    getMaFingerprintAppBytes();

    /**
     * @return The maLaunchId.
     */
    long getMaLaunchId();

    /**
     * @return The maAttempt.
     */
    int getMaAttempt();

    /**
     * @return The maMcCacheLimit.
     */
    int getMaMcCacheLimit();

    /**
     * @return The maMaxMc.
     */
    int getMaMaxMc();
}
