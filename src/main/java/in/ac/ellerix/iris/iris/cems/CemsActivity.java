/*
 * Screen that shows a month calendar, the events of a chosen day and the lists of subscribed and
 * unsubscribed calendars, all fed over a websocket connection. Each onStart runs a
 * LoadCalendarsTask, which on a worker thread obtains the WebSocketManager, gives it a
 * CemsSocketListener built around the task and connects. onStop cancels the tasks and disconnects.
 * Outgoing requests go through requestFeed, requestEvent and sendMessage, which send only while
 * the connection reports connected and otherwise drop the request. The listeners and adapters in
 * this package call back into package-visible members here, such as addSubscribed, refreshEvents
 * and toggleProgress.
 */
package in.ac.ellerix.iris.iris.cems;

import android.content.Context;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.YearMonth;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalDate;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.getbase.floatingactionbutton.FloatingActionButton;

import in.ac.ellerix.iris.calendarview.CalendarView;
import in.ac.ellerix.iris.iris.FileUtils;
import in.ac.ellerix.iris.iris.R;
import in.ac.ellerix.iris.iris.socket.WebSocketManager;
import in.ac.ellerix.iris.iris.websocket.commands.Command;
import in.ac.ellerix.iris.iris.websocket.commands.FetchEventMessage;
import in.ac.ellerix.iris.iris.websocket.commands.FetchFeedMessage;
import in.ac.ellerix.iris.iris.telliris.TellIrisUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class CemsActivity extends AppCompatActivity {

    static final String TAG = CemsActivity.class.getName();
    /**
     * Index 0 is January, so a 1-based month number m maps to MONTH_NAMES[m - 1].
     */
    static final String[] MONTH_NAMES =
            new String[]{"January", "February", "March", "April", "May", "June",
                    "July", "August", "September", "October", "November", "December"};
    CalendarView calendarView;
    Context context;
    /**
     * Events grouped by calendar day. DayClickTask reads this map on a worker thread and checks
     * for null first, since it may not be filled yet when a day is tapped.
     */
    ConcurrentHashMap<LocalDate, List<CemsCalendarEvent>> eventsByDate;
    ProgressBar progressBar;


    /**
     * Must be assigned before any add or remove method below is called, since those dereference
     * them directly.
     */
    CalendarAdapter subscribedAdapter, unsubscribedAdapter;
    TextView monthText;
    int selectedPosition = -1;
    RecyclerView unsubscribedList, subscribedList;
    TextView yearText;
    WebSocketManager connection;
    /**
     * Set in onCreate to the current month; refreshEvents always requests the feed for whatever
     * month this field holds.
     */
    YearMonth today;
    private LoadCalendarsTask loadTask;
    /**
     * Cancelled in onStop when non-null. Nothing in this class assigns it, so code that starts a
     * DayClickTask must store it here for that cancel to reach it.
     */
    DayClickTask dayTask;
    private FloatingActionButton backFab;
    private FloatingActionButton subscribeFab;
    private FloatingActionButton tellIrisFab;
    private RecyclerView eventsList;
    private CemsEventAdapter eventsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cems);

        // Kept so the inner tasks can reach a Context, for example when LoadCalendarsTask obtains
        // the WebSocketManager.
        context = this;

        today = YearMonth.now();

        backFab = findViewById(R.id.fab_back_to_dash);
        tellIrisFab = findViewById(R.id.fab_tell_iris);
        subscribeFab = findViewById(R.id.fab_subscribe);

        calendarView = findViewById(R.id.cems_cv);
        progressBar = findViewById(R.id.cems_pb);
        eventsList = findViewById(R.id.cems_rv_cems_events);
        eventsList.setLayoutManager(new LinearLayoutManager(context));
        monthText = findViewById(R.id.cems_tv_month);
        yearText = findViewById(R.id.cems_tv_year);

        eventsAdapter = new CemsEventAdapter(this);
        eventsList.setNestedScrollingEnabled(false);
        eventsList.setAdapter(eventsAdapter);

        calendarView.setListener(new CalendarDateClickListener(this));

        setupTellIris(tellIrisFab);

        backFab.setOnClickListener(new BackButtonListener(this));
        subscribeFab.setOnClickListener(new SubscribePopupListener(this));
        monthText.setOnClickListener(new MonthPickerListener(this));
        yearText.setOnClickListener(new YearPickerListener(this));
    }


    @Override
    protected void onStart() {
        super.onStart();

        // A new task is made on each start because an AsyncTask instance can execute only once.
        loadTask = new LoadCalendarsTask();
        loadTask.execute();

    }

    @Override
    protected void onStop() {
        super.onStop();

        if (loadTask != null) {
            // Passing true lets a running doInBackground be interrupted. A connect that has
            // already happened is undone by the disconnect below.
            loadTask.cancel(true);
        }

        if (dayTask != null) {
            dayTask.cancel(true);
        }

        // connection is only assigned inside LoadCalendarsTask.doInBackground, which may not have
        // run yet.
        if (connection != null) {
            connection.disconnect();
        }
    }


    /**
     * Flips the spinner rather than setting it. Each call that shows it therefore needs exactly
     * one later call to hide it; EventClickListener makes the showing call.
     */
    public void toggleProgress() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void removeUnsubscribed(CemsCalendar calendar) {
        unsubscribedAdapter.removeCalendar(calendar);
    }

    public void removeSubscribed(CemsCalendar calendar) {
        subscribedAdapter.removeCalendar(calendar);
    }

    public void refreshEvents() {
        requestFeed(today);
    }

    public void addSubscribed(CemsCalendar calendar) {
        subscribedAdapter.addCalendar(calendar);
    }

    private void setupTellIris(FloatingActionButton fab) {
        TellIrisUtils.setupFabListener(fab);
    }

    public void addUnsubscribed(CemsCalendar calendar) {
        unsubscribedAdapter.addCalendar(calendar);
    }

    /**
     * Builds the month's first-to-last-day range, both ends inclusive, as yyyy-MM-dd text; for
     * February of a leap year the end is day 29.
     */
    public void requestFeed(YearMonth month) {
        String startString = FileUtils.formatDate("yyyy-MM-dd", month.atDay(1));
        String endString = FileUtils.formatDate("yyyy-MM-dd", month.atEndOfMonth());


        FetchFeedMessage feedMessage = new FetchFeedMessage(1, startString, endString);

        // When not connected, the request is dropped with no retry or error. requestEvent and
        // sendMessage below follow the same rule.
        if (connection.isConnected()) {
            connection.sendRequest(feedMessage);
        }

    }


    public void requestEvent(CemsCalendarEvent event) {
        FetchEventMessage eventMessage = new FetchEventMessage(event.getId());
        if (connection.isConnected()) {
            connection.sendRequest(eventMessage);
        }
    }


    public void sendMessage(Command msg) {
        if (connection.isConnected()) {
            connection.sendRequest(msg);
        }
    }


    /**
     * Connects the websocket off the main thread and hosts showEventPopup, which renders a fetched
     * CemsEvent in a full-screen popup. The task hands itself to CemsSocketListener.
     */
    class LoadCalendarsTask extends AsyncTask<Void, Void, Void> {

        final CemsActivity activity = CemsActivity.this;

        @Override
        protected void onPreExecute() {
            Log.d(TAG, "onPreExecute");
        }

        @Override
        protected Void doInBackground(Void... params) {
            Log.d(TAG, "doInBackground");
            connection = WebSocketManager.getInstance(context);
            // The listener is set before connect, so it is already registered when connect runs.
            connection.setListener(new CemsSocketListener(this));
            connection.connect();

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            Log.d(TAG, "onPostExecute");
        }


        /**
         * Inflates the popup layout against calendarView and shows it centred, filling the window,
         * then fills its views. The back button, the register button and a tap on the event area
         * each get a listener that receives the popup. It creates and shows views, so it must run
         * on the main thread.
         */
        final void showEventPopup(CemsEvent event) {

            final LayoutInflater inflater = LayoutInflater.from(CemsActivity.this.context);

            View popupView = inflater.inflate(R.layout.popup_window_cems_event, calendarView, false);
            TextView title = popupView.findViewById(R.id.cems_event_popup_tv_title);
            TextView time = popupView.findViewById(R.id.cems_event_popup_tv_time);
            ConstraintLayout eventScreen = popupView.findViewById(R.id.cems_event_layout);
            TextView date = popupView.findViewById(R.id.cems_event_popup_tv_date);
            Button btnBack = popupView.findViewById(R.id.cems_event_popup_btn_back);
            TextView organizer = popupView.findViewById(R.id.cems_event_popup_tv_organizer);
            ImageView poster = popupView.findViewById(R.id.cems_event_popup_tv_poster);
            Button btnRegister = popupView.findViewById(R.id.cems_event_popup_btn_register);
            TextView createdBy = popupView.findViewById(R.id.cems_event_popup_tv_created_by);
            TextView description = popupView.findViewById(R.id.cems_event_popup_tv_description);
            RecyclerView uploadList = popupView.findViewById(R.id.cems_event_popup_lv_downloads);
            uploadList.setNestedScrollingEnabled(false);


            Point size = new Point();
            getWindowManager()
                    .getDefaultDisplay().getSize(size);

            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;


            final PopupWindow eventPopup = new PopupWindow(
                    popupView, width, height);


            // The popup is shown before its text is set; the views it holds update in place as the
            // lines below fill them.
            eventPopup.showAtLocation(calendarView, Gravity.CENTER, 0, 0);

            btnBack.setOnClickListener(new PopupDismissListener(this, eventPopup));
            btnRegister.setOnClickListener(new ComingSoonListener(this, eventPopup));
            eventScreen.setOnClickListener(new PopupCloseListener(this, eventPopup));


            title.setText(event.getName());
            createdBy.setText(event.getCreatedBy());


            // The date line comes from the calendar's selected date, not from the event. It keeps
            // the layout's own text when no date is selected.
            if (calendarView.getSelectedDate() != null) {
                date.setText(FileUtils.formatDateTime("dd-MM-yyyy", calendarView.getSelectedDate()));
            }

            LocalDateTime start = FileUtils.parseDateTime(DateTimeFormatter.ISO_DATE_TIME, event.getStartTime());
            LocalDateTime end = FileUtils.parseDateTime(DateTimeFormatter.ISO_DATE_TIME, event.getEndTime());
            // Shows the start and end clock times joined by one space, so an event from 09:00 to
            // 17:30 shows "09:00 17:30".
            time.setText((
                    FileUtils.formatDateTime("HH:mm", start) + " " +
                            FileUtils.formatDateTime("HH:mm", end))
            );

            // The poster always shows the same bundled drawable, loaded without a transition
            // animation.
            RequestBuilder<Drawable> builder = Glide.with(context).load(R.drawable.irise);
            builder.apply(RequestOptions.noAnimation());
            builder.into(poster);

            description.setText(event.getDescription());

            uploadList.setLayoutManager(new LinearLayoutManager(context));
            // UploadAdapter calls size() on this list, so the event's uploads must be non-null
            // here.
            uploadList.setAdapter(new UploadAdapter(context, event.getUploads()));

        }

    }

    /**
     * Looks up the events stored for one date on a worker thread, then hands them to the events
     * list adapter on the main thread.
     */
    class DayClickTask extends AsyncTask<Void, Void, Void> {

        private LocalDate date;
        private List<CemsCalendarEvent> events;

        DayClickTask(LocalDate date) {
            // Starts empty, so a null map or a date with no entry makes the events list show
            // nothing.
            events = new ArrayList<>();
            this.date = date;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // A task that onStop cancelled skips the lookup. AsyncTask then calls onCancelled
            // instead of onPostExecute, so the adapter is not updated at all.
            if (!isCancelled() && eventsByDate != null && eventsByDate.containsKey(date)) {
                events = eventsByDate.get(date);
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            Log.d(TAG, " onPreExecute AsyncDayClickHandler");
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            Log.d(TAG, "Current day events : " + events.toString());
            eventsAdapter.setItems(events);
        }

    }
}
