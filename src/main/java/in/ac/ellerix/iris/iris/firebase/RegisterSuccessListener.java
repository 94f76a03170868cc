/*
 * Logs a debug line when the server accepts the device registration. The response body is ignored,
 * and the task is used only for its class-name log tag.
 */
package in.ac.ellerix.iris.iris.firebase;

import android.util.Log;

import com.android.volley.Response;

class RegisterSuccessListener implements Response.Listener<String>{

    final RegisterDeviceTask registrationTask;
    RegisterSuccessListener(RegisterDeviceTask registrationTask) {
        this.registrationTask = registrationTask;
    }

    @Override
    public void onResponse(String response) {
        Log.d(registrationTask.className, "Registered device.");
    }
}
