package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MmMeta extends GeneratedMessageLite<MmMeta, MmMeta.Builder> implements MmMetaOrBuilder {
    public static final int APP_META_FIELD_NUMBER = 7;
    public static final int APP_STATIC_FIELD_NUMBER = 8;
    private static final MmMeta DEFAULT_INSTANCE;
    public static final int MA_CLIENT_ID_FIELD_NUMBER = 1;
    public static final int MA_LANGUAGE_FIELD_NUMBER = 5;
    public static final int MA_R_FIELD_NUMBER = 2;
    public static final int MA_SR_FIELD_NUMBER = 4;
    public static final int META_SESSION_FIELD_NUMBER = 6;
    private static volatile Parser<MmMeta> PARSER;
    private int bitField0_;
    private AppMeta appMeta_;
    private AppStatic appStatic_;
    private String maClientId_ = "";
    private long maR_;
    private String maSr_ = "";
    private String maLanguage_ = "";
    private MetaSession metaSession_;

    private MmMeta() {
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmMetaOrBuilder
    public String getMaClientId() {
        return this.maClientId_;
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmMetaOrBuilder
    public ByteString getMaClientIdBytes() {
        return ByteString.copyFromUtf8(this.maClientId_);
    }

    private void setMaClientId(String value) {
        value.getClass();
        this.maClientId_ = value;
    }

    private void clearMaClientId() {
        this.maClientId_ = getDefaultInstance().getMaClientId();
    }

    private void setMaClientIdBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.maClientId_ = value.toStringUtf8();
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmMetaOrBuilder
    public long getMaR() {
        return this.maR_;
    }

    private void setMaR(long value) {
        this.maR_ = value;
    }

    private void clearMaR() {
        this.maR_ = 0;
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmMetaOrBuilder
    public String getMaSr() {
        return this.maSr_;
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmMetaOrBuilder
    public ByteString getMaSrBytes() {
        return ByteString.copyFromUtf8(this.maSr_);
    }

    private void setMaSr(String value) {
        value.getClass();
        this.maSr_ = value;
    }

    private void clearMaSr() {
        this.maSr_ = getDefaultInstance().getMaSr();
    }

    private void setMaSrBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.maSr_ = value.toStringUtf8();
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmMetaOrBuilder
    public String getMaLanguage() {
        return this.maLanguage_;
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmMetaOrBuilder
    public ByteString getMaLanguageBytes() {
        return ByteString.copyFromUtf8(this.maLanguage_);
    }

    private void setMaLanguage(String value) {
        value.getClass();
        this.maLanguage_ = value;
    }

    private void clearMaLanguage() {
        this.maLanguage_ = getDefaultInstance().getMaLanguage();
    }

    private void setMaLanguageBytes(ByteString value) {
        checkByteStringIsUtf8(value);
        this.maLanguage_ = value.toStringUtf8();
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmMetaOrBuilder
    public boolean hasMetaSession() {
        return this.metaSession_ != null;
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmMetaOrBuilder
    public MetaSession getMetaSession() {
        MetaSession metaSession = this.metaSession_;
        return metaSession == null ? MetaSession.getDefaultInstance() : metaSession;
    }

    private void setMetaSession(MetaSession value) {
        value.getClass();
        this.metaSession_ = value;
    }

    private void mergeMetaSession(MetaSession value) {
        value.getClass();
        MetaSession metaSession = this.metaSession_;
        if (metaSession == null || metaSession == MetaSession.getDefaultInstance()) {
            this.metaSession_ = value;
        } else {
            this.metaSession_ = (MetaSession) ((MetaSession.Builder) MetaSession.newBuilder(this.metaSession_).mergeFrom(value)).buildPartial();
        }
    }

    private void clearMetaSession() {
        this.metaSession_ = null;
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmMetaOrBuilder
    public boolean hasAppMeta() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmMetaOrBuilder
    public AppMeta getAppMeta() {
        AppMeta appMeta = this.appMeta_;
        return appMeta == null ? AppMeta.getDefaultInstance() : appMeta;
    }

    private void setAppMeta(AppMeta value) {
        value.getClass();
        this.appMeta_ = value;
        this.bitField0_ |= 1;
    }

    private void mergeAppMeta(AppMeta value) {
        value.getClass();
        AppMeta appMeta = this.appMeta_;
        if (appMeta == null || appMeta == AppMeta.getDefaultInstance()) {
            this.appMeta_ = value;
        } else {
            this.appMeta_ = (AppMeta) ((AppMeta.Builder) AppMeta.newBuilder(this.appMeta_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 1;
    }

    private void clearAppMeta() {
        this.appMeta_ = null;
        this.bitField0_ &= -2;
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmMetaOrBuilder
    public boolean hasAppStatic() {
        return (this.bitField0_ & 2) != 0;
    }

    @Override // ru.telvolin.analytics.sdk.proto.MmMetaOrBuilder
    public AppStatic getAppStatic() {
        AppStatic appStatic = this.appStatic_;
        return appStatic == null ? AppStatic.getDefaultInstance() : appStatic;
    }

    private void setAppStatic(AppStatic value) {
        value.getClass();
        this.appStatic_ = value;
        this.bitField0_ |= 2;
    }

    private void mergeAppStatic(AppStatic value) {
        value.getClass();
        AppStatic appStatic = this.appStatic_;
        if (appStatic == null || appStatic == AppStatic.getDefaultInstance()) {
            this.appStatic_ = value;
        } else {
            this.appStatic_ = (AppStatic) ((AppStatic.Builder) AppStatic.newBuilder(this.appStatic_).mergeFrom(value)).buildPartial();
        }
        this.bitField0_ |= 2;
    }

    private void clearAppStatic() {
        this.appStatic_ = null;
        this.bitField0_ &= -3;
    }

    public static MmMeta parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
        return (MmMeta) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MmMeta parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MmMeta) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MmMeta parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return (MmMeta) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MmMeta parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MmMeta) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MmMeta parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (MmMeta) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MmMeta parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (MmMeta) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MmMeta parseFrom(InputStream input) throws IOException {
        return (MmMeta) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MmMeta parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (MmMeta) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MmMeta parseDelimitedFrom(InputStream input) throws IOException {
        return (MmMeta) parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MmMeta parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (MmMeta) parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MmMeta parseFrom(CodedInputStream input) throws IOException {
        return (MmMeta) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MmMeta parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return (MmMeta) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(MmMeta prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<MmMeta, Builder> implements MmMetaOrBuilder {
        private Builder() {
            super(MmMeta.DEFAULT_INSTANCE);
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmMetaOrBuilder
        public String getMaClientId() {
            return ((MmMeta) this.instance).getMaClientId();
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmMetaOrBuilder
        public ByteString getMaClientIdBytes() {
            return ((MmMeta) this.instance).getMaClientIdBytes();
        }

        public Builder setMaClientId(String value) {
            copyOnWrite();
            ((MmMeta) this.instance).setMaClientId(value);
            return this;
        }

        public Builder clearMaClientId() {
            copyOnWrite();
            ((MmMeta) this.instance).clearMaClientId();
            return this;
        }

        public Builder setMaClientIdBytes(ByteString value) {
            copyOnWrite();
            ((MmMeta) this.instance).setMaClientIdBytes(value);
            return this;
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmMetaOrBuilder
        public long getMaR() {
            return ((MmMeta) this.instance).getMaR();
        }

        public Builder setMaR(long value) {
            copyOnWrite();
            ((MmMeta) this.instance).setMaR(value);
            return this;
        }

        public Builder clearMaR() {
            copyOnWrite();
            ((MmMeta) this.instance).clearMaR();
            return this;
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmMetaOrBuilder
        public String getMaSr() {
            return ((MmMeta) this.instance).getMaSr();
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmMetaOrBuilder
        public ByteString getMaSrBytes() {
            return ((MmMeta) this.instance).getMaSrBytes();
        }

        public Builder setMaSr(String value) {
            copyOnWrite();
            ((MmMeta) this.instance).setMaSr(value);
            return this;
        }

        public Builder clearMaSr() {
            copyOnWrite();
            ((MmMeta) this.instance).clearMaSr();
            return this;
        }

        public Builder setMaSrBytes(ByteString value) {
            copyOnWrite();
            ((MmMeta) this.instance).setMaSrBytes(value);
            return this;
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmMetaOrBuilder
        public String getMaLanguage() {
            return ((MmMeta) this.instance).getMaLanguage();
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmMetaOrBuilder
        public ByteString getMaLanguageBytes() {
            return ((MmMeta) this.instance).getMaLanguageBytes();
        }

        public Builder setMaLanguage(String value) {
            copyOnWrite();
            ((MmMeta) this.instance).setMaLanguage(value);
            return this;
        }

        public Builder clearMaLanguage() {
            copyOnWrite();
            ((MmMeta) this.instance).clearMaLanguage();
            return this;
        }

        public Builder setMaLanguageBytes(ByteString value) {
            copyOnWrite();
            ((MmMeta) this.instance).setMaLanguageBytes(value);
            return this;
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmMetaOrBuilder
        public boolean hasMetaSession() {
            return ((MmMeta) this.instance).hasMetaSession();
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmMetaOrBuilder
        public MetaSession getMetaSession() {
            return ((MmMeta) this.instance).getMetaSession();
        }

        public Builder setMetaSession(MetaSession value) {
            copyOnWrite();
            ((MmMeta) this.instance).setMetaSession(value);
            return this;
        }

        public Builder setMetaSession(MetaSession.Builder builderForValue) {
            copyOnWrite();
            ((MmMeta) this.instance).setMetaSession((MetaSession) builderForValue.build());
            return this;
        }

        public Builder mergeMetaSession(MetaSession value) {
            copyOnWrite();
            ((MmMeta) this.instance).mergeMetaSession(value);
            return this;
        }

        public Builder clearMetaSession() {
            copyOnWrite();
            ((MmMeta) this.instance).clearMetaSession();
            return this;
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmMetaOrBuilder
        public boolean hasAppMeta() {
            return ((MmMeta) this.instance).hasAppMeta();
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmMetaOrBuilder
        public AppMeta getAppMeta() {
            return ((MmMeta) this.instance).getAppMeta();
        }

        public Builder setAppMeta(AppMeta value) {
            copyOnWrite();
            ((MmMeta) this.instance).setAppMeta(value);
            return this;
        }

        public Builder setAppMeta(AppMeta.Builder builderForValue) {
            copyOnWrite();
            ((MmMeta) this.instance).setAppMeta((AppMeta) builderForValue.build());
            return this;
        }

        public Builder mergeAppMeta(AppMeta value) {
            copyOnWrite();
            ((MmMeta) this.instance).mergeAppMeta(value);
            return this;
        }

        public Builder clearAppMeta() {
            copyOnWrite();
            ((MmMeta) this.instance).clearAppMeta();
            return this;
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmMetaOrBuilder
        public boolean hasAppStatic() {
            return ((MmMeta) this.instance).hasAppStatic();
        }

        @Override // ru.telvolin.analytics.sdk.proto.MmMetaOrBuilder
        public AppStatic getAppStatic() {
            return ((MmMeta) this.instance).getAppStatic();
        }

        public Builder setAppStatic(AppStatic value) {
            copyOnWrite();
            ((MmMeta) this.instance).setAppStatic(value);
            return this;
        }

        public Builder setAppStatic(AppStatic.Builder builderForValue) {
            copyOnWrite();
            ((MmMeta) this.instance).setAppStatic((AppStatic) builderForValue.build());
            return this;
        }

        public Builder mergeAppStatic(AppStatic value) {
            copyOnWrite();
            ((MmMeta) this.instance).mergeAppStatic(value);
            return this;
        }

        public Builder clearAppStatic() {
            copyOnWrite();
            ((MmMeta) this.instance).clearAppStatic();
            return this;
        }
    }

    @Override // com.google.protobuf.GeneratedMessageLite
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MmMeta();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0007\u0000\u0001\u0001\b\u0007\u0000\u0000\u0000\u0001\u0208\u0002\u0002\u0004\u0208\u0005\u0208\u0006\t\u0007\u1009\u0000\b\u1009\u0001", new Object[]{"bitField0_", "maClientId_", "maR_", "maSr_", "maLanguage_", "metaSession_", "appMeta_", "appStatic_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<MmMeta> parser = PARSER;
                if (parser == null) {
                    synchronized (MmMeta.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    static {
        MmMeta defaultInstance = new MmMeta();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MmMeta.class, defaultInstance);
    }

    public static MmMeta getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Parser<MmMeta> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
