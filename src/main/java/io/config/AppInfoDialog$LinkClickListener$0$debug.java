/*
 * Traced copy of LinkClickListener.onClick, run in its place while adrt$enabled is set. It opens
 * the same link as the plain method while reporting the listener, the clicked view, the built
 * intent and each statement to the ADRT runtime, and closes the traced method on both normal and
 * thrown exits.
 */
package io.config;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import io.EncodedString;
import io.idc.sp.adrt.ADRT;
import io.idc.sp.adrt.ADRTThread;

/**
 * Debug-runtime variant of LinkClickListener.onClick, used while adrt$enabled is set.
 */
public class AppInfoDialog$LinkClickListener$0$debug {
    // Encoded string data
    private static final short[] ENCODED = {2614, 1617, 1601, 1628, 1604, 1600, 1622, 1601, 1658, 1629, 1607, 1622, 1629,
            1607, 2890, 2885, 2895, 2905, 2884, 2882, 2895, 2821, 2882, 2885, 2911, 2894, 2885, 2911, 2821, 2890, 2888,
            2911, 2882, 2884, 2885, 2821, 2941, 2914, 2926, 2940};

    /**
     * This is a static form of the instance method: the listener arrives as instance, and its
     * package-private buttonLink and context fields are read directly, which the shared io.config
     * package allows.
     */
    public static final void onClick(AppInfoDialog.LinkClickListener instance, View v) {
        ADRTThread thread = ADRT.onMethodEnter(45L);
        try {
            // The listener is reported as the traced this before any slot is declared; the view
            // goes to slot 1 and the intent to slot 3.
            thread.onThisAvailable(instance);
            thread.onObjectVariableDeclare(EncodedString.decode(ENCODED,
                    0xdcfb ^ StringKeys.key((Object) "\u06e8\u06e3"),
                    0x1ac588 ^ StringKeys.key((Object) "\u06e7\u06e3\u06e5"),
                    0x1ab8c2 ^ StringKeys.key((Object) "\u06e2\u06e1\u06e1")), 1);
            thread.onVariableWrite(1, v);
            thread.onStatementStart(144);
            thread.onObjectVariableDeclare(EncodedString.decode(ENCODED,
                    0x1aaec0 ^ StringKeys.key((Object) "\u06e1\u06e1\u06e1"),
                    0x1ac165 ^ StringKeys.key((Object) "\u06e6\u06e0\u06e2"),
                    0x1acfdb ^ StringKeys.key((Object) "\u06e8\u06e8\u06e8")), 3);
            String actionUri = EncodedString.decode(ENCODED,
                    0x1aa76e ^ StringKeys.key((Object) "\u06df\u06e2\u06e3"),
                    0x1aaad3 ^ StringKeys.key((Object) "\u06e0\u06df\u06e8"),
                    0xdca ^ StringKeys.key((Object) "\u06e1"));
            // buttonLink is parsed only at click time, so an empty or malformed link still yields
            // an intent, and the result depends on whether any activity accepts it.
            Uri uri = Uri.parse(instance.buttonLink);
            Intent i = new Intent(actionUri, uri);
            thread.onVariableWrite(3, i);
            thread.onStatementStart(145);
            // When no activity matches, the ActivityNotFoundException is printed, as in the plain
            // version. Anything else startActivity throws goes to the catch, which reports the
            // exit and rethrows.
            try {
                instance.context.startActivity(i);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
            thread.onStatementStart(146);
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            thread.onMethodExit();
            throw e;
        }
    }
}
