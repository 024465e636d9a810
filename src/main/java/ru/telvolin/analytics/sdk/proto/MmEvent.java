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

public final class MmEvent extends GeneratedMessageLite<MmEvent, MmEvent.Builder> implements MmEventOrBuilder {
    public static final int CONTENT_OBJECT_FIELD_NUMBER = 7;
    public static final int ECOMMERCE_FIELD_NUMBER = 8;
    public static final int MA_CROSS_LINK_FIELD_NUMBER = 5;
    public static final int MA_EVENT_FIELD_NUMBER = 2;
    public static final int MA_EVENT_TYPE_FIELD_NUMBER = 3;
    public static final int MA_TIMESTAMP_FIELD_NUMBER = 1;
    public static final int MA_TITLE_FIELD_NUMBER = 4;
    private static volatile Parser PARSER = null;
    public static final int STACK_TRACE_FIELD_NUMBER = 6;
    private static final MmEvent DEFAULT_INSTANCE;
    private int bitField0_;
    private MapField contentObject_;
    private MapField ecommerce_;
    private String maTimestamp_ = "";
    private String maEvent_ = "";
    private String maEventType_ = "";
    private String maTitle_ = "";
    private String maCrossLink_ = "";
    private String stackTrace_ = "";

    private MmEvent() {
    }

    private void clearContentObject() {
        this.contentObject_ = null;
        this.bitField0_ &= -9;
    }

    private void clearEcommerce() {
        this.ecommerce_ = null;
        this.bitField0_ &= -17;
    }

    private void clearMaCrossLink() {
        this.bitField0_ &= -3;
        this.maCrossLink_ = getDefaultInstance().getMaCrossLink();
    }

    private void clearMaEvent() {
        this.maEvent_ = getDefaultInstance().getMaEvent();
    }

    private void clearMaEventType() {
        this.maEventType_ = getDefaultInstance().getMaEventType();
    }

    private void clearMaTimestamp() {
        this.maTimestamp_ = getDefaultInstance().getMaTimestamp();
    }

    private void clearMaTitle() {
        this.bitField0_ &= -2;
        this.maTitle_ = getDefaultInstance().getMaTitle();
    }

    private void clearStackTrace() {
        this.bitField0_ &= -5;
        this.stackTrace_ = getDefaultInstance().getStackTrace();
    }

    public static MmEvent getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeContentObject(MapField mapField) {
        mapField.getClass();
        MapField mapField2 = this.contentObject_;
        if (mapField2 == null || mapField2 == MapField.getDefaultInstance()) {
            this.contentObject_ = mapField;
        } else {
            this.contentObject_ = (MapField) ((MapField.Builder) MapField.newBuilder(this.contentObject_).mergeFrom(mapField)).buildPartial();
        }
        this.bitField0_ |= 8;
    }

    private void mergeEcommerce(MapField mapField) {
        mapField.getClass();
        MapField mapField2 = this.ecommerce_;
        if (mapField2 == null || mapField2 == MapField.getDefaultInstance()) {
            this.ecommerce_ = mapField;
        } else {
            this.ecommerce_ = (MapField) ((MapField.Builder) MapField.newBuilder(this.ecommerce_).mergeFrom(mapField)).buildPartial();
        }
        this.bitField0_ |= 16;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static MmEvent parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (MmEvent) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MmEvent parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (MmEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setContentObject(MapField mapField) {
        mapField.getClass();
        this.contentObject_ = mapField;
        this.bitField0_ |= 8;
    }

    private void setEcommerce(MapField mapField) {
        mapField.getClass();
        this.ecommerce_ = mapField;
        this.bitField0_ |= 16;
    }

    private void setMaCrossLink(String str) {
        str.getClass();
        this.bitField0_ |= 2;
        this.maCrossLink_ = str;
    }

    private void setMaCrossLinkBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.maCrossLink_ = byteString.toStringUtf8();
        this.bitField0_ |= 2;
    }

    private void setMaEvent(String str) {
        str.getClass();
        this.maEvent_ = str;
    }

    private void setMaEventBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.maEvent_ = byteString.toStringUtf8();
    }

    private void setMaEventType(String str) {
        str.getClass();
        this.maEventType_ = str;
    }

    private void setMaEventTypeBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.maEventType_ = byteString.toStringUtf8();
    }

    private void setMaTimestamp(String str) {
        str.getClass();
        this.maTimestamp_ = str;
    }

    private void setMaTimestampBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.maTimestamp_ = byteString.toStringUtf8();
    }

    private void setMaTitle(String str) {
        str.getClass();
        this.bitField0_ |= 1;
        this.maTitle_ = str;
    }

    private void setMaTitleBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.maTitle_ = byteString.toStringUtf8();
        this.bitField0_ |= 1;
    }

    private void setStackTrace(String str) {
        str.getClass();
        this.bitField0_ |= 4;
        this.stackTrace_ = str;
    }

    private void setStackTraceBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.stackTrace_ = byteString.toStringUtf8();
        this.bitField0_ |= 4;
    }

    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object object, Object object2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new MmEvent();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] objArr = {"bitField0_", "maTimestamp_", "maEvent_", "maEventType_", "maTitle_", "maCrossLink_", "stackTrace_", "contentObject_", "ecommerce_"};
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\b\0\u0001\u0001\b\b\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208\u0004\u1208\0\u0005\u1208\u0001\u0006\u1208\u0002\u0007\u1009\u0003\b\u1009\u0004", objArr);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MmEvent.class) {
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

    public final MapField getContentObject() {
        MapField mapField = this.contentObject_;
        return mapField == null ? MapField.getDefaultInstance() : mapField;
    }

    public final MapField getEcommerce() {
        MapField mapField = this.ecommerce_;
        return mapField == null ? MapField.getDefaultInstance() : mapField;
    }

    public final String getMaCrossLink() {
        return this.maCrossLink_;
    }

    public final ByteString getMaCrossLinkBytes() {
        return ByteString.copyFromUtf8(this.maCrossLink_);
    }

    public final String getMaEvent() {
        return this.maEvent_;
    }

    public final ByteString getMaEventBytes() {
        return ByteString.copyFromUtf8(this.maEvent_);
    }

    public final String getMaEventType() {
        return this.maEventType_;
    }

    public final ByteString getMaEventTypeBytes() {
        return ByteString.copyFromUtf8(this.maEventType_);
    }

    public final String getMaTimestamp() {
        return this.maTimestamp_;
    }

    public final ByteString getMaTimestampBytes() {
        return ByteString.copyFromUtf8(this.maTimestamp_);
    }

    public final String getMaTitle() {
        return this.maTitle_;
    }

    public final ByteString getMaTitleBytes() {
        return ByteString.copyFromUtf8(this.maTitle_);
    }

    public final String getStackTrace() {
        return this.stackTrace_;
    }

    public final ByteString getStackTraceBytes() {
        return ByteString.copyFromUtf8(this.stackTrace_);
    }

    public final boolean hasContentObject() {
        return (this.bitField0_ & 8) != 0;
    }

    public final boolean hasEcommerce() {
        return (this.bitField0_ & 16) != 0;
    }

    public final boolean hasMaCrossLink() {
        return (this.bitField0_ & 2) != 0;
    }

    public final boolean hasMaTitle() {
        return (this.bitField0_ & 1) != 0;
    }

    public final boolean hasStackTrace() {
        return (this.bitField0_ & 4) != 0;
    }

    public static Builder newBuilder(MmEvent mmEvent) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(mmEvent);
    }

    public static MmEvent parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (MmEvent) parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static MmEvent parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (MmEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static MmEvent parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (MmEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static MmEvent parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (MmEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static MmEvent parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (MmEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static MmEvent parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (MmEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static MmEvent parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (MmEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MmEvent parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (MmEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static MmEvent parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (MmEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static MmEvent parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (MmEvent) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    static {
        MmEvent defaultInstance = new MmEvent();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(MmEvent.class, defaultInstance);
    }

    public static final class Builder extends GeneratedMessageLite.Builder<MmEvent, Builder> implements MmEventOrBuilder {
        public final MapField getContentObject() {
            return ((MmEvent) this.instance).getContentObject();
        }

        public final MapField getEcommerce() {
            return ((MmEvent) this.instance).getEcommerce();
        }

        public final String getMaCrossLink() {
            return ((MmEvent) this.instance).getMaCrossLink();
        }

        public final ByteString getMaCrossLinkBytes() {
            return ((MmEvent) this.instance).getMaCrossLinkBytes();
        }

        public final String getMaEvent() {
            return ((MmEvent) this.instance).getMaEvent();
        }

        public final ByteString getMaEventBytes() {
            return ((MmEvent) this.instance).getMaEventBytes();
        }

        public final String getMaEventType() {
            return ((MmEvent) this.instance).getMaEventType();
        }

        public final ByteString getMaEventTypeBytes() {
            return ((MmEvent) this.instance).getMaEventTypeBytes();
        }

        public final String getMaTimestamp() {
            return ((MmEvent) this.instance).getMaTimestamp();
        }

        public final ByteString getMaTimestampBytes() {
            return ((MmEvent) this.instance).getMaTimestampBytes();
        }

        public final String getMaTitle() {
            return ((MmEvent) this.instance).getMaTitle();
        }

        public final ByteString getMaTitleBytes() {
            return ((MmEvent) this.instance).getMaTitleBytes();
        }

        public final String getStackTrace() {
            return ((MmEvent) this.instance).getStackTrace();
        }

        public final ByteString getStackTraceBytes() {
            return ((MmEvent) this.instance).getStackTraceBytes();
        }

        public final boolean hasContentObject() {
            return ((MmEvent) this.instance).hasContentObject();
        }

        public final boolean hasEcommerce() {
            return ((MmEvent) this.instance).hasEcommerce();
        }

        public final boolean hasMaCrossLink() {
            return ((MmEvent) this.instance).hasMaCrossLink();
        }

        public final boolean hasMaTitle() {
            return ((MmEvent) this.instance).hasMaTitle();
        }

        public final boolean hasStackTrace() {
            return ((MmEvent) this.instance).hasStackTrace();
        }

        private Builder() {
            super(MmEvent.DEFAULT_INSTANCE);
        }

        public final Builder clearContentObject() {
            copyOnWrite();
            ((MmEvent) this.instance).clearContentObject();
            return this;
        }

        public final Builder clearEcommerce() {
            copyOnWrite();
            ((MmEvent) this.instance).clearEcommerce();
            return this;
        }

        public final Builder clearMaCrossLink() {
            copyOnWrite();
            ((MmEvent) this.instance).clearMaCrossLink();
            return this;
        }

        public final Builder clearMaEvent() {
            copyOnWrite();
            ((MmEvent) this.instance).clearMaEvent();
            return this;
        }

        public final Builder clearMaEventType() {
            copyOnWrite();
            ((MmEvent) this.instance).clearMaEventType();
            return this;
        }

        public final Builder clearMaTimestamp() {
            copyOnWrite();
            ((MmEvent) this.instance).clearMaTimestamp();
            return this;
        }

        public final Builder clearMaTitle() {
            copyOnWrite();
            ((MmEvent) this.instance).clearMaTitle();
            return this;
        }

        public final Builder clearStackTrace() {
            copyOnWrite();
            ((MmEvent) this.instance).clearStackTrace();
            return this;
        }

        public final Builder mergeContentObject(MapField mapField) {
            copyOnWrite();
            ((MmEvent) this.instance).mergeContentObject(mapField);
            return this;
        }

        public final Builder mergeEcommerce(MapField mapField) {
            copyOnWrite();
            ((MmEvent) this.instance).mergeEcommerce(mapField);
            return this;
        }

        public final Builder setContentObject(MapField mapField) {
            copyOnWrite();
            ((MmEvent) this.instance).setContentObject(mapField);
            return this;
        }

        public final Builder setEcommerce(MapField mapField) {
            copyOnWrite();
            ((MmEvent) this.instance).setEcommerce(mapField);
            return this;
        }

        public final Builder setMaCrossLink(String str) {
            copyOnWrite();
            ((MmEvent) this.instance).setMaCrossLink(str);
            return this;
        }

        public final Builder setMaCrossLinkBytes(ByteString byteString) {
            copyOnWrite();
            ((MmEvent) this.instance).setMaCrossLinkBytes(byteString);
            return this;
        }

        public final Builder setMaEvent(String str) {
            copyOnWrite();
            ((MmEvent) this.instance).setMaEvent(str);
            return this;
        }

        public final Builder setMaEventBytes(ByteString byteString) {
            copyOnWrite();
            ((MmEvent) this.instance).setMaEventBytes(byteString);
            return this;
        }

        public final Builder setMaEventType(String str) {
            copyOnWrite();
            ((MmEvent) this.instance).setMaEventType(str);
            return this;
        }

        public final Builder setMaEventTypeBytes(ByteString byteString) {
            copyOnWrite();
            ((MmEvent) this.instance).setMaEventTypeBytes(byteString);
            return this;
        }

        public final Builder setMaTimestamp(String str) {
            copyOnWrite();
            ((MmEvent) this.instance).setMaTimestamp(str);
            return this;
        }

        public final Builder setMaTimestampBytes(ByteString byteString) {
            copyOnWrite();
            ((MmEvent) this.instance).setMaTimestampBytes(byteString);
            return this;
        }

        public final Builder setMaTitle(String str) {
            copyOnWrite();
            ((MmEvent) this.instance).setMaTitle(str);
            return this;
        }

        public final Builder setMaTitleBytes(ByteString byteString) {
            copyOnWrite();
            ((MmEvent) this.instance).setMaTitleBytes(byteString);
            return this;
        }

        public final Builder setStackTrace(String str) {
            copyOnWrite();
            ((MmEvent) this.instance).setStackTrace(str);
            return this;
        }

        public final Builder setStackTraceBytes(ByteString byteString) {
            copyOnWrite();
            ((MmEvent) this.instance).setStackTraceBytes(byteString);
            return this;
        }

        public final Builder setContentObject(MapField.Builder builder) {
            copyOnWrite();
            ((MmEvent) this.instance).setContentObject((MapField) builder.build());
            return this;
        }

        public final Builder setEcommerce(MapField.Builder builder) {
            copyOnWrite();
            ((MmEvent) this.instance).setEcommerce((MapField) builder.build());
            return this;
        }
    }
}
