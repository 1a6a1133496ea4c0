/*
 * Checks that the app name and the page-turn option list resolve to their expected English text.
 */
package uni.dcloud.io.uniplugin_component;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextResourcesTest {

    @Test
    public void stringsAndOptionListsResolve() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("Uni Plugin Component", context.getString(R.string.app_name));
        // The array must match in length and order, so adding, removing or reordering an option
        // fails the test.
        assertArrayEquals(new String[] {"Simulation", "Sliding page", "Translation", "Up and down"},
                context.getResources().getStringArray(R.array.story_page_turn_mode_array));
    }
}
