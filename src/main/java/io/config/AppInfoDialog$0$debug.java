/*
 * Traced copies of AppInfoDialog's dpToPx and showDialog, which those methods call whenever
 * adrt$enabled is set. Each copy builds the same result as the plain method while reporting every
 * step to the ADRT debug runtime. Each one opens an ADRTThread with onMethodEnter(45L), the same
 * id the outer class passes to onClassLoad. It then declares each local under a numbered slot,
 * writes each new value to that slot and marks each statement with onStatementStart before running
 * it. Slot names and default texts come from decode calls over the shared ENCODED table, and every
 * exit, normal or thrown, passes through onMethodExit.
 */
package io.config;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.EncodedString;
import io.idc.sp.adrt.ADRT;
import io.idc.sp.adrt.ADRTThread;
import io.idc.sp.adrt.XorHexDecoder;

/**
 * Debug-runtime variants of AppInfoDialog's methods, used while adrt$enabled is set.
 */
public class AppInfoDialog$0$debug {
    // Encoded string data
    private static final short[] ENCODED = {938, 934, 935, 957, 940, 945, 957, 2617, 2605, 2646, 2650, 2651, 2625, 2640,
            2637, 2625, 681, 692, 681, 689, 696, 2166, 2167, 2145, 2161, 2144, 2171, 2146, 2150, 2171, 2173, 2172, 597,
            578, 579, 579, 600, 601, 635, 606, 601, 604, 3006, 2991, 2991, 2961, 3006, 2994, 3002, 1531, 1472, 1477,
            1472, 1473, 1497, 1472, 1422, 1519, 1502, 1502, 2293, 2278, 2289, 2288, 2282, 2284, 2285, 3318, 3277, 3272,
            3277, 3276, 3284, 3277, 3203, 3317, 3270, 3281, 3280, 3274, 3276, 3277, 2362, 2347, 2347, 2327, 2356, 2364,
            2356, 1182, 1155, 816, 801, 801, 792, 831, 823, 830, 2270, 2255, 2253, 2245, 2255, 2249, 2251, 2279, 2240,
            2248, 2241, 2929, 2940, 2932, 2937, 2938, 2930, 448, 477, 477, 454, 510, 467, 459, 477, 455, 454, 2603,
            2608, 2607, 2579, 2622, 2598, 2608, 2602, 2603, 2208, 2211, 2219, 2211, 2202, 2213, 2217, 2235, 904, 907,
            899, 907, 948, 901, 918, 901, 905, 919, 2214, 2231, 2231, 2190, 2217, 2209, 2216, 2187, 2214, 2238, 2216,
            2226, 2227, 1963, 1978, 1978, 1924, 1963, 1959, 1967, 1948, 1955, 1967, 1981, 1776, 1763, 1780, 1781, 1775,
            1769, 1768, 1744, 1775, 1763, 1777, 2020, 2007, 1984, 1985, 2011, 2013, 2012, 1928, 1938, 854, 859, 836,
            859, 854, 855, 832, 808, 805, 826, 805, 808, 809, 830, 796, 813, 830, 813, 801, 831, 1999, 2002, 1999, 2007,
            2014, 2029, 2002, 2014, 1996, 1907, 1906, 1892, 1908, 1893, 1918, 1895, 1891, 1918, 1912, 1913, 1857, 1918,
            1906, 1888, 651, 649, 670, 643, 645, 644, 680, 671, 670, 670, 645, 644, 2052, 2049, 2070, 2051, 2064, 2069,
            2068, 1512, 1535, 1534, 1534, 1509, 1508, 1480, 1515, 1513, 1505, 1517, 1528, 1509, 1535, 1508, 1518, 1834,
            1849, 1849, 1840, 1855, 1841, 1841, 2721, 2742, 2743, 2743, 2732, 2733, 2707, 2722, 2737, 2722, 2734, 2736,
            2253};

    /**
     * Returns dp as whole pixels, like the plain dpToPx. AppInfoDialog.dpToPx delegates here while
     * tracing is on, so each icon-size and corner-radius call from showDialog$ arrives as a nested
     * traced method.
     */
    public static final int dpToPx$(Context context, int dp) {
        // The thread returned here receives every later trace call of this method and must see
        // exactly one onMethodExit, which both exit paths below provide.
        ADRTThread thread = ADRT.onMethodEnter(45L);
        try {
            // Each slot is declared before its first onVariableWrite, an order kept throughout
            // this file: slot 0 for context, slot 1 for dp.
            thread.onObjectVariableDeclare(XorHexDecoder.decode(ENCODED,
                    0x1ab9e5 ^ StringKeys.key((Object) "\u06e4\u06e0\u06e1"),
                    0x1ac602 ^ StringKeys.key((Object) "\u06e7\u06e7\u06e5"),
                    0x1ac281 ^ StringKeys.key((Object) "\u06e6\u06df\u06e1")), 0);
            thread.onVariableWrite(0, context);
            thread.onIntVariableDeclare(EncodedString.decode(ENCODED,
                    0x1aaf3a ^ StringKeys.key((Object) "\u06e1\u06e5\u06e1"),
                    0x1ac50b ^ StringKeys.key((Object) "\u06e7\u06df\u06e1"),
                    0x1ac39f ^ StringKeys.key((Object) "\u06e8\u06e7\u06e1")), 1);
            thread.onVariableWrite(1, dp);
            thread.onStatementStart(25);
            // applyDimension with COMPLEX_UNIT_DIP multiplies dp by the display density, and the
            // int cast drops the fraction instead of rounding. For example, dp 60 at density 2.0
            // gives 120, and dp 5 at density 1.5 gives 7.5, which becomes 7; zero stays 0.
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                    context.getResources().getDisplayMetrics());
            // The exit is reported before returning, so the entry opened by onMethodEnter is
            // closed on the normal path.
            thread.onMethodExit();
            return px;
        } catch (Throwable e) {
            // Any Throwable, such as one from a null context, closes the traced method and is
            // rethrown unchanged, so the caller sees the same exception the plain method would
            // raise.
            thread.onMethodExit();
            throw e;
        }
    }

    /**
     * Builds and shows the same non-cancelable dialog as AppInfoDialog.showDialog. It has a header
     * with the app's icon, label and version, a grey separator, the caller's title and message,
     * and a button that opens buttonLink through LinkClickListener.
     */
    public static final void showDialog$(Context context, String title, String message, String buttonLink) {
        ADRTThread thread = ADRT.onMethodEnter(45L);
        try {
            // Slots 0 to 3 hold the four parameters, declared and written in parameter order.
            thread.onObjectVariableDeclare(StringKeys.decode(ENCODED,
                    0xdbee ^ StringKeys.key((Object) "\u06df\u06e6"),
                    0x1ac9e5 ^ StringKeys.key((Object) "\u06e8\u06e8\u06e2"),
                    0xd697 ^ StringKeys.key((Object) "\u06e5\u06e7")), 0);
            thread.onVariableWrite(0, context);
            thread.onObjectVariableDeclare(XorHexDecoder.decode(ENCODED,
                    0x1aabd1 ^ StringKeys.key((Object) "\u06e0\u06e7\u06e8"),
                    0x1ab2e7 ^ StringKeys.key((Object) "\u06e2\u06e4\u06e4"),
                    0x1ab85a ^ StringKeys.key((Object) "\u06e4\u06e5\u06e8")), 1);
            thread.onVariableWrite(1, title);
            thread.onObjectVariableDeclare(StringKeys.decode(ENCODED,
                    0x1ac275 ^ StringKeys.key((Object) "\u06e6\u06e8\u06e2"),
                    0x1abde8 ^ StringKeys.key((Object) "\u06e5\u06e2\u06e0"),
                    0x1aa70e ^ StringKeys.key((Object) "\u06e1\u06e4\u06df")), 2);
            thread.onVariableWrite(2, message);
            thread.onObjectVariableDeclare(EncodedString.decode(ENCODED,
                    0x1aaf5d ^ StringKeys.key((Object) "\u06e1\u06e7\u06e3"),
                    0x1aaf97 ^ StringKeys.key((Object) "\u06e1\u06e8\u06e4"),
                    0x1ab07c ^ StringKeys.key((Object) "\u06e2\u06df\u06e8")), 3);
            thread.onVariableWrite(3, buttonLink);
            thread.onStatementStart(34);
            thread.onObjectVariableDeclare(EncodedString.decode(ENCODED,
                    0x1aa70a ^ StringKeys.key((Object) "\u06df\u06e0\u06e1"),
                    0xdc41 ^ StringKeys.key((Object) "\u06e2\u06e8"),
                    0x1aa004 ^ StringKeys.key((Object) "\u06e0\u06e8\u06e3")), 5);
            // appName starts as a decoded default in slot 5 and is replaced only if every package
            // lookup below succeeds.
            String appName = StringKeys.decode(ENCODED,
                    0x1ac1d5 ^ StringKeys.key((Object) "\u06e6\u06e4\u06e2"),
                    0x1aa7f1 ^ StringKeys.key((Object) "\u06df\u06e7\u06e2"),
                    0x1ac7cd ^ StringKeys.key((Object) "\u06e6\u06e8\u06e5"));
            thread.onVariableWrite(5, appName);
            thread.onStatementStart(35);
            thread.onObjectVariableDeclare(EncodedString.decode(ENCODED,
                    0x1aab47 ^ StringKeys.key((Object) "\u06e0\u06e5\u06e0"),
                    0xdc26 ^ StringKeys.key((Object) "\u06e1\u06e2"),
                    0x1aa62a ^ StringKeys.key((Object) "\u06e1\u06e0\u06e8")), 6);
            // appVersion starts as a decoded default in slot 6 under the same rule as appName.
            String appVersion = StringKeys.decode(ENCODED,
                    0x1abe4b ^ StringKeys.key((Object) "\u06e5\u06e3\u06e6"),
                    0x1ac505 ^ StringKeys.key((Object) "\u06e7\u06df\u06e2"),
                    0x1ab221 ^ StringKeys.key((Object) "\u06e5\u06e7\u06e4"));
            thread.onVariableWrite(6, appVersion);
            thread.onStatementStart(36);
            thread.onObjectVariableDeclare(EncodedString.decode(ENCODED,
                    0x1ab6f3 ^ StringKeys.key((Object) "\u06e3\u06e4\u06e2"),
                    0x1aab00 ^ StringKeys.key((Object) "\u06e0\u06e1\u06e8"),
                    0xd5ac ^ StringKeys.key((Object) "\u06e8\u06df")), 7);
            // appIcon starts null; if the lookup fails it stays null and the ImageView is left
            // with no image.
            Drawable appIcon = null;
            thread.onVariableWrite(7, appIcon);
            thread.onStatementStart(38);
            // Both lookups run before any of the three values is assigned. A NameNotFoundException
            // from either call therefore leaves appName, appVersion and appIcon at their defaults
            // together, never a mix of fresh and default values.
            try {
                thread.onStatementStart(39);
                // Slot 8 holds packageManager only inside this try. After the block it is reused
                // for the caught exception and then for the dialog, and slots 9 and 10 are
                // likewise reused for rootLayout and headerLayout.
                thread.onObjectVariableDeclare(EncodedString.decode(ENCODED,
                        0x1ac91d ^ StringKeys.key((Object) "\u06e8\u06e3\u06df"),
                        0x1ab719 ^ StringKeys.key((Object) "\u06e3\u06e8\u06e0"),
                        0x1ac58b ^ StringKeys.key((Object) "\u06e6\u06e0\u06df")), 8);
                PackageManager packageManager = context.getPackageManager();
                thread.onVariableWrite(8, packageManager);
                thread.onStatementStart(40);
                thread.onObjectVariableDeclare(EncodedString.decode(ENCODED,
                        0x1aa779 ^ StringKeys.key((Object) "\u06df\u06e0\u06e3"),
                        0x1ac8e8 ^ StringKeys.key((Object) "\u06e8\u06e0\u06e7"),
                        0x1aadb6 ^ StringKeys.key((Object) "\u06e1\u06e2\u06e8")), 9);
                // Flag 0 requests only the base ApplicationInfo and PackageInfo fields, which are
                // enough for the label, versionName and icon read below.
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
                thread.onVariableWrite(9, applicationInfo);
                thread.onStatementStart(41);
                thread.onObjectVariableDeclare(EncodedString.decode(ENCODED,
                        0x1ab282 ^ StringKeys.key((Object) "\u06e2\u06e4\u06e2"),
                        0x1ab66d ^ StringKeys.key((Object) "\u06e3\u06e2\u06e5"),
                        0x1aca8d ^ StringKeys.key((Object) "\u06e6\u06e6\u06e3")), 10);
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                thread.onVariableWrite(10, packageInfo);
                thread.onStatementStart(43);
                // getApplicationLabel returns a CharSequence, which is cast to String here.
                appName = (String) packageManager.getApplicationLabel(applicationInfo);
                thread.onVariableWrite(5, appName);
                thread.onStatementStart(44);
                // versionName can be null, and StringBuffer.append then writes the text null after
                // the version prefix.
                appVersion = packageInfo.versionName;
                thread.onVariableWrite(6, appVersion);
                thread.onStatementStart(45);
                // The icon is read last, from the same ApplicationInfo that supplied the label.
                appIcon = packageManager.getApplicationIcon(applicationInfo);
                thread.onVariableWrite(7, appIcon);
            } catch (PackageManager.NameNotFoundException e) {
                thread.onObjectVariableDeclare(EncodedString.decode(ENCODED,
                        0x1ab3e1 ^ StringKeys.key((Object) "\u06e2\u06e3\u06e8"),
                        0x1aa71f ^ StringKeys.key((Object) "\u06df\u06e0\u06df"),
                        0x1ab523 ^ StringKeys.key((Object) "\u06e5\u06df\u06e5")), 8);
                thread.onVariableWrite(8, e);
                thread.onStatementStart(46);
                thread.onStatementStart(47);
                // The failure is only printed, and execution goes on with the defaults, so the
                // dialog is still built and shown.
                e.printStackTrace();
            }
            thread.onStatementStart(51);
            thread.onObjectVariableDeclare(EncodedString.decode(ENCODED,
                    0x1ac20e ^ StringKeys.key((Object) "\u06e6\u06e8\u06e5"),
                    0x1aaee3 ^ StringKeys.key((Object) "\u06e1\u06e2\u06e6"),
                    0x1ab9b6 ^ StringKeys.key((Object) "\u06e2\u06e2\u06e3")), 8);
            // The dialog is created before its content; setContentView and show come at the end,
            // once the whole layout exists.
            Dialog dialog = new Dialog(context);
            thread.onVariableWrite(8, dialog);
            thread.onStatementStart(52);
            // A transparent window background leaves rootLayout's white fill as the only visible
            // backdrop, without the default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            thread.onStatementStart(53);
            // With setCancelable(false), neither the back key nor a touch outside the window
            // dismisses the dialog.
            dialog.setCancelable(false);
            thread.onStatementStart(56);
            thread.onObjectVariableDeclare(XorHexDecoder.decode(ENCODED,
                    0x1ac916 ^ StringKeys.key((Object) "\u06e8\u06e4\u06e1"),
                    0x1ab2ef ^ StringKeys.key((Object) "\u06e2\u06e4\u06e7"),
                    0x1ab879 ^ StringKeys.key((Object) "\u06e4\u06df\u06e6")), 9);
            LinearLayout rootLayout = new LinearLayout(context);
            thread.onVariableWrite(9, rootLayout);
            thread.onStatementStart(57);
            rootLayout.setOrientation(LinearLayout.VERTICAL);
            thread.onStatementStart(58);
            rootLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            thread.onStatementStart(61);
            // setPadding takes raw pixels. These paddings, like the 2-pixel separator and the
            // 100-pixel button height, therefore do not scale with density; only the icon size and
            // the corner radius pass through dpToPx.
            rootLayout.setPadding(10, 20, 10, 20);
            thread.onStatementStart(62);
            rootLayout.setBackgroundColor(Color.WHITE);
            thread.onStatementStart(65);
            thread.onObjectVariableDeclare(XorHexDecoder.decode(ENCODED,
                    0x1ac9da ^ StringKeys.key((Object) "\u06e8\u06e6\u06e5"),
                    0x1ac581 ^ StringKeys.key((Object) "\u06e7\u06e3\u06e4"),
                    0x1abcd9 ^ StringKeys.key((Object) "\u06e3\u06e3\u06e6")), 10);
            LinearLayout headerLayout = new LinearLayout(context);
            thread.onVariableWrite(10, headerLayout);
            thread.onStatementStart(66);
            // The horizontal header places the icon on the left and the name-and-version column to
            // its right.
            headerLayout.setOrientation(LinearLayout.HORIZONTAL);
            thread.onStatementStart(67);
            headerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            thread.onStatementStart(69);
            headerLayout.setPadding(10, 10, 10, 10);
            thread.onStatementStart(70);
            headerLayout.setGravity(Gravity.LEFT);
            thread.onStatementStart(73);
            thread.onObjectVariableDeclare(EncodedString.decode(ENCODED,
                    0x1aa785 ^ StringKeys.key((Object) "\u06df\u06df\u06e3"),
                    0x1abad4 ^ StringKeys.key((Object) "\u06e4\u06e8\u06e0"),
                    0x1ac16b ^ StringKeys.key((Object) "\u06e8\u06e6\u06e5")), 11);
            ImageView appIconView = new ImageView(context);
            thread.onVariableWrite(11, appIconView);
            thread.onStatementStart(74);
            appIconView.setImageDrawable(appIcon);
            thread.onStatementStart(75);
            thread.onObjectVariableDeclare(EncodedString.decode(ENCODED,
                    0x1ab6ad ^ StringKeys.key((Object) "\u06e3\u06e0\u06e0"),
                    0x1aaeee ^ StringKeys.key((Object) "\u06e1\u06e2\u06e5"),
                    0xdf1a ^ StringKeys.key((Object) "\u06e8\u06e6")), 12);
            // The icon box is 60dp square, for example 120 by 120 pixels at density 2.0. dpToPx
            // runs once per side, and with tracing on each call is its own traced dpToPx$ entry.
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                    AppInfoDialog.dpToPx(context, 60), AppInfoDialog.dpToPx(context, 60));
            thread.onVariableWrite(12, iconParams);
            thread.onStatementStart(76);
            // 10-pixel side margins separate the icon from the header edge and from textLayout.
            iconParams.setMargins(10, 0, 10, 0);
            thread.onStatementStart(77);
            appIconView.setLayoutParams(iconParams);
            thread.onStatementStart(78);
            headerLayout.addView(appIconView);
            thread.onStatementStart(81);
            thread.onObjectVariableDeclare(StringKeys.decode(ENCODED,
                    0x1aab47 ^ StringKeys.key((Object) "\u06e0\u06e8\u06e7"),
                    0x1abe8d ^ StringKeys.key((Object) "\u06e5\u06e7\u06e2"),
                    0x1abb85 ^ StringKeys.key((Object) "\u06e2\u06e7\u06e7")), 13);
            LinearLayout textLayout = new LinearLayout(context);
            thread.onVariableWrite(13, textLayout);
            thread.onStatementStart(82);
            textLayout.setOrientation(LinearLayout.VERTICAL);
            thread.onStatementStart(83);
            // MATCH_PARENT width lets textLayout take whatever header width remains after the icon
            // and its margins.
            textLayout.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            thread.onStatementStart(86);
            thread.onObjectVariableDeclare(EncodedString.decode(ENCODED,
                    0x1ab245 ^ StringKeys.key((Object) "\u06e2\u06e4\u06e2"),
                    0x1aaf6a ^ StringKeys.key((Object) "\u06e1\u06e6\u06e6"),
                    0x1ac5e2 ^ StringKeys.key((Object) "\u06e6\u06e6\u06e8")), 14);
            TextView appNameTextView = new TextView(context);
            thread.onVariableWrite(14, appNameTextView);
            thread.onStatementStart(87);
            // appName is either the package label or the decoded default, depending on the lookup
            // above.
            appNameTextView.setText(appName);
            thread.onStatementStart(88);
            appNameTextView.setTextSize(18);
            thread.onStatementStart(89);
            appNameTextView.setTextColor(Color.BLACK);
            thread.onStatementStart(90);
            textLayout.addView(appNameTextView);
            thread.onStatementStart(92);
            thread.onObjectVariableDeclare(EncodedString.decode(ENCODED,
                    0x1ab956 ^ StringKeys.key((Object) "\u06e4\u06e0\u06e2"),
                    0x1abe48 ^ StringKeys.key((Object) "\u06e5\u06e5\u06e3"),
                    0xdd61 ^ StringKeys.key((Object) "\u06df\u06e6")), 15);
            TextView appVersionTextView = new TextView(context);
            thread.onVariableWrite(15, appVersionTextView);
            thread.onStatementStart(93);
            // The version line is a decoded prefix followed by appVersion; for example, a
            // versionName of 2.1 is appended right after that prefix.
            appVersionTextView.setText(new StringBuffer().append(StringKeys.decode(ENCODED,
                    0x1ab7a4 ^ StringKeys.key((Object) "\u06e3\u06e8\u06e4"),
                    0x1aaf88 ^ StringKeys.key((Object) "\u06e1\u06e7\u06e7"),
                    0x1aa0ef ^ StringKeys.key((Object) "\u06df\u06e2\u06e0"))).append(appVersion).toString());
            thread.onStatementStart(94);
            appVersionTextView.setTextSize(14);
            thread.onStatementStart(95);
            appVersionTextView.setGravity(Gravity.LEFT);
            thread.onStatementStart(96);
            appVersionTextView.setTextColor(Color.GRAY);
            thread.onStatementStart(97);
            textLayout.addView(appVersionTextView);
            thread.onStatementStart(99);
            // The nesting order matters: name and version go in textLayout, textLayout follows the
            // icon in headerLayout, and headerLayout is added to rootLayout first, so the header
            // sits at the top.
            headerLayout.addView(textLayout);
            thread.onStatementStart(100);
            rootLayout.addView(headerLayout);
            thread.onStatementStart(103);
            thread.onObjectVariableDeclare(EncodedString.decode(ENCODED,
                    0x1ab39d ^ StringKeys.key((Object) "\u06e2\u06e8\u06df"),
                    0x1ac264 ^ StringKeys.key((Object) "\u06e6\u06e8\u06e5"),
                    0x1aad97 ^ StringKeys.key((Object) "\u06e1\u06e0\u06e4")), 16);
            LinearLayout separator = new LinearLayout(context);
            thread.onVariableWrite(16, separator);
            thread.onStatementStart(104);
            thread.onObjectVariableDeclare(XorHexDecoder.decode(ENCODED,
                    0xdc70 ^ StringKeys.key((Object) "\u06e6\u06e1"),
                    0x1ac1ea ^ StringKeys.key((Object) "\u06e6\u06e4\u06e5"),
                    0x1aa895 ^ StringKeys.key((Object) "\u06e0\u06e8\u06e1")), 17);
            // The separator is an empty full-width LinearLayout 2 pixels tall, whose light grey
            // background draws the line, with 20-pixel margins above and below.
            LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 2);
            thread.onVariableWrite(17, separatorParams);
            thread.onStatementStart(106);
            separatorParams.setMargins(0, 20, 0, 20);
            thread.onStatementStart(107);
            separator.setLayoutParams(separatorParams);
            thread.onStatementStart(108);
            separator.setBackgroundColor(Color.LTGRAY);
            thread.onStatementStart(109);
            rootLayout.addView(separator);
            thread.onStatementStart(112);
            thread.onObjectVariableDeclare(EncodedString.decode(ENCODED,
                    0x1aba58 ^ StringKeys.key((Object) "\u06e4\u06e5\u06e1"),
                    0x1abe48 ^ StringKeys.key((Object) "\u06e5\u06e5\u06e1"),
                    0x1ab57a ^ StringKeys.key((Object) "\u06e2\u06e3\u06e2")), 18);
            TextView titleTextView = new TextView(context);
            thread.onVariableWrite(18, titleTextView);
            thread.onStatementStart(113);
            // The title is shown as given; TextView.setText treats null as empty text, so a null
            // title leaves a blank padded row.
            titleTextView.setText(title);
            thread.onStatementStart(114);
            titleTextView.setTextSize(20);
            thread.onStatementStart(115);
            titleTextView.setPadding(20, 10, 20, 10);
            thread.onStatementStart(116);
            titleTextView.setGravity(Gravity.LEFT);
            thread.onStatementStart(117);
            titleTextView.setTextColor(Color.BLACK);
            thread.onStatementStart(118);
            rootLayout.addView(titleTextView);
            thread.onStatementStart(121);
            thread.onObjectVariableDeclare(XorHexDecoder.decode(ENCODED,
                    0x1ab244 ^ StringKeys.key((Object) "\u06e2\u06e2\u06e5"),
                    0x1ac269 ^ StringKeys.key((Object) "\u06e6\u06e8\u06e8"),
                    0x1ac2b1 ^ StringKeys.key((Object) "\u06e7\u06e4\u06e3")), 19);
            TextView messageTextView = new TextView(context);
            thread.onVariableWrite(19, messageTextView);
            thread.onStatementStart(122);
            // The message follows the same rule as the title: a null message shows as empty text.
            messageTextView.setText(message);
            thread.onStatementStart(123);
            messageTextView.setTextSize(16);
            thread.onStatementStart(124);
            messageTextView.setGravity(Gravity.LEFT);
            thread.onStatementStart(125);
            messageTextView.setTextColor(Color.DKGRAY);
            thread.onStatementStart(126);
            messageTextView.setPadding(20, 10, 20, 10);
            thread.onStatementStart(127);
            // The order of addView calls on rootLayout fixes the vertical order: header,
            // separator, title, message, button.
            rootLayout.addView(messageTextView);
            thread.onStatementStart(130);
            thread.onObjectVariableDeclare(EncodedString.decode(ENCODED,
                    0x1ac2d0 ^ StringKeys.key((Object) "\u06e6\u06e6\u06e0"),
                    0xdc2f ^ StringKeys.key((Object) "\u06e1\u06e4"),
                    0x1abf21 ^ StringKeys.key((Object) "\u06e5\u06e1\u06e7")), 20);
            Button linkButton = new Button(context);
            thread.onVariableWrite(20, linkButton);
            thread.onStatementStart(131);
            // The button label comes from a decode call over ENCODED, not from the caller's
            // arguments.
            linkButton.setText(StringKeys.decode(ENCODED,
                    0x1ac59b ^ StringKeys.key((Object) "\u06e7\u06e2\u06e2"),
                    0x1abe61 ^ StringKeys.key((Object) "\u06e5\u06e6\u06e7"),
                    0x1ac116 ^ StringKeys.key((Object) "\u06e8\u06e3\u06e2")));
            thread.onStatementStart(132);
            linkButton.setTextColor(Color.WHITE);
            thread.onStatementStart(133);
            linkButton.setPadding(20, 20, 20, 20);
            thread.onStatementStart(135);
            thread.onObjectVariableDeclare(StringKeys.decode(ENCODED,
                    0x1abf62 ^ StringKeys.key((Object) "\u06e5\u06e6\u06e2"),
                    0x1ab652 ^ StringKeys.key((Object) "\u06e3\u06e1\u06e0"),
                    0x1ab383 ^ StringKeys.key((Object) "\u06e3\u06df\u06e5")), 21);
            GradientDrawable drawable = new GradientDrawable();
            thread.onVariableWrite(21, drawable);
            thread.onStatementStart(136);
            // Color.parseColor throws IllegalArgumentException if the decoded string is not a
            // colour it accepts. That exception would end the traced method through the catch
            // below before the dialog is shown.
            drawable.setColor(Color.parseColor(XorHexDecoder.decode(ENCODED,
                    0x1aa6c8 ^ StringKeys.key((Object) "\u06df\u06e6\u06e2"),
                    0x1aba83 ^ StringKeys.key((Object) "\u06e4\u06e5\u06e5"),
                    0x1ab1cd ^ StringKeys.key((Object) "\u06e3\u06e5\u06e6"))));
            thread.onStatementStart(137);
            // The 5dp corner radius goes through dpToPx, for example 10 pixels at density 2.0, and
            // the GradientDrawable then replaces the button's default background.
            drawable.setCornerRadius(AppInfoDialog.dpToPx(context, 5));
            thread.onStatementStart(138);
            linkButton.setBackground(drawable);
            thread.onStatementStart(140);
            // The listener captures buttonLink and context now, but the link is only parsed when
            // the button is clicked.
            linkButton.setOnClickListener(new AppInfoDialog.LinkClickListener(buttonLink, context));
            thread.onStatementStart(150);
            thread.onObjectVariableDeclare(XorHexDecoder.decode(ENCODED,
                    0x1ac8be ^ StringKeys.key((Object) "\u06e8\u06e6\u06e2"),
                    0x1aaeed ^ StringKeys.key((Object) "\u06e1\u06e2\u06e2"),
                    0x1ab30f ^ StringKeys.key((Object) "\u06e4\u06df\u06e7")), 22);
            // The button fills the full width at 100 pixels tall, with 20-pixel side and top
            // margins and none below, so rootLayout's 20-pixel bottom padding is the only space
            // under it.
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 100);
            thread.onVariableWrite(22, buttonParams);
            thread.onStatementStart(151);
            buttonParams.setMargins(20, 20, 20, 0);
            thread.onStatementStart(152);
            linkButton.setLayoutParams(buttonParams);
            thread.onStatementStart(154);
            rootLayout.addView(linkButton);
            thread.onStatementStart(157);
            // The content is set before show, so the dialog first appears with its complete
            // layout.
            dialog.setContentView(rootLayout);
            thread.onStatementStart(160);
            dialog.show();
            thread.onStatementStart(161);
            // The explicit return follows onMethodExit, closing the trace on the normal path;
            // thrown paths are closed by the catch.
            thread.onMethodExit();
            return;
        } catch (Throwable e) {
            // Any failure while building the dialog, such as from a null context or the colour
            // parse, closes the traced method and is rethrown as is.
            thread.onMethodExit();
            throw e;
        }
    }
}
