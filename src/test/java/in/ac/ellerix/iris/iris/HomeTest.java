/*
 * Robolectric tests that drive the home screen and its side screens end to end through the
 * TestSupport helpers. Each test starts activities or the messaging service, clicks views, and
 * checks what the screen shows, which activity starts next, shared preferences and database rows.
 * setUp resets shared state before every test, and db() goes through AppDatabaseManager on every
 * call rather than keeping a handle, so tests that close the database still reach the current one.
 */
package in.ac.ellerix.iris.iris;

import static in.ac.ellerix.iris.iris.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.jobdispatcher.GooglePlayDriver;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;
import java.util.List;

import in.ac.ellerix.iris.iris.database.AppDatabase;
import in.ac.ellerix.iris.iris.database.AppDatabaseManager;
import in.ac.ellerix.iris.iris.firebase.IrisMessagingService;
import in.ac.ellerix.iris.iris.firebase.RegisterDeviceTask;
import in.ac.ellerix.iris.iris.licenses.LicenseDetails;
import in.ac.ellerix.iris.iris.licenses.LicenseListActivity;
import in.ac.ellerix.iris.iris.models.IrisNotification;
import in.ac.ellerix.iris.iris.models.TellIrisIssue;
import in.ac.ellerix.iris.iris.placement.PlacementActivity;
import io.sentry.Sentry;

/** Jobs 5 to 7 and 26 to 28: home, notifications and settings, about, push messages, database. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private Context context;

    @Before
    public void setUp() {
        // Runs before context is read, so each test starts from the same cleared state; the
        // upgrade test calls it again on each pass of its loop.
        reset();
        context = RuntimeEnvironment.getApplication();
    }

    private AppDatabase db() {
        return AppDatabaseManager.getInstance(context).getDatabase();
    }

    @Test
    public void homeStoresTheProfileAndItsTilesOpenTheirScreens() {
        // Signs in first so the home screen has a profile to store, which the waits below and the
        // Sentry user id depend on.
        signIn(RAHUL, RAHUL_PASSWORD);
        AfterLogin home = start(AfterLogin.class);
        // The three floating buttons' labels must appear in this order, newline-separated, in the
        // text gathered from the whole window.
        assertTrue(texts(home.getWindow().getDecorView()).contains("Notifications\nTell IRIS\nLogout"));
        assertNotEquals(((FloatingActionButton) home.findViewById(R.id.fab_logout)).getColorNormal(),
                ((FloatingActionButton) home.findViewById(R.id.fab_tell_iris)).getColorNormal());
        // Waits instead of asserting at once, until both the profile DAO and the static
        // ProfileActivity.profile are set.
        waitFor("stored profile", () -> db().getStudentProfileDao() != null
                && in.ac.ellerix.iris.iris.profile.ProfileActivity.profile != null);
        assertEquals("16101", Sentry.getContext().getUser().getId());

        // tiles and screens are paired by index; each click must start exactly that screen,
        // checked as the next started activity with the package prefix added.
        int[] tiles = {R.id.after_login_cv_profile, R.id.after_login_cv_cems, R.id.after_login_my_courses,
                R.id.after_login_attendance, R.id.after_login_placement, R.id.app_info};
        String[] screens = {"profile.ProfileActivity", "cems.CemsActivity", "courses.CoursesActivity",
                "attendance.AttendanceActivity", "placement.PlacementActivity", "AboutUs"};
        for (int i = 0; i < tiles.length; i++) {
            home.findViewById(tiles[i]).performClick();
            assertEquals("in.ac.ellerix.iris.iris." + screens[i], nextStarted());
        }
    }

    @Test
    public void notificationsShowNewestFirstAndClearDeletesTheLoadedRows() {
        AfterLogin home = start(AfterLogin.class);
        home.findViewById(R.id.fab_notification).performClick();
        // With an empty table the popup shows the placeholder text.
        assertTrue(texts(popupView()).contains("No notifications"));

        for (String id : new String[]{"a", "b", "c"}) {
            db().getNotificationDao().insert(new IrisNotification(id, "IRIS", "message " + id));
        }
        home.findViewById(R.id.fab_notification).performClick();
        View popup = popupView();
        String shown = texts(popup);
        // Rows inserted as a, b, c must show as c, b, a, latest insert first; the shown text is
        // passed so that a failure prints it.
        assertTrue(shown, shown.indexOf("message c") < shown.indexOf("message b") && shown.indexOf("message b") < shown.indexOf("message a"));
        assertFalse(shown.contains("No notifications"));

        // Inserted after the popup loaded its rows, so d is not on screen and clear must leave it:
        // one row left, with id d.
        db().getNotificationDao().insert(new IrisNotification("d", "IRIS", "arrived later"));
        popup.findViewById(R.id.notification_clear).performClick();
        List<IrisNotification> left = db().getNotificationDao().getAll();
        assertEquals(1, left.size());
        assertEquals("d", left.get(0).getIrisId());

        popup.findViewById(R.id.notification_back).performClick();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void settingsSwitchStartsFromPrefoAndOnlySaveStoresIt() {
        AfterLogin home = start(AfterLogin.class);
        db().getNotificationDao().insert(new IrisNotification("a", "IRIS", "message a"));
        home.findViewById(R.id.fab_notification).performClick();
        PopupWindow notifications = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popupView().findViewById(R.id.notification_settings).performClick();
        View settings = popupView();
        LabeledSwitch toggle = settings.findViewById(R.id.on_off_switch);
        assertTrue(toggle.isOn());

        toggle.performClick();
        settings.findViewById(R.id.back_to_notifs).performClick();
        // Toggling and then leaving with back saves nothing: Prefo still reads true, and the
        // default of true also covers a missing key.
        assertTrue(context.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("Prefo", true));

        // The notifications popup is held in a variable because popupView now returns the settings
        // popup; settings is opened from it again for a second round.
        notifications.getContentView().findViewById(R.id.notification_settings).performClick();
        settings = popupView();
        settings.findViewById(R.id.on_off_switch).performClick();
        settings.findViewById(R.id.notifs_save).performClick();
        // Save stores the toggled value, false, and also closes the notifications popup.
        assertFalse(context.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("Prefo", true));
        assertFalse(notifications.isShowing());

        home = start(AfterLogin.class);
        home.findViewById(R.id.fab_notification).performClick();
        // With Prefo false, a fresh home screen shows the placeholder even though row a is still
        // stored, and the switch reopens off; saving without toggling keeps false.
        assertTrue(texts(popupView()).contains("No notifications"));
        popupView().findViewById(R.id.notification_settings).performClick();
        settings = popupView();
        assertFalse(((LabeledSwitch) settings.findViewById(R.id.on_off_switch)).isOn());
        settings.findViewById(R.id.notifs_save).performClick();
        assertFalse(context.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("Prefo", true));
    }

    @Test
    public void aboutShowsTheVersionAndTheLicenceTexts() {
        AboutUs about = start(AboutUs.class);
        assertEquals("Version 6.0.1", ((TextView) about.findViewById(R.id.version)).getText().toString());
        about.findViewById(R.id.licenses).performClick();
        assertEquals(LicenseListActivity.class.getName(), nextStarted());

        LicenseListActivity list = start(LicenseListActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_license_list);
        // The RecyclerView needs a layout pass before it has row views to click.
        layout(rows);
        rows.getChildAt(0).performClick();
        Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LicenseDetails.class.getName(), details.getComponent().getClassName());

        // Starts the details screen with the intent the row produced, so it shows that row's
        // licence.
        LicenseDetails licence = start(LicenseDetails.class, details);
        assertTrue(((TextView) licence.findViewById(R.id.license_details_license_text)).getText().toString()
                .startsWith("Apache License, Version 2.0"));
        Toolbar toolbar = licence.findViewById(R.id.license_details_package_name);
        assertEquals("Android AppCompat Library V7", toolbar.getTitle().toString());
        // The toolbar's navigation button is reached as an ImageButton child; clicking it must
        // finish the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(licence.isFinishing());
    }

    @Test
    public void pushMessagesAreStoredShownScheduledAndRegistered() {
        IrisMessagingService service = Robolectric.setupService(IrisMessagingService.class);
        // Sends two notification messages: both are stored, and the notification at index 0
        // carries the second text, the Hello channel and a tap intent that opens LoginActivity.
        service.onMessageReceived(new RemoteMessage("msg-1", Collections.emptyMap(),
                new RemoteMessage.Notification("IRIS", "Fee payment closes Friday")));
        service.onMessageReceived(new RemoteMessage("msg-2", Collections.emptyMap(),
                new RemoteMessage.Notification("IRIS", "Library closed on Sunday")));
        assertEquals(2, db().getNotificationDao().getAll().size());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Hello", shown.getChannelId());
        assertEquals("Library closed on Sunday", shadowOf(shown).getContentText().toString());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        // Cleared so that index 0 below is the job scheduled by msg-3, whatever ran earlier.
        GooglePlayDriver.SCHEDULED.clear();
        // A data-only message with sync set schedules a job and stores no row, so the count stays
        // at 2.
        service.onMessageReceived(new RemoteMessage("msg-3", Collections.singletonMap("sync", "posts"), null));
        assertEquals("my-job-tag", GooglePlayDriver.SCHEDULED.get(0).getTag());
        assertEquals(2, db().getNotificationDao().getAll().size());

        // Registration needs a signed-in user; the test then waits for the success log line from
        // RegisterDeviceTask.
        signIn(RAHUL, RAHUL_PASSWORD);
        service.onNewToken("token-1");
        waitFor("device registration", () -> ShadowLog.getLogsForTag(RegisterDeviceTask.class.getName()).stream()
                .anyMatch(log -> log.msg.equals("Registered device.")));
    }

    @Test
    public void databaseConflictRulesAbortDuplicateNotificationsAndIgnoreDuplicateIssues() {
        db().getNotificationDao().insert(new IrisNotification("same", "IRIS", "first"));
        try {
            // A repeated iris_id aborts with a constraint error, and the first message is kept.
            db().getNotificationDao().insert(new IrisNotification("same", "IRIS", "second"));
            fail("duplicate notification id accepted");
        } catch (SQLiteConstraintException expected) {
            assertEquals("first", db().getNotificationDao().getAll().get(0).getMessage());
        }
        TellIrisIssue issue = new TellIrisIssue();
        issue.setId(7);
        issue.setMessage("first");
        db().getTellIrisDao().insert(issue);
        issue.setMessage("second");
        // A second insert with the same id raises nothing and changes nothing: one row, still
        // holding the first message.
        db().getTellIrisDao().insert(issue);
        assertEquals(1, db().getTellIrisDao().getAll().size());
        assertEquals("first", db().getTellIrisDao().getAll().get(0).getMessage());
    }

    @Test
    public void databasesOfVersionOneAndTwoUpgradeKeepingTheirRows() {
        for (int version = 1; version <= 2; version++) {
            reset();
            // Each pass deletes the file and builds the older schema by hand; only the version 2
            // table gets the credits column.
            context.deleteDatabase(context.getString(R.string.database));
            SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(context.getString(R.string.database)), null);
            old.execSQL("CREATE TABLE `Version` (`table_id` INTEGER NOT NULL, `table_name` TEXT, `version` REAL NOT NULL, PRIMARY KEY(`table_id`))");
            old.execSQL("CREATE TABLE `StudentProfile` (`id` INTEGER NOT NULL, `email` TEXT, `admission_no` TEXT, `reg_no` INTEGER NOT NULL, `course_id` INTEGER NOT NULL, `mess_roll_no` INTEGER NOT NULL, `admission_date` TEXT, `user_id` INTEGER NOT NULL, `first_name` TEXT, `middle_name` TEXT, `last_name` TEXT, `father_name` TEXT, `cgpa` TEXT, `date_of_birth` TEXT, `gender` TEXT, `blood_group` TEXT, `birth_place` TEXT, `nationality_id` INTEGER NOT NULL, `language` TEXT, `religion` TEXT, `category` INTEGER NOT NULL, `address_line_1` TEXT, `address_line2` TEXT, `city` TEXT, `state` TEXT, `pincode` TEXT, `country_id` INTEGER NOT NULL, `phone_1` TEXT, `phone_2` TEXT, `photo` TEXT, `semester` INTEGER NOT NULL, `branch` TEXT"
                    + (version == 2 ? ", `credits` INTEGER NOT NULL DEFAULT 0" : "") + ", PRIMARY KEY(`id`))");
            old.execSQL("CREATE TABLE `Notification` (`iris_id` TEXT NOT NULL, `title` TEXT, `message` TEXT, PRIMARY KEY(`iris_id`))");
            old.execSQL("CREATE TABLE `Post` (`post_id` INTEGER NOT NULL, `content` TEXT, `created_at` TEXT, `post_user` TEXT, `uploads` TEXT, PRIMARY KEY(`post_id`))");
            old.execSQL("INSERT INTO Notification VALUES (?, ?, ?)", new Object[]{"kept", "IRIS", "from version " + version});
            old.execSQL("INSERT INTO Post VALUES (?, ?, ?, ?, ?)", new Object[]{5, "old post", "2026-01-01", "Warden", "1,2"});
            // Records the old schema version, so the next open through db() must migrate it up to
            // version 3.
            old.setVersion(version);
            old.close();

            assertEquals("from version " + version, db().getNotificationDao().getAll().get(0).getMessage());
            assertEquals("1,2", db().getPostDao().getAll().get(0).getUploadsText());
            assertEquals(3, db().getOpenHelper().getReadableDatabase().getVersion());
            // The hand-built schema has no TellIris table, so an empty result shows that the
            // upgrade created it.
            assertEquals(0, db().getTellIrisDao().getAll().size());
            // Closed so the next pass can delete and rebuild the file.
            db().close();
        }
    }
}
