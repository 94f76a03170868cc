/*
 * Background job, scheduled by TellIrisUtils.scheduleUpload, that resends feedback saved locally.
 * It loads every stored TellIrisIssue and, for each one, deletes the row and passes its type,
 * message and url back to submitFeedback.
 */
package in.ac.ellerix.iris.iris.telliris;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import in.ac.ellerix.iris.iris.database.AppDatabaseManager;
import in.ac.ellerix.iris.iris.models.TellIrisIssue;

import java.util.List;

public class TellIrisWorker extends Worker {

    private static final String logTag = TellIrisWorker.class.getCanonicalName();
    private Context context;

    public TellIrisWorker(Context context, WorkerParameters params) {
        super(context, params);
        this.context = context;
    }

    @Override
    public ListenableWorker.Result doWork() {
        Log.i(logTag, "Upload messages started.");
        List<TellIrisIssue> issues;

        issues = AppDatabaseManager.getInstance(context).getDatabase().getTellIrisDao().getAll();

        if(issues.size() > 0){
            for(TellIrisIssue issue: issues){
                String type = issue.getType(),
                        message = issue.getMessage(),
                        url = issue.getIssueUrl();

                // The row is deleted before it is resubmitted. If the new attempt fails twice,
                // submitFeedback saves it again and schedules another worker.
                AppDatabaseManager.getInstance(context).getDatabase().getTellIrisDao().delete(issue);
                TellIrisUtils.submitFeedback(type, message, url, context);

                Log.i(logTag, "Uploading "+ issue.getMessage());

            }
        }

        // Reports success once the requests are queued; their outcome arrives later through the
        // Volley listeners.
        return ListenableWorker.Result.success();
    }
}
