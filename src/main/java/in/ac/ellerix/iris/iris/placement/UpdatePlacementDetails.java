/*
 * Lets a student update placement details and upload up to three PDF resumes. The form stays
 * invisible until a profile is available. onCreate uses the static ProfileActivity.profile if it
 * is already set, and otherwise requests the profile with listeners that receive this activity.
 * Resume slots are picked through a chooser and returned to onActivityResult; choosing a file for
 * one slot enables the next slot's button. Submitting runs validateFields, reads every chosen file
 * into its byte array, then posts an UpdatePlacementRequest built with this activity.
 */
package in.ac.ellerix.iris.iris.placement;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.bumptech.glide.Glide;

import in.ac.ellerix.iris.iris.R;
import in.ac.ellerix.iris.iris.network.GsonRequest;
import in.ac.ellerix.iris.iris.network.NetworkManager;
import in.ac.ellerix.iris.iris.profile.ProfileActivity;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class UpdatePlacementDetails extends AppCompatActivity implements View.OnClickListener {

    /**
     * Contents of each chosen PDF, filled by uploadSelectedFiles just before the request is built.
     * Each stays null until a read for that slot succeeds.
     */
    byte[] resumeOneBytes,resumeTwoBytes,resumeThreeBytes;
    private ImageView photoView;
    private TextView nameView,cgpaView,courseView,rollNoView;
    private Button resumeOneButton,resumeTwoButton,resumeThreeButton,backButton,submitButton;
    /**
     * Content URIs of the picked files; null means the slot is empty, which validateFields checks.
     */
    private Uri resumeOneUri,resumeTwoUri,resumeThreeUri;
    String resumeOneName,resumeTwoName,resumeThreeName;
    EditText phoneField,emailField,tenthMarksField,twelfthMarksField;
    ConstraintLayout resumeLayout;
    /**
     * Distinct codes passed to the chooser; onActivityResult matches on them to decide which slot
     * receives the file.
     */
    private final int requestCodeOne = 1;
    private final int requestCodeTwo = 2;
    private final int requestCodeThree = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_placement_details);

        resumeLayout = findViewById(R.id.upload_resume_activity);
        photoView = findViewById(R.id.resume_photo);
        nameView = findViewById(R.id.resume_name);
        cgpaView = findViewById(R.id.resume_cgpa);
        courseView = findViewById(R.id.resume_course);
        rollNoView = findViewById(R.id.resume_roll_no);
        resumeOneButton = findViewById(R.id.upload_resume_button_one);
        resumeTwoButton = findViewById(R.id.upload_resume_button_two);
        resumeThreeButton = findViewById(R.id.upload_resume_button_three);
        backButton = findViewById(R.id.upload_resume_back_to_profile);
        submitButton = findViewById(R.id.upload_resume_upload_details);
        phoneField = findViewById(R.id.resume_phone_no);
        emailField = findViewById(R.id.resume_email_id);
        tenthMarksField = findViewById(R.id.resume_tenth_marks);
        twelfthMarksField = findViewById(R.id.resume_twelfth_marks);

        resumeOneButton.setOnClickListener(this);
        resumeTwoButton.setOnClickListener(this);
        resumeThreeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        // Kept invisible until showProfileDetails runs, so the form never shows without profile
        // data.
        resumeLayout.setVisibility(View.INVISIBLE);

        // The profile is a static field shared with ProfileActivity; when it is already loaded, no
        // request is made here.
        if (ProfileActivity.profile == null) {

            fetchProfile();

        } else {

            showProfileDetails();

        }

    }

    /**
     * Flags only the first missing item, checked in this order: phone, email, 10th marks, 12th
     * marks, then at least one resume. True when nothing is missing.
     */
    private boolean validateFields(){

        //If no phone number is filled
        if(phoneField.getText().toString().length()==0){
            // With the phone filled and the email empty, only the email field gets an error and
            // the method returns false.
            phoneField.setError("Phone Number is required");
        }

        //If no email id is filled
        else if(emailField.getText().toString().length()==0){
            emailField.setError("Email Id is required");
        }

        //If 10th marks are not filled
        else if(tenthMarksField.getText().toString().length()==0){
            tenthMarksField.setError("10th marks is required");
        }

        //If 12th marks are not filled
        else if(twelfthMarksField.getText().toString().length()==0){
            twelfthMarksField.setError("12th marks is required");
        }

        //If no resume is selected for upload
        else if(resumeOneUri==null && resumeTwoUri==null && resumeThreeUri==null){
            Toast.makeText(getApplicationContext(), "Choose at least one resume to upload", Toast.LENGTH_LONG)
                    .show();
        }

        else {
            return true;
        }
        // Reached from every branch that found a missing item.
        return false;

    }

    private void uploadResume() {
        // The request receives this activity along with success and error listeners that hold it.
        UpdatePlacementRequest request = new UpdatePlacementRequest(this, Request.Method.POST,
                getString(R.string.url_placement_update), JSONObject.class, new UpdateSuccessListener(this),
                new UpdateErrorListener(this));
        // Volley's policy with a 3000 ms timeout, one retry and the default multiplier of 1 gives
        // the retry a 6000 ms timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(
                3000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        NetworkManager.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Requires ProfileActivity.profile to be non-null, and reveals the form that onCreate hid.
     */
    final void showProfileDetails() {

        resumeLayout.setVisibility(View.VISIBLE);
        // A missing middle name is printed as an empty one.
        nameView.setText(String.format("%s %s %s", ProfileActivity.profile.getFirstName(),
                ProfileActivity.profile.getMiddleName() == null ? "" : ProfileActivity.profile.getMiddleName(),
                ProfileActivity.profile.getLastName()));
        cgpaView.setText(ProfileActivity.profile.getCgpa());
        rollNoView.setText(ProfileActivity.profile.getAdmissionNo());
        courseView.setText(ProfileActivity.profile.getProgrammeName());
        String photoUrl = ProfileActivity.profile.getPhoto();
        // Glide loads the photo asynchronously into the view, using the view's own context.
        Glide.with(photoView.getContext()).load(photoUrl).into(photoView);
    }

    /**
     * Reads each chosen file on the calling thread, which is the click handler's thread when
     * submit is pressed. Each slot is handled on its own. A failed open or read only prints a
     * stack trace and leaves that slot's byte array as it was.
     */
    public void uploadSelectedFiles() {

        if (resumeOneUri != null) {
            InputStream iStream = null;
            try {
                iStream = getContentResolver().openInputStream(resumeOneUri);
                resumeOneBytes = readBytes(iStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (resumeTwoUri != null) {
            InputStream iStream = null;
            try {
                iStream = getContentResolver().openInputStream(resumeTwoUri);
                resumeTwoBytes = readBytes(iStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (resumeThreeUri != null) {
            InputStream iStream = null;
            try {
                iStream = getContentResolver().openInputStream(resumeThreeUri);
                resumeThreeBytes = readBytes(iStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The upload is sent even if some reads above failed.
        uploadResume();
    }

    /**
     * Unlike the upload, this request sets no tag and no retry policy here.
     */
    public void fetchProfile() {
        GsonRequest<JSONObject> request = new GsonRequest<>(Request.Method.GET, getString(R.string.url_profile), JSONObject.class,
                new ProfileUpdateListener(this),
                new UpdateNetworkErrorListener(this));
        NetworkManager.getInstance(this).addToRequestQueue(request);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch needs RESULT_OK and non-null data, so a cancelled pick leaves the slot and
        // its button unchanged.
        if (requestCode == requestCodeOne && resultCode == RESULT_OK && data != null) {
            resumeOneUri = data.getData();
            resumeOneName = getFileName(resumeOneUri);
            resumeOneButton.setText(resumeOneName);
            // Choosing slot one unlocks slot two and styles it with the google_sign_in background
            // and white text. Slot two unlocks slot three in the same way.
            resumeTwoButton.setEnabled(true);
            resumeTwoButton.setBackgroundResource(R.drawable.google_sign_in);
            resumeTwoButton.setTextColor(getResources().getColor(R.color.white));
        } else if (requestCode == requestCodeTwo && resultCode == RESULT_OK && data != null) {
            resumeTwoUri = data.getData();
            resumeTwoName = getFileName(resumeTwoUri);
            resumeTwoButton.setText(resumeTwoName);
            resumeThreeButton.setEnabled(true);
            resumeThreeButton.setBackgroundResource(R.drawable.google_sign_in);
            resumeThreeButton.setTextColor(getResources().getColor(R.color.white));
        } else if (requestCode == requestCodeThree && resultCode == RESULT_OK && data != null) {
            resumeThreeUri = data.getData();
            resumeThreeName = getFileName(resumeThreeUri);
            resumeThreeButton.setText(resumeThreeName);
        }
        // The superclass is called after the slot has been updated, whichever branch ran.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Buttons are told apart by view id, because this activity is the single listener for all
        // five of them.
        switch (v.getId()) {
            case R.id.upload_resume_button_one:
                pickPdf(requestCodeOne);
                break;
            case R.id.upload_resume_button_two:
                pickPdf(requestCodeTwo);
                break;
            case R.id.upload_resume_button_three:
                pickPdf(requestCodeThree);
                break;
            case R.id.upload_resume_back_to_profile:
                onBackPressed();
                break;
            case R.id.upload_resume_upload_details:
                // Files are read only after every required field and at least one resume pass the
                // check.
                if (validateFields()) {
                    uploadSelectedFiles();
                }
        }
    }

    public String getFileName(Uri uri) {
        String result = null;
        if (uri.toString().startsWith("content://")) {
            Cursor cursor = null;
            try {
                cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return String.valueOf(result);
    }

    /**
     * requestCode comes back to onActivityResult and selects the resume slot.
     */
    public void pickPdf(int requestCode) {
        // ACTION_GET_CONTENT limited to the application/pdf type, wrapped in a chooser; the
        // request code comes back with the result.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        startActivityForResult(Intent.createChooser(intent, "Select Pdf to upload"), requestCode);
    }

    /**
     * Copies the stream into memory in chunks of up to 1024 bytes until read returns -1. For
     * example, a 2500-byte file needs at least three reads (1024, 1024, 452), and the whole file
     * is held at once in the returned array.
     */
    public byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

}
