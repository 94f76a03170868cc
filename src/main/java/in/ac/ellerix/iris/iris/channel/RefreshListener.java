/*
 * Starts a delayed load of more posts when the user pulls to refresh.
 */
package in.ac.ellerix.iris.iris.channel;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ChannelDetails details;

    RefreshListener(ChannelDetails channelDetails) {
        details = channelDetails;
    }

    @Override
    public void onRefresh() {
        // A Handler made with no arguments posts to the calling thread's looper, here the main
        // thread that delivers the refresh callback.
        Handler handler = new Handler();
        // The delay is 3000 ms; after it, RefreshRunnable stops the spinner and calls
        // loadMorePosts.
        handler.postDelayed(new RefreshRunnable(this), 3000);
    }
}
