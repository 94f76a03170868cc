package in.ac.ellerix.iris.iris;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

class NotificationClickListener implements View.OnClickListener{

    final AfterLogin activity;

    NotificationClickListener(AfterLogin afterLoginActivity){
        activity = afterLoginActivity;
    }

    @Override
    public void onClick(View v) {

        // Holds an empty popup until the one built below, around the filled view, replaces it.
        activity.notificationsPopup = new PopupWindow();
        // inflate the layout of the popup window
        LayoutInflater inflater = (LayoutInflater)
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With no parent, the layout's root size is not applied here; the popup's own width and
        // height set the size.
        View popupView = inflater.inflate(R.layout.popup_notification, null);
        activity.showNotifications(popupView);

        // create the popup window
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;
        // A focusable popup takes key input, so the back key dismisses it.
        boolean focusable = true;
        activity.notificationsPopup = new PopupWindow(popupView, width, height, focusable);

        // show the popup window
        // which view you pass in doesn't matter, it is only used for the window token
        activity.notificationsPopup.showAtLocation(activity.logoutButton,
                Gravity.CENTER, 0, 0);



    }
}
