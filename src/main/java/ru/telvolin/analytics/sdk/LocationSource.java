package ru.telvolin.analytics.sdk;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import ru.telvolin.analytics.sdk.proto.ListMessageRequest;

/**
 * Suspending loaders take a continuation. getMessagesFlow can be observed without one.
 */
public interface LocationSource {
  Flow getMessagesFlow();

  Object loadMessage(String paramString, MessageLoader.LoadPageContinuation paramContinuation);

  Object loadMessages(ListMessageRequest paramListMessageRequest, List<Long> paramList, String paramString, Continuation paramContinuation);
}
