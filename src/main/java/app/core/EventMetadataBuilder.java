/*
 * Holds six untyped fields that separate groups of methods reuse for different types. The groups
 * build an EventRecord after checking required properties, wire a preview surface session, track
 * one in-flight image capture, fill and send a messaging registration bundle, and fetch reCAPTCHA
 * tokens through a cache. A field's meaning depends on the group: lock is the transport name in
 * build, the current PendingCapture for captures, the AppInstance in fillBundle, and the monitor
 * for the token cache. Callers must fill the fields a group expects before calling it, since the
 * methods cast them without type checks.
 */
package app.core;

import android.content.pm.PackageInfo;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraDevice;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import com.google.android.gms.internal.firebase_auth_api.zzae;
import com.google.android.gms.internal.firebase_auth_api.zzahk;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.FirebaseAuth;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.concurrent.ExecutionException;

import app.auth.ActionContinuation;
import app.auth.RecaptchaState;
import app.callback.MultiHandler;
import app.camera.ErrorListenerHandle;
import app.camera.SessionSpec;
import app.camera.StreamHolder;
import app.camera.TagBundle;
import app.capture.CaptureCallback;
import app.capture.CaptureError;
import app.capture.CaptureStartedTask;
import app.capture.ImageEdge;
import app.capture.ImageWithRequest;
import app.capture.InputSpec;
import app.capture.PendingCapture;
import app.capture.PictureManager;
import app.capture.PictureRequest;
import app.channel.ClientInfo;
import app.check.CameraThreads;
import app.device.CaptureException;
import app.device.CaptureResultHolder;
import app.device.ImageFrame;
import app.device.PreviewSession;
import app.device.SurfaceRange;
import app.exec.DirectExecutor;
import app.exec.ExecHelpers;
import app.firebase.AppInstance;
import app.heartbeat.HeartbeatSource;
import app.heartbeat.HeartbeatStore;
import app.inject.Provider;
import app.installations.InstallationToken;
import app.installations.InstallationsClient;
import app.listen.ListenerStub;
import app.pkg.PackageMetadata;
import app.rpc.ImmediateExecutor;
import app.rpc.MessengerClient;
import app.rpc.Rpc;
import app.rpc.RpcContinuations;
import app.rpc.RpcMetadata;
import app.rpc.RpcRequest;
import app.runner.InlineExecutor;
import app.tasks.TaggedContinuation;
import app.transport.EncodedPayload;
import app.transport.EventRecord;
import app.util.MultiCallback;
import app.util.TaggedRunnable;
import app.util.TextUtil;
import futures.Futures;

/**
 * The two-argument constructor prepares an instance for the token methods; the no-argument
 * constructor leaves every field null for callers to fill.
 */
public final class EventMetadataBuilder {
    public Object app;
    public Object listeners;
    public Object cache;
    public Object metadata;
    public Object primary;
    public Object lock;

    /**
     * Sets up the token cache: cache is the key-to-Task map, lock is the monitor that guards it,
     * listeners is the auth instance used for fetching, and app keeps the app instance.
     */
    public EventMetadataBuilder(AppInstance firebaseApp, FirebaseAuth firebaseAuth) {
        RecaptchaState recaptchaState = new RecaptchaState();
        this.lock = new Object();
        this.cache = new HashMap();
        this.app = firebaseApp;
        this.listeners = firebaseAuth;
        this.metadata = recaptchaState;
    }

    /**
     * Stores one entry in the auto-metadata map held in metadata; if that map is unset, nothing is
     * stored and an IllegalStateException names the property.
     */
    public void putAutoMetadata(String key, String value) {
        HashMap hashMap = (HashMap) this.metadata;
        if (hashMap != null) {
            hashMap.put(key, value);
            return;
        }
        throw new IllegalStateException("Property \"autoMetadata\" has not been set");
    }

    /**
     * Collects the name of each unset required field into one message before failing, so the error
     * lists them all at once; if only the transport name and payload are unset, the message ends
     * with ": transportName encodedPayload". The Integer taken from cache is not among the checks
     * and may be passed as null.
     */
    public EventRecord build() {
        String missing = this.lock == null ? " transportName" : "";
        if (this.primary == null) {
            missing = missing.concat(" encodedPayload");
        }
        if (this.app == null) {
            missing = TextUtil.append(missing, " eventMillis");
        }
        if (this.listeners == null) {
            missing = TextUtil.append(missing, " uptimeMillis");
        }
        if (this.metadata == null) {
            missing = TextUtil.append(missing, " autoMetadata");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new EventRecord((String) this.lock, (Integer) this.cache, (EncodedPayload) this.primary, (Long) this.app, (Long) this.listeners, (HashMap) this.metadata);
    }

    /**
     * Builds a preview session spec whose output is a surface backed by a new texture sized from
     * app; the new PreviewSession is kept in lock, and metadata receives its error listener.
     */
    public SessionSpec createSurface() {
        SurfaceTexture surfaceTexture = new SurfaceTexture(0);
        Size size = (Size) this.app;
        surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
        Surface surface = new Surface(surfaceTexture);
        StreamHolder builder = StreamHolder.create((StreamConfig) this.primary, size);
        builder.captureConfig.templateType = CameraDevice.TEMPLATE_PREVIEW;
        this.lock = new PreviewSession(surface);
        // Releases the surface and its texture once the session surface terminates.
        Futures.addCallback(Futures.wrap(((PreviewSession) this.lock).terminationFuture), new MultiCallback(24, surface, surfaceTexture), ExecHelpers.directExecutor());
        builder.addSurface((PreviewSession) this.lock, SurfaceRange.DEFAULT, -1);
        // Any listener from an earlier call is closed first, so only the newest session's listener
        // stays attached to this builder.
        ErrorListenerHandle oldListener = (ErrorListenerHandle) this.metadata;
        if (oldListener != null) {
            oldListener.close();
        }
        ErrorListenerHandle listener = new ErrorListenerHandle(new ListenerStub(this, 1));
        this.metadata = listener;
        builder.errorListener = listener;
        return builder.build();
    }

    /**
     * Chains a continuation tagged 12 that runs on an InlineExecutor when the task completes; its
     * outcome becomes the returned Task.
     */
    public Task continueWithResult(Task task) {
        return task.continueWith(new InlineExecutor(), new TaggedContinuation(this, 12));
    }

    /**
     * Counts free image slots as the reader's maximum minus the images still outstanding, read
     * under the holder's lock; with a maximum of 4 and 3 outstanding it returns 1. It must run on
     * the main thread, and cache must hold an initialized CaptureResultHolder.
     */
    public int getAvailableCount() {
        CameraThreads.checkMainThread();
        ExecHelpers.checkState("The ImageReader is not initialized.", this.cache != null);
        CaptureResultHolder captureResultHolder = (CaptureResultHolder) this.cache;
        synchronized (captureResultHolder.lock) {
            return captureResultHolder.reader.maxImages() - captureResultHolder.outstanding;
        }
    }

    /**
     * Returns a copy made under the cache monitor, so callers can iterate it while other threads
     * change the set; the LinkedHashSet's insertion order is kept.
     */
    public ArrayList getPendingRequests() {
        ArrayList arrayList;
        synchronized (this.cache) {
            arrayList = new ArrayList((LinkedHashSet) this.primary);
        }
        return arrayList;
    }

    /**
     * Follows the same snapshot rule as getPendingRequests, but over the set held in listeners.
     */
    public ArrayList getCompletedRequests() {
        ArrayList arrayList;
        synchronized (this.cache) {
            arrayList = new ArrayList((LinkedHashSet) this.listeners);
        }
        return arrayList;
    }

    /**
     * Pending requests come first, then completed ones. The nested calls take the same monitor
     * again, which Java allows because monitors are reentrant, so both copies come from one
     * consistent moment. An element held in both sets appears twice.
     */
    public ArrayList getAllRequests() {
        ArrayList arrayList;
        synchronized (this.cache) {
            arrayList = new ArrayList();
            arrayList.addAll(getPendingRequests());
            arrayList.addAll(getCompletedRequests());
        }
        return arrayList;
    }

    /**
     * Adds to the set that getCompletedRequests copies; the set ignores a session that is already
     * present.
     */
    public void addListener(CaptureSessionBase captureSessionBase) {
        synchronized (this.cache) {
            ((LinkedHashSet) this.listeners).add(captureSessionBase);
        }
    }

    /**
     * Delivers an acquired image for the current capture on the main thread. Images that arrive
     * with no current request, or without this request's tag, are closed and dropped. Accepted
     * images go to the edge's consumer; the current request is then cleared once complete, and the
     * callback is told about progress and the capture.
     */
    public void onImageAvailable(ImageFrame image) {
        try {
            boolean multiStage;
            CameraThreads.checkMainThread();
            PendingCapture current = (PendingCapture) this.lock;
            if (current == null) {
                CameraThreads.warn("CaptureNode", "Discarding ImageProxy which was inadvertently acquired: " + image);
                image.close();
                return;
            }
            // The tag bundle maps the request's tag key to a stage id; a missing entry marks an
            // image for an aborted request.
            TagBundle tagBundle = image.getInfo().getTagBundle();
            String tagKey = ((PendingCapture) this.lock).tagKey;
            Integer stageId = (Integer) tagBundle.tags.get(tagKey);
            if (stageId == null) {
                CameraThreads.warn("CaptureNode", "Discarding ImageProxy which was acquired for aborted request");
                image.close();
                return;
            }
            CameraThreads.checkMainThread();
            ImageEdge edge = (ImageEdge) this.app;
            Objects.requireNonNull(edge);
            PendingCapture request = (PendingCapture) this.lock;
            ImageWithRequest imageWithRequest = new ImageWithRequest(request, image);
            edge.imageConsumer.accept(imageWithRequest);
            // The request is saved here because the steps below may clear lock before its progress
            // and callback are used.
            PendingCapture capture = (PendingCapture) this.lock;
            InputSpec inputSpec = (InputSpec) this.listeners;
            // A null input spec counts as single-stage.
            if (inputSpec != null && inputSpec.formats.size() > 1) {
                multiStage = true;
            } else {
                multiStage = false;
            }
            // With several stages the request stays current until every stage has delivered an image.
            if (multiStage) {
                PendingCapture trackedRequest = (PendingCapture) this.lock;
                if (trackedRequest != null) {
                    // The tracker records each delivered format, and lock is cleared only after
                    // isComplete reports true, so later images still find this request.
                    int format = image.getFormat();
                    trackedRequest.tracker.record(format);
                }
                PendingCapture finishedRequest = (PendingCapture) this.lock;
                if (finishedRequest != null && finishedRequest.tracker.isComplete()) {
                    this.lock = null;
                }
            } else {
                this.lock = null;
            }
            int progress = capture.progress;
            CaptureCallback callback = capture.callback;
            // Progress of -1 or 100 skips this step. Any other value is raised to 100, and unless
            // the callback was aborted a started task is posted to the request's own executor;
            // because progress stays at 100 afterwards, this posting happens at most once per
            // request.
            if (progress != -1 && progress != 100) {
                capture.progress = 100;
                CameraThreads.checkMainThread();
                if (!callback.aborted) {
                    PictureRequest pictureRequest = callback.request;
                    CaptureStartedTask startedTask = new CaptureStartedTask(pictureRequest);
                    pictureRequest.executor.execute(startedTask);
                }
            }
            CameraThreads.checkMainThread();
            // An aborted callback gets no notification; otherwise it is marked started and its
            // listener receives onCaptured with a null argument.
            if (!callback.aborted) {
                if (!callback.started) {
                    CameraThreads.checkMainThread();
                    if (!callback.aborted && !callback.started) {
                        callback.started = true;
                    }
                }
                callback.listener.onCaptured(null);
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Makes request the current capture after checking that it has exactly one stage id and that
     * an image slot is free. It then registers a handler tagged 8 on the request's capture future;
     * the direct executor runs that handler on whichever thread completes the future.
     */
    public void startCapture(PendingCapture request) {
        CameraThreads.checkMainThread();
        ExecHelpers.checkState("only one capture stage is supported.", request.stageIds.size() == 1);
        ExecHelpers.checkState("Too many acquire images. Close image to be able to process next.", getAvailableCount() > 0);
        this.lock = request;
        MultiHandler handler = new MultiHandler(8, this, request, false);
        DirectExecutor executor = ExecHelpers.directExecutor();
        Futures.addCallback(request.captureFuture, handler, executor);
    }

    /**
     * Handles a capture failure on the main thread. It ignores errors whose request id differs
     * from the current request, and requests whose callback was aborted.
     */
    public void onCaptureResult(CaptureError error) {
        CameraThreads.checkMainThread();
        PendingCapture request = (PendingCapture) this.lock;
        if (request == null || request.requestId != error.requestId) {
            return;
        }
        CaptureCallback callback = request.callback;
        CameraThreads.checkMainThread();
        if (callback.aborted) {
            return;
        }
        PictureRequest pictureRequest = callback.request;
        CameraThreads.checkMainThread();
        // A request with retries left is queued again instead of failing.
        int retriesLeft = pictureRequest.retriesLeft;
        boolean retry;
        // Example: retriesLeft 2 becomes 1 and the request is queued again without posting the
        // failure task; at 0 the failure task runs on the request's executor and no retry happens.
        if (retriesLeft > 0) {
            retry = true;
            pictureRequest.retriesLeft = retriesLeft - 1;
        } else {
            retry = false;
        }
        CaptureException exception = error.exception;
        if (!retry) {
            CameraThreads.checkMainThread();
            TaggedRunnable failureTask = new TaggedRunnable(28, pictureRequest, exception);
            pictureRequest.executor.execute(failureTask);
        }
        // On both paths the callback is marked done and its listener gets onFailed before any
        // retry is queued.
        callback.markDone();
        callback.listener.onFailed(exception);
        if (retry) {
            PictureManager manager = callback.manager;
            CameraThreads.checkMainThread();
            CameraThreads.debug("TakePictureManagerImpl", "Add a new request for retrying.");
            // addFirst puts the retried request ahead of the others waiting, and issueNext starts
            // it.
            manager.pending.addFirst(pictureRequest);
            manager.issueNext();
        }
    }

    /**
     * Adds registration fields to bundle: the app id, the cached Play services version, OS and app
     * versions, a hash of the app name, the installation token and id, and heartbeat headers.
     * Tasks.await blocks and must not be called from the main thread.
     */
    public void fillBundle(String sender, String scope, Bundle bundle) throws InterruptedException, ExecutionException {
        MessageDigest messageDigest;
        bundle.putString("scope", scope);
        bundle.putString("sender", sender);
        bundle.putString("subtype", sender);
        AppInstance firebaseApp = (AppInstance) this.lock;
        firebaseApp.ensureAlive();
        bundle.putString("gmp_app_id", firebaseApp.options.applicationId);
        PackageMetadata packageMetadata = (PackageMetadata) this.cache;
        int gmsVersion;
        synchronized (packageMetadata) {
            // A version code of 0 means it has not been read yet; if the package info is missing
            // it stays 0, and the lookup repeats on the next call. The monitor keeps concurrent
            // callers from racing on the cached value.
            if (packageMetadata.gmsVersionCode == 0) {
                PackageInfo info = packageMetadata.getPackageInfo("com.google.android.gms");
                if (info != null) {
                    packageMetadata.gmsVersionCode = info.versionCode;
                }
            }
            gmsVersion = packageMetadata.gmsVersionCode;
        }
        bundle.putString("gmsv", Integer.toString(gmsVersion));
        bundle.putString("osv", Integer.toString(Build.VERSION.SDK_INT));
        bundle.putString("app_ver", ((PackageMetadata) this.cache).appVersionCode());
        bundle.putString("app_ver_name", ((PackageMetadata) this.cache).appVersionName());
        AppInstance namedApp = (AppInstance) this.lock;
        namedApp.ensureAlive();
        String appName = namedApp.name;
        try {
            messageDigest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException unused) {
            messageDigest = null;
        }
        // The app name is hashed with SHA-1 over its default-charset bytes and encoded as URL-safe
        // Base64 without padding or line breaks; if SHA-1 is unavailable, a fixed error marker is
        // sent instead.
        bundle.putString("firebase-app-name-hash", messageDigest == null ? "[HASH-ERROR]" : Base64.encodeToString(messageDigest.digest(appName.getBytes()), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
        // A failure to get the installation auth token is only logged, and the bundle goes out
        // without that header.
        try {
            String authToken = ((InstallationToken) Tasks.await(((InstallationsClient) this.metadata).getToken())).token;
            if (!TextUtils.isEmpty(authToken)) {
                bundle.putString("Goog-Firebase-Installations-Auth", authToken);
            } else {
                Log.w("FirebaseMessaging", "FIS auth token is empty");
            }
        } catch (InterruptedException | ExecutionException e) {
            Log.e("FirebaseMessaging", "Failed to get FIS auth token", e);
        }
        // Unlike the token, a failure while awaiting the installation id is not caught and
        // propagates to the caller.
        bundle.putString("appid", (String) Tasks.await(((InstallationsClient) this.metadata).getId()));
        bundle.putString("cliv", "fcm-24.1.2");
        HeartbeatSource heartbeatSource = (HeartbeatSource) ((Provider) this.listeners).get();
        ClientInfo clientInfo = (ClientInfo) ((Provider) this.app).get();
        // Heartbeat headers are added only when both providers supply a value and the stored code
        // is not 1; the code is mapped through HeartbeatCodes before it is sent.
        if (heartbeatSource != null && clientInfo != null) {
            int heartbeatCode = ((HeartbeatStore) heartbeatSource).getCode();
            if (heartbeatCode != 1) {
                bundle.putString("Firebase-Client-Log-Type", Integer.toString(HeartbeatCodes.toCode(heartbeatCode)));
                bundle.putString("Firebase-Client", clientInfo.userAgent());
            }
        }
    }

    /**
     * Fills the bundle and sends it; a fill error comes back as a failed Task instead of being
     * thrown.
     */
    public Task sendMessage(String sender, String scope, Bundle bundle) {
        try {
            fillBundle(sender, scope, bundle);
        } catch (ExecutionException | InterruptedException e) {
            return Tasks.forException(e);
        }
        Rpc rpc = (Rpc) this.primary;
        RpcMetadata rpcMetadata = rpc.metadata;
        // At or above the 12000000 version threshold, the bundle goes through the shared
        // MessengerClient. Ids are taken from nextId under the client's monitor, so concurrent
        // senders get distinct ids.
        if (rpcMetadata.getGmsVersion() >= 12000000) {
            MessengerClient client = MessengerClient.getInstance(rpc.context);
            int requestId;
            synchronized (client) {
                requestId = client.nextId++;
            }
            return client.send(new RpcRequest(requestId, 1, bundle, 1)).continueWith(ImmediateExecutor.INSTANCE, RpcContinuations.UNWRAP);
        }
        // Below that threshold, a missing instance-ID implementation fails at once; otherwise the
        // RPC is started and its result continues through a handler tagged 5 that holds the rpc
        // and the bundle.
        if (rpcMetadata.getIidImplementation() == 0) {
            return Tasks.forException(new IOException("MISSING_INSTANCEID_SERVICE"));
        }
        return rpc.startRpc(bundle).continueWithTask(ImmediateExecutor.INSTANCE, new MultiHandler(5, rpc, bundle));
    }

    /**
     * When zzae.zzc accepts the key, it is replaced by "*". Unless forceRefresh is true, a cached
     * Task is returned as it is; otherwise zza is called with the tenant id and
     * "RECAPTCHA_ENTERPRISE", and the continuation tagged 6 receives this builder and the key.
     * forceRefresh is unboxed, so it must not be null.
     */
    public Task getRecaptchaToken(String key, Boolean forceRefresh) {
        if (zzae.zzc(key)) {
            key = "*";
        }
        if (!forceRefresh.booleanValue()) {
            Task cachedToken = getCachedToken(key);
            if (cachedToken != null) {
                return cachedToken;
            }
        }
        return ((FirebaseAuth) this.listeners).apiClient.zza(((FirebaseAuth) this.listeners).tenantId, "RECAPTCHA_ENTERPRISE").continueWithTask(new MultiCallback(6, this, key, false));
    }

    /**
     * Checks the cache first and falls back to getRecaptchaToken on a miss or a forced refresh;
     * with forceRefresh false, that call checks the cache again, misses and fetches. The token
     * task is then continued with an ActionContinuation for the given action.
     */
    public Task getRecaptchaTokenWithAction(String key, Boolean forceRefresh, RecaptchaAction recaptchaAction) {
        String lookupKey;
        if (zzae.zzc(key)) {
            lookupKey = "*";
        } else {
            lookupKey = key;
        }
        Task cachedToken = getCachedToken(lookupKey);
        if (forceRefresh.booleanValue() || cachedToken == null) {
            cachedToken = getRecaptchaToken(lookupKey, forceRefresh);
        }
        return cachedToken.continueWithTask(new ActionContinuation(recaptchaAction, 5));
    }

    /**
     * Returns true only when the config in primary exists and its PHONE_PROVIDER value equals
     * "AUDIT"; a missing config or value gives false.
     */
    public boolean isAuditMode() {
        zzahk config = (zzahk) this.primary;
        if (config == null) {
            return false;
        }
        String mode = config.zzb("PHONE_PROVIDER");
        if (mode == null) {
            return false;
        }
        return mode.equals("AUDIT");
    }

    /**
     * Reads the key-to-Task map under the lock monitor and returns null when no task is cached for
     * key.
     */
    public Task getCachedToken(String key) {
        Task task;
        synchronized (this.lock) {
            task = (Task) ((HashMap) this.cache).get(key);
        }
        return task;
    }

    /**
     * Leaves every field null, so build on a new instance reports all five checked properties
     * missing.
     */
    public EventMetadataBuilder() {
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts checked
        // throwables here; the declared return type lets callers write throw, and the method never
        // returns.
        throw (T) thrown;
    }
}
