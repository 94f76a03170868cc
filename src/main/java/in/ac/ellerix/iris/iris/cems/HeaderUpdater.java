/*
 * UI-thread runnable posted after a feed is processed. It hides the progress bar and writes the
 * shown month and year into the header texts.
 */
package in.ac.ellerix.iris.iris.cems;

import android.view.View;
import org.threeten.bp.format.TextStyle;

import java.util.Locale;

class HeaderUpdater implements Runnable {

    final CemsSocketListener owner;

    HeaderUpdater(CemsSocketListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.owner.activity.progressBar.setVisibility(View.GONE);
        // Locale.ENGLISH with TextStyle.SHORT gives three-letter names such as "Jan", whatever the
        // device language.
        owner.owner.activity.monthText.setText(
                owner.owner.activity.today.getMonth().getDisplayName(TextStyle.SHORT, Locale.ENGLISH));
        owner.owner.activity.yearText.setText(String.valueOf(owner.owner.activity.today.getYear()));
    }
}
