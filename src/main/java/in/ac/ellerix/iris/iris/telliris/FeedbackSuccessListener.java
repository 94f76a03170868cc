/*
 * Thanks the user with a long toast once the feedback POST succeeds.
 */
package in.ac.ellerix.iris.iris.telliris;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;

import in.ac.ellerix.iris.iris.network.NetworkManager;

import org.json.JSONObject;

final class FeedbackSuccessListener implements Response.Listener<JSONObject> {
    final Context context;

    FeedbackSuccessListener(Context context) {
        this.context = context;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        Toast.makeText(context, "Thank you for your feedback! The team will be on it! ", Toast.LENGTH_LONG).show();
        // Drops any other request still queued under the shared feedback tag, for example a
        // resubmission that FeedbackErrorListener started.
        NetworkManager.getInstance(context).getRequestQueue().cancelAll(TellIrisUtils.TAG);
    }
}
