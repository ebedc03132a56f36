/*
 * Drives SampleActivity under Robolectric by starting it with an Intent, answering the gallery or
 * camera intent it launches with shadowOf(...).receiveResult, and then reading only the bounds of
 * the file it wrote. The static helpers hold this sequence and are reused by DiplomaPhotoTest. The
 * tests cover the ratio from the extras, cancellation, the camera's inline bitmap, the settings
 * widgets, and view binding's failure on a missing view.
 */
package com.belvivan.animalswordforkidsfunny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvivan.animalswordforkidsfunny.databinding.IncludeMainCropNewSettingsBinding;
import com.belvivan.animalswordforkidsfunny.picturecropnew.SampleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropScreenTest {

    static SampleActivity start(Intent intent) {
        // setup() runs onCreate through onResume, so any pick or capture requested by the extras
        // has already been started when this returns.
        return Robolectric.buildActivity(SampleActivity.class, intent).setup().get();
    }

    /**
     * Writes a blank PNG of the given size under the fixed cache name, overwriting any earlier
     * one, and returns its file Uri.
     */
    static Uri png(Context context, int width, int height) throws Exception {
        File file = new File(context.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * Checks that the started intent is a gallery pick before answering it. A null uri sends a
     * null data intent, which SampleActivity treats as a cancel.
     */
    static void pick(SampleActivity sample, int resultCode, Uri uri) {
        Intent pick = shadowOf(sample).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        shadowOf(sample).receiveResult(pick, resultCode, uri == null ? null : new Intent().setData(uri));
    }

    /**
     * inJustDecodeBounds fills outWidth and outHeight without decoding pixels.
     */
    static BitmapFactory.Options result(SampleActivity sample) {
        assertEquals(Activity.RESULT_OK, shadowOf(sample).getResultCode());
        assertTrue(sample.isFinishing());
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(shadowOf(sample).getResultIntent().getStringExtra("result_crop_path"), opts);
        return opts;
    }

    /**
     * Here a ratio of 3:3 asks for a square through the X:Y fields.
     */
    static Intent crop(String origem) {
        return new Intent(RuntimeEnvironment.getApplication(), SampleActivity.class).putExtra("crop", origem)
                .putExtra("crop_x", "3").putExtra("crop_y", "3").putExtra("barra_titulo", "Foto do diploma");
    }

    @Test
    public void galleryPickIsCroppedToTheGivenRatio() throws Exception {
        SampleActivity sample = start(crop("galeria"));
        assertEquals("Foto do diploma", sample.getTitle().toString());
        // 300x200 at ratio 1 gives a 200x200 crop taken from x 50.
        pick(sample, Activity.RESULT_OK, png(sample, 300, 200));
        BitmapFactory.Options opts = result(sample);
        assertEquals(200, opts.outWidth);
        assertEquals(200, opts.outHeight);
        // radioPng is not checked, so the output is JPEG.
        assertTrue(shadowOf(sample).getResultIntent().getStringExtra("result_crop_path").endsWith("crop.jpg"));
    }

    @Test
    public void cancelledPickReturnsCanceled() {
        SampleActivity sample = start(crop("galeria"));
        pick(sample, Activity.RESULT_CANCELED, null);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(sample).getResultCode());
        assertTrue(sample.isFinishing());
    }

    @Test
    public void cameraPhotoComesBackInTheDataExtra() {
        SampleActivity sample = start(crop("camera"));
        Intent capture = shadowOf(sample).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // 120x80 at 3:3 keeps the short side, which gives 80x80.
        Bitmap foto = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        shadowOf(sample).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", foto));
        assertEquals(80, result(sample).outWidth);
    }

    @Test
    public void settingsChooseSquarePngAndMaxSize() throws Exception {
        // With no extras and no data nothing is launched in onCreate; the crop button starts the
        // pick later.
        SampleActivity sample = start(new Intent(RuntimeEnvironment.getApplication(), SampleActivity.class));
        IncludeMainCropNewSettingsBinding binding = IncludeMainCropNewSettingsBinding.bind(
                ((ViewGroup) sample.findViewById(android.R.id.content)).getChildAt(0));
        // The 16:9 fields are filled but the square radio takes precedence, so the ratio is 1.
        binding.editTextRatioX.setText("16");
        binding.editTextRatioY.setText("9");
        binding.radioSquare.setChecked(true);
        binding.radioPng.setChecked(true);
        binding.checkboxMaxSize.setChecked(true);
        binding.editTextMaxWidth.setText("150");
        binding.editTextMaxHeight.setText("90");
        binding.seekbarQuality.setProgress(40);
        // The seekbar listener rewrites the label on every change.
        assertEquals("Qualidade: 40", binding.textViewQuality.getText().toString());
        binding.buttonCrop.performClick();
        pick(sample, Activity.RESULT_OK, png(sample, 300, 200));
        BitmapFactory.Options opts = result(sample);
        assertTrue(shadowOf(sample).getResultIntent().getStringExtra("result_crop_path").endsWith("crop.png"));
        // The 200x200 square is scaled by min(150/200, 90/200) = 0.45, which gives 90x90.
        assertEquals(90, opts.outWidth);
        assertEquals(90, opts.outHeight);
    }

    @Test
    public void bindingNamesAMissingView() {
        Context context = RuntimeEnvironment.getApplication();
        // Inflated without a parent so that a view can be removed before binding.
        View root = LayoutInflater.from(context).inflate(R.layout.include_main_crop_new_settings, null);
        View seekbar = root.findViewById(R.id.seekbar_quality);
        ((ViewGroup) seekbar.getParent()).removeView(seekbar);
        try {
            IncludeMainCropNewSettingsBinding.bind(root);
            throw new AssertionError("bind accepted a layout without seekbar_quality");
        } catch (NullPointerException e) {
            // Generated view binding throws NullPointerException naming the resource id of the
            // first required view it cannot find.
            assertEquals("Missing required view with ID: com.belvivan.animalswordforkidsfunny:id/seekbar_quality", e.getMessage());
        }
    }
}
