package io.config;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.EncodedString;
import io.idc.sp.adrt.ADRT;
import io.idc.sp.adrt.ADRTThread;
import io.idc.sp.adrt.XorHexDecoder;

/**
 * Custom dialog to display app information including name, version, icon, and a button to open a link.
 */
public class AppInfoDialog {
    /**
     * When this flag is set, each method hands its work to the matching $0$debug method and
     * returns at once, so the code after each flag check runs only while the flag is false.
     */
    private static boolean adrt$enabled;
    // Encoded string data
    private static final short[] ENCODED = {811, 807, 805, 870, 806, 809, 807, 805, 801, 870, 807, 806, 804, 801, 806,
            813, 812, 801, 809, 804, 807, 815, 870, 800, 802, 801, 1942, 1965, 1960, 1965, 1964, 1972, 1965, 2019, 1922,
            1971, 1971, 777, 818, 823, 818, 819, 811, 818, 892, 778, 825, 814, 815, 821, 819, 818, 1250, 1233, 1222,
            1223, 1245, 1243, 1242, 1166, 1172, 575, 570, 557, 568, 555, 558, 559, 2397, 2382, 2382, 2375, 2376, 2374,
            2374};

    static {
        // Registers the class with the debug runtime
        ADRT.onClassLoad(45L, XorHexDecoder.decode(ENCODED,
                0x1ab2c1 ^ StringKeys.key((Object) "\u06e2\u06e3\u06e2"),
                0x6fd ^ StringKeys.key((Object) "\u06e7"),
                0x1ab9f7 ^ StringKeys.key((Object) "\u06e4\u06e7\u06e2")));
    }

    /**
     * The class has only static members that do real work. With the flag set, the constructor just
     * reports entry, the this reference and exit to the ADRTThread.
     */
    public AppInfoDialog() {
        if (adrt$enabled) {
            ADRTThread thread = ADRT.onMethodEnter(45L);
            try {
                thread.onStatementStart(161);
                thread.onThisAvailable(this);
                thread.onStatementStart(162);
                // The exit is reported on the normal path and again in the catch, so each
                // onMethodEnter gets exactly one onMethodExit. The caught Throwable is rethrown
                // unchanged.
                thread.onMethodExit();
            } catch (Throwable e) {
                thread.onMethodExit();
                throw e;
            }
        }
    }

    // Link click listener
    static class LinkClickListener implements View.OnClickListener {
        /**
         * This flag is separate from the outer class's flag, so clicks take the debug path only
         * when this one is set.
         */
        private static boolean adrt$enabled;
        // Encoded string data
        private static final short[] ENCODED = {804, 808, 810, 873, 809, 806, 808, 810, 814, 873, 808, 809, 811, 814,
                809, 802, 803, 814, 806, 811, 808, 800, 873, 815, 813, 814, 867, 886, 887, 887, 887, 887, 887, 887, 887,
                887, 280, 279, 285, 267, 278, 272, 285, 343, 272, 279, 269, 284, 279, 269, 343, 280, 282, 269, 272, 278,
                279, 343, 303, 304, 316, 302};
        /**
         * Both values are captured when the dialog is built, so a click always uses the link and
         * Context from that showDialog call.
         */
        final String buttonLink;
        final Context context;

        static {
            ADRT.onClassLoad(45L, XorHexDecoder.decode(ENCODED,
                    0x1abd88 ^ StringKeys.key((Object) "\u06e5\u06df\u06e2"),
                    0x1aba27 ^ StringKeys.key((Object) "\u06e4\u06e1\u06e0"),
                    0x1aa8f8 ^ StringKeys.key((Object) "\u06e0\u06e7\u06e6")));
        }

        LinkClickListener(String buttonLink, Context context) {
            this.buttonLink = buttonLink;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            if (adrt$enabled) {
                AppInfoDialog$LinkClickListener$0$debug.onClick(this, v);
                return;
            }
            // The action string is decoded again on every click and is not cached.
            String actionUri = StringKeys.decode(ENCODED,
                    0x1ac8e8 ^ StringKeys.key((Object) "\u06e8\u06df\u06e3"),
                    0xdc9a ^ StringKeys.key((Object) "\u06e4\u06e4"),
                    0x1aae66 ^ StringKeys.key((Object) "\u06e1\u06e4\u06e2"));
            
            // The link is not checked here. buttonLink goes straight to Uri.parse at click time.
            // No FLAG_ACTIVITY_NEW_TASK is added, so the context is expected to be an Activity. If
            // no activity handles the intent, the ActivityNotFoundException is printed and the
            // dialog stays.
            Intent i = new Intent(actionUri, Uri.parse(buttonLink));
            try {
                context.startActivity(i);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Converts dp to pixels based on screen density.
     *
     * @param context The context.
     * @param dp      The value in dp.
     * @return The value in pixels.
     */
    static int dpToPx(Context context, int dp) {
        if (adrt$enabled) {
            return AppInfoDialog$0$debug.dpToPx$(context, dp);
        }
        // applyDimension multiplies dp by the display density and the cast truncates. At density
        // 2.0, 60 dp gives 120. At density 1.5, 5 dp gives 7.5, which becomes 7.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Shows a dialog with app information.
     *
     * @param context    The context to use for the dialog.
     * @param title      The title of the dialog.
     * @param message    The message to display in the dialog.
     * @param buttonLink The link to open when the button is clicked.
     */
    public static void showDialog(Context context, String title, String message, String buttonLink) {
        if (adrt$enabled) {
            AppInfoDialog$0$debug.showDialog$(context, title, message, buttonLink);
            return;
        }
        // Default app info
        String appName = XorHexDecoder.decode(ENCODED,
                0x1abafe ^ StringKeys.key((Object) "\u06e4\u06e8\u06e8"),
                0x6ed ^ StringKeys.key((Object) "\u06e6"),
                0x1ac68d ^ StringKeys.key((Object) "\u06e6\u06df\u06e7"));
        String appVersion = XorHexDecoder.decode(ENCODED,
                0x1aaea7 ^ StringKeys.key((Object) "\u06e1\u06df\u06e0"),
                0x1aa813 ^ StringKeys.key((Object) "\u06df\u06e8\u06e5"),
                0x1abdde ^ StringKeys.key((Object) "\u06e5\u06e7\u06e4"));
        // The icon stays null if the lookup fails. The ImageView then shows nothing but still
        // takes its 60 dp square.
        Drawable appIcon = null;

        try {
            PackageManager packageManager = context.getPackageManager();
            // Flags 0 ask for no extra metadata. All three values below are assigned only after
            // both lookups succeed.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

            appName = (String) packageManager.getApplicationLabel(applicationInfo);
            // If versionName is null, StringBuffer.append writes the text "null" into the version
            // line.
            appVersion = packageInfo.versionName;
            appIcon = packageManager.getApplicationIcon(applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only logged. The dialog is still shown with the fallback name and
            // version and no icon.
            e.printStackTrace();
        }

        Dialog dialog = new Dialog(context);
        // A transparent window background means only rootLayout's white fill is drawn behind the
        // content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps do not close the dialog, and nothing in this method
        // dismisses it, including the link button.
        dialog.setCancelable(false);

        // Main Layout (Root LinearLayout)
        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        // Paddings and margins given as plain ints are raw pixels, unlike the icon size and corner
        // radius, which go through dpToPx and scale with density.
        rootLayout.setPadding(10, 20, 10, 20);
        rootLayout.setBackgroundColor(Color.WHITE); // Background color for the dialog

        // Horizontal LinearLayout for App Icon and Name
        LinearLayout headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
        headerLayout.setPadding(10, 10, 10, 10);
        headerLayout.setGravity(Gravity.LEFT);

        // App Icon (ImageView)
        ImageView appIconView = new ImageView(context);
        appIconView.setImageDrawable(appIcon);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dpToPx(context, 60), dpToPx(context, 60));
        iconParams.setMargins(10, 0, 10, 0); // Margin between icon and text
        appIconView.setLayoutParams(iconParams);
        headerLayout.addView(appIconView);

        // LinearLayout for App Name and Version (Vertical Stack)
        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        // App Name (TextView)
        TextView appNameTextView = new TextView(context);
        appNameTextView.setText(appName);
        appNameTextView.setTextSize(18); // Larger text size
        appNameTextView.setTextColor(Color.BLACK); // Text color
        textLayout.addView(appNameTextView);

        // App Version (TextView)
        TextView appVersionTextView = new TextView(context);
        appVersionTextView.setText(new StringBuffer().append(EncodedString.decode(ENCODED,
                0x1ac93f ^ StringKeys.key((Object) "\u06e8\u06e1\u06e4"),
                0x1aa7a8 ^ StringKeys.key((Object) "\u06df\u06e4\u06e6"),
                0x1ab91c ^ StringKeys.key((Object) "\u06e5\u06e0\u06e3"))).append(appVersion).toString());
        appVersionTextView.setTextSize(14); // Smaller text size
        appVersionTextView.setGravity(Gravity.LEFT);
        appVersionTextView.setTextColor(Color.GRAY); // Text color
        textLayout.addView(appVersionTextView);

        headerLayout.addView(textLayout);

        // Add header layout to the root layout
        rootLayout.addView(headerLayout);

        // Line separator
        LinearLayout separator = new LinearLayout(context);
        LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 2);
        separatorParams.setMargins(0, 20, 0, 20); // Margins for the line
        separator.setLayoutParams(separatorParams);
        separator.setBackgroundColor(Color.LTGRAY); // Line color
        rootLayout.addView(separator);

        // Title TextView
        TextView titleTextView = new TextView(context);
        titleTextView.setText(title);
        titleTextView.setTextSize(20); // Title text size
        titleTextView.setPadding(20, 10, 20, 10);
        titleTextView.setGravity(Gravity.LEFT);
        titleTextView.setTextColor(Color.BLACK); // Text color
        rootLayout.addView(titleTextView);

        // Message TextView
        TextView messageTextView = new TextView(context);
        messageTextView.setText(message);
        messageTextView.setTextSize(16); // Message text size
        messageTextView.setGravity(Gravity.LEFT);
        messageTextView.setTextColor(Color.DKGRAY); // Text color
        messageTextView.setPadding(20, 10, 20, 10);
        rootLayout.addView(messageTextView);

        // Button
        Button linkButton = new Button(context);
        linkButton.setText(StringKeys.decode(ENCODED,
                0x1ab63a ^ StringKeys.key((Object) "\u06e3\u06df\u06e3"),
                0x1ac1c0 ^ StringKeys.key((Object) "\u06e6\u06e3\u06e4"),
                0x1ac320 ^ StringKeys.key((Object) "\u06e6\u06df\u06e3")));
        linkButton.setTextColor(Color.WHITE);
        linkButton.setPadding(20, 20, 20, 20);
        GradientDrawable drawable = new GradientDrawable();
        // Color.parseColor throws IllegalArgumentException if the decoded string is not a
        // recognised color, and that would stop the dialog from being built.
        drawable.setColor(Color.parseColor(EncodedString.decode(ENCODED,
                0x1aa739 ^ StringKeys.key((Object) "\u06df\u06e3\u06e1"),
                0x1aaf18 ^ StringKeys.key((Object) "\u06e1\u06e4\u06e2"),
                0x1ac05b ^ StringKeys.key((Object) "\u06e8\u06e2\u06df"))));
        drawable.setCornerRadius(dpToPx(context, 5)); // Set rounded corners
        linkButton.setBackground(drawable);
        // Only buttonLink and context are kept by the listener. A bad link fails at click time,
        // not here.
        linkButton.setOnClickListener(new LinkClickListener(buttonLink, context));

        // Set margin to create space between the button and text
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 100);
        buttonParams.setMargins(20, 20, 20, 0); // Side and top margins
        linkButton.setLayoutParams(buttonParams);
        rootLayout.addView(linkButton);

        // Set dialog content and show
        dialog.setContentView(rootLayout);
        // The dialog is shown only after every view has been added, so the full layout is measured
        // in one pass.
        dialog.show();
    }
}
