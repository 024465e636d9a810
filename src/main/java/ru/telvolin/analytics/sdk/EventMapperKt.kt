/*
 * Converts each public Event variant into an InternalEvent whose mmEvent carries a name, an
 * internal type value, the screen title and a content map. Custom and screen events copy their
 * custom dimensions unchanged. MTS events add a fixed set of named fields on top of the
 * dimensions. Error events render the message and stack trace into one string.
 */
package ru.telvolin.analytics.sdk

import java.io.PrintWriter
import java.io.StringWriter

import ru.telvolin.analytics.sdk.events.contract.ETypeInternal
import ru.telvolin.analytics.sdk.publicapi.event.Event
import ru.telvolin.analytics.sdk.publicapi.event.mtscontract.EName

internal fun Event.toEventData(): InternalEvent {
    when(this) {
        is Event.CustomEvent -> {
            val name = eventName
            // The comparison ignores case, so "SCRN" or "Scrn" also becomes a screen-type event;
            // any other name gets the default type.
            val type = if (name.lowercase() == "scrn") ETypeInternal.Screen().value else ETypeInternal.Default().value
            val screen = screenName
            val data = HashMap<String, Any?>()
            // Entries are copied into a new HashMap, so the caller's map is not changed.
            data.putAll(customDimensions)
            return InternalEvent(
                mmEvent = InternalMMEvent(
                    event = name,
                    eventType = type,
                    title = screen,
                    contentObject = data
                )
            )
        }
        is Event.ScreenEvent -> {
            val name = eventName
            val type = ETypeInternal.Screen().value
            val screen = screenName
            val data = HashMap<String, Any?>()
            data.putAll(customDimensions)
            return InternalEvent(
                mmEvent = InternalMMEvent(
                    event = name,
                    eventType = type,
                    title = screen,
                    contentObject = data
                )
            )
        }
        is Event.MtsEvent -> {
            // Screen names always become the literal "scrn", the same name the custom branch
            // treats as a screen; custom names keep their own value.
            val name = eventName.let {
                when (it) {
                    is EName.Custom -> it.value
                    is EName.Screen -> "scrn"
                }
            }
            val type = eventName.let {
                when (it) {
                    is EName.Custom -> ETypeInternal.Default().value
                    is EName.Screen -> ETypeInternal.Screen().value
                }
            }
            val screen = screenName
            val data = HashMap<String, Any?>()
            // Dimensions go in first, so a caller-supplied key that matches a fixed key below,
            // such as "Region", is overwritten.
            data.putAll(customDimensions)
            data["ClientID"] = clientId
            data["mclientID"] = mClientId
            data["TimeStamp"] = timeStamp
            data["ScreenName"] = screenName
            data["EventName"] = eventName.value
            data["EventLabel"] = eventLabel
            data["EventCategory"] = eventCategory
            data["InteractionType"] = interactionType.value
            data["EventAction"] = eventAction.getValue()
            data["TouchPoint"] = touchPoint.value
            data["SessionID"] = sessionId
            data["HitID"] = hitId
            data["ProjectName"] = projectName
            data["CurrentTariff"] = currentTariff.value
            data["AppTheme"] = appTheme.value
            data["Region"] = region
            // From here on, optional fields are added only when non-null, so absent values leave
            // the key out. The fields above are stored as given, even when null.
            eventContent?.let { data["EventContent"] = it }
            eventContext?.let { data["EventContext"] = it }
            // Stored as the Int produced by toInt, not in its original type.
            eventValue?.toInt()?.let { data["EventValue"] = it }
            // For wrapper fields the null check is on the inner value, so the key is left out when
            // the wrapper holds none.
            buttonLocation.value?.let { data["ButtonLocation"] = it }
            appsflyerID?.let { data["AppsFlyerID"] = it }
            data["UserID"] = userId
            grClientId?.let { data["GRClientID"] = it }
            grId?.let { data["GRID"] = it }
            aId?.let { data["AdvertID"] = it }
            dId?.let { data["DeviceID"] = it }
            userAuth.value?.let { data["UserAuth"] = it }
            filterName?.let { data["FilterName"] = it }
            productName?.let { data["ProductName"] = it }
            productId?.let { data["ProductId"] = it }
            funnelName?.let { data["funnelName"] = it }
            funnelStep?.let { data["funnelStep"] = it }
            formId?.let { data["FormID"] = it }
            formOrderId?.let { data["FormOrderId"] = it }
            multiAccountType.value?.let { data["MultiAccountType"] = it }
            accountType.value?.let { data["AccountType"] = it }
            bannerName?.let { data["BannerName"] = it }
            bannerId?.let { data["BannerId"] = it }
            abName?.let { data["abName"] = it }
            abVariant?.let { data["abVariant"] = it }
            paymentType.value?.let { data["PaymentType"] = it }
            deliveryType.value?.let { data["DeliveryType"] = it }
            eventPosition?.let { data["EventPosition"] = it }
            eventProductPromoLabel.value?.let { data["EventProductPromoLabel"] = it }
            eventProductAvailable.value?.let { data["EventProductAvailability"] = it }
            eventProductDeliveryTerms.value?.let { data["EventProductDeliveryTerms"] = it }
            eco.value?.let { data["Eco"] = it }
            profileType?.let { data["ProfileType"] = it }
            productCategory.value?.let { data["ProductCategory"] = it }
            return InternalEvent(mmEvent = InternalMMEvent(
                event = name,
                eventType = type,
                title = screen,
                contentObject = data
            ))
        }
        is Event.ErrorEvent -> {
            val type = ETypeInternal.CustomError().value
            val screen = screenName
            val trowable = throwable
            val errorMsg = errMsg
            // Stays empty when there is neither a throwable nor a non-empty message.
            var errorstring = ""
            if ((trowable != null) || (!errorMsg.isNullOrEmpty())) {
                // Message first, followed by the stack trace if present
                val sw = StringWriter()
                if (!errorMsg.isNullOrEmpty()) {
                    sw.append(errorMsg)
                }
                val pw = PrintWriter(sw)
                // Any exception while printing is swallowed. Since errorstring is assigned only at
                // the end of this block, it then stays empty even if a message was appended.
                runCatching {
                    // No separator is written, so the trace starts right after the message: "boom"
                    // followed by an IllegalStateException gives
                    // "boomjava.lang.IllegalStateException...".
                    trowable?.printStackTrace(pw)
                    pw.flush()
                    errorstring = sw.buffer.toString()
                }
                // Closing the PrintWriter also closes the StringWriter, whose buffer has already
                // been read.
                pw.close()
            }
            val data = HashMap<String, Any?>()
            data.putAll(customDimensions)
            // Uses the same "error_tracking" name as crash reports, but with the custom-error type
            // instead of the error type.
            return InternalEvent(
                mmEvent = InternalMMEvent(
                    event = "error_tracking",
                    eventType = type,
                    title = screen,
                    stackTrace = errorstring,
                    contentObject = data,
                )
            )
        }
    }
}
