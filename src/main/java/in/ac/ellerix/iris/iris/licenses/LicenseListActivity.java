/*
 * Lists the app's third-party libraries and opens a license screen for the one tapped.
 * populateLicenses fills an ordered map from display name to asset file name and copies its keys
 * and values into two parallel lists. onCreate must run it before building the LicenseAdapter,
 * which shows packageNames. onLicenseClick uses the tapped position as the index into both lists
 * and starts LicenseDetails with the file name and display name as extras.
 */
package in.ac.ellerix.iris.iris.licenses;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.ac.ellerix.iris.iris.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity used to display the list of all
 * libraries which require license information
 */
public class LicenseListActivity extends AppCompatActivity
            implements LicenseClickListener{

    /**
     * Maps each display name to its license asset file; several libraries share the same file.
     */
    Map<String, String> licenseFiles;
    RecyclerView licenseRecycler;
    List<String> packageNames, licenseFileNames;

    /**
     * Method used to populate the libraries/packages & their
     * corresponding license file names in a Map and List
     */
    private void populateLicenses(){
        // LinkedHashMap keeps insertion order, so the rows appear in the order of the put calls
        // below, and the keys and values copied at the end line up index by index. A repeated key
        // would keep its first position but take the later file name.
        licenseFiles = new LinkedHashMap<>();
        packageNames = new ArrayList<>();
        licenseFileNames = new ArrayList<>();

        // appcompat_v7
        licenseFiles.put("Android AppCompat Library V7", "ApacheLicense.txt");
        // Material Components
        licenseFiles.put("Material Components For Android", "ApacheLicense.txt");
        // recyclerview_v7
        licenseFiles.put("Android Support RecyclerView V7", "ApacheLicense.txt");
        // support_v4
        licenseFiles.put("Android Support Library V4", "ApacheLicense.txt");
        // constraint-layout
        licenseFiles.put("Android ConstraintLayout", "ApacheLicense.txt");
        // services
        licenseFiles.put("Google Services", "ApacheLicense.txt");
        // gradle
        licenseFiles.put("Gradle", "ApacheLicense.txt");
        // multidex
        licenseFiles.put("Android Multi Dex Library", "ApacheLicense.txt");
        // fab
        licenseFiles.put("FloatingActionButton", "ApacheLicense.txt");
        // test_core
        licenseFiles.put("AndroidX Test Library", "ApacheLicense.txt");
        // CircleImageView
        licenseFiles.put("CircleImageView", "ApacheLicense.txt");
        // ThreeTenABP
        licenseFiles.put("ThreeTenAbp", "ApacheLicense.txt");
        // RangeSeekBar
        licenseFiles.put("Android RangeSeekBar Library", "ApacheLicense.txt");
        // FirebaseJobDispatcher
        licenseFiles.put("Firebase JobDispatcher", "ApacheLicense.txt");
        // Volley
        licenseFiles.put("Volley Library", "ApacheLicense.txt");
        // Gson
        licenseFiles.put("Gson Library", "ApacheLicense.txt");
        // Room runtime
        licenseFiles.put("Android Room Runtime", "ApacheLicense.txt");
        // Bintray
        licenseFiles.put("Gradle Bintray Plugin", "ApacheLicense.txt");
        // Gradle Android Maven Plugin
        licenseFiles.put("Gradle Android Maven Plugin ", "ApacheLicense.txt");
        // Android Switches
        licenseFiles.put("Android Library for Custom Switches", "ApacheLicense.txt");

        // Play Services Auth
        licenseFiles.put("Play Services Auth", "AndroidLicense.txt");
        // Firebase Messaging
        licenseFiles.put("Firebase Messaging", "AndroidLicense.txt");
        // Firebase Core
        licenseFiles.put("Firebase Core", "AndroidLicense.txt");

        // Glide annotations
        licenseFiles.put("Glide Annotation Processor", "GlideLicense.txt");

        // Java Websocket
        licenseFiles.put("Java WebSocket", "JavaWebSocketLicense.txt");

        // JUnit
        licenseFiles.put("JUnit", "EclipseLicense.txt");

        // Mockito
        licenseFiles.put("Mockito Core", "MITLicense.txt");

        // Sentry
        licenseFiles.put("Sentry", "SentryLicense.txt");

        // Fabric
        licenseFiles.put("Fabric", "FabricLicense.txt");

        // Both lists come from iterating the same map, so packageNames.get(i) and
        // licenseFileNames.get(i) belong to the same entry. With the 29 entries above, index 0 is
        // the AppCompat library with ApacheLicense.txt, and index 25 is JUnit with
        // EclipseLicense.txt.
        packageNames.addAll(licenseFiles.keySet());
        licenseFileNames.addAll(licenseFiles.values());
    }

    @Override
    public void onLicenseClick(int position) {
        // The adapter displays packageNames, so its positions index both lists directly. A
        // position of -1 would throw an IndexOutOfBoundsException here.
        String licenseFile = licenseFileNames.get(position);
        String packageName = packageNames.get(position);

        Intent intent = new Intent(this.getApplicationContext(), LicenseDetails.class);
        intent.putExtra("license_name", licenseFile);
        intent.putExtra("package_name", packageName);
        this.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_license_list);

        // This must run before the adapter is created, because the adapter receives the
        // packageNames list that it builds.
        populateLicenses();

        licenseRecycler = findViewById(R.id.rv_license_list);
        licenseRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The activity itself is the click listener, so taps come back to onLicenseClick.
        licenseRecycler.setAdapter(new LicenseAdapter(this, packageNames));
    }
}
