/*
 * Dismisses the popup window passed in at construction on any click of its view, leaving the
 * owning LoadCalendarsTask and the activity state unchanged.
 */
package in.ac.ellerix.iris.iris.cems;

import in.ac.ellerix.iris.iris.cems.CemsActivity.LoadCalendarsTask;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener {

    final PopupWindow window;
    final LoadCalendarsTask owner;

    PopupDismissListener(LoadCalendarsTask owner, PopupWindow window) {
        this.owner = owner;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
    }
}
