// The Android host of the start command (README "Start"). Robolectric creates the Application from the manifest;
// this class plays what Robolectric only records or leaves out: launch() starts the dispatch server stand-in when it is
// on the classpath, launches the MAIN/LAUNCHER activity and opens the activities the app starts (settle()), handing the
// result of one started for a result back to its caller when it finishes; Host creates
// the services it starts or binds; RouteScan stands in for ARouter's scan of the APK's dex files. main() runs start(),
// which prints the visible texts of the screen reached and saves a PNG of it. The tests use launch()/settle(), and get
// its shadows through src/test/resources/robolectric.properties. Like a process start, one launch per JVM: the app's
// and its libraries' statics (ARouter, the engine client, the engine stand-in) outlive a test's Application.
// Host lists the services it created as running; Stop destroys those the app stops.
package harness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Instrumentation;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowInstrumentation;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    private static final long QUIET_MS = 3000, LIMIT_MS = 60000;

    private static volatile boolean ran;

    public static void main(String[] args) {
        // the app's CrashHandler ends the process (System.exit) on an exception in a background thread
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            if (!ran) {
                System.err.println("Start: the app ended the process before the screen was reached");
                Runtime.getRuntime().halt(1);
            }
        }));
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        ran = true;
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        View decor = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : visibleTexts(decor)) {
            System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("start.png", "target/start.png")).getAbsoluteFile();
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + png);
    }

    // ---- the host ----

    private static Application app;
    private static final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private static final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private static final Map<Activity, Integer> requestCodes = new HashMap<>();
    private static int startId;

    /** Starts the app as the launcher does and runs the system until nothing happens for a while: the top activity. */
    public static Activity launch() throws Exception {
        app = RuntimeEnvironment.getApplication();
        services.clear();
        activities.clear();
        requestCodes.clear();
        try {
            Class.forName("standin.dispatch.DispatchServer").getMethod("start").invoke(null); // no-op when running
        } catch (ClassNotFoundException absent) {
            // no dispatch server stand-in in this build
        }
        // granted at install, as with "adb install -g"
        String[] asked = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
        shadowOf(app).grantPermissions(asked);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
        open(main.setClassName(app, launcher.activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1);
        return settle();
    }

    /** Runs the main looper and opens what the app starts until QUIET_MS pass without a new activity: the top one. */
    public static Activity settle() throws Exception {
        ShadowApplication system = shadowOf(app);
        long quietSince = System.currentTimeMillis(), end = quietSince + LIMIT_MS;
        while (System.currentTimeMillis() - quietSince < QUIET_MS && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent activity = system.getNextStartedActivity();
            if (activity != null) {
                // logged together with its request code (-1: no result wanted)
                ShadowActivity.IntentForResult logged = shadowOf(top().get()).getNextStartedActivityForResult();
                open(activity, logged == null ? -1 : logged.requestCode);
            } else if (activities.size() > 1 && top().get().isFinishing()) {
                // finished on top: the first one below that is not finishing comes back, with the result it asked for
                List<ActivityController<? extends Activity>> done = new ArrayList<>();
                while (activities.size() > 1 && top().get().isFinishing()) {
                    done.add(activities.remove(activities.size() - 1));
                }
                Activity caller = top().get(), child = done.get(done.size() - 1).get();
                Integer requestCode = requestCodes.remove(child);
                if (requestCode != null && requestCode >= 0) {
                    shadowOf(caller).internalCallDispatchActivityResult(null, requestCode, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
                }
                done.get(0).pause();
                top().restart().resume();
                done.get(0).stop();
                done.forEach(ActivityController::destroy);
            } else {
                Thread.sleep(20);
                continue;
            }
            quietSince = System.currentTimeMillis();
        }
        return top().get();
    }

    private static ActivityController<? extends Activity> top() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    // the new activity comes up between the pause and the stop of the one below; finished ones are destroyed
    private static void open(Intent intent, int requestCode) throws Exception {
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        if (target == null || !app.getPackageName().equals(target.activityInfo.packageName)) {
            return; // another app's screen (settings, permission dialog): not part of this run
        }
        Class<? extends Activity> type = Class.forName(target.activityInfo.name).asSubclass(Activity.class);
        int mode = target.activityInfo.launchMode;
        for (ActivityController<? extends Activity> c : activities) {
            // singleTask / singleInstance (singleTop: when on top) reuse their instance, finishing those above it
            if (c.get().getClass() == type && !c.get().isFinishing()
                    && (mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE || mode == ActivityInfo.LAUNCH_SINGLE_TOP && c == top())) {
                activities.subList(activities.indexOf(c) + 1, activities.size()).forEach(above -> above.get().finish());
                c.newIntent(intent);
                return;
            }
        }
        ActivityController<? extends Activity> below = top();
        if (below != null) {
            below.pause();
        }
        activities.add(Robolectric.buildActivity(type, intent).setup());
        requestCodes.put(top().get(), requestCode);
        if (below != null) {
            below.stop();
        }
        for (ActivityController<? extends Activity> c : new ArrayList<>(activities)) {
            if (c.get().isFinishing() && c != top()) {
                c.destroy();
                activities.remove(c);
            }
        }
    }

    // startService and BIND_AUTO_CREATE: the system creates the service once
    private static Service service(Intent intent) {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> c = services.get(name);
        if (c == null) {
            try {
                c = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            services.put(name, c);
            running();
            c.create(); // runs the main looper, which may ask for this service again
        }
        return c.get();
    }

    // what ActivityManager.getRunningServices lists: the services created and not destroyed
    private static void running() {
        List<ActivityManager.RunningServiceInfo> list = new ArrayList<>();
        for (String name : services.keySet()) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, name);
            list.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(list);
    }

    // only in a run started by launch(): other tests drive services themselves
    private static boolean hosting(Intent intent) {
        return app != null && app == RuntimeEnvironment.getApplication() && intent.getComponent() != null;
    }

    /** Texts shown on the screen, in view order (an empty field shows its hint). */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText && ((EditText) view).getHint() != null) {
                text = "[" + ((EditText) view).getHint() + "]";
            }
            if (text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Services, which Robolectric only records: a start runs onStartCommand on the main thread, a bind gets onBind's binder. */
    @Implements(Instrumentation.class)
    public static class Host extends ShadowInstrumentation {
        @Override
        protected ComponentName startService(Intent intent) {
            ComponentName name = super.startService(intent);
            if (hosting(intent)) {
                new Handler(Looper.getMainLooper()).post(() -> service(intent).onStartCommand(intent, 0, ++startId));
            }
            return name;
        }

        @Override
        protected ServiceConnectionDataWrapper getServiceConnectionDataWrapper(Intent intent) {
            ServiceConnectionDataWrapper given = super.getServiceConnectionDataWrapper(intent);
            if (given.binderForBindService != null || !hosting(intent)) {
                return given;
            }
            return new ServiceConnectionDataWrapper(intent.getComponent(), service(intent).onBind(intent));
        }
    }

    /** stopService, which Robolectric only records: the system destroys the service it created, on the main thread. */
    @Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
    public static class Stop extends ShadowContextImpl {
        @Override
        protected boolean stopService(Intent intent) {
            boolean stopped = super.stopService(intent);
            if (hosting(intent)) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    ServiceController<? extends Service> c = services.remove(intent.getComponent().getClassName());
                    if (c != null) {
                        running();
                        c.destroy();
                    }
                });
            }
            return stopped;
        }
    }

    /** ARouter's route classes: listed from the classpath folders (target/classes) instead of the APK's dex files. */
    @Implements(className = "com.alibaba.android.arouter.utils.ClassUtils")
    public static class RouteScan {
        @Implementation
        protected static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
            Set<String> names = new HashSet<>();
            Enumeration<URL> dirs = Start.class.getClassLoader().getResources(packageName.replace('.', '/'));
            while (dirs.hasMoreElements()) {
                URL dir = dirs.nextElement();
                String[] files = "file".equals(dir.getProtocol()) ? new File(dir.toURI()).list() : null;
                for (String file : files == null ? new String[0] : files) {
                    if (file.endsWith(".class")) {
                        names.add(packageName + "." + file.substring(0, file.length() - ".class".length()));
                    }
                }
            }
            return names;
        }
    }
}
