/*
 * Closes the adapter's most recently opened popup when the popup's back-to-list button is tapped.
 */
package in.ac.ellerix.iris.iris.attendance;

import android.view.View;

class PopupButtonDismissListener implements View.OnClickListener {

    final AttendanceAdapter adapter;

    PopupButtonDismissListener(AttendanceAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        adapter.popupWindow.dismiss();
    }
}
