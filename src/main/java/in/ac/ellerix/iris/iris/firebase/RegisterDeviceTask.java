/*
 * Registers this device with the app's server in the background. doInBackground builds a POST
 * carrying a fixed commit value and the Firebase instance id, then queues it on the shared Volley
 * queue. RegisterSuccessListener and RegisterErrorListener only log the outcome.
 */
package in.ac.ellerix.iris.iris.firebase;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.Request;
import com.google.firebase.iid.FirebaseInstanceId;

import in.ac.ellerix.iris.iris.R;
import in.ac.ellerix.iris.iris.network.GsonRequest;
import in.ac.ellerix.iris.iris.network.NetworkManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class RegisterDeviceTask extends AsyncTask<String, Void, Void> {

    String className = RegisterDeviceTask.class.getName();
    /**
     * The reference is weak so a pending task does not keep the service or activity that started
     * it alive. If the reference has been cleared, no request is sent.
     */
    private WeakReference<Context> contextRef;

    public RegisterDeviceTask(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    protected Void doInBackground(String... params) {
        Context context = contextRef.get();
        Map<String, String> map = new HashMap<>();
        map.put("commit", "Register device");
        map.put("device_id", FirebaseInstanceId.getInstance().getId());

        if(context != null) {
            GsonRequest<String> fcmRegisterRequest = new GsonRequest<String>(
                    Request.Method.POST,
                    context.getString(R.string.url_fcm),
                    String.class,
                    new RegisterSuccessListener(this),
                    new RegisterErrorListener(this)
            );
            fcmRegisterRequest.setParams(map);
            // Queuing returns at once. The outcome arrives later in the two listeners, not in this
            // task's onPostExecute.
            NetworkManager.getInstance(context).addToRequestQueue(fcmRegisterRequest);
        }
        return null;
    }
}
