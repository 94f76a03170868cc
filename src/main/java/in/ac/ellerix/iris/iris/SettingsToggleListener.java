/*
 * Switch callback that records the new position in the home screen's settingsEnabled field.
 * Nothing is stored until the Save handler writes it.
 */
package in.ac.ellerix.iris.iris;

import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;

class SettingsToggleListener implements OnToggledListener {
    final AfterLogin login;

    SettingsToggleListener(AfterLogin login) {
        this.login = login;
    }

    @Override
    public void onSwitched(ToggleableView labeledSwitch, boolean isOn) {
        login.settingsEnabled = isOn;
    }
}
