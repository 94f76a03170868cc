/*
 * Opens a full-screen popup that lists calendars in two groups, subscribed and unsubscribed. It
 * inflates the subscription layout, stores its two RecyclerViews on the activity and attaches the
 * activity's subscribedAdapter and unsubscribedAdapter, which CalendarListUpdater creates or
 * refreshes when calendars arrive. The exit button closes the popup and triggers an event refresh
 * through SubscribeConfirmListener; a tap on the outer layout only closes it.
 */
package in.ac.ellerix.iris.iris.cems;

import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;

import in.ac.ellerix.iris.iris.R;

class SubscribePopupListener implements View.OnClickListener {

    final CemsActivity activity;

    SubscribePopupListener(CemsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LayoutInflater subscribeInflater = LayoutInflater.from(v.getContext());
        View subscribeView = subscribeInflater.inflate(
                R.layout.popup_window_calendar_subscribe,
                activity.calendarView,
                false);

        ConstraintLayout subscribeLayout = subscribeView.findViewById(R.id.window_calendar_layout);
        Button subscribeExitButton = subscribeView.findViewById(R.id.cems_popup_btn_exit);
        // The lists are stored on the activity each time the popup opens, replacing those from any
        // earlier popup.
        activity.subscribedList = subscribeView.findViewById(R.id.cems_popup_lv_subscribed);
        // Both layout managers refuse vertical scrolling and nested scrolling is turned off, so
        // neither list scrolls on its own.
        activity.subscribedList.setLayoutManager(new SubscribedLayoutManager(this, activity.context));
        activity.subscribedList.setNestedScrollingEnabled(false);
        // Until CalendarListUpdater has run, this adapter may still be null, and then the list
        // stays empty.
        activity.subscribedList.setAdapter(activity.subscribedAdapter);
        activity.unsubscribedList = subscribeView.findViewById(R.id.cems_popup_lv_not_subscribed);
        activity.unsubscribedList
                .setLayoutManager(new UnsubscribedLayoutManager(this, activity.context));
        activity.unsubscribedList.setNestedScrollingEnabled(false);
        activity.unsubscribedList.setAdapter(activity.unsubscribedAdapter);

        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        PopupWindow subscribeWindow = new PopupWindow(
                subscribeView,
                ViewGroup.LayoutParams.MATCH_PARENT,  // Width of Popup window
                ViewGroup.LayoutParams.MATCH_PARENT   // Height of Popup Window
        );

        // The popup is anchored on the root view, not on calendarView itself; Gravity.CENTER with
        // zero offsets centres it.
        subscribeWindow.showAtLocation(activity.calendarView.getRootView(), Gravity.CENTER, 0, 0);

        subscribeExitButton.setOnClickListener(new SubscribeConfirmListener(this, subscribeWindow));

        subscribeLayout.setOnClickListener(new SubscribeDismissListener(this, subscribeWindow));
    }
}
