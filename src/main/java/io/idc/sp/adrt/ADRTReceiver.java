/*
 * Receives debugger control broadcasts and turns each one into a single static call on ADRT.
 * onContext must run once with any context to register the receiver; after that, each matching
 * broadcast reaches onReceive. The RESUME and SET_BREAKPOINTS actions carry a "breakpoints" string
 * list, and GET_FIELDS carries a "path" string.
 */
package io.idc.sp.adrt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;

public class ADRTReceiver extends BroadcastReceiver {

    public static void onContext(Context context) {
        // The thread is started and never quit here, so its looper keeps delivering broadcasts for
        // as long as the receiver stays registered.
        HandlerThread thread = new HandlerThread("ADRTReceiver");
        thread.start();

        Handler handler = new Handler(thread.getLooper());

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.adrt.RESUME");
        filter.addAction("com.adrt.SET_BREAKPOINTS");
        filter.addAction("com.adrt.STEP_OVER");
        filter.addAction("com.adrt.STEP_IN");
        filter.addAction("com.adrt.STEP_OUT");
        filter.addAction("com.adrt.GET_FIELDS");
        filter.addAction("com.adrt.DISCONNECT");
        filter.addAction("com.adrt.KILL");
        ADRTReceiver receiver = new ADRTReceiver();
        // The application context keeps the registration beyond the caller's lifetime, and the
        // handler makes onReceive run on the thread above.
        context.getApplicationContext().registerReceiver(receiver, filter, null, handler);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant is the receiver of equals, so a null action matches no branch and the
        // broadcast is ignored.
        if ("com.adrt.RESUME".equals(intent.getAction())) {
            // If the sender left out the extra, null is passed on unchanged.
            ArrayList<String> breakpoints = intent.getStringArrayListExtra("breakpoints");
            ADRT.resume(breakpoints);
        } else if ("com.adrt.SET_BREAKPOINTS".equals(intent.getAction())) {
            ArrayList<String> breakpoints = intent.getStringArrayListExtra("breakpoints");
            ADRT.setBreakpoints(breakpoints);
        } else if ("com.adrt.STEP_OVER".equals(intent.getAction())) {
            ADRT.stepOver();
        } else if ("com.adrt.STEP_IN".equals(intent.getAction())) {
            ADRT.stepIn();
        } else if ("com.adrt.STEP_OUT".equals(intent.getAction())) {
            ADRT.stepOut();
        } else if ("com.adrt.GET_FIELDS".equals(intent.getAction())) {
            ADRT.sendFields(intent.getStringExtra("path"));
        } else if ("com.adrt.DISCONNECT".equals(intent.getAction())) {
            ADRT.disconnect();
        } else if ("com.adrt.KILL".equals(intent.getAction())) {
            ADRT.stop();
        }
    }
}
