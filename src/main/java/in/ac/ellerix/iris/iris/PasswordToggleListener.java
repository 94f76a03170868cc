/*
 * Switches the login password field between masked and plain text when the icon on its right edge
 * is released on, using the parity of the activity's loginState counter to pick the mode and
 * swapping the icon to match.
 */
package in.ac.ellerix.iris.iris;

import android.text.method.HideReturnsTransformationMethod;
import android.view.MotionEvent;
import android.view.View;

/*
* This class show OnTouchLisetener for toggling hidding and showing of the  password.
* */

class PasswordToggleListener implements View.OnTouchListener{

    final LoginActivity activity;

    PasswordToggleListener(LoginActivity loginActivity){
        activity = loginActivity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A release counts only if its x, measured from the field's left edge, lies within the
            // right drawable's width of the right side. Index 2 of getCompoundDrawables is the
            // right drawable, so the field must have one or this throws.
            if (event.getX() >= (activity.passwordField.getWidth() - activity.passwordField.getCompoundDrawables()[2].getBounds().width())) {
                // Each counted tap adds one: from 0, the first tap makes 1 (odd) and shows plain
                // text, and the second makes 2 (even) and restores dots.
                activity.loginState += 1;
                if (activity.loginState % 2 == 0) {
                    //changing to dots password
                    activity.passwordField.setTransformationMethod(new PasswordDotsTransformationMethod());
                    activity.passwordField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_black_24dp, 0);
                } else if (activity.loginState % 2 == 1) {
                    //changing to text
                    activity.passwordField.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    activity.passwordField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_visibility_off_black_24dp, 0);

                }
                // The icon tap is consumed here; touches elsewhere return false so the field
                // handles them normally.
                return true;
            }
        }
        return false;

    }
}
