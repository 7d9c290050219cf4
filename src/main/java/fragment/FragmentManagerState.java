/*
 * Holds a fragment manager's queue of pending IntentSender requests and its fragment store.
 */
package fragment;

import java.util.ArrayDeque;

import store.FragmentStore;

public class FragmentManagerState {
    public final ArrayDeque<PendingIntentRequest> pendingIntentSenders = new ArrayDeque<>();
    public final FragmentStore fragmentStore = new FragmentStore();
}
