// Stand-in for Play services' end of FCM's two token request paths (the cloud messaging messenger
// and the instance-id service): no device service is reached; each request is answered from the
// fields that it carries.
package com.google.android.gms.cloudmessaging;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

public final class GmsEndpoint {
    private GmsEndpoint() {
    }

    /**
     * Messenger path: a reply with the request's what and id (arg1), the answer under "data".
     */
    public static Message handleMessage(Message request) {
        Message reply = Message.obtain(null, request.what, request.arg1, 0);
        Bundle data = new Bundle();
        data.putBundle("data", answer(request.getData()));
        reply.setData(data);
        return reply;
    }

    /**
     * Instance-id path: the answer to the token request intent's extras.
     */
    public static Bundle handleTokenRequest(Intent request) {
        return answer(request.getExtras());
    }

    /**
     * A registration_id made of the request's appid, sender and scope, or the error
     * INVALID_PARAMETERS when appid or sender is missing.
     */
    private static Bundle answer(Bundle request) {
        Bundle reply = new Bundle();
        String appId = request.getString("appid");
        String sender = request.getString("sender");
        if (appId == null || sender == null) {
            reply.putString("error", "INVALID_PARAMETERS");
        } else {
            reply.putString("registration_id", appId + ":" + sender + "/" + request.getString("scope"));
        }
        return reply;
    }
}
