/*
 * Converts analytics events between the SDK's Kotlin model and the generated protobuf messages.
 * The model is an InternalEvent with ClientContext metadata and an InternalMMEvent payload. Going
 * out, a list of EmitterEvent becomes one ListMessageRequest: each entry is built by
 * toMessageRequestBuilder, and its free-form maps go through toMapFieldBuilder. Coming in, raw
 * bytes are parsed into a MessageRequest by parseMessageRequest and rebuilt by toEventMessage,
 * with the maps restored through toHashMap. Both directions copy the same fields, but map values
 * don't keep their Kotlin types, so a round trip is not exact.
 */
package ru.telvolin.analytics.sdk

import ru.telvolin.analytics.sdk.logger.Logger
import ru.telvolin.analytics.sdk.proto.AppMeta
import ru.telvolin.analytics.sdk.proto.AppStatic
import ru.telvolin.analytics.sdk.proto.ListMessageRequest
import ru.telvolin.analytics.sdk.proto.MapField
import ru.telvolin.analytics.sdk.proto.MessageRequest
import ru.telvolin.analytics.sdk.proto.MetaSession
import ru.telvolin.analytics.sdk.proto.MmEvent
import ru.telvolin.analytics.sdk.proto.MmMeta
import ru.telvolin.analytics.sdk.proto.NullValue
import ru.telvolin.analytics.sdk.proto.Value

/**
 * Builds one batch request with an entry for each emitter event, in list order, reading only each
 * item's event property. An empty list yields a request with no entries.
 */
internal fun List<EmitterEvent>.toListMessageRequest(): ListMessageRequest {
    val requestProto = ListMessageRequest.newBuilder()
    forEach { requestProto.addMessageRequest(it.event.toMessageRequestBuilder()) }
    return requestProto.build().apply {
        // The whole built request is written to the verbose log under the EMITTER tag before it is
        // returned.
        Logger.v("EMITTER", "toListMessageRequestProto $this")
    }
}

/**
 * Copies the event's metadata and payload into a fresh MessageRequest builder. Metadata is grouped
 * into MmMeta with nested MetaSession, AppMeta and AppStatic, and the payload goes into MmEvent.
 * The model's errorInfo lands in the proto's MetaSession. The result is returned unbuilt, and
 * toListMessageRequest adds it straight to its list request.
 */
internal fun InternalEvent.toMessageRequestBuilder(): MessageRequest.Builder {
    val msg = MessageRequest.newBuilder()
    val mmMeta = MmMeta.newBuilder()
        .setMaClientId(meta.clientId)
        .setMaR(meta.r)
        .setMaSr(meta.sr)
        .setMaLanguage(meta.language)
        .setMetaSession(
            MetaSession.newBuilder()
                .setMaSid(meta.errorInfo.sessionId)
                .setMaMc(meta.errorInfo.mc)
                .setMaSc(meta.errorInfo.sc)
                .setMaDevSc(meta.errorInfo.devSc)
        )
        .setAppMeta(
            AppMeta.newBuilder()
                .setMaFingerprintApp(meta.appMeta.fingerprintApp)
                .setMaAttempt(meta.appMeta.attempt)
                .setMaInteractionType(meta.appMeta.interactionType)
                .setMaConnectionType(meta.appMeta.connectionType)
                .setMaAppCity(meta.appMeta.appCity)
                .setMaCountryIso(meta.appMeta.countryIso)
                .setMaOperatorName(meta.appMeta.operatorName)
                .setMaDeviceIpv6(meta.appMeta.deviceIpv6)
                .setMaMcc(meta.appMeta.mcc)
                .setMaMnc(meta.appMeta.mnc)
                .setMaLaunchId(meta.appMeta.launchId)
                .setMaMcCacheLimit(meta.appMeta.mcCacheLimit)
                .setMaMaxMc(meta.appMeta.maxMc)
                .setMaAuthState(meta.appMeta.authState)
                .setMaDeviceIpv4(meta.appMeta.deviceIpv4)
                .setMaLaunchId(meta.appMeta.launchId)
                .build())
        .setAppStatic(
            AppStatic.newBuilder()
                .setMaIfa(meta.appStatic.ifa)
                .setMaGaid(meta.appStatic.gaid)
                .setMaOaid(meta.appStatic.oaid)
                .setMaWaid(meta.appStatic.waid)
                .setMaIdfv(meta.appStatic.idfv)
                .setMaFingerprintTests(meta.appStatic.fingerprintTests)
                .setMaDeviceManufacturer(meta.appStatic.deviceManufacturer)
                .setMaDeviceModel(meta.appStatic.deviceModel)
                .setMaOsName(meta.appStatic.osName)
                .setMaOsVersion(meta.appStatic.osVersion)
                .setMaApplicationId(meta.appStatic.applicationId)
                .setMaAppPackageName(meta.appStatic.appPackageName)
                .setMaAppVersionName(meta.appStatic.appVersionName)
                .setMaAppInstallationId(meta.appStatic.appInstallationId)
                .setMaAppBuildNumber(meta.appStatic.appBuildNumber)
                .setMaClientVersion(meta.appStatic.clientVersion)
                .setMaDeviceFirmware(meta.appStatic.deviceFirmware)
                .setMaBrand(meta.appStatic.brand)
        )
    msg.setMmMeta(mmMeta)
    // Both free-form maps are converted entry by entry through toMapFieldBuilder, which decides
    // how each Kotlin value type is encoded.
    msg.setMmEvent(
        MmEvent.newBuilder()
            .setMaTimestamp(mmEvent.timestamp)
            .setMaEvent(mmEvent.event)
            .setMaEventType(mmEvent.eventType)
            .setMaTitle(mmEvent.title)
            .setMaCrossLink(mmEvent.crossLink)
            .setStackTrace(mmEvent.stackTrace)
            .setContentObject(mmEvent.contentObject.toMapFieldBuilder())
            .setEcommerce(mmEvent.ecommerce.toMapFieldBuilder())
    )
    return msg
}

/**
 * Decodes raw protobuf bytes into a single MessageRequest. On malformed input parseFrom throws
 * InvalidProtocolBufferException, which is not caught here and reaches the caller.
 */
internal fun ByteArray.parseMessageRequest(): MessageRequest {
    return MessageRequest.parseFrom(this)
}


/**
 * Rebuilds the SDK model from a decoded request, mirroring toMessageRequestBuilder field by field.
 * Protobuf getters never return null: a field or nested message missing from the bytes reads as
 * its default, such as an empty string, zero, false or an empty message. So an empty byte array
 * parsed by parseMessageRequest gives an event whose fields all hold those defaults.
 */
internal fun MessageRequest.toEventMessage(): InternalEvent {
    return InternalEvent(
        mmEvent = InternalMMEvent(
            timestamp = this.mmEvent.maTimestamp,
            event = this.mmEvent.maEvent,
            eventType = this.mmEvent.maEventType,
            title = this.mmEvent.maTitle,
            crossLink = this.mmEvent.maCrossLink,
            stackTrace = this.mmEvent.stackTrace,
            contentObject = this.mmEvent.contentObject.toHashMap(),
            ecommerce = this.mmEvent.ecommerce.toHashMap()
        ),
        meta = ClientContext(
            clientId = this.mmMeta.maClientId,
            r = this.mmMeta.maR,
            sr = this.mmMeta.maSr,
            language = this.mmMeta.maLanguage,
            errorInfo = ErrorInfo(
                sessionId = this.mmMeta.metaSession.maSid,
                mc = this.mmMeta.metaSession.maMc,
                sc = this.mmMeta.metaSession.maSc,
                devSc = this.mmMeta.metaSession.maDevSc,
            ),
            appMeta = InternalAppMeta(
                fingerprintApp = this.mmMeta.appMeta.maFingerprintApp,
                attempt = this.mmMeta.appMeta.maAttempt,
                interactionType = this.mmMeta.appMeta.maInteractionType,
                connectionType = this.mmMeta.appMeta.maConnectionType,
                appCity = this.mmMeta.appMeta.maAppCity,
                countryIso = this.mmMeta.appMeta.maCountryIso,
                operatorName = this.mmMeta.appMeta.maOperatorName,
                deviceIpv6 = this.mmMeta.appMeta.maDeviceIpv6,
                mcc = this.mmMeta.appMeta.maMcc,
                mnc = this.mmMeta.appMeta.maMnc,
                mcCacheLimit = this.mmMeta.appMeta.maMcCacheLimit,
                maxMc = this.mmMeta.appMeta.maMaxMc,
                authState = this.mmMeta.appMeta.maAuthState,
                deviceIpv4 = this.mmMeta.appMeta.maDeviceIpv4,
                launchId = this.mmMeta.appMeta.maLaunchId,
            ),
            appStatic = InternalAppStatic(
                ifa = this.mmMeta.appStatic.maIfa,
                gaid = this.mmMeta.appStatic.maGaid,
                oaid = this.mmMeta.appStatic.maOaid,
                waid = this.mmMeta.appStatic.maWaid,
                idfv = this.mmMeta.appStatic.maIdfv,
                fingerprintTests = this.mmMeta.appStatic.maFingerprintTests,
                deviceManufacturer = this.mmMeta.appStatic.maDeviceManufacturer,
                deviceModel = this.mmMeta.appStatic.maDeviceModel,
                osName = this.mmMeta.appStatic.maOsName,
                osVersion = this.mmMeta.appStatic.maOsVersion,
                applicationId = this.mmMeta.appStatic.maApplicationId,
                appPackageName = this.mmMeta.appStatic.maAppPackageName,
                appVersionName = this.mmMeta.appStatic.maAppVersionName,
                appInstallationId = this.mmMeta.appStatic.maAppInstallationId,
                appBuildNumber = this.mmMeta.appStatic.maAppBuildNumber,
                clientVersion = this.mmMeta.appStatic.maClientVersion,
                deviceFirmware = this.mmMeta.appStatic.maDeviceFirmware,
                brand = this.mmMeta.appStatic.maBrand,

                ),
        )
    )
}


/**
 * Encodes a free-form Kotlin map into the proto MapField, choosing a Value case from each entry's
 * runtime type. Int and Long become longValue, and Float and Double become doubleValue, so Int 5
 * is sent as the long 5 and Float 1.5f as the double 1.5. Maps, lists and any other object are
 * stored as the string that convertEventsToJson produces for them.
 */
private fun HashMap<String, Any?>.toMapFieldBuilder(): MapField.Builder {
    return MapField.newBuilder().apply {
        forEach { (k, v) ->
            when (v) {
                is String -> putMapOfValues(
                    k,
                    Value.newBuilder().setStringValue(v).build()
                )

                is Int -> putMapOfValues(
                    k,
                    Value.newBuilder().setLongValue(v.toLong())
                        .build()
                )

                is Long -> putMapOfValues(
                    k,
                    Value.newBuilder().setLongValue(v.toLong())
                        .build()
                )

                is Boolean -> putMapOfValues(
                    k,
                    Value.newBuilder().setBoolValue(v)
                        .build()
                )

                is Double -> putMapOfValues(
                    k,
                    Value.newBuilder().setDoubleValue(v.toDouble())
                        .build()
                )

                is Float -> putMapOfValues(
                    k,
                    Value.newBuilder().setDoubleValue(v.toDouble())
                        .build()
                )

                is Map<*, *> -> putMapOfValues(
                    k,
                    Value.newBuilder().setStringValue(convertEventsToJson(v))
                        .build()
                )

                is List<*> -> putMapOfValues(
                    k,
                    Value.newBuilder().setStringValue(convertEventsToJson(v))
                        .build()
                )

                // A null entry matches none of the type checks above and is kept as an explicit
                // NULL_VALUE rather than skipped. The key therefore survives decoding, and
                // toHashMap maps it back to null.
                null -> putMapOfValues(
                    k,
                    Value.newBuilder().setNullValue(NullValue.NULL_VALUE)
                        .build()
                )

                else -> putMapOfValues(
                    k,
                    Value.newBuilder().setStringValue(convertEventsToJson(v))
                        .build()
                )
            }
        }
    }
}

/**
 * Decodes a MapField back into a mutable map, reversing toMapFieldBuilder but without the original
 * types. Numbers come back as Long or Double, and nested maps or lists come back as their encoded
 * strings, so an entry sent as Int 5 reads back as 5L.
 */
private fun MapField.toHashMap(): HashMap<String, Any?> {
    return HashMap<String, Any?>().apply {
        this@toHashMap.mapOfValuesMap.forEach { (k, v) ->
            put(
                key = k,
                value = when {
                    // The first matching case wins. A Value with none of these cases set is stored
                    // as Unit, not null.
                    v.hasNullValue() -> null
                    v.hasStringValue() -> v.stringValue
                    v.hasLongValue() -> v.longValue
                    v.hasBoolValue() -> v.boolValue
                    v.hasDoubleValue() -> v.doubleValue
                    else -> Unit
                }
            )
        }
    }
}
