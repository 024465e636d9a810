package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class AppMeta extends GeneratedMessageLite<AppMeta, AppMeta.Builder> implements AppMetaOrBuilder {
    public static final int MA_APP_CITY_FIELD_NUMBER = 5;
    public static final int MA_ATTEMPT_FIELD_NUMBER = 2;
    public static final int MA_AUTH_STATE_FIELD_NUMBER = 13;
    public static final int MA_CONNECTION_TYPE_FIELD_NUMBER = 4;
    public static final int MA_COUNTRY_ISO_FIELD_NUMBER = 6;
    public static final int MA_DEVICE_IPV4_FIELD_NUMBER = 14;
    public static final int MA_DEVICE_IPV6_FIELD_NUMBER = 8;
    public static final int MA_FINGERPRINT_APP_FIELD_NUMBER = 1;
    public static final int MA_INTERACTION_TYPE_FIELD_NUMBER = 3;
    public static final int MA_LAUNCH_ID_FIELD_NUMBER = 15;
    public static final int MA_MAX_MC_FIELD_NUMBER = 12;
    public static final int MA_MCC_FIELD_NUMBER = 9;
    public static final int MA_MC_CACHE_LIMIT_FIELD_NUMBER = 11;
    public static final int MA_MNC_FIELD_NUMBER = 10;
    public static final int MA_OPERATOR_NAME_FIELD_NUMBER = 7;
    private static final AppMeta DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField0_;
    private int maAttempt_;
    private long maLaunchId_;
    private int maMaxMc_;
    private int maMcCacheLimit_;
    private int maMcc_;
    private int maMnc_;
    private String maFingerprintApp_ = "";
    private String maInteractionType_ = "";
    private String maConnectionType_ = "";
    private String maAppCity_ = "";
    private String maCountryIso_ = "";
    private String maOperatorName_ = "";
    private String maDeviceIpv6_ = "";
    private String maAuthState_ = "";
    private String maDeviceIpv4_ = "";

    static {
        AppMeta instance = new AppMeta();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageLite.registerDefaultInstance(AppMeta.class, instance);
    }

    private AppMeta() {
    }

    public static AppMeta.Builder newBuilder() {
        return (AppMeta.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static AppMeta.Builder newBuilder(AppMeta prototype) {
        return (AppMeta.Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    private void clearMaAppCity() {
        this.bitField0_ &= -3;
        this.maAppCity_ = getDefaultInstance().getMaAppCity();
    }

    private void clearMaAttempt() {
        this.maAttempt_ = 0;
    }

    private void clearMaAuthState() {
        this.maAuthState_ = getDefaultInstance().getMaAuthState();
    }

    private void clearMaConnectionType() {
        this.bitField0_ &= -2;
        this.maConnectionType_ = getDefaultInstance().getMaConnectionType();
    }

    private void clearMaCountryIso() {
        this.bitField0_ &= -5;
        this.maCountryIso_ = getDefaultInstance().getMaCountryIso();
    }

    private void clearMaDeviceIpv4() {
        this.bitField0_ &= -129;
        this.maDeviceIpv4_ = getDefaultInstance().getMaDeviceIpv4();
    }

    private void clearMaDeviceIpv6() {
        this.bitField0_ &= -17;
        this.maDeviceIpv6_ = getDefaultInstance().getMaDeviceIpv6();
    }

    private void clearMaFingerprintApp() {
        this.maFingerprintApp_ = getDefaultInstance().getMaFingerprintApp();
    }

    private void clearMaInteractionType() {
        this.maInteractionType_ = getDefaultInstance().getMaInteractionType();
    }

    private void clearMaLaunchId() {
        this.maLaunchId_ = 0L;
    }

    private void clearMaMaxMc() {
        this.maMaxMc_ = 0;
    }

    private void clearMaMcCacheLimit() {
        this.maMcCacheLimit_ = 0;
    }

    private void clearMaMcc() {
        this.bitField0_ &= -33;
        this.maMcc_ = 0;
    }

    private void clearMaMnc() {
        this.bitField0_ &= -65;
        this.maMnc_ = 0;
    }

    private void clearMaOperatorName() {
        this.bitField0_ &= -9;
        this.maOperatorName_ = getDefaultInstance().getMaOperatorName();
    }

    public static AppMeta getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static AppMeta parseDelimitedFrom(InputStream stream) throws InvalidProtocolBufferException {
        return (AppMeta) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream);
    }

    public static AppMeta parseDelimitedFrom(InputStream stream, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return (AppMeta) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static AppMeta parseFrom(ByteBuffer buffer) throws InvalidProtocolBufferException {
        return (AppMeta) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
    }

    public static AppMeta parseFrom(ByteBuffer buffer, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return (AppMeta) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, registry);
    }

    public static AppMeta parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (AppMeta) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppMeta parseFrom(ByteString data, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return (AppMeta) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static AppMeta parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (AppMeta) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static AppMeta parseFrom(byte[] data, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return (AppMeta) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, registry);
    }

    public static AppMeta parseFrom(InputStream stream) throws InvalidProtocolBufferException {
        return (AppMeta) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static AppMeta parseFrom(InputStream stream, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return (AppMeta) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static AppMeta parseFrom(CodedInputStream stream) throws InvalidProtocolBufferException {
        return (AppMeta) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream);
    }

    public static AppMeta parseFrom(CodedInputStream stream, ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException {
        return (AppMeta) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, stream, registry);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setMaAppCity(String value) {
        value.getClass();
        this.bitField0_ |= 2;
        this.maAppCity_ = value;
    }

    private void setMaAppCityBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.maAppCity_ = value.toStringUtf8();
        this.bitField0_ |= 2;
    }

    private void setMaAttempt(int value) {
        this.maAttempt_ = value;
    }

    private void setMaAuthState(String value) {
        value.getClass();
        this.maAuthState_ = value;
    }

    private void setMaAuthStateBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.maAuthState_ = value.toStringUtf8();
    }

    private void setMaConnectionType(String value) {
        value.getClass();
        this.bitField0_ |= 1;
        this.maConnectionType_ = value;
    }

    private void setMaConnectionTypeBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.maConnectionType_ = value.toStringUtf8();
        this.bitField0_ |= 1;
    }

    private void setMaCountryIso(String value) {
        value.getClass();
        this.bitField0_ |= 4;
        this.maCountryIso_ = value;
    }

    private void setMaCountryIsoBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.maCountryIso_ = value.toStringUtf8();
        this.bitField0_ |= 4;
    }

    private void setMaDeviceIpv4(String value) {
        value.getClass();
        this.bitField0_ |= 128;
        this.maDeviceIpv4_ = value;
    }

    private void setMaDeviceIpv4Bytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.maDeviceIpv4_ = value.toStringUtf8();
        this.bitField0_ |= 128;
    }

    private void setMaDeviceIpv6(String value) {
        value.getClass();
        this.bitField0_ |= 16;
        this.maDeviceIpv6_ = value;
    }

    private void setMaDeviceIpv6Bytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.maDeviceIpv6_ = value.toStringUtf8();
        this.bitField0_ |= 16;
    }

    private void setMaFingerprintApp(String value) {
        value.getClass();
        this.maFingerprintApp_ = value;
    }

    private void setMaFingerprintAppBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.maFingerprintApp_ = value.toStringUtf8();
    }

    private void setMaInteractionType(String value) {
        value.getClass();
        this.maInteractionType_ = value;
    }

    private void setMaInteractionTypeBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.maInteractionType_ = value.toStringUtf8();
    }

    private void setMaLaunchId(long value) {
        this.maLaunchId_ = value;
    }

    private void setMaMaxMc(int value) {
        this.maMaxMc_ = value;
    }

    private void setMaMcCacheLimit(int value) {
        this.maMcCacheLimit_ = value;
    }

    private void setMaMcc(int value) {
        this.bitField0_ |= 32;
        this.maMcc_ = value;
    }

    private void setMaMnc(int value) {
        this.bitField0_ |= 64;
        this.maMnc_ = value;
    }

    private void setMaOperatorName(String value) {
        value.getClass();
        this.bitField0_ |= 8;
        this.maOperatorName_ = value;
    }

    private void setMaOperatorNameBytes(ByteString value) {
        AbstractMessageLite.checkByteStringIsUtf8(value);
        this.maOperatorName_ = value.toStringUtf8();
        this.bitField0_ |= 8;
    }

    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AppMeta();
            case NEW_BUILDER:
                return new AppMeta.Builder();
            case BUILD_MESSAGE_INFO:
                // Field names in the order referenced by the encoded schema below
                Object[] objects = new Object[]{
                    "bitField0_",
                    "maFingerprintApp_",
                    "maAttempt_",
                    "maInteractionType_",
                    "maConnectionType_",
                    "maAppCity_",
                    "maCountryIso_",
                    "maOperatorName_",
                    "maDeviceIpv6_",
                    "maMcc_",
                    "maMnc_",
                    "maMcCacheLimit_",
                    "maMaxMc_",
                    "maAuthState_",
                    "maDeviceIpv4_",
                    "maLaunchId_"
                };
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u000f\u0000\u0001\u0001\u000f\u000f\u0000\u0000\u0000\u0001\u0208\u0002\u0004\u0003\u0208\u0004\u1208\u0000\u0005\u1208\u0001\u0006\u1208\u0002\u0007\u1208\u0003\b\u1208\u0004\t\u1004\u0005\n\u1004\u0006\u000b\u0004\f\u0004\r\u0208\u000e\u1208\u0007\u000f\u0002", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized(AppMeta.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public String getMaAppCity() {
        return this.maAppCity_;
    }

    public ByteString getMaAppCityBytes() {
        return ByteString.copyFromUtf8(this.maAppCity_);
    }

    public int getMaAttempt() {
        return this.maAttempt_;
    }

    public String getMaAuthState() {
        return this.maAuthState_;
    }

    public ByteString getMaAuthStateBytes() {
        return ByteString.copyFromUtf8(this.maAuthState_);
    }

    public String getMaConnectionType() {
        return this.maConnectionType_;
    }

    public ByteString getMaConnectionTypeBytes() {
        return ByteString.copyFromUtf8(this.maConnectionType_);
    }

    public String getMaCountryIso() {
        return this.maCountryIso_;
    }

    public ByteString getMaCountryIsoBytes() {
        return ByteString.copyFromUtf8(this.maCountryIso_);
    }

    public String getMaDeviceIpv4() {
        return this.maDeviceIpv4_;
    }

    public ByteString getMaDeviceIpv4Bytes() {
        return ByteString.copyFromUtf8(this.maDeviceIpv4_);
    }

    public String getMaDeviceIpv6() {
        return this.maDeviceIpv6_;
    }

    public ByteString getMaDeviceIpv6Bytes() {
        return ByteString.copyFromUtf8(this.maDeviceIpv6_);
    }

    public String getMaFingerprintApp() {
        return this.maFingerprintApp_;
    }

    public ByteString getMaFingerprintAppBytes() {
        return ByteString.copyFromUtf8(this.maFingerprintApp_);
    }

    public String getMaInteractionType() {
        return this.maInteractionType_;
    }

    public ByteString getMaInteractionTypeBytes() {
        return ByteString.copyFromUtf8(this.maInteractionType_);
    }

    public long getMaLaunchId() {
        return this.maLaunchId_;
    }

    public int getMaMaxMc() {
        return this.maMaxMc_;
    }

    public int getMaMcCacheLimit() {
        return this.maMcCacheLimit_;
    }

    public int getMaMcc() {
        return this.maMcc_;
    }

    public int getMaMnc() {
        return this.maMnc_;
    }

    public String getMaOperatorName() {
        return this.maOperatorName_;
    }

    public ByteString getMaOperatorNameBytes() {
        return ByteString.copyFromUtf8(this.maOperatorName_);
    }

    public boolean hasMaAppCity() {
        boolean result;
        if ((this.bitField0_ & 2) != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public boolean hasMaConnectionType() {
        boolean result;
        if ((this.bitField0_ & 1) != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public boolean hasMaCountryIso() {
        boolean result;
        if ((this.bitField0_ & 4) != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public boolean hasMaDeviceIpv4() {
        boolean result;
        if ((this.bitField0_ & 128) != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public boolean hasMaDeviceIpv6() {
        boolean result;
        if ((this.bitField0_ & 16) != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public boolean hasMaMcc() {
        boolean result;
        if ((this.bitField0_ & 32) != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public boolean hasMaMnc() {
        boolean result;
        if ((this.bitField0_ & 64) != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public boolean hasMaOperatorName() {
        boolean result;
        if ((this.bitField0_ & 8) != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AppMeta, Builder> implements AppMetaOrBuilder {
        private Builder() {
            super(AppMeta.DEFAULT_INSTANCE);
        }

        public AppMeta.Builder clearMaAppCity() {
            this.copyOnWrite();
            ((AppMeta) this.instance).clearMaAppCity();
            return this;
        }

        public AppMeta.Builder clearMaAttempt() {
            this.copyOnWrite();
            ((AppMeta) this.instance).clearMaAttempt();
            return this;
        }

        public AppMeta.Builder clearMaAuthState() {
            this.copyOnWrite();
            ((AppMeta) this.instance).clearMaAuthState();
            return this;
        }

        public AppMeta.Builder clearMaConnectionType() {
            this.copyOnWrite();
            ((AppMeta) this.instance).clearMaConnectionType();
            return this;
        }

        public AppMeta.Builder clearMaCountryIso() {
            this.copyOnWrite();
            ((AppMeta) this.instance).clearMaCountryIso();
            return this;
        }

        public AppMeta.Builder clearMaDeviceIpv4() {
            this.copyOnWrite();
            ((AppMeta) this.instance).clearMaDeviceIpv4();
            return this;
        }

        public AppMeta.Builder clearMaDeviceIpv6() {
            this.copyOnWrite();
            ((AppMeta) this.instance).clearMaDeviceIpv6();
            return this;
        }

        public AppMeta.Builder clearMaFingerprintApp() {
            this.copyOnWrite();
            ((AppMeta) this.instance).clearMaFingerprintApp();
            return this;
        }

        public AppMeta.Builder clearMaInteractionType() {
            this.copyOnWrite();
            ((AppMeta) this.instance).clearMaInteractionType();
            return this;
        }

        public AppMeta.Builder clearMaLaunchId() {
            this.copyOnWrite();
            ((AppMeta) this.instance).clearMaLaunchId();
            return this;
        }

        public AppMeta.Builder clearMaMaxMc() {
            this.copyOnWrite();
            ((AppMeta) this.instance).clearMaMaxMc();
            return this;
        }

        public AppMeta.Builder clearMaMcCacheLimit() {
            this.copyOnWrite();
            ((AppMeta) this.instance).clearMaMcCacheLimit();
            return this;
        }

        public AppMeta.Builder clearMaMcc() {
            this.copyOnWrite();
            ((AppMeta) this.instance).clearMaMcc();
            return this;
        }

        public AppMeta.Builder clearMaMnc() {
            this.copyOnWrite();
            ((AppMeta) this.instance).clearMaMnc();
            return this;
        }

        public AppMeta.Builder clearMaOperatorName() {
            this.copyOnWrite();
            ((AppMeta) this.instance).clearMaOperatorName();
            return this;
        }

        public String getMaAppCity() {
            return ((AppMeta) this.instance).getMaAppCity();
        }

        public ByteString getMaAppCityBytes() {
            return ((AppMeta) this.instance).getMaAppCityBytes();
        }

        public int getMaAttempt() {
            return ((AppMeta) this.instance).getMaAttempt();
        }

        public String getMaAuthState() {
            return ((AppMeta) this.instance).getMaAuthState();
        }

        public ByteString getMaAuthStateBytes() {
            return ((AppMeta) this.instance).getMaAuthStateBytes();
        }

        public String getMaConnectionType() {
            return ((AppMeta) this.instance).getMaConnectionType();
        }

        public ByteString getMaConnectionTypeBytes() {
            return ((AppMeta) this.instance).getMaConnectionTypeBytes();
        }

        public String getMaCountryIso() {
            return ((AppMeta) this.instance).getMaCountryIso();
        }

        public ByteString getMaCountryIsoBytes() {
            return ((AppMeta) this.instance).getMaCountryIsoBytes();
        }

        public String getMaDeviceIpv4() {
            return ((AppMeta) this.instance).getMaDeviceIpv4();
        }

        public ByteString getMaDeviceIpv4Bytes() {
            return ((AppMeta) this.instance).getMaDeviceIpv4Bytes();
        }

        public String getMaDeviceIpv6() {
            return ((AppMeta) this.instance).getMaDeviceIpv6();
        }

        public ByteString getMaDeviceIpv6Bytes() {
            return ((AppMeta) this.instance).getMaDeviceIpv6Bytes();
        }

        public String getMaFingerprintApp() {
            return ((AppMeta) this.instance).getMaFingerprintApp();
        }

        public ByteString getMaFingerprintAppBytes() {
            return ((AppMeta) this.instance).getMaFingerprintAppBytes();
        }

        public String getMaInteractionType() {
            return ((AppMeta) this.instance).getMaInteractionType();
        }

        public ByteString getMaInteractionTypeBytes() {
            return ((AppMeta) this.instance).getMaInteractionTypeBytes();
        }

        public long getMaLaunchId() {
            return ((AppMeta) this.instance).getMaLaunchId();
        }

        public int getMaMaxMc() {
            return ((AppMeta) this.instance).getMaMaxMc();
        }

        public int getMaMcCacheLimit() {
            return ((AppMeta) this.instance).getMaMcCacheLimit();
        }

        public int getMaMcc() {
            return ((AppMeta) this.instance).getMaMcc();
        }

        public int getMaMnc() {
            return ((AppMeta) this.instance).getMaMnc();
        }

        public String getMaOperatorName() {
            return ((AppMeta) this.instance).getMaOperatorName();
        }

        public ByteString getMaOperatorNameBytes() {
            return ((AppMeta) this.instance).getMaOperatorNameBytes();
        }

        public boolean hasMaAppCity() {
            return ((AppMeta) this.instance).hasMaAppCity();
        }

        public boolean hasMaConnectionType() {
            return ((AppMeta) this.instance).hasMaConnectionType();
        }

        public boolean hasMaCountryIso() {
            return ((AppMeta) this.instance).hasMaCountryIso();
        }

        public boolean hasMaDeviceIpv4() {
            return ((AppMeta) this.instance).hasMaDeviceIpv4();
        }

        public boolean hasMaDeviceIpv6() {
            return ((AppMeta) this.instance).hasMaDeviceIpv6();
        }

        public boolean hasMaMcc() {
            return ((AppMeta) this.instance).hasMaMcc();
        }

        public boolean hasMaMnc() {
            return ((AppMeta) this.instance).hasMaMnc();
        }

        public boolean hasMaOperatorName() {
            return ((AppMeta) this.instance).hasMaOperatorName();
        }

        public AppMeta.Builder setMaAppCity(String value) {
            this.copyOnWrite();
            ((AppMeta) this.instance).setMaAppCity(value);
            return this;
        }

        public AppMeta.Builder setMaAppCityBytes(ByteString value) {
            this.copyOnWrite();
            ((AppMeta) this.instance).setMaAppCityBytes(value);
            return this;
        }

        public AppMeta.Builder setMaAttempt(int value) {
            this.copyOnWrite();
            ((AppMeta) this.instance).setMaAttempt(value);
            return this;
        }

        public AppMeta.Builder setMaAuthState(String value) {
            this.copyOnWrite();
            ((AppMeta) this.instance).setMaAuthState(value);
            return this;
        }

        public AppMeta.Builder setMaAuthStateBytes(ByteString value) {
            this.copyOnWrite();
            ((AppMeta) this.instance).setMaAuthStateBytes(value);
            return this;
        }

        public AppMeta.Builder setMaConnectionType(String value) {
            this.copyOnWrite();
            ((AppMeta) this.instance).setMaConnectionType(value);
            return this;
        }

        public AppMeta.Builder setMaConnectionTypeBytes(ByteString value) {
            this.copyOnWrite();
            ((AppMeta) this.instance).setMaConnectionTypeBytes(value);
            return this;
        }

        public AppMeta.Builder setMaCountryIso(String value) {
            this.copyOnWrite();
            ((AppMeta) this.instance).setMaCountryIso(value);
            return this;
        }

        public AppMeta.Builder setMaCountryIsoBytes(ByteString value) {
            this.copyOnWrite();
            ((AppMeta) this.instance).setMaCountryIsoBytes(value);
            return this;
        }

        public AppMeta.Builder setMaDeviceIpv4(String value) {
            this.copyOnWrite();
            ((AppMeta) this.instance).setMaDeviceIpv4(value);
            return this;
        }

        public AppMeta.Builder setMaDeviceIpv4Bytes(ByteString value) {
            this.copyOnWrite();
            ((AppMeta) this.instance).setMaDeviceIpv4Bytes(value);
            return this;
        }

        public AppMeta.Builder setMaDeviceIpv6(String value) {
            this.copyOnWrite();
            ((AppMeta) this.instance).setMaDeviceIpv6(value);
            return this;
        }

        public AppMeta.Builder setMaDeviceIpv6Bytes(ByteString value) {
            this.copyOnWrite();
            ((AppMeta) this.instance).setMaDeviceIpv6Bytes(value);
            return this;
        }

        public AppMeta.Builder setMaFingerprintApp(String value) {
            this.copyOnWrite();
            ((AppMeta) this.instance).setMaFingerprintApp(value);
            return this;
        }

        public AppMeta.Builder setMaFingerprintAppBytes(ByteString value) {
            this.copyOnWrite();
            ((AppMeta) this.instance).setMaFingerprintAppBytes(value);
            return this;
        }

        public AppMeta.Builder setMaInteractionType(String value) {
            this.copyOnWrite();
            ((AppMeta) this.instance).setMaInteractionType(value);
            return this;
        }

        public AppMeta.Builder setMaInteractionTypeBytes(ByteString value) {
            this.copyOnWrite();
            ((AppMeta) this.instance).setMaInteractionTypeBytes(value);
            return this;
        }

        public AppMeta.Builder setMaLaunchId(long value) {
            this.copyOnWrite();
            ((AppMeta) this.instance).setMaLaunchId(value);
            return this;
        }

        public AppMeta.Builder setMaMaxMc(int value) {
            this.copyOnWrite();
            ((AppMeta) this.instance).setMaMaxMc(value);
            return this;
        }

        public AppMeta.Builder setMaMcCacheLimit(int value) {
            this.copyOnWrite();
            ((AppMeta) this.instance).setMaMcCacheLimit(value);
            return this;
        }

        public AppMeta.Builder setMaMcc(int value) {
            this.copyOnWrite();
            ((AppMeta) this.instance).setMaMcc(value);
            return this;
        }

        public AppMeta.Builder setMaMnc(int value) {
            this.copyOnWrite();
            ((AppMeta) this.instance).setMaMnc(value);
            return this;
        }

        public AppMeta.Builder setMaOperatorName(String value) {
            this.copyOnWrite();
            ((AppMeta) this.instance).setMaOperatorName(value);
            return this;
        }

        public AppMeta.Builder setMaOperatorNameBytes(ByteString value) {
            this.copyOnWrite();
            ((AppMeta) this.instance).setMaOperatorNameBytes(value);
            return this;
        }
    }
}
