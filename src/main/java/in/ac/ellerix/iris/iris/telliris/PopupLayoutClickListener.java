/*
 * Dismisses the feedback popup when a click reaches its root layout rather than a child view that
 * handles the click itself.
 */
package in.ac.ellerix.iris.iris.telliris;

import android.view.View;
import android.widget.PopupWindow;

final class PopupLayoutClickListener implements View.OnClickListener {
    final PopupWindow popupWindow;

    PopupLayoutClickListener(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        popupWindow.dismiss();
    }
}
