package net.belbetec.settopbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.app.job.IJobCallback;
import android.app.job.IJobService;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobWorkItem;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Binder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import net.belbetec.api.provider.BaseServerProvider;
import net.belbetec.settopbox.preferences.PreferencesManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowJobScheduler;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

/**
 * The host's part of a start, shared by the launcher {@link StartApp} and the start test: starts the
 * stand-in servers, lets Robolectric create the manifest's Application on a device that reports
 * itself as the supported set-top box, creates the manifest's providers, starts the launcher activity
 * found through the package manager, runs the activities it starts and the jobs it enqueues, sends
 * remote-control keys and shows what is on the screen.
 */
final class AppStart {

    static final String ANDROID_ID = "8f3a61c2d94b07e5";

    final StandInServer server;
    Activity activity;

    AppStart(int port) throws IOException {
        server = new StandInServer().start(port);
        JobQueue.WORK.clear();
    }

    /**
     * The job scheduler keeps the work enqueued to a job (Robolectric's only records the job); the
     * start class names it in {@code @Config(shadows = …)}.
     */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class JobQueue extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        static final Map<Integer, Job> WORK = new LinkedHashMap<>();

        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            synchronized (WORK) {
                WORK.computeIfAbsent(job.getId(), id -> new Job(job)).work.add(work);
            }
            return super.enqueue(job, work);
        }
    }

    /** A job with its waiting work and, while it runs, its service. */
    static final class Job {
        final JobInfo info;
        final ArrayDeque<JobWorkItem> work = new ArrayDeque<>();
        ServiceController<? extends Service> service;
        boolean done;

        Job(JobInfo info) {
            this.info = info;
        }

        /** What the job's service calls back on (JobParameters.dequeueWork, completeWork …). */
        IJobCallback callback() {
            return (IJobCallback) java.lang.reflect.Proxy.newProxyInstance(IJobCallback.class.getClassLoader(),
                    new Class<?>[] {IJobCallback.class}, (proxy, method, args) -> {
                        synchronized (JobQueue.WORK) {
                            switch (method.getName()) {
                                case "dequeueWork":
                                    JobWorkItem next = work.poll();
                                    if (next == null) done = true; // no more work: the job ends
                                    return next;
                                case "jobFinished":
                                    done = true;
                                    return null;
                                case "completeWork":
                                    return true;
                                default:
                                    return method.getReturnType() == boolean.class ? false : null;
                            }
                        }
                    });
        }
    }

    /**
     * As Android's job scheduler: for a job with waiting work, creates its service, binds it and
     * starts the job through the service's JobServiceEngine, which dequeues the work; once the job
     * has ended the service is unbound and destroyed.
     */
    private void runJobs() {
        List<Job> toStart = new ArrayList<>();
        synchronized (JobQueue.WORK) {
            for (Iterator<Job> it = JobQueue.WORK.values().iterator(); it.hasNext(); ) {
                Job job = it.next();
                if (job.service != null && job.done) {
                    job.service.unbind().destroy();
                    job.service = null;
                }
                if (job.service != null) continue;
                if (job.work.isEmpty()) it.remove();
                else toStart.add(job);
            }
        }
        for (Job job : toStart) {
            try {
                Intent bind = new Intent().setComponent(job.info.getService());
                Class<? extends Service> cls = Class.forName(job.info.getService().getClassName()).asSubclass(Service.class);
                job.done = false;
                job.service = Robolectric.buildService(cls, bind).create();
                System.out.println("running job " + job.info.getId() + " of " + cls.getName());
                Binder callback = new Binder();
                callback.attachInterface(job.callback(), "android.app.job.IJobCallback");
                JobParameters params = new JobParameters(callback, null, job.info.getId(), job.info.getExtras(),
                        job.info.getTransientExtras(), null, 0, false, false, false, null, null, null);
                IJobService.Stub.asInterface(job.service.get().onBind(bind)).startJob(params);
            } catch (ClassNotFoundException | RemoteException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Creates the Application (the test class must load it lazily) and starts the launcher activity. */
    Activity launch() {
        // The supported set-top box reports its maker in Build; the application reads it at onCreate.
        ShadowBuild.setManufacturer("inspur");
        ShadowBuild.setBrand("inspur");
        // A box keeps the real time (network time); Robolectric's clock starts at a fixed date.
        SystemClock.setCurrentTimeMillis(java.time.Instant.now().toEpochMilli());
        // A display draws a frame as the clock reaches its next vsync. Robolectric's default moves the
        // clock on by a frame for each frame asked for, so a running animation (an ad's progress bar)
        // would hurry the app's clock, and the media players on it, through its whole length at once.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        // The platform's own permissions (INTERNET …) are defined on a device; the in-app SDK looks them
        // up. The package manager's state is shared by all its shadows, and the Application is not made yet.
        org.robolectric.shadows.ShadowPackageManager packages = new org.robolectric.shadows.ShadowApplicationPackageManager();
        for (Field f : android.Manifest.permission.class.getFields()) {
            if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) continue;
            android.content.pm.PermissionInfo permission = new android.content.pm.PermissionInfo();
            try {
                permission.name = (String) f.get(null);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            permission.packageName = "android";
            packages.addPermissionInfo(permission);
        }
        // The stand-in serves the in-app SDK's calls on plain HTTP: the SDK's own fallback from HTTPS.
        com.elveto.cmsdkCore.configuration.Configuration.activateFallbackToHttp();
        // The device's media player knows the media files it is given (the ads' renderers play them).
        playMediaFiles();
        // Its decoders, which the app's player asks the media codec list for.
        addDecoders();
        if (Boolean.getBoolean("log")) {
            ShadowLog.stream = System.out;
            net.belbetec.logger.Logger.setLoggerBehaviour(new net.belbetec.logger.LogCatLogger());
            net.belbetec.logger.Logger.setLogLevel(net.belbetec.logger.LogLevel.verbose);
        }
        // RxJava's timers wait on the app's clock (see AppClockScheduler).
        io.reactivex.plugins.RxJavaPlugins.setIoSchedulerHandler(AppClockScheduler::new);
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(AppClockScheduler::new);
        io.reactivex.plugins.RxJavaPlugins.setNewThreadSchedulerHandler(AppClockScheduler::new);
        io.reactivex.plugins.RxJavaPlugins.setSingleSchedulerHandler(AppClockScheduler::new);
        Application app = RuntimeEnvironment.getApplication();
        // The box's ANDROID_ID; Android also answers it to reads from Settings.System (a moved key).
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, ANDROID_ID);
        android.provider.Settings.System.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, ANDROID_ID);
        String base = server.baseUrl();
        if (!base.equals(BaseServerProvider.getInstance().getBaseServerUrl())) {
            // The app's own server setting (what its ConfigActivity stores), pointed at this stand-in.
            PreferencesManager preferences = new PreferencesManager(app);
            ArrayList<String> servers = new ArrayList<>(List.of(base));
            preferences.setApiServersUrl(servers);
            BaseServerProvider.getInstance().setBaseServerUrlList(servers);
        }
        // The manifest's providers, which Android creates when the process starts.
        try {
            for (android.content.pm.ProviderInfo p : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    android.content.pm.PackageManager.GET_PROVIDERS).providers) {
                System.out.println("creating provider " + p.name + " (" + p.authority + ")");
                Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(android.content.ContentProvider.class), p.authority);
            }
        } catch (ReflectiveOperationException | android.content.pm.PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }

        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LEANBACK_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) throw new IllegalStateException("no LEANBACK_LAUNCHER activity in the manifest");
        String name = found.get(0).activityInfo.name;
        intent.setClassName(app, name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A TV has no touch screen: its windows are never in touch mode, so the first view takes focus.
        org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
        // As on a device, an activity's base context is an activity context, associated with the
        // display (getDisplay() works on it and on contexts made from it).
        System.setProperty("robolectric.createActivityContexts", "true");
        open(new ShadowActivity.IntentForResult(intent, -1));
        settle();
        return activity;
    }

    /** A started activity of the app, with the request that started it. */
    private static final class Task {
        final ActivityController<? extends Activity> controller;
        final ShadowActivity.IntentForResult request;

        Task(ActivityController<? extends Activity> controller, ShadowActivity.IntentForResult request) {
            this.controller = controller;
            this.request = request;
        }
    }

    private final List<Task> stack = new ArrayList<>();

    /** As the activity manager: pauses the top activity, starts the new one, then stops the old. */
    private void open(ShadowActivity.IntentForResult request) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = request.intent;
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : info != null ? info.activityInfo.name : null;
        Class<? extends Activity> cls = null;
        try {
            if (name != null) cls = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            cls = null;
        }
        if (cls == null) {
            System.out.println("(started outside the app, not shown) " + intent);
            return;
        }
        System.out.println("starting activity " + cls.getName() + " " + intent);
        Task below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        Task existing = null;
        for (Task t : stack) if (t.controller.get().getClass() == cls && !t.controller.get().isFinishing()) existing = t;
        int flags = intent.getFlags();
        if (existing != null && existing != below
                && (flags & (Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_CLEAR_TOP)) != 0) {
            // The running instance comes to the front and gets the intent.
            below.controller.pause();
            if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                while (stack.get(stack.size() - 1) != existing) {
                    Task gone = stack.remove(stack.size() - 1);
                    if (!gone.controller.get().isDestroyed()) gone.controller.stop().destroy();
                }
            } else {
                stack.remove(existing);
                stack.add(existing);
            }
            existing.controller.restart().newIntent(intent).resume().visible();
            activity = existing.controller.get();
            if (stack.contains(below) && !below.controller.get().isDestroyed()) below.controller.stop();
            return;
        }
        if (below != null && below.controller.get().isResumed()) below.controller.pause();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).create();
        stack.add(new Task(c, request));
        activity = c.get();
        // Android neither starts nor resumes an activity that finished in onCreate: it is only destroyed.
        if (c.get().isFinishing()) return;
        c.start().postCreate(null).resume().visible().topActivityResumed(true);
        if (below != null && !below.controller.get().isFinishing()) below.controller.stop();
    }

    /** Starts what the app asked to start and closes what finished, returning results to the caller. */
    private boolean manageActivities() {
        boolean changed = false;
        ShadowActivity top = shadowOf(activity);
        ShadowActivity.IntentForResult next;
        while ((next = top.getNextStartedActivityForResult()) != null) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            open(next);
            top = shadowOf(activity);
            changed = true;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Task t = stack.get(i);
            Activity a = t.controller.get();
            if (!a.isFinishing() && !a.isDestroyed()) continue;
            // What it started as it finished (in onActivityResult …) is started still, as on Android.
            ShadowActivity.IntentForResult started;
            while ((started = shadowOf(a).getNextStartedActivityForResult()) != null) {
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                open(started);
            }
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            changed = true;
            System.out.println("closing activity " + a.getClass().getName());
            if (wasTop && !stack.isEmpty()) {
                Task back = stack.get(stack.size() - 1);
                if (a.isResumed()) t.controller.pause();
                if (t.request.requestCode >= 0) {
                    ShadowActivity sa = shadowOf(a);
                    shadowOf(back.controller.get()).callOnActivityResult(t.request.requestCode, sa.getResultCode(),
                            sa.getResultIntent());
                }
                Activity b = back.controller.get();
                if (!b.isFinishing()) {
                    back.controller.restart().resume().visible();
                    activity = b;
                }
            }
            if (!a.isDestroyed()) t.controller.close(); // from the state it is in, as the activity manager
        }
        if (!stack.isEmpty()) activity = stack.get(stack.size() - 1).controller.get();
        return changed;
    }

    /** The app's time between two keys, as a person with a remote takes (ms); WAIT: a longer pause. */
    static final long KEY_PAUSE = 1_000, WAIT = 5_000;

    /** Runs the main looper, the app's clock following the real time, until the screen has settled. */
    void settle() {
        settle(-1);
    }

    /**
     * Runs the main looper while background threads answer, until the screen has not changed for two
     * seconds, at most 30 seconds. The app's clock (which Robolectric keeps) follows the real time,
     * but stands while the app waits for a reply, and passes at most {@code pause} ms (when not
     * negative): a person's pause before the next key, however long the host takes.
     */
    void settle(long pause) {
        long end = realTime() + 30_000;
        String last = "";
        long stableSince = realTime();
        long left = pause < 0 ? Long.MAX_VALUE : pause;
        long at = realTime();
        while (realTime() < end) {
            long now = realTime();
            long step = awaitingReply() ? 0 : Math.min(now - at, left);
            at = now;
            left -= step;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
            runJobs();
            if (manageActivities()) stableSince = realTime();
            if (stack.isEmpty()) return;
            String screen = activity.getClass().getSimpleName() + ":" + topFragments() + "|" + focused() + "|" + texts();
            boolean jobs;
            synchronized (JobQueue.WORK) {
                jobs = !JobQueue.WORK.isEmpty();
            }
            if (!screen.equals(last) || jobs) {
                last = screen;
                stableSince = realTime();
            } else if (realTime() - stableSince > 2_000 && (pause < 0 || left == 0)) {
                return;
            }
        }
    }

    /** Whether a thread of the app waits on a socket for a reply (the stand-in's own threads aside). */
    private static boolean awaitingReply() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement f : stack) {
                String c = f.getClassName();
                if (c.startsWith("standin.") || c.startsWith("sun.net.httpserver.")) break;
                if (c.equals("sun.nio.ch.NioSocketImpl") && (f.getMethodName().equals("read") || f.getMethodName().equals("connect"))) return true;
            }
        }
        return false;
    }

    /**
     * The app's RxJava timers (delay, interval, timeout) wait on the app's clock, as on a device where
     * there is one clock: the work still runs on RxJava's threads, only the wait goes through the main
     * looper's clock. Installed for RxJava's io, computation, new-thread and single schedulers.
     */
    static final class AppClockScheduler extends io.reactivex.Scheduler {
        private final io.reactivex.Scheduler threads;

        AppClockScheduler(io.reactivex.Scheduler threads) {
            this.threads = threads;
        }

        @Override
        public Worker createWorker() {
            Worker worker = threads.createWorker();
            android.os.Handler clock = new android.os.Handler(Looper.getMainLooper());
            return new Worker() {
                @Override
                public io.reactivex.disposables.Disposable schedule(Runnable run, long delay, java.util.concurrent.TimeUnit unit) {
                    if (delay <= 0 || worker.isDisposed()) return worker.schedule(run);
                    io.reactivex.internal.disposables.SequentialDisposable task = new io.reactivex.internal.disposables.SequentialDisposable();
                    Runnable start = () -> task.replace(worker.schedule(run));
                    clock.postAtTime(start, this, SystemClock.uptimeMillis() + unit.toMillis(delay));
                    task.replace(io.reactivex.disposables.Disposables.fromRunnable(() -> clock.removeCallbacks(start, this)));
                    return task;
                }

                @Override
                public long now(java.util.concurrent.TimeUnit unit) { // the app's clock, for periodic work
                    return unit.convert(SystemClock.uptimeMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
                }

                @Override
                public void dispose() {
                    clock.removeCallbacksAndMessages(this);
                    worker.dispose();
                }

                @Override
                public boolean isDisposed() {
                    return worker.isDisposed();
                }
            };
        }
    }

    /** The real time in ms (System.currentTimeMillis() gives the app's clock under Robolectric). */
    private static long realTime() {
        return java.time.Instant.now().toEpochMilli();
    }

    /** Sends one key (a KeyEvent.KEYCODE_ name without the prefix: DPAD_DOWN, DOWN, OK, BACK, MENU, 5, GUIDE …). */
    void press(String key) {
        if (hostKey(key.trim().toUpperCase())) return;
        int code = keyCode(key);
        View root = topWindow();
        long t = SystemClock.uptimeMillis();
        send(root, new KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0));
        // The key is held for 50 ms, as on a remote; the display draws its frames meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        send(root, new KeyEvent(t, t + 50, KeyEvent.ACTION_UP, code, 0));
        settle(KEY_PAUSE);
    }

    /**
     * Keys that are no remote's: WAIT (a longer pause), NET_OFF and NET_ON (the device's network), DONE
     * (the on-screen keyboard's Done on the focused text field).
     */
    private boolean hostKey(String key) {
        switch (key) {
            case "WAIT": break;
            case "DONE":
                View field = topWindow().findFocus();
                if (field instanceof TextView) ((TextView) field).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
                break;
            case "NET_OFF": network(false); break;
            case "NET_ON": network(true); break;
            default: return false;
        }
        settle(key.equals("WAIT") ? WAIT : KEY_PAUSE);
        return true;
    }

    /** The device's network while it is switched off (NET_OFF). */
    private android.net.NetworkInfo offNetwork;

    /**
     * Switches the device's network off or back on as Android reports it: the active network goes or
     * returns, registered network callbacks hear of it and CONNECTIVITY_ACTION is broadcast (sticky).
     */
    private void network(boolean on) {
        Application app = RuntimeEnvironment.getApplication();
        android.net.ConnectivityManager cm = app.getSystemService(android.net.ConnectivityManager.class);
        org.robolectric.shadows.ShadowConnectivityManager shadow = shadowOf(cm);
        if (on == (offNetwork == null)) return;
        android.net.Network network = cm.getActiveNetwork();
        android.net.NetworkInfo info = on ? offNetwork : cm.getActiveNetworkInfo();
        offNetwork = on ? null : info;
        shadow.setActiveNetworkInfo(on ? info : null);
        if (on) network = cm.getActiveNetwork();
        System.out.println("network " + (on ? "on" : "off"));
        for (android.net.ConnectivityManager.NetworkCallback callback : shadow.getNetworkCallbacks()) {
            if (on) callback.onAvailable(network);
            else callback.onLost(network);
        }
        Intent change = new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(android.net.ConnectivityManager.EXTRA_NETWORK_TYPE, info.getType());
        if (!on) change.putExtra(android.net.ConnectivityManager.EXTRA_NO_CONNECTIVITY, true);
        app.sendStickyBroadcast(change);
    }

    /**
     * As Firebase does for the app's messaging service (the manifest's MESSAGING_EVENT service): hands
     * it a token, then one message with the given data ({@code key=value,key=value}), on a thread of
     * its own as Firebase's service does; prints the notifications that are then posted.
     */
    void push(String data) {
        Application app = RuntimeEnvironment.getApplication();
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentServices(event, 0);
        if (found.isEmpty()) throw new IllegalStateException("no MESSAGING_EVENT service in the manifest");
        com.google.firebase.messaging.RemoteMessage.Builder message = new com.google.firebase.messaging.RemoteMessage.Builder(app.getPackageName());
        for (String pair : data.split(",")) {
            int eq = pair.indexOf('=');
            message.addData(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
        }
        ServiceController<? extends Service> controller;
        try {
            controller = Robolectric.buildService(Class.forName(found.get(0).serviceInfo.name).asSubclass(Service.class), event).create();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        com.google.firebase.messaging.FirebaseMessagingService service = (com.google.firebase.messaging.FirebaseMessagingService) controller.get();
        System.out.println("push to " + service.getClass().getName() + ": a token, then " + data);
        Thread firebase = new Thread(() -> {
            service.onNewToken("standin-" + ANDROID_ID);
            service.onMessageReceived(message.build());
        }, "Firebase-Messaging-Intent-Handle");
        firebase.start();
        while (firebase.isAlive()) settle(0);
        settle(KEY_PAUSE);
        controller.destroy();
        for (android.app.Notification n : shadowOf(app.getSystemService(android.app.NotificationManager.class)).getAllNotifications())
            System.out.println("notification: " + n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + " / "
                    + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
    }

    /** Opens a link as Android does for a VIEW intent from outside: the package manager resolves it from the manifest. */
    void openLink(String uri) {
        System.out.println("opening link " + uri);
        open(new ShadowActivity.IntentForResult(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri))
                .addCategory(Intent.CATEGORY_BROWSABLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), -1));
        settle(KEY_PAUSE);
    }

    static int keyCode(String key) {
        String k = key.trim().toUpperCase();
        switch (k) {
            case "UP": case "DOWN": case "LEFT": case "RIGHT": case "CENTER": k = "DPAD_" + k; break;
            case "OK": case "SELECT": k = "DPAD_CENTER"; break;
            default:
        }
        int code = KeyEvent.keyCodeFromString("KEYCODE_" + k);
        if (code == KeyEvent.KEYCODE_UNKNOWN) throw new IllegalArgumentException("unknown key " + key);
        return code;
    }

    /** As the input system does: through the window's ViewRootImpl, so focus moves on D-pad keys. */
    private static void send(View root, KeyEvent event) {
        try {
            Object viewRoot = View.class.getMethod("getViewRootImpl").invoke(root);
            // The window manager gives the top window the input focus.
            if (!root.hasWindowFocus()) {
                viewRoot.getClass().getMethod("windowFocusChanged", boolean.class).invoke(viewRoot, true);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Method dispatch = viewRoot.getClass().getMethod("dispatchInputEvent", android.view.InputEvent.class);
            dispatch.invoke(viewRoot, event);
            shadowOf(Looper.getMainLooper()).idle();
        } catch (ReflectiveOperationException e) {
            System.out.println("key through the view tree (" + e + ")");
            root.dispatchKeyEvent(event);
        }
    }

    /** The shown windows, bottom first (the activity's, then dialogs and pop-ups). */
    @SuppressWarnings("unchecked")
    List<View> windows() {
        Activity top = activity;
        try {
            Class<?> wmg = Class.forName("android.view.WindowManagerGlobal");
            Object global = wmg.getMethod("getInstance").invoke(null);
            Field views = wmg.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> out = new ArrayList<>();
            for (View v : new ArrayList<>((List<View>) views.get(global))) {
                Activity owner = ownerOf(v.getContext());
                for (Task t : stack) if (t.controller.get().getWindow().peekDecorView() == v) owner = t.controller.get();
                if (v.getVisibility() == View.VISIBLE && v.isAttachedToWindow() && (owner == null || owner == top)) out.add(v);
            }
            return out;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Activity ownerOf(android.content.Context c) {
        while (c instanceof android.content.ContextWrapper) {
            if (c instanceof Activity) return (Activity) c;
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    private View topWindow() {
        List<View> w = windows();
        return w.isEmpty() ? activity.getWindow().getDecorView() : w.get(w.size() - 1);
    }

    /** The fragments shown, outermost first, each with the ones it holds. */
    String topFragments() {
        if (!(activity instanceof FragmentActivity)) return "";
        List<String> names = new ArrayList<>();
        collect(((FragmentActivity) activity).getSupportFragmentManager(), names, "");
        return String.join(", ", names);
    }

    private static void collect(FragmentManager fm, List<String> out, String prefix) {
        for (Fragment f : fm.getFragments()) {
            if (!f.isAdded() || f.isHidden()) continue;
            String name = prefix + f.getClass().getSimpleName() + (f.getTag() != null ? "(" + f.getTag() + ")" : "");
            out.add(name);
            collect(f.getChildFragmentManager(), out, name + " > ");
        }
    }

    String focused() {
        View top = topWindow();
        View f = top.findFocus();
        if (f == null) return "none";
        String id = f.getId() == View.NO_ID ? "" : "#" + safeName(f);
        String text = "";
        if (f instanceof TextView) text = " \"" + ((TextView) f).getText() + "\"";
        else {
            List<String> inner = new ArrayList<>();
            textsOf(f, inner);
            if (!inner.isEmpty()) text = " " + inner;
        }
        return f.getClass().getSimpleName() + id + text;
    }

    private static String safeName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return Integer.toHexString(v.getId());
        }
    }

    /** The texts a person can see, in every shown window. */
    List<String> texts() {
        List<String> out = new ArrayList<>();
        for (View w : windows()) textsOf(w, out);
        Set<String> unique = new LinkedHashSet<>(out);
        return new ArrayList<>(unique);
    }

    private static void textsOf(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) textsOf(g.getChildAt(i), out);
        }
    }

    /** Prints what the screen shows and saves a PNG of the windows; returns the file. */
    File show(String title, File dir, int n) throws IOException {
        System.out.println("=== screen " + n + ": " + title);
        System.out.println("activity: " + activity.getClass().getName());
        System.out.println("top fragment: " + topFragments());
        System.out.println("focused view: " + focused());
        System.out.println("visible texts: " + texts());
        View base = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, base.getWidth()), Math.max(1, base.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        for (View w : windows()) {
            int[] at = new int[2];
            w.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            w.draw(canvas);
            canvas.restore();
        }
        dir.mkdirs();
        File png = new File(dir, String.format("%02d.png", n));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        return png;
    }

    // The device's media player, for the ad renderers (Android's VideoView and a TextureView).

    /**
     * As a device's media framework: Robolectric's media player learns each local file it is given
     * from the file itself, its length from the MP4 movie header (mvhd), and the first video frame is
     * drawn as playback starts. Other sources stay unknown (setDataSource fails, as for an unreadable file).
     */
    private static void playMediaFiles() {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String name = org.robolectric.util.ReflectionHelpers.getField(source, "dataSource");
            File file = new File(name.startsWith("file:") ? android.net.Uri.parse(name).getPath() : name);
            int duration = file.isFile() ? mp4Duration(file) : -1;
            if (duration < 0) return null;
            org.robolectric.shadows.ShadowMediaPlayer.MediaInfo info = new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(duration, 0);
            info.scheduleInfoAtOffset(1, android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return info;
        });
    }

    /** The duration in ms of an MP4 file's movie header (moov/mvhd), or -1 without one. */
    private static int mp4Duration(File file) {
        try (java.io.DataInputStream in = new java.io.DataInputStream(new java.io.FileInputStream(file))) {
            while (true) {
                long size = in.readInt() & 0xffffffffL;
                int type = in.readInt();
                if (type == 0x6d6f6f76) continue;                       // moov: its boxes follow
                if (type == 0x6d766864) {                               // mvhd
                    int version = in.readUnsignedByte();
                    in.skipBytes(3 + (version == 1 ? 16 : 8));
                    long scale = in.readInt() & 0xffffffffL;
                    long length = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                    return scale == 0 ? -1 : (int) (length * 1000 / scale);
                }
                if (size < 8) return -1;
                in.skipBytes((int) size - 8);
            }
        } catch (IOException e) {
            return -1;
        }
    }

    /**
     * The device's decoders for the streams the app plays, H.264 video and AAC audio, in the media
     * codec list (up to 1080p, Baseline to High profile; up to 8 channels) and as Robolectric's media
     * codecs: the video decoder takes each access unit (a frame to the surface), the audio decoder
     * gives for each AAC frame its 1024 samples (16-bit PCM) of every channel.
     */
    private static void addDecoders() {
        android.media.MediaFormat video = android.media.MediaFormat.createVideoFormat("video/avc", 1920, 1080);
        android.media.MediaCodecInfo.CodecProfileLevel[] levels = new android.media.MediaCodecInfo.CodecProfileLevel[3];
        int[] profiles = {android.media.MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline,
                android.media.MediaCodecInfo.CodecProfileLevel.AVCProfileMain, android.media.MediaCodecInfo.CodecProfileLevel.AVCProfileHigh};
        for (int k = 0; k < levels.length; k++) {
            levels[k] = new android.media.MediaCodecInfo.CodecProfileLevel();
            levels[k].profile = profiles[k];
            levels[k].level = android.media.MediaCodecInfo.CodecProfileLevel.AVCLevel41;
        }
        addDecoder("c2.android.avc.decoder", org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(video).setProfileLevels(levels)
                .setColorFormats(new int[] {android.media.MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build(),
                new org.robolectric.shadows.ShadowMediaCodec.CodecConfig(1 << 20, 16, (in, out) -> in.position(in.limit())));
        android.media.MediaFormat audio = android.media.MediaFormat.createAudioFormat("audio/mp4a-latm", 48_000, 8);
        addDecoder("c2.android.aac.decoder", org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                .setMediaFormat(audio).build(),
                new org.robolectric.shadows.ShadowMediaCodec.CodecConfig(1 << 16, 1024 * 2 * 8, new org.robolectric.shadows.ShadowMediaCodec.CodecConfig.Codec() {
                    private int channels = 2;

                    @Override
                    public void onConfigured(android.media.MediaFormat format, android.view.Surface surface, android.media.MediaCrypto crypto, int flags) {
                        channels = format.getInteger(android.media.MediaFormat.KEY_CHANNEL_COUNT);
                    }

                    @Override
                    public void process(java.nio.ByteBuffer in, java.nio.ByteBuffer out) {
                        boolean frame = in.hasRemaining();
                        in.position(in.limit());
                        if (frame) out.put(new byte[1024 * 2 * channels]);
                    }
                }));
    }

    private static void addDecoder(String name, android.media.MediaCodecInfo.CodecCapabilities capabilities,
                                   org.robolectric.shadows.ShadowMediaCodec.CodecConfig codec) {
        org.robolectric.shadows.ShadowMediaCodecList.addCodec(org.robolectric.shadows.MediaCodecInfoBuilder.newBuilder()
                .setName(name).setCapabilities(capabilities).build());
        org.robolectric.shadows.ShadowMediaCodec.addDecoder(name, codec);
    }

    /**
     * A device's audio output plays at the clock: its playback head (Robolectric's counts all that is
     * written as played at once) moves with the app's clock while the track plays, as far as the
     * frames written, and a write takes no more than the track's buffer holds beyond the head.
     */
    @Implements(android.media.AudioTrack.class)
    public static class DeviceAudioTrack extends org.robolectric.shadows.ShadowAudioTrack {
        @org.robolectric.annotation.RealObject android.media.AudioTrack track;
        /** Frames written, and played (in thousandths of a frame); the app's clock at the last look (ms). */
        private long written, played, at = -1;

        private long head() {
            long now = SystemClock.uptimeMillis();
            if (at >= 0 && track.getPlayState() == android.media.AudioTrack.PLAYSTATE_PLAYING)
                played = Math.min(written * 1000, played + (now - at) * track.getSampleRate());
            at = now;
            return played / 1000;
        }

        /** The bytes of whole frames that the buffer takes of {@code size}. */
        private int room(int size) {
            int frame = track.getFormat().getFrameSizeInBytes();
            int fit = (int) Math.max(0, Math.min(size / frame, track.getBufferSizeInFrames() - (written - head())));
            written += fit;
            return fit * frame;
        }

        @Implementation
        @Override
        protected int getPlaybackHeadPosition() {
            return (int) head();
        }

        @Implementation
        @Override
        protected int native_write_byte(byte[] data, int offset, int size, int format, boolean blocking) {
            return super.native_write_byte(data, offset, room(size), format, blocking);
        }

        @Implementation(minSdk = 29)
        @Override
        protected int native_write_native_bytes(java.nio.ByteBuffer data, int position, int size, int format, boolean blocking) {
            return super.native_write_native_bytes(data, position, room(size), format, blocking);
        }

        @Implementation
        @Override
        protected void play() {
            head();
            super.play();
        }

        @Implementation
        protected void native_pause() {
            head();
        }

        @Implementation
        protected void native_stop() {
            head();
        }

        @Implementation
        @Override
        protected void flush() {
            super.flush();
            written = played = 0;
        }
    }

    /**
     * As the window manager for a surface: it exists while the view shows in its window (checked
     * before each frame is drawn, as SurfaceView and TextureView do) and goes when the view hides or
     * leaves the window.
     */
    private static void followSurface(View view, Runnable created, Runnable destroyed) {
        boolean[] exists = {false};
        android.view.ViewTreeObserver.OnPreDrawListener update = () -> {
            boolean shown = view.isAttachedToWindow() && view.isShown();
            if (shown != exists[0]) {
                exists[0] = shown;
                (shown ? created : destroyed).run();
            }
            return true;
        };
        view.getViewTreeObserver().addOnPreDrawListener(update);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.getViewTreeObserver().removeOnPreDrawListener(update);
                v.removeOnAttachStateChangeListener(this);
                if (exists[0]) {
                    exists[0] = false;
                    destroyed.run();
                }
            }
        });
    }

    /**
     * Android's own VideoView (on Robolectric's media player) in place of Robolectric's, which only
     * records calls; its surface holder calls back as the surface comes and goes.
     */
    @Implements(android.widget.VideoView.class)
    public static class DeviceVideoView extends org.robolectric.shadows.ShadowSurfaceView {
        @org.robolectric.annotation.RealObject android.widget.VideoView view;

        @Implementation(methodName = "onAttachedToWindow")
        protected void attachedToWindow() {
            org.robolectric.util.reflector.Reflector.reflector(VideoViewCalls.class, view).onAttachedToWindow();
            org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = getFakeSurfaceHolder();
            followSurface(view, () -> {
                for (android.view.SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) c.surfaceCreated(holder);
                holder.emitSurfaceChanged(android.graphics.PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
            }, () -> {
                for (android.view.SurfaceHolder.Callback c : new ArrayList<>(holder.getCallbacks())) c.surfaceDestroyed(holder);
            });
        }
    }

    @org.robolectric.util.reflector.ForType(android.widget.VideoView.class)
    interface VideoViewCalls {
        @org.robolectric.util.reflector.Direct
        void onAttachedToWindow();
    }

    /** A TextureView gets its SurfaceTexture as a device's hardware renderer gives it, when it shows. */
    @Implements(android.view.TextureView.class)
    public static class DeviceTextureView extends org.robolectric.shadows.ShadowTextureView {
        @org.robolectric.annotation.RealObject android.view.TextureView view;

        @Implementation(methodName = "onAttachedToWindow")
        protected void attachedToWindow() {
            org.robolectric.util.reflector.Reflector.reflector(TextureViewCalls.class, view).onAttachedToWindow();
            android.graphics.SurfaceTexture[] texture = {null};
            followSurface(view, () -> {
                texture[0] = new android.graphics.SurfaceTexture(false);
                if (view.getSurfaceTextureListener() != null) {
                    view.getSurfaceTextureListener().onSurfaceTextureAvailable(texture[0], view.getWidth(), view.getHeight());
                }
            }, () -> {
                if (view.getSurfaceTextureListener() == null || view.getSurfaceTextureListener().onSurfaceTextureDestroyed(texture[0])) {
                    texture[0].release();
                }
            });
        }
    }

    @org.robolectric.util.reflector.ForType(android.view.TextureView.class)
    interface TextureViewCalls {
        @org.robolectric.util.reflector.Direct
        void onAttachedToWindow();
    }
}
