/*
 * Drives the application's start and stop against the permissions it holds, and reads the core's
 * lifecycle state and main-screen surface after each step. It then checks that stored id histories
 * reach the engine field by field. Each state check first runs the main looper, since state
 * changes are posted there.
 */
package com.draravex.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.draravex.Application;
import com.draravex.app.DraravexApplication;
import com.draravex.djandroid.IdsHistory;
import com.draravex.djcore.CoreLifecycleState;
import com.draravex.stubs.engine.Engine;
import com.draravex.utils.SharedInfoIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DraravexCoreTest {
    private final Application app = (Application) RuntimeEnvironment.getApplication();

    /**
     * Idles the main looper before reading, so the lifecycle state reflects every posted change
     * and not the one before it.
     */
    private CoreLifecycleState state() {
        shadowOf(Looper.getMainLooper()).idle();
        return app.applicationState.getValue().getLifecycleState();
    }

    /** The Application of the manifest starts the core once the core permissions are held, and stops it. */
    @Test
    public void startsTheCoreWithPermissionsAndShutsItDown() {
        // No core permissions are held yet, so start leaves the state at INITIAL.
        app.start();
        assertEquals(CoreLifecycleState.INITIAL, state());

        shadowOf(app).grantPermissions(app.getCorePermissions());
        app.start();
        assertEquals(CoreLifecycleState.CORE_STARTED, state());
        assertNotNull(DraravexApplication.mainScreenSurface().get());

        app.stop();
        assertEquals(CoreLifecycleState.SHUTDOWN, state());
        assertNull(DraravexApplication.mainScreenSurface().get());

        // A core that was shut down can be started again.
        app.start();
        assertEquals(CoreLifecycleState.CORE_STARTED, state());
    }

    /** The core gets each id history under its own name, though IdsHistory and setIds order them differently. */
    @Test
    public void givesTheCoreEachIdHistoryUnderItsName() {
        // Each kind gets a distinct one-letter value, so a field handed over under the wrong name
        // fails its contains check. commit writes the values before the core reads them.
        app.getSharedPreferences(SharedInfoIds.SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putString("device_id1", "D").putString("sys_id1", "Y").putString("serial_no1", "S")
                .putString("mac1", "M").putString("alt_mac1", "A").putString("android_id1", "I")
                .putString("android_version1", "V").putString("sdk_version1", "K").commit();
        shadowOf(app).grantPermissions(app.getCorePermissions());
        app.start();
        // Stopping and starting again means the histories the engine holds come from a second
        // start.
        app.stop();
        app.start();

        final IdsHistory ids = Engine.idsHistory();
        assertTrue(ids.getDeviceId().contains("D") && ids.getSysId().contains("Y") && ids.getSerialNo().contains("S")
                && ids.getMac().contains("M") && ids.getAltMac().contains("A") && ids.getAndroidId().contains("I")
                && ids.getAndroidVersion().contains("V") && ids.getSdkVersion().contains("K"));
    }
}
