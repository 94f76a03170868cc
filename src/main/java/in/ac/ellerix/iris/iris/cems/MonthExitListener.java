/*
 * Handles the month picker's exit button by closing the popup, without changing the shown month or
 * refreshing events.
 */
package in.ac.ellerix.iris.iris.cems;

import android.view.View;
import android.widget.PopupWindow;

class MonthExitListener implements View.OnClickListener {

    final MonthPickerListener owner;
    final PopupWindow window;

    MonthExitListener(MonthPickerListener owner, PopupWindow window) {
        this.owner = owner;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
    }
}
