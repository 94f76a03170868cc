/*
 * Logs the DownloadManager id carried by each download-complete broadcast that ChannelDetails
 * registered it for.
 */
package in.ac.ellerix.iris.iris.channel;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final ChannelDetails channelDetails;

    DownloadCompleteReceiver(ChannelDetails channelDetails) {
        super();
        this.channelDetails = channelDetails;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The default -1 is used when the broadcast carries no download id.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        Log.e(ChannelDetails.TAG, "Broadcast receiver onComplete" + id);
    }
}
