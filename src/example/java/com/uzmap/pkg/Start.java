package com.uzmap.pkg;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: does the host's part, on Robolectric. It creates the host activity and its web view,
 * one instance of each module the calls file names, calls jsmethod_NAME with the JSON arguments,
 * prints every reply, runs the main looper and timers, opens the activities that modules start and
 * hands their results back. Calls file lines:
 * <pre>
 * use com.dorrobex.ziplib.ZipModule        create the module
 * ZipModule.createZip {"zipPath":"..."}    call jsmethod_createZip
 * wait 500                                 let 500 ms of looper, timers and threads run
 * screenshot target/shot.png               save the top screen as PNG
 * wake 小迪小迪                             say a wake word to the listening voice wakeuper
 * mapdata                                  make the test map folder (MapFolder: map files, graph)
 * devices                                  make the robot's test devices (Devices: ports, GPIO, probe)
 * </pre>
 * Run: mvn -q test -Dtest=Start -Dcalls=examples/zip.calls
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    public EntranceActivity host;
    public final Map<String, UZModule> modules = new LinkedHashMap<>();
    public final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    /**
     * Maps each open screen to the request code it was started with; -1 means it was started
     * without asking for a result.
     */
    private final Map<Activity, Integer> requests = new LinkedHashMap<>();
    /**
     * The activity that was on top when each screen opened; only that activity receives the
     * screen's result.
     */
    private final Map<Activity, Activity> starters = new LinkedHashMap<>();

    @Test
    public void run() throws Exception {
        open();
        // The "calls" system property must name the calls file. Each line holds one command, and
        // blank lines and lines starting with "#" are skipped.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            // Splits only at the first run of whitespace, so the JSON argument may contain spaces.
            // For example, "ZipModule.createZip {"a": 1}" gives p[0] "ZipModule.createZip" and arg
            // "{"a": 1}".
            String[] p = line.split("\\s+", 2);
            String arg = p.length > 1 ? p[1] : "";
            if (p[0].equals("use")) {
                // The class must be on the test classpath. asSubclass throws ClassCastException
                // when the class is not a UZModule.
                use(Class.forName(arg).asSubclass(UZModule.class));
            } else if (p[0].equals("wait")) {
                waitFor(Long.parseLong(arg));
            } else if (p[0].equals("mapdata")) {
                com.dorrobex.xinMap.map.MapFolder.make();
            } else if (p[0].equals("devices")) {
                com.dorrobex.xinMap.Devices.make();
            } else if (p[0].equals("screenshot")) {
                screenshot(arg);
            } else if (p[0].equals("wake")) {
                com.iflytek.cloud.VoiceWakeuper.hear(arg);
                // Runs what the wake word posted to the main looper before the next line is read.
                pump();
            } else {
                // The command must be "Module.method". Without a dot, m[1] throws, and the module
                // must have been registered by an earlier "use" line under its simple name.
                String[] m = p[0].split("\\.");
                call(modules.get(m[0]), m[1], arg);
            }
        }
    }

    /** Opens the host activity; the user has granted the permissions that the manifest asks for. */
    public EntranceActivity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // setup() takes the activity through create, start and resume, so the web view exists
        // before any module is built.
        host = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        return host;
    }

    /**
     * The module needs a public constructor taking a UZWebView. It is registered under its simple
     * name, so a second class with the same simple name replaces the first.
     */
    public <T extends UZModule> T use(Class<T> type) throws Exception {
        T module = type.getConstructor(com.uzmap.pkg.uzcore.UZWebView.class).newInstance(host.webView);
        modules.put(type.getSimpleName(), module);
        return module;
    }

    /**
     * jsmethod_<method> must be public because getMethod finds only public methods. An exception
     * thrown inside it arrives wrapped in an InvocationTargetException.
     */
    public UZModuleContext call(UZModule module, String method, String json) throws Exception {
        UZModuleContext context = new UZModuleContext(method, json, host.webView);
        module.getClass().getMethod("jsmethod_" + method, UZModuleContext.class).invoke(module, context);
        pump();
        return context;
    }

    /** Runs what is due on the main looper, opens started screens and returns finished results. */
    public void pump() {
        shadowOf(Looper.getMainLooper()).idle();
        // Request codes are keyed by the Intent object itself. Intents started without a result
        // get -1.
        Map<Intent, Integer> requestCodes = new IdentityHashMap<>();
        ShadowActivity.IntentForResult forResult;
        while ((forResult = shadowOf(host).getNextStartedActivityForResult()) != null) {
            requestCodes.put(forResult.intent, forResult.requestCode);
        }
        Intent started;
        while ((started = shadowOf(host).getNextStartedActivity()) != null) {
            launch(started, requestCodes.getOrDefault(started, -1));
        }
        // Iterates over a copy because finished screens are removed from screens inside the loop.
        for (ActivityController<? extends Activity> screen : new ArrayList<>(screens)) {
            Activity activity = screen.get();
            if (activity.isFinishing()) {
                screens.remove(screen);
                Integer requestCode = requests.remove(activity);
                Activity starter = starters.remove(activity);
                // The finished screen is torn down before its result goes back to the starter.
                screen.pause().stop().destroy();
                // Screens started without a result (-1) receive no onActivityResult.
                if (requestCode != null && requestCode >= 0) {
                    ShadowActivity shadow = shadowOf(activity);
                    shadowOf(starter).callOnActivityResult(requestCode, shadow.getResultCode(), shadow.getResultIntent());
                }
            }
        }
        // Runs what the teardown and onActivityResult posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void launch(Intent intent, int requestCode) {
        // Only explicit intents open a screen. A named class that Class.forName cannot load ends
        // the run with IllegalStateException.
        if (intent.getComponent() == null) {
            System.out.println("intent " + intent.getAction() + " (no screen of this app)");
            return;
        }
        try {
            // The screen on top started it (the host when no screen is open); its result goes back there.
            Activity starter = screens.isEmpty() ? host : screens.get(screens.size() - 1).get();
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The intent is passed so the screen's getIntent() sees its extras.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            screens.add(screen);
            requests.put(screen.get(), requestCode);
            starters.put(screen.get(), starter);
            System.out.println("screen " + type.getSimpleName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets ms milliseconds pass, on the looper's clock and for the modules' threads alike. */
    public void waitFor(long ms) throws InterruptedException {
        // Each 10 ms step both sleeps for real, letting module threads run, and advances the
        // looper clock. ms is rounded up to whole steps, so waitFor(25) lets 30 ms pass and
        // waitFor(0) does nothing.
        for (long t = 0; t < ms; t += 10) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            pump();
        }
    }

    public void screenshot(String file) throws Exception {
        Activity top = screens.isEmpty() ? host : screens.get(screens.size() - 1).get();
        View view = top.getWindow().getDecorView();
        // A decor view that has not been laid out has size 0, and createBitmap rejects zero sizes,
        // so the bitmap is at least 1x1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Creates the file's parent folders; a bare name resolves to the working directory.
        Files.createDirectories(Paths.get(file).toAbsolutePath().getParent());
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot " + file);
    }
}
