/*
 * Exercises TaskRunnable, whose integer kind selects what to do with its two arguments, against
 * many small collaborators. These include sessions, back handling, jobs, network type, wake locks,
 * video events, credentials and playback-info updates. Each test wires real objects and runs the
 * task synchronously on the test thread. Where a task posts work to the main looper, the test
 * idles the looper before asserting. The seen list gathers callback values within a test, and
 * JUnit builds a new instance for each test method, so it starts empty every time.
 */
package app.tasks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.telephony.TelephonyManager;

import app.activity.BackHandler;
import app.activity.BaseActivity;
import app.async.Deferred;
import app.common.Builder;
import app.core.AppHelper;
import app.credentials.CredentialCallback;
import app.credentials.CredentialResponse;
import app.errors.CredentialError;
import app.extractor.SeekMap;
import app.media.Format;
import app.media.Period;
import app.media.Timeline;
import app.media.VideoSize;
import app.player.*;
import app.provider.CallbackHolder;
import app.result.TaskResult;
import app.source.MediaPeriod;
import app.source.MediaPeriodId;
import app.util.*;
import app.video.VideoEvents;
import app.video.VideoOutput;
import app.work.*;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> seen = new ArrayList<>();

    /**
     * Runs on the calling thread, so anything the task posts only appears after idle().
     */
    private void run(int kind, Object first, Object second) {
        new TaskRunnable(kind, first, second).run();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void sessionIsStoredAndReplacedByNewId() {
        android.content.SharedPreferences prefs = context.getSharedPreferences("s", 0);
        SessionManager manager = new SessionManager(prefs);
        // Kind 1 with nothing stored leaves no current session.
        run(1, manager, "s0");
        assertNull(manager.currentSession());
        // Kind 0 stores the whole record, so its key becomes readable.
        run(0, manager, new SessionRecord("s1", "ann", "d", "k1"));
        assertEquals("k1", manager.currentSession().key);
        // Kind 1 writes the new id under "session_id" but keeps the stored key; a fresh manager
        // over the same prefs confirms both were persisted.
        run(1, manager, "s2");
        assertEquals("s2", prefs.getString("session_id", null));
        assertEquals("k1", new SessionManager(prefs).currentSession().key);
    }

    @Test
    public void backHandlerObserverJoinsLifecycle() {
        // The host app opts in to back callbacks in its manifest.
        context.getApplicationInfo().setEnableOnBackInvokedCallback(true);
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class);
        int[] backs = {0};
        // The handler is attached before the activity is created; it only reaches the back
        // dispatcher once the lifecycle runs create and visible.
        run(4, controller.get(), new BackHandler(() -> backs[0]++));
        controller.create().visible();
        controller.get().getWindow().getDecorView().getViewRootImpl().getOnBackInvokedDispatcher().getTopCallback().onBackInvoked();
        assertEquals(1, backs[0]);
    }

    @Test
    public void smallTasks() {
        run(5, (ValueConsumer) seen::add, "v");
        MediaPeriod period = new MediaPeriod();
        // The duration is copied into the period; for this map isLive stays false.
        run(6, period, new SeekMap(5000, true));
        assertEquals(5000, period.durationUs);
        assertFalse(period.isLive);
        // With a very large negative duration and a false flag, the period becomes live.
        run(6, period, new SeekMap(-9223372036854775807L, false));
        assertTrue(period.isLive);
        run(9, context, (ReadyCallback) () -> seen.add(app.audio.AudioState.audioManager));
        // The holder starts at 2, and its consumer receives values through a main-looper
        // HandlerWrapper.
        ValueHolder holder = new ValueHolder(2, new HandlerWrapper(new Handler(Looper.getMainLooper())), seen::add);
        // The transform maps 2 to 20. The value is stored at once, but delivery to seen is posted.
        run(10, holder, (com.yalantis.ucrop.ValueTransform) v -> (Integer) v * 10);
        assertEquals(20, holder.value);
        // Only the two synchronous additions, from kinds 5 and 9, are present before idling.
        assertEquals(2, seen.size());
        idle();
        assertEquals("v", seen.get(0));
        assertNotNull(seen.get(1));
        assertEquals(20, seen.get(2));
        Deferred parent = new Deferred(null);
        // Kind 20 on a child Deferred sets its parent's value.
        run(20, new Deferred(parent), "r");
        assertEquals("r", parent.value);
        // Kind 21 does not overwrite a value that is already set, so "r" stays.
        run(21, parent, "again");
        assertEquals("r", parent.value);
    }

    @Test
    public void jobIsActivatedAndProcessed() {
        Job job = new Job(null, () -> seen.add("changed"));
        JobState state = new JobState("k", null, () -> seen.add(job.current == null ? "applied" : "late"));
        // The state's callback runs first, while job.current is still null, and only then the
        // job's change listener.
        run(7, job, state);
        assertEquals(List.of("applied", "changed"), seen);
        JobRegistry registry = new JobRegistry();
        Job old = job("old", true);
        registry.active.add(old);
        Job item = job("item", false);
        registry.pending.add(item);
        registry.byKey.put("item", item);
        seen.clear();
        // Kind 8 runs the item's target before the older active job's, moves the item from pending
        // to active, drops its key and registers "old" under its own key.
        run(8, registry, item);
        assertEquals(List.of("item", "old"), seen);
        assertTrue(registry.pending.isEmpty());
        assertTrue(registry.active.contains(item));
        assertFalse(registry.byKey.containsKey("item"));
        assertSame(old, registry.byKey.get("old"));
    }

    /**
     * The persistent flag goes into the JobSpec, and its runnable records the key so run order can
     * be observed.
     */
    private Job job(String key, boolean persistent) {
        Builder builder = new Builder(0);
        builder.target = new JobSpec(persistent, () -> seen.add(key));
        return new Job(new JobState(key, builder, () -> {}), () -> {});
    }

    @Test
    public void networkTypeFromConnectivity() {
        // Runnable::run makes the observer's callbacks run inline, with no executor thread.
        NetworkTypeObserver observer = new NetworkTypeObserver(Runnable::run, seen::add);
        // Kind 11 registers the observer with the context, so the connectivity broadcasts below
        // reach it.
        run(11, observer, context);
        ConnectivityManager cm = context.getSystemService(ConnectivityManager.class);
        // Each row is network type, subtype and the expected networkType.
        int[][] cases = {{1, 0, 2}, {0, 2, 3}, {0, 3, 4}, {0, 18, 2}, {0, 20, 9}, {0, 16, 6}, {9, 0, 7}, {7, 0, 8}};
        for (int[] c : cases) {
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, c[0], c[1], true, NetworkInfo.State.CONNECTED));
            context.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
            idle();
            assertEquals(c[2], observer.networkType);
        }
        shadowOf(cm).setActiveNetworkInfo(null);
        // With no active network, kind 12 on an EventReceiver wrapping the observer sets
        // networkType 1.
        run(12, new app.receiver.EventReceiver(2, observer), context);
        assertEquals(1, observer.networkType);
        // LTE and WiMAX are reported through the telephony callback: 5G non-standalone here.
        shadowOf(context.getSystemService(TelephonyManager.class))
                .setTelephonyDisplayInfo(ShadowTelephonyManager.createTelephonyDisplayInfo(13, 3));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, 0, 13, true, NetworkInfo.State.CONNECTED));
        run(12, new app.receiver.EventReceiver(2, observer), context);
        assertEquals(10, observer.networkType);
    }

    @Test
    public void wakeLockReleasedOnlyWhileActive() throws Exception {
        shadowOf((android.app.Application) context).grantPermissions("android.permission.WAKE_LOCK");
        AppHelper helper = new AppHelper(context, 0);
        // This creates and acquires the lock and stores it in helper.extra.
        AppHelper.updateWakeLock(helper, true, true);
        PowerManager.WakeLock lock = (PowerManager.WakeLock) helper.extra;
        run(13, new WakeLockHolder(helper), new AtomicBoolean(false));
        // With the flags false, kinds 13 and 14 leave the lock held.
        run(14, helper, new AtomicBoolean(false));
        assertTrue(lock.isHeld());
        // Release happens off the test thread, so the loop polls for up to 100 × 20 ms = 2 s.
        run(13, new WakeLockHolder(helper), new AtomicBoolean(true));
        for (int i = 0; i < 100 && lock.isHeld(); i++) {
            Thread.sleep(20);
        }
        assertFalse(lock.isHeld());
    }

    @Test
    public void videoEventsReachPlayer() {
        MediaPeriodId id = new MediaPeriodId("p", -1);
        // The last PlaybackInfo argument, 40, becomes the positionMs on analytics events below.
        PlayerImpl player = new PlayerImpl(new PlaybackInfo(new Timeline(new Period("p", 0, 0)), id, 0, 40));
        player.listeners.all.add((eventId, event) -> seen.add(eventId));
        player.analytics.listeners.all.add((eventId, event) -> seen.add(event));
        VideoEvents events = new VideoEvents(new Handler(Looper.getMainLooper()), new ComponentListener(player));
        AppHelper helper = new AppHelper(0);
        helper.extra = new VideoOutput(events);
        VideoSize size = new VideoSize(640, 360);
        // Kind 15 posts the size change, so player.videoSize is set only after idle.
        run(15, helper, size);
        idle();
        assertSame(size, player.videoSize);
        PlayerStats stats = new PlayerStats();
        stats.droppedFrames = 3;
        // Kind 16 copies droppedFrames into the player's statsTarget.
        run(16, events, stats);
        assertEquals(3, player.statsTarget.droppedFrames);
        Format format = new Format("video/avc", 640, 360);
        // Kind 18 stores the format and emits an analytics event of kind 18, which becomes seen
        // index 1.
        run(18, events, format);
        assertSame(format, player.videoFormat);
        assertEquals(18, ((app.analytics.SimpleEvent) seen.get(1)).kind);
        DecoderCounters counters = new DecoderCounters();
        // Kind 19 clears the format and emits an AnalyticsEvent that carries the counters,
        // position 40 and the playing period id.
        run(19, events, counters);
        assertNull(player.videoFormat);
        AnalyticsEvent disabled = (AnalyticsEvent) seen.get(2);
        assertSame(counters, disabled.value);
        assertEquals(40, disabled.eventTime.positionMs);
        // Index 0 is the listener event id recorded for the earlier size change.
        assertEquals(25, seen.get(0));
        assertSame(id, disabled.eventTime.periodId);
    }

    @Test
    public void credentialCallbacksReached() {
        CredentialCallback callback = new CredentialCallback() {
            public void onResult(CredentialResponse response) { seen.add(response.credential); }
            public void onError(Object error) { seen.add(error); }
        };
        CallbackHolder holder = new CallbackHolder(callback);
        CredentialError error = new CredentialError(new Exception("x"));
        // Kind 22 wraps the exception in a CredentialError before calling onError.
        run(22, callback, new IllegalStateException("boom"));
        // Kind 23 unwraps the TaskResult and delivers its value, while kind 24 passes the error
        // through unchanged.
        run(23, callback, new TaskResult("cred"));
        run(24, callback, "e");
        run(25, callback, new CredentialResponse("r"));
        // Kinds 26 to 28 go through CallbackHolder and reach the same callback.
        run(26, holder, new CredentialResponse("r2"));
        run(27, holder, new TaskResult(7));
        run(28, holder, error);
        assertEquals("boom", ((CredentialError) seen.get(0)).getCause().getMessage());
        assertEquals(List.of("cred", "e", "r", "r2", 7, error), seen.subList(1, 7));
    }

    @Test
    public void playbackInfoAppliedAfterAcks() {
        PlayerImpl player = new PlayerImpl(new PlaybackInfo(new Timeline(), new MediaPeriodId("a", -1), 0, 0));
        player.listeners.all.add((eventId, event) -> seen.add(event));
        player.mediaHolders.add(new MediaHolder());
        player.mediaHolders.add(new MediaHolder());
        // Three acknowledgements must arrive before an update is applied.
        player.pendingOperationAcks = 3;
        Timeline second = new Timeline(new Period("b", 0, 500));
        PlaybackInfo info = new PlaybackInfo(new PlaylistTimeline(new Timeline(new Period("a", 0, 0)), second), new MediaPeriodId("b", -1), 2000, 2000);
        // This acks 2, leaving 1. Nothing is applied or reported yet, but the discontinuity is
        // remembered.
        run(99, player, new PlaybackInfoUpdate(info, 2, true, 4));
        assertTrue(player.hasPendingDiscontinuity);
        assertTrue(seen.isEmpty());
        // This final ack applies the info. The playlist's children are assigned to mediaHolders in
        // order, so holder 1 gets the second timeline.
        run(99, player, new PlaybackInfoUpdate(info, 1, false, 0));
        assertSame(info, player.playbackInfo);
        assertSame(second, player.mediaHolders.get(1).timeline);
        assertFalse(player.hasPendingDiscontinuity);
        AnalyticsEvent jump = (AnalyticsEvent) seen.get(1);
        assertEquals(2500, jump.eventTime.positionMs);
        // The reason 4 comes from the first update, so it survives until the acks complete.
        assertEquals(4, jump.kind);
        assertEquals(1, ((AnalyticsEvent) seen.get(0)).eventTime.windowIndex);
        // A timeline that becomes empty drops the masking; child count must match the holders.
        player.maskingWindowIndex = 1;
        run(99, player, new PlaybackInfoUpdate(new PlaybackInfo(new Timeline(), new MediaPeriodId("a", -1), 0, 0), 0, false, 0));
        // Masking resets to -1.
        assertEquals(-1, player.maskingWindowIndex);
        try {
            // One child against two holders throws IllegalStateException.
            run(99, player, new PlaybackInfoUpdate(new PlaybackInfo(new PlaylistTimeline(second), info.periodId, 0, 0), 0, false, 0));
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
