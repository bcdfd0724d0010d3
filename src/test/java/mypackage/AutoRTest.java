/*
 * Checks how AutoR resolves resource names by type. Project names map to the project's R values,
 * an android_ prefix maps to framework resources, and an unknown name gives 0. The resolved layout
 * must also inflate with its button.
 */
package mypackage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoRTest {

    @Test
    public void resolvesProjectFrameworkAndUnknownNames() {
        AutoR.init(RuntimeEnvironment.getApplication());
        assertEquals(com.lantanix.zybt2.R.layout.photo, AutoR.getResId("photo", "layout"));
        assertEquals(com.lantanix.zybt2.R.id.btn_photo_ok, AutoR.getResId("btn_photo_ok", "id"));
        assertEquals(android.R.drawable.ic_dialog_info, AutoR.getResId("android_ic_dialog_info", "drawable"));
        // 0 signals not found, and it is never a valid resource ID.
        assertEquals(0, AutoR.getResId("no_such_view", "id"));
        View photo = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(AutoR.getResId("photo", "layout"), null);
        assertTrue(photo.findViewById(AutoR.getResId("btn_photo_ok", "id")) instanceof Button);
    }
}
