/*
 * A started service that copies the bytes at the intent's url extra into update.apk under the
 * app's external files directory. The copy runs on a new thread, and the service stops itself when
 * it ends.
 */
package fusion.zy.communal.update;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import fusion.zy.communal.utils.various.FLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Downloads the update at the extra "url" into the app's external files (update.apk), then stops. */
public class DownLoadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String url = intent == null ? null : intent.getStringExtra("url");
        // The network and file work run off the main thread, where onStartCommand is called. A
        // null url makes new URL throw, and that is logged like any other failure.
        new Thread(new Runnable() {
            public void run() {
                try (InputStream in = new URL(url).openStream();
                     OutputStream out = new FileOutputStream(new File(getExternalFilesDir(null), "update.apk"))) {
                    byte[] b = new byte[8192];
                    for (int n; (n = in.read(b)) > 0; ) {
                        out.write(b, 0, n);
                    }
                } catch (Exception e) {
                    FLogger.Ex("fusion_sdk", e);
                }
                // This line is reached after both success and failure, so the service stops either
                // way. START_NOT_STICKY keeps the system from restarting it after it is killed.
                stopSelf();
            }
        }).start();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
