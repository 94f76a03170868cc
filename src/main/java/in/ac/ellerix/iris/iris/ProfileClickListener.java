/*
 * Click handler for the dashboard profile tile. It starts the profile activity using the home
 * screen's context field, which onCreate sets.
 */
package in.ac.ellerix.iris.iris;

import android.content.Intent;
import android.view.View;

import in.ac.ellerix.iris.iris.profile.ProfileActivity;

class ProfileClickListener implements View.OnClickListener {

    final AfterLogin login;

    ProfileClickListener(AfterLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(login.context, ProfileActivity.class);
        login.startActivity(i);
    }
}
