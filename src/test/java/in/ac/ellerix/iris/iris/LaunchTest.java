package in.ac.ellerix.iris.iris;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherStarts() {
        assertNotNull(Robolectric.buildActivity(SplashScreenActivity.class).setup().get());
    }
}
