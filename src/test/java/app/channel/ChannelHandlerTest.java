package app.channel;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowInputMethodManager;
import org.robolectric.shadows.ShadowLog;

import activity.ActivityResult;
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;
import app.core.ImageCaptureSession;
import async.FutureChain;
import async.SpellCheckHolder;
import base.MessageChannel;
import characteristics.CameraCharacteristicsReader;
import com.google.android.gms.common.internal.t_2;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import dynamicrange.DynamicRangeProfilesWrapper;
import dynamicrange.DynamicRangesDefault;
import engine.EngineMessenger;
import fragment.FragmentHolder;
import fragment.FragmentManagerState;
import fragment.PendingIntentRequest;
import futures.StreamUpdate;
import io.flutter.plugin.editing.g_2;
import io.flutter.plugin.editing.j_2;
import io.flutter.view.a_2;
import io.flutter.view.l_2;
import lang.CoroutineUnit;
import logging.Logger;
import messaging.BinaryMessenger;
import messaging.MethodCallHandler;
import messaging.MethodCodec;
import processtext.TextProcessor;
import quirks.QuirkRegistry;
import remote.ServiceClient;
import replies.ChannelMessage;
import results.PendingResult;
import status.StatusException;
import status.StatusResult;
import textinput.ChannelResult;
import textinput.StateStore;
import textinput.TextEditingState;
import textinput.TextInputConfig;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ChannelHandlerTest.Imm.class)
public class ChannelHandlerTest {
    /** Counts restartInput calls. */
    @Implements(InputMethodManager.class)
    public static class Imm extends ShadowInputMethodManager {
        static int restarts;

        @Implementation
        protected void restartInput(View view) {
            restarts++;
        }
    }

    /** Records every answer as text. */
    static class Rec implements ChannelResult {
        final List<String> got = new ArrayList<>();

        public void success(Object r) {
            got.add("ok " + r);
        }

        public void error(Object d, String code, String msg) {
            got.add(code + " " + msg);
        }

        public void notImplemented() {
            got.add("none");
        }
    }

    final Context app = RuntimeEnvironment.getApplication();

    static ChannelMessage call(Object method, Object args) {
        return new ChannelMessage(method, args, null);
    }

    @Test
    public void storedMessagesAndNotificationIds() {
        Logger.applicationContext = app;
        app.getSharedPreferences("io.flutter.plugins.firebase.messaging", 0).edit()
                .putString("m1", "{\"a\":1,\"to\":\"x\"}").putString("bad", "{").putString("notification_ids", "m1,m2,").commit();
        ChannelHandler h = new ChannelHandler(0, false);
        assertEquals("{message={a=1, to=m1}}", String.valueOf(h.readStoredMessage("m1")));
        assertNull(h.readStoredMessage("none"));
        assertNull(h.readStoredMessage("bad"));
        h.removeNotificationId("m1");
        SharedPreferences prefs = h.getPrefs();
        assertFalse(prefs.contains("m1"));
        assertEquals("m2,", prefs.getString("notification_ids", null));

        ChannelHandler ids = new ChannelHandler(3);
        Set view = ids.getNotificationIds();
        ((HashSet) ids.target).add("n");
        assertEquals(Set.of("n"), view);
        assertThrows(UnsupportedOperationException.class, () -> view.add("o"));
        assertTrue(new ChannelHandler(26).target instanceof HashMap);
    }

    @Test
    public void jsonBecomesListsAndMaps() throws Exception {
        ArrayList list = ChannelHandler.jsonArrayToList(new JSONArray("[1,{\"a\":[2]},null]"));
        assertEquals(Arrays.asList(1, Map.of("a", List.of(2)), JSONObject.NULL), list);
        assertEquals(HashMap.class, list.get(1).getClass());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void textInputSessionCaretAndState() {
        j_2 plugin = new j_2(new View(app));
        ChannelHandler h = new ChannelHandler(plugin, 0);
        TextEditingState initial = new TextEditingState("ab", -1, -1);
        TextInputConfig config = new TextInputConfig(new StateStore(initial));
        h.beginInputSession(7, config);
        assertEquals(7, plugin.e.clientId);
        assertSame(config, plugin.f);
        assertSame(config, plugin.g);
        assertSame(initial, plugin.h.state);
        assertEquals(List.of(plugin), plugin.h.listeners);
        assertTrue(plugin.i);

        double[] m = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 10.2, 3, 0, 1};
        h.updateCaretRect(9.9, 5, m);
        assertEquals(new Rect(20, 6, 41, 16), plugin.m);

        Imm.restarts = 0;
        h.updateEditingState(new TextEditingState("xaby", 1, 3));
        assertEquals(1, Imm.restarts);
        h.updateEditingState(new TextEditingState("ab", 0, 2));
        assertEquals(1, Imm.restarts);
        h.updateEditingState(new TextEditingState("ac", 0, 2));
        assertEquals(2, Imm.restarts);
        assertEquals("ac", plugin.h.state.text);
    }

    @Test
    public void accessibilityMessagesReplyOnce() {
        List<CharSequence> announced = new ArrayList<>();
        View view = new View(app) {
            @Override
            public void announceForAccessibility(CharSequence text) {
                announced.add(text);
            }
        };
        l_2 bridge = new l_2(view);
        MessageChannel channel = new MessageChannel(new EngineMessenger(), "flutter/accessibility", MethodCodec.INSTANCE, 5, false);
        ChannelHandler h = new ChannelHandler(channel, 0);
        Rec rec = new Rec();
        ChannelMessage reply = new ChannelMessage(null, null, rec);
        h.handleAccessibilityMessage(new HashMap(Map.of("type", "announce")), reply);
        assertEquals(List.of("ok null"), rec.got);

        channel.delegate = new a_2(bridge);
        h.handleAccessibilityMessage(new HashMap(Map.of("type", "announce", "data", new HashMap(Map.of("message", "hi")))), reply);
        for (String type : new String[] {"focus", "longPress", "tap"}) {
            h.handleAccessibilityMessage(new HashMap(Map.of("type", type, "nodeId", 3)), reply);
        }
        h.handleAccessibilityMessage(new HashMap(Map.of("type", "tooltip", "data", new HashMap(Map.of("message", "t")))), reply);
        assertEquals(List.of("hi"), announced);
        assertEquals(6, rec.got.size());
        int[] types = new int[3];
        for (int i = 0; i < 3; i++) {
            AccessibilityEvent e = bridge.sent.get(i);
            types[i] = e.getEventType();
            assertEquals(3, (int) (e.getSourceNodeId() >>> 32));
        }
        assertArrayEquals(new int[] {8, 2, 1}, types);
        assertEquals(3, bridge.sent.size());
    }

    @Test
    public void textActionsAndSpellCheck() {
        TextProcessor processor = new TextProcessor() {
            public void processTextAction(String id, String text, boolean readOnly, ChannelResult result) {
                if (id.equals("bad")) {
                    throw new IllegalStateException("no " + text);
                }
                result.success(id + text + readOnly);
            }

            public Object queryTextActions() {
                return Map.of("id", "Label");
            }
        };
        ChannelHandler h = new ChannelHandler(call(null, processor), 6);
        Rec rec = new Rec();
        h.handleTextMethod(call("ProcessText.processTextAction", new ArrayList(List.of("a", "t", true))), rec);
        h.handleTextMethod(call("ProcessText.processTextAction", new ArrayList(List.of("bad", "t", false))), rec);
        h.handleTextMethod(call("ProcessText.queryTextActions", null), rec);
        h.handleTextMethod(call("other", null), rec);
        assertEquals(List.of("ok attrue", "error no t", "ok {id=Label}", "none"), rec.got);

        g_2 spell = new g_2();
        ChannelHandler s = new ChannelHandler(new SpellCheckHolder(spell), 0);
        Rec first = new Rec();
        Rec later = new Rec();
        s.handleTextMethod(call("SpellCheck.initiateSpellCheck", new ArrayList(List.of("en", "helo"))), first);
        s.handleTextMethod(call("SpellCheck.initiateSpellCheck", new ArrayList(List.of("en", "x"))), later);
        s.handleTextMethod(call("SpellCheck.other", null), later);
        assertSame(first, spell.pending);
        assertEquals("helo", spell.text);
        assertEquals(List.of("error Previous spell check request still pending.", "none"), later.got);
    }

    @Test
    public void channelsAreOpenedWithTheirHandlers() {
        EngineMessenger engine = new EngineMessenger();
        new ChannelHandler(engine);
        Rec rec = new Rec();
        engine.send("flutter/navigation", new ChannelMessage("routeInformationUpdated", null, rec));
        engine.send("flutter/navigation", new ChannelMessage("unknown", null, rec));
        assertEquals(List.of("ok null", "none"), rec.got);

        Map<String, MethodCallHandler> set = new HashMap<>();
        ChannelHandler keyboard = new ChannelHandler(new BinaryMessenger() {
            public void setMethodCallHandler(String channel, MethodCallHandler handler) {
                set.put(channel, handler);
            }

            public void send(String channel, ChannelMessage c) {
            }
        });
        assertSame(keyboard, ((ChannelMessage) set.get("flutter/keyboard")).handler);
    }

    @Test
    public void emitHandsValueToConsumer() {
        List<Object> got = new ArrayList<>();
        ChannelHandler h = new ChannelHandler((functions.ValueConsumer) got::add, 0);
        assertSame(CoroutineUnit.INSTANCE, h.emit("v", null));
        assertEquals(List.of("v"), got);
    }

    @Test
    public void failedOpenClosesOnlyOpeningStates() {
        int[][] cases = {{6, 0, 8}, {6, 1, 6}, {3, 0, 3}};
        for (int[] c : cases) {
            ImageCaptureSession session = new ImageCaptureSession();
            session.state = c[0];
            new ChannelHandler(session, 16).onError(c[1] == 1 ? new CancellationException() : new RuntimeException());
            assertTrue(session.processor.stopped);
            assertEquals(c[2], session.state);
        }
    }

    static CameraCharacteristicsReader camera(CameraCharacteristics.Key key, Object value) {
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        org.robolectric.Shadows.shadowOf(c).set(key, value);
        return new CameraCharacteristicsReader(c);
    }

    @Test
    public void dynamicRangesFromCharacteristics() {
        DynamicRangeProfiles profiles = new DynamicRangeProfiles(new long[] {2, 3, 0});
        ChannelHandler h = ChannelHandler.fromCameraCharacteristics(camera(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES, profiles));
        assertEquals(18, h.kind);
        assertSame(profiles, ((DynamicRangeProfilesWrapper) h.target).profiles);
        assertSame(DynamicRangesDefault.INSTANCE, ChannelHandler.fromCameraCharacteristics(camera(CameraCharacteristics.LENS_FACING, 1)));
    }

    @Test
    public void torchQuirkDecidesFlashTorch() {
        CameraCharacteristics.Key modes = CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES;
        Object onClosed = new CaptureSessionOnClosedNotCalledQuirk();
        QuirkRegistry without = new QuirkRegistry(onClosed);
        assertFalse(new ChannelHandler(without, 21).shouldUseFlashTorch());
        assertSame(onClosed, new ChannelHandler(without, 3).target);
        assertTrue(new ChannelHandler(new QuirkRegistry(new TorchFlashRequiredFor3aUpdateQuirk(camera(modes, new int[] {0, 1}))), 21).shouldUseFlashTorch());
        assertFalse(new ChannelHandler(new QuirkRegistry(new TorchFlashRequiredFor3aUpdateQuirk(camera(modes, new int[] {1, 5}))), 21).shouldUseFlashTorch());
    }

    @Test
    public void openDocumentReadsUriWithPassword() throws Exception {
        File file = File.createTempFile("doc", ".pdf");
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        PdfDocument doc = new ChannelHandler(Uri.fromFile(file), 0).openDocument(app, new PdfiumCore(), "pw");
        assertEquals(3, doc.fd.getStatSize());
        assertEquals("pw", doc.password);
        assertThrows(FileNotFoundException.class, () -> new ChannelHandler(Uri.parse("content://none/doc"), 0).openDocument(app, new PdfiumCore(), null));
    }

    @Test
    public void acceptSendsTargetOneWay() {
        List<Object> got = new ArrayList<>();
        Binder binder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("svc");
                got.addAll(List.of(code, flags, data.readInt(), data.readString()));
                return true;
            }
        };
        TaskCompletionSource source = new TaskCompletionSource();
        new ChannelHandler(new t_2("req"), 0).accept(new ServiceClient(binder, "svc"), source);
        assertEquals(List.of(1, IBinder.FLAG_ONEWAY, 1, "req"), got);
        assertTrue(source.getTask().isSuccessful());
        assertNull(source.getTask().getResult());
    }

    @Test
    public void chainResultIsSetOnce() {
        FutureChain chain = new FutureChain();
        ChannelHandler h = new ChannelHandler(chain, 0);
        StreamUpdate update = new StreamUpdate();
        assertEquals("FutureChain[" + chain + "]", h.setChainResult(update));
        assertSame(update, chain.completer);
        assertEquals("The result can only set once!", assertThrows(IllegalStateException.class, () -> h.setChainResult(new StreamUpdate())).getMessage());
    }

    @Test
    public void intentSenderResultsGoToOldestRequest() {
        FragmentManagerState state = new FragmentManagerState();
        state.pendingIntentSenders.add(new PendingIntentRequest("gone", 1));
        state.pendingIntentSenders.add(new PendingIntentRequest("f", 2));
        FragmentHolder fragment = new FragmentHolder();
        state.fragmentStore.active.put("f", fragment);
        ChannelHandler h = new ChannelHandler(state, 0);
        Intent data = new Intent("x");
        h.onIntentSenderResult(new ActivityResult(5, data));
        assertNull(fragment.data);
        h.onIntentSenderResult(new ActivityResult(5, data));
        assertEquals(2, fragment.requestCode);
        assertEquals(5, fragment.resultCode);
        assertSame(data, fragment.data);
        h.onIntentSenderResult(new ActivityResult(6, null));
        assertEquals(5, fragment.resultCode);
    }

    @Test
    public void resultCallbacksByKind() throws Exception {
        PendingResult ok = new PendingResult(), status = new PendingResult(), failed = new PendingResult();
        StatusResult result = new StatusResult();
        new ChannelHandler(ok, 9).onSuccess(result);
        new ChannelHandler(status, 9).onError(new StatusException());
        RuntimeException boom = new RuntimeException();
        new ChannelHandler(failed, 9).onError(boom);
        assertSame(result, ok.get());
        assertNull(status.get());
        assertSame(boom, assertThrows(ExecutionException.class, failed::get).getCause());

        audio.AudioSource source = new audio.AudioSource();
        new ChannelHandler(source, 11).onSuccess(null);
        new ChannelHandler(source, 11).onError(boom);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Recorder");
        String hex = Integer.toHexString(source.hashCode());
        assertEquals("Released audio source successfully: 0x" + hex, logs.get(0).msg);
        assertTrue(logs.get(1).msg.endsWith("release audio source: 0x" + hex));

        int[] runs = {0};
        new ChannelHandler((dispatch.DispatchTask) () -> runs[0]++, 0).onSuccess(null);
        assertEquals(1, runs[0]);
        assertSame(ChannelHandler.getDefault(), ChannelHandler.getDefault());
        assertEquals(12, ChannelHandler.getDefault().kind);
    }
}
