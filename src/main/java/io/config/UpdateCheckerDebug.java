/*
 * Traced counterparts of the three helpers in google, used when google.adrt$enabled is set. Each
 * method opens an ADRTThread with ADRT.onMethodEnter(46L), reports its parameters and locals by
 * slot number and its statements by number, and does the same work as the plain branch in google.
 * It then closes the frame with onMethodExit before returning or rethrowing. getCheck$ starts a
 * google.VersionCheckTask, getCurrentAppVersion$ reads the installed version name, and
 * showUpdateDialog$ hands its four arguments to AppInfoDialog.showDialog. The variable names given
 * to onObjectVariableDeclare are decoded at run time from encodedStrings.
 */
package io.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import io.ShortCipher;
import io.StringCipher;
import io.idc.sp.adrt.ADRT;
import io.idc.sp.adrt.ADRTThread;
import io.idc.sp.adrt.XorHexDecoder;

public class UpdateCheckerDebug {
    /**
     * Shared input for every decode call in this class. Its contents and the computed arguments
     * together fix the names reported to the tracer, so they must be changed together.
     */
    private static final short[] encodedStrings = {2493, 2481, 2480, 2474, 2491, 2470, 2474, 1869, 1857, 1856, 1882,
            1867, 1878, 1882, 785, 780, 274, 267, 1438, 3150, 3138, 3139, 3161, 3144, 3157, 3161, 822, 827, 819, 830,
            829, 821, 774, 827, 806, 830, 823, 2748, 2737, 2745, 2740, 2743, 2751, 2716, 2749, 2731, 2747, 2730, 2737,
            2728, 2732, 2737, 2743, 2742, 1902, 1913, 1912, 1912, 1891, 1890, 1856, 1893, 1890, 1895};

    public static final void getCheck$(Context context) {
        // The id 46L matches the id that google and VersionCheckTask register in their
        // ADRT.onClassLoad calls.
        ADRTThread adrt$adrtThread = ADRT.onMethodEnter(46L);
        try {
            int i = 0x1ab397 ^ ObfuscationHelper.hash((Object) "\u06e4\u06e3\u06e8");
            // Declares slot 0 for the context parameter before the value is written to it on the
            // next step. A declare and its later onVariableWrite must use the same slot number.
            adrt$adrtThread.onObjectVariableDeclare(ShortCipher.decode(encodedStrings,
                    0x1aba27 ^ ObfuscationHelper.hash((Object) "\u06e4\u06e2\u06e5"),
                    0xdc67 ^ ObfuscationHelper.hash((Object) "\u06e3\u06e3"), i), 0);
            adrt$adrtThread.onVariableWrite(0, context);
            adrt$adrtThread.onStatementStart(23);
            // execute must be called on the main thread. The task's doInBackground then runs on a
            // worker thread and its onPostExecute back on the main thread, so this method returns
            // before any network work finishes.
            new google.VersionCheckTask(context).execute(new Void[0]);
            adrt$adrtThread.onStatementStart(100);
            adrt$adrtThread.onMethodExit();
        } catch (Throwable e) {
            // Balances the onMethodEnter call when starting the task throws, then rethrows the
            // same Throwable unchanged.
            adrt$adrtThread.onMethodExit();
            throw e;
        }
    }

    public static final String getCurrentAppVersion$(Context context) {
        ADRTThread adrt$adrtThread = ADRT.onMethodEnter(46L);
        try {
            int i = 0x1abdf3 ^ ObfuscationHelper.hash((Object) "\u06e4\u06e8\u06e1");
            adrt$adrtThread.onObjectVariableDeclare(XorHexDecoder.decode(encodedStrings,
                    0x1ab726 ^ ObfuscationHelper.hash((Object) "\u06e3\u06e8\u06e6"),
                    0x1ab62f ^ ObfuscationHelper.hash((Object) "\u06e3\u06e0\u06e5"), i), 0);
            adrt$adrtThread.onVariableWrite(0, context);
            adrt$adrtThread.onStatementStart(109);
            String versionName;
            // The inner try catches only NameNotFoundException. Each branch calls onMethodExit
            // itself, so the return below runs with the frame already closed.
            try {
                adrt$adrtThread.onStatementStart(110);
                int i1 = 0x1aca68 ^ ObfuscationHelper.hash((Object) "\u06e8\u06e1\u06e2");
                adrt$adrtThread.onObjectVariableDeclare(ShortCipher.decode(encodedStrings,
                        0x1abaef ^ ObfuscationHelper.hash((Object) "\u06e4\u06e8\u06e5"),
                        0x1ac528 ^ ObfuscationHelper.hash((Object) "\u06e7\u06e0\u06e3"), i1), 2);
                PackageManager packageManager = context.getPackageManager();
                adrt$adrtThread.onVariableWrite(2, packageManager);
                adrt$adrtThread.onStatementStart(111);
                int i2 = 0x1abfc1 ^ ObfuscationHelper.hash((Object) "\u06e5\u06e8\u06e6");
                adrt$adrtThread.onObjectVariableDeclare(StringCipher.decode(encodedStrings,
                        0x1aaf69 ^ ObfuscationHelper.hash((Object) "\u06e1\u06e7\u06df"),
                        0xdc02 ^ ObfuscationHelper.hash((Object) "\u06e0\u06e0"), i2), 3);
                // Flags 0 requests the basic PackageInfo, which already carries versionName for
                // the app's own package name.
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                adrt$adrtThread.onVariableWrite(3, packageInfo);
                adrt$adrtThread.onStatementStart(112);
                versionName = packageInfo.versionName;
                adrt$adrtThread.onMethodExit();
            } catch (PackageManager.NameNotFoundException e) {
                int i1 = 0x1ab81e ^ ObfuscationHelper.hash((Object) "\u06e5\u06e2\u06e2");
                adrt$adrtThread.onObjectVariableDeclare(StringCipher.decode(encodedStrings,
                        0x1aabca ^ ObfuscationHelper.hash((Object) "\u06e0\u06e8\u06e0"),
                        0x1aba65 ^ ObfuscationHelper.hash((Object) "\u06e4\u06e4\u06e4"), i1), 2);
                adrt$adrtThread.onVariableWrite(2, e);
                adrt$adrtThread.onStatementStart(113);
                adrt$adrtThread.onStatementStart(114);
                // null is the "unknown version" value. onPostExecute treats it as a reason to show
                // the update dialog without comparing.
                versionName = null;
                adrt$adrtThread.onMethodExit();
            }
            return versionName;
        } catch (Throwable e) {
            // Reached for failures outside the NameNotFoundException branch, such as a
            // NullPointerException from a null context. These happen before either inner
            // onMethodExit runs, so the frame is closed exactly once here.
            adrt$adrtThread.onMethodExit();
            throw e;
        }
    }

    public static final void showUpdateDialog$(Context context, String title, String message, String link) {
        ADRTThread adrt$adrtThread = ADRT.onMethodEnter(46L);
        try {
            int i = 0x1ab672 ^ ObfuscationHelper.hash((Object) "\u06e4\u06e4\u06df");
            // Slots 0 to 3 follow the parameter order context, title, message, link. Each slot is
            // declared and then written before the dialog call.
            adrt$adrtThread.onObjectVariableDeclare(StringCipher.decode(encodedStrings,
                    0x1ac8fa ^ ObfuscationHelper.hash((Object) "\u06e8\u06e0\u06e1"),
                    0x1ab640 ^ ObfuscationHelper.hash((Object) "\u06e3\u06e1\u06e5"), i), 0);
            adrt$adrtThread.onVariableWrite(0, context);
            int i1 = 0x1ab116 ^ ObfuscationHelper.hash((Object) "\u06e2\u06df\u06e1");
            adrt$adrtThread.onObjectVariableDeclare(StringCipher.decode(encodedStrings,
                    0x1aaf21 ^ ObfuscationHelper.hash((Object) "\u06e1\u06e5\u06df"),
                    0x1aabd1 ^ ObfuscationHelper.hash((Object) "\u06e0\u06e8\u06e2"), i1), 1);
            adrt$adrtThread.onVariableWrite(1, title);
            int i2 = 0x1acf9f ^ ObfuscationHelper.hash((Object) "\u06e7\u06e1\u06e1");
            adrt$adrtThread.onObjectVariableDeclare(StringCipher.decode(encodedStrings,
                    0x1aabfe ^ ObfuscationHelper.hash((Object) "\u06e0\u06e8\u06e3"),
                    0x1ac1f4 ^ ObfuscationHelper.hash((Object) "\u06e6\u06e4\u06e3"), i2), 2);
            adrt$adrtThread.onVariableWrite(2, message);
            int i3 = 0x1ac12a ^ ObfuscationHelper.hash((Object) "\u06e7\u06e8\u06e7");
            adrt$adrtThread.onObjectVariableDeclare(XorHexDecoder.decode(encodedStrings,
                    0x1aa748 ^ ObfuscationHelper.hash((Object) "\u06df\u06e3\u06e2"),
                    0x1ac562 ^ ObfuscationHelper.hash((Object) "\u06e7\u06e2\u06e3"), i3), 3);
            adrt$adrtThread.onVariableWrite(3, link);
            adrt$adrtThread.onStatementStart(104);
            // All four values pass through unchanged. The error paths in onPostExecute call this
            // with an empty link.
            AppInfoDialog.showDialog(context, title, message, link);
            adrt$adrtThread.onStatementStart(105);
            adrt$adrtThread.onMethodExit();
        } catch (Throwable e) {
            adrt$adrtThread.onMethodExit();
            throw e;
        }
    }
}
