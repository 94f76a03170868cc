/*
 * Click handler attached to each upload row; onClick takes no action, so tapping an upload changes
 * nothing.
 */
package in.ac.ellerix.iris.iris.cems;

import android.view.View;

class UploadClickListener implements View.OnClickListener {
    final UploadAdapter adapter;

    UploadClickListener(UploadAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
