/*
 * Plays the camera, gallery and crop apps around HeadIconViewActivity for each request type. The
 * test reads each intent the activity started for a result, writes a 300x300 image where that app
 * would, and feeds the result back. Each successful flow ends with a saved headIcon/image.jpg.
 * Pressing OK then sends one Unity message naming the callback method and the file.
 * UnityPlayer.messages is static, so setUp clears it before each test.
 */
package mypackage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** The avatar photo job: the test plays the camera, the gallery and the crop app. */
@RunWith(RobolectricTestRunner.class)
public class HeadIconViewActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A fixed content URI for the picked image. pick registers the image bytes for it in the
     * shadow content resolver so the activity can open it as a stream.
     */
    private final Uri galleryImage = Uri.parse("content://media/external/images/media/7");

    @Before
    public void setUp() {
        AutoR.init(app);
        UnityPlayer.messages.clear();
    }

    @Test
    public void takePhotoCropsSavesAndTellsUnity() throws IOException {
        HeadIconViewActivity activity = open("takePhoto");
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera is told to write through the app's own content URI. The test writes the file
        // itself to headIcon/temp.jpg under the external files directory, where the activity reads
        // it back.
        assertEquals(Uri.parse("content://ft.com.belrevex.ft.space/headIcon/temp.jpg"),
                camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        writeImage(new FileOutputStream(new File(app.getExternalFilesDir(null), "headIcon/temp.jpg")));
        // RESULT_OK arrives with no data intent, as from a camera that has already written to
        // EXTRA_OUTPUT.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        crop(activity);
        // takePhoto goes through the crop step before saving and reports photoOk.
        assertOkTellsUnity(activity, "photoOk");
    }

    @Test
    public void openPhotoSavesPickedImageWithoutCrop() throws IOException {
        HeadIconViewActivity activity = open("openPhoto");
        pick(activity);
        // openPhoto saves the picked image without starting a crop and reports
        // open_photo_callBack.
        assertOkTellsUnity(activity, "open_photo_callBack");
    }

    @Test
    public void otherTypePicksThenCrops() throws IOException {
        HeadIconViewActivity activity = open("changeHead");
        pick(activity);
        crop(activity);
        assertOkTellsUnity(activity, "photoOk");
    }

    @Test
    public void cancelJustCloses() {
        // Cancelling the picker result, cancelling the gallery result, or pressing the cancel
        // button must each finish the activity without sending any Unity message.
        HeadIconViewActivity picker = open("changeHead");
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertTrue(picker.isFinishing());

        HeadIconViewActivity photos = open("openPhoto");
        shadowOf(photos).receiveResult(shadowOf(photos).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertTrue(photos.isFinishing());

        HeadIconViewActivity gallery = open("openPhoto");
        gallery.findViewById(AutoR.getResId("btn_photo_cancel", "id")).performClick();
        assertTrue(gallery.isFinishing());
        assertTrue(UnityPlayer.messages.isEmpty());
    }

    /**
     * The type extra selects the flow. setup() runs the activity far enough that its first intent
     * for a result is already recorded.
     */
    private HeadIconViewActivity open(String type) {
        Intent intent = new Intent(app, HeadIconViewActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(HeadIconViewActivity.class, intent).setup().get();
    }

    private void pick(HeadIconViewActivity activity) throws IOException {
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        writeImage(png);
        shadowOf(app.getContentResolver()).registerInputStream(galleryImage,
                new ByteArrayInputStream(png.toByteArray()));
        // The result carries the gallery URI as its data, as a real picker's would.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(galleryImage));
    }

    private void crop(HeadIconViewActivity activity) throws IOException {
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop app writes to the path in the output extra. Its parent folder may not exist
        // yet, so it is created first.
        File out = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        out.getParentFile().mkdirs();
        writeImage(new FileOutputStream(out));
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, null);
    }

    private void assertOkTellsUnity(HeadIconViewActivity activity, String method) {
        // The image must already be saved before OK is pressed. OK then sends exactly one message,
        // Root / method / image.jpg, and finishes the activity.
        File saved = new File(app.getExternalFilesDir(null), "headIcon/image.jpg");
        assertTrue(saved.length() > 0);
        activity.findViewById(AutoR.getResId("btn_photo_ok", "id")).performClick();
        assertEquals(1, UnityPlayer.messages.size());
        assertArrayEquals(new String[]{"Root", method, "image.jpg"}, UnityPlayer.messages.get(0));
        assertTrue(activity.isFinishing());
    }

    private static void writeImage(OutputStream out) throws IOException {
        // For PNG the quality argument of 100 is ignored because the format is lossless. The
        // stream is closed here so the file is complete before the result is delivered.
        Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
