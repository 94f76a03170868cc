/*
 * Error callback tied to an AfterLogin activity: shows a long "Network Error" toast through the
 * application context and logs the Volley error under AfterLogin's tag.
 */
package in.ac.ellerix.iris.iris;

import android.util.Log;
import com.android.volley.VolleyError;
import com.android.volley.Response;
import android.widget.Toast;

class NetworkErrorListener implements Response.ErrorListener{

    final AfterLogin activity;

    NetworkErrorListener(AfterLogin activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.getApplicationContext(), "Network Error", Toast.LENGTH_LONG).show();
        Log.d(AfterLogin.TAG, "DEBUG ERROR" + error.toString());
    }
}
