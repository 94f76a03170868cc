/*
 * Runs the feedback flow that all screens share. setupFabListener wires a button to
 * showFeedbackPopup, which builds the popup and its listeners. The user's choice and text land in
 * the static category, message and source fields, and submitFeedback posts them on the shared
 * Volley queue under TAG. Each failure raises retryCount and resubmits. When the count reaches 2,
 * the issue is saved to the local database instead, and scheduleUpload queues a TellIrisWorker to
 * resend it once a network is available.
 */
package in.ac.ellerix.iris.iris.telliris;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.android.volley.Request;

import com.getbase.floatingactionbutton.FloatingActionButton;

import in.ac.ellerix.iris.iris.R;
import in.ac.ellerix.iris.iris.network.GsonRequest;
import in.ac.ellerix.iris.iris.network.NetworkManager;
import in.ac.ellerix.iris.iris.database.AppDatabaseManager;
import in.ac.ellerix.iris.iris.models.TellIrisIssue;

import org.json.JSONException;
import org.json.JSONObject;

public class TellIrisUtils {

    /**
     * Process-wide state for the popup in use; each new popup overwrites it. category holds one of
     * the constants below.
     */
    static String category,
            message;
    static final String TELL_IRIS_FEEDBACK = "feedback",
            TELL_IRIS_ISSUE = "issue",
            TELL_IRIS_SUGGESTION = "suggestion",
            TELL_IRIS_NONE = "none";

    static String source;

    /**
     * Counts failed posts since the last local save. FeedbackErrorListener raises it, and
     * submitFeedback resets it to 0 when it saves.
     */
    static int retryCount = 0;

    public static void setupFabListener(final FloatingActionButton fab){
        fab.setOnClickListener(new FabClickListener(fab));
    }

    /**
     * The context must be an Activity, because its window manager is read through a cast.
     * layoutView only anchors the popup, which fills the screen and is focusable, so it takes key
     * input.
     */
    public static void showFeedbackPopup(Context context, final View layoutView) {
        LayoutInflater inflater = LayoutInflater.from(context);
        final View popupLayout = inflater.inflate(R.layout.popup_tell_iris, null);


        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        display.getSize(new Point());

        final PopupWindow popupWindow = new PopupWindow(popupLayout, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        popupWindow.showAtLocation(layoutView, Gravity.CENTER, 0, 0);

        RadioGroup group = popupLayout.findViewById(R.id.tell_iris_rg_type);
        RadioButton feedbackButton = popupLayout.findViewById(R.id.tell_iris_rb_feedback),
                        issueButton = popupLayout.findViewById(R.id.tell_iris_rb_issue),
                        suggestionButton = popupLayout.findViewById(R.id.tell_iris_rb_suggestion);




        // Feedback is the preset category before any button is checked; SubmitClickListener
        // recomputes it from the group on submit.
        category = TELL_IRIS_FEEDBACK;


        group.setOnCheckedChangeListener(new RadioCheckedListener(feedbackButton, context, issueButton, suggestionButton, popupLayout));

        Button submit = popupLayout.findViewById(R.id.tell_iris_btn_submit);
        Button back = popupLayout.findViewById(R.id.tell_iris_btn_back);

        submit.setOnClickListener(new SubmitClickListener(group, popupLayout, context, popupWindow));

        back.setOnClickListener(new CancelClickListener(popupWindow));

        // A click on the popup's root layout closes it, as the back button does.
        ConstraintLayout popupLayoutHelper = popupLayout.findViewById(R.id.tell_iris_layout);

        popupLayoutHelper.setOnClickListener(new PopupLayoutClickListener(popupWindow));

    }

    static String setMessage(String message){
        TellIrisUtils.message = message;

        return message;
    }

    /**
     * One tag marks every feedback request and the upload work, so cancelAll(TAG) drops all queued
     * feedback requests together.
     */
    static final String TAG = TellIrisUtils.class.getName();

    static void submitFeedback(final String category, final String message, final String url, final Context context){
        // After two failed attempts the issue is stored locally and uploaded later in the background
        if(retryCount == 2){
            // Reset before saving. The next submission is then posted twice before it too is
            // saved: first at 0, then at 1 after one failure.
            retryCount = 0;

            TellIrisIssue issue = new TellIrisIssue();

            issue.setType(category);
            issue.setMessage(message);
            issue.setIssueUrl(url);

            // Stores only type, message and url, which is enough for TellIrisWorker to repeat this
            // call later.
            AppDatabaseManager.getInstance(context.getApplicationContext()).getDatabase().getTellIrisDao().insert(issue);

            // Drops feedback requests still queued under TAG, since the stored copy will be sent
            // by the background upload.
            NetworkManager.getInstance(context).getRequestQueue().cancelAll(TAG);

            scheduleUpload();

            return;
        }

        JSONObject typeJson = new JSONObject(), params = new JSONObject();
        String categoryId;

        // Server-side category ids
        switch (category){
            case TELL_IRIS_FEEDBACK:
                categoryId = "1";
                break;

            case TELL_IRIS_SUGGESTION:
                categoryId = "2";
                break;

            default:
                categoryId = "3";
        }

        // Builds the body {suggestion: {category, url, message}, commit: Send}. put throws only
        // for a null key or a non-finite number, so here the catch just logs.
        try {
            typeJson.put("category", categoryId);
            typeJson.put("url", url);
            typeJson.put("message", message);

            params.put("suggestion", typeJson);
            params.put("commit", "Send");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reply is parsed as a JSONObject. The success listener thanks the user; the error
        // listener retries with these same four arguments.
        GsonRequest<JSONObject> feedbackRequest = new GsonRequest<JSONObject>(
                Request.Method.POST,
                context.getString(R.string.url_tell_iris),
                JSONObject.class,
                new FeedbackSuccessListener(context),
                new FeedbackErrorListener(context, category, message, url)
        );

        feedbackRequest.setParams(params);
        feedbackRequest.setTag(TAG);

        NetworkManager.getInstance(context).addToRequestQueue(feedbackRequest);
    }

    static void scheduleUpload(){
        // The work runs only once the device has a connected network; WorkManager keeps it queued
        // until then.
        Constraints.Builder constraintsBuilder = new Constraints.Builder();
        constraintsBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        Constraints constraints = constraintsBuilder.build();

        OneTimeWorkRequest.Builder uploadTask = new OneTimeWorkRequest.Builder(TellIrisWorker.class);
        uploadTask.setConstraints(constraints)
                .addTag(TAG);

        // Each call enqueues a separate one-time request, so several saves can schedule several
        // workers, and each of them reads every stored issue.
        WorkManager.getInstance()
                .enqueue(uploadTask.build());
    }

}
