/*
 * Click handler that launches CoursesActivity from the held AfterLogin activity, with the intent
 * built from its context field; which view was clicked makes no difference.
 */
package in.ac.ellerix.iris.iris;

import android.content.Intent;
import android.view.View;

import in.ac.ellerix.iris.iris.courses.CoursesActivity;

class CoursesClickListener implements View.OnClickListener{

    final AfterLogin activity;

    CoursesClickListener(AfterLogin afterLoginActivity){
        activity = afterLoginActivity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity.context, CoursesActivity.class);
        activity.startActivity(intent);
    }
}
