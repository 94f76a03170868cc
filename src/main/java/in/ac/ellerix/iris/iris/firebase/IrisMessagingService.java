/*
 * Receives Firebase Cloud Messaging callbacks and turns them into local work. When a message
 * carries data, onMessageReceived schedules a FirebaseJobDispatcher job. When it carries a
 * notification payload, it first stores the id, title and body through the Room notification DAO
 * and then posts a system notification; tapping it opens LoginActivity. onNewToken hands device
 * registration to RegisterDeviceTask. The callbacks keep no state between them except the shared
 * database.
 */
package in.ac.ellerix.iris.iris.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import in.ac.ellerix.iris.iris.LoginActivity;
import in.ac.ellerix.iris.iris.R;
import in.ac.ellerix.iris.iris.database.AppDatabaseManager;
import in.ac.ellerix.iris.iris.database.AppDatabase;
import in.ac.ellerix.iris.iris.models.IrisNotification;

public class IrisMessagingService extends FirebaseMessagingService {

    private static final String TAG = IrisMessagingService.class.getName();

    private void showNotification(String message) {
        //Log message to the console
        Log.d(TAG, "Message " + message);

        // FLAG_ACTIVITY_CLEAR_TOP makes a tap reuse an existing LoginActivity in the task and
        // finish the activities above it, instead of stacking a new copy on top.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once, which matches a notification
        // that setAutoCancel removes on tap.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        // Channels exist only from Android 8.0 (API 26). On older versions the channel id given to
        // the builder is ignored and the priority set below applies instead. Creating a channel
        // whose id already exists only updates its name and description, so repeating this on
        // every message does not create duplicates.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            //Creating notification channel
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // This id must equal the id given to NotificationCompat.Builder below, otherwise on
            // API 26+ the notification is posted to a channel that does not exist and is not
            // shown.
            NotificationChannel notificationChannel =
                    new NotificationChannel("Hello", "Hello Name", importance);
            notificationChannel.setDescription("This is a testing channel");
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // On API 26+ the sound comes from the channel, so setSound below matters only on older
        // versions.
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        //Build the notification
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this,"Hello");
        notificationBuilder.setSmallIcon(R.drawable.ic_iris_text);
        notificationBuilder.setContentTitle(getString(R.string.app_name));
        notificationBuilder.setContentText(message);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(soundUri);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);

        // Add as notification
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        // Every notification uses id 0, so each new one replaces the one still showing rather than
        // adding another.
        manager.notify(0, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        //If the message is send along with data, do it here.
        if(remoteMessage.getData().size()>0){
            // A data payload only triggers the scheduled job; its key/value contents are not read
            // here.
            scheduleJob();
        }
        // getNotification() is null for data-only messages, so nothing is stored or shown for
        // them.
        if(remoteMessage.getNotification() != null){
            String title = remoteMessage.getNotification().getTitle();
            String body = remoteMessage.getNotification().getBody();

            // The notification is saved before it is shown, so the record exists even if posting
            // the notification throws.
            saveNotification(remoteMessage.getMessageId(), title, body);

            // Only the body reaches the notification; its title comes from the app name in
            // showNotification.
            showNotification(remoteMessage.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(String token){
        // Registration with the server is network work, so it is handed to an AsyncTask instead of
        // running in this callback.
        new RegisterDeviceTask(this).execute(token);
    }

    private void scheduleJob(){
        // GooglePlayDriver schedules through Google Play services, so scheduling depends on them
        // being present on the device.
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(this));
        Job job  = dispatcher.newJobBuilder()
                .setTag("my-job-tag")
                .build();
        // When scheduling fails, mustSchedule throws instead of returning a status code, so the
        // failure surfaces as an exception from onMessageReceived.
        dispatcher.mustSchedule(job);
    }

    public void saveNotification(String messageId, String title, String body) {
        // The application context is passed, so whatever the manager keeps refers to the
        // application and not to this service.
        AppDatabase db = AppDatabaseManager.getInstance(getApplicationContext()).getDatabase();
        db.getNotificationDao().insert(
                new IrisNotification(
                        messageId,
                        title,
                        body
                )
        );
    }
}
