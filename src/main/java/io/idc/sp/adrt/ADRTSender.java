/*
 * Holds a context and the debugger's package once onContext runs. From then on, each send method
 * wraps its arguments in an Intent with a com.adrt action and broadcasts it limited to that
 * package. The two fields are static and shared by all callers, so a later onContext call
 * redirects every message that follows.
 */
package io.idc.sp.adrt;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Sends the runtime's messages to the debugger, the other half of ADRTReceiver. Each message is a
 * broadcast to the debugger's package with its arguments as extras.
 */
public class ADRTSender {

    private static Context context;

    private static String debuggerPackageName;

    /**
     * Calling this again replaces both values, and passing a null context makes send drop messages
     * again.
     */
    public static void onContext(Context context, String debuggerPackageName) {
        ADRTSender.context = context;
        ADRTSender.debuggerPackageName = debuggerPackageName;
    }

    private static void send(Intent intent) {
        // Nothing is sent before onContext names the debugger.
        if (context != null) {
            // Setting the package limits delivery to receivers in the debugger's app, not every
            // app listening for the action.
            intent.setPackage(debuggerPackageName);
            context.sendBroadcast(intent);
        }
    }

    public static void sendConnect(String packageName) {
        Intent intent = new Intent("com.adrt.CONNECT");
        intent.putExtra("package", packageName);
        send(intent);
    }

    public static void sendStop(String packageName) {
        Intent intent = new Intent("com.adrt.STOP");
        intent.putExtra("package", packageName);
        send(intent);
    }

    /**
     * The lines travel as one String array extra named "lines", which the receiver reads back with
     * getStringArrayExtra.
     */
    public static void sendLogcatLines(String[] lines) {
        Intent intent = new Intent("com.adrt.LOGCAT_ENTRIES");
        intent.putExtra("lines", lines);
        send(intent);
    }

    /**
     * The three variable lists are read side by side, with entry i of each describing one
     * variable, and stackMethods pairs with stackLines in the same way. The lists are put into the
     * Intent as given, so their lengths must agree for that pairing to hold.
     */
    public static void sendBreakpointHit(String packageName, ArrayList<String> variableNames, ArrayList<String> variableValues, ArrayList<String> variableTypes, ArrayList<String> stackMethods, ArrayList<String> stackLines, ArrayList<String> stackExtraLines) {
        Intent intent = new Intent("com.adrt.BREAKPOINT_HIT");
        intent.putExtra("package", packageName);
        intent.putStringArrayListExtra("variableNames", variableNames);
        intent.putStringArrayListExtra("variableValues", variableValues);
        intent.putStringArrayListExtra("variableTypes", variableTypes);
        intent.putStringArrayListExtra("stackMethods", stackMethods);
        intent.putStringArrayListExtra("stackLines", stackLines);
        intent.putStringArrayListExtra("stackExtraLines", stackExtraLines);
        send(intent);
    }

    /**
     * fieldNames, fieldValues and fieldTypes are parallel like the variable lists of a breakpoint
     * hit, so a field's value and type sit at the index of its name.
     */
    public static void sendFields(String packageName, String path, ArrayList<String> fieldNames, ArrayList<String> fieldValues, ArrayList<String> fieldTypes) {
        Intent intent = new Intent("com.adrt.FIELDS");
        intent.putExtra("package", packageName);
        intent.putExtra("path", path);
        intent.putStringArrayListExtra("fieldNames", fieldNames);
        intent.putStringArrayListExtra("fieldValues", fieldValues);
        intent.putStringArrayListExtra("fieldTypes", fieldTypes);
        send(intent);
    }
}
