package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;

public final class ListMessageRequest extends
        GeneratedMessageLite <
                ListMessageRequest, ListMessageRequest.Builder > implements
        ListMessageRequestOrBuilder {
    private ListMessageRequest() {
        messageRequest_ = emptyProtobufList();
    }
    public static final int MESSAGE_REQUEST_FIELD_NUMBER = 1;
    private Internal.ProtobufList <MessageRequest> messageRequest_;
    /**
     * <code>repeated .MessageRequest message_request = 1;</code>
     */
    @Override
    public List <MessageRequest> getMessageRequestList() {
        return messageRequest_;
    }
    /**
     * <code>repeated .MessageRequest message_request = 1;</code>
     */
    public List <? extends MessageRequestOrBuilder >
    getMessageRequestOrBuilderList() {
        return messageRequest_;
    }
    /**
     * <code>repeated .MessageRequest message_request = 1;</code>
     */
    @Override
    public int getMessageRequestCount() {
        return messageRequest_.size();
    }
    /**
     * <code>repeated .MessageRequest message_request = 1;</code>
     */
    @Override
    public MessageRequest getMessageRequest(int index) {
        return messageRequest_.get(index);
    }
    /**
     * <code>repeated .MessageRequest message_request = 1;</code>
     */
    public MessageRequestOrBuilder getMessageRequestOrBuilder(
            int index) {
        return messageRequest_.get(index);
    }
    private void ensureMessageRequestIsMutable() {
        Internal.ProtobufList <MessageRequest> tmp = messageRequest_;
        if (!tmp.isModifiable()) {
            messageRequest_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }
    /**
     * <code>repeated .MessageRequest message_request = 1;</code>
     */
    private void setMessageRequest(
            int index, MessageRequest value) {
        value.getClass();
        ensureMessageRequestIsMutable();
        messageRequest_.set(index, value);
    }
    /**
     * <code>repeated .MessageRequest message_request = 1;</code>
     */
    private void addMessageRequest(MessageRequest value) {
        value.getClass();
        ensureMessageRequestIsMutable();
        messageRequest_.add(value);
    }
    /**
     * <code>repeated .MessageRequest message_request = 1;</code>
     */
    private void addMessageRequest(
            int index, MessageRequest value) {
        value.getClass();
        ensureMessageRequestIsMutable();
        messageRequest_.add(index, value);
    }
    /**
     * <code>repeated .MessageRequest message_request = 1;</code>
     */
    private void addAllMessageRequest(
            Iterable <? extends MessageRequest > values) {
        ensureMessageRequestIsMutable();
        AbstractMessageLite.addAll(
                values, messageRequest_);
    }
    /**
     * <code>repeated .MessageRequest message_request = 1;</code>
     */
    private void clearMessageRequest() {
        messageRequest_ = emptyProtobufList();
    }
    /**
     * <code>repeated .MessageRequest message_request = 1;</code>
     */
    private void removeMessageRequest(int index) {
        ensureMessageRequestIsMutable();
        messageRequest_.remove(index);
    }

    public static ListMessageRequest parseFrom(
            ByteBuffer data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ListMessageRequest parseFrom(
            ByteBuffer data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ListMessageRequest parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ListMessageRequest parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ListMessageRequest parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }
    public static ListMessageRequest parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static ListMessageRequest parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ListMessageRequest parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ListMessageRequest parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static ListMessageRequest parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static ListMessageRequest parseFrom(
            CodedInputStream input)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }
    public static ListMessageRequest parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(ListMessageRequest prototype) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                    ListMessageRequest, Builder> implements
            ListMessageRequestOrBuilder {
        // Construct using ru.telvolin.analytics.sdk.proto.ListMessageRequest.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
        /**
         * <code>repeated .MessageRequest message_request = 1;</code>
         */
        @Override
        public List <MessageRequest> getMessageRequestList() {
            return Collections.unmodifiableList(
                    instance.getMessageRequestList());
        }
        /**
         * <code>repeated .MessageRequest message_request = 1;</code>
         */
        @Override
        public int getMessageRequestCount() {
            return instance.getMessageRequestCount();
        }/**
         * <code>repeated .MessageRequest message_request = 1;</code>
         */
        @Override
        public MessageRequest getMessageRequest(int index) {
            return instance.getMessageRequest(index);
        }
        /**
         * <code>repeated .MessageRequest message_request = 1;</code>
         */
        public Builder setMessageRequest(
                int index, MessageRequest value) {
            copyOnWrite();
            instance.setMessageRequest(index, value);
            return this;
        }
        /**
         * <code>repeated .MessageRequest message_request = 1;</code>
         */
        public Builder setMessageRequest(
                int index, MessageRequest.Builder builderForValue) {
            copyOnWrite();
            instance.setMessageRequest(index,
                    builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .MessageRequest message_request = 1;</code>
         */
        public Builder addMessageRequest(MessageRequest value) {
            copyOnWrite();
            instance.addMessageRequest(value);
            return this;
        }
        /**
         * <code>repeated .MessageRequest message_request = 1;</code>
         */
        public Builder addMessageRequest(
                int index, MessageRequest value) {
            copyOnWrite();
            instance.addMessageRequest(index, value);
            return this;
        }
        /**
         * <code>repeated .MessageRequest message_request = 1;</code>
         */
        public Builder addMessageRequest(
                MessageRequest.Builder builderForValue) {
            copyOnWrite();
            instance.addMessageRequest(builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .MessageRequest message_request = 1;</code>
         */
        public Builder addMessageRequest(
                int index, MessageRequest.Builder builderForValue) {
            copyOnWrite();
            instance.addMessageRequest(index, builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .MessageRequest message_request = 1;</code>
         */
        public Builder addAllMessageRequest(
                Iterable <? extends MessageRequest> values) {
            copyOnWrite();
            instance.addAllMessageRequest(values);
            return this;
        }
        /**
         * <code>repeated .MessageRequest message_request = 1;</code>
         */
        public Builder clearMessageRequest() {
            copyOnWrite();
            instance.clearMessageRequest();
            return this;
        }
        /**
         * <code>repeated .MessageRequest message_request = 1;</code>
         */
        public Builder removeMessageRequest(int index) {
            copyOnWrite();
            instance.removeMessageRequest(index);
            return this;
        }
    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ListMessageRequest();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                        "messageRequest_",
                        MessageRequest.class,
                };
                String info =
                        "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Parser <ListMessageRequest> parser = PARSER;
                if (parser == null) {
                    synchronized (ListMessageRequest.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser <ListMessageRequest>(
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


    private static final ListMessageRequest DEFAULT_INSTANCE;
    static {
        ListMessageRequest defaultInstance = new ListMessageRequest();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
                ListMessageRequest.class, defaultInstance);
    }

    public static ListMessageRequest getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile Parser <ListMessageRequest> PARSER;

    public static Parser <ListMessageRequest> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
