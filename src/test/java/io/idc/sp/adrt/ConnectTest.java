/*
 * Follows the runtime through one whole session. A debugger thread waits for CONNECT and answers
 * RESUME, and logcat lines are then forwarded one per message. A DISCONNECT stores the disabled
 * version and STOP is sent once. After that, a new connect attempt sends no CONNECT.
 */
package io.idc.sp.adrt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Connects once a process and then disables debugging, so it runs in a JVM of its own. */
@RunWith(RobolectricTestRunner.class)
public class ConnectTest {

    @Test
    public void onContextConnectsUntilResumeForwardsLogcatAndStaysOffAfterDisconnect() throws Throwable {
        DebuggerHost host = new DebuggerHost(true, true);
        host.debugger(() -> {
            Intent connect = host.await("com.adrt.CONNECT", 1);
            assertEquals(host.app.getPackageName(), connect.getStringExtra("package"));
            assertEquals(DebuggerHost.DEBUGGER, connect.getPackage());
            host.send("RESUME", new ArrayList<>());
        });
        // host.join waits for the debugger thread and rethrows any assertion that failed on it.
        ADRT.onContext(host.activity, DebuggerHost.DEBUGGER);
        host.join();
        assertEquals(1, host.messages("com.adrt.RESUME").size());

        // LOGCAT_FILE must name a file in the test's environment. Each of its lines is expected as
        // a separate message, in file order, as the first element of the "lines" array.
        List<String> lines = Files.readAllLines(Paths.get(System.getenv("LOGCAT_FILE")));
        DebuggerHost.await(() -> host.messages("com.adrt.LOGCAT_ENTRIES").size() == lines.size());
        List<String> forwarded = new ArrayList<>();
        for (Intent intent : host.messages("com.adrt.LOGCAT_ENTRIES")) {
            assertEquals(DebuggerHost.DEBUGGER, intent.getPackage());
            forwarded.add(intent.getStringArrayExtra("lines")[0]);
        }
        assertEquals(lines, forwarded);

        host.send("DISCONNECT");
        // 1000 is the lastUpdateTime DebuggerHost gives the app, stored in preferences as the
        // version for which debugging is off.
        DebuggerHost.await(() -> host.disabledVersion() == 1000);
        ADRT.disconnectDebugger();
        assertArrayEquals(new String[] { host.app.getPackageName() },
                host.messages("com.adrt.STOP").stream().map(stop -> stop.getStringExtra("package")).toArray());

        // With debugging disabled for this version, connecting again must not raise the CONNECT
        // count above one.
        ADRT.connectDebugger(host.app, DebuggerHost.DEBUGGER, false, true);
        assertEquals(1, host.messages("com.adrt.CONNECT").size());
    }
}
