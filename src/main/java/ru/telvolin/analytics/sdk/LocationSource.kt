package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.Flow

import ru.telvolin.analytics.sdk.proto.ListMessageRequest

/**
 * Suspending loaders take a continuation. getConnectionFlow can be observed without one.
 */
internal interface LocationSource {
  /**
   * Not suspending; the work happens when the returned Flow is collected.
   */
  fun getConnectionFlow(): Flow<ReferrerState>

  suspend fun fetchData(userAgent: String?): SendState

  suspend fun sendRequest(listItems: ListMessageRequest, listIds: List<Long>, userAgent: String?): SendState
}
