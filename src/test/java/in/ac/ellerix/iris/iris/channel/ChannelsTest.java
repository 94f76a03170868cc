/*
 * Tests the forum screens after a sign-in. ChannelsActivity lists channels and flips a
 * subscription only when the server answers. ChannelDetails loads posts from the network into the
 * local database and shows them newest first, and tapping a post queues downloads through the
 * platform DownloadManager. Stored posts are shown before the network reply arrives, so a test can
 * seed the database and see both phases. Small standalone checks cover file-type detection and how
 * a post's upload ids convert between text and arrays.
 */
package in.ac.ellerix.iris.iris.channel;

import static in.ac.ellerix.iris.iris.TestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import com.android.volley.NetworkResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.time.Duration;

import in.ac.ellerix.iris.iris.FileUtils;
import in.ac.ellerix.iris.iris.database.AppDatabaseManager;
import in.ac.ellerix.iris.iris.models.Post;

/** Jobs 17 and 18: forum channels, their posts and the posts' downloads. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {

    private Context context;

    @Before
    public void setUp() {
        reset();
        // The application context is the one AppDatabaseManager and the DownloadManager lookup use
        // throughout.
        context = RuntimeEnvironment.getApplication();
        signIn(RAHUL, RAHUL_PASSWORD);
    }

    private static Channel channel(int id, String name) {
        // Builds a channel for the "channel" extra, with its path taken from the id; for example,
        // id 1 gives /forums/1.
        return new Channel(id, name, "", false, "/forums/" + id);
    }

    @Test
    public void channelsListTheirSubscriptionAndFlipItOnTheServersAnswer() {
        ChannelsActivity activity = start(ChannelsActivity.class);
        ListView list = activity.findViewById(in.ac.ellerix.iris.iris.R.id.channels_lv);
        waitFor("channels", () -> list.getAdapter() != null);
        // Without layout the list has no child rows for getChildAt to return.
        layout(list);
        assertEquals(2, list.getCount());
        Button second = list.getChildAt(1).findViewById(in.ac.ellerix.iris.iris.R.id.channel_btn_subscribe_unsubscribe);
        // The second channel starts unsubscribed; its label changes only after the server
        // confirms, so each flip is awaited.
        assertEquals("Subscribe", second.getText().toString());

        second.performClick();
        waitFor("subscribed", () -> "Unsubscribe".equals(second.getText().toString()));
        assertEquals("Subscribed to Hostel Notices", ShadowToast.getTextOfLatestToast());
        second.performClick();
        waitFor("unsubscribed", () -> "Subscribe".equals(second.getText().toString()));
        assertEquals("Unsubscribed from Hostel Notices", ShadowToast.getTextOfLatestToast());

        // Tapping a row opens ChannelDetails with the channel passed as a parcelable extra,
        // identified here by its name.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChannelDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("Placement Cell", ((Channel) details.getParcelableExtra("channel")).getName());
    }

    @Test
    public void postsComeFromTheNetworkAndAreStored() {
        Intent intent = new Intent(context, ChannelDetails.class).putExtra("channel", channel(1, "Placement Cell"));
        ChannelDetails details = start(ChannelDetails.class, intent);
        // The server returns three posts for this channel and each one is saved, so the database
        // count matches the list.
        waitFor("posts", () -> details.postsList.getCount() == 3);
        assertEquals(13, ((Post) details.postsList.getItemAtPosition(0)).getId());
        assertEquals(3, AppDatabaseManager.getInstance(context).getDatabase().getPostDao().size());
    }

    @Test
    public void storedPostsAreShownNewestFirstAndPullToRefreshPutsNewerOnesFirst() throws Exception {
        // Two posts are stored before the screen starts, so the first list it shows comes from the
        // database alone.
        AppDatabaseManager.getInstance(context).getDatabase().getPostDao()
                .insert(new Post(11, "Pre-placement talk", "2026-11-02T10:00:00.000+05:30", "Placement Office", ""));
        AppDatabaseManager.getInstance(context).getDatabase().getPostDao()
                .insert(new Post(12, "December drives", "2026-11-20T10:00:00.000+05:30", "Placement Office", ""));
        Intent intent = new Intent(context, ChannelDetails.class).putExtra("channel", channel(1, "Placement Cell"));
        ChannelDetails details = start(ChannelDetails.class, intent);
        // Post 12 comes first because its date is later than post 11's.
        assertEquals(12, ((Post) details.postsList.getItemAtPosition(0)).getId());

        // The refresh listener is a private field of SwipeRefreshLayout, so it is read by
        // reflection and called directly instead of simulating a pull gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(details.swipeRefreshLayout)).onRefresh();
        // Advancing the looper's clock three seconds runs any work the refresh posted with a
        // delay, before waiting for the network reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor("newer posts", () -> details.postsList.getCount() == 3);
        assertEquals(13, ((Post) details.postsList.getItemAtPosition(0)).getId());
        assertEquals(11, ((Post) details.postsList.getItemAtPosition(2)).getId());
        // The server's copies of the stored posts add no rows: two stored posts plus the reply
        // still leave three, ordered 13, 12, 11.
        assertEquals(3, AppDatabaseManager.getInstance(context).getDatabase().getPostDao().size());
    }

    @Test
    public void tappingAPostDownloadsEachUploadUnderItsNameAndType() {
        Intent intent = new Intent(context, ChannelDetails.class).putExtra("channel", channel(1, "Placement Cell"));
        ChannelDetails details = start(ChannelDetails.class, intent);
        waitFor("posts", () -> details.postsList.getCount() == 3);
        ShadowDownloadManager downloads = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));

        layout(details.postsList);
        // Each tapped row queues a download, saved in the Download folder under a lowercased name
        // with underscores for spaces plus the extension found for its content, as both
        // destinations show.
        details.postsList.performItemClick(details.postsList.getChildAt(1), 1, 1);
        waitFor("pdf download", () -> downloads.getRequestCount() == 1);
        assertTrue(shadowOf(downloads.getRequest(0)).getDestination().toString().endsWith("/Download/december_drives.pdf"));

        details.postsList.performItemClick(details.postsList.getChildAt(0), 0, 0);
        waitFor("png download", () -> downloads.getRequestCount() == 2);
        assertTrue(shadowOf(downloads.getRequest(1)).getDestination().toString().endsWith("/Download/venue_map.png"));

        // a malformed address, or a reply without a file name, downloads nothing
        ChannelDetails.DownloadTask task = new ChannelDetails.DownloadTask(context);
        // doInBackground is run on the test thread with a malformed address, and no download is
        // queued.
        task.doInBackground("venue map");
        // A 200 reply with no headers carries no file name, so the listener queues nothing and the
        // count stays at 2.
        new DownloadHeadResponseListener(task).onResponse(new NetworkResponse(200, new byte[0], false, 0, new ArrayList<>()));
        assertEquals(2, downloads.getRequestCount());
    }

    @Test
    public void fileTypesAreFoundFromTheirFirstBytes() {
        assertEquals("jpg", FileUtils.detectFileExtension(new int[]{0xFF, 0xD8, 0xFF, 0xE0, 0, 0, 0, 0}));
        assertEquals("png", FileUtils.detectFileExtension(new int[]{0x89, 0x50, 0x4E, 0x47, 0x0D, 0x0A, 0x1A, 0x0A}));
        assertEquals("pdf", FileUtils.detectFileExtension(new int[]{0x25, 0x50, 0x44, 0x46, 0x2D, 0x31, 0x2E, 0x34}));
        // A leading-byte pattern the detector does not recognise gives null rather than a guess.
        assertNull(FileUtils.detectFileExtension(new int[]{0x50, 0x4B, 0x03, 0x04, 0, 0, 0, 0}));
    }

    @Test
    public void postUploadsConvertBetweenTextAndIds() {
        // Empty pieces between commas are skipped, so "3,,7,12" gives three ids.
        assertArrayEquals(new int[]{3, 7, 12}, new Post(1, "", "", "", "3,,7,12").getUploads());
        Post fromServer = new com.google.gson.Gson().fromJson("{\"id\":2,\"uploads\":[4,9]}", Post.class);
        // In the other direction, the ids from JSON are joined with commas, and an empty array
        // gives an empty string rather than null.
        assertEquals("4,9", fromServer.getUploadsText());
        assertEquals("", new com.google.gson.Gson().fromJson("{\"id\":3,\"uploads\":[]}", Post.class).getUploadsText());
    }
}
