/*
 * Exercises EventMetadataBuilder, whose untyped fields (lock, primary, metadata, app, listeners,
 * cache) take a different role in each test: parts of a transport event, the inputs of an FCM
 * token request, an image capture node, two request sets, or preview surface settings, while the
 * reCAPTCHA test passes its inputs to a constructor instead. Each test sets up a fresh builder and
 * then calls only the methods of that role. Tests that record callbacks add them to the shared log
 * list and compare the whole sequence at the end.
 */
package app.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.util.Size;

import com.google.android.gms.internal.firebase_auth_api.zzahk;
import com.google.android.gms.tasks.*;
import com.google.android.recaptcha.RecaptchaAction;
import com.google.firebase.auth.*;

import java.util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.camera.*;
import app.capture.*;
import app.channel.*;
import app.device.*;
import app.firebase.*;
import app.heartbeat.*;
import app.inject.*;
import app.installations.*;
import app.pkg.*;
import app.rpc.*;
import app.transport.*;
import futures.StreamUpdate;

@RunWith(RobolectricTestRunner.class)
public class EventMetadataBuilderTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Collects callback results in order, including "closed" when a test frame is closed, so one
     * assertion can check a whole sequence.
     */
    private final List<Object> log = new ArrayList<>();

    @Test
    public void buildsEventOrNamesEveryMissingField() {
        var b = new EventMetadataBuilder();
        // The metadata map is still null here, so adding auto metadata fails instead of creating a
        // map.
        assertThrows(IllegalStateException.class, () -> b.putAutoMetadata("k", "v"));
        b.lock = "t";
        b.primary = new EncodedPayload("proto", new byte[] {1});
        b.metadata = new HashMap();
        // With both timestamps unset, build names every missing property in one message, separated
        // by spaces, rather than stopping at the first.
        assertEquals("Missing required properties: eventMillis uptimeMillis", assertThrows(IllegalStateException.class, b::build).getMessage());
        // In the event role, app is eventMillis, listeners is uptimeMillis, cache is the code,
        // lock is the transport name and primary is the payload, as the final assertion maps them.
        b.app = 5L;
        b.listeners = 6L;
        b.cache = 3;
        b.putAutoMetadata("k", "v");
        EventRecord r = b.build();
        assertEquals(List.of("t", 3, b.primary, 5L, 6L, Map.of("k", "v")), List.of(r.transportName, r.code, r.encodedPayload, r.eventMillis, r.uptimeMillis, r.autoMetadata));
    }

    /**
     * Wires a builder for an FCM token request; a null gmsVersion leaves the Play services package
     * uninstalled, which is the missing-service case.
     */
    private EventMetadataBuilder tokenRequest(Integer gmsVersion, String fid, String token) {
        var gms = new PackageInfo();
        gms.packageName = "com.google.android.gms";
        // Removes the package first because one test calls this helper several times, and the
        // package manager keeps earlier installs within a test.
        shadowOf(ctx.getPackageManager()).removePackage(gms.packageName);
        if (gmsVersion != null) {
            gms.versionCode = gmsVersion;
            shadowOf(ctx.getPackageManager()).installPackage(gms);
        }
        var b = new EventMetadataBuilder();
        var heartbeats = new HeartbeatStore();
        b.lock = new AppInstance("app", new AppOptions("1:9:android:ab"));
        b.cache = new PackageMetadata(ctx);
        b.metadata = new InstallationsClient(fid, token);
        // Supplies the heartbeat store lazily, and app supplies the client info that shows up in
        // the bundle as "fire-fcm/24".
        b.listeners = (Provider) () -> heartbeats;
        b.app = (Provider) () -> new ClientInfo(Map.of("fire-fcm", "24"));
        b.primary = new Rpc(ctx, new RpcMetadata(new PackageMetadata(ctx)));
        return b;
    }

    @Test
    public void fillsBundleAndSendsTokenRequestOnEitherPath() throws Exception {
        var b = tokenRequest(12000000, "fid", "tok");
        var bundle = new Bundle();
        b.fillBundle("snd", "*", bundle);
        String all = "";
        // Appends each value with a trailing space, so an absent key shows up as "null" in the
        // joined string instead of being skipped.
        for (String k : "sender subtype scope gmp_app_id gmsv appid Goog-Firebase-Installations-Auth cliv Firebase-Client-Log-Type Firebase-Client".split(" ")) {
            all += bundle.getString(k) + " ";
        }
        // appid carries the installation id "fid" rather than the app id, and the Firebase app id
        // goes under gmp_app_id.
        assertEquals("snd snd * 1:9:android:ab 12000000 fid tok fcm-24.1.2 1 fire-fcm/24 ", all);
        int ids = MessengerClient.getInstance(ctx).nextId + 1;
        assertEquals("fid:snd/*", ((Bundle) b.sendMessage("snd", "*", new Bundle()).getResult()).getString("registration_id"));
        assertEquals(ids, MessengerClient.getInstance(ctx).nextId);
        // At 11000000 the request takes the other path, so nextId stays where the first send left
        // it. With a null auth token, the auth header is left out of the bundle.
        b = tokenRequest(11000000, "fid", null);
        bundle = new Bundle();
        assertEquals("fid:snd/*", ((Bundle) b.sendMessage("snd", "*", bundle).getResult()).getString("registration_id"));
        assertFalse(bundle.containsKey("Goog-Firebase-Installations-Auth"));
        assertEquals(ids, MessengerClient.getInstance(ctx).nextId);
        bundle = new Bundle();
        // A second fill on this builder, which has already sent a request, carries no
        // Firebase-Client-Log-Type.
        b.fillBundle("snd", "*", bundle);
        assertFalse(bundle.containsKey("Firebase-Client-Log-Type"));
        assertEquals("MISSING_INSTANCEID_SERVICE", tokenRequest(null, "fid", "tok").sendMessage("snd", "*", new Bundle()).getException().getMessage());
        // A null installation id leaves appid unset, and the endpoint then answers
        // INVALID_PARAMETERS, which the task reports as an exception.
        assertNotNull(tokenRequest(12000000, null, "tok").sendMessage("snd", "*", new Bundle()).getException());
    }

    @Test
    public void recaptchaTokensAreCachedPerKeyAndRunActions() {
        var api = new AuthApiClient();
        api.configs.put("t", new zzahk("site", Map.of("PHONE_PROVIDER", "AUDIT")));
        // FirebaseAuth is bound to tenant "t", whose config decides the site key and whether the
        // phone provider is in audit mode.
        var b = new EventMetadataBuilder(new AppInstance("app", null), new FirebaseAuth(api, "t"));
        b.getRecaptchaToken("", false);
        assertTrue(b.isAuditMode());
        // A token fetched with an empty key is cached under "*". Asking again without forcing a
        // refresh returns that same task.
        Task cached = b.getCachedToken("*");
        assertSame(cached, b.getRecaptchaToken("", false));
        api.configs.put("t", new zzahk("site2", Map.of()));
        // A forced refresh reloads the config. The new config has no provider entries, so audit
        // mode turns off.
        assertNotSame(cached, b.getRecaptchaToken("", true));
        assertFalse(b.isAuditMode());
        // An action token combines the current site key and the action name: "site2" and "login"
        // give "site2:login".
        assertEquals("site2:login", b.getRecaptchaTokenWithAction(null, false, new RecaptchaAction("login")).getResult());
        assertEquals("x", b.continueWithResult(Tasks.forResult("x")).getResult());
        var e = new Exception();
        assertSame(e, b.continueWithResult(Tasks.forException(e)).getException());
    }

    /**
     * Builds a test image whose tag bundle maps tagKey to 0. The node matches this against a
     * request's tag key and stage id.
     */
    private ImageFrame frame(String tagKey, int format) {
        var tags = new TagBundle();
        tags.tags.put(tagKey, 0);
        return new ImageFrame() {
            public void close() { log.add("closed"); }
            public ImageInfo getInfo() { return () -> tags; }
            public int getFormat() { return format; }
        };
    }

    @Test
    public void captureNodeRoutesImagesAndRetriesFailures() {
        var b = new EventMetadataBuilder();
        b.app = new ImageEdge(i -> log.add(((ImageWithRequest) i).request.requestId));
        var holder = new CaptureResultHolder();
        // The reader reports 2 slots. With 2 captures outstanding none is free, so startCapture
        // throws. With 1 outstanding, getAvailableCount gives 2 - 1 = 1.
        holder.reader = () -> 2;
        holder.outstanding = 2;
        b.cache = holder;
        var picture = new PictureRequest(Runnable::run, 1, () -> log.add("started"), x -> log.add("error"));
        var cb = new CaptureCallback(picture, new CaptureListener() {
            public void onCaptured(Object result) { log.add("captured"); }
            public void onFailed(CaptureException exception) { log.add("failed"); }
        }, new PictureManager(log::add));
        var req = new PendingCapture(7, "k", List.of(0), List.of(256, 32), cb, new StreamUpdate());
        assertThrows(IllegalStateException.class, () -> b.startCapture(req));
        holder.outstanding = 1;
        assertEquals(1, b.getAvailableCount());
        // A request with two stage ids (0 and 1) is rejected even though a slot is free.
        assertThrows(IllegalStateException.class, () -> b.startCapture(new PendingCapture(8, "k", List.of(0, 1), List.of(), cb, new StreamUpdate())));
        // An image arriving before any capture is started is closed, which is the first "closed"
        // in the log.
        b.onImageAvailable(frame("k", 256));
        b.startCapture(req);
        // An image tagged "other" does not match request key "k", so it is closed rather than
        // forwarded.
        b.onImageAvailable(frame("other", 256));
        b.listeners = new InputSpec(List.of(256, 32));
        // The first matching image goes to the edge (7), starts the picture and reports it
        // captured. lock still holds req because format 32 is still expected.
        b.onImageAvailable(frame("k", 256));
        assertSame(req, b.lock);
        // The last expected format completes the request and clears lock.
        b.onImageAvailable(frame("k", 32));
        assertNull(b.lock);
        assertEquals(List.of("closed", "closed", 7, "started", "captured", 7, "captured"), log);

        log.clear();
        // Puts req back as the current capture, since the previous image completed it and cleared
        // lock.
        b.lock = req;
        // An error whose id 8 differs from the current request id 7.
        b.onCaptureResult(new CaptureError(8, new CaptureException("x")));
        b.onCaptureResult(new CaptureError(7, new CaptureException("x")));
        b.onCaptureResult(new CaptureError(7, new CaptureException("x")));
        assertEquals(List.of("failed", picture, "error", "failed"), log);

        StreamUpdate future = new StreamUpdate();
        b.startCapture(new PendingCapture(9, "k", List.of(0), List.of(), cb, future));
        // When the request's future fails after the capture has started, the node drops it as
        // current.
        future.setException(new Exception());
        assertNull(b.lock);
    }

    @Test
    public void requestListsKeepPendingFirstInInsertionOrder() {
        var b = new EventMetadataBuilder();
        var p = new CaptureSessionBase();
        var c1 = new CaptureSessionBase();
        var c2 = new CaptureSessionBase();
        b.cache = new Object();
        // primary is the pending set and listeners the completed set. Both are linked sets, so the
        // lists come back in insertion order.
        b.primary = new LinkedHashSet(List.of(p));
        b.listeners = new LinkedHashSet();
        b.addListener(c2);
        b.addListener(c1);
        // Adding c2 again changes nothing: it stays before c1, where it was first inserted.
        b.addListener(c2);
        assertEquals(List.of(p), b.getPendingRequests());
        assertEquals(List.of(c2, c1), b.getCompletedRequests());
        // All requests list the pending set first, then the completed set.
        assertEquals(List.of(p, c2, c1), b.getAllRequests());
    }

    @Test
    public void previewSurfaceIsReleasedWhenItsSessionEnds() {
        var b = new EventMetadataBuilder();
        b.app = new Size(640, 480);
        b.primary = new StreamConfig();
        // Each call builds a session config with one preview output at the 640x480 size. Its
        // capture config uses template type 1.
        var first = b.createSurface();
        var p1 = (PreviewSession) first.outputs.keySet().iterator().next();
        assertEquals(1, first.captureConfig.templateType);
        var second = b.createSurface();
        var p2 = (PreviewSession) second.outputs.keySet().iterator().next();
        // An error on the first session does not yet release either surface.
        first.errorListener.onError(new Exception());
        assertTrue(p1.surface.isValid() && p2.surface.isValid());
        // p1's surface is released only once its termination future completes.
        p1.terminationFuture.set(null);
        assertFalse(p1.surface.isValid());
        // p2 becomes invalid right after the second session's error, with no termination step in
        // this test.
        second.errorListener.onError(new Exception());
        assertFalse(p2.surface.isValid());
    }
}
