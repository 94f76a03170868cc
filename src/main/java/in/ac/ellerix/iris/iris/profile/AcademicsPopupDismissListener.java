/*
 * Click handler that closes the profile screen's current popup; the academics popup's background
 * layout uses it.
 */
package in.ac.ellerix.iris.iris.profile;

import android.view.View;

class AcademicsPopupDismissListener implements View.OnClickListener {
    final ProfileActivity activity;

    AcademicsPopupDismissListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
    }
}
