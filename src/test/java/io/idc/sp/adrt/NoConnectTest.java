package io.idc.sp.adrt;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each case disables debugging for the process, so these run in a JVM of their own. */
@RunWith(RobolectricTestRunner.class)
public class NoConnectTest {

    @Test
    public void appThatIsNotDebuggableDoesNotConnect() {
        DebuggerHost host = new DebuggerHost(false, true);
        ADRT.connectDebugger(host.app, DebuggerHost.DEBUGGER, true, true);
        assertEquals(0, host.messages("com.adrt.CONNECT").size());
    }

    @Test
    public void missingDebuggerDoesNotConnect() {
        DebuggerHost host = new DebuggerHost(true, false);
        ADRT.connectDebugger(host.app, DebuggerHost.DEBUGGER, true, true);
        assertEquals(0, host.messages("com.adrt.CONNECT").size());
    }
}
