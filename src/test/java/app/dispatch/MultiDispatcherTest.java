/*
 * Drives MultiDispatcher, which takes a case number and one or two objects and acts by case and by
 * the method called on it. The cases tested here are event storage (load, delete, dropped-event
 * counts), forwarding task completions and messages, building app info, chaining session futures,
 * switching capture format, scheduling described callbacks, and forwarding results. The test class
 * itself implements the callback interfaces, so every result a dispatcher reports lands in the
 * shared out list. Futures are read through get, which turns a failure into its cause.
 */
package app.dispatch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.content.pm.ApplicationInfo;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.*;

import com.google.android.gms.common.api.internal.ZoomControl;
import com.google.android.gms.tasks.*;

import java.util.*;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import app.core.*;
import app.device.*;
import app.transport.EncodedPayload;
import app.transport.EventRecord;
import base.*;
import camera.*;
import core.*;
import future.AsyncResult;
import futures.StreamUpdate;
import model.Priority;
import pipeline.*;
import session.*;
import storage.*;
import support.*;
import transport.EventQuery;
import upload.Holder;
import util.ImageFormat;

/**
 * Implementing these four interfaces lets `this` be handed to a dispatcher as the receiver,
 * recording each call in out.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiDispatcherTest implements plugin.ResultCallback, channel.Completion, ResultConsumer, requests.IntentHandler {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<Object> out = new ArrayList<>();

    public void success(Object result) {
        out.add(result);
    }

    /**
     * Records details, code and message as one three-item list, so the assertion can check all
     * three together.
     */
    public void error(Object details, String code, String message) {
        out.add(List.of(details, code, message));
    }

    /**
     * Keeps only element 1 of the wrapped list, which in the case-3 failure is the exception
     * message.
     */
    public void error(Object wrapped) {
        out.add(((List) wrapped).get(1));
    }

    public void onResult(CameraEvent event) {
        out.add(event);
    }

    public void handle(Intent intent) {
        out.add(intent);
    }

    /**
     * Returns the cause of a failed future instead of throwing, so assertions can check the type
     * and fields of the error.
     */
    private static Object get(AsyncResult future) throws Exception {
        try {
            return future.get();
        } catch (ExecutionException e) {
            return e.getCause();
        }
    }

    /**
     * Every stored event has code 7, a one-byte proto payload and millis 2 and 3; only transport,
     * priority and metadata vary between calls.
     */
    private static void store(EventRepository repo, String transport, Priority priority, Map meta) {
        repo.store(new EventQuery(transport, priority, "q"), 1, new EventRecord("log", 7, new EncodedPayload("proto", new byte[]{1}), 2L, 3L, new HashMap(meta)));
    }

    @Test
    public void loadsDeletesAndCountsDrops() {
        EventRepository repo = new EventRepository(ctx, null, new EventLimits(3));
        store(repo, "cct", Priority.DEFAULT, Map.of("k", "v"));
        store(repo, "cct", Priority.HIGHEST, Map.of());
        store(repo, "cct", Priority.DEFAULT, Map.of());
        store(repo, "cct", Priority.VERY_LOW, Map.of());
        store(repo, "other", Priority.DEFAULT, Map.of());
        SQLiteDatabase db = repo.getDatabase();
        // Of the five rows (1 cct DEFAULT, 2 cct HIGHEST, 3 cct DEFAULT, 4 cct VERY_LOW, 5 other),
        // the cct DEFAULT query loads 1, 3 and 4. It leaves out row 2 and the other transport's
        // row 5.
        List<storage.EventRecord> list = (List) new MultiDispatcher(0, repo, new EventQuery("cct", Priority.DEFAULT, "q")).applyQuery(db);
        assertEquals(List.of(1L, 3L, 4L), list.stream().map(r -> r.id).toList());
        // Each loaded event gets back its own stored metadata; an event stored with none gives an
        // empty map.
        assertEquals(Map.of("k", "v"), ((EventRecord) list.get(0).payload).autoMetadata);
        assertEquals(Map.of(), ((EventRecord) list.get(1).payload).autoMetadata);

        // Case 7 deletes the listed ids, so rows 2, 4 and 5 remain.
        new MultiDispatcher(7, new Holder(repo, null), List.of(1L, 3L)).callDeleteEvents();
        assertEquals("2,4,5", DatabaseUtils.stringForQuery(db, "SELECT group_concat(_id) FROM events", null));
        // With an empty id list, case 7 must not touch the database: the overridden getDatabase
        // fails the test if it is called.
        new MultiDispatcher(7, new Holder(new EventRepository(ctx, null, null) {
            public SQLiteDatabase getDatabase() {
                throw new AssertionError("statement issued");
            }
        }, null), List.of()).callDeleteEvents();

        // Case 8 stores one dropped-event row per log source with its count and a fixed reason.
        new MultiDispatcher(8, new Holder(null, repo), new HashMap(Map.of("a", 3, "b", 5))).callDeleteEvents();
        // Ordering by log_source makes the concatenated result the same on every run.
        assertEquals("a3INVALID_PAYLOD,b5INVALID_PAYLOD", DatabaseUtils.stringForQuery(db,
                "SELECT group_concat(log_source || count || reason) FROM (SELECT * FROM dropped_events ORDER BY log_source)", null));
    }

    @Test
    public void completesRepliesAndMessages() {
        // Case 6 sends a task's token to success, or a failure to error with a details map (code
        // "unknown" and the message) and the plugin code "firebase_messaging".
        MultiDispatcher messaging = new MultiDispatcher(6, new messaging.MessagingPlugin(), this);
        messaging.onComplete(Tasks.forResult("tok"));
        messaging.onComplete(Tasks.forException(new Exception("boom")));
        // Case 3 reports the wrapper's value "v" rather than the task's null result.
        new MultiDispatcher(3, this, new results.ResultWrapper("v")).onComplete(Tasks.forResult(null));
        new MultiDispatcher(3, this, null).onComplete(Tasks.forException(new Exception("bad")));
        Intent intent = new Intent("a");
        // Case 0 with an intent ignores the task argument (null here) and hands the intent to
        // handle.
        new MultiDispatcher(0, this, intent).onComplete(null);
        state.BusyFlag flag = new state.BusyFlag();
        flag.busy = true;
        engine.EngineMessenger messenger = new engine.EngineMessenger();
        messenger.setMethodCallHandler("ch", (call, result) -> out.add(call.method + " busy=" + flag.busy));
        // The handler sees busy=false, so the dispatcher clears the flag before the message
        // reaches the channel's handler.
        new MultiDispatcher(0, flag, new MessageChannel(messenger, "ch", null, 0, false)).onMessage(new messages.Message("m", null, null));
        assertEquals(List.of("tok", List.of(Map.of("code", "unknown", "message", "boom"), "firebase_messaging", "boom"), "v", "bad", intent, "m busy=false"), out);

        requests.RequestDeduplicator dedup = new requests.RequestDeduplicator();
        dedup.pending.put("id", "pending");
        Task task = Tasks.forResult(1);
        // Returns the same task unchanged and removes "id" from the pending map.
        assertSame(task, new MultiDispatcher(0, dedup, "id").then(task));
        assertTrue(dedup.pending.isEmpty());
    }

    private String appInfo(int kind) {
        // Case 19 builds a library version from the given kind; version is the string under test.
        return ((platform.LibraryVersion) new MultiDispatcher(19, "lib", new TargetSdkProvider(kind)).createAppInfo(type -> ctx)).version;
    }

    @Test
    public void createsAppInfo() {
        // Kinds 4 and 5 give empty strings while the watch feature and the installer are unset.
        assertEquals("", appInfo(4) + appInfo(5));
        shadowOf(ctx.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
        ctx.getPackageManager().setInstallerPackageName(ctx.getPackageName(), "my store/1");
        ApplicationInfo info = ctx.getApplicationInfo();
        // Kind 2 gives the target SDK, kind 3 the min SDK, kind 4 "watch", and kind 5 the
        // installer name with the space and the slash turned into underscores ("my store/1"
        // becomes "my_store_1").
        assertEquals(List.of("" + info.targetSdkVersion, "" + info.minSdkVersion, "watch", "my_store_1"), List.of(appInfo(2), appInfo(3), appInfo(4), appInfo(5)));
        // With a component, the created value is whatever the component's factory returns, here
        // the context.
        assertSame(ctx, new MultiDispatcher(0, "trace", new components.Component(c -> c.get(Context.class))).createAppInfo(type -> ctx));
    }

    @Test
    public void sessionFutures() throws Exception {
        CaptureSessionBase s = new CaptureSessionBase();
        // An empty list fails with IllegalArgumentException.
        assertTrue(get(new MultiDispatcher(0, s, null).apply(List.of())) instanceof IllegalArgumentException);
        DeferrableSurface closed = new DeferrableSurface();
        // A null at index 1 fails with a SurfaceClosedException naming the surface at that same
        // index.
        Object e = get(new MultiDispatcher(0, s, new ArrayList(List.of(new DeferrableSurface(), closed))).apply(Arrays.asList("a", null)));
        assertSame(closed, ((SurfaceClosedException) e).surface);
        assertEquals(List.of("a"), get(new MultiDispatcher(0, s, null).apply(Arrays.asList("a"))));

        CaptureNode node = new CaptureNode();
        CaptureStage stage = new CaptureStage();
        stage.channel = new MessageChannel(null, "c", null, 0, false);
        ((MessageChannel) stage.channel).delegate = node;
        // The reader returns 90 only for OPTION_QUALITY and throws IllegalArgumentException for
        // any other key.
        ArrayList chars = new ArrayList(List.of(new CameraCharacteristic(k -> Optional.of(90).filter(v -> k == CameraCharacteristic.OPTION_QUALITY).orElseThrow(IllegalArgumentException::new))));
        // Case 2 fails while the node has no pending request.
        assertEquals("Failed to take picture: pipeline is not ready.", ((Exception) get(new MultiDispatcher(2, stage, chars).apply(null))).getMessage());
        node.pendingRequest = new QueryBuilder();
        node.pendingRequest.value = new CaptureController(null);
        // Once a request is pending, the result holds 90 for quality, followed by 0.
        assertArrayEquals(new int[]{90, 0}, (int[]) get(new MultiDispatcher(2, stage, chars).apply(null)));

        ImageCaptureSession session = new ImageCaptureSession();
        PreviewSession preview = new PreviewSession(null);
        // Case 10 returns exactly what the session's process gives, after preparing the session
        // and signalling the preview.
        assertSame(session.process(), new MultiDispatcher(10, session, preview).apply(null));
        assertTrue(session.prepared && preview.signalled);

        int[] tries = {0};
        completer.CaptureSessionCallback callback = () -> ++tries[0] == 3;
        // Case 12 retries the callback until it answers true on the third call, then completes
        // with true.
        assertEquals(true, get(new MultiDispatcher(12, new ScreenFlashController(Runnable::run), callback).apply(null)));
        assertEquals(3, tries[0]);
    }

    @Test
    public void captureStateSwitchesFormat() {
        PreviewState state = new PreviewState(Thread.currentThread());
        CaptureController controller = new CaptureController(state);
        CameraCaptureState yuv = new CameraCaptureState();
        yuv.hasYuv = true;
        MultiDispatcher yuvRequest = new MultiDispatcher(0, controller, new SurfaceRequestHolder(() -> true));
        yuvRequest.onCaptureState(yuv);
        // Delivering the same YUV state twice refreshes only once.
        yuvRequest.onCaptureState(yuv);
        assertTrue(state.started.get() && state.format == ImageFormat.YUV && state.refreshes == 1);
        // A holder that answers false switches the format back to DEFAULT, which counts as a
        // second refresh.
        new MultiDispatcher(0, controller, new SurfaceRequestHolder(() -> false)).onCaptureState(yuv);
        assertTrue(state.format == ImageFormat.DEFAULT && state.refreshes == 2);
        // A PreviewState made with a null thread instead of the current one makes onCaptureState
        // throw.
        assertThrows(IllegalStateException.class, () -> new MultiDispatcher(0, new CaptureController(new PreviewState(null)), yuvRequest.extra).onCaptureState(yuv));
    }

    @Test
    public void describeCallbackSchedulesAndCompletes() throws Exception {
        StreamOwner owner = new StreamOwner();
        StreamUpdate u = new StreamUpdate();
        assertEquals(String.format("androidx.camera.video.VideoCapture.streamUpdate[0x%x]", u.hashCode()),
                new MultiDispatcher(4, new ZoomTask(), new StreamHolder(owner)).describeCallback(u));
        owner.callbacks.get(0).onCaptureCompleted(owner.registry.nodes);
        assertTrue(u.isDone());
        // The completed callback is removed only after the main looper runs, so the list empties
        // only after idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(owner.callbacks.isEmpty());

        ScreenFlashController flash = new ScreenFlashController(null);
        AtomicReference ref = new AtomicReference();
        // Case 11 turns the flash on and stores a value in ref before completing the update.
        assertEquals("OnScreenFlashStart", new MultiDispatcher(11, flash, ref).describeCallback(u = new StreamUpdate()));
        u.get();
        assertTrue(flash.flashOn && ref.get() != null);

        FocusController focus = new FocusController(Runnable::run);
        MeteringRequest request = new MeteringRequest();
        assertEquals("startFocusAndMetering", new MultiDispatcher(13, focus, request).describeCallback(u = new StreamUpdate()));
        assertTrue(focus.active == request && u.isDone());

        ZoomControl zoomControl = new ZoomControl(new SerialExecutor(Runnable::run));
        zoom.ZoomValue zoom = new zoom.ZoomValue(2f);
        assertEquals("setZoomRatio", new MultiDispatcher(15, zoomControl, zoom).describeCallback(u = new StreamUpdate()));
        assertTrue(zoomControl.zoom == zoom && u.isDone());

        List<Runnable> queue = new ArrayList<>();
        CameraInitializer init = new CameraInitializer(queue::add);
        assertEquals("CameraX initInternal", new MultiDispatcher(20, init, ctx).describeCallback(u = new StreamUpdate()));
        // Robolectric's clock advances only when told to, so the 5 ms sleep before the queued init
        // runs gives exactly initMillis 5.
        SystemClock.sleep(5);
        queue.get(0).run();
        assertTrue(u.isDone() && init.initMillis == 5 && init.cameraIds != null);

        AtomicReference held = new AtomicReference();
        SurfaceRequestHolder holder = new SurfaceRequestHolder(null);
        // The two-argument form stores the update in held, and its label uses the holder's hash in
        // decimal.
        assertEquals("SurfaceRequest-surface-recreation(" + holder.hashCode() + ")", new MultiDispatcher(holder, held).describeCallback(u));
        assertSame(u, held.get());
    }

    @Test
    public void onResultForwards() {
        CaptureResultHolder holder = new CaptureResultHolder();
        request.CaptureRequest captureRequest = new request.CaptureRequest();
        // Case 21 and case 0 each pass their first object, not the event argument (null here), to
        // onResult.
        new MultiDispatcher(21, holder, this).onResult(null);
        new MultiDispatcher(0, captureRequest, this).onResult(null);
        assertEquals(List.of(holder, captureRequest), out);
    }
}
