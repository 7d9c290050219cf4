/*
 * Routes many single-method callback interfaces through one class: the int kind chosen at
 * construction picks the branch, and target and extra hold the two objects that branch casts and
 * uses. The branches cover camera capture state and preview format, loading stored events with
 * their metadata, scheduling camera work on executors, forwarding results, deleting events or
 * recording drops, creating components inside trace sections, completing tasks, clearing pending
 * request keys and building async capture steps. The three final fields are the only state, and
 * each call reads them afresh. A kind paired with objects of other types fails with
 * ClassCastException only when the callback runs. onCaptureState, applyQuery, onMessage and then
 * ignore kind.
 */
package app.dispatch;

import support.FocusTask;
import support.TargetSdkProvider;
import support.ZoomTask;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.SystemClock;
import android.os.Trace;

import com.google.android.gms.common.api.internal.ZoomControl;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseCommonRegistrar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import app.core.CaptureSessionBase;
import app.core.EventMetadataBuilder;
import session.FocusController;
import app.core.ImageCaptureSession;
import session.ScreenFlashController;

import request.CaptureRequest;

import camera.CameraCaptureState;
import camera.CameraInitializer;
import app.device.CaptureResultHolder;
import camera.InitTask;
import camera.MeteringRequest;
import app.device.PreviewSession;
import camera.ResultListener;
import camera.SurfaceRequestHolder;

import core.CameraCharacteristic;
import core.CameraEvent;
import core.CameraNodeRegistry;
import core.CameraOptionKey;
import core.CameraOptionReader;
import core.DeferrableSurface;
import core.ResultConsumer;
import core.StreamHolder;
import core.SurfaceClosedException;

import util.Checks;
import util.ImageFormat;
import completer.CaptureSessionCallback;
import completer.StreamListener;
import futures.StreamUpdate;
import futures.CompletionListener;
import futures.FailedFuture;
import futures.Futures;
import futures.RetryTask;
import base.AppExecutor;
import base.AppExecutors;
import base.QueryBuilder;
import base.SerialExecutor;
import zoom.ZoomValue;
import transport.EventPayload;
import transport.EventQuery;
import model.Priority;
import storage.EventLimits;
import storage.EventMetadata;
import storage.EventRecord;
import storage.EventRepository;
import storage.EventSource;
import upload.Holder;
import metrics.DropReason;
import sync.ProgressListener;
import components.Component;
import components.ResultHandler;
import inject.ComponentContainer;
import platform.LibraryVersion;
import channel.Completion;
import results.ResultWrapper;
import log.Logs;
import messaging.MessagingPlugin;
import base.MessageChannel;
import plugin.ResultCallback;
import messages.Message;
import requests.IntentHandler;
import requests.RequestDeduplicator;
import collection.KeyedMap;
import state.BusyFlag;
import pipeline.CaptureNode;
import pipeline.CaptureStage;
import future.AsyncResult;

public final class MultiDispatcher implements ResultListener, CompletionListener, OnCompleteListener, StreamListener, ProgressListener, EventSource, Continuation, ResultHandler, ResultConsumer {

    /**
     * Primary object of a branch; its runtime type depends on both kind and the callback invoked,
     * so one instance is only usable through the callbacks its kind was built for.
     */
    public final Object target;
    public final Object extra;
    // selects which behaviour each callback runs
    public final int kind;

    /**
     * Stores the values as given; nothing checks that target and extra match the types the branch
     * for this kind will cast them to.
     */
    public MultiDispatcher(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    /**
     * Chooses YUV only when the holder's config supports it and the reported state has YUV; in
     * every other case the format stays DEFAULT.
     */
    @Override
    public void onCaptureState(CameraCaptureState state) {
        CaptureController controller = (CaptureController) this.target;
        SurfaceRequestHolder holder = (SurfaceRequestHolder) this.extra;
        ImageFormat format = ImageFormat.DEFAULT;
        if (holder.config.isYuvSupported() && state.hasYuv) {
            format = ImageFormat.YUV;
        }
        PreviewState previewState = controller.previewState;
        // The started flag is set to true before the thread assertion, so it is set even when the
        // call is on an unexpected thread and the assertion then fails.
        Checks.setFlag(previewState.started, true);
        Checks.assertThread(previewState.thread);
        // Refreshes only on a change: a DEFAULT to YUV switch refreshes the surface once, and a
        // second YUV callback finds the same format and does nothing.
        if (previewState.format != format) {
            previewState.format = format;
            previewState.refresh(previewState.surface);
        }
    }

    /**
     * First loads up to maxCount events of the query's own priority, then tops the list up from
     * the other priorities in enum order, then attaches metadata rows to the loaded records with a
     * single IN query.
     */
    @Override
    public Object applyQuery(Object o) {
        SQLiteDatabase database = (SQLiteDatabase) o;
        EventRepository repository = (EventRepository) this.target;
        EventLimits limits = repository.limits;
        int maxCount = limits.maxCount;
        EventQuery query = (EventQuery) this.extra;
        ArrayList list = repository.load(database, query, maxCount);
        // fill the remaining capacity with events of the other priorities
        Priority[] priorities = Priority.values();
        int count = priorities.length;
        int i = 0;
        while (true) {
            if (i >= count) {
                break;
            }
            Priority priority = priorities[i];
            // The query's own priority was already loaded above, so it is skipped rather than
            // loaded twice.
            if (priority == query.priority) {
                i++;
            } else {
                int size = list.size();
                // Worked example: with maxCount 10 and 7 events already loaded, the next priority
                // is asked for at most 3; if it returns 3, remaining is 0 on the following pass
                // and the loop stops before any later priority.
                int remaining = limits.maxCount - size;
                if (remaining <= 0) {
                    break;
                }
                QueryBuilder builder = EventQuery.builder();
                builder.setTransport(query.transport);
                if (priority == null) {
                    throw new NullPointerException("Null priority");
                }
                builder.priority = priority;
                // The follow-up query keeps the original transport and id and changes only the
                // priority.
                builder.id = query.id;
                list.addAll(repository.load(database, builder.build(), remaining));
                i++;
            }
        }
        HashMap map = new HashMap();
        // Joins record ids with commas only between entries, so ids 4, 9 and 12 give the clause
        // event_id IN (4,9,12).
        StringBuilder builder = new StringBuilder("event_id IN (");
        for (int p = 0; p < list.size(); p++) {
            builder.append(((EventRecord) list.get(p)).id);
            if (p < list.size() - 1) {
                builder.append(',');
            }
        }
        builder.append(')');
        Cursor cursor = database.query("event_metadata", new String[]{"event_id", "name", "value"}, builder.toString(), null, null, null, null);
        // The cursor is closed in finally, so a failure while reading rows does not leave it open.
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                // Groups metadata rows into one set per event id; a record that has no rows gets
                // no map entry and is left unchanged below.
                Set set = (Set) map.get(eventId);
                if (set == null) {
                    set = new HashSet();
                    map.put(eventId, set);
                }
                set.add(new EventMetadata(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            cursor.close();
        }
        // Replacing through the iterator keeps list order and size; a record with metadata becomes
        // a new record with the same id and timestamp and a payload rebuilt with each name and
        // value added as auto metadata.
        ListIterator iterator = list.listIterator();
        while (iterator.hasNext()) {
            EventRecord record = (EventRecord) iterator.next();
            if (!map.containsKey(record.id)) {
                continue;
            }
            EventMetadataBuilder metadataBuilder = record.payload.toBuilder();
            long recordId = record.id;
            Set<EventMetadata> entries = (Set<EventMetadata>) map.get(recordId);
            for (EventMetadata metadata : entries) {
                metadataBuilder.putAutoMetadata(metadata.name, metadata.value);
            }
            EventPayload payload = metadataBuilder.build();
            iterator.set(new EventRecord(recordId, record.timestamp, payload));
        }
        return list;
    }

    /**
     * Each branch schedules or records work for the stream update and returns a label string right
     * away; the scheduled work runs after the label is returned.
     */
    @Override
    public Object describeCallback(StreamUpdate update) {
        Object t = this.target;
        Object extraValue = this.extra;
        switch (this.kind) {
            case 4: {
                Objects.requireNonNull((ZoomTask) t);
                // The update's hash is stored in the registry nodes under a fixed key and reused
                // in the label, so a hash of 255 yields a label ending in [0xff].
                Integer integer = update.hashCode();
                StreamHolder holder = (StreamHolder) extraValue;
                ((CameraNodeRegistry) holder.owner.registry).nodes.put("androidx.camera.video.VideoCapture.streamUpdate", integer);
                // The same AtomicBoolean is shared by the focus task and the kind 6 listener,
                // which runs on the main executor when the update completes, so both see one flag.
                AtomicBoolean ab = new AtomicBoolean(false);
                FocusTask focusTask = new FocusTask(ab, update, holder);
                update.addListener(new DelegatingTask(ab, holder, focusTask, 6), AppExecutors.main());
                holder.owner.register(focusTask);
                return String.format("%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate", Integer.valueOf(update.hashCode()));
            }
            case 11: {
                ScreenFlashController controller = (ScreenFlashController) t;
                Objects.requireNonNull(controller);
                AppExecutor executor = AppExecutors.io();
                AtomicReference ref = (AtomicReference) extraValue;
                // Runs on the io executor as a kind 15 task that receives the controller, the
                // reference from extra and the update.
                executor.execute(new DelegatingTask(controller, ref, update, 15));
                return "OnScreenFlashStart";
            }
            case 13: {
                FocusController focusController = (FocusController) t;
                MeteringRequest request = (MeteringRequest) extraValue;
                DelegatingTask task = new DelegatingTask(focusController, update, request, 16);
                // Uses the focus controller's own executor rather than a shared one.
                focusController.executor.execute(task);
                return "startFocusAndMetering";
            }
            case 15: {
                ZoomControl zoomControl = (ZoomControl) t;
                ZoomValue ratio = (ZoomValue) extraValue;
                DelegatingTask task = new DelegatingTask(zoomControl, update, ratio, 17);
                ((SerialExecutor) zoomControl.executor).execute(task);
                return "setZoomRatio";
            }
            case 20: {
                CameraInitializer initializer = (CameraInitializer) t;
                // The timestamp is read on the calling thread before the init task is queued and
                // is handed to that task along with the executor it runs on.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                Context context = (Context) extraValue;
                Executor executor = initializer.executor;
                executor.execute(new InitTask(initializer, context, executor, 1, update, elapsedRealtime));
                return "CameraX initInternal";
            } default: {
                // Default branch, reached by the second constructor's kind 22: it stores the
                // update in the AtomicReference held as target and names the request by the
                // holder's hash.
                SurfaceRequestHolder holder = (SurfaceRequestHolder) extraValue;
                Objects.requireNonNull(holder);
                ((AtomicReference) t).set(update);
                return "SurfaceRequest-surface-recreation(" + holder.hashCode() + ")";
            }
        }
    }

    /**
     * Ignores the event and hands the target object to the consumer in extra; kind 21 and the
     * default differ only in the type target is cast to.
     */
    @Override
    public void onResult(CameraEvent event) {
        switch (this.kind) {
            case 21: {
                CaptureResultHolder captureResultHolder = (CaptureResultHolder) this.target;
                Objects.requireNonNull(captureResultHolder);
                ((ResultConsumer) this.extra).onResult(captureResultHolder);
                break;
            }
            default:
                CaptureRequest captureRequest = (CaptureRequest) this.target;
                Objects.requireNonNull(captureRequest);
                ((ResultConsumer) this.extra).onResult(captureRequest);
                break;
        }
    }

    /**
     * Both branches return null; the return value carries no result.
     */
    @Override
    public Object callDeleteEvents() {
        switch (this.kind) {
            case 7: {
                EventRepository repository = (EventRepository) ((Holder) this.target).repository;
                Objects.requireNonNull(repository);
                Iterable ids = (Iterable) this.extra;
                // Builds and runs the DELETE only when at least one id is present, so an empty
                // iterable touches no table.
                if (ids.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in " + EventRepository.toInClause(ids);
                    repository.getDatabase().compileStatement(sql).execute();
                    return null;
                }
                return null;
            }
            default:
                Holder holder = (Holder) this.target;
                Objects.requireNonNull(holder);
                HashMap map = (HashMap) this.extra;
                // For each map entry the Integer value is widened to long and passed with the
                // fixed drop reason and the entry's key to recordDrop, once per entry.
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    int v = (Integer) entry.getValue();
                    long id = v;
                    DropReason reason = DropReason.INVALID_PAYLOD;
                    String key = (String) entry.getKey();
                    ((EventRepository) holder.store).recordDrop(id, reason, key);
                }
                return null;
        }
    }

    /**
     * Clears the busy flag before dispatching, so the flag is already false while the channel
     * handles the message.
     */
    public void onMessage(Message message) {
        BusyFlag flag = (BusyFlag) this.target;
        flag.busy = false;
        MessageChannel channel = (MessageChannel) this.extra;
        channel.dispatch(message);
    }

    /**
     * Kind 19 builds a LibraryVersion from the name in target and a value chosen by the provider's
     * kind; the value stays empty when nothing applies. Any other kind runs the component's
     * factory inside a trace section.
     */
    @Override
    public Object createAppInfo(ComponentContainer container) {
        switch (this.kind) {
            case 19: {
                Context context = (Context) container.get(Context.class);
                String s1 = "";
                switch (((TargetSdkProvider) this.extra).kind) {
                case 2: {
                    ApplicationInfo applicationInfo = context.getApplicationInfo();
                    if (applicationInfo != null) {
                        s1 = String.valueOf(applicationInfo.targetSdkVersion);
                    }
                    break;
                }
                case 3: {
                    ApplicationInfo applicationInfo = context.getApplicationInfo();
                    if (applicationInfo == null) break;
                    // minSdkVersion is read only on API 24 (N) and above; below that the value
                    // stays empty.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        s1 = String.valueOf(applicationInfo.minSdkVersion);
                    }
                    break;
                }
                case 4: {
                    int sdkInt = Build.VERSION.SDK_INT;
                    // Device types are tested in a fixed order, tv, watch, auto, and the first
                    // match wins; embedded is tested last and only on API 26 (O) and above.
                    if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                        s1 = "tv";
                    } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                        s1 = "watch";
                    } else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                        s1 = "auto";
                    } else {
                        if (sdkInt >= Build.VERSION_CODES.O) {
                            if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                                s1 = "embedded";
                            }
                        }
                    }
                    break;
                } default: {
                    String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                    if (installerPackageName != null) {
                        // The installer package name is passed through safeValue before use; with
                        // no installer the value stays empty.
                        s1 = FirebaseCommonRegistrar.safeValue(installerPackageName);
                    }
                    break;
                }
                }
                return new LibraryVersion((String) this.target, s1);
            }
            default: {
                String name = (String) this.target;
                Component component = (Component) this.extra;
                try {
                    // endSection runs in finally, so the trace section closes even when the
                    // factory throws.
                    Trace.beginSection(name);
                    return component.factory.createAppInfo(container);
                } finally {
                    Trace.endSection();
                }
            }
        }
    }

    @Override
    public void onComplete(Task task) {
        switch (this.kind) {
            case 3: {
                boolean successful = task.isSuccessful();
                Completion completer = (Completion) this.target;
                if (successful) {
                    // On success the completer gets the unwrapped value from extra, not the task's
                    // own result.
                    completer.success(AppExecutors.unwrap((ResultWrapper) this.extra));
                    break;
                } else {
                    completer.error(Logs.wrapException(task.getException()));
                    break;
                }
            }
            case 6: {
                Objects.requireNonNull((MessagingPlugin) this.target);
                boolean successful = task.isSuccessful();
                ResultCallback callback = (ResultCallback) this.extra;
                if (successful) {
                    callback.success(task.getResult());
                    break;
                } else {
                    Throwable exception = task.getException();
                    // The error message handed to the callback may be null, while the map always
                    // carries a message, using fixed text when the task has no exception.
                    String message = exception != null ? exception.getMessage() : null;
                    HashMap map = new HashMap();
                    map.put("code", "unknown");
                    if (exception != null) {
                        map.put("message", exception.getMessage());
                    } else {
                        map.put("message", "An unknown error has occurred.");
                    }
                    callback.error(map, "firebase_messaging", message);
                    break;
                }
            }
            default:
                ((IntentHandler) this.target).handle((Intent) this.extra);
                break;
        }
    }

    /**
     * Removes the request id from the owner's pending map while holding the owner's lock, then
     * returns the same task unchanged so the chain keeps its result.
     */
    @Override
    public Object then(Task task) {
        RequestDeduplicator owner = (RequestDeduplicator) this.target;
        String id = (String) this.extra;
        synchronized (owner) {
            KeyedMap store = (KeyedMap) owner.pending;
            store.remove(id);
            return task;
        }
    }
    /**
     * Fixes kind 22, which reaches the default branches; note that the holder goes to extra and
     * the reference to target.
     */
    public MultiDispatcher(SurfaceRequestHolder holder, AtomicReference reference) {
        this.kind = 22;
        this.extra = holder;
        this.target = reference;
    }

    /**
     * Cases 2, 10 and 12 ignore the input value; only the default branch reads it as the list of
     * surfaces.
     */
    @Override
    public AsyncResult apply(Object o) {
        switch (this.kind) {
            case 2: {
                CaptureStage owner = (CaptureStage) this.target;
                ArrayList list = (ArrayList) this.extra;
                // Requires at least one characteristic in extra; only the first one is read.
                CameraOptionReader reader1 = ((CameraCharacteristic) list.get(0)).options;
                CameraOptionKey key1 = CameraCharacteristic.OPTION_QUALITY;
                Object value1 = 100;
                // A retrieve that throws IllegalArgumentException keeps the default, giving
                // quality 100 and rotation 0 when the options lack those keys.
                try {
                    value1 = reader1.retrieve(key1);
                } catch (IllegalArgumentException e) {
                    // keeps the default
                }
                Objects.requireNonNull((Integer) value1);
                int intValue = ((Integer) value1).intValue();
                CameraOptionReader reader2 = ((CameraCharacteristic) list.get(0)).options;
                CameraOptionKey key2 = CameraCharacteristic.OPTION_ROTATION;
                Object value2 = 0;
                try {
                    value2 = reader2.retrieve(key2);
                } catch (IllegalArgumentException e) {
                    // keeps the default
                }
                Objects.requireNonNull((Integer) value2);
                int intValue1 = ((Integer) value2).intValue();
                QueryBuilder pendingRequest = ((CaptureNode) ((MessageChannel) owner.channel).delegate).pendingRequest;
                // Without a pending request the pipeline cannot take the picture, so a failed
                // future is returned instead of a range callback.
                if (pendingRequest != null) {
                    CaptureController controller = (CaptureController) pendingRequest.value;
                    RangeCallback callback = new RangeCallback(controller, intValue, intValue1);
                    return Futures.wrap(FutureAdapter.getFuture(callback));
                }
                Exception e = new Exception("Failed to take picture: pipeline is not ready.");
                return new FailedFuture(e, 1);
            }
            case 10: {
                ImageCaptureSession session = (ImageCaptureSession) this.target;
                // Order matters: the session is prepared and the preview session signalled before
                // process() produces the returned result.
                session.prepare();
                PreviewSession previewSession = (PreviewSession) this.extra;
                previewSession.signal();
                return session.process();
            }
            case 12: {
                ScreenFlashController owner = (ScreenFlashController) this.target;
                // The retry task gets a timeout of three seconds, which is 3000 milliseconds.
                long timeoutMs = TimeUnit.SECONDS.toMillis(3L);
                CaptureSessionCallback task = (CaptureSessionCallback) this.extra;
                AppExecutor executor = owner.executor;
                RetryTask retryTask = new RetryTask(task, executor, timeoutMs, 1);
                return FutureAdapter.getFuture(retryTask);
            }
            default: {
                List list = (List) o;
                CaptureSessionBase session = (CaptureSessionBase) this.target;
                Objects.requireNonNull(session);
                Logs.debug("SyncCaptureSessionBase", "[" + session + "] getSurface done with results: " + list);
                // With no surfaces the session cannot be opened, so a failed future is returned
                // before any null check.
                if (list.isEmpty()) {
                    IllegalArgumentException e = new IllegalArgumentException("Unable to open capture session without surfaces");
                    return new FailedFuture(e, 1);
                }
                // The results list and the surfaces in extra are parallel, so results [a, null, c]
                // report the surface at index 1 as closed; indexOf finds only the first null.
                if (list.contains(null)) {
                    int index = list.indexOf(null);
                    ArrayList surfaces = (ArrayList) this.extra;
                    DeferrableSurface surface = (DeferrableSurface) surfaces.get(index);
                    SurfaceClosedException e2 = new SurfaceClosedException("Surface closed", surface);
                    return new FailedFuture(e2, 1);
                }
                return Futures.immediate(list);
            }
        }
    }
}
