/*
 * Holds only an extension-registration hook that adds nothing; the class cannot be instantiated.
 */
package ru.telvolin.analytics.sdk.proto;

import com.google.protobuf.ExtensionRegistryLite;

public final class ProtobufRequest {
    private ProtobufRequest() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
