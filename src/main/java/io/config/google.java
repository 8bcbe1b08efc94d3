/*
 * Entry point for the app's update check. getCheck starts a VersionCheckTask, which fetches
 * version data in the background and, back on the main thread, compares it with
 * getCurrentAppVersion and shows a dialog through showUpdateDialog. Each method and task callback
 * checks a static adrt$enabled flag. It either runs its plain body or hands the same work to
 * UpdateCheckerDebug or VersionCheckTaskDebug, which report it to ADRT, so edits must keep both
 * paths doing the same thing. google and VersionCheckTask each keep their own flag and register
 * with ADRT.onClassLoad under id 46L when initialized.
 */
package io.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import io.ShortCipher;
import io.StringCipher;
import io.idc.sp.adrt.ADRT;
import io.idc.sp.adrt.ADRTThread;
import io.idc.sp.adrt.XorHexDecoder;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class google {
    /**
     * Chooses between the plain and traced body in each member of google. It is separate from
     * VersionCheckTask's flag, so the two can differ.
     */
    private static boolean adrt$enabled;
    /**
     * Input for the decode call in the static initializer, which produces the name passed to
     * ADRT.onClassLoad.
     */
    private static final short[] encodedStrings = {820, 824, 826, 889, 825, 822, 824, 826, 830, 889, 824, 825, 827, 830,
            825, 818, 819, 830, 822, 827, 824, 816, 889, 816, 824, 824, 816, 827, 818};

    // Registers this class with the ADRT debug runtime.
    static {
        // Runs once when the class is initialized, before any static method of google can execute.
        int i = 0x1abd53 ^ ObfuscationHelper.hash((Object) "\u06e5\u06e3\u06e2");
        ADRT.onClassLoad(46L, XorHexDecoder.decode(encodedStrings,
                0xdc22 ^ ObfuscationHelper.hash((Object) "\u06e1\u06e3"),
                0x1ac979 ^ ObfuscationHelper.hash((Object) "\u06e8\u06e4\u06e0"), i));
    }

    public google() {
        // The constructor does no work of its own. With tracing on, it only reports the new
        // instance to ADRT inside an entered and exited frame.
        if (adrt$enabled) {
            ADRTThread thread = ADRT.onMethodEnter(46L);
            try {
                thread.onStatementStart(116);
                thread.onThisAvailable(this);
                thread.onStatementStart(117);
                thread.onMethodExit();
            } catch (Throwable e) {
                thread.onMethodExit();
                throw e;
            }
        }
    }

    /**
     * Checks the latest version from a remote URL.
     */
    public static void getCheck(Context context) {
        // Must be called on the main thread, as AsyncTask.execute requires. It returns at once,
        // and the outcome appears later through onPostExecute.
        if (adrt$enabled) {
            UpdateCheckerDebug.getCheck$(context);
        } else {
            // A new task is created on each call, since an AsyncTask instance can be executed only
            // once.
            new VersionCheckTask(context).execute();
        }
    }

    /**
     * Retrieves the current app version from the manifest.
     */
    static String getCurrentAppVersion(Context context) {
        // Called from onPostExecute. A null return tells the caller that the installed version is
        // unknown.
        if (adrt$enabled) {
            return UpdateCheckerDebug.getCurrentAppVersion$(context);
        } else {
            try {
                // The lookup uses this app's own package name. versionName can be null when the
                // manifest sets none, and callers treat that like a failed lookup.
                PackageInfo packageInfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0);
                return packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    }

    /**
     * Shows a dialog with the given title, message and link.
     */
    static void showUpdateDialog(Context context, String title, String message, String link) {
        // Both branches end in AppInfoDialog.showDialog with the arguments unchanged. The error
        // paths of onPostExecute pass an empty link.
        if (adrt$enabled) {
            UpdateCheckerDebug.showUpdateDialog$(context, title, message, link);
        } else {
            AppInfoDialog.showDialog(context, title, message, link);
        }
    }

    /**
     * AsyncTask to fetch version information in the background.
     */
    static class VersionCheckTask extends AsyncTask<Void, Void, String> {
        /**
         * Task-level flag checked by doInBackground and onPostExecute, independently of
         * google.adrt$enabled.
         */
        private static boolean adrt$enabled;
        /**
         * Input for this class's decode calls. These produce the name registered with ADRT, the
         * asset name, the request method, the JSON keys and the default and error texts.
         */
        private static final short[] encodedStrings = {2987, 2983, 2981, 3046, 2982, 2985, 2983, 2981, 2977, 3046, 2983,
                2982, 2980, 2977, 2982, 2989, 2988, 2977, 2985, 2980, 2983, 2991, 3046, 2991, 2983, 2983, 2991, 2980,
                2989, 3052, 3065, 3064, 3064, 3064, 3064, 3064, 3064, 3064, 3064, 1408, 1423, 1429, 1416, 1418, 1361,
                1471, 1487, 1429, 1433, 1429, 931, 929, 944, 2802, 2785, 2806, 2807, 2797, 2795, 2794, 2848, 2861,
                2853, 2856, 2859, 2851, 2816, 2849, 2871, 2855, 2870, 2861, 2868, 2864, 2861, 2859, 2858, 2884, 2930,
                2920, 2877, 2910, 2920, 2927, 2927, 2936, 2931, 2921, 2929, 2916, 2877, 2898, 2939, 2939, 2929, 2932,
                2931, 2936, 2877, 2910, 2933, 2936, 2936, 2934, 2877, 2884, 2930, 2920, 2927, 2877, 2900, 2931, 2921,
                2936, 2927, 2931, 2936, 2921, 870, 875, 867, 878, 877, 869, 854, 875, 886, 878, 871, 3114, 3094, 3092,
                3100, 3085, 3089, 3088, 3095, 3102, 3161, 3120, 3082, 3161, 3115, 3094, 3095, 3102, 3161, 943, 952, 953,
                953, 930, 931, 3307, 3312, 3305, 3305, 1886, 1897, 1897, 1908, 1897, 2601, 2578, 2589, 2590, 2576, 2585,
                2652, 2568, 2579, 2652, 2586, 2585, 2568, 2591, 2580, 2652, 2569, 2572, 2584, 2589, 2568, 2585, 2652,
                2584, 2585, 2568, 2589, 2581, 2576, 2575, 2642, 2642, 2642, 2653, 2643, 1594, 1563, 1620, 1597, 1562,
                1536, 1553, 1542, 1562, 1553, 1536, 1342, 1311, 1309, 1304, 1311, 1300, 1361, 1314, 1300, 1283, 1287,
                1304, 1298, 1300, 1361, 1333, 1300, 1282, 1285, 1283, 1310, 1288, 1361, 1313, 1309, 1291, 1361, 1298,
                1310, 1311, 1311, 1300, 1298, 1285, 1361, 1320, 1310, 1284, 1283, 1361, 1336, 1311, 1285, 1300, 1283,
                1311, 1300, 1285, 1361, 1354, 1368};
        /**
         * Set once in the constructor and read on both the worker and main threads.
         * VersionCheckTaskDebug reads it as $this.context, so it must stay visible to this
         * package.
         */
        final Context context;

        static {
            int i = 0x1ac261 ^ ObfuscationHelper.hash((Object) "\u06e8\u06e6\u06e7");
            ADRT.onClassLoad(46L, ShortCipher.decode(encodedStrings,
                    0x1ababe ^ ObfuscationHelper.hash((Object) "\u06e4\u06e7\u06e1"),
                    0xdc18 ^ ObfuscationHelper.hash((Object) "\u06e2\u06e1"), i));
        }

        VersionCheckTask(Context context) {
            this.context = context;
        }

        @Override
        protected String doInBackground(Void... params) {
            // Runs on a worker thread. It returns the checked JSON text or null and never touches
            // the UI.
            if (adrt$enabled) {
                return VersionCheckTaskDebug.doInBackground(this, params);
            } else {
                // Held outside the try so the finally block can disconnect it, even after a failed
                // read.
                HttpURLConnection connection = null;
                try {
                    // Read the file URL from assets
                    StringBuilder fileURLBuilder = new StringBuilder();
                    int i = 0x1ac3fe ^ ObfuscationHelper.hash((Object) "\u06e7\u06e8\u06e0");
                    InputStream inputStream = context.getAssets().open(StringCipher.decode(encodedStrings,
                            0x1aab1a ^ ObfuscationHelper.hash((Object) "\u06e0\u06e3\u06e0"),
                            0xdcb7 ^ ObfuscationHelper.hash((Object) "\u06e6\u06e2"), i));
                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                    BufferedReader reader = new BufferedReader(inputStreamReader);
                    String line;

                    // readLine strips line terminators and lines are joined with nothing between
                    // them, so a trailing newline in the asset never reaches the URL: "ab\n"
                    // yields "ab".
                    while ((line = reader.readLine()) != null) {
                        fileURLBuilder.append(line);
                    }
                    reader.close();

                    // Fetch version info from URL
                    String fileURL = fileURLBuilder.toString();
                    URL url = new URL(fileURL);
                    connection = (HttpURLConnection) url.openConnection();
                    int i1 = 0x1ab984 ^ ObfuscationHelper.hash((Object) "\u06e4\u06e4\u06e0");
                    // setRequestMethod throws ProtocolException for a method name it does not
                    // accept, and the catch maps that to null.
                    connection.setRequestMethod(ShortCipher.decode(encodedStrings,
                            0x1abab7 ^ ObfuscationHelper.hash((Object) "\u06e4\u06e5\u06e6"),
                            0x1aba22 ^ ObfuscationHelper.hash((Object) "\u06e4\u06e2\u06df"), i1));
                    // 5000 ms each for connecting and for every read, so a stalled server gives a
                    // timeout and a null result.
                    connection.setConnectTimeout(5000);
                    connection.setReadTimeout(5000);

                    // getInputStream throws an IOException for a status of 400 or above, so error
                    // pages never reach the JSON parser.
                    inputStream = connection.getInputStream();
                    inputStreamReader = new InputStreamReader(inputStream);
                    StringBuilder responseBuilder = new StringBuilder();
                    int data;

                    // Reads one char at a time until read returns -1. The reader decodes bytes
                    // with the platform default charset.
                    while ((data = inputStreamReader.read()) != -1) {
                        responseBuilder.append((char) data);
                    }
                    inputStreamReader.close();

                    // Parsing rejects any reply that is not a JSON object. The text returned is
                    // the re-serialized object, not the raw reply.
                    JSONObject jsonObject = new JSONObject(responseBuilder.toString());
                    return jsonObject.toString();
                } catch (Exception e) {
                    // Every failure collapses to null, which onPostExecute shows as an error
                    // dialog.
                    e.printStackTrace();
                    return null;
                } finally {
                    // Releases the socket and the response stream, also when the read fails.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after doInBackground returns, with its JSON text or null.
            if (adrt$enabled) {
                VersionCheckTaskDebug.onPostExecute(this, result);
            } else {
                if (result != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int i = 0x1acbcd ^ ObfuscationHelper.hash((Object) "\u06e6\u06df\u06e2");
                        // latestAppVersion falls back to null when its key is missing. Message,
                        // title and link fall back to decoded default texts.
                        String latestAppVersion = jsonObject.optString(ObfuscationHelper.decodeShorts(encodedStrings,
                                0x1ac1be ^ ObfuscationHelper.hash((Object) "\u06e6\u06e1\u06e6"),
                                0x1ab62c ^ ObfuscationHelper.hash((Object) "\u06e3\u06e0\u06e8"), i), null);
                        int i1 = 0x1aace5 ^ ObfuscationHelper.hash((Object) "\u06df\u06e4\u06e6");
                        String messageKey = XorHexDecoder.decode(encodedStrings,
                                0xdc02 ^ ObfuscationHelper.hash((Object) "\u06e2\u06e0"),
                                0x1aaaf7 ^ ObfuscationHelper.hash((Object) "\u06e0\u06e0\u06e6"), i1);
                        int i2 = 0x1aa305 ^ ObfuscationHelper.hash((Object) "\u06df\u06e8\u06e1");
                        String message = jsonObject.optString(messageKey, ObfuscationHelper.decodeShorts(encodedStrings,
                                0x1abda7 ^ ObfuscationHelper.hash((Object) "\u06e5\u06e2\u06e7"),
                                0x1ac522 ^ ObfuscationHelper.hash((Object) "\u06e7\u06df\u06e3"), i2));
                        int i3 = 0x1aa441 ^ ObfuscationHelper.hash((Object) "\u06df\u06e1\u06e5");
                        String titleKey = ShortCipher.decode(encodedStrings,
                                0x1ac55e ^ ObfuscationHelper.hash((Object) "\u06e7\u06e0\u06e1"),
                                0x1ac203 ^ ObfuscationHelper.hash((Object) "\u06e6\u06e5\u06e7"), i3);
                        int i4 = 0x1acd34 ^ ObfuscationHelper.hash((Object) "\u06e6\u06df\u06e6");
                        String title = jsonObject.optString(titleKey, ObfuscationHelper.decodeShorts(encodedStrings,
                                0x1ab6e6 ^ ObfuscationHelper.hash((Object) "\u06e3\u06e2\u06e6"),
                                0x1aaf71 ^ ObfuscationHelper.hash((Object) "\u06e1\u06e6\u06e8"), i4));
                        int i5 = 0x1aa811 ^ ObfuscationHelper.hash((Object) "\u06e0\u06e8\u06e4");
                        String linkKey = StringCipher.decode(encodedStrings,
                                0x1ab95f ^ ObfuscationHelper.hash((Object) "\u06e4\u06df\u06e7"),
                                0xdcf9 ^ ObfuscationHelper.hash((Object) "\u06e8\u06e7"), i5);
                        int i6 = 0x1ac97a ^ ObfuscationHelper.hash((Object) "\u06e7\u06e7\u06df");
                        String link = jsonObject.optString(linkKey, ObfuscationHelper.decodeShorts(encodedStrings,
                                0x1ab27d ^ ObfuscationHelper.hash((Object) "\u06e2\u06e4\u06e6"),
                                0xdbe5 ^ ObfuscationHelper.hash((Object) "\u06df\u06e0"), i6));
                        // Looked up only after all fields are read, so a parse failure shows the
                        // error dialog instead of a comparison.
                        String currentVersion = getCurrentAppVersion(context);

                        // Exact string comparison: installed "1.0" against remote "1.0" shows
                        // nothing. Against "1.1", or against a missing remote version, it shows
                        // the dialog. An unknown installed version takes the else branch and
                        // always shows it.
                        if (currentVersion != null) {
                            if (!currentVersion.equals(latestAppVersion)) {
                                showUpdateDialog(context, title, message, link);
                            }
                        } else {
                            showUpdateDialog(context, title, message, link);
                        }
                    } catch (Exception e) {
                        // A failure in JSON parsing, the version lookup or the dialog call ends
                        // here. The error dialog gets an empty link.
                        int i = 0x1acede ^ ObfuscationHelper.hash((Object) "\u06e8\u06e7\u06e4");
                        String errorTitle = XorHexDecoder.decode(encodedStrings,
                                0x1aabe2 ^ ObfuscationHelper.hash((Object) "\u06e0\u06e5\u06e4"),
                                0x1aa779 ^ ObfuscationHelper.hash((Object) "\u06df\u06e3\u06e0"), i);
                        int i1 = 0x1acbbf ^ ObfuscationHelper.hash((Object) "\u06e6\u06e3\u06e0");
                        showUpdateDialog(context, errorTitle, ObfuscationHelper.decodeShorts(encodedStrings,
                                0xdce1 ^ ObfuscationHelper.hash((Object) "\u06e2\u06e5"),
                                0x1aa723 ^ ObfuscationHelper.hash((Object) "\u06df\u06df\u06e0"), i1), "");
                    }
                } else {
                    // doInBackground failed, whether on the asset, the network or the JSON. An
                    // error dialog is shown with an empty link.
                    int i = 0x1abcd1 ^ ObfuscationHelper.hash((Object) "\u06e4\u06e6\u06e7");
                    String errorTitle = ObfuscationHelper.decodeShorts(encodedStrings,
                            0x1aafe0 ^ ObfuscationHelper.hash((Object) "\u06e1\u06e4\u06e8"),
                            0x1aaf08 ^ ObfuscationHelper.hash((Object) "\u06e1\u06e3\u06e5"), i);
                    int i1 = 0x1ab333 ^ ObfuscationHelper.hash((Object) "\u06e3\u06e1\u06e0");
                    showUpdateDialog(context, errorTitle, XorHexDecoder.decode(encodedStrings,
                            0xdc71 ^ ObfuscationHelper.hash((Object) "\u06e5\u06e6"),
                            0x1ac270 ^ ObfuscationHelper.hash((Object) "\u06e6\u06e7\u06e4"), i1), "");
                }
            }
        }
    }
}
