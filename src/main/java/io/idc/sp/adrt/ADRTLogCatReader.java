/*
 * Streams device logcat output to the debugger. On its first call, onContext keeps the application
 * context. If the app is debuggable and the debugger package is installed, it starts a "LogCat"
 * thread. That thread runs "logcat -v threadtime" and forwards each line through ADRTSender.
 */
package io.idc.sp.adrt;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ADRTLogCatReader implements Runnable {

    private static Context context;

    public static void onContext(Context context, String debuggerPackageName) {
        if (ADRTLogCatReader.context == null) {
            // The context is stored before the checks, so later calls never retry even if a check
            // fails.
            ADRTLogCatReader.context = context.getApplicationContext();
            if (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                try {
                    context.getPackageManager().getPackageInfo(debuggerPackageName, PackageManager.GET_META_DATA);
                } catch (PackageManager.NameNotFoundException e) {
                    return;
                }
                ADRTSender.onContext(ADRTLogCatReader.context, debuggerPackageName);
                Runnable reader = new ADRTLogCatReader();
                new Thread(reader, "LogCat").start();
            }
        }
    }

    @Override
    public void run() {
        try {
            Process process = Runtime.getRuntime().exec("logcat -v threadtime");
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 20);
            String line = null;
            // Each line is sent as a one-element array. The loop ends when the logcat stream
            // closes, and an IOException ends the thread silently.
            while ((line = reader.readLine()) != null) {
                ADRTSender.sendLogcatLines(new String[] { line });
            }
        } catch (IOException e) {
        }
    }
}
