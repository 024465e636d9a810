package ru.telvolin.analytics.sdk

import kotlinx.coroutines.flow.Flow
import ru.telvolin.analytics.sdk.proto.ListMessageRequest

/**
 * Serializes outgoing message lists and hands them, with their ids, to the network data source.
 */
internal class MessageRepository(
  private val dispatcherProvider: DispatcherProvider,
  private val networkDataSource: RetryStateStore,
  private val networkConnectionDataSource: EventFlowSource,
) : LocationSource {
  // Obtained once when the repository is created
  private val connectionFlow: Flow<Boolean> = networkConnectionDataSource.getEventFlow()

  override fun getConnectionFlow(): Flow<Boolean> {
    return connectionFlow
  }

  override suspend fun sendRequest(listItems: ListMessageRequest, listIds: List<Long>, url: String): SendingResult<BytesIdsRequest, Unit> {
    // The ids travel with the bytes so the result can tell which stored events the request
    // covered.
    return networkDataSource.getStateFor(BytesIdsRequest(listItems.toByteArray(), listIds), url)
  }

  override suspend fun fetchData(url: String): Unit {
    return networkDataSource.getState(url)
  }
}
