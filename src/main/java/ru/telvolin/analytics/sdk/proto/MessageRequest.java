package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.InputStream;
import java.nio.ByteBuffer;

@SuppressWarnings("JavaLangClash")
public final class MessageRequest extends
        GeneratedMessageLite<MessageRequest, MessageRequest.Builder> implements
        MessageRequestOrBuilder {
    private MessageRequest() {
    }

    public static final int MM_EVENT_FIELD_NUMBER = 1;
    private MmEvent mmEvent_;

    @Override
    public boolean hasMmEvent() {
        return mmEvent_ != null;
    }

    @Override
    public MmEvent getMmEvent() {
        return mmEvent_ == null ? MmEvent.getDefaultInstance() : mmEvent_;
    }

    private void setMmEvent(MmEvent value) {
        value.getClass();
        mmEvent_ = value;

    }

    private void clearMmEvent() {  mmEvent_ = null;
    

    }

    private void mergeMmEvent(MmEvent value) {
        value.getClass();
        if (mmEvent_ != null &&
                mmEvent_ != MmEvent.getDefaultInstance()) {
            mmEvent_ =
                    MmEvent.newBuilder(mmEvent_).mergeFrom(value).buildPartial();
        } else {
            mmEvent_ = value;
        }

    }

    public static final int MM_META_FIELD_NUMBER = 2;
    private MmMeta mmMeta_;

    @Override
    public boolean hasMmMeta() {
        return mmMeta_ != null;
    }

    @Override
    public MmMeta getMmMeta() {
        return mmMeta_ == null ? MmMeta.getDefaultInstance() : mmMeta_;
    }

    private void setMmMeta(MmMeta value) {
        value.getClass();
        mmMeta_ = value;
    }

    private void clearMmMeta() {  mmMeta_ = null;
    

    }

    private void mergeMmMeta(MmMeta value) {
        value.getClass();
        if (mmMeta_ != null &&
                mmMeta_ != MmMeta.getDefaultInstance()) {
            mmMeta_ =
                    MmMeta.newBuilder(mmMeta_).mergeFrom(value).buildPartial();
        } else {
            mmMeta_ = value;
        }

    }

    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new MessageRequest();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                    "mmEvent_",
                    "mmMeta_",
                };
                String info =
                    "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<MessageRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (MessageRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                new DefaultInstanceBasedParser<MessageRequest>(
                                    DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final MessageRequest DEFAULT_INSTANCE;
    static {
        MessageRequest defaultInstance = new MessageRequest();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
            MessageRequest.class, defaultInstance);
    }

    public static MessageRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<MessageRequest> PARSER;

    public static com.google.protobuf.Parser<MessageRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                MessageRequest, Builder> implements
            MessageRequestOrBuilder {
        // Construct using ru.telvolin.analytics.sdk.proto.MessageRequest.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        public boolean hasMmEvent() {
            return ((MessageRequest) instance).hasMmEvent();
        }

        @Override
        public MmEvent getMmEvent() {
            return ((MessageRequest) instance).getMmEvent();
        }

        public Builder setMmEvent(MmEvent value) {
            copyOnWrite();
            ((MessageRequest) instance).setMmEvent(value);
            return this;
        }

        public Builder setMmEvent(
                MmEvent.Builder builderForValue) {
            copyOnWrite();
            ((MessageRequest) instance).setMmEvent(builderForValue.build());
            return this;
        }

        public Builder mergeMmEvent(MmEvent value) {
            copyOnWrite();
            ((MessageRequest) instance).mergeMmEvent(value);
            return this;
        }

        public Builder clearMmEvent() {  copyOnWrite();
            ((MessageRequest) instance).clearMmEvent();
            return this;
        }

        @Override
        public boolean hasMmMeta() {
            return ((MessageRequest) instance).hasMmMeta();
        }

        @Override
        public MmMeta getMmMeta() {
            return ((MessageRequest) instance).getMmMeta();
        }

        public Builder setMmMeta(MmMeta value) {
            copyOnWrite();
            ((MessageRequest) instance).setMmMeta(value);
            return this;
        }

        public Builder setMmMeta(
                MmMeta.Builder builderForValue) {
            copyOnWrite();
            ((MessageRequest) instance).setMmMeta(builderForValue.build());
            return this;
        }

        public Builder mergeMmMeta(MmMeta value) {
            copyOnWrite();
            ((MessageRequest) instance).mergeMmMeta(value);
            return this;
        }

        public Builder clearMmMeta() {  copyOnWrite();
            ((MessageRequest) instance).clearMmMeta();
            return this;
        }

    }

    /**
     * Creates a new builder
     */
    public static MessageRequest.Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }


    /**
     * Creates a new builder, pre-initialized with the given message.
     */
    public static MessageRequest.Builder newBuilder(MessageRequest prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static MessageRequest parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MessageRequest parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MessageRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MessageRequest parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }


    public static MessageRequest parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MessageRequest parseFrom(InputStream input,
                                           ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MessageRequest parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MessageRequest parseFrom(CodedInputStream input,
                                           ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MessageRequest parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MessageRequest parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MessageRequest parseFrom(ByteBuffer input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MessageRequest parseFrom(
            ByteBuffer input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

}
