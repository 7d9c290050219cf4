/*
 * Routes many unrelated callbacks through one object. The constructor sets an int `kind` and an
 * untyped `target`, and each method casts `target` to the type it expects. The callbacks
 * `onError`, `onSuccess` and `handleTextMethod` switch on `kind`; most other methods assume the
 * constructor already stored the right kind of target. Other code here converts org.json trees to
 * Java collections, reads and prunes messages stored in a SharedPreferences file, drives
 * text-input and caret updates for a TextInputPlugin, answers accessibility channel messages, and
 * registers the "flutter/navigation" and "flutter/keyboard" channels. Pairing a method with a
 * handler built for another kind fails with a ClassCastException at the cast.
 */
package app.channel;

import static com.google.android.gms.common.internal.Preconditions.checkNotEmpty;
import static com.google.android.gms.common.internal.Preconditions.checkNotNull;

import base.MessageChannel;
import base.Preconditions;

import async.FutureChain;
import async.SpellCheckHolder;

import textinput.ChannelResult;
import textinput.TextEditingState;
import textinput.TextInputConfig;

import messaging.BinaryMessenger;
import messaging.ChannelCodec;
import messaging.MethodCallHandler;
import messaging.MethodCodec;

import results.PendingResult;
import results.ResultDispatcher;

import geometry.QuadTransform;

import auth.AuthUserRecord;

import futures.StreamUpdate;
import futures.UpdateListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;
import androidx.camera.camera2.internal.compat.quirk.TorchFlashRequiredFor3aUpdateQuirk;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.TelemetryData;
import com.google.android.gms.internal.base.zaa;
import com.google.android.gms.internal.base.zac;
import com.google.android.gms.internal.firebase_auth_api.zzaij;
import com.google.android.gms.internal.firebase_auth_api.zzaip;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import navigation.NavigationHandler;

import io.flutter.plugin.editing.ListenableEditingState;
import io.flutter.plugin.editing.SpellCheckPlugin;
import io.flutter.plugin.editing.TextInputPlugin;
import io.flutter.view.AccessibilityBridge;
import io.flutter.view.AccessibilityMessageHandler;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CancellationException;

import capture.CameraUtils;
import capture.CaptureStateHelper;
import app.core.ImageCaptureSession;

import characteristics.CameraCharacteristicsReader;

import dynamicrange.DynamicRangeProfilesWrapper;
import dynamicrange.DynamicRangesDefault;

import fragment.FragmentManagerState;
import fragment.PendingIntentRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import store.FragmentStore;

import status.StatusResult;
import status.StatusException;

import dispatch.DispatchTask;

import audio.AudioSource;
import coroutines.ContinuationContext;
import engine.EngineMessenger;
import functions.ValueConsumer;
import input.InputTarget;
import lang.CoroutineUnit;
import logging.Logger;
import processtext.TextProcessor;
import quirks.QuirkRegistry;
import remote.ServiceProxy;
import text.Strings;

public class ChannelHandler implements UpdateListener, flow.ObserverCallback, messaging.MessageHandler, MethodCallHandler, document.PluginCallback, async.ResultCallback, lifecycle.LifecycleListener, Continuation, activity.ActivityResultListener, RemoteCall {
    /**
     * Holds the one object this handler acts on, and each method casts it to its own expected
     * type. `getPrefs` fills it lazily when it is null, so only handlers created without a target
     * can back the preferences methods.
     */
    public Object target;

    public static ChannelHandler sharedInstance;

    /**
     * Being volatile, a write to this field by one thread is visible to reads on other threads.
     */
    public static volatile ChannelHandler instance;

    /**
     * Created on the first call to `getDefault` with kind 12 and returned unchanged afterwards.
     */
    public static ChannelHandler defaultInstance;

    // Selects which role this instance plays in the shared callbacks.
    public final int kind;

    /**
     * The boolean is not stored, and `target` stays null until a method such as `getPrefs` assigns
     * it.
     */
    public ChannelHandler(int kind, boolean z8) {
        this.kind = kind;
    }

    /**
     * On API 33 or higher, when the characteristics report dynamic range profiles, this returns a
     * kind-18 handler wrapping them. Otherwise it returns `DynamicRangesDefault.INSTANCE`. The
     * outer condition already requires API 33, so the inner check cannot fail on this path.
     */
    public static ChannelHandler fromCameraCharacteristics(CameraCharacteristicsReader cameraCharacteristicsReader) {
        DynamicRangeProfiles dynamicRangeProfiles;
        ChannelHandler channelHandler = null;
        // The assignment sits inside the `&&`, so short-circuiting means the characteristic is
        // read only on API 33 or higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && (dynamicRangeProfiles = (DynamicRangeProfiles) cameraCharacteristicsReader.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES)) != null) {
            Preconditions.check("DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.", Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU);
            channelHandler = new ChannelHandler(new DynamicRangeProfilesWrapper(dynamicRangeProfiles), 18);
        }
        return channelHandler != null ? channelHandler : DynamicRangesDefault.INSTANCE;
    }

    public static ChannelHandler getDefault() {
        if (defaultInstance == null) {
            defaultInstance = new ChannelHandler(12, false);
        }
        return defaultInstance;
    }

    public ChannelHandler(Object obj, int i9) {
        this.kind = i9;
        this.target = obj;
    }

    /**
     * Recursively copies a JSON array into an ArrayList, keeping element order. Nested arrays
     * become ArrayLists, nested objects become HashMaps through `jsonObjectToMap`, and other
     * values, including JSONObject.NULL, are added unchanged. For example, [1,[2],{"a":3}] becomes
     * [1, [2], {a=3}]. An empty array gives an empty list.
     */
    public static ArrayList jsonArrayToList(JSONArray jSONArray) throws JSONException {
        ArrayList arrayList = new ArrayList();
        for (int i9 = 0; i9 < jSONArray.length(); i9++) {
            Object obj = jSONArray.get(i9);
            if (obj instanceof JSONArray) {
                obj = jsonArrayToList((JSONArray) obj);
            } else if (obj instanceof JSONObject) {
                obj = jsonObjectToMap((JSONObject) obj);
            }
            arrayList.add(obj);
        }
        return arrayList;
    }

    /**
     * Works like `jsonArrayToList` for objects, with the two methods calling each other at every
     * level of nesting. Because the result is a HashMap, the JSON key order is not kept.
     */
    public static HashMap jsonObjectToMap(JSONObject jSONObject) throws JSONException {
        HashMap hashMap = new HashMap();
        Iterator<String> keys = jSONObject.keys();
        while (keys.hasNext()) {
            String next = keys.next();
            Object obj = jSONObject.get(next);
            if (obj instanceof JSONArray) {
                obj = jsonArrayToList((JSONArray) obj);
            } else if (obj instanceof JSONObject) {
                obj = jsonObjectToMap((JSONObject) obj);
            }
            hashMap.put(next, obj);
        }
        return hashMap;
    }

    private final void ignoreFailure(Throwable th) {}

    @Override
    public PdfDocument openDocument(Context context, PdfiumCore pdfiumCore, String str) throws FileNotFoundException {
        return pdfiumCore.newDocument(context.getContentResolver().openFileDescriptor((Uri) this.target, "r"), str);
    }

    @Override
    public void accept(Object obj, Object obj2) {
        BaseGmsClient client = (remote.ServiceClient) obj;
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        zaa service = (ServiceProxy) client.getService();
        Parcel parcel = service.zaa();
        zac.zad(parcel, (TelemetryData) this.target);
        service.zad(1, parcel);
        taskCompletionSource.setResult(null);
    }

    @Override
    public Object setChainResult(StreamUpdate streamUpdate) {
        FutureChain futureChain = (FutureChain) this.target;
        Preconditions.check("The result can only set once!", futureChain.completer == null);
        futureChain.completer = streamUpdate;
        return "FutureChain[" + futureChain + "]";
    }

    @Override
    public void onIntentSenderResult(Object obj) {
        activity.ActivityResult activityResult = (activity.ActivityResult) obj;
        FragmentManagerState fragmentManagerState = (FragmentManagerState) this.target;
        PendingIntentRequest pendingIntentRequest = (PendingIntentRequest) fragmentManagerState.pendingIntentSenders.pollFirst();
        if (pendingIntentRequest == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        FragmentStore fragmentStore = fragmentManagerState.fragmentStore;
        String str = pendingIntentRequest.fragmentWho;
        fragment.FragmentHolder t9 = fragmentStore.findByWho(str);
        if (t9 == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + str);
            return;
        }
        t9.onActivityResult(pendingIntentRequest.requestCode, activityResult.resultCode, activityResult.data);
    }

    @Override
    public void onError(Throwable th) {
        switch (this.kind) {
            case 9:
                PendingResult pendingResult = (PendingResult) this.target;
                if (th instanceof StatusException) {
                    ResultDispatcher.complete(null, pendingResult);
                    return;
                } else {
                    ResultDispatcher.fail(th, pendingResult);
                    return;
                }
            case 11:
                // The audio source is identified by its hash code in hex, so a hash code of 255 is
                // logged as 0xff.
                Logger.debug("Recorder", String.format("An error occurred while attempting to release audio source: 0x%x", Integer.valueOf(((AudioSource) this.target).hashCode())));
                return;
            case 16:
                ImageCaptureSession imageCaptureSession = (ImageCaptureSession) this.target;
                // Holding the session lock keeps the processor stop, the state read and
                // `finishClose` together against any other code that synchronizes on the same
                // lock.
                synchronized (imageCaptureSession.lock) {
                    imageCaptureSession.processor.stop();
                    int stateOrdinal = CaptureStateHelper.ordinalOf(imageCaptureSession.state);
                    // The session is closed only when the state's ordinal is 4, 5 or 6 and the
                    // failure is not a cancellation. A cancelled open, or any other state, just
                    // returns after the processor has been stopped.
                    if ((stateOrdinal == 4 || stateOrdinal == 5 || stateOrdinal == 6) && !(th instanceof CancellationException)) {
                        Logger.error("CaptureSession", "Opening session with fail ".concat(CaptureStateHelper.nameOf(imageCaptureSession.state)), th);
                        imageCaptureSession.finishClose();
                        return;
                    }
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public Object emit(Object obj, ContinuationContext continuationContext) {
        ((ValueConsumer) this.target).accept(obj);
        return CoroutineUnit.INSTANCE;
    }

    @Override
    public void handleAccessibilityMessage(Object obj, replies.ChannelMessage channelMessage) {
        MessageChannel messageChannel = (MessageChannel) this.target;
        // With no delegate attached, the message is acknowledged and nothing else happens.
        if (messageChannel.delegate == null) {
            channelMessage.reply(null);
            return;
        }
        HashMap hashMap = (HashMap) obj;
        String str = (String) hashMap.get("type");
        HashMap hashMap2 = (HashMap) hashMap.get("data");
        switch (str) {
            case "announce":
                String str2 = (String) hashMap2.get("message");
                if (str2 != null) {
                    AccessibilityMessageHandler handler = (AccessibilityMessageHandler) messageChannel.delegate;
                    // On API 36 and above, a deprecation warning is logged but the announcement is
                    // still made.
                    if (Build.VERSION.SDK_INT >= 36) {
                        Log.w("AccessibilityBridge", "Using AnnounceSemanticsEvent for accessibility is deprecated on Android. Migrate to using semantic properties for a more robust and accessible user experience.\nFlutter: If you are unsure why you are seeing this bug, it might be because you are using a widget that calls this method. See https://github.com/flutter/flutter/issues/165510 for more details.\nAndroid documentation: https://developer.android.com/reference/android/view/View#announceForAccessibility(java.lang.CharSequence)");
                    }
                    ((AccessibilityBridge) handler.bridge).rootAccessibilityView.announceForAccessibility(str2);
                    break;
                }
                break;
            case "focus":
                // The node id for focus, long-press and tap is read from the top-level map, not
                // from "data".
                Integer num = (Integer) hashMap.get("nodeId");
                if (num != null) {
                    ((AccessibilityBridge) ((AccessibilityMessageHandler) messageChannel.delegate).bridge).sendAccessibilityEvent(num.intValue(), AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    break;
                }
                break;
            case "longPress":
                Integer num2 = (Integer) hashMap.get("nodeId");
                if (num2 != null) {
                    ((AccessibilityBridge) ((AccessibilityMessageHandler) messageChannel.delegate).bridge).sendAccessibilityEvent(num2.intValue(), AccessibilityEvent.TYPE_VIEW_LONG_CLICKED);
                    break;
                }
                break;
            case "tap":
                Integer num3 = (Integer) hashMap.get("nodeId");
                if (num3 != null) {
                    ((AccessibilityBridge) ((AccessibilityMessageHandler) messageChannel.delegate).bridge).sendAccessibilityEvent(num3.intValue(), AccessibilityEvent.TYPE_VIEW_CLICKED);
                    break;
                }
                break;
            case "tooltip":
                String str3 = (String) hashMap2.get("message");
                if (str3 != null) {
                    AccessibilityMessageHandler tooltipHandler = (AccessibilityMessageHandler) messageChannel.delegate;
                    // On API 28 (P) and above, a tooltip sends nothing. Below that, a
                    // window-state-changed event for node 0 carries the tooltip text.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        break;
                    } else {
                        AccessibilityBridge bridge = (AccessibilityBridge) tooltipHandler.bridge;
                        AccessibilityEvent event = bridge.obtainAccessibilityEvent(0, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                        event.getText().add(str3);
                        bridge.sendAccessibilityEvent(event);
                        break;
                    }
                }
                break;
        }
        channelMessage.reply(null);
    }

    /**
     * Looks up the JSON stored under the given key and wraps it as {"message": map}, with the key
     * added to the map as "to". For example, key "m1" storing {"a":1} yields {message={a=1,
     * to=m1}}. It returns null when nothing is stored or when the JSON fails to parse, in which
     * case the stack trace is printed.
     */
    public HashMap readStoredMessage(String str) {
        String string = getPrefs().getString(str, null);
        if (string != null) {
            try {
                HashMap hashMap = new HashMap(1);
                HashMap jsonObjectToMap = jsonObjectToMap(new JSONObject(string));
                jsonObjectToMap.put("to", str);
                hashMap.put("message", jsonObjectToMap);
                return hashMap;
            } catch (JSONException e9) {
                e9.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The first call opens the private preferences file through `Logger.applicationContext` and
     * caches it in `target`. That context must be set before then, and later calls reuse the
     * cached instance.
     */
    public SharedPreferences getPrefs() {
        if (this.target == null) {
            this.target = Logger.applicationContext.getSharedPreferences("io.flutter.plugins.firebase.messaging", Context.MODE_PRIVATE);
        }
        return (SharedPreferences) this.target;
    }

    /**
     * The returned set is a read-only view backed by the HashSet in `target`, so later additions
     * or removals show through it. The lock covers only the creation of the view.
     */
    public Set getNotificationIds() {
        Set<String> unmodifiableSet;
        HashSet hashSet = (HashSet) this.target;
        synchronized (hashSet) {
            unmodifiableSet = Collections.unmodifiableSet(hashSet);
        }
        return unmodifiableSet;
    }

    /**
     * Deletes the stored message for the id, then removes "id," from the comma-terminated list
     * under "notification_ids". For example, removing "b" from "a,b,c," leaves "a,c,". When the
     * list is empty or absent, nothing more is written.
     */
    public void removeNotificationId(String str) {
        getPrefs().edit().remove(str).apply();
        String string = getPrefs().getString("notification_ids", "");
        if (string.isEmpty()) {
            return;
        }
        getPrefs().edit().putString("notification_ids", string.replace(str.concat(","), "")).apply();
    }

    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 9:
                ResultDispatcher.complete((StatusResult) obj, (PendingResult) this.target);
                return;
            case 11:
                Logger.debug("Recorder", String.format("Released audio source successfully: 0x%x", Integer.valueOf(((AudioSource) this.target).hashCode())));
                return;
            case 16:
                return;
            default:
                ((DispatchTask) this.target).run();
                return;
        }
    }

    /**
     * Input restarts on the next update because restartInputPending is set. lastClientRect, the
     * caret rect written by updateCaretRect, is reset. The initial state comes from config.store
     * when present, else null.
     */
    public void beginInputSession(int i9, TextInputConfig textInputConfig) {
        TextInputPlugin plugin = (TextInputPlugin) this.target;
        plugin.notifyViewExited();
        plugin.configuration = textInputConfig;
        // A new target is built for the client id passed in, replacing the previous one before the
        // editable is swapped.
        plugin.inputTarget = new InputTarget(2, i9);
        // The old editable stops listening to the plugin before it is replaced, and the new one
        // starts only after setup.
        plugin.editable.removeEditingStateListener(plugin);
        plugin.editable = new ListenableEditingState(textInputConfig.store != null ? (TextEditingState) textInputConfig.store.data : null, plugin.view);
        // Runs after the editable is replaced, so the autofill update sees the new configuration.
        plugin.updateAutofillConfigurationIfNeeded(textInputConfig);
        plugin.restartInputPending = true;
        if (plugin.inputTarget.type == 3) {
            plugin.inputConnectionLocked = false;
        }
        plugin.lastClientRect = null;
        plugin.editable.addEditingStateListener(plugin);
    }

    /**
     * Treats the array as a 4x4 column-major transform of 16 entries. The transform is affine when
     * entries 3 and 7 are 0 and entry 15 is 1. The bounds start at the transformed origin, which
     * is the translation in entries 12 and 13 divided by entry 15, and QuadTransform is then given
     * the other three corners of the width-by-height box.
     */
    public void updateCaretRect(double d9, double d10, double[] dArr) {
        TextInputPlugin plugin = (TextInputPlugin) this.target;
        double[] dArr2 = new double[4];
        boolean z8 = dArr[3] == 0.0d && dArr[7] == 0.0d && dArr[15] == 1.0d;
        // Bounds layout is [left, right, top, bottom], which matches the order of the Rect
        // arguments below.
        dArr2[0] = dArr[12] / dArr[15];
        double d11 = dArr[13];
        double d12 = dArr[15];
        dArr2[2] = d11 / d12;
        dArr2[1] = dArr[12] / d12;
        dArr2[3] = d11 / d12;
        QuadTransform quadTransform = new QuadTransform(z8, dArr, dArr2);
        quadTransform.addPoint(d9, 0.0d);
        quadTransform.addPoint(d9, d10);
        quadTransform.addPoint(0.0d, d10);
        float density = plugin.view.getContext().getResources().getDisplayMetrics().density;
        // Scales logical pixels by display density, truncating left and top and rounding right and
        // bottom up so the rect covers the caret. At density 2, a left of 10.4 becomes 20 and a
        // right of 15.2 becomes 31.
        plugin.lastClientRect = new Rect((int) (dArr2[0] * density), (int) (dArr2[2] * density), (int) Math.ceil(dArr2[1] * density), (int) Math.ceil(dArr2[3] * density));
    }

    public void updateEditingState(TextEditingState textEditingState) {
        TextInputPlugin plugin = (TextInputPlugin) this.target;
        View view = plugin.view;
        // Input must restart when the composing text differs from the previous state.
        if (!plugin.restartInputPending) {
            TextEditingState textEditingState2 = plugin.lastKnownState;
            if (textEditingState2 != null) {
                int i9 = textEditingState2.composingStart;
                // A negative composing start or an empty composing range means nothing was being
                // composed, so no restart is forced. When the composing lengths match, the
                // characters are compared one by one. Previous text "xab" composing 1..3 against
                // new text "ab" composing 0..2 needs no restart, while new text "ac" does.
                if (i9 >= 0) {
                    int i10 = textEditingState2.composingEnd;
                    if (i10 > i9) {
                        int i11 = i10 - i9;
                        int i12 = textEditingState.composingEnd;
                        int i13 = textEditingState.composingStart;
                        plugin.restartInputPending = !(i11 == i12 - i13);
                        for (int i14 = 0; !plugin.restartInputPending && i14 < i11; i14++) {
                            if (textEditingState2.text.charAt(i14 + i9) != textEditingState.text.charAt(i14 + i13)) {
                                plugin.restartInputPending = true;
                            }
                        }
                    }
                }
            }
        }
        // The new state is stored before the editable is told about it, so the next call compares
        // against it.
        plugin.lastKnownState = textEditingState;
        plugin.editable.setEditingState(textEditingState);
        if (plugin.restartInputPending) {
            // The restart happens once and the flag is cleared, so a pending restart set by
            // `beginInputSession` is consumed on the next state update.
            plugin.inputMethodManager.restartInput(view);
            plugin.restartInputPending = false;
        }
    }

    @Override
    public void handleTextMethod(replies.ChannelMessage channelMessage, ChannelResult channelResult) {
        Object arguments;
        switch (this.kind) {
            case 6:
                replies.ChannelMessage channelMessage2 = (replies.ChannelMessage) this.target;
                if (channelMessage2.payload == null) {
                    return;
                }
                String str = (String) channelMessage.method;
                arguments = channelMessage.payload;
                if (str.equals("ProcessText.processTextAction")) {
                    try {
                        // Arguments are positional: two strings, then a Boolean. A list that is
                        // shorter or holds other types throws an exception that the
                        // IllegalStateException handler does not catch.
                        ArrayList arrayList = (ArrayList) arguments;
                        ((TextProcessor) channelMessage2.payload).processTextAction((String) arrayList.get(0), (String) arrayList.get(1), ((Boolean) arrayList.get(2)).booleanValue(), channelResult);
                        return;
                    } catch (IllegalStateException e9) {
                        channelResult.error(null, "error", e9.getMessage());
                        return;
                    }
                }
                if (str.equals("ProcessText.queryTextActions")) {
                    try {
                        channelResult.success(((TextProcessor) channelMessage2.payload).queryTextActions());
                        return;
                    } catch (IllegalStateException e10) {
                        channelResult.error(null, "error", e10.getMessage());
                        return;
                    }
                }
                channelResult.notImplemented();
                return;
            default:
                SpellCheckHolder spellCheckHolder = (SpellCheckHolder) this.target;
                if (spellCheckHolder.spellCheck == null) {
                    return;
                }
                String str2 = (String) channelMessage.method;
                arguments = channelMessage.payload;
                if (str2.equals("SpellCheck.initiateSpellCheck")) {
                    try {
                        // The spell-check arguments are positional: two strings at indexes 0 and
                        // 1.
                        ArrayList arrayList2 = (ArrayList) arguments;
                        ((SpellCheckPlugin) spellCheckHolder.spellCheck).initiateSpellCheck((String) arrayList2.get(0), (String) arrayList2.get(1), channelResult);
                        return;
                    } catch (IllegalStateException e11) {
                        channelResult.error(null, "error", e11.getMessage());
                        return;
                    }
                }
                channelResult.notImplemented();
                return;
        }
    }

    /**
     * Returns true only when the quirk is present and the external-flash auto-exposure mode is not
     * available. Below API 28 (P) that mode is treated as unavailable, so a device with the quirk
     * there always gets true. Without the quirk, the result is false. Each decision is logged.
     */
    public boolean shouldUseFlashTorch() {
        boolean z8 = false;
        TorchFlashRequiredFor3aUpdateQuirk torchFlashRequiredFor3aUpdateQuirk = (TorchFlashRequiredFor3aUpdateQuirk) this.target;
        if (torchFlashRequiredFor3aUpdateQuirk != null) {
            int mode;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                mode = 0;
            } else if (CameraUtils.resolve(torchFlashRequiredFor3aUpdateQuirk.cameraCharacteristics, CameraMetadata.CONTROL_AE_MODE_ON_EXTERNAL_FLASH) == CameraMetadata.CONTROL_AE_MODE_ON_EXTERNAL_FLASH) {
                mode = 1;
            } else {
                mode = 0;
            }
            if (mode == 0) {
                z8 = true;
            }
        }
        Logger.debug("UseFlashModeTorchFor3aUpdate", "shouldUseFlashModeTorch: " + z8);
        return z8;
    }

    @Override
    public Object then(Task task) {
        if (!task.isSuccessful()) {
            Exception exception = task.getException();
            // `getException` is typed as nullable, so the exception is checked for null before it
            // is used to fail the new task.
            checkNotNull(exception);
            return Tasks.forException(exception);
        }
        zzaij response = (zzaij) task.getResult();
        if (response instanceof zzaip) {
            zzaip enrollmentResponse = (zzaip) response;
            String sharedSecretKey = enrollmentResponse.zzf();
            checkNotEmpty(sharedSecretKey);
            String hashAlgorithm = enrollmentResponse.zze();
            checkNotEmpty(hashAlgorithm);
            int codeLength = enrollmentResponse.zzc();
            int codeInterval = enrollmentResponse.zzb();
            long enrollmentDeadline = enrollmentResponse.zzd();
            String sessionInfo = enrollmentResponse.zza();
            checkNotEmpty(sessionInfo);
            FirebaseAuth firebaseAuth = (FirebaseAuth) this.target;
            return Tasks.forResult(new AuthUserRecord(sharedSecretKey, hashAlgorithm, codeLength, codeInterval, enrollmentDeadline, sessionInfo, firebaseAuth));
        }
        throw new IllegalArgumentException(Strings.concat("Response should be an instance of StartTotpMfaEnrollmentResponse but was ", response.getClass().getName(), "."));
    }

    /**
     * Stores the "flutter/navigation" MessageChannel as `target` and attaches a NavigationHandler
     * to it, using MethodCodec.
     */
    public ChannelHandler(EngineMessenger engineMessenger) {
        this.kind = 5;
        NavigationHandler navigationHandler = new NavigationHandler(6);
        MessageChannel messageChannel = new MessageChannel(engineMessenger, "flutter/navigation", MethodCodec.INSTANCE, 5, false);
        this.target = messageChannel;
        messageChannel.setHandler(navigationHandler);
    }

    /**
     * Kind 21 looks up the torch-flash quirk that `shouldUseFlashTorch` reads, and every other
     * kind looks up the capture-session quirk. The lookup result may be null, which
     * `shouldUseFlashTorch` handles.
     */
    public ChannelHandler(QuirkRegistry quirkRegistry, int i9) {
        this.kind = i9;
        if (i9 != 21) {
            this.target = quirkRegistry.find(CaptureSessionOnClosedNotCalledQuirk.class);
        } else {
            this.target = quirkRegistry.find(TorchFlashRequiredFor3aUpdateQuirk.class);
        }
    }

    /**
     * Creates a "flutter/keyboard" channel using ChannelCodec and hands it a handler wrapping this
     * object. The channel is not stored in a field here, and `target` stays null.
     */
    public ChannelHandler(BinaryMessenger binaryMessenger) {
        this.kind = 4;
        replies.ChannelMessage channelMessage = new replies.ChannelMessage(this);
        new MessageChannel(binaryMessenger, "flutter/keyboard", ChannelCodec.INSTANCE, 5, false).setHandler(channelMessage);
    }

    /**
     * Kind 26 gets an empty HashMap and every other kind gets an empty HashSet.
     * `getNotificationIds` casts to HashSet, so it cannot be used with kind 26.
     */
    public ChannelHandler(int i9) {
        this.kind = i9;
        if (i9 != 26) {
            this.target = new HashSet();
        } else {
            this.target = new HashMap();
        }
    }
}
