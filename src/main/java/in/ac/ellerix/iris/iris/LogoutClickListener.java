package in.ac.ellerix.iris.iris;

import android.view.View;

/**
 * Asks for confirmation before any logout request is made.
 */
class LogoutClickListener implements View.OnClickListener {

    final AfterLogin context;

    LogoutClickListener(AfterLogin afterLoginActivity){
        context = afterLoginActivity;
    }

    @Override
    public void onClick(View v) {

        androidx.appcompat.app.l.a_2 builder =
                new androidx.appcompat.app.l.a_2(context.context);
        builder.a(true);
        builder.a("Do you want to logout?");
        builder.a("No", null);
        // Only this button carries a listener; the other passes null, so it never sends the
        // request.
        builder.b("Yes", new LogoutConfirmListener(this));
        builder.c();
    }
}
