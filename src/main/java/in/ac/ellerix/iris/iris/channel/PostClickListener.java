package in.ac.ellerix.iris.iris.channel;

import android.view.View;
import android.widget.AdapterView;

import in.ac.ellerix.iris.iris.R;
import in.ac.ellerix.iris.iris.models.Post;

/**
 * Starts one DownloadTask for each upload id of the tapped post. Each id is formatted into the
 * download URL, and a post with no uploads starts nothing.
 */
class PostClickListener implements AdapterView.OnItemClickListener {
    final ChannelDetails details;

    PostClickListener(ChannelDetails channelDetails) {
        details = channelDetails;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int[] uploads = ((Post) parent.getItemAtPosition(position)).getUploads();
        for (int i = 0; i < uploads.length; i++) {
            // An AsyncTask runs only once, so every upload gets a new task.
            new ChannelDetails.DownloadTask(details.appContext).execute(
                    details.getString(R.string.url_forums_download, uploads[i]));
        }
    }
}
