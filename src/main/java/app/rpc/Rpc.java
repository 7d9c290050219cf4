package app.rpc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.cloudmessaging.GmsEndpoint;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class Rpc {
    public final Context context;
    public final RpcMetadata metadata;

    public Rpc(Context context, RpcMetadata metadata) {
        this.context = context;
        this.metadata = metadata;
    }

    /**
     * Sends the bundle as a token request intent to Play services' instance-id service; the task
     * gets the reply bundle.
     */
    public Task startRpc(Bundle data) {
        // setPackage sends the intent only to Play services; the bundle goes along as extras.
        Intent request = new Intent("com.google.iid.TOKEN_REQUEST").setPackage("com.google.android.gms").putExtras(data);
        // The task is already complete, holding the reply bundle.
        return Tasks.forResult(GmsEndpoint.handleTokenRequest(request));
    }
}
