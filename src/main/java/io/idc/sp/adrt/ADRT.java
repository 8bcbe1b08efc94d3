/*
 * Runtime side of an on-device debugger. connectDebugger checks that the app may be debugged and
 * that the debugger package is installed, then starts the sender, receiver and logcat reader and
 * loads file metadata into a call graph. It then blocks the calling thread, sending a connect
 * message every 5 seconds until resume or a step clears isSuspended. Breakpoints arrive as
 * "fileName:line" strings and are stored in per-file line arrays. Each loaded class whose file id
 * is in the call-graph closure of those files gets its static adrt$enabled field set. suspendLock
 * guards suspension and the stopped thread, while enabledLock guards the toggle state.
 */
package io.idc.sp.adrt;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ADRT {

    /**
     * This package may be debugged even when the app lacks FLAG_DEBUGGABLE.
     */
    private static final String AIDE_PACKAGE_NAME = "com.idc.sp";

    /**
     * Supplies the calling thread's ADRTThread, which onMethodEnter hands back.
     */
    private static ADRTThreadLocal threadlocal = new ADRTThreadLocal();

    /**
     * Filled together with metadataFileIds by loadMetadata, so the two maps are inverses.
     */
    private static Map<Long, String> metadataFileNames = new HashMap<Long, String>();

    private static Map<String, Long> metadataFileIds = new HashMap<String, Long>();

    /**
     * Holds edges from loadMetadata; setBreakpoints widens its breakpoint files through closure on
     * this graph.
     */
    private static ADRTLongMap metadataCallGraph = new ADRTLongMap();

    /**
     * The list last passed to setBreakpoints, kept so the next call can work out which entries
     * were added and which removed.
     */
    private static ArrayList<String> currentBreakpoints = new ArrayList<String>();

    /**
     * Per file, an array indexed by line number that is true where a breakpoint is set; the entry
     * is removed once no true element remains.
     */
    private static Map<Long, boolean[]> fileIdBreakpoints = new HashMap<Long, boolean[]>();

    /**
     * Filled by onClassLoad, which appends on every call, so a name can appear more than once.
     */
    private static Map<Long, List<String>> fileIdClasses = new HashMap<Long, List<String>>();

    private static Object suspendLock = new Object();

    /**
     * True while connectDebugger or suspendThread is waiting; resume and the step methods set it
     * false.
     */
    private static boolean isSuspended = false;

    private static Object enabledLock = new Object();

    /**
     * Set by stepIn so that every known class is enabled; cleared by the next onBreakpointHit.
     */
    private static boolean enableAllClasses;

    private static Map<String, Field> toggleFields = new HashMap<String, Field>();

    /**
     * Replaced wholesale on each setBreakpoints call.
     */
    private static ADRTLongSet enabledFileIds = new ADRTLongSet();

    private static Object contextLock = new Object();

    private static Context context;

    private static String packageName;

    private static String processName;

    /**
     * The thread stopped at a breakpoint, or null when no thread holds that slot.
     */
    private static ADRTThread currentBreakpointThread;

    /**
     * Nothing in this class sets it back to false.
     */
    private static boolean isDebuggingDisabled;

    public static void connectDebugger(Context context, String debuggerPackageName, boolean logcatEnabled, boolean disableBeforeVersionCheck) {
        // Assigned before any check, so onContext will not try to connect again even when
        // debugging ends up disabled.
        ADRT.context = context;
        // Only debuggable builds or the IDE itself may be debugged
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (!debuggable && !AIDE_PACKAGE_NAME.equals(context.getPackageName())) {
            disableDebugging();
            return;
        }
        try {
            context.getPackageManager().getPackageInfo(debuggerPackageName, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            disableDebugging();
            return;
        }
        packageName = context.getPackageName();
        {
            // Stays empty if no running process matches this pid.
            processName = "";
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (android.os.Process.myPid() == info.pid) {
                    processName = info.processName;
                }
            }
        }
        // Set before the sender and receiver start, so a resume that arrives after this point
        // clears the flag and lets the wait loop below exit.
        synchronized (suspendLock) {
            isSuspended = true;
        }
        ADRTSender.onContext(ADRT.context, debuggerPackageName);
        ADRTReceiver.onContext(ADRT.context);
        if (logcatEnabled) {
            ADRTLogCatReader.onContext(ADRT.context, debuggerPackageName);
        }
        try {
            // lastUpdateTime serves as the version. If the app was disconnected at time T and not
            // updated since, both values equal T and debugging is disabled; an update raises the
            // current version above T. Any exception here is ignored and the connection goes
            // ahead.
            if (disableBeforeVersionCheck && getDisabledVersion() >= getCurrentVersion()) {
                disableDebugging();
                return;
            }
        } catch (Throwable t) {
        }
        loadMetadata();
        synchronized (suspendLock) {
            // Re-sends the connect message every 5 seconds until released; interrupts are ignored.
            while (isSuspended) {
                ADRTSender.sendConnect(packageName);
                try {
                    suspendLock.wait(5 * 1000);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    private static void disableDebugging() {
        isDebuggingDisabled = true;
    }

    private static void disableVersion() {
        // commit writes synchronously, so stop can record the version before it kills the process.
        context.getSharedPreferences("adrt", Context.MODE_PRIVATE)
                .edit()
                .putLong("disabledVersion", getCurrentVersion())
                .commit();
    }

    static void disconnect() {
        synchronized (suspendLock) {
            if (!isDebuggingDisabled && context != null) {
                // An empty list removes every breakpoint and wakes all waiters; this must run
                // before disableDebugging, because resume returns early once debugging is
                // disabled.
                resume(new ArrayList<String>());
                disableDebugging();
                disableVersion();
            }
        }
    }

    public static void disconnectDebugger() {
        // Tells the debugger first, then releases and disables locally.
        ADRTSender.sendStop(packageName);
        disconnect();
    }

    private static void enableDebugging() {
        synchronized (enabledLock) {
            // Sets every known class to on or off, depending on the all-classes mode or its file's
            // membership in enabledFileIds.
            for (Map.Entry<Long, List<String>> entry : fileIdClasses.entrySet()) {
                boolean enabled = enableAllClasses || enabledFileIds.contains(entry.getKey());
                for (String className : entry.getValue()) {
                    enableDebugging(className, enabled);
                }
            }
        }
    }

    private static void enableDebugging(String className, boolean enable) {
        synchronized (enabledLock) {
            try {
                // The adrt$enabled field is looked up by reflection once per class and then
                // cached. Failures such as a missing class or field are printed and skipped.
                Field toggle = toggleFields.get(className);
                if (toggle == null) {
                    toggle = Class.forName(className).getDeclaredField("adrt$enabled");
                    toggle.setAccessible(true);
                    toggleFields.put(className, toggle);
                }
                toggle.set(null, enable);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    private static void enableDebugging(boolean enableAll) {
        synchronized (enabledLock) {
            // Returns early if the mode is unchanged, so repeated breakpoint hits do not walk
            // every class again.
            if (enableAllClasses == enableAll) {
                return;
            }
            enableAllClasses = enableAll;
            enableDebugging();
        }
    }

    private static long getCurrentVersion() {
        long currentVersion = 0;
        try {
            // Stays 0 if the package lookup fails.
            currentVersion = context.getPackageManager().getPackageInfo(packageName, 0).lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return currentVersion;
    }

    private static long getDisabledVersion() {
        return context.getSharedPreferences("adrt", Context.MODE_PRIVATE)
                .getLong("disabledVersion", 0);
    }

    private static long getFileId(String fileName) {
        // Unboxing a missing entry throws NullPointerException; setBreakpoints catches it and
        // skips that breakpoint.
        return metadataFileIds.get(fileName);
    }

    private static void loadMetadata() {
        try {
            int[] fileIds = ADRTMetadata.FILE_IDS;
            String[] fileNames = ADRTMetadata.FILE_NAMES;
            int[][] calledFileIds = ADRTMetadata.FILE_CALLED_FILES;
            int[][] callingFileIds = ADRTMetadata.FILE_CALLING_FILES;
            Map<Long, String> metadataFileNames = ADRT.metadataFileNames;
            Map<String, Long> metadataFileIds = ADRT.metadataFileIds;
            ADRTLongMap metadataCallGraph = ADRT.metadataCallGraph;

            // The metadata arrays are parallel: the entry at the same index in each one describes
            // the same file.
            for (int index = 0; index < fileIds.length; index++) {
                long fileId = fileIds[index];
                metadataFileIds.put(fileNames[index], fileId);
                metadataFileNames.put(fileId, fileNames[index]);
            }

            // Both arrays add edges keyed by the callee and pointing to the caller: insert(called,
            // file) and insert(file, calling). A null entry adds no edges.
            for (int index = 0; index < fileIds.length; index++) {
                long fileId = fileIds[index];
                int[] calledFileIdsToAdd = calledFileIds[index];
                if (calledFileIdsToAdd != null) {
                    for (int next = 0; next < calledFileIdsToAdd.length; next++) {
                        metadataCallGraph.insert(calledFileIdsToAdd[next], fileId);
                    }
                }
                int[] callingFileIdsToAdd = callingFileIds[index];
                if (callingFileIdsToAdd != null) {
                    for (int next = 0; next < callingFileIdsToAdd.length; next++) {
                        metadataCallGraph.insert(fileId, callingFileIdsToAdd[next]);
                    }
                }
            }
        } catch (Throwable t) {
            // A failure leaves the maps only partly filled.
            t.printStackTrace();
        }
    }

    static boolean[] getBreakpointLines(long fileId) {
        // Returns the live array, or null when the file has no breakpoints.
        return fileIdBreakpoints.get(fileId);
    }

    static String getFileName(long fileId) {
        return metadataFileNames.get(fileId);
    }

    static String getPackageName() {
        return packageName;
    }

    static boolean onBreakpointHit(ADRTThread thread) {
        // Only the first thread to stop, or that same thread again, returns true and gets
        // suspended. Every hit turns off the all-class mode set by stepIn, and a hit while a
        // thread holds the slot clears the step of the thread that hit.
        boolean hitBreakpoint = false;
        synchronized (suspendLock) {
            enableDebugging(false);
            if (currentBreakpointThread == null || currentBreakpointThread == thread) {
                hitBreakpoint = true;
            }
            if (currentBreakpointThread == null) {
                currentBreakpointThread = thread;
            } else {
                thread.clearStep();
            }
        }
        return hitBreakpoint;
    }

    public static void onClassLoad(long fileId, String className) {
        // Once debugging is disabled, class loads are not recorded.
        if (!isDebuggingDisabled) {
            synchronized (enabledLock) {
                List<String> classNames = fileIdClasses.get(fileId);
                if (classNames == null) {
                    classNames = new ArrayList<String>();
                    fileIdClasses.put(fileId, classNames);
                }
                classNames.add(className);
                // Classes loaded after setBreakpoints or stepIn are enabled right away if their
                // file already qualifies.
                if (enableAllClasses || enabledFileIds.contains(fileId)) {
                    enableDebugging(className, true);
                }
            }
        }
    }

    public static void onContext(Context context, String debuggerPackageName) {
        // Acts only when given a context other than the application context. It then connects once
        // using the application context, with logcat and the version check both on.
        if (context != context.getApplicationContext()) {
            synchronized (contextLock) {
                if (ADRT.context == null) {
                    connectDebugger(context.getApplicationContext(), debuggerPackageName, true, true);
                }
            }
        }
    }

    public static ADRTThread onMethodEnter(long fileId) {
        ADRTThread thread = threadlocal.get();
        thread.onMethodEnter(fileId);
        return thread;
    }

    static void resume(ArrayList<String> newBreakpoints) {
        // With null, the current breakpoints stay in place and only execution resumes.
        if (newBreakpoints != null) {
            setBreakpoints(newBreakpoints);
        }
        synchronized (suspendLock) {
            if (isDebuggingDisabled || context == null) {
                return;
            }
            if (currentBreakpointThread != null) {
                // Clears any pending step of the stopped thread before releasing the slot and
                // waking all waiters.
                currentBreakpointThread.clearStep();
            }
            currentBreakpointThread = null;
            isSuspended = false;
            suspendLock.notifyAll();
        }
    }

    static void sendFields(String fileName) {
        synchronized (suspendLock) {
            // Does nothing unless a thread is stopped.
            if (currentBreakpointThread == null || context == null) {
                return;
            }
            currentBreakpointThread.sendFields(fileName);
        }
    }

    static void setBreakpoints(ArrayList<String> newBreakpoints) {
        if (isDebuggingDisabled || context == null) {
            return;
        }
        // First pass removes breakpoints absent from the new list. Entries that are malformed or
        // name an unknown file are skipped.
        for (String breakpoint : currentBreakpoints) {
            if (newBreakpoints.contains(breakpoint)) {
                continue;
            }
            long fileId;
            int lineNumber;
            boolean[] lines;
            try {
                String[] parts = breakpoint.split(":");
                fileId = getFileId(parts[0]);
                lineNumber = Integer.parseInt(parts[1]);
                lines = fileIdBreakpoints.get(fileId);
            } catch (Throwable t) {
                continue;
            }
            if (lines != null) {
                lines[lineNumber] = false;
                boolean anyBreakpoints = false;
                for (int index = 0; index < lines.length; index++) {
                    if (lines[index]) {
                        anyBreakpoints = true;
                        break;
                    }
                }
                if (!anyBreakpoints) {
                    fileIdBreakpoints.remove(fileId);
                }
            }
        }
        for (String breakpoint : newBreakpoints) {
            if (currentBreakpoints.contains(breakpoint)) {
                continue;
            }
            int lineNumber;
            boolean[] lines;
            try {
                String[] parts = breakpoint.split(":");
                long fileId = getFileId(parts[0]);
                lineNumber = Integer.parseInt(parts[1]);
                lines = fileIdBreakpoints.get(fileId);
                if (lines == null) {
                    lines = new boolean[Math.max(lineNumber * 2, 1000)];
                    fileIdBreakpoints.put(fileId, lines);
                }
                if (lines.length <= lineNumber) {
                    boolean[] moreLines = new boolean[Math.max(lineNumber * 2, lines.length * 2)];
                    System.arraycopy(lines, 0, moreLines, 0, lines.length);
                    lines = moreLines;
                    fileIdBreakpoints.put(fileId, lines);
                }
            } catch (Throwable t) {
                continue;
            }
            lines[lineNumber] = true;
        }
        // Keeps the caller's list itself as the reference for the next diff.
        currentBreakpoints = newBreakpoints;
        ADRTLongSet enableClassFileIds = new ADRTLongSet();
        for (long fileId : fileIdBreakpoints.keySet()) {
            enableClassFileIds.put(fileId);
        }
        // Widens the set of files with breakpoints through the call graph, then swaps it into
        // enabledFileIds and refreshes every known class.
        metadataCallGraph.closure(enableClassFileIds);
        synchronized (enabledLock) {
            enabledFileIds.clear();
            enabledFileIds.put(enableClassFileIds);
            enableDebugging();
        }
    }

    static void stepIn() {
        synchronized (suspendLock) {
            if (isDebuggingDisabled || context == null || currentBreakpointThread == null) {
                return;
            }
            currentBreakpointThread.setStepIn();
            currentBreakpointThread = null;
            // Turns on every class so the stepping thread can stop in any file; the next
            // onBreakpointHit turns this mode off again.
            enableDebugging(true);
            isSuspended = false;
            suspendLock.notifyAll();
        }
    }

    static void stepOut() {
        synchronized (suspendLock) {
            if (isDebuggingDisabled || context == null || currentBreakpointThread == null) {
                return;
            }
            // Marks the stopped thread, frees the breakpoint slot and wakes all waiters.
            currentBreakpointThread.setStepOut();
            currentBreakpointThread = null;
            isSuspended = false;
            suspendLock.notifyAll();
        }
    }

    static void stepOver() {
        synchronized (suspendLock) {
            if (isDebuggingDisabled || context == null || currentBreakpointThread == null) {
                return;
            }
            // Like stepOut, but marks the thread to step over.
            currentBreakpointThread.setStepOver();
            currentBreakpointThread = null;
            isSuspended = false;
            suspendLock.notifyAll();
        }
    }

    static void stop() {
        // Records the version so that a later onContext skips debugging until the app is updated.
        disableVersion();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    static void suspendThread() {
        synchronized (suspendLock) {
            if (isDebuggingDisabled) {
                return;
            }
            // Blocks the caller in 1-second timed waits until resume or a step clears the flag;
            // does nothing when debugging is disabled.
            isSuspended = true;
            while (isSuspended) {
                try {
                    suspendLock.wait(1000);
                } catch (InterruptedException e) {
                }
            }
        }
    }
}
