package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AppStatic extends GeneratedMessageLite<AppStatic, AppStatic.Builder> implements AppStaticOrBuilder {
    public static final int MA_APPLICATION_ID_FIELD_NUMBER = 11;
    public static final int MA_APP_BUILD_NUMBER_FIELD_NUMBER = 15;
    public static final int MA_APP_INSTALLATION_ID_FIELD_NUMBER = 14;
    public static final int MA_APP_PACKAGE_NAME_FIELD_NUMBER = 12;
    public static final int MA_APP_VERSION_NAME_FIELD_NUMBER = 13;
    public static final int MA_BRAND_FIELD_NUMBER = 18;
    public static final int MA_CLIENT_VERSION_FIELD_NUMBER = 16;
    public static final int MA_DEVICE_FIRMWARE_FIELD_NUMBER = 17;
    public static final int MA_DEVICE_MANUFACTURER_FIELD_NUMBER = 7;
    public static final int MA_DEVICE_MODEL_FIELD_NUMBER = 8;
    public static final int MA_FINGERPRINT_TESTS_FIELD_NUMBER = 6;
    public static final int MA_GAID_FIELD_NUMBER = 2;
    public static final int MA_IDFV_FIELD_NUMBER = 5;
    public static final int MA_IFA_FIELD_NUMBER = 1;
    public static final int MA_OAID_FIELD_NUMBER = 3;
    public static final int MA_OS_NAME_FIELD_NUMBER = 9;
    public static final int MA_OS_VERSION_FIELD_NUMBER = 10;
    public static final int MA_WAID_FIELD_NUMBER = 4;
    private static volatile Parser<AppStatic> PARSER;
    private static final AppStatic DEFAULT_INSTANCE = new AppStatic();
    private int bitField0_;
    private String maIfa_ = "";
    private String maGaid_ = "";
    private String maOaid_ = "";
    private String maWaid_ = "";
    private String maIdfv_ = "";
    private String maFingerprintTests_ = "";
    private String maDeviceManufacturer_ = "";
    private String maDeviceModel_ = "";
    private String maOsName_ = "";
    private String maOsVersion_ = "";
    private String maApplicationId_ = "";
    private String maAppPackageName_ = "";
    private String maAppVersionName_ = "";
    private String maAppInstallationId_ = "";
    private String maAppBuildNumber_ = "";
    private String maClientVersion_ = "";
    private String maDeviceFirmware_ = "";
    private String maBrand_ = "";

    static {
        GeneratedMessageLite.registerDefaultInstance(AppStatic.class, DEFAULT_INSTANCE);
    }

    private AppStatic() {
    }

    private void clearMaAppBuildNumber() {
        this.bitField0_ &= -16385;
        this.maAppBuildNumber_ = getDefaultInstance().getMaAppBuildNumber();
    }

    private void clearMaAppInstallationId() {
        this.bitField0_ &= -8193;
        this.maAppInstallationId_ = getDefaultInstance().getMaAppInstallationId();
    }

    private void clearMaAppPackageName() {
        this.bitField0_ &= -2049;
        this.maAppPackageName_ = getDefaultInstance().getMaAppPackageName();
    }

    private void clearMaAppVersionName() {
        this.bitField0_ &= -4097;
        this.maAppVersionName_ = getDefaultInstance().getMaAppVersionName();
    }

    private void clearMaApplicationId() {
        this.bitField0_ &= -1025;
        this.maApplicationId_ = getDefaultInstance().getMaApplicationId();
    }

    private void clearMaBrand() {
        this.bitField0_ &= -131073;
        this.maBrand_ = getDefaultInstance().getMaBrand();
    }

    private void clearMaClientVersion() {
        this.bitField0_ &= -32769;
        this.maClientVersion_ = getDefaultInstance().getMaClientVersion();
    }

    private void clearMaDeviceFirmware() {
        this.bitField0_ &= -65537;
        this.maDeviceFirmware_ = getDefaultInstance().getMaDeviceFirmware();
    }

    private void clearMaDeviceManufacturer() {
        this.bitField0_ &= -65;
        this.maDeviceManufacturer_ = getDefaultInstance().getMaDeviceManufacturer();
    }

    private void clearMaDeviceModel() {
        this.bitField0_ &= -129;
        this.maDeviceModel_ = getDefaultInstance().getMaDeviceModel();
    }

    private void clearMaFingerprintTests() {
        this.bitField0_ &= -33;
        this.maFingerprintTests_ = getDefaultInstance().getMaFingerprintTests();
    }

    private void clearMaGaid() {
        this.bitField0_ &= -3;
        this.maGaid_ = getDefaultInstance().getMaGaid();
    }

    private void clearMaIdfv() {
        this.bitField0_ &= -17;
        this.maIdfv_ = getDefaultInstance().getMaIdfv();
    }

    private void clearMaIfa() {
        this.bitField0_ &= -2;
        this.maIfa_ = getDefaultInstance().getMaIfa();
    }

    private void clearMaOaid() {
        this.bitField0_ &= -5;
        this.maOaid_ = getDefaultInstance().getMaOaid();
    }

    private void clearMaOsName() {
        this.bitField0_ &= -257;
        this.maOsName_ = getDefaultInstance().getMaOsName();
    }

    private void clearMaOsVersion() {
        this.bitField0_ &= -513;
        this.maOsVersion_ = getDefaultInstance().getMaOsVersion();
    }

    private void clearMaWaid() {
        this.bitField0_ &= -9;
        this.maWaid_ = getDefaultInstance().getMaWaid();
    }

    public static AppStatic getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AppStatic.Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    public static AppStatic parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static AppStatic parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static Parser<AppStatic> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setMaAppBuildNumber(String value) {
        value.getClass();
        this.bitField0_ |= 16384;
        this.maAppBuildNumber_ = value;
    }

    private void setMaAppBuildNumberBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.maAppBuildNumber_ = value.toStringUtf8();
        this.bitField0_ |= 16384;
    }

    private void setMaAppInstallationId(String value) {
        value.getClass();
        this.bitField0_ |= 8192;
        this.maAppInstallationId_ = value;
    }

    private void setMaAppInstallationIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.maAppInstallationId_ = value.toStringUtf8();
        this.bitField0_ |= 8192;
    }

    private void setMaAppPackageName(String value) {
        value.getClass();
        this.bitField0_ |= 2048;
        this.maAppPackageName_ = value;
    }

    private void setMaAppPackageNameBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.maAppPackageName_ = value.toStringUtf8();
        this.bitField0_ |= 2048;
    }

    private void setMaAppVersionName(String value) {
        value.getClass();
        this.bitField0_ |= 4096;
        this.maAppVersionName_ = value;
    }

    private void setMaAppVersionNameBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.maAppVersionName_ = value.toStringUtf8();
        this.bitField0_ |= 4096;
    }

    private void setMaApplicationId(String value) {
        value.getClass();
        this.bitField0_ |= 1024;
        this.maApplicationId_ = value;
    }

    private void setMaApplicationIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.maApplicationId_ = value.toStringUtf8();
        this.bitField0_ |= 1024;
    }

    private void setMaBrand(String value) {
        value.getClass();
        this.bitField0_ |= 131072;
        this.maBrand_ = value;
    }

    private void setMaBrandBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.maBrand_ = value.toStringUtf8();
        this.bitField0_ |= 131072;
    }

    private void setMaClientVersion(String value) {
        value.getClass();
        this.bitField0_ |= 32768;
        this.maClientVersion_ = value;
    }

    private void setMaClientVersionBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.maClientVersion_ = value.toStringUtf8();
        this.bitField0_ |= 32768;
    }

    private void setMaDeviceFirmware(String value) {
        value.getClass();
        this.bitField0_ |= 65536;
        this.maDeviceFirmware_ = value;
    }

    private void setMaDeviceFirmwareBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.maDeviceFirmware_ = value.toStringUtf8();
        this.bitField0_ |= 65536;
    }

    private void setMaDeviceManufacturer(String value) {
        value.getClass();
        this.bitField0_ |= 64;
        this.maDeviceManufacturer_ = value;
    }

    private void setMaDeviceManufacturerBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.maDeviceManufacturer_ = value.toStringUtf8();
        this.bitField0_ |= 64;
    }

    private void setMaDeviceModel(String value) {
        value.getClass();
        this.bitField0_ |= 128;
        this.maDeviceModel_ = value;
    }

    private void setMaDeviceModelBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.maDeviceModel_ = value.toStringUtf8();
        this.bitField0_ |= 128;
    }

    private void setMaFingerprintTests(String value) {
        value.getClass();
        this.bitField0_ |= 32;
        this.maFingerprintTests_ = value;
    }

    private void setMaFingerprintTestsBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.maFingerprintTests_ = value.toStringUtf8();
        this.bitField0_ |= 32;
    }

    private void setMaGaid(String value) {
        value.getClass();
        this.bitField0_ |= 2;
        this.maGaid_ = value;
    }

    private void setMaGaidBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.maGaid_ = value.toStringUtf8();
        this.bitField0_ |= 2;
    }

    private void setMaIdfv(String value) {
        value.getClass();
        this.bitField0_ |= 16;
        this.maIdfv_ = value;
    }

    private void setMaIdfvBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.maIdfv_ = value.toStringUtf8();
        this.bitField0_ |= 16;
    }

    private void setMaIfa(String value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.maIfa_ = value;
    }

    private void setMaIfaBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.maIfa_ = value.toStringUtf8();
        this.bitField0_ |= 1;
    }

    private void setMaOaid(String value) {
        value.getClass();
        this.bitField0_ |= 4;
        this.maOaid_ = value;
    }

    private void setMaOaidBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.maOaid_ = value.toStringUtf8();
        this.bitField0_ |= 4;
    }

    private void setMaOsName(String value) {
        value.getClass();
        this.bitField0_ |= 256;
        this.maOsName_ = value;
    }

    private void setMaOsNameBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.maOsName_ = value.toStringUtf8();
        this.bitField0_ |= 256;
    }

    private void setMaOsVersion(String value) {
        value.getClass();
        this.bitField0_ |= 512;
        this.maOsVersion_ = value;
    }

    private void setMaOsVersionBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.maOsVersion_ = value.toStringUtf8();
        this.bitField0_ |= 512;
    }

    private void setMaWaid(String value) {
        value.getClass();
        this.bitField0_ |= 8;
        this.maWaid_ = value;
    }

    private void setMaWaidBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.maWaid_ = value.toStringUtf8();
        this.bitField0_ |= 8;
    }

    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppStatic();
            case NEW_BUILDER:
                return new AppStatic.Builder();
            case BUILD_MESSAGE_INFO:
                // Field names in the order the lite runtime's schema descriptor refers to them
                Object[] fieldNames = new Object[]{"bitField0_", "maIfa_", "maGaid_", "maOaid_", "maWaid_", "maIdfv_", "maFingerprintTests_", "maDeviceManufacturer_", "maDeviceModel_", "maOsName_", "maOsVersion_", "maApplicationId_", "maAppPackageName_", "maAppVersionName_", "maAppInstallationId_", "maAppBuildNumber_", "maClientVersion_", "maDeviceFirmware_", "maBrand_"};
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0012\u0000\u0001\u0001\u0012\u0012\u0000\u0000\u0000\u0001\u1208\u0000\u0002\u1208\u0001\u0003\u1208\u0002\u0004\u1208\u0003\u0005\u1208\u0004\u0006\u1208\u0005\u0007\u1208\u0006\b\u1208\u0007\t\u1208\b\n\u1208\t\u000b\u1208\n\f\u1208\u000b\r\u1208\f\u000e\u1208\r\u000f\u1208\u000e\u0010\u1208\u000f\u0011\u1208\u0010\u0012\u1208\u0011", fieldNames);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<AppStatic> parser = PARSER;
                if (parser == null) {
                    synchronized(AppStatic.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser<AppStatic>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte)1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getMaAppBuildNumber() {
        return this.maAppBuildNumber_;
    }

    public ByteString getMaAppBuildNumberBytes() {
        return ByteString.copyFromUtf8(this.maAppBuildNumber_);
    }

    public String getMaAppInstallationId() {
        return this.maAppInstallationId_;
    }

    public ByteString getMaAppInstallationIdBytes() {
        return ByteString.copyFromUtf8(this.maAppInstallationId_);
    }

    public String getMaAppPackageName() {
        return this.maAppPackageName_;
    }

    public ByteString getMaAppPackageNameBytes() {
        return ByteString.copyFromUtf8(this.maAppPackageName_);
    }

    public String getMaAppVersionName() {
        return this.maAppVersionName_;
    }

    public ByteString getMaAppVersionNameBytes() {
        return ByteString.copyFromUtf8(this.maAppVersionName_);
    }

    public String getMaApplicationId() {
        return this.maApplicationId_;
    }

    public ByteString getMaApplicationIdBytes() {
        return ByteString.copyFromUtf8(this.maApplicationId_);
    }

    public String getMaBrand() {
        return this.maBrand_;
    }

    public ByteString getMaBrandBytes() {
        return ByteString.copyFromUtf8(this.maBrand_);
    }

    public String getMaClientVersion() {
        return this.maClientVersion_;
    }

    public ByteString getMaClientVersionBytes() {
        return ByteString.copyFromUtf8(this.maClientVersion_);
    }

    public String getMaDeviceFirmware() {
        return this.maDeviceFirmware_;
    }

    public ByteString getMaDeviceFirmwareBytes() {
        return ByteString.copyFromUtf8(this.maDeviceFirmware_);
    }

    public String getMaDeviceManufacturer() {
        return this.maDeviceManufacturer_;
    }

    public ByteString getMaDeviceManufacturerBytes() {
        return ByteString.copyFromUtf8(this.maDeviceManufacturer_);
    }

    public String getMaDeviceModel() {
        return this.maDeviceModel_;
    }

    public ByteString getMaDeviceModelBytes() {
        return ByteString.copyFromUtf8(this.maDeviceModel_);
    }

    public String getMaFingerprintTests() {
        return this.maFingerprintTests_;
    }

    public ByteString getMaFingerprintTestsBytes() {
        return ByteString.copyFromUtf8(this.maFingerprintTests_);
    }

    public String getMaGaid() {
        return this.maGaid_;
    }

    public ByteString getMaGaidBytes() {
        return ByteString.copyFromUtf8(this.maGaid_);
    }

    public String getMaIdfv() {
        return this.maIdfv_;
    }

    public ByteString getMaIdfvBytes() {
        return ByteString.copyFromUtf8(this.maIdfv_);
    }

    public String getMaIfa() {
        return this.maIfa_;
    }

    public ByteString getMaIfaBytes() {
        return ByteString.copyFromUtf8(this.maIfa_);
    }

    public String getMaOaid() {
        return this.maOaid_;
    }

    public ByteString getMaOaidBytes() {
        return ByteString.copyFromUtf8(this.maOaid_);
    }

    public String getMaOsName() {
        return this.maOsName_;
    }

    public ByteString getMaOsNameBytes() {
        return ByteString.copyFromUtf8(this.maOsName_);
    }

    public String getMaOsVersion() {
        return this.maOsVersion_;
    }

    public ByteString getMaOsVersionBytes() {
        return ByteString.copyFromUtf8(this.maOsVersion_);
    }

    public String getMaWaid() {
        return this.maWaid_;
    }

    public ByteString getMaWaidBytes() {
        return ByteString.copyFromUtf8(this.maWaid_);
    }

    public boolean hasMaAppBuildNumber() {
        int bits = this.bitField0_;
        boolean result = true;
        if ((bits & 16384) == 0) {
            result = false;
        }

        return result;
    }

    public boolean hasMaAppInstallationId() {
        int bits = this.bitField0_;
        boolean result = true;
        if ((bits & 8192) == 0) {
            result = false;
        }

        return result;
    }

    public boolean hasMaAppPackageName() {
        int bits = this.bitField0_;
        boolean result = true;
        if ((bits & 2048) == 0) {
            result = false;
        }

        return result;
    }

    public boolean hasMaAppVersionName() {
        int bits = this.bitField0_;
        boolean result = true;
        if ((bits & 4096) == 0) {
            result = false;
        }

        return result;
    }

    public boolean hasMaApplicationId() {
        int bits = this.bitField0_;
        boolean result = true;
        if ((bits & 1024) == 0) {
            result = false;
        }

        return result;
    }

    public boolean hasMaBrand() {
        int bits = this.bitField0_;
        boolean result = true;
        if ((bits & 131072) == 0) {
            result = false;
        }

        return result;
    }

    public boolean hasMaClientVersion() {
        int bits = this.bitField0_;
        boolean result = true;
        if ((bits & '耀') == 0) {
            result = false;
        }

        return result;
    }

    public boolean hasMaDeviceFirmware() {
        int bits = this.bitField0_;
        boolean result = true;
        if ((bits & 65536) == 0) {
            result = false;
        }

        return result;
    }

    public boolean hasMaDeviceManufacturer() {
        boolean result = true;
        if ((this.bitField0_ & 64) == 0) {
            result = false;
        }

        return result;
    }

    public boolean hasMaDeviceModel() {
        int bits = this.bitField0_;
        boolean result = true;
        if ((bits & 128) == 0) {
            result = false;
        }

        return result;
    }

    public boolean hasMaFingerprintTests() {
        boolean result = true;
        if ((this.bitField0_ & 32) == 0) {
            result = false;
        }

        return result;
    }

    public boolean hasMaGaid() {
        boolean result = true;
        if ((this.bitField0_ & 2) == 0) {
            result = false;
        }

        return result;
    }

    public boolean hasMaIdfv() {
        boolean result = true;
        if ((this.bitField0_ & 16) == 0) {
            result = false;
        }

        return result;
    }

    public boolean hasMaIfa() {
        boolean result = true;
        if ((this.bitField0_ & 1) == 0) {
            result = false;
        }

        return result;
    }

    public boolean hasMaOaid() {
        boolean result = true;
        if ((this.bitField0_ & 4) == 0) {
            result = false;
        }

        return result;
    }

    public boolean hasMaOsName() {
        int bits = this.bitField0_;
        boolean result = true;
        if ((bits & 256) == 0) {
            result = false;
        }

        return result;
    }

    public boolean hasMaOsVersion() {
        int bits = this.bitField0_;
        boolean result = true;
        if ((bits & 512) == 0) {
            result = false;
        }

        return result;
    }

    public boolean hasMaWaid() {
        boolean result = true;
        if ((this.bitField0_ & 8) == 0) {
            result = false;
        }

        return result;
    }

    public static AppStatic.Builder newBuilder(AppStatic prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static AppStatic parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static AppStatic parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
    }

    public static AppStatic parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppStatic parseFrom(ByteString data, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static AppStatic parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppStatic parseFrom(byte[] data, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static AppStatic parseFrom(InputStream stream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static AppStatic parseFrom(InputStream stream, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static AppStatic parseFrom(CodedInputStream stream) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static AppStatic parseFrom(CodedInputStream stream, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AppStatic, AppStatic.Builder> implements AppStaticOrBuilder {
        private Builder() {
            super(AppStatic.DEFAULT_INSTANCE);
        }

        public AppStatic.Builder clearMaAppBuildNumber() {
            this.copyOnWrite();
            ((AppStatic)this.instance).clearMaAppBuildNumber();
            return this;
        }

        public AppStatic.Builder clearMaAppInstallationId() {
            this.copyOnWrite();
            ((AppStatic)this.instance).clearMaAppInstallationId();
            return this;
        }

        public AppStatic.Builder clearMaAppPackageName() {
            this.copyOnWrite();
            ((AppStatic)this.instance).clearMaAppPackageName();
            return this;
        }

        public AppStatic.Builder clearMaAppVersionName() {
            this.copyOnWrite();
            ((AppStatic)this.instance).clearMaAppVersionName();
            return this;
        }

        public AppStatic.Builder clearMaApplicationId() {
            this.copyOnWrite();
            ((AppStatic)this.instance).clearMaApplicationId();
            return this;
        }

        public AppStatic.Builder clearMaBrand() {
            this.copyOnWrite();
            ((AppStatic)this.instance).clearMaBrand();
            return this;
        }

        public AppStatic.Builder clearMaClientVersion() {
            this.copyOnWrite();
            ((AppStatic)this.instance).clearMaClientVersion();
            return this;
        }

        public AppStatic.Builder clearMaDeviceFirmware() {
            this.copyOnWrite();
            ((AppStatic)this.instance).clearMaDeviceFirmware();
            return this;
        }

        public AppStatic.Builder clearMaDeviceManufacturer() {
            this.copyOnWrite();
            ((AppStatic)this.instance).clearMaDeviceManufacturer();
            return this;
        }

        public AppStatic.Builder clearMaDeviceModel() {
            this.copyOnWrite();
            ((AppStatic)this.instance).clearMaDeviceModel();
            return this;
        }

        public AppStatic.Builder clearMaFingerprintTests() {
            this.copyOnWrite();
            ((AppStatic)this.instance).clearMaFingerprintTests();
            return this;
        }

        public AppStatic.Builder clearMaGaid() {
            this.copyOnWrite();
            ((AppStatic)this.instance).clearMaGaid();
            return this;
        }

        public AppStatic.Builder clearMaIdfv() {
            this.copyOnWrite();
            ((AppStatic)this.instance).clearMaIdfv();
            return this;
        }

        public AppStatic.Builder clearMaIfa() {
            this.copyOnWrite();
            ((AppStatic)this.instance).clearMaIfa();
            return this;
        }

        public AppStatic.Builder clearMaOaid() {
            this.copyOnWrite();
            ((AppStatic)this.instance).clearMaOaid();
            return this;
        }

        public AppStatic.Builder clearMaOsName() {
            this.copyOnWrite();
            ((AppStatic)this.instance).clearMaOsName();
            return this;
        }

        public AppStatic.Builder clearMaOsVersion() {
            this.copyOnWrite();
            ((AppStatic)this.instance).clearMaOsVersion();
            return this;
        }

        public AppStatic.Builder clearMaWaid() {
            this.copyOnWrite();
            ((AppStatic)this.instance).clearMaWaid();
            return this;
        }

        public String getMaAppBuildNumber() {
            return ((AppStatic)this.instance).getMaAppBuildNumber();
        }

        public ByteString getMaAppBuildNumberBytes() {
            return ((AppStatic)this.instance).getMaAppBuildNumberBytes();
        }

        public String getMaAppInstallationId() {
            return ((AppStatic)this.instance).getMaAppInstallationId();
        }

        public ByteString getMaAppInstallationIdBytes() {
            return ((AppStatic)this.instance).getMaAppInstallationIdBytes();
        }

        public String getMaAppPackageName() {
            return ((AppStatic)this.instance).getMaAppPackageName();
        }

        public ByteString getMaAppPackageNameBytes() {
            return ((AppStatic)this.instance).getMaAppPackageNameBytes();
        }

        public String getMaAppVersionName() {
            return ((AppStatic)this.instance).getMaAppVersionName();
        }

        public ByteString getMaAppVersionNameBytes() {
            return ((AppStatic)this.instance).getMaAppVersionNameBytes();
        }

        public String getMaApplicationId() {
            return ((AppStatic)this.instance).getMaApplicationId();
        }

        public ByteString getMaApplicationIdBytes() {
            return ((AppStatic)this.instance).getMaApplicationIdBytes();
        }

        public String getMaBrand() {
            return ((AppStatic)this.instance).getMaBrand();
        }

        public ByteString getMaBrandBytes() {
            return ((AppStatic)this.instance).getMaBrandBytes();
        }

        public String getMaClientVersion() {
            return ((AppStatic)this.instance).getMaClientVersion();
        }

        public ByteString getMaClientVersionBytes() {
            return ((AppStatic)this.instance).getMaClientVersionBytes();
        }

        public String getMaDeviceFirmware() {
            return ((AppStatic)this.instance).getMaDeviceFirmware();
        }

        public ByteString getMaDeviceFirmwareBytes() {
            return ((AppStatic)this.instance).getMaDeviceFirmwareBytes();
        }

        public String getMaDeviceManufacturer() {
            return ((AppStatic)this.instance).getMaDeviceManufacturer();
        }

        public ByteString getMaDeviceManufacturerBytes() {
            return ((AppStatic)this.instance).getMaDeviceManufacturerBytes();
        }

        public String getMaDeviceModel() {
            return ((AppStatic)this.instance).getMaDeviceModel();
        }

        public ByteString getMaDeviceModelBytes() {
            return ((AppStatic)this.instance).getMaDeviceModelBytes();
        }

        public String getMaFingerprintTests() {
            return ((AppStatic)this.instance).getMaFingerprintTests();
        }

        public ByteString getMaFingerprintTestsBytes() {
            return ((AppStatic)this.instance).getMaFingerprintTestsBytes();
        }

        public String getMaGaid() {
            return ((AppStatic)this.instance).getMaGaid();
        }

        public ByteString getMaGaidBytes() {
            return ((AppStatic)this.instance).getMaGaidBytes();
        }

        public String getMaIdfv() {
            return ((AppStatic)this.instance).getMaIdfv();
        }

        public ByteString getMaIdfvBytes() {
            return ((AppStatic)this.instance).getMaIdfvBytes();
        }

        public String getMaIfa() {
            return ((AppStatic)this.instance).getMaIfa();
        }

        public ByteString getMaIfaBytes() {
            return ((AppStatic)this.instance).getMaIfaBytes();
        }

        public String getMaOaid() {
            return ((AppStatic)this.instance).getMaOaid();
        }

        public ByteString getMaOaidBytes() {
            return ((AppStatic)this.instance).getMaOaidBytes();
        }

        public String getMaOsName() {
            return ((AppStatic)this.instance).getMaOsName();
        }

        public ByteString getMaOsNameBytes() {
            return ((AppStatic)this.instance).getMaOsNameBytes();
        }

        public String getMaOsVersion() {
            return ((AppStatic)this.instance).getMaOsVersion();
        }

        public ByteString getMaOsVersionBytes() {
            return ((AppStatic)this.instance).getMaOsVersionBytes();
        }

        public String getMaWaid() {
            return ((AppStatic)this.instance).getMaWaid();
        }

        public ByteString getMaWaidBytes() {
            return ((AppStatic)this.instance).getMaWaidBytes();
        }

        public boolean hasMaAppBuildNumber() {
            return ((AppStatic)this.instance).hasMaAppBuildNumber();
        }

        public boolean hasMaAppInstallationId() {
            return ((AppStatic)this.instance).hasMaAppInstallationId();
        }

        public boolean hasMaAppPackageName() {
            return ((AppStatic)this.instance).hasMaAppPackageName();
        }

        public boolean hasMaAppVersionName() {
            return ((AppStatic)this.instance).hasMaAppVersionName();
        }

        public boolean hasMaApplicationId() {
            return ((AppStatic)this.instance).hasMaApplicationId();
        }

        public boolean hasMaBrand() {
            return ((AppStatic)this.instance).hasMaBrand();
        }

        public boolean hasMaClientVersion() {
            return ((AppStatic)this.instance).hasMaClientVersion();
        }

        public boolean hasMaDeviceFirmware() {
            return ((AppStatic)this.instance).hasMaDeviceFirmware();
        }

        public boolean hasMaDeviceManufacturer() {
            return ((AppStatic)this.instance).hasMaDeviceManufacturer();
        }

        public boolean hasMaDeviceModel() {
            return ((AppStatic)this.instance).hasMaDeviceModel();
        }

        public boolean hasMaFingerprintTests() {
            return ((AppStatic)this.instance).hasMaFingerprintTests();
        }

        public boolean hasMaGaid() {
            return ((AppStatic)this.instance).hasMaGaid();
        }

        public boolean hasMaIdfv() {
            return ((AppStatic)this.instance).hasMaIdfv();
        }

        public boolean hasMaIfa() {
            return ((AppStatic)this.instance).hasMaIfa();
        }

        public boolean hasMaOaid() {
            return ((AppStatic)this.instance).hasMaOaid();
        }

        public boolean hasMaOsName() {
            return ((AppStatic)this.instance).hasMaOsName();
        }

        public boolean hasMaOsVersion() {
            return ((AppStatic)this.instance).hasMaOsVersion();
        }

        public boolean hasMaWaid() {
            return ((AppStatic)this.instance).hasMaWaid();
        }

        public AppStatic.Builder setMaAppBuildNumber(String value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaAppBuildNumber(value);
            return this;
        }

        public AppStatic.Builder setMaAppBuildNumberBytes(ByteString value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaAppBuildNumberBytes(value);
            return this;
        }

        public AppStatic.Builder setMaAppInstallationId(String value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaAppInstallationId(value);
            return this;
        }

        public AppStatic.Builder setMaAppInstallationIdBytes(ByteString value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaAppInstallationIdBytes(value);
            return this;
        }

        public AppStatic.Builder setMaAppPackageName(String value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaAppPackageName(value);
            return this;
        }

        public AppStatic.Builder setMaAppPackageNameBytes(ByteString value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaAppPackageNameBytes(value);
            return this;
        }

        public AppStatic.Builder setMaAppVersionName(String value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaAppVersionName(value);
            return this;
        }

        public AppStatic.Builder setMaAppVersionNameBytes(ByteString value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaAppVersionNameBytes(value);
            return this;
        }

        public AppStatic.Builder setMaApplicationId(String value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaApplicationId(value);
            return this;
        }

        public AppStatic.Builder setMaApplicationIdBytes(ByteString value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaApplicationIdBytes(value);
            return this;
        }

        public AppStatic.Builder setMaBrand(String value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaBrand(value);
            return this;
        }

        public AppStatic.Builder setMaBrandBytes(ByteString value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaBrandBytes(value);
            return this;
        }

        public AppStatic.Builder setMaClientVersion(String value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaClientVersion(value);
            return this;
        }

        public AppStatic.Builder setMaClientVersionBytes(ByteString value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaClientVersionBytes(value);
            return this;
        }

        public AppStatic.Builder setMaDeviceFirmware(String value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaDeviceFirmware(value);
            return this;
        }

        public AppStatic.Builder setMaDeviceFirmwareBytes(ByteString value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaDeviceFirmwareBytes(value);
            return this;
        }

        public AppStatic.Builder setMaDeviceManufacturer(String value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaDeviceManufacturer(value);
            return this;
        }

        public AppStatic.Builder setMaDeviceManufacturerBytes(ByteString value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaDeviceManufacturerBytes(value);
            return this;
        }

        public AppStatic.Builder setMaDeviceModel(String value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaDeviceModel(value);
            return this;
        }

        public AppStatic.Builder setMaDeviceModelBytes(ByteString value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaDeviceModelBytes(value);
            return this;
        }

        public AppStatic.Builder setMaFingerprintTests(String value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaFingerprintTests(value);
            return this;
        }

        public AppStatic.Builder setMaFingerprintTestsBytes(ByteString value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaFingerprintTestsBytes(value);
            return this;
        }

        public AppStatic.Builder setMaGaid(String value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaGaid(value);
            return this;
        }

        public AppStatic.Builder setMaGaidBytes(ByteString value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaGaidBytes(value);
            return this;
        }

        public AppStatic.Builder setMaIdfv(String value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaIdfv(value);
            return this;
        }

        public AppStatic.Builder setMaIdfvBytes(ByteString value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaIdfvBytes(value);
            return this;
        }

        public AppStatic.Builder setMaIfa(String value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaIfa(value);
            return this;
        }

        public AppStatic.Builder setMaIfaBytes(ByteString value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaIfaBytes(value);
            return this;
        }

        public AppStatic.Builder setMaOaid(String value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaOaid(value);
            return this;
        }

        public AppStatic.Builder setMaOaidBytes(ByteString value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaOaidBytes(value);
            return this;
        }

        public AppStatic.Builder setMaOsName(String value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaOsName(value);
            return this;
        }

        public AppStatic.Builder setMaOsNameBytes(ByteString value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaOsNameBytes(value);
            return this;
        }

        public AppStatic.Builder setMaOsVersion(String value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaOsVersion(value);
            return this;
        }

        public AppStatic.Builder setMaOsVersionBytes(ByteString value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaOsVersionBytes(value);
            return this;
        }

        public AppStatic.Builder setMaWaid(String value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaWaid(value);
            return this;
        }

        public AppStatic.Builder setMaWaidBytes(ByteString value) {
            this.copyOnWrite();
            ((AppStatic)this.instance).setMaWaidBytes(value);
            return this;
        }
    }
}
