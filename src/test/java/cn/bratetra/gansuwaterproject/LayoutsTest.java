/*
 * Inflates every layout XML under src/main/res/layout with the app theme, so a layout that names a
 * missing view class or theme attribute fails here instead of on a screen. Each file name without
 * .xml is looked up by reflection as a field of the generated R.layout class.
 */
package cn.bratetra.gansuwaterproject;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflatesWithTheAppTheme() throws Exception {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        String[] files = new File("src/main/res/layout").list();
        // Requiring more than 50 files keeps the loop from passing when few or no layouts are
        // found.
        assertTrue(files.length > 50);
        for (String file : files) {
            String name = file.replace(".xml", "");
            try {
                assertNotNull(inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(context), false));
            } catch (RuntimeException e) {
                // Wrapping the runtime failure puts the failing layout's name in the report.
                throw new AssertionError("layout " + name, e);
            }
        }
    }
}
