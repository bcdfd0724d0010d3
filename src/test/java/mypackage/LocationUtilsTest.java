/*
 * Checks with Robolectric that the location lookup passes an address to Unity only once the
 * location permissions are granted. PlaceGeocoder stands in for Geocoder so that one fixed point
 * resolves to a province, a district and a street line. The test puts that point on the network
 * provider and calls getLocation twice. While the permissions are denied, the prompt is refused
 * and Unity must get nothing. Once they are granted, exactly one message must carry the three
 * parts joined by commas.
 */
package mypackage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.hjq.permissions.Permission;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationUtilsTest.PlaceGeocoder.class)
public class LocationUtilsTest {

    /** Plays the geocoding service: the place at 31.23,121.47. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            if (latitude == 31.23 && longitude == 121.47) {
                address.setAdminArea("上海市");
                address.setLocality("黄浦区");
                address.setAddressLine(0, "人民大道200号");
            }
            return Collections.singletonList(address);
        }
    }

    @Test
    public void addressReachesUnityOnlyWithPermission() {
        Application app = RuntimeEnvironment.getApplication();
        PermissionCheckUtil.Init(app.getApplicationInfo().targetSdkVersion);
        UnityPlayer.messages.clear();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        LocationManager manager = app.getSystemService(LocationManager.class);
        // The provider is enabled and given the fix before getLocation runs, so the fix already
        // exists when the lookup starts.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        shadowOf(manager).simulateLocation(fix);

        // Both permissions start denied, so the first getLocation has to raise the system prompt,
        // which denyPrompt then refuses.
        shadowOf(app).denyPermissions(Permission.Group.LOCATION);
        LocationUtils.getInstance(game).getLocation();
        PermissionTestSupport.denyPrompt(game);
        assertTrue(UnityPlayer.messages.isEmpty());

        shadowOf(app).grantPermissions(Permission.Group.LOCATION);
        LocationUtils.getInstance(game).getLocation();
        assertEquals(1, UnityPlayer.messages.size());
        assertArrayEquals(new String[]{"Root", "locationOK", "上海市,黄浦区,人民大道200号"}, UnityPlayer.messages.get(0));
        LocationUtils.getInstance(game).removeLocationUpdatesListener();
    }
}
