/*
 * Dismisses the month picker popup when its outer layout is tapped, without applying any selected
 * month.
 */
package in.ac.ellerix.iris.iris.cems;

import android.view.View;
import android.widget.PopupWindow;

class MonthDismissListener implements View.OnClickListener {

    final MonthPickerListener owner;
    final PopupWindow window;

    MonthDismissListener(MonthPickerListener owner, PopupWindow window) {
        this.owner = owner;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
    }
}
