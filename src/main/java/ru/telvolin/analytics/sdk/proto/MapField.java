package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.WireFormat;

import java.io.InputStream;
import java.nio.ByteBuffer;

public final class MapField extends
        GeneratedMessageLite<MapField, MapField.Builder> implements
        MapFieldOrBuilder {
    private MapField() {
    }

    public static final int MAP_OF_VALUES_FIELD_NUMBER = 1;
    public static final class MapOfValuesDefaultEntryHolder {
        static final MapEntryLite<
                String, Value> defaultEntry =
                MapEntryLite
                        .<String, Value>newDefaultInstance(
                                WireFormat.FieldType.STRING,
                                "",
                                WireFormat.FieldType.MESSAGE,
                                Value.getDefaultInstance());

        private MapOfValuesDefaultEntryHolder() {
        }
    }
    private MapFieldLite<
            String, Value> mapOfValues_ =
            MapFieldLite.emptyMapField();
    private MapFieldLite<String, Value>
    internalGetMapOfValues() {
        return mapOfValues_;
    }
    private MapFieldLite<String, Value>
    internalGetMutableMapOfValues() {
        if (!mapOfValues_.isMutable()) {
            mapOfValues_ = mapOfValues_.mutableCopy();
        }
        return mapOfValues_;
    }
    private java.util.Map<String, Value>
    getMutableMapOfValuesMap() {
        return internalGetMutableMapOfValues();
    }

    @Override
    @SuppressWarnings("BoxedPrimitiveEquality")
    public int getMapOfValuesCount() {
        return internalGetMapOfValues().size();
    }

    @Override
    @SuppressWarnings("BoxedPrimitiveEquality")
    public boolean containsMapOfValues(
            String key) {
        
        key.getClass();
        return internalGetMapOfValues().containsKey(key);
    }
    /**
     * Use {@link #getMapOfValuesMap()} instead.
     */
    @Override
    @Deprecated
    
    public java.util.Map<String, Value> getMapOfValues() {
        return getMapOfValuesMap();
    }

    @Override
    
    public java.util.Map<String, Value> getMapOfValuesMap() {
        return java.util.Collections.unmodifiableMap(
            internalGetMapOfValues());
    }

    @Override
    
    public Value getMapOfValuesOrDefault(
            String key,
            /* nullable */
Value defaultValue) {
        
        key.getClass();
        java.util.Map<String, Value> map =
                internalGetMapOfValues();
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }

    @Override
    
    public Value getMapOfValuesOrThrow(
            String key) {
        
        key.getClass();
        java.util.Map<String, Value> map =
                internalGetMapOfValues();
        if (!map.containsKey(key)) {
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    @SuppressWarnings("unchecked")

    @Override
    public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new MapField();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                    "mapOfValues_",
                    MapOfValuesDefaultEntryHolder.defaultEntry,
                };
                String info =
                    "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0001\u0000\u0000\u00012";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<MapField> parser = PARSER;
                if (parser == null) {
                    synchronized (MapField.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                new DefaultInstanceBasedParser<MapField>(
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


    private static final MapField DEFAULT_INSTANCE;
    static {
        MapField defaultInstance = new MapField();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageLite.registerDefaultInstance(
            MapField.class, defaultInstance);
    }

    public static MapField getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<MapField> PARSER;

    public static com.google.protobuf.Parser<MapField> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Creates a new builder
     */
    public static MapField.Builder newBuilder() {
        return DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Creates a new builder, pre-initialized with the given message.
     */
    public static MapField.Builder newBuilder(MapField prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static MapField parseFrom(ByteBuffer input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MapField parseFrom(
            ByteBuffer input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MapField parseFrom(ByteString data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MapField parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MapField parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data);
    }

    public static MapField parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static MapField parseFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MapField parseFrom(InputStream input,
                                     ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MapField parseFrom(CodedInputStream input)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input);
    }

    public static MapField parseFrom(CodedInputStream input,
                                     ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static MapField parseDelimitedFrom(InputStream input)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static MapField parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<
                MapField, Builder> implements
            MapFieldOrBuilder {
        // Construct using ru.telvolin.analytics.sdk.proto.MapField.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        @Override
        @SuppressWarnings("BoxedPrimitiveEquality")
        public int getMapOfValuesCount() {
            return ((MapField) instance).getMapOfValuesMap().size();
        }

        @Override

        public boolean containsMapOfValues(
            String key) {
            
            key.getClass();
            return ((MapField) instance).getMapOfValuesMap().containsKey(key);
        }

        public Builder clearMapOfValues() {
            copyOnWrite();
            ((MapField) instance).getMutableMapOfValuesMap().
                    clear();
            return this;
        }

        public Builder removeMapOfValues(
            String key) {
            
            key.getClass();
            copyOnWrite();
            ((MapField) instance).getMutableMapOfValuesMap().
                    remove(key);
            return this;
        }
        /**
         * Use {@link #getMapOfValuesMap()} instead.
         */
        @Override
        @Deprecated

        public java.util.Map<String, Value> getMapOfValues() {
            return getMapOfValuesMap();
        }

        @Override

        public java.util.Map<String, Value> getMapOfValuesMap() {
            return java.util.Collections.unmodifiableMap(
                ((MapField) instance).getMapOfValuesMap());
        }

        @Override

        public Value getMapOfValuesOrDefault(
            String key,
            /* nullable */
Value defaultValue) {
             
            key.getClass();
            java.util.Map<String, Value> map =
                ((MapField) instance).getMapOfValuesMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        @Override

        public Value getMapOfValuesOrThrow(
            String key) {
            
            key.getClass();
            java.util.Map<String, Value> map =
                ((MapField) instance).getMapOfValuesMap();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        public Builder putMapOfValues(
            String key,
            Value value) {
            
            key.getClass();
            value.getClass();
            copyOnWrite();
            ((MapField) instance).getMutableMapOfValuesMap().
                    put(key, value);
            return this;
        }

        public Builder putAllMapOfValues(
            java.util.Map<String, Value> values) {
            copyOnWrite();
            ((MapField) instance).getMutableMapOfValuesMap().
                    putAll(values);
            return this;
        }

    }

}
