/*
 * Installs CrashHandler with a fixed clock and a saved session, lets a thread die of an uncaught
 * exception, and checks the crash file left behind: its name, its session header and what
 * CrashDataParser reads from it. For this test the default handler is replaced by a recorder,
 * which must also receive the crash, and the previous handler is restored afterwards.
 */
package ru.telvolin.analytics.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Installed, the handler writes a crash on a thread into a crash file with the session header (as the parser reads it back), then passes the crash on. */
    @Test
    public void crashOnAThreadLeavesACrashFileWithTheSessionHeader() throws Exception {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        AtomicReference<Throwable> forwarded = new AtomicReference<>();
        // Installed before the CrashHandler is created; the last check expects the crash to arrive
        // here.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> forwarded.set(e));
        // The clock always returns 1700000000000, which appears as the file-name prefix and as
        // ma_cr_ts.
        CrashHandler handler = new CrashHandler(context, () -> 1_700_000_000_000L);
        try {
            handler.removeRequest(new Configuration());
            handler.flush();
            // Session sid-1; the 3 it holds shows up as ma_cr_dev_sc and as the parsed sdk
            // version.
            SessionEntity session = new SessionEntity("sid-1", 0, 0L, 0, 0L, false, 0L, 3L, 0L, true, 0L, 0, 0L, 0);
            // saveSession suspends, so runBlocking is used to run it to completion from Java.
            BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> handler.saveSession(session, cont));

            IllegalStateException crash = new IllegalStateException("boom");
            Thread thread = new Thread(() -> { throw crash; });
            thread.start();
            // join returns only after the thread and its uncaught-exception handling are done, so
            // the file exists before it is listed.
            thread.join();

            List<File> files = FileUtils.INSTANCE.listCrashReportFiles(context);
            assertEquals(Collections.singletonList("1700000000000-" + thread.getId() + "-mtsa-crash-reports"),
                    files.stream().map(File::getName).collect(java.util.stream.Collectors.toList()));
            String text = FileUtils.INSTANCE.readFromFile(files.get(0));
            assertTrue(text, text.startsWith(
                    "@ma_cr_ts=1700000000000;ma_cr_sid=sid-1;ma_cr_dev_sc=3#java.lang.IllegalStateException: boom"));
            CrashReport report = CrashDataParser.parse(text, files.get(0).getName());
            assertEquals("sid-1", report.getSessionId());
            assertEquals(Integer.valueOf(3), report.getSdkVersion());
            assertSame(crash, forwarded.get());
        } finally {
            // Cleared and restored even when a check fails, so later tests see neither the session
            // nor the recorder.
            handler.clearSessions();
            Thread.setDefaultUncaughtExceptionHandler(previous);
        }
    }
}
