// Stand-in for Firebase JobDispatcher's job (not served): a job known by its tag.
package com.firebase.jobdispatcher;

public class Job {

    private final String tag;

    Job(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public static class Builder {
        private String tag;

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Skips the library's validation, which throws on an invalid job.
         */
        public Job build() {
            return new Job(tag);
        }
    }
}
