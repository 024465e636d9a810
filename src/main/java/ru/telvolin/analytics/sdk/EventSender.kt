/*
 * A content provider that sets up analytics sending when it is created and shuts it down on
 * request. onCreate builds a ServiceContainer, clears the sender's crash callback, flushes the
 * sender and starts a worker thread that runs BatchSendCoroutine. A query to the provider's
 * shutdown path clears sessions, interrupts and drops the worker, and releases the container.
 * sendErrors posts a batch of events and calls deleteFiles only when the queue reports them as
 * sent.
 */
package ru.telvolin.analytics.sdk

import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.content.UriMatcher
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

internal class EventSender : AccessGuardProvider() {

    private val mode = 1
    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
    internal var manager: ServiceContainer? = null
    /**
     * The thread is built with the instance but started only in onCreate when a context exists;
     * stopWorker sets it to null, so it never starts again.
     */
    private var worker: Thread? = Thread { launchWorker(this) }

    public companion object {
        /**
         * uriMatcher returns this code for both shutdown paths; any value other than NO_MATCH (-1)
         * works.
         */
        private const val SHUTDOWN_CODE = 557123
    }

    override fun onCreate(): Boolean {
        log("MtsProvider onCreate context:${getContext()}")
        getContext()?.let { context ->
            val authority = "${context.packageName}${".provider.MTSAnalyticsStartupProvider"}"
            log("MtsProvider onCreate authority:$authority")
            uriMatcher.addURI(authority, "shutdown", SHUTDOWN_CODE)
            // The wildcard matches exactly one extra segment, so shutdown/x triggers shutdown but
            // shutdown/x/y does not.
            uriMatcher.addURI(authority, "shutdown/*", SHUTDOWN_CODE)

            manager = ServiceContainer(context)

            manager?.senderLazy?.value?.run {
                // The callback is replaced with a no-op while holding the sender's lock, so the
                // write is ordered with other code that uses that lock.
                synchronized(lock) {
                    onCrashDumped = {}
                }
            }
            manager?.senderLazy?.value?.flush()
            // The worker sends the stored crash events (BatchSendCoroutine).
            worker?.start()
        }

        // With a null context nothing is registered or started, and the provider reports false.
        return getContext() != null
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // The super call runs for its side effects and its result is ignored; every query override
        // returns null after handleUri.
        super.query(uri, projection, selection, selectionArgs, sortOrder)
        handleUri(uri)
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
        cancellationSignal: CancellationSignal?
    ): Cursor? {
        super.query(uri, projection, selection, selectionArgs, sortOrder, cancellationSignal)
        handleUri(uri)
        return null
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        queryArgs: Bundle?,
        cancellationSignal: CancellationSignal?
    ): Cursor? {
        super.query(uri, projection, queryArgs, cancellationSignal)
        handleUri(uri)
        return null
    }

    private fun handleUri(uri: Uri) {
        log("MtsProvider handleUri:$uri")
        if (uriMatcher.match(uri) == SHUTDOWN_CODE) {
            stopWorker()
        }
    }

    /**
     * Отправляет события и при успехе удаляет связанные с ними файлы
     * */
    public suspend fun sendErrors(event: List<EmitterEvent>) {
        log("MtsProvider sendErrors ctx:${getContext()}")
        // Without a context nothing is sent or deleted.
        val context = getContext() ?: return
        var success = false

        // If the manager or queue is missing, success stays false and deleteFiles is skipped.
        manager?.queueLazy?.value?.getStateFor(
            Request(
                event.toListMessageRequest().toByteArray(),
                event.map { it.eventId },
            ),
            defaultUserAgent(context, manager?.getSessionStore()?.isAndroid9OrLater() == true),
        )?.let {
            success = it.isSent()
        }

        log("MtsProvider sendErrors result:$success")
        if (success) deleteFiles(event)
    }

    public override fun shutdown() {}

    private fun stopWorker() {
        manager?.senderLazy?.value?.clearSessions()

        // The field is cleared before the interrupt, so a repeated shutdown finds null and does
        // nothing; an exception from interrupt is only logged.
        runCatching {
            val w = worker
            worker = null
            w?.interrupt()
        }
            .onFailure {
                log("MtsProvider shutdown with error:$it")
            }

        // Once the manager is null, later sendErrors and deleteFiles calls find no queue or
        // storage and do nothing.
        manager = null
        shutdown()
    }

    /**
     * Вызывается при отсылке событий
     * */
    public suspend fun deleteFiles(event: List<EmitterEvent>) {
        log("MtsProvider deleteFiles ctx:${getContext()}")
        event.map { er ->
            (er.event.mmEvent.contentObject["ma_cr_fn"] as? String)?.let {
                log("MtsProvider deleteFiles filename:$it")
                if (it.isNotEmpty()) {
                    manager?.storageLazy?.value?.hasKey(it)
                }
            }
        }
    }

    // Сообщения только формируются и никуда не выводятся
    private fun log(message: String) {}
}

private fun launchWorker(eventSender: EventSender) {
    // Each call creates a new one-thread executor and Job, so the worker thread only launches the
    // coroutine and returns.
    val coroutineScope = CoroutineScope(Job() + Executors.newFixedThreadPool(1).asCoroutineDispatcher())
    coroutineScope.launch {
        BatchSendCoroutine(eventSender)(this)
    }
}
