package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Read-only view of an AppStatic message or its builder. Every field here has a has method, so
 * presence is tracked for all of them. Getters never signal absence: an unset string field reads
 * as an empty string. Check the matching has method before treating an empty value as real data.
 * This matters most for the identifier fields (maGaid, maIfa, maIdfv, maWaid, maOaid and
 * maAppInstallationId), where an empty string is not a usable id. Each string field has a paired
 * Bytes getter that returns its UTF-8 encoded form. Use the Bytes getter to pass the value on
 * without decoding, or to compare raw bytes. Any new field added to the message must bring its own
 * has, get and Bytes methods. Keep that triple together so callers can handle every field the same
 * way.
 */
public interface AppStaticOrBuilder extends MessageLiteOrBuilder {

    /**
     * @return Whether the maAppInstallationId field is set.
     */
    boolean hasMaAppInstallationId();
    /**
     * @return The maAppInstallationId.
     */
    String getMaAppInstallationId();
    /**
     * @return The bytes for maAppInstallationId.
     */
    ByteString
    getMaAppInstallationIdBytes();

    /**
     * @return Whether the maApplicationId field is set.
     */
    boolean hasMaApplicationId();
    /**
     * @return The maApplicationId.
     */
    String getMaApplicationId();
    /**
     * @return The bytes for maApplicationId.
     */
    ByteString
    getMaApplicationIdBytes();

    /**
     * @return Whether the maClientVersion field is set.
     */
    boolean hasMaClientVersion();
    /**
     * @return The maClientVersion.
     */
    String getMaClientVersion();
    /**
     * @return The bytes for maClientVersion.
     */
    ByteString
    getMaClientVersionBytes();

    /**
     * @return Whether the maDeviceModel field is set.
     */
    boolean hasMaDeviceModel();
    /**
     * @return The maDeviceModel.
     */
    String getMaDeviceModel();
    /**
     * @return The bytes for maDeviceModel.
     */
    ByteString
    getMaDeviceModelBytes();

    /**
     * @return Whether the maBrand field is set.
     */
    boolean hasMaBrand();
    /**
     * @return The maBrand.
     */
    String getMaBrand();
    /**
     * @return The bytes for maBrand.
     */
    ByteString
    getMaBrandBytes();

    /**
     * @return Whether the maDeviceManufacturer field is set.
     */
    boolean hasMaDeviceManufacturer();
    /**
     * @return The maDeviceManufacturer.
     */
    String getMaDeviceManufacturer();
    /**
     * @return The bytes for maDeviceManufacturer.
     */
    ByteString
    getMaDeviceManufacturerBytes();

    /**
     * @return Whether the maDeviceFirmware field is set.
     */
    boolean hasMaDeviceFirmware();
    /**
     * @return The maDeviceFirmware.
     */
    String getMaDeviceFirmware();
    /**
     * @return The bytes for maDeviceFirmware.
     */
    ByteString
    getMaDeviceFirmwareBytes();

    /**
     * @return Whether the maOsName field is set.
     */
    boolean hasMaOsName();
    /**
     * @return The maOsName.
     */
    String getMaOsName();
    /**
     * @return The bytes for maOsName.
     */
    ByteString
    getMaOsNameBytes();

    /**
     * @return Whether the maOsVersion field is set.
     */
    boolean hasMaOsVersion();
    /**
     * @return The maOsVersion.
     */
    String getMaOsVersion();
    /**
     * @return The bytes for maOsVersion.
     */
    ByteString
    getMaOsVersionBytes();

    /**
     * @return Whether the maAppPackageName field is set.
     */
    boolean hasMaAppPackageName();
    /**
     * @return The maAppPackageName.
     */
    String getMaAppPackageName();
    /**
     * @return The bytes for maAppPackageName.
     */
    ByteString
    getMaAppPackageNameBytes();

    /**
     * @return Whether the maAppVersionName field is set.
     */
    boolean hasMaAppVersionName();
    /**
     * @return The maAppVersionName.
     */
    String getMaAppVersionName();
    /**
     * @return The bytes for maAppVersionName.
     */
    ByteString
    getMaAppVersionNameBytes();

    /**
     * @return Whether the maAppBuildNumber field is set.
     */
    boolean hasMaAppBuildNumber();
    /**
     * @return The maAppBuildNumber.
     */
    String getMaAppBuildNumber();
    /**
     * @return The bytes for maAppBuildNumber.
     */
    ByteString
    getMaAppBuildNumberBytes();

    /**
     * @return Whether the maGaid field is set.
     */
    boolean hasMaGaid();
    /**
     * @return The maGaid.
     */
    String getMaGaid();
    /**
     * @return The bytes for maGaid.
     */
    ByteString
    getMaGaidBytes();

    /**
     * @return Whether the maIfa field is set.
     */
    boolean hasMaIfa();
    /**
     * @return The maIfa.
     */
    String getMaIfa();
    /**
     * @return The bytes for maIfa.
     */
    ByteString
    getMaIfaBytes();

    /**
     * @return Whether the maIdfv field is set.
     */
    boolean hasMaIdfv();
    /**
     * @return The maIdfv.
     */
    String getMaIdfv();
    /**
     * @return The bytes for maIdfv.
     */
    ByteString
    getMaIdfvBytes();

    /**
     * @return Whether the maWaid field is set.
     */
    boolean hasMaWaid();
    /**
     * @return The maWaid.
     */
    String getMaWaid();
    /**
     * @return The bytes for maWaid.
     */
    ByteString
    getMaWaidBytes();

    /**
     * @return Whether the maFingerprintTests field is set.
     */
    boolean hasMaFingerprintTests();
    /**
     * @return The maFingerprintTests.
     */
    String getMaFingerprintTests();
    /**
     * @return The bytes for maFingerprintTests.
     */
    ByteString
    getMaFingerprintTestsBytes();

    /**
     * @return Whether the maOaid field is set.
     */
    boolean hasMaOaid();
    /**
     * @return The maOaid.
     */
    String getMaOaid();
    /**
     * @return The bytes for maOaid.
     */
    ByteString
    getMaOaidBytes();
}
