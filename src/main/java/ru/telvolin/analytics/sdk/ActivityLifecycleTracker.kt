/*
 * Publishes whether any of the app's activities is resumed as a Boolean shared flow. At
 * construction it registers lifecycle callbacks on the Application: a resume adds the activity's
 * class name to a set and a pause removes it. The flow emits true when the set goes from empty to
 * one entry and false when it becomes empty. If the context's application context is not an
 * Application, no callbacks are registered and the flow never emits.
 */
package ru.telvolin.analytics.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import ru.telvolin.analytics.sdk.logger.Logger

class ActivityLifecycleTracker(appContext: Context) : FlowProvider {
    override val flow: SharedFlow<Boolean>

    /**
     * Replay of one lets late collectors get the latest visibility at once, and dropping the
     * oldest value means emit never suspends; before the first resume there is nothing to replay.
     */
    private val mutableFlow: MutableSharedFlow<Boolean> =
        MutableSharedFlow(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Entries are class names, so two live instances of the same activity class count once, and
     * pausing either one removes the shared entry.
     */
    private val activities = CopyOnWriteArraySet<String>()

    init {
        flow = mutableFlow.asSharedFlow()

        // The safe cast yields null for a non-Application context, which skips registration
        // entirely.
        val application = appContext.applicationContext as? Application

        application?.registerActivityLifecycleCallbacks(
            object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, bundle: Bundle?) = Unit
                override fun onActivityStarted(activity: Activity) = Unit
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
                override fun onActivityStopped(activity: Activity) = Unit
                override fun onActivityDestroyed(activity: Activity) = Unit

                override fun onActivityPaused(activity: Activity) {
                    activities.remove(activity.componentName.className)
                    Logger.v("LIFECYCLE", "Lifecycle activities:$activities")
                    if (activities.isEmpty()) {
                        Logger.v("LIFECYCLE", "Lifecycle Visible -> NotVisible")
                        setVisible(false)
                    }
                }

                override fun onActivityResumed(activity: Activity) {
                    activities.add(activity.componentName.className)
                    Logger.v("LIFECYCLE", "Lifecycle activities:$activities")
                    // The check runs after the add. The first resume takes the size from 0 to 1
                    // and emits true, and a second distinct activity makes it 2 with no emit.
                    // Resuming a class that is already present keeps the size at 1 and emits true
                    // again.
                    if (activities.size == 1) {
                        Logger.v("LIFECYCLE", "Lifecycle NotVisible -> Visible")
                        setVisible(true)
                    }
                }
            }
        )
    }

    private fun setVisible(isVisible: Boolean) {
        // A fresh scope per call lets emission run from the main-thread callbacks without blocking
        // them; starting undispatched keeps emissions in call order.
        CoroutineScope(Job()).launch(start = CoroutineStart.UNDISPATCHED) {
            mutableFlow.emit(isVisible)
        }
    }
}
