package mypackage;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.util.Log;

import java.io.File;

public class BelrevexFileProvider extends FileProvider {

    public static String TAG = "sg3dLog";

    public static Uri getUriForFileEx(Context context, String authority, File file)
    {
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            uri = getUriForFile_new(context, authority, file);
        }
        else
        {
            uri = Uri.fromFile(file);
        }

        if(uri == null)
        {
            Log.d(TAG,"getUriForFileEx uri is null!");
        }
        return uri;
    }

    private static Uri getUriForFile_new(Context context, String authority, File file)
    {
        Uri uri = null;
        // For authority "a.b" the lookup uses "ft.a.b.space", so a provider must be declared under
        // that exact authority, or getUriForFile throws and null is returned.
        authority = "ft." + getName(authority) + ".space";
        try {
            uri = getUriForFile(context, authority, file);
        }catch (Exception e)
        {
            e.printStackTrace();
        Log.d(TAG,"getUriForFile_new error! authority:"+authority + "exception:"+e.getMessage());
        }

        Log.d(TAG,"getUriForFile_new authority:"+authority);
        return uri;
    }

    /**
     * Maps one specific package name to a fixed replacement string and passes any other name
     * through unchanged; a null name throws on equals.
     */
    private static String getName(String _name)
    {
        if (_name.equals("com.belrevex.sg3dly"))
        {
            return "replaceByBelrevexPackageName";
        } else {

            return (_name);
        }
    }
}
