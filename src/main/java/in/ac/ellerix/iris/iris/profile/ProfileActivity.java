/*
 * Shows a student profile as a summary screen plus three full-screen popups: personal, academics
 * and contact. Each popup inflates a fresh layout and fills it from the same profile object.
 * onCreate wires the buttons and hides the summary. It then either renders the profile already
 * held in the static field or fetches it over the network, and ProfileResponseListener stores the
 * result and calls back into showProfile. The static profile is shared by every instance, so after
 * one successful load later screens skip the request. Only one popup is tracked at a time in
 * popupWindow, and the close buttons and background listeners all dismiss whatever it holds.
 */
package in.ac.ellerix.iris.iris.profile;

import android.graphics.Point;
import com.bumptech.glide.Glide;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.Request;
import com.getbase.floatingactionbutton.FloatingActionButton;

import org.threeten.bp.LocalDate;

import in.ac.ellerix.iris.iris.FileUtils;
import in.ac.ellerix.iris.iris.R;
import in.ac.ellerix.iris.iris.models.StudentProfile;
import in.ac.ellerix.iris.iris.network.GsonRequest;
import in.ac.ellerix.iris.iris.network.NetworkManager;
import in.ac.ellerix.iris.iris.telliris.TellIrisUtils;

import org.json.JSONObject;

/**
 * Acts as the click listener for the back button, the three section buttons and each popup's close
 * button, and onClick tells them apart by view id.
 */
public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {
  /**
   * Also used as the tag for this screen's network request, so onDestroy and requestProfile must pass
   * the same value.
   */
  static final String TAG = ProfileActivity.class.getName();

  private ImageView photoView;

  private Button personalButton;
  private Button academicsButton;

  private ConstraintLayout academicsLayout;

  private Button personalCloseButton;
  private Button academicsCloseButton;
  private Button contactCloseButton;
  private LinearLayout profileLayout;
  private FloatingActionButton backButton;

  /**
   * Shared by all instances of this screen: ProfileResponseListener writes it, and onCreate and
   * every bind method read it. The bind methods dereference it without a check, so it must be set
   * before a popup opens.
   */
  public static StudentProfile profile;
  private TextView nameView;
  private TextView courseView;
  private TextView rollNoView;
  private TextView gradYearView;
  private TextView dobView;
  private TextView deptView;
  private TextView regNoView;
  private ProgressBar progressBar;

  private TextView personalNameView;
  private TextView personalProgramView;
  private TextView personalRollNoView;
  private TextView fatherNameView;
  private TextView genderView;
  private TextView phoneView;
  private TextView alternatePhoneView;
  private TextView emailView;
  private TextView bloodGroupView;
  private ImageView personalPhotoView;
  private TextView personalDobView;

  private TextView contactNameView;
  private TextView contactProgramView;
  private TextView contactRollNoView;
  private TextView semesterView;
  private TextView cgpaView;
  private TextView creditsView;
  private TextView branchView;
  private ImageView contactPhotoView;

  private TextView academicNameView;
  private TextView academicProgramView;
  private TextView academicRollNoView;
  private TextView academicRegNoView;
  private TextView detailRollNoView;
  private ImageView academicPhotoView;

  private TextView addressLine1View;
  private TextView addressLine2View;
  private TextView cityView;
  private TextView stateView;
  private TextView pincodeView;

  private Button contactButton;
  private LayoutInflater layoutInflater;
  /**
   * Holds only the most recently opened popup. It is package-private so the three dismiss
   * listeners can reach it.
   */
  PopupWindow popupWindow;
  private ConstraintLayout personalLayout;
  private ConstraintLayout contactLayout;
  private FloatingActionButton tellIrisButton;


  @Override
  public void onBackPressed() {
    finish();
    super.onBackPressed();
  }

  @Override
  public void onClick(View v) {
    // The three close ids belong to buttons inside the popups, which register this activity as
    // their listener each time a popup is built.
    if (v.getId() == R.id.back_button_profile) {
      onBackPressed();
    } else if (v.getId() == R.id.profile_personal) {
      showPersonalPopup();
    } else if (v.getId() == R.id.profile_academics) {
      showAcademicsPopup();
    } else if (v.getId() == R.id.profile_contact_info) {
      showContactPopup();
    } else if (v.getId() == R.id.personal_close) {
      popupWindow.dismiss();
    } else if (v.getId() == R.id.contact_close) {
      popupWindow.dismiss();
    } else if (v.getId() == R.id.academics_close) {
      popupWindow.dismiss();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_profile);
    profileLayout = findViewById(R.id.linear_layout_profile);
    backButton = findViewById(R.id.back_button_profile);
    tellIrisButton = findViewById(R.id.fab_tell_iris);
    personalButton = findViewById(R.id.profile_personal);
    academicsButton = findViewById(R.id.profile_academics);
    contactButton = findViewById(R.id.profile_contact_info);
    nameView = findViewById(R.id.name);
    courseView = findViewById(R.id.course);
    photoView = findViewById(R.id.profile_iv_photo);
    progressBar = findViewById(R.id.profile_pb);
    rollNoView = findViewById(R.id.roll_no);
    gradYearView = findViewById(R.id.grad_year);
    dobView = findViewById(R.id.dob);
    deptView = findViewById(R.id.dept);
    regNoView = findViewById(R.id.reg_no);
    // Kept for inflating the popup layouts later, once per opening.
    layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
    backButton.setOnClickListener(this);
    personalButton.setOnClickListener(this);
    academicsButton.setOnClickListener(this);
    contactButton.setOnClickListener(this);
    setupTellIrisButton(tellIrisButton);
    // The summary stays hidden until showProfile has data for it, and showProfile also hides the
    // progress bar.
    profileLayout.setVisibility(View.GONE);

    // A profile left by an earlier load is shown at once. Otherwise the reply listener calls
    // showProfile when the request completes.
    if (profile == null) {
      requestProfile();
    } else {
      showProfile(profile);
    }
  }

  @Override
  protected void onDestroy() {
    // Volley's cancelAll drops every queued or in-flight request carrying this tag, and a
    // cancelled request delivers neither its response nor its error to the listeners.
    super.onDestroy();
    // Passes TAG to the shared request queue when the screen is destroyed, so a screen that is
    // only left still gets its reply. This matches the TAG set on the request in requestProfile.
    NetworkManager.getInstance(this).getRequestQueue().cancelAll(TAG);
  }

  private void setupTellIrisButton(FloatingActionButton tellIrisButton) {
    TellIrisUtils.setupFabListener(tellIrisButton);
  }

  private void requestProfile() {
    // A GET to the profile URL, parsed as a JSONObject. Both listeners keep a reference to this
    // activity so they can update it when the reply arrives.
    GsonRequest<JSONObject> request =
        new GsonRequest<>(
            Request.Method.GET,
            getString(R.string.url_profile),
            JSONObject.class,
            new ProfileResponseListener(this),
            new ProfileErrorListener(this));
    // Tags the request with TAG, the same value onDestroy hands to the queue.
    request.setTag(TAG);
    NetworkManager.getInstance(this).addToRequestQueue(request);
  }

  /**
   * Fills the summary screen from the given profile. onCreate calls it with the cached copy and
   * the response listener calls it after a fetch.
   */
  void showProfile(StudentProfile profile) {
    // A missing middle name is printed as an empty one, which leaves two spaces between first and
    // last name.
    nameView.setText(String.format("%s %s %s",
            profile.getFirstName(),
            profile.getMiddleName() == null ? "" : profile.getMiddleName(),
            profile.getLastName()));
    String photoUrl = profile.getPhoto();
    // Glide fetches the photo URL asynchronously and sets the image on the view when it arrives.
    Glide.with(photoView.getContext()).load(photoUrl).into(photoView);
    // Reveals the summary and removes the spinner, which otherwise keeps showing while the request
    // is pending.
    profileLayout.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.GONE);
    courseView.setText(profile.getProgrammeName());
    // getRegNo returns an int (it goes through Integer.toString in bindAcademicViews). setText
    // given a bare int would read it as a string resource id, so it is converted first.
    regNoView.setText(String.valueOf(profile.getRegNo()));
    rollNoView.setText(String.valueOf(profile.getAdmissionNo()));
    // Reads the date with the pattern yyyy-MM-dd and writes it back as dd-MM-yyyy, so 2001-07-15
    // becomes 15-07-2001.
    LocalDate date = FileUtils.parseDate("yyyy-MM-dd", profile.getDateOfBirth());
    dobView.setText(FileUtils.formatDate("dd-MM-yyyy", date));
    deptView.setText(profile.getBranch());

    // the graduation year is hidden for programme type 3
    if (profile.getProgrammeType() == 3) {
      // INVISIBLE rather than GONE keeps the row's space in the layout, so neighbouring views do
      // not shift.
      gradYearView.setVisibility(View.INVISIBLE);
    }
    // The text is set in every case. class_of is a format string that takes the batch as its
    // argument.
    gradYearView.setText(getResources().getString(R.string.class_of, profile.getBatch()));
  }


  /**
   * Inflates a new personal layout on every opening, fills it from the static profile and shows it
   * over the whole window.
   */
  private void showPersonalPopup() {
    View personalPopupView = layoutInflater.inflate(R.layout.popup_profile_personal, null);
    personalLayout = personalPopupView.findViewById(R.id.profile_layout_three);
    personalCloseButton = personalPopupView.findViewById(R.id.personal_close);
    bindPersonalViews(personalPopupView);
    // The popupanim animation is attached to the root view, so it plays when the popup is first
    // drawn.
    personalPopupView.setAnimation(
            AnimationUtils.loadAnimation(this, R.anim.popupanim));
    /*
     * creating a popup window
     */
    Display display = getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    // MATCH_PARENT makes the popup fill the window in both directions.
    int measuredWidth = ConstraintLayout.LayoutParams.MATCH_PARENT;
    int measuredHeight = ConstraintLayout.LayoutParams.MATCH_PARENT;
    // The last argument makes the popup focusable, so it takes input focus and receives the back
    // key.
    popupWindow =
            new PopupWindow(
                    personalPopupView, measuredWidth, measuredHeight, true);
    // The back button only supplies the window token. Gravity.CENTER with zero offsets centres the
    // popup in the window.
    popupWindow.showAtLocation(backButton, Gravity.CENTER, 0, 0);
    personalCloseButton.setOnClickListener(this);

    // Tapping the popup's root layout also closes it, alongside the close button handled in
    // onClick.
    personalLayout.setOnClickListener(new PersonalPopupDismissListener(this));
  }

  /**
   * Follows the same flow as the personal popup, using the academics layout and bindAcademicViews.
   */
  private void showAcademicsPopup() {
    View academicsPopupView = layoutInflater.inflate(R.layout.popup_profile_academics, null);
    academicsLayout = academicsPopupView.findViewById(R.id.profile_layout_one);
    academicsCloseButton = academicsPopupView.findViewById(R.id.academics_close);
    bindAcademicViews(academicsPopupView);
    academicsPopupView.setAnimation(
            AnimationUtils.loadAnimation(this, R.anim.popupanim));
    /*
     * creating a popup window
     */
    Display display = getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    int measuredWidth = ConstraintLayout.LayoutParams.MATCH_PARENT;
    int measuredHeight = ConstraintLayout.LayoutParams.MATCH_PARENT;
    popupWindow =
            new PopupWindow(
                    academicsPopupView, measuredWidth, measuredHeight, true);
    popupWindow.showAtLocation(backButton, Gravity.CENTER, 0, 0);
    // Tapping the background closes the popup, as the close button does through onClick.
    academicsLayout.setOnClickListener(new AcademicsPopupDismissListener(this));
    academicsCloseButton.setOnClickListener(this);
  }

  /**
   * Follows the same flow as the personal popup, except that the popup size comes from the
   * display.
   */
  private void showContactPopup() {
    View contactPopupView = layoutInflater.inflate(R.layout.popup_profile_contact, null);
    contactLayout = contactPopupView.findViewById(R.id.profile_layout_two);
    contactCloseButton = contactPopupView.findViewById(R.id.contact_close);
    bindContactViews(contactPopupView);
    contactPopupView.setAnimation(
            AnimationUtils.loadAnimation(this, R.anim.popupanim));
    /*
     * creating a popup window
     */
    Display display = getWindowManager().getDefaultDisplay();
    Point size = new Point();
    display.getSize(size);
    // Uses the display size in pixels from getSize, for example 1080 by 2340 on such a screen,
    // instead of MATCH_PARENT as in the other two popups.
    int measuredWidth = size.x;
    int measuredHeight = size.y;
    popupWindow =
            new PopupWindow(
                    contactPopupView, measuredWidth, measuredHeight, true);
    popupWindow.showAtLocation(backButton, Gravity.CENTER, 0, 0);
    contactCloseButton.setOnClickListener(this);

    contactLayout.setOnClickListener(new ContactPopupDismissListener(this));
  }

  /**
   * Looks up the personal popup's views in the just-inflated view and fills them from the static
   * profile. The lookups are stored in fields that the next opening overwrites.
   */
  private void bindPersonalViews(View view) {
    personalNameView = view.findViewById(R.id.pName);
    personalProgramView = view.findViewById(R.id.pProgram);
    personalRollNoView = view.findViewById(R.id.pRollNo);
    emailView = view.findViewById(R.id.profile_tv_email);
    personalDobView = view.findViewById(R.id.profile_tv_date_of_birth);
    fatherNameView = view.findViewById(R.id.profile_tv_father_name);
    genderView = view.findViewById(R.id.profile_tv_gender);
    bloodGroupView = view.findViewById(R.id.profile_tv_blood_group);
    phoneView = view.findViewById(R.id.profile_tv_phone);
    alternatePhoneView = view.findViewById(R.id.profile_tv_alternate_phone);
    personalPhotoView = view.findViewById(R.id.profile_iv_photo_personal);

    personalNameView.setText(String.format("%s %s %s",
            profile.getFirstName(),
            profile.getMiddleName(),
            profile.getLastName()));
    personalProgramView.setText(profile.getProgrammeName());
    personalRollNoView.setText(profile.getAdmissionNo());

    fatherNameView.setText(profile.getFatherName());
    // Same yyyy-MM-dd to dd-MM-yyyy conversion as the summary date of birth.
    LocalDate date = FileUtils.parseDate("yyyy-MM-dd", profile.getDateOfBirth());
    personalDobView.setText(FileUtils.formatDate("dd-MM-yyyy", date));
    genderView.setText(profile.getGender());
    phoneView.setText(profile.getPhone1());
    alternatePhoneView.setText(profile.getPhone2());
    emailView.setText(profile.getEmail());
    bloodGroupView.setText(profile.getBloodGroup());
    String photoUrl = profile.getPhoto();

    Glide.with(personalPhotoView.getContext()).load(photoUrl).into(personalPhotoView);
  }

  /**
   * Looks up the academics popup's views and fills them from the static profile, including
   * registration number, semester, branch, credits and CGPA.
   */
  private void bindAcademicViews(View view) {
    academicNameView = view.findViewById(R.id.aName);
    academicProgramView = view.findViewById(R.id.aProgram);
    academicRollNoView = view.findViewById(R.id.aRollNo);

    academicRegNoView = view.findViewById(R.id.profile_tv_regno);
    detailRollNoView = view.findViewById(R.id.profile_tv_rollno);
    semesterView = view.findViewById(R.id.profile_tv_semester);
    cgpaView = view.findViewById(R.id.profile_tv_cgpa);
    creditsView = view.findViewById(R.id.profile_tv_credits);
    branchView = view.findViewById(R.id.profile_tv_branch);
    academicPhotoView = view.findViewById(R.id.profile_iv_photo_academic);

    academicNameView.setText(String.format("%s %s %s",
            profile.getFirstName(),
            profile.getMiddleName(),
            profile.getLastName()));
    academicProgramView.setText(profile.getProgrammeName());
    academicRollNoView.setText(profile.getAdmissionNo());

    String photoUrl = profile.getPhoto();

    Glide.with(academicPhotoView.getContext()).load(photoUrl).into(academicPhotoView);
    detailRollNoView.setText(profile.getAdmissionNo());
    // Integer.toString on these int values stops setText from treating them as resource ids.
    academicRegNoView.setText(Integer.toString(profile.getRegNo()));
    semesterView.setText(Integer.toString(profile.getSemester()));
    branchView.setText(profile.getBranch());
    creditsView.setText(Integer.toString(profile.getCredits()));
    cgpaView.setText(profile.getCgpa());

  }

  /**
   * Looks up the contact popup's views and fills the header and the address, city, state and
   * pincode fields from the static profile.
   */
  private void bindContactViews(View view) {
    contactNameView = view.findViewById(R.id.cName);
    contactProgramView = view.findViewById(R.id.cProgram);
    contactRollNoView = view.findViewById(R.id.cRollNo);
    addressLine1View = view.findViewById(R.id.profile_tv_address_line_1);
    addressLine2View = view.findViewById(R.id.profile_tv_address_line_2);
    cityView = view.findViewById(R.id.profile_tv_city);
    stateView = view.findViewById(R.id.profile_tv_state);
    pincodeView = view.findViewById(R.id.profile_tv_pincode);
    contactPhotoView = view.findViewById(R.id.profile_iv_photo_contact);

    contactNameView.setText(String.format("%s %s %s",
            profile.getFirstName(),
            profile.getMiddleName(),
            profile.getLastName()));
    contactProgramView.setText(profile.getProgrammeName());
    contactRollNoView.setText(profile.getAdmissionNo());

    addressLine1View.setText(profile.getAddressLine1());
    addressLine2View.setText(profile.getAddressLine2());
    cityView.setText(profile.getCity());
    stateView.setText(profile.getState());
    pincodeView.setText(profile.getPinCode());
    String photoUrl = profile.getPhoto();
    Glide.with(contactPhotoView.getContext()).load(photoUrl).into(contactPhotoView);
  }
}
