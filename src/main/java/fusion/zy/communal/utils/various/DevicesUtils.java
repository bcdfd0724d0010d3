/*
 * Reads two hardware facts: the CPU's hardware name from the kernel's cpuinfo, and whether the
 * device has a light sensor.
 */
package fusion.zy.communal.utils.various;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;

public class DevicesUtils {

    /** The "Hardware" line of /proc/cpuinfo, else Build.HARDWARE. */
    public static String getSimpleCpuInfo() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                // A line "Hardware\t: abc" yields "abc". A missing file, a read error or no such
                // line falls back to Build.HARDWARE.
                if (line.startsWith("Hardware") && line.contains(":")) {
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (Exception ignored) {
        }
        return Build.HARDWARE;
    }

    public static boolean hasLightSensorManager(Context context) {
        SensorManager sm = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Gives false when the sensor service is unavailable or there is no default light sensor.
        return sm != null && sm.getDefaultSensor(Sensor.TYPE_LIGHT) != null;
    }
}
