/*
 * Completion callback for the Google sign-out started in signOut. Whether the task succeeded or
 * failed, it closes the home screen and starts the login activity.
 */
package in.ac.ellerix.iris.iris;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

class GoogleSignOutListener implements OnCompleteListener<Void> {
    final AfterLogin login;

    GoogleSignOutListener(AfterLogin login) {
        this.login = login;
    }

    @Override
    public void onComplete(Task<Void> task) {
        login.finish();
        Intent intent = new Intent(login, LoginActivity.class);
        login.startActivity(intent);
    }
}
