/*
 * Handles the first network load of a channel's posts. It stores each post in the local table and
 * appends it to the activity's shared list, then installs a new adapter over that list.
 */
package in.ac.ellerix.iris.iris.channel;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.android.volley.Response;
import com.google.gson.Gson;

import in.ac.ellerix.iris.iris.database.AppDatabaseManager;
import in.ac.ellerix.iris.iris.models.Post;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PostsResponseListener implements Response.Listener<JSONObject> {
    final ChannelDetails details;

    PostsResponseListener(ChannelDetails channelDetails) {
        details = channelDetails;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            JSONArray resultArray = response.getJSONArray("posts");
            JSONObject o;
            for (int i = 0; i < resultArray.length(); i++) {
                o = resultArray.getJSONObject(i);
                Post post = new Gson().fromJson(o.toString(), Post.class);
                Log.d(ChannelDetails.TAG, "Posts string " + post.getId());
                // The first post in the reply becomes the anchor that loadMorePosts uses.
                if (i == 0) {
                    details.lastPostId = post.getId();
                }
                // Storing the posts means the next onCreate finds a non-empty table and loads from
                // the database.
                AppDatabaseManager.getInstance(details.appContext).getDatabase().getPostDao().insert(post);
                details.posts.add(post);
            }

            // This adapter gets the activity itself as its context, not appContext.
            ArrayAdapter<Post> adapter = new PostAdapter(details, details.posts);
            details.postsList.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
