/*
 * Opens the feedback popup when the floating action button is tapped. It passes the button's own
 * context, which showFeedbackPopup casts to Activity, and uses the tapped view as the anchor.
 */
package in.ac.ellerix.iris.iris.telliris;

import android.view.View;

import com.getbase.floatingactionbutton.FloatingActionButton;

final class FabClickListener implements View.OnClickListener {
    final FloatingActionButton fab;

    FabClickListener(FloatingActionButton floatingActionButton) {
        fab = floatingActionButton;
    }

    @Override
    public void onClick(View view) {
        TellIrisUtils.showFeedbackPopup(fab.getContext(), view);
    }
}
