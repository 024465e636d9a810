package ru.telvolin.analytics.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.util.List;
import java.util.stream.Collectors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import ru.telvolin.analytics.sdk.logger.LogLevel2;
import ru.telvolin.analytics.sdk.logger.Logger;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
public class InstallReferrerFetcherTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void logOff() {
        Logger.Companion.setLogLevel(LogLevel2.OFF.INSTANCE);
    }

    /** Huawei's services being unavailable, the Play client is asked; with no Play Store to bind it answers "not supported", which the fetch logs (Huawei's would be "unavailable"), giving no referrer. */
    @Test
    public void playReferrerServiceThatCannotBeBoundGivesNoReferrer() throws Exception {
        Logger.Companion.setLogLevel(LogLevel2.VERBOSE.INSTANCE);
        InstallReferrerFetcher fetcher = new InstallReferrerFetcher(context);

        Object info = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> fetcher.fetchReferrer(cont));

        assertNull(info);
        List<String> sdkLog = ShadowLog.getLogsForTag("EventSink").stream().map(l -> l.msg).collect(Collectors.toList());
        assertEquals(List.of("InstallReferrerResponse error:NOT_SUPPORTED"), sdkLog);
    }
}
