/*
 * Screen that only inflates activity_recent_posts in onCreate; it loads no data and sets no
 * listeners.
 */
package in.ac.ellerix.iris.iris.placement;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import in.ac.ellerix.iris.iris.R;

public class RecentPostsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_posts);
    }
}
