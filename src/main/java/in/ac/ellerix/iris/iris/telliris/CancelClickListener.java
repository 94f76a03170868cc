/*
 * Dismisses the feedback popup when its back button is clicked; showFeedbackPopup attaches it with
 * the window it has just created.
 */
package in.ac.ellerix.iris.iris.telliris;

import android.view.View;
import android.widget.PopupWindow;

final class CancelClickListener implements View.OnClickListener {
    final PopupWindow popupWindow;

    CancelClickListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
    }
}
