/*
 * Home screen shown once a user is signed in. On creation it queues a profile request and wires
 * each dashboard tile and floating button to its own listener class. Those listeners reach back
 * into this activity's package-visible fields (context, logoutButton, notificationsPopup,
 * settingsPopup, notifications, settingsEnabled), so these fields are shared state. The
 * notifications view reads stored messages and the "Prefo" flag from the "settings" preferences,
 * and the settings view edits that flag through settingsEnabled until Save writes it. signOut
 * clears the IRIS session first and then the Google one, before returning to login.
 */
package in.ac.ellerix.iris.iris;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import in.ac.ellerix.iris.iris.database.AppDatabaseManager;
import in.ac.ellerix.iris.iris.models.IrisNotification;
import in.ac.ellerix.iris.iris.network.GsonRequest;
import in.ac.ellerix.iris.iris.network.NetworkManager;
import in.ac.ellerix.iris.iris.telliris.TellIrisUtils;

public class AfterLogin extends AppCompatActivity {

    static final String TAG = AfterLogin.class.getName();

    private LinearLayout profileLayout, cemsLayout, myCoursesLayout, attendanceLayout, placementLayout;
    private TextView appInfoText;
    FloatingActionButton logoutButton;
    private FloatingActionButton notificationButton, tellIrisButton;

    /**
     * Set to this activity in onCreate. The listener classes, onStart and signOut read it, so it
     * is null until onCreate has passed that line.
     */
    Context context;
    /**
     * Both popups are owned here but created, shown and dismissed by the listener classes.
     * settingsPopup is replaced each time the settings button is pressed.
     */
    PopupWindow notificationsPopup;
    PopupWindow settingsPopup;
    private GoogleSignInClient signInClient;
    /**
     * Messages of the stored notifications. Rebuilt and reversed on every showNotifications call.
     */
    private ArrayList<String> notificationTexts;
    /**
     * Snapshot of the stored notifications taken in showNotifications. The clear listener passes
     * this same list to the DAO's deleteAll.
     */
    List<IrisNotification> notifications;

    /**
     * Pending value of the notifications switch. It is loaded from preferences in
     * setupSettingsView and changed by SettingsToggleListener. It is persisted only when Save is
     * clicked, and it is true until the settings view is first bound.
     */
    boolean settingsEnabled = true;

    /**
     * Queues a GET to the profile URL, with the reply going to ProfileResponseListener and
     * failures to NetworkErrorListener. The request has no tag, so nothing in this activity
     * cancels it.
     */
    private void fetchProfile() {
        GsonRequest<JSONObject> request = new GsonRequest<>(
                Request.Method.GET,
                getString(R.string.url_profile),
                JSONObject.class,
                new ProfileResponseListener(this),
                new NetworkErrorListener(this)
        );
        NetworkManager.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Forgets the IRIS session first: every cookie in the shared cookie store, plus the
     * remember-user token and session preference entries. Then it ends any Google session. With a
     * Google account signed in, going to login waits for the sign-out task
     * (GoogleSignOutListener); without one it happens at once.
     */
    final void signOut() {
        // Google sign-in client
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        // Reads context, so signOut must not run before onCreate has set it.
        signInClient = GoogleSignIn.getClient(context.getApplicationContext(), gso);
        // IRIS sign out
        NetworkManager.getInstance(getApplicationContext()).getCookieManager().getCookieStore().removeAll();
        // apply() writes to disk asynchronously, but the removals are visible to later reads in
        // this process at once.
        getSharedPreferences(getString(R.string.shared_preferences), Context.MODE_PRIVATE)
                .edit()
                .remove(getString(R.string.pref_remember_user_token))
                .remove(getString(R.string.pref_akshay_iris_session))
                .apply();

        // Log out from Google if signed-in
        if (GoogleSignIn.getLastSignedInAccount(getApplicationContext()) != null) {
            signInClient.signOut().addOnCompleteListener(this, new GoogleSignOutListener(this));
        } else {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public void onBackPressed() {

        // With exactly one back-stack entry the activity finishes instead of popping it. With zero
        // or several entries the default back handling runs. The floating menu is made visible in
        // both cases.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            findViewById(R.id.fab_menu).setVisibility(View.VISIBLE);
            finish();
        } else {
            findViewById(R.id.fab_menu).setVisibility(View.VISIBLE);
            super.onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_after_login);

        // Queued before context and the views are bound. Volley delivers replies on the main
        // thread, so the listeners cannot run before onCreate returns.
        fetchProfile();
        context = this;

        profileLayout = findViewById(R.id.after_login_cv_profile);
        placementLayout = findViewById(R.id.after_login_placement);
        cemsLayout = findViewById(R.id.after_login_cv_cems);
        myCoursesLayout = findViewById(R.id.after_login_my_courses);
        attendanceLayout = findViewById(R.id.after_login_attendance);
        logoutButton = findViewById(R.id.fab_logout);
        notificationButton = findViewById(R.id.fab_notification);
        tellIrisButton = findViewById(R.id.fab_tell_iris);
        appInfoText = findViewById(R.id.app_info);

        profileLayout.setOnClickListener(new ProfileClickListener(this));
        cemsLayout.setOnClickListener(new CemsClickListener(this));
        placementLayout.setOnClickListener(new PlacementClickListener(this));
        myCoursesLayout.setOnClickListener(new CoursesClickListener(this));
        attendanceLayout.setOnClickListener(new AttendanceClickListener(this));
        // The dashboard's Tell IRIS button is wired by a shared helper, while the one inside the
        // notifications view uses TellIrisClickListener.
        TellIrisUtils.setupFabListener(tellIrisButton);
        notificationButton.setOnClickListener(new NotificationClickListener(this));
        logoutButton.setOnClickListener(new LogoutClickListener(this));
        appInfoText.setOnClickListener(new AboutClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings menu item is consumed with no action, and every other item goes to the
        // default handling.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Rebuilds the Google client on every start. It reads context, which onCreate set earlier in
     * the lifecycle.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Google sign in
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        signInClient = GoogleSignIn.getClient(context.getApplicationContext(), gso);
    }

    /**
     * Binds an already inflated notifications view. It loads all stored notifications from the
     * database on the calling thread and shows their messages only when "Prefo" is on (default
     * true). When the flag is off or there are no messages, the list stays empty and the
     * no-notifications text is shown.
     */
    void showNotifications(final View notificationsView) {

        FloatingActionButton popupTellIrisButton = notificationsView.findViewById(R.id.fab_tell_iris);
        TextView noNotificationsText = notificationsView.findViewById(R.id.no_notification);

        Button notifySettings = notificationsView.findViewById(R.id.notification_settings);
        ImageButton clearButton = notificationsView.findViewById(R.id.notification_clear);
        RecyclerView recyclerView = notificationsView.findViewById(R.id.notifications_lv);
        FloatingActionButton backButton = notificationsView.findViewById(R.id.notification_back);

        notificationTexts = new ArrayList<>();
        notifications = AppDatabaseManager.getInstance(this).getDatabase().getNotificationDao().getAll();

        for (IrisNotification notification : notifications) {
            notificationTexts.add(notification.getMessage());
        }

        // Shows messages in the reverse of the DAO's order: stored A, B, C display as C, B, A.
        Collections.reverse(notificationTexts);

        SharedPreferences sharedPreferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
        // Example: with no stored "Prefo" value the default true applies and messages appear.
        // After the switch is saved off, the adapter is cleared and only the empty-state text
        // shows.
        if (sharedPreferences.getBoolean("Prefo", true)) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            if (notificationTexts.size() != 0) {
                recyclerView.setAdapter(new NotificationsAdapter(this, notificationTexts));
            } else {
                noNotificationsText.setVisibility(View.VISIBLE);
            }
        } else {
            recyclerView.setAdapter(null);
            noNotificationsText.setVisibility(View.VISIBLE);
        }

        popupTellIrisButton.setOnClickListener(new TellIrisClickListener(this));

        // The list view and the empty text are passed in directly because they are locals of this
        // view, not fields.
        clearButton.setOnClickListener(new NotificationClearClickListener(this, recyclerView, noNotificationsText));

        notifySettings.setOnClickListener(new NotificationSettingsClickListener(this));

        backButton.setOnClickListener(new NotificationBackClickListener(this));
    }

    /**
     * Binds the settings popup. The switch and settingsEnabled start from the stored "Prefo" value
     * (true when unset), toggles go to settingsEnabled, and Save persists the value.
     */
    void setupSettingsView(View settings) {

        ConstraintLayout constraintLayout = settings.findViewById(R.id.notification_settings_layout);
        Button backNotifications = settings.findViewById(R.id.back_to_notifs);
        Button saveSettings = settings.findViewById(R.id.notifs_save);
        LabeledSwitch labeledSwitch = settings.findViewById(R.id.on_off_switch);

        // Tapping this layout dismisses the popup without saving. settingsEnabled keeps any
        // toggled value until the view is bound again.
        constraintLayout.setOnClickListener(new SettingsDismissClickListener(this));

        SharedPreferences sharedPreferences = getSharedPreferences("settings", Context.MODE_PRIVATE);
        settingsEnabled = sharedPreferences.getBoolean("Prefo", true);

        if (sharedPreferences.getBoolean("Prefo", true)) {
            labeledSwitch.setOn(true);
        } else {
            labeledSwitch.setOn(false);
        }

        backNotifications.setOnClickListener(new BackToNotificationsClickListener(this));
        labeledSwitch.setOnToggledListener(new SettingsToggleListener(this));
        saveSettings.setOnClickListener(new NotificationSettingsSaveClickListener(this));
    }
}
