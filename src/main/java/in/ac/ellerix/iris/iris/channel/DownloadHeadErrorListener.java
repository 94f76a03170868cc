/*
 * Logs a failed HEAD request for an attachment. No download is queued in that case.
 */
package in.ac.ellerix.iris.iris.channel;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.ac.ellerix.iris.iris.channel.ChannelDetails.DownloadTask;

class DownloadHeadErrorListener implements Response.ErrorListener {
    final DownloadTask task;

    DownloadHeadErrorListener(DownloadTask backgroundTask) {
        task = backgroundTask;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(DownloadTask.TAG, "Document to download HEAD request error : " + error.getMessage());
    }
}
