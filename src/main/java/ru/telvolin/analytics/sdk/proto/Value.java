package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Value extends GeneratedMessageLite<Value, Value.Builder> implements ValueOrBuilder {

    public static final int BOOL_VALUE_FIELD_NUMBER = 5;
    public static final int DOUBLE_VALUE_FIELD_NUMBER = 4;
    public static final int LONG_VALUE_FIELD_NUMBER = 3;
    public static final int MAP_OF_VALUES_FIELD_NUMBER = 6;
    public static final int MAP_OF_VALUES_LIST_FIELD_NUMBER = 7;
    public static final int NULL_VALUE_FIELD_NUMBER = 1;
    public static final int STRING_VALUE_FIELD_NUMBER = 2;
    private static final Value DEFAULT_INSTANCE;
    private static volatile Parser<Value> PARSER;
    private Object kind_;
    private int kindCase_ = 0;

    static {
        Value value = new Value();
        DEFAULT_INSTANCE = value;
        GeneratedMessageLite.registerDefaultInstance(Value.class, value);
    }

    private Value() {}

    private void clearBoolValue() {
        if (this.kindCase_ == 5) {
            this.kindCase_ = 0;
            this.kind_ = null;
        }
    }

    private void clearDoubleValue() {
        if (this.kindCase_ == 4) {
            this.kindCase_ = 0;
            this.kind_ = null;
        }
    }

    private void clearKind() {
        this.kindCase_ = 0;
        this.kind_ = null;
    }

    private void clearLongValue() {
        if (this.kindCase_ == 3) {
            this.kindCase_ = 0;
            this.kind_ = null;
        }
    }

    private void clearMapOfValues() {
        if (this.kindCase_ == 6) {
            this.kindCase_ = 0;
            this.kind_ = null;
        }
    }

    private void clearMapOfValuesList() {
        if (this.kindCase_ == 7) {
            this.kindCase_ = 0;
            this.kind_ = null;
        }
    }

    private void clearNullValue() {
        if (this.kindCase_ == 1) {
            this.kindCase_ = 0;
            this.kind_ = null;
        }
    }

    private void clearStringValue() {
        if (this.kindCase_ == 2) {
            this.kindCase_ = 0;
            this.kind_ = null;
        }
    }

    public static Value getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private void mergeMapOfValues(MapField mapField) {
        mapField.getClass();
        if (this.kindCase_ == 6
                && this.kind_ != MapField.getDefaultInstance()) {
            this.kind_ =
                    ((MapField.Builder) MapField.newBuilder((MapField) this.kind_)
                            .mergeFrom(mapField)).buildPartial();
        } else {
            this.kind_ = mapField;
        }
        this.kindCase_ = 6;
    }

    private void mergeMapOfValuesList(ListMapsField listMapsField) {
        listMapsField.getClass();
        if (this.kindCase_ == 7
                && this.kind_ != ListMapsField.getDefaultInstance()) {
            this.kind_ =
                    ((ListMapsField.Builder) ListMapsField.newBuilder((ListMapsField) this.kind_)
                            .mergeFrom(listMapsField)).buildPartial();
        } else {
            this.kind_ = listMapsField;
        }
        this.kindCase_ = 7;
    }

    public static Value.Builder newBuilder() {
        return (Value.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Value parseDelimitedFrom(InputStream inputStream) throws IOException {
        return (Value) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Value parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (Value) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser<Value> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    private void setBoolValue(boolean z) {
        this.kindCase_ = 5;
        this.kind_ = z;
    }

    private void setDoubleValue(double d) {
        this.kindCase_ = 4;
        this.kind_ = d;
    }

    private void setLongValue(long j) {
        this.kindCase_ = 3;
        this.kind_ = j;
    }

    private void setMapOfValues(MapField mapField) {
        mapField.getClass();
        this.kind_ = mapField;
        this.kindCase_ = 6;
    }

    private void setMapOfValuesList(ListMapsField listMapsField) {
        listMapsField.getClass();
        this.kind_ = listMapsField;
        this.kindCase_ = 7;
    }

    private void setNullValue(NullValue nullValue) {
        this.kind_ = nullValue.getNumber();
        this.kindCase_ = 1;
    }

    private void setNullValueValue(int i) {
        this.kindCase_ = 1;
        this.kind_ = i;
    }

    private void setStringValue(String str) {
        str.getClass();
        this.kindCase_ = 2;
        this.kind_ = str;
    }

    private void setStringValueBytes(ByteString byteString) {
        AbstractMessageLite.checkByteStringIsUtf8(byteString);
        this.kind_ = byteString.toStringUtf8();
        this.kindCase_ = 2;
    }

    @Override
    public final Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke methodToInvoke,
            Object obj,
            Object obj2) {
        switch (methodToInvoke) {
            case NEW_MUTABLE_INSTANCE:
                return new Value();
            case NEW_BUILDER:
                return new Value.Builder();
            case BUILD_MESSAGE_INFO:
                return GeneratedMessageLite.newMessageInfo(
                        DEFAULT_INSTANCE,
                        "\u0000\u0007\u0001\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001?\u0000\u0002\u023b\u0000\u00035\u0000\u00043\u0000\u0005:\u0000\u0006<\u0000\u0007<\u0000",
                        new Object[] {
                            "kind_", "kindCase_", MapField.class, ListMapsField.class});
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (Value.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                return Byte.valueOf((byte) 1);
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public boolean getBoolValue() {
        if (this.kindCase_ == 5) {
            return ((Boolean) this.kind_).booleanValue();
        }
        return false;
    }

    @Override
    public double getDoubleValue() {
        if (this.kindCase_ == 4) {
            return ((Double) this.kind_).doubleValue();
        }
        return 0.0d;
    }

    @Override
    public KindCase getKindCase() {
        return KindCase.forNumber(this.kindCase_);
    }

    @Override
    public long getLongValue() {
        if (this.kindCase_ == 3) {
            return ((Long) this.kind_).longValue();
        }
        return 0L;
    }

    @Override
    public MapField getMapOfValues() {
        if (this.kindCase_ == 6) {
            return (MapField) this.kind_;
        }
        return MapField.getDefaultInstance();
    }

    @Override
    public ListMapsField getMapOfValuesList() {
        if (this.kindCase_ == 7) {
            return (ListMapsField) this.kind_;
        }
        return ListMapsField.getDefaultInstance();
    }

    @Override
    public NullValue getNullValue() {
        if (this.kindCase_ != 1) {
            return NullValue.NULL_VALUE;
        }
        NullValue forNumber = NullValue.forNumber(((Integer) this.kind_).intValue());
        if (forNumber == null) {
            return NullValue.UNRECOGNIZED;
        }
        return forNumber;
    }

    @Override
    public int getNullValueValue() {
        if (this.kindCase_ == 1) {
            return ((Integer) this.kind_).intValue();
        }
        return 0;
    }

    @Override
    public String getStringValue() {
        String value;
        if (this.kindCase_ == 2) {
            value = (String)this.kind_;
        } else {
            value = "";
        }

        return value;
    }

    @Override
    public ByteString getStringValueBytes() {
        String value;
        if (this.kindCase_ == 2) {
            value = (String)this.kind_;
        } else {
            value = "";
        }

        return ByteString.copyFromUtf8(value);
    }

    @Override
    public boolean hasBoolValue() {
        return this.kindCase_ == 5;
    }

    @Override
    public boolean hasDoubleValue() {
        return this.kindCase_ == 4;
    }

    @Override
    public boolean hasLongValue() {
        return this.kindCase_ == 3;
    }

    @Override
    public boolean hasMapOfValues() {
        return this.kindCase_ == 6;
    }

    @Override
    public boolean hasMapOfValuesList() {
        return this.kindCase_ == 7;
    }

    @Override
    public boolean hasNullValue() {
        return this.kindCase_ == 1;
    }

    @Override
    public boolean hasStringValue() {
        return this.kindCase_ == 2;
    }

    public static Value.Builder newBuilder(Value value) {
        return (Value.Builder) DEFAULT_INSTANCE.createBuilder(value);
    }

    public static Value parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
            throws IOException {
        return (Value) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Value parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return (Value) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistryLite);
    }

    public static Value parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
        return (Value) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString);
    }

    public static Value parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return (Value) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteString, extensionRegistryLite);
    }

    public static Value parseFrom(byte[] bytes) throws InvalidProtocolBufferException {
        return (Value) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static Value parseFrom(byte[] bytes, ExtensionRegistryLite extensionRegistryLite)
            throws InvalidProtocolBufferException {
        return (Value) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistryLite);
    }

    public static Value parseFrom(InputStream inputStream) throws IOException {
        return (Value) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static Value parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite)
            throws IOException {
        return (Value) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistryLite);
    }

    public static Value parseFrom(CodedInputStream codedInputStream) throws IOException {
        return (Value) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream);
    }

    public static Value parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
            throws IOException {
        return (Value) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, codedInputStream, extensionRegistryLite);
    }

    public static final class Builder
            extends GeneratedMessageLite.Builder<Value, Value.Builder>
            implements ValueOrBuilder {

        private Builder() {
            super(Value.DEFAULT_INSTANCE);
        }

        public Value.Builder clearBoolValue() {
            copyOnWrite();
            ((Value) this.instance).clearBoolValue();
            return this;
        }

        public Value.Builder clearDoubleValue() {
            copyOnWrite();
            ((Value) this.instance).clearDoubleValue();
            return this;
        }

        public Value.Builder clearKind() {
            copyOnWrite();
            ((Value) this.instance).clearKind();
            return this;
        }

        public Value.Builder clearLongValue() {
            copyOnWrite();
            ((Value) this.instance).clearLongValue();
            return this;
        }

        public Value.Builder clearMapOfValues() {
            copyOnWrite();
            ((Value) this.instance).clearMapOfValues();
            return this;
        }

        public Value.Builder clearMapOfValuesList() {
            copyOnWrite();
            ((Value) this.instance).clearMapOfValuesList();
            return this;
        }

        public Value.Builder clearNullValue() {
            copyOnWrite();
            ((Value) this.instance).clearNullValue();
            return this;
        }

        public Value.Builder clearStringValue() {
            copyOnWrite();
            ((Value) this.instance).clearStringValue();
            return this;
        }

        @Override
        public boolean getBoolValue() {
            return ((Value) this.instance).getBoolValue();
        }

        @Override
        public double getDoubleValue() {
            return ((Value) this.instance).getDoubleValue();
        }

        @Override
        public Value.KindCase getKindCase() {
            return ((Value) this.instance).getKindCase();
        }

        @Override
        public long getLongValue() {
            return ((Value) this.instance).getLongValue();
        }

        @Override
        public MapField getMapOfValues() {
            return ((Value) this.instance).getMapOfValues();
        }

        @Override
        public ListMapsField getMapOfValuesList() {
            return ((Value) this.instance).getMapOfValuesList();
        }

        @Override
        public NullValue getNullValue() {
            return ((Value) this.instance).getNullValue();
        }

        @Override
        public int getNullValueValue() {
            return ((Value) this.instance).getNullValueValue();
        }

        @Override
        public String getStringValue() {
            return ((Value) this.instance).getStringValue();
        }

        @Override
        public ByteString getStringValueBytes() {
            return ((Value) this.instance).getStringValueBytes();
        }

        @Override
        public boolean hasBoolValue() {
            return ((Value) this.instance).hasBoolValue();
        }

        @Override
        public boolean hasDoubleValue() {
            return ((Value) this.instance).hasDoubleValue();
        }

        @Override
        public boolean hasLongValue() {
            return ((Value) this.instance).hasLongValue();
        }

        @Override
        public boolean hasMapOfValues() {
            return ((Value) this.instance).hasMapOfValues();
        }

        @Override
        public boolean hasMapOfValuesList() {
            return ((Value) this.instance).hasMapOfValuesList();
        }

        @Override
        public boolean hasNullValue() {
            return ((Value) this.instance).hasNullValue();
        }

        @Override
        public boolean hasStringValue() {
            return ((Value) this.instance).hasStringValue();
        }

        public Value.Builder mergeMapOfValues(MapField mapField) {
            copyOnWrite();
            ((Value) this.instance).mergeMapOfValues(mapField);
            return this;
        }

        public Value.Builder mergeMapOfValuesList(ListMapsField listMapsField) {
            copyOnWrite();
            ((Value) this.instance).mergeMapOfValuesList(listMapsField);
            return this;
        }

        public Value.Builder setBoolValue(boolean z) {
            copyOnWrite();
            ((Value) this.instance).setBoolValue(z);
            return this;
        }

        public Value.Builder setDoubleValue(double d) {
            copyOnWrite();
            ((Value) this.instance).setDoubleValue(d);
            return this;
        }

        public Value.Builder setLongValue(long j) {
            copyOnWrite();
            ((Value) this.instance).setLongValue(j);
            return this;
        }

        public Value.Builder setMapOfValues(MapField mapField) {
            copyOnWrite();
            ((Value) this.instance).setMapOfValues(mapField);
            return this;
        }

        public Value.Builder setMapOfValuesList(ListMapsField listMapsField) {
            copyOnWrite();
            ((Value) this.instance).setMapOfValuesList(listMapsField);
            return this;
        }

        public Value.Builder setNullValue(NullValue nullValue) {
            copyOnWrite();
            ((Value) this.instance).setNullValue(nullValue);
            return this;
        }

        public Value.Builder setNullValueValue(int i) {
            copyOnWrite();
            ((Value) this.instance).setNullValueValue(i);
            return this;
        }

        public Value.Builder setStringValue(String str) {
            copyOnWrite();
            ((Value) this.instance).setStringValue(str);
            return this;
        }

        public Value.Builder setStringValueBytes(ByteString byteString) {
            copyOnWrite();
            ((Value) this.instance).setStringValueBytes(byteString);
            return this;
        }

        public Value.Builder setMapOfValues(MapField.Builder builder) {
            copyOnWrite();
            ((Value) this.instance).setMapOfValues((MapField) builder.build());
            return this;
        }

        public Value.Builder setMapOfValuesList(ListMapsField.Builder builder) {
            copyOnWrite();
            ((Value) this.instance).setMapOfValuesList((ListMapsField) builder.build());
            return this;
        }
    }

    public enum KindCase {
        NULL_VALUE(1),
        STRING_VALUE(2),
        LONG_VALUE(3),
        DOUBLE_VALUE(4),
        BOOL_VALUE(5),
        MAP_OF_VALUES(6),
        MAP_OF_VALUES_LIST(7),
        KIND_NOT_SET(0);

        private final int value;

        KindCase(int i) {
            this.value = i;
        }

        @Deprecated
        public static KindCase valueOf(int i) {
            return forNumber(i);
        }

        public static KindCase forNumber(int i) {
            if (i == 0) {
                return KIND_NOT_SET;
            }
            if (i == 1) {
                return NULL_VALUE;
            }
            if (i == 2) {
                return STRING_VALUE;
            }
            if (i == 3) {
                return LONG_VALUE;
            }
            if (i == 4) {
                return DOUBLE_VALUE;
            }
            if (i == 5) {
                return BOOL_VALUE;
            }
            if (i == 6) {
                return MAP_OF_VALUES;
            }
            if (i != 7) {
                return null;
            }
            return MAP_OF_VALUES_LIST;
        }

        public int getNumber() {
            return this.value;
        }
    }
}
