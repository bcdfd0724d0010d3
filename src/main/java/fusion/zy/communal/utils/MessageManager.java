package fusion.zy.communal.utils;

import android.os.Handler;
import android.os.Looper;

/** The fusion layer's handler on the main thread (heartbeat timer). */
public class MessageManager {
    private static final MessageManager INSTANCE = new MessageManager();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    public Handler getHandler() {
        return handler;
    }
}
