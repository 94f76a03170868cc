/*
 * Handles a failed feedback upload: it tells the user, raises the shared TellIrisUtils.retryCount,
 * and resubmits the same category, message and url.
 */
package in.ac.ellerix.iris.iris.telliris;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class FeedbackErrorListener implements Response.ErrorListener {
    final Context context;
    final String url;
    final String message;
    final String category;

    FeedbackErrorListener(Context context, String category, String message, String url) {
        this.context = context;
        this.category = category;
        this.message = message;
        this.url = url;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Toast.makeText(context, "Connection error. The response will be uploaded later", Toast.LENGTH_SHORT).show();
        volleyError.printStackTrace();
        // The counter must rise before the resubmit. With it at 1 the request is posted again; at
        // 2, submitFeedback saves the issue locally instead.
        TellIrisUtils.retryCount++;

        TellIrisUtils.submitFeedback(category, message, url, context);
    }
}
