/*
 * Read-only view shared by the MetaSession message and its Builder, so callers can read its four
 * fields from either.
 */
package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface MetaSessionOrBuilder extends MessageLiteOrBuilder {
    @Override
    MessageLite getDefaultInstanceForType();

    int getMaDevSc();

    long getMaMc();

    long getMaSc();

    String getMaSid();

    ByteString getMaSidBytes();

    /**
     * Only maDevSc tracks presence, through bit 1 of bitField0_.
     */
    boolean hasMaDevSc();

    @Override
    boolean isInitialized();
}
