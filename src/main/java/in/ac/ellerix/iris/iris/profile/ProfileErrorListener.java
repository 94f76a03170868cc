package in.ac.ellerix.iris.iris.profile;

import android.util.Log;
import android.widget.Toast;

import c.a.a.t;
import c.a.a.y;

/**
 * Handles a failed profile request. It shows a toast and logs the error, and the screen stays on
 * its progress bar.
 */
class ProfileErrorListener implements t.a_2 {
    final ProfileActivity activity;

    ProfileErrorListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(y error) {
        Toast.makeText(activity.getApplicationContext(),
                "Network Error", Toast.LENGTH_LONG).show();
        // Logged under ProfileActivity's TAG.
        Log.d(ProfileActivity.TAG, "DEBUG ERROR" + error.toString());
    }
}
