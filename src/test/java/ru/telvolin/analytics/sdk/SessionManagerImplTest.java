package ru.telvolin.analytics.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import java.util.function.Predicate;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

/** Sessions through SessionManagerImpl, SessionRepositoryImpl and ActivityLifecycleTracker. */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerImplTest {

    /** The `session` table in memory: sessionIndex is the key, 0 takes the next one. */
    private static final class MemorySessionDao implements EventDao {
        final TreeMap<Integer, SessionEntity> rows = new TreeMap<>();

        @Override public synchronized Object deleteAllSessions(Continuation<? super Unit> c) {
            rows.clear();
            return Unit.INSTANCE;
        }

        @Override public synchronized Object getActiveSession(Continuation<? super SessionEntity> c) {
            SessionEntity active = null;
            for (SessionEntity row : rows.values()) if (row.isActive) active = row;
            return active;
        }

        @Override public synchronized Object getLastSession(Continuation<? super SessionEntity> c) {
            return rows.isEmpty() ? null : rows.lastEntry().getValue();
        }

        @Override public synchronized Object getActiveSessions(Continuation<? super List<SessionEntity>> c) {
            List<SessionEntity> active = new ArrayList<>();
            for (SessionEntity row : rows.values()) if (row.isActive) active.add(row);
            return active;
        }

        @Override public synchronized Object insertSession(SessionEntity s, Continuation<? super Unit> c) {
            int index = s.sessionIndex != 0 ? s.sessionIndex : rows.isEmpty() ? 1 : rows.lastKey() + 1;
            rows.put(index, s.copy(s.sessionId, index, s.backgroundTimeStart, s.backgroundTimeout,
                    s.backgroundCount, s.isForeground, s.sessionCountActionForCurrentSession,
                    s.sessionCountForDevice, s.eventIndexInSession, s.isActive, s.sessionActiveTime,
                    s.sessionActiveTimeout, s.startTimestamp, s.lifetime));
            return Unit.INSTANCE;
        }

        @Override public Flow<SessionEntity> observeActiveSession() {
            return StateFlowKt.MutableStateFlow(null);
        }

        @Override public Object updateSession(SessionEntity s, Continuation<? super Unit> c) {
            return insertSession(s, c);
        }
    }

    private static final class NoRemovedEvents implements SessionStore {
        @Override public Object getSession(String id, Continuation<? super SessionWithRemovedEvent> c) { return null; }
        @Override public Object updateSession(SessionWithRemovedEvent s, Continuation<? super Unit> c) { return Unit.INSTANCE; }
        @Override public Object upsertSession(SessionWithRemovedEvent s, Continuation<? super Unit> c) { return Unit.INSTANCE; }
        @Override public Object clearSessions(Continuation<? super List<SessionWithRemovedEvent>> c) { return new ArrayList<>(); }
    }

    private final MemorySessionDao dao = new MemorySessionDao();
    private final ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).create();
    private final SessionManagerImpl manager;

    public SessionManagerImplTest() throws InterruptedException {
        ConfigRepository config = new ConfigRepository();
        Configuration configuration = new Configuration();
        run((scope, c) -> config.updateConfig(copyWithTimeouts(configuration), c));
        manager = new SessionManagerImpl(() -> Dispatchers.getIO(), new ElapsedRealtimeClock(), new SystemClock2(),
                new SessionRepositoryImpl(dao, new NoRemovedEvents()),
                new ActivityLifecycleTracker(RuntimeEnvironment.getApplication()), config);
    }

    /** flowId "flow", active timeout 3600 s, background timeout 900 s, the rest as the defaults. */
    private static Configuration copyWithTimeouts(Configuration d) {
        return d.copy(d.getConfigId(), 3600, 900, d.getBatchSize(), d.getCookieMatchingEndPoint(), d.getCountRequest(),
                d.getCrashReportingEnabled(), d.getEndPoint(), d.getErrorBatchSize(), d.getErrorsStorageLimit(),
                d.getEventStorageLimit(), "flow", d.getForcedBatchSize(), d.getForceBatchSizeEventsLimit(),
                d.getIdleTimeout(), d.getLifetime(), d.getLogLevel(), d.getLoggerDelegate(), d.getMinErrorsInCache(),
                d.getNetworkTrafficEnabled(), d.getSendRetryTimeout(), d.getSendRetryTimeoutMax(), d.getAmountOfFiles(),
                d.getNonRemovableExpiredFiles(), d.getKeepFilesPeriodDays(), d.getStacktraceLength());
    }

    @SuppressWarnings("unchecked")
    private static <T> T run(Function2<CoroutineScope, Continuation<? super T>, Object> block) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }

    /** One tracked event: the session it is counted in. */
    private Session event() throws InterruptedException {
        return run((scope, c) -> manager.setSessionActive(false, c));
    }

    private SessionEntity stored() throws InterruptedException {
        return run((scope, c) -> dao.getActiveSession(c));
    }

    /** The lifecycle reaches the manager on other threads: waits until the stored session shows it. */
    private void awaitStored(Predicate<SessionEntity> condition) throws InterruptedException {
        long until = System.nanoTime() + 5_000_000_000L;
        while (stored() == null || !condition.test(stored())) {
            if (System.nanoTime() > until) throw new AssertionError("session not stored: " + dao.rows);
            Thread.sleep(5);
        }
    }

    @Test
    public void sessionExpiresAfterBackgroundTimeoutAndNextEventOpensNewOne() throws InterruptedException {
        Session first = event();
        activity.start().resume();
        awaitStored(s -> s.isForeground);
        activity.pause();
        awaitStored(s -> !s.isForeground);

        // Within the background timeout the same session goes on.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(800));
        assertEquals(first.getSessionId(), event().getSessionId());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(200));
        Session second = event();
        assertNotEquals(first.getSessionId(), second.getSessionId());
        assertEquals(List.of(second.getSessionId()), manager.getSessionFlow().getReplayCache());
        assertEquals(2L, stored().sessionCountForDevice);
        assertEquals(900, stored().backgroundTimeout);
    }

    @Test
    public void eventsAndBackgroundStepTheirCountersByOne() throws InterruptedException {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(100));
        event();
        activity.start().resume();
        awaitStored(s -> s.isForeground);
        SessionEntity before = stored();
        event();
        assertEquals(before.eventIndexInSession + 1, stored().eventIndexInSession);

        activity.pause();
        awaitStored(s -> !s.isForeground);
        assertEquals(before.eventIndexInSession + 2, stored().eventIndexInSession);
        assertEquals(before.backgroundCount + 1, stored().backgroundCount);
        activity.resume();
        awaitStored(s -> s.isForeground);
        activity.pause();
        awaitStored(s -> !s.isForeground);
        assertEquals(before.backgroundCount + 2, stored().backgroundCount);
    }
}
