/*
 * Shows the full text of one license file from the app's assets under a toolbar titled with the
 * package name. Both values come from the launching intent's extras, which
 * LicenseListActivity.onLicenseClick sets. The toolbar's navigation button goes back through
 * BackClickListener.
 */
package in.ac.ellerix.iris.iris.licenses;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import in.ac.ellerix.iris.iris.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * Activity used to represent the details of one of
 * the licensed libraries used in the program
 */
public class LicenseDetails extends AppCompatActivity {

    private TextView licenseTextView;
    private Toolbar toolbar;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_details);

        licenseTextView = findViewById(R.id.license_details_license_text);
        toolbar = findViewById(R.id.license_details_package_name);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        Intent intent = getIntent();
        String licenseFileName = intent.getStringExtra("license_name");
        String packageName = intent.getStringExtra("package_name");

        // Stays empty if the asset cannot be opened or read, so the screen shows a blank body
        // rather than failing.
        String licenseContent = "";

        try {
            InputStream is = getAssets().open(licenseFileName);
            // The whole file is read in one call into a buffer sized by available(), and the bytes
            // are decoded with the platform default charset.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            licenseContent = new String(buffer);
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        licenseTextView.setText(licenseContent);
        toolbar.setTitle(packageName);
        // ScrollingMovementMethod lets the TextView scroll its own long text without an enclosing
        // ScrollView.
        licenseTextView.setMovementMethod(new ScrollingMovementMethod());
    }
}
