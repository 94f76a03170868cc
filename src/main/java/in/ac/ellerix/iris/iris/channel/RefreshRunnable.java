package in.ac.ellerix.iris.iris.channel;

/**
 * Ends a pull-to-refresh: it hides the spinner and then asks the activity for more posts.
 */
class RefreshRunnable implements Runnable {
    final RefreshListener owner;

    RefreshRunnable(RefreshListener refreshListener) {
        owner = refreshListener;
    }

    @Override
    public void run() {
        owner.details.swipeRefreshLayout.setRefreshing(false);
        owner.details.loadMorePosts();
    }
}
