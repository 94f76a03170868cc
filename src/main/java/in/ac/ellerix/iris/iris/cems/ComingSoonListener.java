/*
 * Click handler for a popup option that is not available yet. It shows a short "Coming Soon" toast
 * using the activity's context, then dismisses the popup window it was given.
 */
package in.ac.ellerix.iris.iris.cems;

import in.ac.ellerix.iris.iris.cems.CemsActivity.LoadCalendarsTask;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

class ComingSoonListener implements View.OnClickListener {

    final PopupWindow window;
    final LoadCalendarsTask owner;

    ComingSoonListener(LoadCalendarsTask owner, PopupWindow window) {
        this.owner = owner;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(owner.activity.context, "Coming Soon", Toast.LENGTH_SHORT).show();
        window.dismiss();
    }
}
