// Stand-in for Firebase JobDispatcher (not served): hands jobs to its driver.
package com.firebase.jobdispatcher;

public class FirebaseJobDispatcher {

    public static final int SCHEDULE_RESULT_SUCCESS = 0;

    private final Driver driver;

    public FirebaseJobDispatcher(Driver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    public void mustSchedule(Job job) {
        if (driver.schedule(job) != SCHEDULE_RESULT_SUCCESS) {
            // The library throws its ScheduleFailedException here instead.
            throw new IllegalStateException("Job not scheduled: " + job.getTag());
        }
    }
}
