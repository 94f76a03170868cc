/*
 * Closes the year picker popup when its outer layout is tapped, leaving the shown year and the
 * events unchanged.
 */
package in.ac.ellerix.iris.iris.cems;

import android.view.View;
import android.widget.PopupWindow;

class YearDismissListener implements View.OnClickListener {

    final YearPickerListener owner;
    final PopupWindow window;

    YearDismissListener(YearPickerListener owner, PopupWindow window) {
        this.owner = owner;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
    }
}
