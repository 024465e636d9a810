/*
 * Lists the read accessors that the message and its builder both implement, so either can be read
 * the same way.
 */
package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public interface MmMetaOrBuilder extends MessageLiteOrBuilder {
    AppMeta getAppMeta();

    AppStatic getAppStatic();

    MessageLite getDefaultInstanceForType();

    String getMaClientId();

    ByteString getMaClientIdBytes();

    String getMaLanguage();

    ByteString getMaLanguageBytes();

    long getMaR();

    String getMaSr();

    ByteString getMaSrBytes();

    /**
     * Unset nested parts come back as default instances, not null; use the has methods to test
     * presence.
     */
    MetaSession getMetaSession();

    boolean hasAppMeta();

    boolean hasAppStatic();

    boolean hasMetaSession();

    boolean isInitialized();
}
