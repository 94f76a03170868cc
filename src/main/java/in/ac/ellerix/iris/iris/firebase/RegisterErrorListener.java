/*
 * Logs a failed device registration under the task's class-name tag, appending the Volley error
 * message, which may be null and then prints as the word null.
 */
package in.ac.ellerix.iris.iris.firebase;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RegisterErrorListener implements Response.ErrorListener{

    final RegisterDeviceTask registrationTask;
    RegisterErrorListener(RegisterDeviceTask registrationTask) {
        this.registrationTask = registrationTask;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(registrationTask.className, "Device registration error. "+error.getMessage());
    }
}
