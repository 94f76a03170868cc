package in.ac.ellerix.iris.iris;

import android.content.Intent;
import android.view.View;

/**
 * Opens the About screen from the AfterLogin activity this listener holds.
 */
class AboutClickListener implements View.OnClickListener{

    final AfterLogin context;

    AboutClickListener(AfterLogin afterLoginActivity){
        context = afterLoginActivity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(context.context, AboutUs.class);
        context.startActivity(intent);
    }
}
