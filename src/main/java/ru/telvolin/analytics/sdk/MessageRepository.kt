/*
 * Adapts a retry-state store and a connection event source to LocationSource. Outgoing requests
 * are serialized to bytes and passed on with their ids and user agent, and connection state comes
 * from one flow taken at construction.
 */
package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.Flow
import ru.telvolin.analytics.sdk.proto.ListMessageRequest

internal class MessageRepository(
  private val dispatcherProvider: DispatcherProvider,
  private val networkDataSource: RetryStateStore,
  private val networkConnectionDataSource: EventFlowSource<ReferrerState>,
) : LocationSource {
  // Obtained once when the repository is created
  private val connectionFlow: Flow<ReferrerState> = networkConnectionDataSource.getEventFlow()

  override fun getConnectionFlow(): Flow<ReferrerState> {
    return connectionFlow
  }

  override suspend fun sendRequest(listItems: ListMessageRequest, listIds: List<Long>, userAgent: String?): SendState {
    // The proto list becomes raw bytes here, so the store only sees a Request of bytes plus the
    // matching ids.
    return networkDataSource.getStateFor(Request(listItems.toByteArray(), listIds), userAgent)
  }

  override suspend fun fetchData(userAgent: String?): SendState {
    return networkDataSource.getState(userAgent)
  }
}
