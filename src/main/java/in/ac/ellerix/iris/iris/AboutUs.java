/*
 * Shows the about screen. It inflates the layout, fills the version text through a format string,
 * and opens the license list when the licenses text is tapped, using a separate click listener.
 */
package in.ac.ellerix.iris.iris;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class AboutUs extends AppCompatActivity {

    private TextView licensesView;
    private TextView versionView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        licensesView = findViewById(R.id.licenses);
        versionView = findViewById(R.id.version);

        versionView.setText(getString(R.string.version, "6.0.1"));
        licensesView.setOnClickListener(new AboutUsLicensesClickListener(this));
    }
}
