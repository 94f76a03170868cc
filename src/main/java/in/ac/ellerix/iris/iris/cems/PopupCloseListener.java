/*
 * Closes the popup window passed in at construction whenever its view is clicked, without changing
 * the task or activity state.
 */
package in.ac.ellerix.iris.iris.cems;

import in.ac.ellerix.iris.iris.cems.CemsActivity.LoadCalendarsTask;

import android.view.View;
import android.widget.PopupWindow;

class PopupCloseListener implements View.OnClickListener {

    final LoadCalendarsTask owner;
    final PopupWindow window;

    PopupCloseListener(LoadCalendarsTask owner, PopupWindow window) {
        this.owner = owner;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
    }
}
