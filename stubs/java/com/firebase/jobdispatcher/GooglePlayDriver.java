// Stand-in for Firebase JobDispatcher's Play services driver (not served): records every job it
// is given, in order.
package com.firebase.jobdispatcher;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GooglePlayDriver implements Driver {

    public static final List<Job> SCHEDULED = new ArrayList<>();

    public GooglePlayDriver(Context context) {
    }

    @Override
    public synchronized int schedule(Job job) {
        SCHEDULED.add(job);
        return FirebaseJobDispatcher.SCHEDULE_RESULT_SUCCESS;
    }
}
