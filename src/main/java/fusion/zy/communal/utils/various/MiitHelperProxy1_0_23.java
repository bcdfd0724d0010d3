/*
 * Asks an identifier SDK for the OAID, VAID and AAID and reports them to a
 * MiitHelperManager.AppIdsUpdater, reaching the SDK only by class name through a supplied class
 * loader. The constructor checks once that the helper class loads, and getDeviceIds then reports
 * failure at once or runs DirectCall. DirectCall builds the helper and a dynamic proxy of the
 * listener interface, then calls InitSdk with true. The proxy's OnSupport callback passes each id
 * supplier to getOaidFromObject, which forwards the three ids to the listener.
 */
package fusion.zy.communal.utils.various;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

class MiitHelperProxy1_0_23 {

    public static String TAG = MiitHelperProxy1_0_23.class.getName();
    /**
     * These names are resolved at run time; this variant expects MdidSdkHelper with a no-argument
     * constructor and an InitSdk that takes an extra boolean, and it loads the listener interface
     * from a different package than MiitHelperProxy1_0_13 does.
     */
    String mdidSdkStr = "com.bun.miitmdid.core.MdidSdkHelper";
    String listenerClsStr = "com.bun.miitmdid.interfaces.IIdentifierListener";
    private ClassLoader classLoader;
    /**
     * Cleared in the constructor when the helper class can't be loaded, so getDeviceIds reports
     * failure straight away.
     */
    private boolean canLoadOaid = true;

    public MiitHelperProxy1_0_23(MiitHelperManager.AppIdsUpdater listener, ClassLoader classLoader) {
        this.classLoader = classLoader;
        this._listener = listener;

        try {
            Class.forName(mdidSdkStr, true, this.classLoader);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            canLoadOaid = false;
        }
    }

    /**
     * Results reach the listener asynchronously. A local failure (1008615) tells the listener false
     * with all three ids null.
     */
    public void getDeviceIds(Context cxt) {
        if (!canLoadOaid) {
            if (_listener != null) {
                _listener.onIdsAvalid(false, null, null, null);
            }
            return;
        }

        long starttime = System.currentTimeMillis();
        int retval = DirectCall(cxt);
        if (true) {
            long costTime = System.currentTimeMillis() - starttime;
            Log.d(TAG, "return value: " + String.valueOf(retval));
        }
        // Only the local failure code 1008615 is reported from here; any other InitSdk result is
        // only logged, and ids come later through OnSupport.
        if (retval == 1008615 && _listener != null) {
            _listener.onIdsAvalid(false, null, null, null);
        }
    }

    /**
     * May be null; every report checks for that first and is skipped if so.
     */
    private MiitHelperManager.AppIdsUpdater _listener;

    /**
     * Returns InitSdk's result, or 1008615 when a class can't be loaded, a caught reflective
     * exception is thrown, or the proxy can't be built.
     */
    private int DirectCall(Context cxt) {
        Class<?> lisener = null;
        try {
            lisener = Class.forName(listenerClsStr, true, this.classLoader);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        try {
            Class<?> mdidSdk = Class.forName(mdidSdkStr, true, this.classLoader);
            if (mdidSdk == null || lisener == null) {
                return 1008615;
            }
            // Unlike MiitHelperProxy1_0_13, there are no null checks here; a missing constructor
            // or method throws NoSuchMethodException into the catch below.
            Constructor<?> structor = mdidSdk.getConstructor();
            Object mdidSdkHelperInstance = structor.newInstance();

            // getDeclaredMethod matches only an InitSdk declared on the helper class itself, with
            // parameters (Context, boolean, listener interface) in that order.
            Method method = mdidSdk.getDeclaredMethod(
                    "InitSdk",
                    Context.class,
                    boolean.class,
                    lisener);

            // proxy listener that receives OnSupport
            Object listenerObject = createIdentifierListener(classLoader, cxt);
            if (listenerObject == null) {
                logd(true, "not found IdentifierListener " + "InitSdk" + " function");
                return 1008615;
            }

            // The second argument true fills InitSdk's boolean parameter, and the cast unboxes the
            // result as an Integer.
            int ret = (int) method.invoke(mdidSdkHelperInstance, cxt, true, listenerObject);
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
                        // A null argument reports failure and a Boolean is skipped; any other
                        // argument is taken as the id supplier. For example, arguments (false,
                        // null) log the Boolean and send one failure report.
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
     * Reads the three ids in order and reports true with them, without calling shutDown as
     * MiitHelperProxy1_0_13 does. If a lookup or call fails, the exception is printed and the
     * listener gets no report for that supplier.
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
     * Logs under TAG only when debug is true; every caller here passes true.
     */
    public static void logd(boolean debug, String fmt) {
        if (debug)
            Log.d(TAG, fmt);
    }


}
