/*
 * Acts as the debugger, talking to the runtime by broadcasts through a fresh DebuggerHost per
 * case. A case connects with a breakpoint list, then code on one thread reaches a breakpoint while
 * the debugger's part, on another thread, waits for BREAKPOINT_HIT and answers with STEP_OVER,
 * GET_FIELDS or RESUME. Breakpoints and stack lines use the form "path/File.java:line". The cases
 * cover stopping and stepping, walking fields, two threads competing to stop, enabling classes by
 * file, and KILL.
 */
package io.idc.sp.adrt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Process;

import io.config.AppInfoDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** The test is the debugger; each case connects the app anew. */
@RunWith(RobolectricTestRunner.class)
public class DebuggerTest {

    private static final String LINK = "https://example.org/app";
    /**
     * A breakpoint on this line stops the dialog's twin inside showDialog.
     */
    private static final String DIALOG_LINE = "io/config/AppInfoDialog.java:154";

    /** Classes registered for the project's files under their real names, as the runtime flips them. */
    static class DialogFileClass {
        static boolean adrt$enabled;
    }

    static class CallerFileClass {
        static boolean adrt$enabled;
    }

    static class BuildConfigFileClass {
        static boolean adrt$enabled;
    }

    private DebuggerHost host;

    @Before
    public void setUp() {
        host = new DebuggerHost(true, true);
    }

    private static ArrayList<String> breakpoints(String... lines) {
        return new ArrayList<>(Arrays.asList(lines));
    }

    /** Runs the dialog's debug twin on the main thread while the debugger's part runs. */
    private void showDialogTwin(DebuggerHost.Part debugger) throws Throwable {
        // Connecting first installs the breakpoint. showDialog then runs on this thread and blocks
        // at it until a RESUME arrives.
        host.connect(breakpoints(DIALOG_LINE));
        Field twin = AppInfoDialog.class.getDeclaredField("adrt$enabled");
        twin.setAccessible(true);
        twin.set(null, true);
        try {
            host.debugger(() -> {
                try {
                    debugger.run();
                } finally {
                    // RESUME is sent even when the debugger's part fails, so showDialog below is
                    // released and host.join can report the failure instead of hanging.
                    host.send("RESUME");
                }
            });
            AppInfoDialog.showDialog(host.activity, "Title", "Message", LINK);
            host.join();
        } finally {
            // Turns the twin off again so later cases run the plain dialog.
            twin.set(null, false);
        }
    }

    /**
     * count is cumulative within a case, since messages lists every FIELDS answer sent since the
     * start.
     */
    private Intent getFields(String path, int count) throws InterruptedException {
        host.app.sendBroadcast(new Intent("com.adrt.GET_FIELDS").putExtra("path", path));
        return host.await("com.adrt.FIELDS", count);
    }

    private static String field(Intent fields, String name) {
        // Pairs the parallel name and value lists. A missing name makes indexOf return -1, and get
        // then throws.
        return fields.getStringArrayListExtra("fieldValues").get(fields.getStringArrayListExtra("fieldNames").indexOf(name));
    }

    @Test
    public void breakpointStopsTwinThenStepOverStopsAtNextStatementAndResumeOpensDialog() throws Throwable {
        List<Intent> hits = new ArrayList<>();
        showDialogTwin(() -> {
            hits.add(host.await("com.adrt.BREAKPOINT_HIT", 1));
            host.send("STEP_OVER");
            hits.add(host.await("com.adrt.BREAKPOINT_HIT", 2));
        });
        Intent hit = hits.get(0);
        assertEquals(host.app.getPackageName(), hit.getStringExtra("package"));
        assertEquals(DIALOG_LINE, hit.getStringArrayListExtra("stackLines").get(0));
        assertEquals("io/config/AppInfoDialog.java:157", hits.get(1).getStringArrayListExtra("stackLines").get(0));
        assertEquals(hit.getStringArrayListExtra("stackLines").size(), hit.getStringArrayListExtra("stackMethods").size());
        List<String> values = hit.getStringArrayListExtra("variableValues");
        assertEquals(hit.getStringArrayListExtra("variableNames").size(), values.size());
        // String values are reported inside quotes, so the title, message and link appear among
        // the variables.
        assertTrue(values.containsAll(Arrays.asList("\"Title\"", "\"Message\"", "\"" + LINK + "\"")));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void getFieldsWalksLocalFieldAndArrayElement() throws Throwable {
        List<Intent> answers = new ArrayList<>();
        List<String> hitValues = new ArrayList<>();
        showDialogTwin(() -> {
            Intent hit = host.await("com.adrt.BREAKPOINT_HIT", 1);
            hitValues.addAll(hit.getStringArrayListExtra("variableValues"));
            int rootLayout = 0;
            // Finds the first variable holding a LinearLayout, and the loop relies on one
            // existing. Its name becomes the root of the field paths.
            while (!hitValues.get(rootLayout).startsWith("android.widget.LinearLayout@")) {
                rootLayout++;
            }
            String name = hit.getStringArrayListExtra("variableNames").get(rootLayout);
            // Copying that value to the front keeps it at index 0 for the checks below, and the
            // other values shift by one.
            hitValues.add(0, hitValues.get(rootLayout));
            answers.add(getFields(name, 1));
            // Paths extend a variable name with ".field" and "[index]" steps.
            answers.add(getFields(name + ".mContext", 2));
            answers.add(getFields(name + ".mChildren[0]", 3));
        });
        Intent local = answers.get(0);
        assertEquals(hitValues.get(0), local.getStringArrayListExtra("fieldValues").get(0));
        // "1" is the value of LinearLayout.VERTICAL, and the child checked below reports "0",
        // HORIZONTAL.
        assertEquals("1", field(local, "mOrientation"));
        // An object is shown as its class name, "@" and its identity hash in hex.
        assertEquals(host.activity.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(host.activity)),
                answers.get(1).getStringArrayListExtra("fieldValues").get(0));
        assertTrue(answers.get(1).getStringArrayListExtra("fieldNames").contains("mBase"));
        Intent element = answers.get(2);
        String header = element.getStringArrayListExtra("fieldValues").get(0);
        assertTrue(hitValues.contains(header));
        // The child's header must be one of the hit's values, yet not the root's.
        assertNotEquals(hitValues.get(0), header);
        assertEquals("0", field(element, "mOrientation"));
    }

    @Test
    public void threadRefusedWhileAnotherIsStoppedDropsItsStep() throws Throwable {
        host.connect(breakpoints(DIALOG_LINE));
        ADRTThread stopped = new ADRTThread();
        ADRTThread stepping = new ADRTThread();
        Thread first = new Thread(() -> {
            stopped.onMethodEnter(45L);
            stopped.onStatementStart(154);
        });
        first.start();
        host.await("com.adrt.BREAKPOINT_HIT", 1);
        Thread second = new Thread(() -> {
            stepping.onMethodEnter(45L);
            stepping.setStepOver();
            // refused while the first thread holds the slot, it waits with it
            stepping.onStatementStart(155);
            stepping.onStatementStart(156);
        });
        second.start();
        // TIMED_WAITING shows the second thread is held. The one RESUME must release both, and the
        // refused step must not stop it again at 156.
        DebuggerHost.await(() -> second.getState() == Thread.State.TIMED_WAITING);
        host.send("RESUME");
        first.join(5000);
        second.join(5000);
        int hits = host.messages("com.adrt.BREAKPOINT_HIT").size();
        // A thread still held is released before asserting, so it is not left blocked.
        if (second.isAlive()) {
            host.send("RESUME");
        }
        // Only the first thread's stop produces a BREAKPOINT_HIT.
        assertEquals(1, hits);
        assertFalse(first.isAlive() || second.isAlive());
    }

    @Test
    public void breakpointsEnableClassesOfTheirFilesAndCallersUntilCleared() throws Throwable {
        // In ADRTMetadata file 46 calls file 45 and file 55 calls neither, so a breakpoint in the
        // dialog's file enables the first two classes only.
        ADRT.onClassLoad(45L, DialogFileClass.class.getName());
        ADRT.onClassLoad(46L, CallerFileClass.class.getName());
        ADRT.onClassLoad(55L, BuildConfigFileClass.class.getName());
        host.connect(breakpoints(DIALOG_LINE));
        assertTrue(DialogFileClass.adrt$enabled);
        assertTrue(CallerFileClass.adrt$enabled);
        assertFalse(BuildConfigFileClass.adrt$enabled);

        // Replacing the list adds a line in BuildConfig.java, which enables its class and keeps
        // the others on. The test polls until the flag flips.
        host.send("SET_BREAKPOINTS", breakpoints(DIALOG_LINE, "io/config/BuildConfig.java:5"));
        DebuggerHost.await(() -> BuildConfigFileClass.adrt$enabled);
        assertTrue(DialogFileClass.adrt$enabled && CallerFileClass.adrt$enabled);

        // An empty list turns all three classes off.
        host.send("SET_BREAKPOINTS", breakpoints());
        DebuggerHost.await(() -> !DialogFileClass.adrt$enabled && !CallerFileClass.adrt$enabled
                && !BuildConfigFileClass.adrt$enabled);
    }

    @Test
    public void killStoresDisabledVersionAndKillsProcess() throws Throwable {
        host.connect(breakpoints());
        host.send("KILL");
        // KILL stores lastUpdateTime 1000 as the disabled version and kills this process, which
        // the shadow records instead of exiting.
        DebuggerHost.await(() -> ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(1000, host.disabledVersion());
    }
}
