/*
 * Shows the student's placement profile. onCreate binds the views, sets the toolbar and a
 * ProfileLayoutManager on the semester list, then loadProfile queues one GET whose response and
 * error listeners hold this activity. showProfile fills the contact fields, date of birth,
 * address, name, department, photo and a SemesterAdapter over the GPA details. hideProgress only
 * hides the spinner. Both are package-visible so those listeners can call them, and either one
 * hides the spinner that loadProfile showed.
 */
package in.ac.ellerix.iris.iris.placement;

import android.graphics.drawable.Drawable;
import org.threeten.bp.LocalDate;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import in.ac.ellerix.iris.iris.FileUtils;
import in.ac.ellerix.iris.iris.R;
import in.ac.ellerix.iris.iris.network.GsonRequest;
import in.ac.ellerix.iris.iris.network.NetworkManager;

import org.json.JSONObject;

/**
 * Shows the signed-in student's placement profile, fetched once per onCreate. Requests carry TAG
 * so onDestroy can drop any still pending.
 */
public class PlacementProfileActivity extends AppCompatActivity {

    /**
     * Canonical class name, package-visible so other classes can share the same request tag.
     */
    static final String TAG = PlacementProfileActivity.class.getCanonicalName();

    private RecyclerView recyclerView;
    private TextView cgpaView;
    private TextView phoneView;
    private TextView emailView;
    private TextView dobView;
    private TextView addressView;
    private TextView nameView;
    private TextView regNoView;
    private TextView departmentView;
    private CircleImageView photoView;
    private ProgressBar progressBar;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_placement_profile);
        toolbar = findViewById(R.id.placement_profile_tb);
        recyclerView = findViewById(R.id.placement_profile_rv);

        cgpaView = findViewById(R.id.placement_profile_tv_cgpa);
        phoneView = findViewById(R.id.placement_profile_tv_phone);
        emailView = findViewById(R.id.placement_profile_tv_email);
        dobView = findViewById(R.id.placement_profile_tv_dob);
        addressView = findViewById(R.id.placement_profile_tv_permanent_address);
        nameView = findViewById(R.id.placement_profile_tv_name);
        regNoView = findViewById(R.id.placement_profile_tv_reg_no);
        departmentView = findViewById(R.id.placement_profile_tv_department);
        photoView = findViewById(R.id.placement_profile_civ);
        progressBar = findViewById(R.id.placement_profile_pb);

        setSupportActionBar(toolbar);
        setTitle("Placement Profile");

        recyclerView.setLayoutManager(new ProfileLayoutManager(this, this));

        // Runs on every onCreate, including recreation after rotation, since no profile is kept in
        // the saved-state bundle.
        loadProfile();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests tagged with TAG so their listeners do not update views after
        // the activity is gone. A screen that is only left still gets its reply.
        NetworkManager.getInstance(this).getRequestQueue().cancelAll(TAG);
    }

    private void loadProfile() {
        progressBar.setVisibility(View.VISIBLE);
        // The profile URL comes from a string resource, and the reply is parsed as a JSONObject
        // for the two listeners.
        Request request = new GsonRequest<>(Request.Method.GET, getString(R.string.url_placement_profile),
                JSONObject.class, new ProfileResponseListener(this),
                new ProfileErrorListener(this));
        // This tag must match the one passed to cancelAll in onDestroy.
        request.setTag(TAG);
        NetworkManager.getInstance(this).getRequestQueue().add(request);
    }

    /**
     * Hides only the spinner and leaves the other views as they are, so the screen keeps its empty
     * fields.
     */
    final void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    void showProfile(StudentProfile profile) {
        progressBar.setVisibility(View.GONE);
        // A fresh SemesterAdapter is built on each call from the profile's GPA details, replacing
        // any earlier one.
        recyclerView.setAdapter(new SemesterAdapter(profile.getGpaDetails()));
        cgpaView.setText(profile.getCgpa());
        phoneView.setText(profile.getPhone());
        emailView.setText(profile.getEmail());
        // The date of birth goes through FileUtils: it is read with the year-month-day pattern and
        // written back with day-month-year.
        LocalDate dateOfBirth = FileUtils.parseDate("yyyy-MM-dd", profile.getDateOfBirth());
        dobView.setText(FileUtils.formatDate("dd-MM-yyyy", dateOfBirth));
        // String concatenation turns a null second line into the text "null" under the first line.
        String address = profile.getAddressLine1() + "\n" + profile.getAddressLine2();
        addressView.setText(address);
        nameView.setText(profile.getFullName());
        departmentView.setText(profile.getBranchName());
        RequestBuilder<Drawable> builder = Glide.with(photoView.getContext()).load(profile.getPhotoUrl());
        // noAnimation makes the photo appear without a transition once Glide has loaded it.
        builder.apply(RequestOptions.noAnimation());
        builder.into(photoView);
    }

}
