/*
 * Shows one channel's posts and downloads a post's attachments. onCreate reads the Channel extra
 * and installs an adapter over the shared posts list. It then fills the list from the local post
 * table if that table has rows, and from the network if it does not. A swipe refresh waits three
 * seconds and then calls loadMorePosts. Tapping a post starts one DownloadTask per upload; each
 * task reads the file's first bytes to pick an extension, then sends a HEAD request whose listener
 * queues the real download. The listener classes in this package read and replace the fields
 * posts, postsList, lastPostId, swipeRefreshLayout and appContext directly.
 */
package in.ac.ellerix.iris.iris.channel;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;

import in.ac.ellerix.iris.iris.FileUtils;
import in.ac.ellerix.iris.iris.R;
import in.ac.ellerix.iris.iris.database.AppDatabaseManager;
import in.ac.ellerix.iris.iris.models.Post;
import in.ac.ellerix.iris.iris.network.GsonRequest;
import in.ac.ellerix.iris.iris.network.NetworkManager;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class ChannelDetails extends AppCompatActivity {
    /**
     * The response and error listeners log under this tag.
     */
    static String TAG = ChannelDetails.class.getName();
    /**
     * This is the application context, which does not hold this activity; requests and the
     * database use it.
     */
    Context appContext;
    /**
     * The listeners share this list. PostsResponseListener appends to it, and
     * LoadMoreResponseListener replaces it with a new list.
     */
    ArrayList<Post> posts;
    ListView postsList;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * This holds the id of the first post. loadMorePosts sets it, and both post listeners
     * overwrite it with the first id in each response.
     */
    int lastPostId;
    /**
     * The receiver is registered in onCreate and unregistered in onDestroy.
     */
    BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);
    private Channel channel;
    /**
     * This adapter is installed only in onCreate; every later load installs a new PostAdapter in
     * its place.
     */
    private PostAdapter postsAdapter;

    /**
     * Appends every row returned by getAll to posts, newest first like the network path (getAll
     * returns them by post_id, oldest first), and installs a fresh adapter over the shared list.
     */
    private void loadPostsFromDatabase() {
        List<Post> posts = AppDatabaseManager.getInstance(appContext).getDatabase().getPostDao().getAll();
        Collections.reverse(posts);
        this.posts.addAll(posts);
        PostAdapter adapter = new PostAdapter(appContext, this.posts);
        postsList.setAdapter(adapter);
    }

    /**
     * Does nothing while posts is empty. Otherwise it uses the first post's id as the anchor: if
     * posts[0] has id 57, the request URL is formatted from the channel id and 57.
     */
    final void loadMorePosts() {
        if (posts.size() != 0) {
            lastPostId = posts.get(0).getId();
            Log.d(TAG, "Load more posts " + lastPostId);
            // LoadMoreResponseListener fills this empty list and then makes it the activity's
            // posts list.
            ArrayList<Post> newPosts = new ArrayList<>();
            GsonRequest<JSONObject> loadMorePostsRequest = new GsonRequest<>(Request.Method.GET,
                    appContext.getString(R.string.url_forums_load_more_posts,
                            channel.getId(), lastPostId),
                    JSONObject.class,
                    new LoadMoreResponseListener(this, newPosts),
                    new LoadMoreErrorListener(this));
            NetworkManager.getInstance(appContext).addToRequestQueue(loadMorePostsRequest);
        }
    }

    /**
     * PostsResponseListener handles the reply and appends the posts to the shared list.
     */
    private void loadPostsFromNetwork() {
        GsonRequest<JSONObject> postsRequest =
                new GsonRequest<>(Request.Method.GET,
                        this.getString(R.string.url_forums_channel, channel.getId()),
                        JSONObject.class,
                        new PostsResponseListener(this),
                        new PostsErrorListener(this)
                );
        NetworkManager.getInstance(appContext).addToRequestQueue(postsRequest);
    }

    /**
     * Returns true when the write permission is already held or the device is below API 23.
     * Otherwise it asks for the permission with request code 1 and returns false;
     * onRequestPermissionsResult only passes the answer on to super.
     */
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= 23) {
            boolean granted = (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
            if (!granted) {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(ChannelDetails.this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        1);
                return false;
            }
            return true;

        } else {
            return true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_details);
        // The rest of onCreate needs appContext, so it is set before anything uses it.
        appContext = this.getApplication();

// Initialize posts array list
        posts = new ArrayList<>();

// Initialize postsList View
        postsList = findViewById(R.id.channel_details_lv_posts);

// Set adapter for posts list view
        postsAdapter = new PostAdapter(getApplicationContext(), posts);
        postsList.setAdapter(postsAdapter);

// Initialize swipeRefreshLayout
        swipeRefreshLayout = findViewById(R.id.swipe_refresh);
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.MAGENTA);

// Get the intent extra channel
        Intent intent = getIntent();
        // The intent must carry a Channel: the next statement calls getUrl on it, and both load
        // methods read its id.
        channel = intent.getParcelableExtra("channel");

// Display channel URL
        Toast.makeText(this, channel.getUrl(), Toast.LENGTH_LONG).show();

        Log.d(TAG, "Count : " + AppDatabaseManager.getInstance(appContext).getDatabase().getPostDao().size());
// Load posts from database or network
        if (AppDatabaseManager.getInstance(appContext).getDatabase().getPostDao().size() == 0) {
            Log.v(TAG, "EMPTY TABLE");
            loadPostsFromNetwork();
        } else {
            Log.v(TAG, "NON-EMPTY TABLE");
            loadPostsFromDatabase();
        }

// Setup refresh listener which triggers new data loading
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

// Register download completion receiver
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

// Check permission to save files
        checkStoragePermission();

// List item on click listener
        postsList.setOnItemClickListener(new PostClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
// Unregister download receiver
        unregisterReceiver(downloadReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Handles one attachment URL. doInBackground reads up to eight header bytes off the main
     * thread and asks FileUtils for an extension. onPostExecute then sends a HEAD request whose
     * listener queues the download with the system DownloadManager. DownloadHeadResponseListener
     * reads the url and extension fields, and the weak context reference lets the task skip the
     * request if the context is gone.
     */
    static class DownloadTask extends AsyncTask<String, Void, Void> {
        static final String TAG = DownloadTask.class.getName();
        DownloadManager downloadManager;
        String url = "";
        String extension = "";
        private WeakReference<Context> contextRef;

        DownloadTask(Context context) {
            downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            contextRef = new WeakReference<>(context);
        }

        @Override
        protected Void doInBackground(String... params) {

            // Only the first parameter is used, so each task handles exactly one URL.
            this.url = params[0];
            try {
                URL url = null;
                try {
                    url = new URL(this.url);
                } catch (MalformedURLException e) {
                    // Returning here leaves extension at "", but onPostExecute still runs and
                    // sends the HEAD request for the same string.
                    Log.wtf(TAG, "Bad url to download : " + e.getMessage());
                    return null;
                }
                try (InputStream inputStream = url.openStream()) {
                    // Read the first bytes of the file to detect its type
                    int[] header = new int[8];
                    // read returns -1 at end of stream, so a file shorter than eight bytes leaves
                    // -1 in the remaining slots.
                    for (int i = 0; i < 8; i++) {
                        header[i] = inputStream.read();
                    }
                    extension = FileUtils.detectFileExtension(header);
                }
            } catch (IOException e) {
                // Any read failure leaves extension at "", and the HEAD request still follows.
                Log.e(TAG, "IOException " + e.getMessage());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Context context = contextRef.get();

            if (context != null) {
                // A HEAD request fetches only the headers, which the response listener needs for
                // the Content-Disposition file name.
                GsonRequest<NetworkResponse> downloadHeadersRequest = new GsonRequest<>(Request.Method.HEAD,
                        this.url, NetworkResponse.class,
                        new DownloadHeadResponseListener(this),
                        new DownloadHeadErrorListener(this));
                NetworkManager.getInstance(context).addToRequestQueue(downloadHeadersRequest);
            }
        }
    }
}
