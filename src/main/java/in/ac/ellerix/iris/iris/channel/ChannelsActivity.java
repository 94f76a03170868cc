/*
 * Lists all forum channels. onCreate queues one GET for the channel list, and
 * ChannelsResponseListener fills the channels field and attaches the list adapter when the reply
 * arrives. ChannelsErrorListener shows any failure as a toast.
 */
package in.ac.ellerix.iris.iris.channel;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;

import in.ac.ellerix.iris.iris.R;
import in.ac.ellerix.iris.iris.network.GsonRequest;
import in.ac.ellerix.iris.iris.network.NetworkManager;

import java.util.ArrayList;

import org.json.JSONArray;

public class ChannelsActivity extends AppCompatActivity {
    ArrayList<Channel> channels;
    Context appContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channels);
        appContext=getApplicationContext();
        // The list must exist before the request is queued, because the response listener appends
        // to it.
        channels = new ArrayList<>();
        GsonRequest<JSONArray> channelsRequest = new GsonRequest<>(Request.Method.GET,
                this.getString(R.string.url_forums),
                JSONArray.class,
                new ChannelsResponseListener(this),
                new ChannelsErrorListener(this));
        NetworkManager.getInstance(appContext).addToRequestQueue(channelsRequest);
    }
}
