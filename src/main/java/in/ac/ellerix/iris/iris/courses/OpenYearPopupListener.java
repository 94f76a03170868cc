/*
 * Opens the year selector. It inflates the popup layout, gives it the show animation, has the
 * activity wire up the list and buttons, and then shows it as a full-screen, focusable
 * PopupWindow. The window is stored in activity.yearPopup so the cancel, save and dismiss
 * listeners can close it.
 */
package in.ac.ellerix.iris.iris.courses;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import in.ac.ellerix.iris.iris.R;

class OpenYearPopupListener implements View.OnClickListener {
    final CoursesActivity activity;

    OpenYearPopupListener(CoursesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.yearPopup = new PopupWindow();
        LayoutInflater layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mView = layoutInflater.inflate(R.layout.popup_course_year_selector, null);
        Animation animShow = AnimationUtils.loadAnimation(activity, R.anim.popupanim);
        mView.setAnimation(animShow);
        // Must run on the inflated view before the view is shown, since it attaches every listener
        // inside the popup.
        activity.populateYearPopup(mView);

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        activity.yearPopup = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true); //This boolean is for closing popup window with back button. Turned it on.
        // The back button only supplies a window token for showAtLocation; the popup itself fills
        // the screen.
        activity.yearPopup.showAtLocation(activity.backButton, Gravity.CENTER, size.x, size.y);
    }
}
