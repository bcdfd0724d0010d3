/*
 * Asks an identifier SDK for the OAID, VAID and AAID and reports them to a
 * MiitHelperManager.AppIdsUpdater, reaching the SDK only by class name through a supplied class
 * loader. The constructor checks once whether the SDK class loads. getDeviceIds then either
 * reports failure at once or runs DirectCall, which builds an MdidSdk object and a dynamic proxy
 * of the SDK's listener interface, then calls InitSdk with both. The proxy's OnSupport callback
 * passes each id supplier to getOaidFromObject, which reads the three ids, shuts the supplier down
 * and hands them to the listener.
 */
package fusion.zy.communal.utils.various;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

class MiitHelperProxy1_0_13 {

    public static String TAG = MiitHelperProxy1_0_13.class.getName();
    /**
     * These names are resolved at run time through classLoader; this variant expects an MdidSdk
     * class built with one boolean argument and an InitSdk taking a Context and the listener
     * interface.
     */
    String mdidSdkStr = "com.bun.miitmdid.core.MdidSdk";
    String listenerClsStr = "com.bun.supplier.IIdentifierListener";
    private ClassLoader classLoader;
    /**
     * Cleared in the constructor when the SDK class can't be loaded; getDeviceIds then reports
     * failure without any reflective work.
     */
    private boolean canLoadOaid = true;

    public MiitHelperProxy1_0_13(MiitHelperManager.AppIdsUpdater listener, ClassLoader classLoader) {
        this.classLoader = classLoader;
        this._listener = listener;

        try {
            // Only whether loading succeeds matters here; the Class object is discarded, and
            // DirectCall loads it again.
            Class.forName(mdidSdkStr, true, this.classLoader);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            canLoadOaid = false;
        }
    }

    /**
     * The ids arrive later through the listener, not through this method. A local failure
     * (1008615) tells the listener false with all three ids null.
     */
    public void getDeviceIds(Context cxt) {
        if (!canLoadOaid) {
            if (_listener != null) {
                _listener.onIdsAvalid(false, null, null, null);
            }
            return;
        }

        long starttime = System.currentTimeMillis();
        // DirectCall returns either InitSdk's own result or 1008615 for a failure on this side;
        // any ids arrive later through the proxy's OnSupport.
        int retval = DirectCall(cxt);
        if (true) {
            long costTime = System.currentTimeMillis() - starttime;
            Log.d(TAG, "return value: " + String.valueOf(retval));
        }
        // Only the local failure code reaches the listener from here; any other code, including an
        // error code from InitSdk, is only logged.
        if (retval == 1008615 && _listener != null) {
            _listener.onIdsAvalid(false, null, null, null);
        }
    }

    /**
     * Receives every report, success or failure; when null, each report is skipped.
     */
    private MiitHelperManager.AppIdsUpdater _listener;

    /**
     * Returns 1008615 if a class can't be loaded, if a caught reflective exception is thrown, or
     * if the proxy can't be built; other runtime exceptions propagate to getDeviceIds.
     */
    private int DirectCall(Context cxt) {
        Class<?> lisener = null;
        try {
            // A failure here leaves lisener null, which the check below turns into 1008615; the
            // exception itself is only printed.
            lisener = Class.forName(listenerClsStr, true, this.classLoader);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        try {
            Class<?> mdidSdk = Class.forName(mdidSdkStr, true, this.classLoader);
            if (mdidSdk == null || lisener == null) {
                return 1008615;
            }
            Constructor<?> structor = mdidSdk.getConstructor(boolean.class);
            if (structor == null) {
                logd(true, "not found MdidSdk Constructor");
                return 1008615;
            }
            Object mdidSdkInstance = structor.newInstance(true);
            if (mdidSdkInstance == null) {
                logd(true, "Create MdidSdk Instance failed");
                return 1008615;
            }

            // getDeclaredMethod finds only an InitSdk declared on MdidSdk itself with exactly
            // these two parameter types; anything else throws NoSuchMethodException into the catch
            // below.
            Method method = mdidSdk.getDeclaredMethod(
                    "InitSdk",
                    Context.class,
                    lisener);

            if (method == null) {
                logd(true, "not found MdidSdk " + "InitSdk" + " function");
                return 1008615;
            }
            // proxy listener that receives OnSupport
            Object listenerObject = createIdentifierListener(classLoader, cxt);
            if (listenerObject == null) {
                logd(true, "not found IdentifierListener " + "InitSdk" + " function");
                return 1008615;
            }

            // The cast unboxes InitSdk's result as an Integer, and the value goes back to
            // getDeviceIds unchanged.
            int ret = (int) method.invoke(mdidSdkInstance, cxt, listenerObject);
            logd(true, "call and retvalue:" + ret);
            return ret;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return 1008615;
    }

    /**
     * Returns null when the listener interface can't be loaded, and DirectCall then returns
     * 1008615.
     */
    private Object createIdentifierListener(ClassLoader classLoader, final Context cxt) {
        Class<?> clz = null;

        try {
            clz = Class.forName(listenerClsStr, true, classLoader);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (clz == null) {
            return null;
        }
        return Proxy.newProxyInstance(
                classLoader,
                new Class<?>[] { clz },
                new InvocationHandler() {

                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args)
                            throws Throwable {
                        Log.d(TAG, "get This name :" + method.getName());
                        // Each OnSupport argument is checked in turn: a null reports failure, a
                        // Boolean is skipped, and anything else is read as an id supplier. For
                        // example, arguments (true, supplier) log both and call getOaidFromObject
                        // once.
                        if ("OnSupport".equals(method.getName())) {
                            for (Object object : args) {
                                if (object == null) { // no id supplier: the device has no id support
                                    if (_listener != null) {
                                        _listener.onIdsAvalid(false, null, null, null);
                                    }
                                    continue;
                                }
                                Log.d(TAG, "arg name :" + object.getClass().getName());
                                if (!"java.lang.Boolean"
                                        .equals(object.getClass().getName())) {
                                    getOaidFromObject(object);
                                }
                            }
                        } else {
                            return method.invoke(this, args);
                        }
                        return null;
                    }
                });
    }

    /**
     * Calls getOAID, getVAID and getAAID in that order, then shutDown, and tells the listener true
     * only after all four succeed. A missing method or a throwing call is printed and nothing is
     * reported for that supplier. getDeclaredMethod looks only at methods declared on the
     * supplier's own class, not inherited ones.
     */
    private void getOaidFromObject(Object object) {
        try {
            Log.d(TAG, "name:" + object.getClass().getName());
            Method method = object.getClass().getDeclaredMethod("getOAID");
            String oaid = (String) method.invoke(object);
            Log.d(TAG, "oaid:" + oaid);

            Method vaIdMethod = object.getClass().getDeclaredMethod("getVAID");
            String vaid = (String) vaIdMethod.invoke(object);
            Log.d(TAG, "vaid:" + vaid);

            Method aaIdMethod = object.getClass().getDeclaredMethod("getAAID");
            String aaid = (String) aaIdMethod.invoke(object);
            Log.d(TAG, "aaid:" + aaid);

            Method shutDownMethod = object.getClass().getDeclaredMethod("shutDown");
            shutDownMethod.invoke(object);

            if (_listener != null) {
                _listener.onIdsAvalid(true, oaid, vaid, aaid);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs fmt under TAG only when debug is true; every call in this class passes true.
     */
    public static void logd(boolean debug, String fmt) {
        if (debug)
            Log.d(TAG, fmt);
    }


}
