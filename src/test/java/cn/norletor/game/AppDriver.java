package cn.norletor.game;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import cn.norletor.game.utils.NoDoubleClickUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import standin.GameServer;

/** Starts the app as Android does (the manifest's launcher activity after the application) and follows its screens. */
public final class AppDriver {
    private static GameServer server;
    private static final List<Activity> opened = new ArrayList<>();
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    private static final Thread.UncaughtExceptionHandler crashHandler = Thread.getDefaultUncaughtExceptionHandler();

    private AppDriver() {
    }

    /** The game server's stand-in, started once per Robolectric sandbox, with the app's setting pointed at it. */
    public static synchronized GameServer server() {
        if (server == null) {
            try {
                server = GameServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches the manifest's MAIN/LAUNCHER activity and follows the screens it opens until one stays. */
    public static Activity start() {
        server();
        opened.clear();
        controllers.clear();
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return follow(open(launch));
    }

    /** Builds and shows the activity an intent names, as the system would. */
    public static Activity open(Intent intent) {
        // Frames run only as idle moves the clock: the home's self-restarting animations would never let setup return.
        ShadowChoreographer.setPaused(true);
        // A device plays the room's music asset; Robolectric's MediaPlayer must be told a source is playable.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
        clicksOn();
        try {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Activity activity = controller.get();
            opened.add(activity);
            controllers.put(activity, controller);
            System.out.println(screen(activity));
            allow(activity);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Plays the system's lifecycle calls (pause, stop, restart, resume) on an activity the driver opened. */
    public static ActivityController<? extends Activity> controller(Activity activity) {
        return controllers.get(activity);
    }

    /**
     * Turns the two static click guards back on: ButterKnife's (re-enabled by a main-looper post that Robolectric drops
     * between tests) and NoDoubleClickUtils' (wall-clock time of the last tap), so a test's first tap is not lost.
     */
    public static void clicksOn() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            Field last = NoDoubleClickUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Plays WeChat: delivers the SDK's response to the app's entry activity through the SDK's own channel. */
    public static boolean weChatAnswers(BaseResp resp, Class<? extends Activity> entry) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app().getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = bundle;
        args.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        Context weChat = new ContextWrapper(app()) {
            @Override
            public String getPackageName() {
                return "com.tencent.mm";
            }
        };
        return MMessageActV2.send(weChat, args);
    }

    /** Answers a permission request of the activity as a user who taps "allow" does. */
    public static void allow(Activity activity) {
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        if (request == null) return;
        Shadows.shadowOf(app()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        idle(200);
    }

    /** Lets the app work for a while, then opens each activity it started, until none is left to open. */
    public static Activity follow(Activity current) {
        idle(1500);
        Intent next;
        while ((next = Shadows.shadowOf(app()).getNextStartedActivity()) != null) {
            if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app().getPackageName())) {
                System.out.println("-> " + next);
                continue;
            }
            current = open(next);
            idle(1500);
        }
        for (int i = opened.size() - 1; i >= 0; i--) {
            if (!opened.get(i).isFinishing()) return opened.get(i);
        }
        return current;
    }

    /** Runs the main looper for ms of app time, giving the network threads real time too. */
    public static void idle(long ms) {
        // Bugly's crash handler (set when the SDKs start) would end the test JVM: keep the test runner's own.
        Thread.setDefaultUncaughtExceptionHandler(crashHandler);
        for (long t = 0; t < ms; t += 50) {
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** A user's pause between two taps: the double-tap guard counts wall-clock time. */
    public static void pastDoubleTapGuard() {
        idle(600);
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Idles until the condition holds or ten seconds pass; returns the condition. */
    public static boolean until(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) idle(50);
        return condition.getAsBoolean();
    }

    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps a view as a user does, then lets the app work: see press. */
    public static void tap(View view) {
        press(view);
        idle(200);
    }

    /** Taps a view at once: refuses one that a user could not see or reach on the screen. */
    public static void press(View view) {
        // a finger lands on a drawn screen: one frame, with no time for the network
        if (!view.isLaidOut()) Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        String why = unseen(view);
        if (why != null) {
            String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
            throw new AssertionError(name + " " + why);
        }
        view.performClick();
    }

    /** Why a user could not see or reach the view, or null. */
    static String unseen(View view) {
        String why = view.isShown() ? unreachable(view) : "is hidden";
        if (why == null && covered(view)) why = "is covered";
        return why == null && !shows(view) && !showsBeneath(view) ? "shows no word, image or shape" : why;
    }

    /** A view drawn beneath this one, where it lies, shows something: a clear touch area over its picture. */
    static boolean showsBeneath(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        Rect place = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        for (int i = 0; i < parent.indexOfChild(view); i++) {
            View below = parent.getChildAt(i);
            if (place.intersects(below.getLeft(), below.getTop(), below.getRight(), below.getBottom()) && shows(below)) return true;
        }
        return false;
    }

    /** A view drawn after the view, or after one of its parents, covers all of it that shows with a shape. */
    static boolean covered(View view) {
        Rect place = new Rect(), over = new Rect();
        // out of its list's sight: covered where its list is
        if (!view.getGlobalVisibleRect(place)) return view.getParent() instanceof View && covered((View) view.getParent());
        for (View at = view; at.getParent() instanceof ViewGroup; at = (View) at.getParent()) {
            ViewGroup parent = (ViewGroup) at.getParent();
            for (int i = parent.indexOfChild(at) + 1; i < parent.getChildCount(); i++) {
                View above = parent.getChildAt(i);
                if (above.getVisibility() == View.VISIBLE && shape(above) && above.getGlobalVisibleRect(over) && over.contains(place)) return true;
            }
        }
        return false;
    }

    /** Why a user could not reach the view (no size, or off the screen outside anything that scrolls), or null. */
    static String unreachable(View view) {
        if (view.getWidth() == 0 || view.getHeight() == 0) return "has no size";
        Rect place = new Rect(0, 0, view.getWidth(), view.getHeight());
        for (View at = view; at.getParent() instanceof View; ) {
            place.offset(at.getLeft() - at.getScrollX(), at.getTop() - at.getScrollY());
            at = (View) at.getParent();
            if (at instanceof ScrollView || at instanceof NestedScrollView || at instanceof HorizontalScrollView
                    || at instanceof AbsListView || at instanceof RecyclerView || at instanceof ViewPager
                    || at instanceof CoordinatorLayout) { // its app bar scrolls away over its content
                return unreachable(at);
            }
            if (!place.intersect(0, 0, at.getWidth(), at.getHeight())) return "lies outside its parent";
        }
        int[] window = new int[2];
        view.getRootView().getLocationOnScreen(window);
        place.offset(window[0], window[1]);
        DisplayMetrics screen = view.getResources().getDisplayMetrics();
        return place.intersect(0, 0, screen.widthPixels, screen.heightPixels) ? null : "lies off the screen";
    }

    /** The view or a shown child has a word, an image or a visible background. */
    static boolean shows(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (shape(view)) return true;
        if (view instanceof TextView && (((TextView) view).getText().length() > 0 || ((TextView) view).getHint() != null)) return true;
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** The view has a visible background. */
    private static boolean shape(View view) {
        Drawable background = view.getBackground();
        return background != null && !(background instanceof ColorDrawable && ((ColorDrawable) background).getAlpha() == 0);
    }

    /** Each view has a size and lies on the screen, or inside something that scrolls. */
    public static boolean onScreen(View root, int... ids) {
        for (int id : ids) {
            if (unreachable(root.findViewById(id)) != null) return false;
        }
        return true;
    }

    /** The activity's name and the texts a user sees on it. */
    public static String screen(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts, false);
        return "== " + activity.getClass().getSimpleName() + ": " + String.join(" | ", texts);
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts, false);
        return texts;
    }

    /** The texts a user sees on the screen: shown, on it and not covered. */
    public static List<String> seenTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts, true);
        return texts;
    }

    private static void collect(View view, List<String> texts, boolean seen) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && (!seen || unseen(view) == null)) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts, seen);
        }
    }
}
