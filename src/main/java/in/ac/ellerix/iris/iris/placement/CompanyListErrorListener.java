/*
 * Volley error callback for the company list. Any failure shows a long "Network Error" toast,
 * ignores the error's details, and leaves the activity's views unchanged.
 */
package in.ac.ellerix.iris.iris.placement;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CompanyListErrorListener implements Response.ErrorListener {

    final CompanyListActivity activity;

    CompanyListErrorListener(CompanyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity.getApplicationContext(), "Network Error", Toast.LENGTH_LONG).show();
    }
}
