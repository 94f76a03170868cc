/*
 * Handles the reply to loadMorePosts. It stores each returned post in the database, puts the new
 * posts ahead of the current ones, and replaces the activity's list and adapter with the result.
 */
package in.ac.ellerix.iris.iris.channel;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.android.volley.Response;
import com.google.gson.Gson;

import in.ac.ellerix.iris.iris.database.AppDatabaseManager;
import in.ac.ellerix.iris.iris.models.Post;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class LoadMoreResponseListener implements Response.Listener<JSONObject> {
    final ChannelDetails details;
    final ArrayList<Post> posts;

    LoadMoreResponseListener(ChannelDetails channelDetails, ArrayList<Post> posts) {
        details = channelDetails;
        this.posts = posts;
    }

    @Override
    public void onResponse(JSONObject
                          response) {
        Log.d("ResponseF", response.toString() + " " + details.lastPostId);
        JSONObject o;
        try {
            JSONArray resultArray = response.getJSONArray("posts");
            for (int i = 0; i < resultArray.length(); i++) {
                o = resultArray.getJSONObject(i);

                Post post = new Gson().fromJson(o.toString(), Post.class);
                // The first post in the reply becomes the new anchor for the next load.
                if (i == 0) {
                    details.lastPostId = post.getId();
                }

                AppDatabaseManager.getInstance(details.appContext).getDatabase().getPostDao().insert(post);
                // The list starts empty and i rises by one each pass, so add(i, post) appends
                // posts in reply order.
                posts.add(i, post);
            }

            // The current posts are appended after the new ones. With current [57, 56] and a reply
            // of [60, 59, 58], the list becomes [60, 59, 58, 57, 56].
            posts.addAll(details.posts);
            // Replacing the reference means later reads of details.posts, including loadMorePosts,
            // see the merged list.
            details.posts = posts;
            ArrayAdapter<Post> adapter = new PostAdapter(details.appContext, details.posts);
            details.postsList.setStackFromBottom(false);
            details.postsList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            details.swipeRefreshLayout.setRefreshing(false);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
