/*
 * Vertical linear layout manager for the subscribed-calendar list. Returning false from
 * canScrollVertically stops the list from scrolling within its own bounds.
 */
package in.ac.ellerix.iris.iris.cems;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class SubscribedLayoutManager extends LinearLayoutManager {

    final SubscribePopupListener popup;

    SubscribedLayoutManager(SubscribePopupListener popup, Context context) {
        super(context);
        this.popup = popup;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
