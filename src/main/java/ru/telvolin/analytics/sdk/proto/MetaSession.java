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

public final class MetaSession extends GeneratedMessageLite<MetaSession, MetaSession.Builder> implements MetaSessionOrBuilder {
    public static final int MA_DEV_SC_FIELD_NUMBER = 4;
    public static final int MA_MC_FIELD_NUMBER = 2;
    public static final int MA_SC_FIELD_NUMBER = 3;
    public static final int MA_SID_FIELD_NUMBER = 1;
    private static final MetaSession DEFAULT_INSTANCE = new MetaSession();
    private static volatile Parser PARSER;
    private int bitField0_;
    private int maDevSc_;
    private long maMc_;
    private long maSc_;
    private String maSid_ = "";

    public static final class Builder extends GeneratedMessageLite.Builder<MetaSession, Builder> implements MetaSessionOrBuilder {

        public Builder clearMaDevSc() {
            copyOnWrite();
            ((MetaSession) this.instance).clearMaDevSc();
            return this;
        }

        public Builder clearMaMc() {
            copyOnWrite();
            ((MetaSession) this.instance).clearMaMc();
            return this;
        }

        public Builder clearMaSc() {
            copyOnWrite();
            ((MetaSession) this.instance).clearMaSc();
            return this;
        }

        public Builder clearMaSid() {
            copyOnWrite();
            ((MetaSession) this.instance).clearMaSid();
            return this;
        }


        public int getMaDevSc() {
            return ((MetaSession) this.instance).getMaDevSc();
        }

        public long getMaMc() {
            return ((MetaSession) this.instance).getMaMc();
        }

        public long getMaSc() {
            return ((MetaSession) this.instance).getMaSc();
        }

        public String getMaSid() {
            return ((MetaSession) this.instance).getMaSid();
        }

        public ByteString getMaSidBytes() {
            return ((MetaSession) this.instance).getMaSidBytes();
        }

        public boolean hasMaDevSc() {
            return ((MetaSession) this.instance).hasMaDevSc();
        }

        public Builder setMaDevSc(int i) {
            copyOnWrite();
            ((MetaSession) this.instance).setMaDevSc(i);
            return this;
        }

        public Builder setMaMc(long j) {
            copyOnWrite();
            ((MetaSession) this.instance).setMaMc(j);
            return this;
        }

        public Builder setMaSc(long j) {
            copyOnWrite();
            ((MetaSession) this.instance).setMaSc(j);
            return this;
        }

        public Builder setMaSid(String str) {
            copyOnWrite();
            ((MetaSession) this.instance).setMaSid(str);
            return this;
        }

        public Builder setMaSidBytes(ByteString byteString) {
            copyOnWrite();
            ((MetaSession) this.instance).setMaSidBytes(byteString);
            return this;
        }

        private Builder() {
            super(MetaSession.DEFAULT_INSTANCE);
        }
    }

    static {
        GeneratedMessageLite.registerDefaultInstance(MetaSession.class, DEFAULT_INSTANCE);
    }

    private MetaSession() {
    }

    private void clearMaDevSc() {
        this.bitField0_ &= -2;
        this.maDevSc_ = 0;
    }

    private void clearMaMc() {
        this.maMc_ = 0;
    }

    private void clearMaSc() {
        this.maSc_ = 0;
    }

    private void clearMaSid() {
        this.maSid_ = getDefaultInstance().getMaSid();
    }

    public static MetaSession getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return (Builder)DEFAULT_INSTANCE.createBuilder();
    }

    public static MetaSession parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (MetaSession) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MetaSession parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (MetaSession) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setMaDevSc(int i) {
        this.bitField0_ |= 1;
        this.maDevSc_ = i;
    }

    private void setMaMc(long j) {
        this.maMc_ = j;
    }

    private void setMaSc(long j) {
        this.maSc_ = j;
    }

    private void setMaSid(String str) {
        str.getClass();
        this.maSid_ = str;
    }

    private void setMaSidBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.maSid_ = byteString.toStringUtf8();
    }

    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new MetaSession();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u0208\u0002\u0002\u0003\u0002\u0004\u1004\u0000", new Object[]{"bitField0_", "maSid_", "maMc_", "maSc_", "maDevSc_"});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (MetaSession.class) {
                        parser = PARSER;
                        if (parser == null) {
                            Parser parser2 = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser2;
                            parser = parser2;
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

    @Override // ru.telvolin.analytics.sdk.proto.MetaSessionOrBuilder
    public int getMaDevSc() {
        return this.maDevSc_;
    }

    @Override // ru.telvolin.analytics.sdk.proto.MetaSessionOrBuilder
    public long getMaMc() {
        return this.maMc_;
    }

    @Override // ru.telvolin.analytics.sdk.proto.MetaSessionOrBuilder
    public long getMaSc() {
        return this.maSc_;
    }

    @Override // ru.telvolin.analytics.sdk.proto.MetaSessionOrBuilder
    public String getMaSid() {
        return this.maSid_;
    }

    @Override // ru.telvolin.analytics.sdk.proto.MetaSessionOrBuilder
    public ByteString getMaSidBytes() {
        return ByteString.copyFromUtf8(this.maSid_);
    }

    @Override // ru.telvolin.analytics.sdk.proto.MetaSessionOrBuilder
    public boolean hasMaDevSc() {
        return (this.bitField0_ & 1) != 0;
    }

    public static Builder newBuilder(MetaSession metaSession) {
        return (Builder)DEFAULT_INSTANCE.createBuilder(metaSession);
    }

    public static MetaSession parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (MetaSession) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static MetaSession parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (MetaSession) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static MetaSession parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (MetaSession) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static MetaSession parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (MetaSession) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static MetaSession parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
        return (MetaSession) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr);
    }

    public static MetaSession parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (MetaSession) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bArr, extensionRegistryLite);
    }

    public static MetaSession parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (MetaSession) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static MetaSession parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (MetaSession) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static MetaSession parseFrom(CodedInputStream codedInputStream) throws InvalidProtocolBufferException {
        return (MetaSession) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static MetaSession parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return (MetaSession) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }
}
