package com.dranoro.plugins.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import supersdk.server.SdkServer;

/**
 * The start command: launches MainActivity under Robolectric with the SDK server stand-in,
 * grants the storage permission as a user would, then plays Unity's part, calling the
 * activity's public methods by name, one call a line ("method arg arg ..."), and printing each
 * return value; UnityPlayer prints each message. A line "@answer OK" or "@answer CANCELED" is the
 * user's answer to the screen last started for a result (the privacy screen, the camera...);
 * "@choose N" taps row N of the showing dialog's list, "@tap positive|negative|neutral" one of
 * its buttons.
 * <p>
 * Usage: {@code UnityStart [--baidu] [--file calls.txt] ["method arg ..." ...]}
 */
@RunWith(RobolectricTestRunner.class)
public class UnityStart {

    private static final String FLAVOUR = "unitystart.flavour";
    private static final String CALLS = "unitystart.calls";
    /** How long a call may keep posting work to the main thread, and the quiet time that ends it. */
    private static final long MAX_WAIT_MS = 5000;
    private static final long QUIET_MS = 300;

    public static void main(String[] args) throws Exception {
        String flavour = "com.dranoro.plugins.MainActivity";
        List<String> calls = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--baidu")) {
                flavour = "com.dranoro.fqcaMUB.yjlc.baidu.MainActivity";
            } else if (args[i].equals("--file") && i + 1 < args.length) {
                calls.addAll(Files.readAllLines(Paths.get(args[++i]), StandardCharsets.UTF_8));
            } else {
                calls.add(args[i]);
            }
        }
        SdkServer server = SdkServer.start(0);
        System.setProperty("supersdk.server", server.url());
        System.setProperty(FLAVOUR, flavour);
        System.setProperty(CALLS, String.join("\n", calls));
        Result result;
        try {
            result = new JUnitCore().run(UnityStart.class);
        } finally {
            server.stop();
        }
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private Activity activity;
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void play() throws Exception {
        Class<? extends Activity> flavour = Class.forName(System.getProperty(FLAVOUR)).asSubclass(Activity.class);
        System.out.println("(launch " + flavour.getName() + ")");
        activity = Robolectric.buildActivity(flavour).setup().get();
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("(dialog " + shadowOf(dialog).getTitle() + ": tap "
                    + dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText() + ")");
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            settle();
        }
        for (String line : System.getProperty(CALLS, "").split("\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            if (line.startsWith("@answer")) {
                answer(line.endsWith("OK") ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
            } else if (line.startsWith("@choose") || line.startsWith("@tap")) {
                tap(line.split("\\s+")[1]);
            } else {
                try {
                    System.out.println("= " + show(call(line)));
                } catch (Exception e) {
                    Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                    System.out.println("! " + cause);
                }
            }
            settle();
        }
    }

    /** Runs main-thread work until none has come for QUIET_MS, allowing each permission request. */
    private void settle() throws InterruptedException {
        long start = System.currentTimeMillis();
        long quietSince = start;
        while (true) {
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
            if (allowPermissions()) {
                quietSince = System.currentTimeMillis();
            }
            long now = System.currentTimeMillis();
            if (now - quietSince >= QUIET_MS || now - start >= MAX_WAIT_MS) {
                return;
            }
            Thread.sleep(20);
        }
    }

    /** Taps "allow" on a new permission request, as the user would. */
    private boolean allowPermissions() {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null || request == answered) {
            return false;
        }
        answered = request;
        System.out.println("(allow " + String.join(", ", request.requestedPermissions) + ")");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return true;
    }

    private void answer(int resultCode) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        if (started == null) {
            System.out.println("! no screen waits for an answer");
            return;
        }
        String screen = started.intent.getComponent() != null
                ? started.intent.getComponent().getShortClassName() : started.intent.getAction();
        System.out.println("(" + screen + " answers " + (resultCode == Activity.RESULT_OK ? "OK" : "CANCELED") + ")");
        shadowOf(activity).receiveResult(started.intent, resultCode, null);
    }

    /**
     * Taps the showing dialog: a row of its list by number, or its "positive", "negative" or
     * "neutral" button.
     */
    private void tap(String what) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing()) {
            System.out.println("! no dialog shows");
        } else if (what.matches("\\d+")) {
            System.out.println("(dialog " + shadowOf(dialog).getTitle() + ": choose row " + what + ")");
            shadowOf(dialog).clickOnItem(Integer.parseInt(what));
        } else {
            int button = what.equals("positive") ? DialogInterface.BUTTON_POSITIVE
                    : what.equals("negative") ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_NEUTRAL;
            System.out.println("(dialog " + shadowOf(dialog).getTitle() + ": tap " + dialog.getButton(button).getText() + ")");
            dialog.getButton(button).performClick();
        }
    }

    /**
     * Calls the public method named by the line's first word with the remaining words, converted
     * to its parameter types; when there are more words than parameters, the last String
     * parameter takes the rest of the line (a JSON argument may hold spaces); "" is the empty
     * string.
     */
    private Object call(String line) throws Exception {
        String[] words = line.split("\\s+");
        String name = words[0];
        int given = words.length - 1;
        for (Method method : activity.getClass().getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            int n = types.length;
            boolean restInLast = n > 0 && given > n && types[n - 1] == String.class;
            if (!method.getName().equals(name) || (given != n && !restInLast)) {
                continue;
            }
            Object[] args = new Object[n];
            for (int i = 0; i < n; i++) {
                String word = words[i + 1];
                if (i == n - 1 && restInLast) {
                    word = line.split("\\s+", n + 1)[n];
                }
                args[i] = convert(word, types[i]);
            }
            Object result = method.invoke(activity, args);
            return method.getReturnType() == void.class ? "(void)" : result;
        }
        throw new NoSuchMethodException(name + " taking " + given + " argument(s)");
    }

    private static Object convert(String word, Class<?> type) {
        if (type == int.class) {
            return Integer.parseInt(word);
        }
        if (type == boolean.class) {
            return Boolean.parseBoolean(word);
        }
        if (type == String.class) {
            return word.equals("\"\"") ? "" : word;
        }
        throw new IllegalArgumentException("cannot pass " + type.getSimpleName());
    }

    private static String show(Object value) {
        if (value instanceof byte[]) {
            return ((byte[]) value).length + " bytes";
        }
        return String.valueOf(value);
    }
}
