package in.ac.ellerix.iris.iris.placement;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.google.gson.Gson;

import in.ac.ellerix.iris.iris.R;
import in.ac.ellerix.iris.iris.network.GsonRequest;
import in.ac.ellerix.iris.iris.network.NetworkManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity used to show a list of all
 * companies, filterable by category and
 * searchable by name.
 */
public class CompanyListActivity extends AppCompatActivity {

    /**
     * TAG is also the request tag that onDestroy uses to cancel the pending company list request.
     */
    private static final String TAG = CompanyListActivity.class.getName();

    private Context context;
    private RecyclerView companyRecycler;
    /**
     * These lists are static and shared by every instance. The category lists are recreated in
     * onCreate, but searchableCompanies is never reset in this class.
     */
    public static ArrayList<CompanyItem> companies, superdreamCompanies,
            dreamCompanies, coreCompanies, normalCompanies;
    CompanyAdapter adapter;
    private SearchView searchView;
    private CompanyFilterTask filterTask;
    public static ArrayList<CompanyItem> searchableCompanies = new ArrayList<>();

    ProgressBar progressBar;
    CompanyLoadTask loadTask;
    CheckBox superdreamCheckBox, dreamCheckBox, normalCheckBox, coreCheckBox, allCheckBox;

    /**
     * Unchecks the four category boxes and leaves allCheckBox as it is.
     */
    final void clearCategoryChecks() {
        normalCheckBox.setChecked(false);
        coreCheckBox.setChecked(false);
        dreamCheckBox.setChecked(false);
        superdreamCheckBox.setChecked(false);
    }

    /**
     * Perform search on the company list screen.
     * Clears the list and refills it with the companies
     * whose names start with the query.
     */
    public void searchCompanies() {
        String query = String.valueOf(searchView.getQuery()).trim();
        // The adapter is emptied first, and matches are then added one at a time through
        // onProgressUpdate.
        adapter.clearCompanies();
        // filterTask holds only the most recent task, which is the one onDestroy cancels. The one
        // before it is cancelled here, so its matches do not join the new list.
        if (filterTask != null) {
            filterTask.cancel(true);
        }
        filterTask = new CompanyFilterTask();
        filterTask.execute(query);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_list);

        progressBar = findViewById(R.id.companies_list_pb);
        // The bar stays visible until a CompanyFilterTask finishes.
        progressBar.setVisibility(View.VISIBLE);

        normalCheckBox = findViewById(R.id.company_list_categories_cb_normal);
        dreamCheckBox = findViewById(R.id.company_list_categories_cb_dream);
        allCheckBox = findViewById(R.id.company_list_categories_cb_all);
        superdreamCheckBox = findViewById(R.id.company_list_categories_cb_superdream);
        coreCheckBox = findViewById(R.id.company_list_categories_cb_core);

        searchView = findViewById(R.id.company_list_sv);
        companyRecycler = findViewById(R.id.company_list_rv);

        context = getApplicationContext();
        adapter = new CompanyAdapter(
                context, new ArrayList<CompanyItem>(), this
        );
        companyRecycler.setLayoutManager(new LinearLayoutManager(context));
        companyRecycler.setAdapter(adapter);
        companyRecycler.setHasFixedSize(false);

        // The lists are rebuilt empty before the request is queued, so CompanyLoadTask always
        // fills fresh lists.
        companies = new ArrayList<>();
        superdreamCompanies = new ArrayList<>();
        dreamCompanies = new ArrayList<>();
        normalCompanies = new ArrayList<>();
        coreCompanies = new ArrayList<>();

        searchView.setIconifiedByDefault(false);

        Request<JSONArray> companiesRequest = new GsonRequest<JSONArray>(
                Request.Method.GET,
                getString(R.string.url_placement_companies),
                JSONArray.class,
                new CompanyListSuccessListener(this),
                new CompanyListErrorListener(this)
        );
        companiesRequest.setTag(TAG);
        NetworkManager.getInstance(context).addToRequestQueue(companiesRequest);

        // Add on click listeners to checkboxes and the search view
        allCheckBox.setOnClickListener(new AllCompaniesClickListener(this));
        coreCheckBox.setOnClickListener(new CoreFilterClickListener(this));
        superdreamCheckBox.setOnClickListener(new SuperdreamFilterClickListener(this));
        normalCheckBox.setOnClickListener(new NormalFilterClickListener(this));
        dreamCheckBox.setOnClickListener(new DreamFilterClickListener(this));
        searchView.setOnQueryTextListener(new SearchQueryListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending request and both tasks. A cancelled AsyncTask skips onPostExecute,
        // so no views are touched once the screen is gone. A screen that is only left still
        // fills when the user returns.
        NetworkManager.getInstance(this).getRequestQueue().cancelAll(TAG);
        if (filterTask != null) {
            filterTask.cancel(true);
        }
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    /**
     * Parses the company JSON array on a background thread into companies, searchableCompanies and
     * the four category lists.
     */
    class CompanyLoadTask extends AsyncTask<JSONArray, Void, Void> {


        @Override
        protected Void doInBackground(JSONArray... jsonArrays) {
            JSONArray responseArray = jsonArrays[0];
            // A JSONException stops the loop, and companies parsed before that point are kept. A
            // company without a type is kept in no category.
            try {
                for (int i = 0; i < responseArray.length(); i++) {
                    JSONObject object = responseArray.getJSONObject(i);
                    Gson gson = new Gson();
                    CompanyItem companyItem = gson.fromJson(object.toString(), CompanyItem.class);
                    companies.add(companyItem);
                    searchableCompanies.add(companyItem);

                    // Matching is case-sensitive. Any other type is added only to companies and
                    // searchableCompanies.
                    String companyType = String.valueOf(companyItem.getCompanyType());
                    switch (companyType) {
                        case "Superdream":  superdreamCompanies.add(companyItem);  break;
                        case "Dream":  dreamCompanies.add(companyItem);  break;
                        case "Core":  coreCompanies.add(companyItem);  break;
                        case "Normal":  normalCompanies.add(companyItem);  break;
                    }
                }
            } catch (JSONException | NullPointerException exception) {
                exception.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs the All checkbox's listener as if it were tapped, once parsing has finished.
            allCheckBox.performClick();
        }
    }

    /**
     * Filters searchableCompanies by case-insensitive name prefix and adds each match to the
     * adapter as soon as it is found. It reads a copy taken when it starts, since the filters
     * change the list on the main thread.
     */
    class CompanyFilterTask extends AsyncTask<String, CompanyItem, Integer> {

        private ArrayList<CompanyItem> companiesToSearch;

        @Override
        protected void onPreExecute() {
            companiesToSearch = new ArrayList<>(searchableCompanies);
        }

        @Override
        protected Integer doInBackground(String... strings) {
            // Lowercased with the default locale. An empty query matches every company that has a
            // name.
            String searchString = strings[0].toLowerCase();

            for (CompanyItem companyItem : companiesToSearch) {
                String title = companyItem.getName();
                // Companies without a name never match.
                if (title != null) {
                    if (title.toLowerCase().startsWith(searchString)) {
                        publishProgress(companyItem);
                    }
                }
            }
            return 1;
        }

        @Override
        protected void onPostExecute(Integer matchCount) {
            super.onPostExecute(matchCount);
            // This is the only place the progress bar from onCreate is hidden.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        protected void onProgressUpdate(CompanyItem... values) {
            // publishProgress is called with one item each time, so values[0] is the only element.
            // Matches still on their way when the task was cancelled are dropped.
            if (!isCancelled()) {
                adapter.addCompany(values[0]);
            }
        }
    }
}
