/*
 * Sets up the placement home screen. In onCreate, the back button, the row that leads to the
 * company list and the Tell IRIS button each get their click handling. The handlers live in
 * separate classes that receive this activity.
 */
package in.ac.ellerix.iris.iris.placement;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.getbase.floatingactionbutton.FloatingActionButton;

import in.ac.ellerix.iris.iris.R;
import in.ac.ellerix.iris.iris.telliris.TellIrisUtils;

/**
 * Placement home screen with a link to the
 * company list, a back button and the
 * Tell IRIS button.
 */
public class PlacementActivity extends AppCompatActivity {

    private LinearLayout applyAllLayout;
    private FloatingActionButton backFab, tellIrisFab;

    /**
     * Click handling for this button is set up by TellIrisUtils rather than by a listener class in
     * this package.
     */
    private void setupTellIrisButton(FloatingActionButton tellIrisFab) {
        TellIrisUtils.setupFabListener(tellIrisFab);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_placement);

        applyAllLayout = findViewById(R.id.apply_all_companies_placement);
        backFab = findViewById(R.id.fab_bac_Button);
        tellIrisFab = findViewById(R.id.fab_tell_iris);

        backFab.setOnClickListener(new BackClickListener(this));
        applyAllLayout.setOnClickListener(new CompanyListClickListener(this));
        setupTellIrisButton(tellIrisFab);
    }
}
