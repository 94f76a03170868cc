/*
 * Click handler for clearing notifications. It empties the shown list and shows the
 * no-notifications text at once, then passes the list loaded by showNotifications to the DAO's
 * deleteAll.
 */
package in.ac.ellerix.iris.iris;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.ac.ellerix.iris.iris.database.AppDatabaseManager;

class NotificationClearClickListener implements View.OnClickListener {
    final AfterLogin login;
    final RecyclerView notificationsList;
    final TextView noNotificationText;

    NotificationClearClickListener(AfterLogin login, RecyclerView notificationsList, TextView noNotificationText) {
        this.login = login;
        this.notificationsList = notificationsList;
        this.noNotificationText = noNotificationText;
    }

    @Override
    public void onClick(View v) {
        notificationsList.setAdapter(null);
        noNotificationText.setVisibility(View.VISIBLE);
        // An empty list skips the database call. Otherwise the deletion runs on the calling
        // thread.
        if (login.notifications.size() != 0)
            AppDatabaseManager.getInstance(login.context).getDatabase().getNotificationDao().deleteAll(login.notifications);
    }
}
