/*
 * Queues the real attachment download once the HEAD reply arrives. It takes the file name from the
 * Content-Disposition header, replaces its extension with the one DownloadTask detected, and saves
 * it into the public Downloads folder.
 */
package in.ac.ellerix.iris.iris.channel;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import in.ac.ellerix.iris.iris.channel.ChannelDetails.DownloadTask;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class DownloadHeadResponseListener implements Response.Listener<NetworkResponse> {
    final DownloadTask task;

    DownloadHeadResponseListener(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(NetworkResponse response) {
        Uri uri = Uri.parse(task.url);
        String disposition = response.headers.get("Content-Disposition");
        // The greedy group captures everything after filename=" up to the end of the header,
        // including the closing quote.
        Pattern pattern = Pattern.compile("filename=\"(.*)");
        Log.d(DownloadTask.TAG, "File name " + disposition);
        // Without the header there is no name, and nothing is downloaded.
        if (disposition == null) {
            return;
        }
        Matcher m = pattern.matcher(disposition);
        if (m.find()) {
            String filename = m.group(1);
            // This keeps the name up to and including its last dot. For example, report.pdf"
            // becomes "report.", and a name with no dot becomes "" because lastIndexOf returns -1.
            filename = filename.substring(0, filename.lastIndexOf('.') + 1);
            // getName strips any directory parts, so the file cannot land outside the Downloads
            // folder through path segments.
            filename = new File(filename).getName();
            String target = filename + task.extension;
            // An empty name, or one that resolves to "." or "..", does not name a file, so nothing
            // is queued.
            if (target.isEmpty() || ".".equals(target) || "..".equals(target)) {
                return;
            }
            Log.d(DownloadTask.TAG, "Matcher file name : " + filename + task.extension);

            DownloadManager.Request request = new DownloadManager.Request(uri);

            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(true);
            request.setTitle("Downloading file " + filename);
            request.setDescription("Downloading");
            request.setVisibleInDownloadsUi(true);
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // The download is saved as target inside the public Downloads directory.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, target);

            // The id that enqueue returns is the one DownloadCompleteReceiver later logs.
            task.downloadManager.enqueue(request);
        }
    }
}
