/*
 * Traced bodies of google.VersionCheckTask's doInBackground and onPostExecute, used when the
 * task's own adrt$enabled flag is set and receiving the task as $this. doInBackground reads a URL
 * from an asset file and fetches it over HttpURLConnection. It checks that the reply parses as a
 * JSON object and returns it as text, or null on any Exception. onPostExecute runs on the main
 * thread with that string and reads the latest version, message, title and link from it. It
 * compares the version with google.getCurrentAppVersion and calls google.showUpdateDialog when
 * they differ, when the installed version is unknown, or when a step fails.
 */
package io.config;

import android.content.res.AssetManager;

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

public class VersionCheckTaskDebug {
    /**
     * Shared input for every decode call below, which produce the tracer's variable names, the
     * asset name, the request method, the JSON keys and the fallback and error texts passed to the
     * dialog.
     */
    private static final short[] encodedStrings = {817, 800, 819, 800, 812, 818, 1401, 1379, 1069, 1058, 1080, 1061,
            1063, 1276, 1042, 1122, 1080, 1076, 1080, 536, 527, 523, 526, 527, 536, 1119, 1112, 1094, 1128, 1119, 1091,
            1094, 1102, 1103, 1112, 3289, 3292, 3291, 3280, 2787, 2788, 2810, 2757, 2786, 2788, 2815, 2808, 2801, 1138,
            1141, 1131, 2580, 2584, 2585, 2585, 2578, 2580, 2563, 2590, 2584, 2585, 2983, 2981, 2996, 585, 590, 592,
            597, 596, 627, 596, 594, 581, 577, 589, 626, 581, 577, 580, 581, 594, 2609, 2598, 2608, 2611, 2604, 2605,
            2608, 2598, 3073, 3082, 3075, 3088, 3075, 3073, 3094, 3079, 3088, 2358, 2351, 2355, 2354, 2318, 2361, 2351,
            2348, 2355, 2354, 2351, 2361, 1072, 986, 963, 991, 990, 994, 981, 963, 960, 991, 990, 963, 981, 995, 964,
            962, 985, 990, 983, 1678, 1711, 1760, 1673, 1710, 1716, 1701, 1714, 1710, 1701, 1716, 2760, 2793, 2795,
            2798, 2793, 2786, 2727, 2772, 2786, 2805, 2801, 2798, 2788, 2786, 2727, 2755, 2786, 2804, 2803, 2805, 2792,
            2814, 2727, 2775, 2795, 2813, 2727, 2788, 2792, 2793, 2793, 2786, 2788, 2803, 2727, 2782, 2792, 2802, 2805,
            2727, 2766, 2793, 2803, 2786, 2805, 2793, 2786, 2803, 2727, 2748, 2734, 1127, 1150, 1122, 1123, 1119, 1128,
            1150, 1149, 1122, 1123, 1150, 1128, 392, 409, 384, 447, 396, 411, 410, 384, 390, 391, 1816, 1803, 1820,
            1821, 1799, 1793, 1792, 2870, 2875, 2867, 2878, 2877, 2869, 2838, 2871, 2849, 2865, 2848, 2875, 2850, 2854,
            2875, 2877, 2876, 1911, 1914, 1906, 1919, 1916, 1908, 1879, 1910, 1888, 1904, 1889, 1914, 1891, 1895, 1914,
            1916, 1917, 1038, 1080, 1058, 1143, 1044, 1058, 1061, 1061, 1074, 1081, 1059, 1083, 1070, 1143, 1048, 1073,
            1073, 1083, 1086, 1081, 1074, 1143, 1044, 1087, 1074, 1074, 1084, 1143, 1038, 1080, 1058, 1061, 1143, 1054,
            1081, 1059, 1074, 1061, 1081, 1074, 1059, 2614, 2619, 2611, 2622, 2621, 2613, 2566, 2619, 2598, 2622, 2615,
            3081, 3076, 3084, 3073, 3074, 3082, 3129, 3076, 3097, 3073, 3080, 1059, 1055, 1053, 1045, 1028, 1048, 1049,
            1054, 1047, 1104, 1081, 1027, 1104, 1058, 1055, 1054, 1047, 1104, 408, 399, 398, 398, 405, 404, 438, 403,
            404, 401, 736, 759, 758, 758, 749, 748, 2371, 2392, 2369, 2369, 2451, 2437, 2434, 2434, 2453, 2462, 2436,
            2481, 2432, 2432, 2470, 2453, 2434, 2435, 2457, 2463, 2462, 1780, 918, 929, 929, 956, 929, 1997, 2038, 2041,
            2042, 2036, 2045, 1976, 2028, 2039, 1976, 2046, 2045, 2028, 2043, 2032, 1976, 2029, 2024, 2044, 2041, 2028,
            2045, 1976, 2044, 2045, 2028, 2041, 2033, 2036, 2027, 1974, 1974, 1974, 1977, 1975};

    /**
     * Runs on the AsyncTask worker thread. It reads only $this.context from the task, so that
     * field must stay visible to this package.
     */
    public static final String doInBackground(google.VersionCheckTask $this, Void... params) {
        ADRTThread adrt$adrtThread = ADRT.onMethodEnter(46L);
        try {
            // Hands the task instance to the tracer before any variable slot is declared. $this is
            // the task whose doInBackground delegated here.
            adrt$adrtThread.onThisAvailable($this);
            int i = 0x1aadc5 ^ ObfuscationHelper.hash((Object) "\u06e1\u06df\u06e2");
            adrt$adrtThread.onObjectVariableDeclare(XorHexDecoder.decode(encodedStrings,
                    0x1aa744 ^ ObfuscationHelper.hash((Object) "\u06df\u06e1\u06e6"),
                    0x1ac920 ^ ObfuscationHelper.hash((Object) "\u06e8\u06e2\u06e0"), i), 1);
            adrt$adrtThread.onVariableWrite(1, params);
            adrt$adrtThread.onStatementStart(26);
            String result;
            // Declared before the try so the finally block can disconnect it. It stays null if
            // anything fails before openConnection, and the finally then skips it.
            HttpURLConnection urlConnection = null;
            try {
                adrt$adrtThread.onStatementStart(28);
                int i1 = 0x1ac74f ^ ObfuscationHelper.hash((Object) "\u06e6\u06e8\u06e1");
                // Slot 3 is reused: here it holds the asset stream, and in the catch below it
                // holds the caught exception.
                adrt$adrtThread.onObjectVariableDeclare(ShortCipher.decode(encodedStrings,
                        0x1ac5e3 ^ ObfuscationHelper.hash((Object) "\u06e7\u06e6\u06e4"),
                        0x1aba82 ^ ObfuscationHelper.hash((Object) "\u06e4\u06e5\u06e1"), i1), 3);
                AssetManager assets = $this.context.getAssets();
                int i2 = 0x1ac166 ^ ObfuscationHelper.hash((Object) "\u06e7\u06e0\u06e3");
                // Opens a file packaged in the app's assets. A missing asset raises an
                // IOException, which the catch below turns into a null result.
                InputStream inputStream = assets.open(StringCipher.decode(encodedStrings,
                        0xdc68 ^ ObfuscationHelper.hash((Object) "\u06e3\u06e3"),
                        0x1ac615 ^ ObfuscationHelper.hash((Object) "\u06e7\u06e8\u06df"), i2));
                adrt$adrtThread.onVariableWrite(3, inputStream);
                adrt$adrtThread.onStatementStart(29);
                int i3 = 0xd982 ^ ObfuscationHelper.hash((Object) "\u06df\u06e7");
                adrt$adrtThread.onObjectVariableDeclare(ObfuscationHelper.decodeShorts(encodedStrings,
                        0x1ac212 ^ ObfuscationHelper.hash((Object) "\u06e6\u06e5\u06e0"),
                        0x1ac1e4 ^ ObfuscationHelper.hash((Object) "\u06e6\u06e4\u06e0"), i3), 4);
                // InputStreamReader without a charset decodes the asset with the platform default
                // charset.
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                adrt$adrtThread.onVariableWrite(4, bufferedReader);
                adrt$adrtThread.onStatementStart(30);
                int i4 = 0x1ac16f ^ ObfuscationHelper.hash((Object) "\u06e7\u06e1\u06df");
                adrt$adrtThread.onObjectVariableDeclare(ShortCipher.decode(encodedStrings,
                        0x1ab359 ^ ObfuscationHelper.hash((Object) "\u06e2\u06e7\u06e5"),
                        0x1ab28a ^ ObfuscationHelper.hash((Object) "\u06e2\u06e1\u06df"), i4), 5);
                StringBuilder fileUrlBuilder = new StringBuilder();
                adrt$adrtThread.onVariableWrite(5, fileUrlBuilder);
                adrt$adrtThread.onStatementStart(31);
                int i5 = 0x1ab2b6 ^ ObfuscationHelper.hash((Object) "\u06e5\u06e3\u06e1");
                adrt$adrtThread.onObjectVariableDeclare(XorHexDecoder.decode(encodedStrings,
                        0xdc7d ^ ObfuscationHelper.hash((Object) "\u06e3\u06e1"),
                        0x1ab71a ^ ObfuscationHelper.hash((Object) "\u06e3\u06e8\u06e3"), i5), 6);
                adrt$adrtThread.onStatementStart(32);
                String line;

                // Lines are joined without separators, so a URL split across lines is rejoined:
                // lines "ab" and "cd" give "abcd". Slot 6 is rewritten on each pass, including the
                // final null that ends the loop.
                while (true) {
                    line = bufferedReader.readLine();
                    adrt$adrtThread.onVariableWrite(6, line);
                    if (line == null) {
                        break;
                    }
                    adrt$adrtThread.onStatementStart(33);
                    fileUrlBuilder.append(line);
                }

                adrt$adrtThread.onStatementStart(35);
                // Closing the BufferedReader also closes the wrapped reader and the asset stream.
                bufferedReader.close();
                adrt$adrtThread.onStatementStart(38);
                int i6 = 0xd636 ^ ObfuscationHelper.hash((Object) "\u06e5\u06e5");
                adrt$adrtThread.onObjectVariableDeclare(ObfuscationHelper.decodeShorts(encodedStrings,
                        0x1ac98e ^ ObfuscationHelper.hash((Object) "\u06e8\u06e6\u06e7"),
                        0x1aba68 ^ ObfuscationHelper.hash((Object) "\u06e4\u06e4\u06e1"), i6), 7);
                String fileUrl = fileUrlBuilder.toString();
                adrt$adrtThread.onVariableWrite(7, fileUrl);
                adrt$adrtThread.onStatementStart(39);
                int i7 = 0xd8c7 ^ ObfuscationHelper.hash((Object) "\u06e6\u06e6");
                adrt$adrtThread.onObjectVariableDeclare(ShortCipher.decode(encodedStrings,
                        0x1ac5f8 ^ ObfuscationHelper.hash((Object) "\u06e7\u06e5\u06e6"),
                        0x1ac8cd ^ ObfuscationHelper.hash((Object) "\u06e8\u06df\u06e5"), i7), 8);
                // new URL throws MalformedURLException when the joined text has no known protocol.
                // An empty asset gives "", which fails here and ends in a null result.
                URL url = new URL(fileUrl);
                adrt$adrtThread.onVariableWrite(8, url);
                adrt$adrtThread.onStatementStart(41);
                int i8 = 0x1aa1ee ^ ObfuscationHelper.hash((Object) "\u06e0\u06e6\u06df");
                adrt$adrtThread.onObjectVariableDeclare(ObfuscationHelper.decodeShorts(encodedStrings,
                        0x1ac1fa ^ ObfuscationHelper.hash((Object) "\u06e6\u06e3\u06e6"),
                        0x1ab70b ^ ObfuscationHelper.hash((Object) "\u06e3\u06e7\u06e5"), i8), 9);
                // The cast assumes the URL opens an HttpURLConnection. Any other connection type
                // throws ClassCastException, which is caught below like every other Exception.
                urlConnection = (HttpURLConnection) url.openConnection();
                adrt$adrtThread.onVariableWrite(9, urlConnection);
                adrt$adrtThread.onStatementStart(42);
                int i9 = 0x1ab93e ^ ObfuscationHelper.hash((Object) "\u06e2\u06e4\u06e0");
                // setRequestMethod throws ProtocolException for a method name it does not accept.
                // The catch maps that to null like any other failure.
                urlConnection.setRequestMethod(StringCipher.decode(encodedStrings,
                        0x1ab321 ^ ObfuscationHelper.hash((Object) "\u06e2\u06e6\u06e0"),
                        0x1ab35a ^ ObfuscationHelper.hash((Object) "\u06e2\u06e8\u06df"), i9));
                adrt$adrtThread.onStatementStart(43);
                // Both limits are 5000 ms, so connecting and each blocking read wait at most five
                // seconds. A silent server gives a SocketTimeoutException and a null result
                // instead of a stalled task.
                urlConnection.setConnectTimeout(5000);
                adrt$adrtThread.onStatementStart(44);
                urlConnection.setReadTimeout(5000);
                adrt$adrtThread.onStatementStart(46);
                int i10 = 0xdebf ^ ObfuscationHelper.hash((Object) "\u06e5\u06e4");
                adrt$adrtThread.onObjectVariableDeclare(ObfuscationHelper.decodeShorts(encodedStrings,
                        0xdcfb ^ ObfuscationHelper.hash((Object) "\u06e6\u06e1"),
                        0x1ac1bb ^ ObfuscationHelper.hash((Object) "\u06e6\u06e2\u06e6"), i10), 10);
                // getInputStream sends the request. For a status of 400 or above it throws an
                // IOException, so only a successful reply reaches the parser.
                InputStream inputStreamResponse = urlConnection.getInputStream();
                InputStreamReader inputStreamReaderResponse = new InputStreamReader(inputStreamResponse);
                adrt$adrtThread.onVariableWrite(10, inputStreamReaderResponse);
                adrt$adrtThread.onStatementStart(47);
                int i11 = 0x1acf2e ^ ObfuscationHelper.hash((Object) "\u06e7\u06e2\u06e8");
                adrt$adrtThread.onObjectVariableDeclare(ObfuscationHelper.decodeShorts(encodedStrings,
                        0x1aa72f ^ ObfuscationHelper.hash((Object) "\u06df\u06e3\u06e2"),
                        0x1aab2c ^ ObfuscationHelper.hash((Object) "\u06e0\u06e2\u06e6"), i11), 11);
                // Slot 12 is declared with onIntVariableDeclare because read holds an int. The -1
                // written to it last marks the end of the stream.
                StringBuilder responseBuilder = new StringBuilder();
                adrt$adrtThread.onVariableWrite(11, responseBuilder);
                adrt$adrtThread.onStatementStart(48);
                int i12 = 0x1ace66 ^ ObfuscationHelper.hash((Object) "\u06e6\u06e5\u06e3");
                adrt$adrtThread.onIntVariableDeclare(ObfuscationHelper.decodeShorts(encodedStrings,
                        0x1aae98 ^ ObfuscationHelper.hash((Object) "\u06e1\u06e1\u06e1"),
                        0x1aaaec ^ ObfuscationHelper.hash((Object) "\u06e0\u06e0\u06e5"), i12), 12);
                adrt$adrtThread.onStatementStart(49);
                int read;

                // Reads one char at a time until read returns -1. Each value is already a decoded
                // UTF-16 unit, so the cast to char keeps it intact.
                while (true) {
                    read = inputStreamReaderResponse.read();
                    adrt$adrtThread.onVariableWrite(12, read);
                    if (read == -1) {
                        break;
                    }
                    adrt$adrtThread.onStatementStart(50);
                    responseBuilder.append((char) read);
                }

                adrt$adrtThread.onStatementStart(52);
                // Closing the reader closes the connection's input stream. disconnect in the
                // finally block then releases the connection itself.
                inputStreamReaderResponse.close();
                adrt$adrtThread.onStatementStart(54);
                int i14 = 0x1aae85 ^ ObfuscationHelper.hash((Object) "\u06df\u06e6\u06e0");
                adrt$adrtThread.onObjectVariableDeclare(XorHexDecoder.decode(encodedStrings,
                        0x1aafc3 ^ ObfuscationHelper.hash((Object) "\u06e1\u06e8\u06e8"),
                        0x1ac8dd ^ ObfuscationHelper.hash((Object) "\u06e8\u06df\u06e8"), i14), 13);
                String responseData = responseBuilder.toString();
                // Parsing acts as a validity check: a reply that is not a JSON object throws
                // JSONException and the method returns null. Otherwise the re-serialized text is
                // returned, and onPostExecute parses it a second time.
                JSONObject jsonObject = new JSONObject(responseData);
                adrt$adrtThread.onVariableWrite(13, jsonObject);
                adrt$adrtThread.onStatementStart(55);
                result = jsonObject.toString();
                // onMethodExit is called here and in the catch before leaving. The finally block
                // still runs after both, so disconnect happens after the trace frame is closed.
                adrt$adrtThread.onMethodExit();
                return result;
            } catch (Exception e) {
                int i1 = 0x1ac615 ^ ObfuscationHelper.hash((Object) "\u06e6\u06e7\u06e1");
                adrt$adrtThread.onObjectVariableDeclare(ShortCipher.decode(encodedStrings,
                        0x1ac561 ^ ObfuscationHelper.hash((Object) "\u06e7\u06df\u06e7"),
                        0x1aa6fe ^ ObfuscationHelper.hash((Object) "\u06df\u06df\u06df"), i1), 3);
                adrt$adrtThread.onVariableWrite(3, e);
                adrt$adrtThread.onStatementStart(56);
                adrt$adrtThread.onStatementStart(57);
                // Any failure ends here, such as a missing asset, a bad URL, a timeout, an HTTP
                // error or bad JSON. The stack trace is printed and null is returned, which
                // onPostExecute turns into the error dialog.
                e.printStackTrace();
                adrt$adrtThread.onStatementStart(58);
                result = null;
                adrt$adrtThread.onMethodExit();
            } finally {
                // Releases the socket and the response stream, also when the read fails.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return result;
        } catch (Throwable e) {
            // Only Throwables that the inner catch does not take reach this rethrow. These are
            // Errors, and exceptions raised by the tracer calls before the inner try.
            adrt$adrtThread.onMethodExit();
            throw e;
        }
    }

    /**
     * Runs on the main thread with doInBackground's return value, so showing a dialog from here is
     * allowed.
     */
    public static final void onPostExecute(google.VersionCheckTask $this, String result) {
        ADRTThread adrt$adrtThread = ADRT.onMethodEnter(46L);
        try {
            adrt$adrtThread.onThisAvailable($this);
            int i = 0x1aa471 ^ ObfuscationHelper.hash((Object) "\u06df\u06e5\u06e7");
            adrt$adrtThread.onObjectVariableDeclare(ObfuscationHelper.decodeShorts(encodedStrings,
                    0x1abe2d ^ ObfuscationHelper.hash((Object) "\u06e5\u06e5\u06e2"),
                    0x1aaf8e ^ ObfuscationHelper.hash((Object) "\u06e1\u06e8\u06e3"), i), 1);
            adrt$adrtThread.onVariableWrite(1, result);
            adrt$adrtThread.onStatementStart(65);
            // null means doInBackground failed. An error dialog is shown with "" as its link, and
            // no version comparison is made.
            if (result == null) {
                adrt$adrtThread.onStatementStart(94);
                int i1 = 0x1ac4c4 ^ ObfuscationHelper.hash((Object) "\u06e6\u06e5\u06e3");
                String errorTitle = XorHexDecoder.decode(encodedStrings,
                        0x1ac163 ^ ObfuscationHelper.hash((Object) "\u06e6\u06e4\u06e0"),
                        0x1ac543 ^ ObfuscationHelper.hash((Object) "\u06e7\u06e1\u06e2"), i1);
                int i2 = 0x1ab802 ^ ObfuscationHelper.hash((Object) "\u06e2\u06e1\u06e4");
                google.showUpdateDialog($this.context, errorTitle, XorHexDecoder.decode(encodedStrings,
                        0x1ac50f ^ ObfuscationHelper.hash((Object) "\u06e7\u06e3\u06df"),
                        0x1ac255 ^ ObfuscationHelper.hash((Object) "\u06e6\u06e8\u06e8"), i2), "");
            } else {
                adrt$adrtThread.onStatementStart(66);
                try {
                    adrt$adrtThread.onStatementStart(67);
                    int i1 = 0x1aba0a ^ ObfuscationHelper.hash((Object) "\u06e5\u06e3\u06e5");
                    adrt$adrtThread.onObjectVariableDeclare(StringCipher.decode(encodedStrings,
                            0x1abe3f ^ ObfuscationHelper.hash((Object) "\u06e5\u06e7\u06e2"),
                            0x1aa732 ^ ObfuscationHelper.hash((Object) "\u06df\u06e1\u06e0"), i1), 3);
                    // result was produced by JSONObject.toString, so this parse normally succeeds.
                    // The catch below still covers a failure.
                    JSONObject jsonObject = new JSONObject(result);
                    adrt$adrtThread.onVariableWrite(3, jsonObject);
                    adrt$adrtThread.onStatementStart(70);
                    int i2 = 0x1ac7ef ^ ObfuscationHelper.hash((Object) "\u06e7\u06e7\u06e6");
                    adrt$adrtThread.onObjectVariableDeclare(ObfuscationHelper.decodeShorts(encodedStrings,
                            0x1ab62e ^ ObfuscationHelper.hash((Object) "\u06e3\u06e6\u06e8"),
                            0x1ac96e ^ ObfuscationHelper.hash((Object) "\u06e8\u06e4\u06e0"), i2), 4);
                    int i3 = 0xdbae ^ ObfuscationHelper.hash((Object) "\u06e6\u06e6");
                    // The null fallback leaves latestAppVersion null when its key is missing.
                    // Message, title and link fall back to decoded default texts instead.
                    String latestAppVersion = jsonObject.optString(StringCipher.decode(encodedStrings,
                            0x1ab65d ^ ObfuscationHelper.hash((Object) "\u06e3\u06e3\u06e8"),
                            0x1aa819 ^ ObfuscationHelper.hash((Object) "\u06df\u06e8\u06e7"), i3), null);
                    adrt$adrtThread.onVariableWrite(4, latestAppVersion);
                    adrt$adrtThread.onStatementStart(71);
                    int i4 = 0x1aa40f ^ ObfuscationHelper.hash((Object) "\u06e1\u06e6\u06e2");
                    adrt$adrtThread.onObjectVariableDeclare(StringCipher.decode(encodedStrings,
                            0x1aa79a ^ ObfuscationHelper.hash((Object) "\u06df\u06e1\u06e8"),
                            0x1ac612 ^ ObfuscationHelper.hash((Object) "\u06e7\u06e7\u06e3"), i4), 5);
                    int i5 = 0x1ab5cd ^ ObfuscationHelper.hash((Object) "\u06e2\u06e4\u06e0");
                    String messageKey = XorHexDecoder.decode(encodedStrings,
                            0x1aabeb ^ ObfuscationHelper.hash((Object) "\u06e0\u06e1\u06e7"),
                            0x1aa715 ^ ObfuscationHelper.hash((Object) "\u06df\u06df\u06e4"), i5);
                    int i6 = 0x1aaa91 ^ ObfuscationHelper.hash((Object) "\u06e1\u06e1\u06e6");
                    String message = jsonObject.optString(messageKey, StringCipher.decode(encodedStrings,
                            0x1ab6f2 ^ ObfuscationHelper.hash((Object) "\u06e3\u06df\u06e8"),
                            0x1aa72f ^ ObfuscationHelper.hash((Object) "\u06df\u06df\u06e6"), i6));
                    adrt$adrtThread.onVariableWrite(5, message);
                    adrt$adrtThread.onStatementStart(72);
                    int i7 = 0x1aad6f ^ ObfuscationHelper.hash((Object) "\u06df\u06e1\u06df");
                    adrt$adrtThread.onObjectVariableDeclare(ObfuscationHelper.decodeShorts(encodedStrings,
                            0x1ab780 ^ ObfuscationHelper.hash((Object) "\u06e3\u06e4\u06e8"),
                            0x1ac8e4 ^ ObfuscationHelper.hash((Object) "\u06e8\u06e0\u06e7"), i7), 6);
                    int i8 = 0x1abeb2 ^ ObfuscationHelper.hash((Object) "\u06e2\u06e4\u06e1");
                    String titleKey = StringCipher.decode(encodedStrings,
                            0x1ab232 ^ ObfuscationHelper.hash((Object) "\u06e2\u06e5\u06e3"),
                            0x1ac8db ^ ObfuscationHelper.hash((Object) "\u06e8\u06df\u06e7"), i8);
                    int i9 = 0x1aaaf2 ^ ObfuscationHelper.hash((Object) "\u06e1\u06df\u06e0");
                    // Each key is decoded into its own local first, and the decoded fallback is
                    // returned when that key is absent from the reply.
                    String title = jsonObject.optString(titleKey, StringCipher.decode(encodedStrings,
                            0x1ab3de ^ ObfuscationHelper.hash((Object) "\u06e2\u06e4\u06e5"),
                            0x6f0 ^ ObfuscationHelper.hash((Object) "\u06e2"), i9));
                    adrt$adrtThread.onVariableWrite(6, title);
                    adrt$adrtThread.onStatementStart(73);
                    int i10 = 0x1aab3b ^ ObfuscationHelper.hash((Object) "\u06e0\u06df\u06e0");
                    adrt$adrtThread.onObjectVariableDeclare(ShortCipher.decode(encodedStrings,
                            0x1aaa30 ^ ObfuscationHelper.hash((Object) "\u06e0\u06e5\u06e4"),
                            0x1ab6a8 ^ ObfuscationHelper.hash((Object) "\u06e3\u06e4\u06e3"), i10), 7);
                    int i11 = 0x1ac7e9 ^ ObfuscationHelper.hash((Object) "\u06e7\u06e2\u06e6");
                    String linkKey = ShortCipher.decode(encodedStrings,
                            0x1abfda ^ ObfuscationHelper.hash((Object) "\u06e5\u06e7\u06e5"),
                            0x1aa7ba ^ ObfuscationHelper.hash((Object) "\u06df\u06e5\u06e2"), i11);
                    int i12 = 0x1aa2b3 ^ ObfuscationHelper.hash((Object) "\u06e0\u06e6\u06e4");
                    // A missing link key falls back to a decoded default, so link is never null
                    // when it reaches the dialog.
                    String link = jsonObject.optString(linkKey, ObfuscationHelper.decodeShorts(encodedStrings,
                            0x1aaffa ^ ObfuscationHelper.hash((Object) "\u06e1\u06e0\u06e4"),
                            0x1aaac4 ^ ObfuscationHelper.hash((Object) "\u06e0\u06df\u06df"), i12));
                    adrt$adrtThread.onVariableWrite(7, link);
                    adrt$adrtThread.onStatementStart(75);
                    int i13 = 0x1ab390 ^ ObfuscationHelper.hash((Object) "\u06e4\u06e4\u06e0");
                    adrt$adrtThread.onObjectVariableDeclare(ShortCipher.decode(encodedStrings,
                            0x1aa6e2 ^ ObfuscationHelper.hash((Object) "\u06df\u06e3\u06e5"),
                            0x1ac233 ^ ObfuscationHelper.hash((Object) "\u06e6\u06e6\u06e2"), i13), 8);
                    // Calls back into google, which chooses the traced or plain lookup from its
                    // own adrt$enabled flag.
                    String currentVersion = google.getCurrentAppVersion($this.context);
                    adrt$adrtThread.onVariableWrite(8, currentVersion);
                    adrt$adrtThread.onStatementStart(76);

                    // An unknown installed version is treated as outdated, and the dialog is shown
                    // without comparing.
                    if (currentVersion == null) {
                        adrt$adrtThread.onStatementStart(86);
                        google.showUpdateDialog($this.context, title, message, link);
                    } else {
                        adrt$adrtThread.onStatementStart(77);
                        // This is plain string equality, not ordering. An installed "1.2" against
                        // a remote "1.3" shows the dialog, while an equal "1.3" does not. An
                        // installed "2.0" against a remote "1.9" also shows it, and a missing
                        // remote version (null) never matches.
                        if (!currentVersion.equals(latestAppVersion)) {
                            adrt$adrtThread.onStatementStart(82);
                            google.showUpdateDialog($this.context, title, message, link);
                        }
                    }
                } catch (Exception e) {
                    // A failure while reading the JSON, looking up the version or showing the
                    // dialog lands here. An error dialog is then shown with an empty link.
                    int i1 = 0x1ac756 ^ ObfuscationHelper.hash((Object) "\u06e6\u06e3\u06e4");
                    adrt$adrtThread.onObjectVariableDeclare(ObfuscationHelper.decodeShorts(encodedStrings,
                            0x1ac76b ^ ObfuscationHelper.hash((Object) "\u06e7\u06e8\u06e0"),
                            0x1abe84 ^ ObfuscationHelper.hash((Object) "\u06e5\u06e7\u06e7"), i1), 3);
                    adrt$adrtThread.onVariableWrite(3, e);
                    adrt$adrtThread.onStatementStart(88);
                    adrt$adrtThread.onStatementStart(90);
                    int i2 = 0x1aa86c ^ ObfuscationHelper.hash((Object) "\u06e0\u06e7\u06e6");
                    String errorTitle = StringCipher.decode(encodedStrings,
                            0x1ac8fc ^ ObfuscationHelper.hash((Object) "\u06e8\u06e5\u06e6"),
                            0x1ab286 ^ ObfuscationHelper.hash((Object) "\u06e2\u06e1\u06e2"), i2);
                    int i3 = 0x1ab107 ^ ObfuscationHelper.hash((Object) "\u06e3\u06e4\u06e0");
                    google.showUpdateDialog($this.context, errorTitle, ObfuscationHelper.decodeShorts(encodedStrings,
                            0x1ac098 ^ ObfuscationHelper.hash((Object) "\u06e6\u06e4\u06e0"),
                            0x1aab20 ^ ObfuscationHelper.hash((Object) "\u06e0\u06e1\u06e4"), i3), "");
                }
            }
            // Reached on every path that does not throw, so onMethodExit runs once before the
            // method returns.
            adrt$adrtThread.onStatementStart(98);
            adrt$adrtThread.onMethodExit();
        } catch (Throwable e) {
            adrt$adrtThread.onMethodExit();
            throw e;
        }
    }
}
