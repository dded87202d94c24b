package gartelor.pin.pattern.screen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Plays the phone around the app under Robolectric: starts the launcher entry, follows the activities
 * and services the app starts, delivers system broadcasts and answers the requests that leave the app
 * (speech, image pick). Used by the start driver and by the job tests.
 */
public final class Phone {
    public final Application app = RuntimeEnvironment.getApplication();
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** Intents that left the app, with the activity that sent them and its request code (null if none), oldest first. */
    public final List<Object[]> outside = new ArrayList<>();
    /** How many of {@link #outside} the start driver has printed. */
    public int reported;
    private int toastCount;
    /** Activities started for a result: the started one, the one waiting, the request intent. */
    private final List<Object[]> forResult = new ArrayList<>();
    /** Whether the app was left for the launcher (`home`): its front activity is stopped. */
    private boolean background;
    private android.net.NetworkInfo network;

    public Phone() {
        // The host has no media data for the raw sounds; give every source a short clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // A new process: singletons of earlier tests in this class loader are dropped.
        // The LocalBroadcastManager singleton outlives a test; drop the lock screens of earlier tests.
        ReflectionHelpers.setStaticField(androidx.localbroadcastmanager.content.LocalBroadcastManager.class, "mInstance", null);
    }

    /**
     * Installs the manifest's lifecycle-process provider, as the system does at process start (Robolectric
     * leaves it out). Once per JVM: the ProcessLifecycleOwner singleton outlives a test.
     */
    public Phone startProcessLifecycle() {
        Robolectric.setupContentProvider(androidx.lifecycle.ProcessLifecycleOwnerInitializer.class);
        return this;
    }

    /** Starts the launcher entry; with the task still there, the system brings it to the front instead. */
    public Phone launch() {
        if (!settle().stack.isEmpty()) {
            return foreground(null);
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> entries = app.getPackageManager().queryIntentActivities(main, 0);
        ResolveInfo entry = entries.get(0);
        start(main.setComponent(new ComponentName(entry.activityInfo.packageName, entry.activityInfo.name)));
        return settle();
    }

    public Activity front() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Starts an app activity the way the system would, pausing the one in front. */
    @SuppressWarnings("unchecked")
    public void start(Intent intent) {
        try {
            ActivityInfo info = app.getPackageManager().getActivityInfo(intent.getComponent(), 0);
            String name = info.targetActivity != null ? info.targetActivity : info.name;
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            // As the system does: the front activity pauses, the new one comes up, then the old one stops.
            ActivityController<? extends Activity> covered = stack.isEmpty() || background ? null : stack.get(stack.size() - 1).pause();
            background = false;
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (stack.size() > (covered == null ? 0 : 1)) {
                    stack.remove(0).destroy();
                }
            }
            Activity waiting = front();
            ShadowActivity.IntentForResult request = request(intent);
            stack.add(Robolectric.buildActivity(type, intent).setup());
            if (covered != null) {
                covered.stop();
                if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                    stack.remove(covered);
                    covered.destroy();
                }
            }
            if (request != null && request.requestCode >= 0 && waiting != null) {
                forResult.add(new Object[]{front(), waiting, request.intent});
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** How the app started this intent: each start is logged with its request code, -1 without one. */
    private ShadowActivity.IntentForResult request(Intent intent) {
        ShadowActivity.IntentForResult request;
        do {
            request = shadowOf(app).getNextStartedActivityForResult();
        } while (request != null && !request.intent.filterEquals(intent));
        return request;
    }

    private boolean isOurs(Intent intent) {
        ComponentName c = intent.getComponent();
        if (c == null) {
            ResolveInfo r = app.getPackageManager().resolveActivity(intent, 0);
            if (r == null || r.activityInfo == null || !app.getPackageName().equals(r.activityInfo.packageName)) {
                return false;
            }
            intent.setComponent(new ComponentName(r.activityInfo.packageName, r.activityInfo.name));
            return true;
        }
        return app.getPackageName().equals(c.getPackageName());
    }

    /** Runs the main looper, then follows what the app started or finished, until nothing changes. */
    @SuppressWarnings("unchecked")
    public Phone settle() {
        for (int round = 0; round < 50; round++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            boolean changed = false;
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                changed = true;
                if (isOurs(next)) {
                    start(next);
                } else {
                    ShadowActivity.IntentForResult request = request(next);
                    outside.add(new Object[]{front(), next, request != null && request.requestCode >= 0 ? request.requestCode : null});
                }
            }
            while ((next = shadowOf(app).getNextStartedService()) != null) {
                changed = true;
                if (!isOurs(next)) {
                    continue;
                }
                String name = next.getComponent().getClassName();
                ServiceController<? extends Service> s = services.get(name);
                try {
                    if (s == null) {
                        s = Robolectric.buildService((Class<? extends Service>) Class.forName(name), next).create();
                        services.put(name, s);
                    }
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
                s.withIntent(next).startCommand(0, 1);
            }
            while ((next = shadowOf(app).getNextStoppedService()) != null) {
                changed = true;
                ServiceController<? extends Service> s = services.remove(next.getComponent().getClassName());
                if (s != null) {
                    s.destroy();
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    changed = true;
                    boolean wasFront = i == stack.size() - 1;
                    Activity done = stack.get(i).get();
                    ActivityController<? extends Activity> gone = stack.remove(i);
                    if (wasFront) {
                        gone.pause();
                    }
                    for (Object[] r : forResult) {
                        if (r[0] == done) {
                            forResult.remove(r);
                            shadowOf((Activity) r[1]).receiveResult((Intent) r[2], shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                            break;
                        }
                    }
                    if (wasFront && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().resume();
                    }
                    // Only the front activity was still running; the others were stopped when covered.
                    (wasFront ? gone.stop() : gone).destroy();
                }
            }
            if (!changed) {
                break;
            }
        }
        return this;
    }

    /** Lets time pass on the main looper while background threads (network, tasks) run for real. */
    public Phone waitMs(long ms) {
        for (long t = 0; t < ms; t += 100) {
            SystemClock.sleep(0);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            settle();
        }
        return this;
    }

    /** The root views of all windows (activities, dialogs, overlays), bottom to top. */
    @SuppressWarnings("unchecked")
    public List<View> windows() {
        List<View> roots = new ArrayList<>((List<View>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews"));
        roots.removeIf(v -> !v.isAttachedToWindow() || v.getVisibility() != View.VISIBLE || covered(v));
        // Overlay windows (the device lock) stand above the activity windows.
        roots.sort(java.util.Comparator.comparing(v -> v.getLayoutParams() instanceof android.view.WindowManager.LayoutParams
                && ((android.view.WindowManager.LayoutParams) v.getLayoutParams()).type >= android.view.WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW));
        return roots;
    }

    /**
     * Whether a window is not on the screen: it belongs to an activity that another one covers, or (a
     * dialog left open) to one that is destroyed or gone from the stack.
     */
    private boolean covered(View root) {
        android.content.Context context = root.getContext();
        while (context instanceof android.content.ContextWrapper && !(context instanceof Activity)) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity && (((Activity) context).isDestroyed() || !isInStack((Activity) context))) {
            return true;
        }
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() != front() && (c.get() == context || c.get().getWindow().peekDecorView() == root)) {
                return true;
            }
        }
        return false;
    }

    private boolean isInStack(Activity activity) {
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() == activity) {
                return true;
            }
        }
        return false;
    }

    public int id(String name) {
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        if (id == 0) {
            throw new IllegalArgumentException("no view id " + name);
        }
        return id;
    }

    /** The shown view with that id in the top-most window that has one. */
    @SuppressWarnings("unchecked")
    public <V extends View> V view(String name) {
        int id = id(name);
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) {
                return (V) v;
            }
        }
        throw new IllegalStateException("no shown view " + name + " on " + front());
    }

    public Phone tap(String name) {
        view(name).performClick();
        return settle();
    }

    /** Taps the shown view that reads this text (or the clickable view holding it): keys built by code have no id. */
    public Phone press(String text) {
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = find(roots.get(i), text);
            if (v != null) {
                while (!v.isClickable() && v.getParent() instanceof View) {
                    v = (View) v.getParent();
                }
                v.performClick();
                return settle();
            }
        }
        throw new IllegalStateException("no shown text " + text + " on " + front());
    }

    private static View find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps link n (0 = first, in reading order) inside the text of a TextView. */
    public Phone link(String name, int n) {
        TextView view = view(name);
        android.text.Spanned text = (android.text.Spanned) view.getText();
        android.text.style.ClickableSpan[] links = text.getSpans(0, text.length(), android.text.style.ClickableSpan.class);
        Arrays.sort(links, java.util.Comparator.comparingInt(text::getSpanStart));
        links[n].onClick(view);
        return settle();
    }

    public Phone type(String name, String text) {
        ((EditText) view(name)).setText(text);
        return settle();
    }

    /** Taps item n of a list: RecyclerView, or any AdapterView (a Spinner selects it). */
    public Phone item(String name, int n) {
        View list = view(name);
        if (list instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) list;
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 1920);
            rv.findViewHolderForAdapterPosition(n).itemView.performClick();
        } else if (list instanceof android.widget.Spinner) {
            ((AdapterView<?>) list).setSelection(n);
        } else {
            AdapterView<?> av = (AdapterView<?>) list;
            av.performItemClick(av.getChildAt(n), n, av.getItemIdAtPosition(n));
        }
        return settle();
    }

    public Phone menu(String name) {
        shadowOf(front()).clickMenuItem(id(name));
        return settle();
    }

    public Phone back() {
        front().onBackPressed();
        return settle();
    }

    /** Draws a pattern over the 3x3 dots of a pattern view: digits 0-8, row by row. */
    public Phone draw(String name, String dots) {
        View v = view(name);
        float cw = v.getWidth() / 3f;
        float ch = v.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length(); i++) {
            int d = dots.charAt(i) - '0';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, (d % 3 + 0.5f) * cw, (d / 3 + 0.5f) * ch, 0));
        }
        int last = dots.charAt(dots.length() - 1) - '0';
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, (last % 3 + 0.5f) * cw, (last / 3 + 0.5f) * ch, 0));
        return settle();
    }

    /** Answers the speech request of the app: a pending recognizer activity, or the live SpeechRecognizer. */
    public Phone speak(String phrase) {
        ArrayList<String> results = new ArrayList<>(Arrays.asList(phrase));
        for (int i = outside.size() - 1; i >= 0; i--) {
            Intent sent = (Intent) outside.get(i)[1];
            if (RecognizerIntent.ACTION_RECOGNIZE_SPEECH.equals(sent.getAction())) {
                answer(i, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
                return settle();
            }
        }
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, results);
        shadowOf(recognizer).triggerOnResults(bundle);
        return settle();
    }

    /** Answers the app's pending image pick with a file. */
    public Phone pick(File file) {
        for (int i = outside.size() - 1; i >= 0; i--) {
            Intent sent = (Intent) outside.get(i)[1];
            if (Intent.ACTION_PICK.equals(sent.getAction()) || Intent.ACTION_GET_CONTENT.equals(sent.getAction())) {
                answer(i, new Intent().setData(Uri.fromFile(file)));
                return settle();
            }
        }
        throw new IllegalStateException("no pending image pick");
    }

    /** The screen outside the app that was opened as outside entry i returns RESULT_OK with data to its sender. */
    private void answer(int i, Intent data) {
        Object[] sent = outside.get(i);
        outside.set(i, new Object[]{sent[0], new Intent("answered"), null});
        shadowOf((Activity) sent[0]).receiveResult((Intent) sent[1], Activity.RESULT_OK, data);
    }

    /**
     * Comes back from the screen outside the app that was opened last: if it was opened for a result its
     * sender gets RESULT_OK, and the front activity resumes.
     */
    public Phone comeBack() {
        int last = outside.size() - 1;
        return foreground(last >= 0 && outside.get(last)[2] != null ? () -> answer(last, null) : null);
    }

    /** The app leaves for the launcher: the front activity pauses and stops, and the process goes to the background. */
    public Phone home() {
        if (!background && !stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
            background = true;
        }
        // ProcessLifecycleOwner reports the process stopped 700 ms after its last activity stopped.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return settle();
    }

    /** The front activity comes back as the system brings it back: from the background, or after a paused moment. */
    private Phone foreground(Runnable beforeResume) {
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        if (background) {
            top.restart();
            background = false;
        } else {
            top.pause();
        }
        if (beforeResume != null) {
            beforeResume.run();
        }
        top.resume();
        return settle();
    }

    /** The user allows: grants as {@link #grant(String)} does, and answers a pending request for one of them. */
    public Phone allow(String... whats) {
        for (String what : whats) {
            grant(what);
        }
        return answerPermissionRequest(whats);
    }

    /** Denies runtime permissions and answers a pending request for one of them; the app may ask again, or not once denied forever. */
    public Phone deny(boolean forever, String... permissions) {
        for (String what : permissions) {
            shadowOf(app).denyPermissions(permission(what));
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(permission(what), !forever);
        }
        return answerPermissionRequest(permissions);
    }

    private static String permission(String name) {
        return name.contains(".") ? name : "android.permission." + name;
    }

    /**
     * Answers the newest pending permission request that asks for one of these permissions, as the system's
     * dialog does: the requesting activity gets the current states of all it asked for.
     */
    private Phone answerPermissionRequest(String... permissions) {
        for (int i = outside.size() - 1; i >= 0; i--) {
            Intent sent = (Intent) outside.get(i)[1];
            String[] asked = sent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(sent.getAction()) && isInStack((Activity) outside.get(i)[0])
                    && Arrays.stream(permissions).anyMatch(p -> Arrays.asList(asked).contains(permission(p)))) {
                int[] states = new int[asked.length];
                for (int k = 0; k < asked.length; k++) {
                    states[k] = app.checkSelfPermission(asked[k]);
                }
                answer(i, new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, states));
                break;
            }
        }
        return settle();
    }

    /** Takes the network away or gives it back: what the app's checks read as the active network. */
    public Phone network(boolean on) {
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        if (network == null) {
            network = connectivity.getActiveNetworkInfo();
        }
        shadowOf(connectivity).setActiveNetworkInfo(on ? network : null);
        return settle();
    }

    /** Grants a runtime permission ("RECORD_AUDIO"…), the overlay ("overlay") or notification access ("notification"). */
    public Phone grant(String what) {
        if (what.equals("overlay")) {
            ShadowSettings.setCanDrawOverlays(true);
        } else if (what.equals("notification")) {
            Intent bind = new Intent("android.service.notification.NotificationListenerService").setPackage(app.getPackageName());
            ResolveInfo listener = app.getPackageManager().queryIntentServices(bind, 0).get(0);
            Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                    new ComponentName(app.getPackageName(), listener.serviceInfo.name).flattenToString());
        } else {
            shadowOf(app).grantPermissions(permission(what));
        }
        return this;
    }

    public Phone broadcast(Intent intent) {
        app.sendBroadcast(intent);
        return settle();
    }

    public Phone screen(boolean on) {
        return broadcast(new Intent(on ? Intent.ACTION_SCREEN_ON : Intent.ACTION_SCREEN_OFF));
    }

    public Phone call(String state) {
        String s = state.equals("ringing") ? TelephonyManager.EXTRA_STATE_RINGING
                : state.equals("offhook") ? TelephonyManager.EXTRA_STATE_OFFHOOK : TelephonyManager.EXTRA_STATE_IDLE;
        return broadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, s));
    }

    /** Visible texts of all windows, bottom to top. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View root : windows()) {
            collect(root, out);
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** A toast shown since the last call, or null. */
    public String newToast() {
        int count = ShadowToast.shownToastCount();
        String text = count > toastCount ? ShadowToast.getTextOfLatestToast() : null;
        toastCount = count;
        return text;
    }

    /** Draws every window, bottom to top, into one PNG of the screen's size. */
    public void shot(File file) throws Exception {
        int w = app.getResources().getDisplayMetrics().widthPixels;
        int h = app.getResources().getDisplayMetrics().heightPixels;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : windows()) {
            if (root.getWidth() == 0) {
                root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
                root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
            }
            canvas.save();
            canvas.translate((w - root.getWidth()) / 2f, (h - root.getHeight()) / 2f);
            root.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
