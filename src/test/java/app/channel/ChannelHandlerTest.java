/*
 * Robolectric tests that build ChannelHandler around many kinds of target and check what each one
 * does through its visible effects: stored preferences, channel answers, announced text, shadow
 * logs, binder transactions and completed futures. Rec records each answer sent through a
 * ChannelResult as one string, so a test can compare the whole ordered answer log at once. The Imm
 * shadow replaces InputMethodManager.restartInput with a static counter that nothing here resets.
 */
package app.channel;

import static org.junit.Assert.*;

import android.hardware.camera2.CameraCharacteristics;
import android.net.Uri;
import android.os.*;
import android.view.View;
import androidx.camera.camera2.internal.compat.quirk.*;
import fragment.*;
import io.flutter.plugin.editing.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import replies.ChannelMessage;
import results.PendingResult;
import textinput.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChannelHandlerTest.Imm.class)
public class ChannelHandlerTest {
    @Implements(android.view.inputmethod.InputMethodManager.class)
    public static class Imm extends ShadowInputMethodManager {
        /**
         * Static, so the shadow instance that Robolectric creates and the test read the same
         * count.
         */
        static int restarts;

        @Implementation
        protected void restartInput(View view) {
            restarts++;
        }
    }

    /** Records each answer: "ok value", "code message" or "none". */
    static class Rec extends ArrayList<String> implements ChannelResult {
        public void success(Object r) {
            add("ok " + r);
        }

        /**
         * The details argument is dropped, so only the code and message are compared.
         */
        public void error(Object d, String code, String msg) {
            add(code + " " + msg);
        }

        public void notImplemented() {
            add("none");
        }
    }

    final android.content.Context app = RuntimeEnvironment.getApplication();
    final Rec rec = new Rec();

    /**
     * The payload is the argument list and the sender is null, so reply on this message would
     * throw; each test passes a separate Rec to collect answers.
     */
    static ChannelMessage call(Object method, Object... args) {
        return new ChannelMessage(method, new ArrayList(List.of(args)), null);
    }

    /**
     * Builds a map from alternating keys and values: map("a", 1, "b", 2) gives {a=1, b=2} and
     * map() gives an empty map, while an odd count throws ArrayIndexOutOfBoundsException on the
     * last key.
     */
    static HashMap map(Object... kv) {
        var m = new HashMap();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    @Test
    public void storedMessagesAndJson() throws Exception {
        // Points the shared context at the test application, whose preferences are filled just
        // below.
        logging.Logger.applicationContext = app;
        // Three entries: a valid JSON message m1, unparsable JSON under bad, and the id list with
        // a trailing comma.
        app.getSharedPreferences("io.flutter.plugins.firebase.messaging", 0).edit().putString("m1", "{\"a\":[1,{},null],\"to\":\"x\"}")
                .putString("bad", "{").putString("notification_ids", "m1,m2,").commit();
        var h = new ChannelHandler(0, false);
        // The expected result wraps the JSON under "message" as nested maps and lists, keeps
        // JSONObject.NULL in the list, and gives "to" as m1, the key it was stored under, rather
        // than the stored "x".
        assertEquals(map("message", map("a", List.of(1, map(), org.json.JSONObject.NULL), "to", "m1")), h.readStoredMessage("m1"));
        // A missing key and unparsable JSON are both expected to give null rather than throw.
        assertEquals(Arrays.asList(null, null), Arrays.asList(h.readStoredMessage("none"), h.readStoredMessage("bad")));
        h.removeNotificationId("m1");
        var prefs = h.getPrefs();
        // Removing m1 is expected to delete its entry and cut "m1," from the id list, leaving
        // "m2,".
        assertEquals(Arrays.asList(null, "m2,"), Arrays.asList(prefs.getString("m1", null), prefs.getString("notification_ids", null)));

        var ids = new ChannelHandler(3);
        Set view = ids.getNotificationIds();
        ((Set) ids.target).add("n");
        // The set returned earlier shows an element added to target afterwards but refuses its own
        // writes, so it behaves as a read-only live view.
        assertEquals(Set.of("n"), view);
        assertThrows(UnsupportedOperationException.class, () -> view.add("o"));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void textInput() {
        var plugin = new TextInputPlugin(new View(app));
        var h = new ChannelHandler(plugin, 0);
        var initial = new TextEditingState("", -1, -1);
        h.beginInputSession(7, new TextInputConfig(new StateStore(initial)));
        // Starting a session is expected to store client id 7 and the initial state, make the
        // plugin the editable's only listener, and mark an input restart as pending.
        assertEquals(List.of(7, initial, List.of(plugin), true), List.of(plugin.inputTarget.clientId, plugin.editable.state, plugin.editable.listeners, plugin.restartInputPending));

        // Elements 12 and 13 of the identity-like matrix translate by (10.2, 3); at xhdpi (density
        // 2) the 9.9 by 5 caret spans 20.4..40.2 by 6..16 device pixels, which the expected
        // Rect(20, 6, 41, 16) rounds outward.
        h.updateCaretRect(9.9, 5, new double[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 10.2, 3, 0, 1});
        assertEquals(new android.graphics.Rect(20, 6, 41, 16), plugin.lastClientRect);

        // These two updates are expected to add one restart in total; changing "ab" to "ac" under
        // the same composing range 0..2 is expected to add one more.
        h.updateEditingState(new TextEditingState("xaby", 1, 3));
        h.updateEditingState(new TextEditingState("ab", 0, 2));
        assertEquals(1, Imm.restarts);
        h.updateEditingState(new TextEditingState("ac", 0, 2));
        assertEquals(2, Imm.restarts);
    }

    @Test
    public void accessibility() {
        var said = new ArrayList();
        // An anonymous View records announced text so the test can see what the bridge announces.
        var bridge = new io.flutter.view.AccessibilityBridge(new View(app) {
            public void announceForAccessibility(CharSequence text) {
                said.add(text);
            }
        });
        var channel = new base.MessageChannel(null, "a11y", null, 5, false);
        var h = new ChannelHandler(channel, 0);
        var reply = new ChannelMessage(null, null, rec);
        // Sent while the channel has no delegate, yet it is still answered: rec's expected size of
        // 6 is this reply plus the five below.
        h.handleAccessibilityMessage(map("type", "announce"), reply);
        channel.delegate = new io.flutter.view.AccessibilityMessageHandler(bridge);
        for (String type : new String[] {"focus", "longPress", "tap", "announce", "tooltip"}) {
            // Every type carries nodeId 3 and the message "hi".
            h.handleAccessibilityMessage(map("type", type, "nodeId", 3, "data", map("message", "hi")), reply);
        }
        assertEquals(List.of("hi"), said);
        assertEquals(6, rec.size());
        // Event types are AccessibilityEvent constants (8 focused, 2 long clicked, 1 clicked) in
        // send order, and the upper 32 bits of the source node id hold node 3; five messages give
        // three events and one announcement, so tooltip produces neither.
        assertEquals(List.of("8 3", "2 3", "1 3"), bridge.sent.stream().map(e -> e.getEventType() + " " + (e.getSourceNodeId() >>> 32)).toList());
    }

    @Test
    public void textActionsAndSpellCheck() {
        var processor = new processtext.TextProcessor() {
            public void processTextAction(String id, String text, boolean readOnly, ChannelResult result) {
                result.success(id + text + readOnly);
            }

            public Object queryTextActions() {
                // Throws so the test can check that the handler turns an IllegalStateException
                // into the error answer "error no".
                throw new IllegalStateException("no");
            }
        };
        var h = new ChannelHandler(new ChannelMessage(null, processor, null), 6);
        // The arguments a, t and true are expected back joined as "attrue".
        h.handleTextMethod(call("ProcessText.processTextAction", "a", "t", true), rec);
        h.handleTextMethod(call("ProcessText.queryTextActions"), rec);
        h.handleTextMethod(call("x"), rec);

        var spell = new SpellCheckPlugin();
        var s = new ChannelHandler(new async.SpellCheckHolder(spell), 0);
        var first = new Rec();
        // This request is held in spell.pending without an answer, so the next one is expected to
        // be refused as still pending.
        s.handleTextMethod(call("SpellCheck.initiateSpellCheck", "en", "helo"), first);
        s.handleTextMethod(call("SpellCheck.initiateSpellCheck", "en", "x"), rec);
        s.handleTextMethod(call("x"), rec);
        assertSame(first, spell.pending);
        // rec holds, in order, the text action result, the query failure, the unknown method, the
        // refused second spell check and the unknown spell check method.
        assertEquals(List.of("ok attrue", "error no", "none", "error Previous spell check request still pending.", "none"), rec);
    }

    @Test
    public void channelsGetTheirHandlers() {
        var engine = new engine.EngineMessenger();
        // Only construction with the messenger happens here; the sends below show which channel
        // handlers it is expected to register.
        new ChannelHandler(engine);
        engine.send("flutter/navigation", new ChannelMessage("routeUpdated", null, rec));
        engine.send("flutter/navigation", new ChannelMessage("x", null, rec));
        // The cast selects the BinaryMessenger constructor; the keyboard channel is expected to
        // answer the unknown method x with "none".
        new ChannelHandler((messaging.BinaryMessenger) engine).target = new async.SpellCheckHolder(new SpellCheckPlugin());
        engine.send("flutter/keyboard", new ChannelMessage("x", null, rec));
        assertEquals(List.of("ok null", "none", "none"), rec);
    }

    @Test
    public void failedOpenClosesOnlyOpeningStates() {
        // {state, cancelled, state after}: CLOSED is 8
        for (int[] c : new int[][] {{6, 0, 8}, {6, 1, 6}, {3, 0, 3}}) {
            var session = new app.core.ImageCaptureSession();
            session.state = c[0];
            // Only state 6 with a non-cancellation error is expected to move to 8; a
            // CancellationException, or state 3, leaves the state unchanged, while the processor
            // stops in all three cases.
            new ChannelHandler(session, 16).onError(c[1] == 1 ? new java.util.concurrent.CancellationException() : new Error());
            assertTrue(session.processor.stopped);
            assertEquals(c[2], session.state);
        }
    }

    static characteristics.CameraCharacteristicsReader camera(CameraCharacteristics.Key key, Object value) {
        // The characteristics have only the one given key set.
        var c = ShadowCameraCharacteristics.newCameraCharacteristics();
        Shadows.shadowOf(c).set(key, value);
        return new characteristics.CameraCharacteristicsReader(c);
    }

    static ChannelHandler quirks(int kind, Object... quirks) {
        // The quirks go into a QuirkRegistry, which find searches by class in the order given.
        return new ChannelHandler(new quirks.QuirkRegistry(quirks), kind);
    }

    @Test
    public void dynamicRangesAndTorchQuirk() {
        var profiles = new android.hardware.camera2.params.DynamicRangeProfiles(new long[] {2, 3, 0});
        // With the profiles key set, the handler wraps that same profiles object; without it, the
        // shared default instance comes back.
        var h = ChannelHandler.fromCameraCharacteristics(camera(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES, profiles));
        assertSame(profiles, ((dynamicrange.DynamicRangeProfilesWrapper) h.target).profiles);
        assertSame(dynamicrange.DynamicRangesDefault.INSTANCE, ChannelHandler.fromCameraCharacteristics(camera(CameraCharacteristics.LENS_FACING, 1)));

        var modes = CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES;
        var onClosed = new CaptureSessionOnClosedNotCalledQuirk();
        var torch = new TorchFlashRequiredFor3aUpdateQuirk(camera(modes, new int[] {0, 1}));
        // Kind 3 is expected to return the CaptureSessionOnClosedNotCalledQuirk even though it is
        // listed second.
        assertSame(onClosed, quirks(3, torch, onClosed).target);
        // Torch flash is expected only when the torch quirk is loaded and built from AE modes {0,
        // 1}; the same quirk with modes {1, 5}, or no torch quirk, gives false.
        assertTrue(quirks(21, onClosed, torch).shouldUseFlashTorch());
        assertFalse(quirks(21, onClosed).shouldUseFlashTorch());
        assertFalse(quirks(21, new TorchFlashRequiredFor3aUpdateQuirk(camera(modes, new int[] {1, 5}))).shouldUseFlashTorch());
    }

    @Test
    public void openDocumentAndRemoteCall() throws Exception {
        var file = java.io.File.createTempFile("doc", ".pdf");
        // An existing temp file is expected to open with its descriptor set and the password
        // passed through.
        var doc = new ChannelHandler(Uri.fromFile(file), 0).openDocument(app, new com.shockwave.pdfium.PdfiumCore(), "pw");
        assertEquals("pw", doc.password);
        assertNotNull(doc.fd);
        // A content Uri that no provider serves is expected to fail with FileNotFoundException.
        assertThrows(java.io.FileNotFoundException.class, () -> new ChannelHandler(Uri.parse("content://none/d"), 0).openDocument(app, null, null));

        var got = new ArrayList();
        var binder = new Binder() {
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws unless the interface token matches "svc", the descriptor
                // given to ServiceClient.
                data.enforceInterface("svc");
                // Records the transaction code and flags, then the int and string read from the
                // parcel, in that order.
                return got.addAll(List.of(code, flags, data.readInt(), data.readString()));
            }
        };
        var source = new com.google.android.gms.tasks.TaskCompletionSource();
        new ChannelHandler(new com.google.android.gms.common.internal.TelemetryData("req"), 0).accept(new remote.ServiceClient(binder, "svc"), source);
        // Expected: transaction code 1, the one-way flag, then 1 followed by the telemetry string
        // "req".
        assertEquals(List.of(1, IBinder.FLAG_ONEWAY, 1, "req"), got);
        // A one-way call gets no reply; the source is still expected to complete successfully with
        // a null result.
        assertTrue(source.getTask().isSuccessful() && source.getTask().getResult() == null);
    }

    @Test
    public void chainResultAndIntentSenderResults() {
        var chain = new async.FutureChain();
        var h = new ChannelHandler(chain, 0);
        var update = new futures.StreamUpdate();
        // The first set is expected to store the update as the chain's completer and return a
        // description that names the chain.
        assertEquals("FutureChain[" + chain + "]", h.setChainResult(update));
        assertSame(update, chain.completer);
        // A second set with the same update is expected to throw with exactly this message.
        assertEquals("The result can only set once!", assertThrows(IllegalStateException.class, () -> h.setChainResult(update)).getMessage());

        var state = new FragmentManagerState();
        state.pendingIntentSenders.add(new PendingIntentRequest("gone", 1));
        state.pendingIntentSenders.add(new PendingIntentRequest("f", 2));
        var fragment = new FragmentHolder();
        state.fragmentStore.active.put("f", fragment);
        var r = new ChannelHandler(state, 0);
        var data = new android.content.Intent();
        for (int code : new int[] {4, 5, 6}) {
            r.onIntentSenderResult(new activity.ActivityResult(code, data));
        }
        // Codes 4, 5 and 6 are sent in order; the test expects f, whose request has code 2, to end
        // with result code 5 and the intent, and the request naming the absent fragment "gone" to
        // leave f unaffected.
        assertEquals(List.of(2, 5, data), List.of(fragment.requestCode, fragment.resultCode, fragment.data));
    }

    @Test
    public void resultCallbacksAndEmit() throws Exception {
        PendingResult ok = new PendingResult(), st = new PendingResult(), failed = new PendingResult();
        var result = new status.StatusResult();
        new ChannelHandler(ok, 9).onSuccess(result);
        new ChannelHandler(st, 9).onError(new status.StatusException());
        var boom = new Error();
        new ChannelHandler(failed, 9).onError(boom);
        // A StatusException is expected to complete st with null rather than fail it, while any
        // other error fails the future so that get throws with boom as its cause.
        assertEquals(Arrays.asList(result, null), Arrays.asList(ok.get(), st.get()));
        assertSame(boom, assertThrows(Exception.class, failed::get).getCause());

        var source = new audio.AudioSource();
        new ChannelHandler(source, 11).onSuccess(null);
        new ChannelHandler(source, 11).onError(boom);
        var logs = ShadowLog.getLogsForTag("Recorder");
        // The success and the error both log one Recorder entry; the success message ends with the
        // source's hash code in hex.
        assertEquals("Released audio source successfully: 0x" + Integer.toHexString(source.hashCode()), logs.get(0).msg);
        assertEquals(2, logs.size());

        var got = new ArrayList();
        // A DispatchTask target is expected to be run on success.
        new ChannelHandler((dispatch.DispatchTask) () -> got.add("ran"), 0).onSuccess(null);
        // A ValueConsumer target is expected to receive the emitted value, with emit returning the
        // unit INSTANCE.
        assertSame(lang.CoroutineUnit.INSTANCE, new ChannelHandler((functions.ValueConsumer) got::add, 0).emit("v", null));
        assertEquals(List.of("ran", "v"), got);
        assertSame(ChannelHandler.getDefault(), ChannelHandler.getDefault());
    }

    @Test
    public void totpEnrollment() throws Exception {
        var fa = new com.google.firebase.auth.FirebaseAuth(null, "t");
        var h = new ChannelHandler(fa, 0);
        var boom = new Exception("x");
        // A failed task is expected to pass through with its own exception.
        assertSame(boom, ((com.google.android.gms.tasks.Task) h.then(com.google.android.gms.tasks.Tasks.forException(boom))).getException());
        // A successful task carrying the six enrollment values is expected to yield a record
        // holding them together with the FirebaseAuth instance.
        var r = (auth.AuthUserRecord) ((com.google.android.gms.tasks.Task) h.then(com.google.android.gms.tasks.Tasks.forResult(
                new com.google.android.gms.internal.firebase_auth_api.zzaip("k", "SHA1", 6, 30, 9L, "s")))).getResult();
        assertEquals(List.of("k", "SHA1", 6, 30, 9L, "s", fa), List.of(r.sharedSecretKey, r.hashAlgorithm, r.codeLength, r.codeInterval, r.enrollmentDeadline, r.sessionInfo, r.firebaseAuth));
        // A result of any other type is expected to be rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> h.then(com.google.android.gms.tasks.Tasks.forResult(new com.google.android.gms.internal.firebase_auth_api.zzaij())));
    }
}
