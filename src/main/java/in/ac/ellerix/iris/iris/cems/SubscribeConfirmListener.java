/*
 * Handles the subscription popup's exit button. It closes the popup first and then asks the
 * activity to refresh its events.
 */
package in.ac.ellerix.iris.iris.cems;

import android.view.View;
import android.widget.PopupWindow;

class SubscribeConfirmListener implements View.OnClickListener {

    final SubscribePopupListener owner;
    final PopupWindow window;

    SubscribeConfirmListener(SubscribePopupListener owner, PopupWindow window) {
        this.owner = owner;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();

        owner.activity.refreshEvents();
    }
}
