/*
 * Opens the placement screen on click, starting PlacementActivity from the AfterLogin activity it
 * was given and using that activity's context field.
 */
package in.ac.ellerix.iris.iris;

import android.content.Intent;
import android.view.View;

import in.ac.ellerix.iris.iris.placement.PlacementActivity;

class PlacementClickListener implements View.OnClickListener {

    final AfterLogin login;

    PlacementClickListener(AfterLogin login) {
        this.login = login;
    }

    @Override
    public void onClick(View view) {
        // Same pattern as CemsClickListener, opening PlacementActivity.
        Intent i = new Intent(login.context, PlacementActivity.class);
        login.startActivity(i);
    }
}
