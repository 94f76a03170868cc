/*
 * Toolbar navigation handler that forwards a click to the license details screen's onBackPressed,
 * closing it like the system back button.
 */
package in.ac.ellerix.iris.iris.licenses;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final LicenseDetails details;

    BackClickListener(LicenseDetails details) {
        this.details = details;
    }

    @Override
    public void onClick(View v) {
        details.onBackPressed();
    }
}
