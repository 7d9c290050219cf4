package app.rpc;

import android.content.Context;
import android.os.Message;

import com.google.android.gms.cloudmessaging.GmsEndpoint;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Sends requests to Play services' cloud messaging messenger. One client serves the whole process.
 */
public class MessengerClient {
    private static MessengerClient instance;
    public int nextId;

    /**
     * Synchronized so that concurrent first calls create only one instance; context is not used.
     */
    public static synchronized MessengerClient getInstance(Context context) {
        if (instance == null) {
            instance = new MessengerClient();
        }
        return instance;
    }

    /**
     * The task gets the reply message's data.
     */
    public Task send(RpcRequest request) {
        // what, arg1 and arg2 carry the request's what, id and flags; there is no target handler.
        Message message = Message.obtain(null, request.what, request.id, request.flags);
        message.setData(request.data);
        // The task is already complete when it is returned.
        return Tasks.forResult(GmsEndpoint.handleMessage(message).getData());
    }
}
