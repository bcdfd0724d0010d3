/*
 * Lets the user take or pick a photo, optionally crops it, shows it, shrinks it and saves it to
 * app storage, then reports to Unity. onCreate inflates a layout found through AutoR, wires the
 * buttons and calls openTo, which starts the camera or gallery according to the "type" extra.
 * onActivityResult routes each returning step. A camera shot or a PHOTOZOOM pick goes to a square
 * crop. The crop output or an OPEN_PHOTO pick is decoded at half size, displayed, scaled to at
 * most 100 px wide and written to FILE_NAME. The OK button then messages the "Root" object
 * according to the last request code.
 */
package mypackage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class HeadIconViewActivity extends Activity {

    /* 头像名称 */
    public static final String FILE_NAME = "image.jpg";
    public static final String DATA_URL = "/data/data/";
    /* 请求码 */
    public static final int NONE = 0;
    /**
     * Request codes for startActivityForResult, matched in onActivityResult. NONE, value 0, is
     * instead compared against resultCode there, and 0 equals Activity.RESULT_CANCELED.
     */
    public static final int PHOTOHRAPH = 1;// 拍照
    public static final int PHOTOZOOM = 2; // 缩放
    public static final int PHOTORESOULT = 3;// 结果
    public static final int OPEN_PHOTO = 4;// 打开相册
    public static final String IMAGE_UNSPECIFIED = "image/*";


    Uri uritempFile;
    /**
     * Set by initLayout from the "imageID_photo" id. It stays null if the layout has no such view.
     */
    ImageView imageView = null;
    public String TAG = "headicon";
    /**
     * Copied from the "type" intent extra in onCreate. openTo compares it with "takePhoto" and
     * "openPhoto".
     */
    public String OpenType = "";

    /**
     * Request code of the last non-cancelled result. The OK button sends photoOk after a crop,
     * open_photo_callBack after a direct pick, and nothing for any other value.
     */
    int temprequestCode = 0;

    /**
     * Starts at the window's decor view, so the list includes the framework views that wrap the
     * content layout.
     */
    public List<View> getAllChildViews() {
        View view = this.getWindow().getDecorView();
        return getAllChildViews(view);
    }

    /**
     * Depth-first pre-order: each child is added before its own descendants. A view that is not a
     * ViewGroup yields an empty list.
     */
    private List<View> getAllChildViews(View view) {
        List<View> allchildren = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewchild = vp.getChildAt(i);
                allchildren.add(viewchild);
                allchildren.addAll(getAllChildViews(viewchild));
            }
            return allchildren;
        }

        return allchildren;
    }

    /**
     * Returns the last LinearLayout in traversal order whose id is not -1 (View.NO_ID), or null if
     * there is none.
     */
    LinearLayout getRoot() {
        LinearLayout linearLayout = null;
        List<View> lst = getAllChildViews();
        Log.d(TAG, "lst count:" + lst.size());
        for (int i = 0; i < lst.size(); i++) {
            View view = lst.get(i);
            if (view instanceof LinearLayout && view.getId() != -1) {
                linearLayout = (LinearLayout) view;
                Log.d(TAG, "lst LinearLayout index:" + i + " id:" + view.getId());
            } else {
                Log.d(TAG, "lst index:" + i + " id:" + view.getId() + " class:" + view.getClass().toString());
            }
        }
        return linearLayout;
    }

    /**
     * Logs the whole view tree, then resolves the image view and both buttons by name. Both
     * buttons must exist in the layout, since their listeners are set without a null check.
     */
    void initLayout() {
        List<View> lst = getAllChildViews();
        Log.d(TAG, "lst count:" + lst.size());
        for (int i = 0; i < lst.size(); i++) {
            View view = lst.get(i);
            if (view instanceof ImageView) {
                Log.d(TAG, "lst ImageView index:" + i + " id:" + view.getId());
            } else if (view instanceof Button) {
                Log.d(TAG, "lst Button index:" + i + " id:" + view.getId());
            } else if (view instanceof LinearLayout) {
                Log.d(TAG, "lst LinearLayout index:" + i + " id:" + view.getId());
            } else {
                Log.d(TAG, "lst index:" + i + " id:" + view.getId() + " class:" + view.getClass().toString());
            }
        }

        if (imageView == null) {
            int id = AutoR.getResId("imageID_photo", "id");
            Log.d(TAG, "imageID_photo:" + id);
            imageView = this.findViewById(id);
        }

        int id = AutoR.getResId("btn_photo_ok", "id");
        Log.d(TAG, "btn_photo_ok:" + id);
        Button btn_ok = this.findViewById(id);
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick");
                // PHOTORESOULT means the crop finished; OPEN_PHOTO means a direct gallery pick.
                // Either way, FILE_NAME is the file SaveBitmap writes under getPath.
                if (temprequestCode == PHOTORESOULT)
                {
                    UnityPlayer.UnitySendMessage("Root", "photoOk", FILE_NAME);
                }else if (temprequestCode == OPEN_PHOTO)
                {
                    UnityPlayer.UnitySendMessage("Root", "open_photo_callBack", FILE_NAME);
                }

                // Both buttons leave through onBackPressed, which by default finishes the
                // activity.
                onBackPressed();
            }
        });
        id = AutoR.getResId("btn_photo_cancel", "id");
        Log.d(TAG, "btn_photo_cancel:" + id);
        Button btn_cancel = this.findViewById(id);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "onClick");
                onBackPressed();
            }
        });
    }

    private void show(Context ctx, String msg) {
        Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Ignores every orientation request, so calls to setRequestedOrientation on this activity have
     * no effect.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {
        return;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is found by the name "photo" at runtime, so AutoR.init must have run earlier
        // in the process; otherwise the id is 0.
        int id = AutoR.getResId("photo", "layout");
        Log.d(TAG, "photo:" + id);
        setContentView(id);

        initLayout();

        String type = getIntent().getStringExtra("type");
        OpenType = type;
        Log.d(TAG, type);


        String APPPathFile = getApplicationContext().getFilesDir().getPath();
        Log.d(TAG, "APPPathFile:" + APPPathFile);

        openTo();
    }

    /**
     * 根据 OpenType 打开相机或相册
     */
    void openTo() {
        try {

            // takePhoto asks the camera to write into headIcon/temp.jpg through the Uri built by
            // BelrevexFileProvider. onActivityResult rebuilds the same Uri to crop that file.
            if (OpenType.equals("takePhoto")) {
                File cameraPhoto = new File(getPath(), "temp.jpg");
                Uri photoUri = BelrevexFileProvider.getUriForFileEx(HeadIconViewActivity.this, getPackageName(), cameraPhoto);

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                startActivityForResult(intent,
                        PHOTOHRAPH);
            } else if (OpenType.equals("openPhoto")) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        IMAGE_UNSPECIFIED);
                // openPhoto skips cropping: the OPEN_PHOTO result sends the picked image straight
                // to decode and save.
                startActivityForResult(intent, OPEN_PHOTO);
            } else {

                // Any other type also picks an image, but returns as PHOTOZOOM, which sends it to
                // the crop step first.
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setDataAndType(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        IMAGE_UNSPECIFIED);
                startActivityForResult(intent, PHOTOZOOM);
            }
        }catch (Exception e)
        {
            // startActivityForResult throws when no app handles the intent. The message is toasted
            // and the activity closes.
            show(this,e.getMessage());
            onBackPressed();
        }
    }

    /**
     * 处理结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.d(TAG, "onActivityResult requestCode  " + requestCode);
        Log.d(TAG, "onActivityResult resultCode  " + resultCode);
        if (data == null) {
            Log.d(TAG, "onActivityResult data  " + "null");
        }

        // Cancelling the camera, the crop-source picker or the OPEN_PHOTO picker closes the
        // activity. Cancelling the crop reopens openTo with the same OpenType.
        if (resultCode == NONE) {
            if (requestCode == PHOTOHRAPH || requestCode == PHOTOZOOM || requestCode == OPEN_PHOTO) {
                onBackPressed();
            } else {
                openTo();
            }

            return;
        }

        // Recorded before the switch so the OK button knows which flow produced the image. A
        // cancel returns earlier and leaves the previous value in place.
        temprequestCode = requestCode;
        switch (requestCode) {
            case PHOTOHRAPH:
                // 设置文件保存路径
                File cameraPhoto = new File(getPath(), "temp.jpg");
                // The camera wrote to temp.jpg, so the same Uri is rebuilt here rather than read
                // from data.
                Uri photoUri = BelrevexFileProvider.getUriForFileEx(HeadIconViewActivity.this, getPackageName(), cameraPhoto);
                if (photoUri != null) {
                    Log.d(TAG, "PHOTOHRAPH  photoUri " + photoUri.getPath());
                    startPhotoZoom(photoUri);
                }

                break;

            case PHOTOZOOM:
                if (data != null) {
                    Log.d(TAG, "PHOTOZOOM  " + data.getData().getPath());
                    startPhotoZoom(data.getData());
                } else {
                    Log.d(TAG, "PHOTOZOOM  data is null!");
                }

                break;

            case PHOTORESOULT:
                Bitmap photo = null;
                try {
                    Log.d(TAG, "uritempFile:" + uritempFile);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // inSampleSize 2 decodes at half width and height: a 300x300 crop becomes
                    // 150x150, a quarter of the pixels.
                    options.inSampleSize = 2;
                    InputStream in = getContentResolver().openInputStream(uritempFile);
                    photo = BitmapFactory.decodeStream(in, null, options);
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The view shows the half-size decode, while the saved file is shrunk further by
                // getbitmap. A failed decode leaves photo null, clears the view and skips saving.
                if (imageView == null) {
                    Log.d(TAG, "not find imageView 2");
                } else {
                    Log.d(TAG, "find imageView 2");
                    imageView.setImageBitmap(photo);
                }

                if (photo != null) {
                    try {
                        Log.d(TAG, "Save");

                        photo = getbitmap(photo);
                        SaveBitmap(photo);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }


                break;

            case OPEN_PHOTO:

                // Decodes the picked image directly from the picker's Uri at half size, shows it
                // and saves a shrunk copy, with no crop step in this flow.
                try {

                    Log.d(TAG, "OPEN_PHOTO  " + data.getData().getPath());

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    InputStream in = getContentResolver().openInputStream(data.getData());
                    Bitmap photo1 = BitmapFactory.decodeStream(in, null, options);
                    in.close();
                    imageView.setImageBitmap(photo1);

                    if (photo1 != null) {
                        Log.d(TAG, "OPEN_PHOTO");

                        photo1 = getbitmap(photo1);
                        SaveBitmap(photo1);
                    }


                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            default:
                Log.w(TAG, "onActivityResult other resultCode  " + resultCode);
                break;
        }
        Log.d(TAG, "onActivityResult requestCode  " + requestCode + "\tend");
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Launches a crop of a 1:1 region scaled to 300x300. The crop writes JPEG to uritempFile
     * instead of returning a bitmap, so PHOTORESOULT must read the file. The grant flags let the
     * crop app read and write a FileProvider Uri.
     */
    public void startPhotoZoom(Uri uri) {

        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            Log.d(TAG, "startPhotoZoom " + uri.getPath());

            intent.setDataAndType(uri, "image/*");
// 设置裁剪
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra("crop", "true");
// aspectX aspectY 是宽高的比例
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
// outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("return-data", false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From API level R on, the crop output goes to the public Pictures directory as
                // small.jpg. Below R, it goes to headIcon/small.jpg under getPath.
                uritempFile = Uri.parse("file://" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + "small.jpg");
            } else {
                uritempFile = Uri.parse("file://" + getPath() + "/small.jpg");
            }
            intent.putExtra("output", uritempFile);

            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());

            startActivityForResult(intent, PHOTORESOULT);
        }catch (Exception e)
        {
            // Any exception while building or launching the crop intent toasts its message and
            // closes the activity.
            show(this,e.getMessage());
            onBackPressed();
        }
    }

    /**
     * Cached headIcon directory path; it stays empty until getPath first runs.
     */
    private String _Path = "";

    public String getPath() {
        // Compares by reference with the literal "". This works because _Path starts as that same
        // interned literal and is only ever replaced by a built path.
        if (_Path == "") {
            String path = "";
            // Yields the app's external files directory plus "/headIcon". mkdirs below creates any
            // missing parents, and its result is not checked.
            path = getApplicationContext().getExternalFilesDir(null) + "/headIcon";
            Log.d(TAG, "path: " + path);
            File destDir = new File(path);
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            _Path = path;
        }
        return _Path;
    }

    /**
     * Overwrites getPath()/FILE_NAME. Only a failure to open the file propagates. Flush and close
     * errors are printed and swallowed.
     */
    public void SaveBitmap(Bitmap bitmap) throws IOException {
        FileOutputStream fOut = null;

        String path = getPath();

        Log.d(TAG, path);
        try {
            fOut = new FileOutputStream(path + "/" + FILE_NAME);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        }

        // PNG is lossless, so the quality argument 50 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 50, fOut);

        try {
            fOut.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Scales uniformly so the width is at most 100 px, never enlarging. For example, 300 px wide
     * gives scale 100/300 ≈ 0.333 and a result about 100x100, while an 80-px-wide bitmap keeps
     * scale 1.
     */
    public Bitmap getbitmap(Bitmap bm) {
        Matrix matrix = new Matrix();
//处理bm的高宽比例
        Log.d(TAG, "image w " + bm.getWidth());
        Log.d(TAG, "image h " + bm.getHeight());
        float scaleSize = 100.0F / bm.getWidth();
        if (scaleSize > 1) {
            scaleSize = 1;
        }
        Log.d(TAG, "scaleSize " + scaleSize);
        matrix.setScale(scaleSize, scaleSize);
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
                bm.getHeight(), matrix, true);
    }
}
