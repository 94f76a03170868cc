/*
 * Lays rows out as a LinearLayoutManager does, vertically by default, but reports that vertical
 * scrolling is impossible, so a list using it never scrolls on its own.
 */
package in.ac.ellerix.iris.iris.placement;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class ProfileLayoutManager extends LinearLayoutManager {
    final PlacementProfileActivity activity;

    ProfileLayoutManager(PlacementProfileActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
