package io.idc.sp.adrt;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The host app and the debugger app of the runtime's tests: the debugger's package is installed,
 * the app is debuggable, and the debugger's part runs on a thread of its own, since a breakpoint
 * blocks the thread that hits it.
 */
class DebuggerHost {

    static final String DEBUGGER = "org.example.debugger";

    final Activity activity;
    final Application app;
    private final AtomicReference<Throwable> debuggerFailure = new AtomicReference<>();
    private Thread debugger;

    DebuggerHost(boolean debuggable, boolean debuggerInstalled) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        app = activity.getApplication();
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.getInternalMutablePackageInfo(app.getPackageName()).lastUpdateTime = 1000;
        if (debuggable) {
            app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        }
        if (debuggerInstalled) {
            PackageInfo info = new PackageInfo();
            info.packageName = DEBUGGER;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = DEBUGGER;
            packages.installPackage(info);
        }
    }

    interface Part {
        void run() throws Exception;
    }

    /** Starts the debugger's part; its failure is thrown by join. */
    void debugger(Part part) {
        debugger = new Thread(() -> {
            try {
                part.run();
            } catch (Throwable t) {
                debuggerFailure.set(t);
            }
        });
        debugger.start();
    }

    void join() throws Throwable {
        debugger.join(30000);
        if (debuggerFailure.get() != null) {
            throw debuggerFailure.get();
        }
    }

    void send(String action, ArrayList<String> breakpoints) {
        Intent intent = new Intent("com.adrt." + action);
        if (breakpoints != null) {
            intent.putStringArrayListExtra("breakpoints", breakpoints);
        }
        app.sendBroadcast(intent);
    }

    void send(String action) {
        send(action, null);
    }

    /** The messages with this action that the runtime has sent so far. */
    List<Intent> messages(String action) {
        while (true) {
            try {
                List<Intent> found = new ArrayList<>();
                for (Intent intent : new ArrayList<>(shadowOf(app).getBroadcastIntents())) {
                    if (intent.getAction().equals(action)) {
                        found.add(intent);
                    }
                }
                return found;
            } catch (ConcurrentModificationException e) {
                // the runtime sent one while they were copied
            }
        }
    }

    /** Waits for the count-th message with this action and returns it. */
    Intent await(String action, int count) throws InterruptedException {
        await(() -> messages(action).size() >= count);
        // a command sent at once could come before the runtime suspends its thread
        Thread.sleep(200);
        return messages(action).get(count - 1);
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Connects the app, the debugger resuming it with these breakpoints. */
    void connect(ArrayList<String> breakpoints) throws Throwable {
        int connects = messages("com.adrt.CONNECT").size();
        debugger(() -> {
            await("com.adrt.CONNECT", connects + 1);
            send("RESUME", breakpoints);
        });
        ADRT.connectDebugger(app, DEBUGGER, false, true);
        join();
    }

    long disabledVersion() {
        return app.getSharedPreferences("adrt", 0).getLong("disabledVersion", 0);
    }
}
