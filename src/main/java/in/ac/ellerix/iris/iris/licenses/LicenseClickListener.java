/*
 * Callback from LicenseAdapter giving the zero-based position of the tapped row.
 */
package in.ac.ellerix.iris.iris.licenses;

interface LicenseClickListener {
    void onLicenseClick(int position);
}
