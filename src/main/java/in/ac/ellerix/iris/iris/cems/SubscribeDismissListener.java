/*
 * Closes the subscription popup when its outer layout is tapped, without asking for the event
 * refresh that the exit button triggers.
 */
package in.ac.ellerix.iris.iris.cems;

import android.view.View;
import android.widget.PopupWindow;

class SubscribeDismissListener implements View.OnClickListener {

    final SubscribePopupListener owner;
    final PopupWindow window;

    SubscribeDismissListener(SubscribePopupListener owner, PopupWindow window) {
        this.owner = owner;
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        window.dismiss();
    }
}
