/*
 * Four immutable data classes form a closed hierarchy, so a when expression over Event needs no
 * else branch but must cover each kind. CustomEvent and ScreenEvent carry the same fields.
 * ErrorEvent has no name and makes every field optional. MtsEvent requires most fields, typed by
 * the imported contract classes, and leaves only some strings nullable with null defaults.
 */
package ru.telvolin.analytics.sdk.publicapi.event

import ru.telvolin.analytics.sdk.publicapi.event.mtscontract.AccountType
import ru.telvolin.analytics.sdk.publicapi.event.mtscontract.AppTheme
import ru.telvolin.analytics.sdk.publicapi.event.mtscontract.AuthType
import ru.telvolin.analytics.sdk.publicapi.event.mtscontract.ButtonLocation
import ru.telvolin.analytics.sdk.publicapi.event.mtscontract.CurrentTariff
import ru.telvolin.analytics.sdk.publicapi.event.mtscontract.DeliveryType
import ru.telvolin.analytics.sdk.publicapi.event.mtscontract.EAction
import ru.telvolin.analytics.sdk.publicapi.event.mtscontract.EName
import ru.telvolin.analytics.sdk.publicapi.event.mtscontract.EPAvailability
import ru.telvolin.analytics.sdk.publicapi.event.mtscontract.EPDT
import ru.telvolin.analytics.sdk.publicapi.event.mtscontract.EPPL
import ru.telvolin.analytics.sdk.publicapi.event.mtscontract.Eco
import ru.telvolin.analytics.sdk.publicapi.event.mtscontract.InteractionType
import ru.telvolin.analytics.sdk.publicapi.event.mtscontract.MAccountType
import ru.telvolin.analytics.sdk.publicapi.event.mtscontract.TouchPoint
import ru.telvolin.analytics.sdk.publicapi.event2.mtscontract.PaymentType
import ru.telvolin.analytics.sdk.publicapi.event2.mtscontract.PrCat

/** An event a caller tracks; EventMapperKt turns each kind into the event that is stored. */
sealed class Event {

    /**
     * screenName defaults to an empty string and customDimensions to an empty map, never null, and
     * the map's values are non-null Any, so a mapper can read both without null checks.
     */
    data class CustomEvent(
        val eventName: String,
        val screenName: String = "",
        val customDimensions: Map<String, Any> = emptyMap(),
    ) : Event()

    /**
     * Field for field the same as CustomEvent; data-class equality also compares the class, so a
     * ScreenEvent never equals a CustomEvent with equal fields.
     */
    data class ScreenEvent(
        val eventName: String,
        val screenName: String = "",
        val customDimensions: Map<String, Any> = emptyMap(),
    ) : Event()

    /**
     * Every field has a default, so ErrorEvent() with no arguments is valid, and throwable and
     * errMsg may both be null.
     */
    data class ErrorEvent(
        val screenName: String = "",
        val throwable: Throwable? = null,
        val errMsg: String? = null,
        val customDimensions: Map<String, Any> = emptyMap(),
    ) : Event()

    /**
     * customDimensions sits among required parameters, so a caller that skips it must name the
     * arguments after it. eventValue is Number?, so any numeric type or null fits. The generated
     * equals and copy cover every field listed here.
     */
    data class MtsEvent(
        val eventName: EName,
        val screenName: String,
        val customDimensions: Map<String, Any> = emptyMap(),
        val clientId: String,
        val mClientId: String,
        val timeStamp: String,
        val eventLabel: String,
        val eventCategory: String,
        val interactionType: InteractionType,
        val eventAction: EAction,
        val touchPoint: TouchPoint,
        val sessionId: String,
        val hitId: String,
        val projectName: String,
        val currentTariff: CurrentTariff,
        val appTheme: AppTheme,
        val region: String,
        val eventContent: String? = null,
        val eventContext: String? = null,
        val eventValue: Number? = null,
        val buttonLocation: ButtonLocation,
        val appsflyerID: String? = null,
        val userId: String,
        val grClientId: String? = null,
        val grId: String? = null,
        val aId: String? = null,
        val dId: String? = null,
        val userAuth: AuthType,
        val filterName: String? = null,
        val productName: String? = null,
        val productId: String? = null,
        val funnelName: String? = null,
        val funnelStep: String? = null,
        val formId: String? = null,
        val formOrderId: String? = null,
        val multiAccountType: MAccountType,
        val accountType: AccountType,
        val bannerName: String? = null,
        val bannerId: String? = null,
        val abName: String? = null,
        val abVariant: String? = null,
        val paymentType: PaymentType,
        val deliveryType: DeliveryType,
        val eventPosition: String? = null,
        val eventProductPromoLabel: EPPL,
        val eventProductAvailable: EPAvailability,
        val eventProductDeliveryTerms: EPDT,
        val eco: Eco,
        val profileType: String? = null,
        val productCategory: PrCat,
    ) : Event()
}
