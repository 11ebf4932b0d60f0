/*
 * Runs the app's launch path end to end under Robolectric against a local BackendServer, with show
 * as the core step: it builds the activity a started intent names, lets delayed work and server
 * replies run, and prints the visible texts. The first part follows the intents from the launcher
 * screen through the guide to the next screen. The second part caches a customer and relaunches,
 * so the launcher goes on to the main screen, which writePng may save. The finally block stops the
 * server and clears the cached customer and session whichever step fails.
 */
package app.zalletix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.zalletix.core.AppCacheDatabase;
import app.zalletix.core.CustomerSession;
import app.zalletix.model.javabean.login.CustomerBean;
import app.zalletix.utils.AppPreferences;
import server.BackendServer;

/**
 * Starts the app under Robolectric from its launcher with the back-end stand-in running, walks the
 * first run (launcher → guide → login), then starts again with a saved customer (→ main tabs),
 * printing the visible texts of each screen and writing target/start-app/main.png where the
 * graphics mode draws (native graphics; other machines print the texts only).
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(StartApp.Runner.class)
public class StartApp {

    /** Uses Robolectric's native graphics where its native runtime ships a library for this machine. */
    public static class Runner extends RobolectricTestRunner {
        static {
            // Maps the JVM's names onto the folder layout: Mac OS X on aarch64 gives
            // native/mac/aarch64/, Linux on amd64 gives native/linux/x86_64/, arm64 becomes
            // aarch64, and any other architecture is kept as reported.
            String os = System.getProperty("os.name").toLowerCase(Locale.ROOT);
            String arch = System.getProperty("os.arch").toLowerCase(Locale.ROOT);
            String dir = "native/" + (os.contains("mac") ? "mac" : os.contains("win") ? "windows" : "linux") + "/"
                    + (arch.equals("amd64") ? "x86_64" : arch.equals("arm64") ? "aarch64" : arch) + "/";
            // The static block runs when the runner class loads, before this runner sets up any
            // test, and sets the property only when that folder is on the classpath.
            if (Runner.class.getClassLoader().getResource(dir) != null) {
                System.setProperty("robolectric.graphicsMode", "NATIVE");
            }
        }

        public Runner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }
    }

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start();
        // Set before any activity starts, so every request from the launch goes to this server.
        CustomerSession.serverUrl = server.url();
        try {
            System.out.println("== first run");
            Activity welcome = launch();
            Intent next = shadowOf(welcome).getNextStartedActivity();
            Activity guide = show(next);
            ((ViewPager) guide.findViewById(R.id.view_pager)).setCurrentItem(3, false);
            idle(1);
            // Which view is clicked depends on AppPreferences.hasGoBtnInGuide(). The activity the
            // click starts is read back on the next line.
            guide.findViewById(AppPreferences.hasGoBtnInGuide() ? R.id.btn_go : R.id.iv).performClick();
            show(shadowOf(guide).getNextStartedActivity());

            System.out.println("== start with a saved customer");
            CustomerBean customer = new CustomerBean();
            customer.setCustomerId("7");
            customer.setCustomerName("小方");
            customer.setMobile("13800000000");
            AppCacheDatabase.getInstance(RuntimeEnvironment.getApplication()).cacheCustomer(customer);
            // Clearing the in-memory customer leaves the cached database row as the only saved
            // customer for the second launch.
            CustomerSession.customer = null;
            welcome = launch();
            Activity main = show(shadowOf(welcome).getNextStartedActivity());
            writePng(main.getWindow().getDecorView(), new File("target/start-app/main.png"));
            // Only method names are kept, in request order, so the printout stays short.
            List<String> calls = new ArrayList<>();
            for (BackendServer.Request request : server.requests()) {
                calls.add(request.method);
            }
            System.out.println("back-end calls: " + calls);
        } finally {
            // Runs even when a step throws. Deleting every customerinfo row and nulling the
            // session keeps the cached customer out of other tests.
            server.stop();
            AppCacheDatabase.getInstance(RuntimeEnvironment.getApplication()).getDatabase().execSQL("delete from customerinfo");
            CustomerSession.customer = null;
        }
    }

    /** Starts the activity the launcher intent names and lets its delay pass. */
    private Activity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = show(launcher);
        // The caller reads the next started intent, so the delay must have passed by the time
        // launch returns.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    private Activity show(Intent intent) {
        Class<? extends Activity> type;
        try {
            // Needs an explicit intent. A null intent, as when nothing was started, throws
            // NullPointerException here, and a class name that does not load becomes
            // IllegalStateException.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // 25 real rounds, about 500 ms, let server replies arrive. The looper clock then jumps one
        // second for delayed posts, and another 25 rounds deliver replies those posts asked for.
        idle(25);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // loads the screen posts with a delay
        idle(25);
        List<String> texts = new ArrayList<>();
        // Texts are gathered only after the waits, so they include what the replies filled in.
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("-- " + type.getSimpleName() + ": " + texts);
        return activity;
    }

    /** Lets the main looper run while the stand-in's replies arrive. */
    private static void idle(int rounds) {
        // Unlike BackendJobTest.idle, an interrupt here restores the thread's flag and carries on.
        // Each later sleep then throws at once, so the remaining rounds run without pausing.
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Walks depth-first, parent before children. A view that is not shown is skipped with its
     * whole subtree. Each non-blank text is trimmed and its newlines become spaces, so " 登录\n注册 "
     * becomes "登录 注册".
     */
    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    private static void writePng(View root, File file) throws Exception {
        // Skips when the graphics mode is not NATIVE or the decor view has no width yet, since
        // Bitmap.createBitmap rejects a zero width.
        if (!"NATIVE".equals(System.getProperty("robolectric.graphicsMode")) || root.getWidth() == 0) {
            System.out.println("PNG: not written (this machine has no native graphics for Robolectric)");
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/start-app if needed. PNG is lossless, so the quality value 100 has no
        // effect.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + file.getAbsolutePath());
    }
}
