/*
 * Runs the update check and the info dialog under Robolectric. Each check calls google.getCheck
 * with a host context whose assets point to a local HTTP server serving a chosen body, waits for
 * the resulting dialog and compares its texts, collected depth-first from the content view. The
 * body "{}" gives the update dialog, and an array body gives a dialog that differs from it. With
 * their adrt$enabled fields switched on, the debug twins must show the same texts and open the
 * same link. The tests share the activity, its installed version "1.0" and the latest server,
 * which tearDown stops.
 */
package io.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {

    private static final String LINK = "https://example.org/app";

    private Activity activity;
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The dialogs read the installed version from this package info, which is why the version
        // line ends with "1.0".
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = "1.0";
    }

    @After
    public void tearDown() {
        // Tests that never call hostServing leave server null.
        if (server != null) {
            server.stop(0);
        }
    }

    /** The host app with an asset that answers any name with the address of a server giving body. */
    private Context hostServing(String body) throws Exception {
        // Port 0 lets the system pick a free port, which is read back below through getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        String address = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        AssetManager assets = mock(AssetManager.class);
        // Any asset name answers with the server address, and each open gets a fresh stream
        // because the answer runs anew per call.
        when(assets.open(anyString())).thenAnswer(call -> new ByteArrayInputStream(address.getBytes(StandardCharsets.UTF_8)));
        // Only getAssets is overridden, so the package manager, package name and everything else
        // still come from the activity.
        return new ContextWrapper(activity) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }

    /** Runs the update check from its start and waits for the dialog that it shows. */
    private Dialog check(Context host) throws Exception {
        google.getCheck(host);
        // The dialog may appear only after work on other threads, so the loop sleeps and idles the
        // main looper until it shows or 20 seconds pass. On timeout, assertNotNull fails the test.
        long end = System.currentTimeMillis() + 20000;
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    /**
     * Texts are collected depth-first from android.R.id.content, and a Button is a TextView, so
     * its caption is collected too. The tests rely on index 0 being the app label, 1 the version
     * line, and 2 and 3 the title and message.
     */
    private static List<String> texts(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        collect(dialog.findViewById(android.R.id.content), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Returns the first match in depth-first order, with the root itself checked first, or null
     * when nothing matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * getNextStartedActivity gives null if the click started no activity.
     */
    private Intent click(Dialog dialog) {
        find(dialog.findViewById(android.R.id.content), Button.class).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Each listed class must declare a static adrt$enabled field, or getDeclaredField throws
     * NoSuchFieldException.
     */
    private static void setDebugTwins(boolean enabled) throws Exception {
        for (Class<?> type : new Class<?>[] { google.class, google.VersionCheckTask.class, AppInfoDialog.class,
                AppInfoDialog.LinkClickListener.class }) {
            java.lang.reflect.Field flag = type.getDeclaredField("adrt$enabled");
            flag.setAccessible(true);
            flag.set(null, enabled);
        }
    }

    @Test
    public void updateCheckShowsUpdateDialogWithInstalledVersion() throws Exception {
        Dialog dialog = check(hostServing("{}"));
        List<String> texts = texts(dialog);
        // The dialog holds five texts: the label, the version line and three more, none of them
        // empty.
        assertEquals(5, texts.size());
        assertEquals(activity.getPackageManager().getApplicationLabel(activity.getApplicationInfo()).toString(), texts.get(0));
        assertTrue(texts.get(1).endsWith("1.0"));
        for (String text : texts) {
            assertFalse(text.isEmpty());
        }
        assertTrue(dialog.isShowing());
    }

    @Test
    public void bodyThatIsNotAnObjectShowsErrorDialog() throws Exception {
        List<String> update = texts(check(hostServing("{}")));
        // Clearing the latest dialog makes check wait for the new one instead of returning the
        // dialog that is already showing.
        ShadowDialog.reset();
        // The array body still gives the same label at index 0, but the text at index 2 must
        // differ from the update dialog's.
        List<String> error = texts(check(hostServing("[1, 2]")));
        assertEquals(update.get(0), error.get(0));
        assertNotEquals(update.get(2), error.get(2));
    }

    @Test
    public void unknownInstalledVersionStillShowsUpdateDialog() throws Exception {
        List<String> known = texts(check(hostServing("{}")));
        ShadowDialog.reset();
        // A null versionName is concatenated as the letters "null", which the version line then
        // ends with.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).versionName = null;
        List<String> unknown = texts(check(hostServing("{}")));
        assertEquals(known.subList(2, 5), unknown.subList(2, 5));
        assertTrue(unknown.get(1).endsWith("null"));
    }

    @Test
    public void showDialogShowsAppInfoAndTextsAndIsNotCancelable() {
        AppInfoDialog.showDialog(activity, "Title", "Message", LINK);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = texts(dialog);
        assertEquals("Title", texts.get(2));
        assertEquals("Message", texts.get(3));
        assertTrue(texts.get(1).endsWith("1.0"));
        // The activity's own package resolves, so the image view gets a drawable. The
        // unknown-package case below gets none.
        assertNotNull(find(dialog.findViewById(android.R.id.content), ImageView.class).getDrawable());
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void showDialogFallsBackWhenPackageIsUnknown() {
        AppInfoDialog.showDialog(activity, "Title", "Message", LINK);
        List<String> known = texts(ShadowDialog.getLatestDialog());
        // getPackageName names a package that is not installed, so the label and version differ
        // from the known case, while the title, message and button text stay the same.
        Context unknownPackage = new ContextWrapper(activity) {
            @Override
            public String getPackageName() {
                return "org.example.missing";
            }
        };
        AppInfoDialog.showDialog(unknownPackage, "Title", "Message", LINK);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> fallback = texts(dialog);
        assertNotEquals(known.get(0), fallback.get(0));
        assertNotEquals(known.get(1), fallback.get(1));
        assertEquals(known.subList(2, 5), fallback.subList(2, 5));
        assertNull(find(dialog.findViewById(android.R.id.content), ImageView.class).getDrawable());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void buttonOpensLink() {
        AppInfoDialog.showDialog(activity, "Title", "Message", LINK);
        Intent intent = click(ShadowDialog.getLatestDialog());
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(LINK, intent.getDataString());
    }

    @Test
    public void debugTwinsShowTheSameDialogs() throws Exception {
        Dialog plainDialog = check(hostServing("{}"));
        List<String> plain = texts(plainDialog);
        Intent plainIntent = click(plainDialog);
        ShadowDialog.reset();
        // The next hostServing overwrites the server field, so the old server is stopped here
        // first.
        server.stop(0);
        List<String> plainError = texts(check(hostServing("[]")));
        ShadowDialog.reset();
        server.stop(0);
        // From here the two outer classes and their nested task and listener run with adrt$enabled
        // set. The assertions require exactly the plain texts, link and error dialog.
        setDebugTwins(true);
        try {
            Dialog debugDialog = check(hostServing("{}"));
            assertEquals(plain, texts(debugDialog));
            Intent debugIntent = click(debugDialog);
            assertEquals(plainIntent.getAction(), debugIntent.getAction());
            assertEquals(plainIntent.getData(), debugIntent.getData());
            ShadowDialog.reset();
            server.stop(0);
            assertEquals(plainError, texts(check(hostServing("[]"))));
        } finally {
            // Done in finally so the static flags are off again even when an assertion fails.
            setDebugTwins(false);
        }
    }
}
