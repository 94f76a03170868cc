package in.ac.ellerix.iris.iris.placement;

import com.android.volley.Response;

import org.json.JSONArray;

class CompanyListSuccessListener implements Response.Listener<JSONArray> {

    final CompanyListActivity activity;

    CompanyListSuccessListener(CompanyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONArray companies) {
        // A new CompanyLoadTask is stored on the activity and does the parsing, instead of this
        // callback doing it.
        activity.loadTask = activity.new CompanyLoadTask();
        activity.loadTask.execute(companies);
    }
}
