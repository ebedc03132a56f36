/*
 * Runs the crop screen. onCreate fills the settings widgets from the extras and, on first creation
 * only, starts a pick or capture or crops the given Uri at once. Results from the gallery or
 * camera come back through onActivityResult and reach one of the two cortar overloads. The Uri
 * overload decodes the image and hands it to the Bitmap overload, which reads the ratio, size,
 * format and quality widgets at that moment. Every path ends with setResult and finish, so the
 * screen never stays open after a crop or a failure.
 */
package com.belvivan.animalswordforkidsfunny.picturecropnew;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;

import com.belvivan.animalswordforkidsfunny.R;
import com.belvivan.animalswordforkidsfunny.databinding.IncludeMainCropNewSettingsBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crop screen. Picks an image from the gallery ("crop" = "galeria"), takes a photo ("camera") or
 * takes the Uri given as the Intent's data, crops it from the centre to the chosen ratio, writes it
 * into the app's files folder and returns its path as "result_crop_path".
 */
public class SampleActivity extends AppCompatActivity {
    /**
     * Request codes tell onActivityResult whether a gallery pick or a camera capture came back.
     */
    private static final int REQ_GALERIA = 1;
    private static final int REQ_CAMERA = 2;
    private IncludeMainCropNewSettingsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = IncludeMainCropNewSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent it = getIntent();
        if (it.hasExtra("barra_titulo")) {
            setTitle(it.getStringExtra("barra_titulo"));
        }
        // Only crop_x is checked; if crop_y is absent the Y field is emptied and numero later
        // falls back to 1.
        if (it.hasExtra("crop_x")) {
            binding.editTextRatioX.setText(it.getStringExtra("crop_x"));
            binding.editTextRatioY.setText(it.getStringExtra("crop_y"));
        }
        binding.seekbarQuality.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                binding.textViewQuality.setText("Qualidade: " + progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The listener only fires on later changes, so the label is set once here for the initial
        // progress.
        binding.textViewQuality.setText("Qualidade: " + binding.seekbarQuality.getProgress());
        binding.buttonCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                escolherGaleria();
            }
        });
        binding.buttonCropCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tirarFoto();
            }
        });
        // A recreated activity must not launch a second pick, because the pending result still
        // arrives in onActivityResult.
        if (savedInstanceState == null) {
            // Intent data wins over the "crop" extra; with neither, the screen waits for a button
            // press.
            if (it.getData() != null) {
                cortar(it.getData());
            } else if ("galeria".equals(it.getStringExtra("crop"))) {
                escolherGaleria();
            } else if ("camera".equals(it.getStringExtra("crop"))) {
                tirarFoto();
            }
        }
    }

    private void escolherGaleria() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQ_GALERIA);
    }

    private void tirarFoto() {
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQ_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result or missing data intent cancels and closes the screen, whichever
        // request it answers.
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (requestCode == REQ_GALERIA) {
            cortar(data.getData());
        } else if (requestCode == REQ_CAMERA) {
            // Without EXTRA_OUTPUT the camera returns a small picture in the "data" extra
            cortar((Bitmap) data.getExtras().get("data"));
        }
    }

    /**
     * A Uri that cannot be opened throws an IOException (FileNotFoundException), which ends the
     * screen with RESULT_CANCELED.
     */
    private void cortar(Uri uri) {
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            cortar(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Crops the largest centred area of the chosen ratio, then optionally shrinks it. Example:
     * 300x200 at ratio 1 gives cw 200, ch 200, cut from x 50, y 0.
     */
    private void cortar(Bitmap bm) {
        int w = bm.getWidth();
        int h = bm.getHeight();
        // Origin and dynamic keep the image's own ratio; with no choice the X:Y fields give it
        float ratio = (float) w / h;
        int escolha = binding.radioGroupAspectRatio.getCheckedRadioButtonId();
        if (escolha == R.id.radio_square) {
            ratio = 1;
        } else if (escolha != R.id.radio_origin && escolha != R.id.radio_dynamic) {
            // Both fields pass through numero, so each is at least 1 and the ratio is never
            // divided by zero.
            ratio = (float) numero(binding.editTextRatioX, 1) / numero(binding.editTextRatioY, 1);
        }
        // One side always stays at full size. Example for 16:9 on 300x200: ratio 1.778, so cw =
        // min(300, 356) = 300 and ch = min(200, 169) = 169, cut from y 15.
        int cw = Math.min(w, Math.round(h * ratio));
        int ch = Math.min(h, Math.round(w / ratio));
        Bitmap result = Bitmap.createBitmap(bm, (w - cw) / 2, (h - ch) / 2, cw, ch);
        if (binding.checkboxMaxSize.isChecked()) {
            // The tighter of the two limits wins. An empty field falls back to the crop size and
            // gives factor 1. Example: 200x200 with max 150x90 gives min(0.75, 0.45) = 0.45, so
            // 90x90.
            float escala = Math.min((float) numero(binding.editTextMaxWidth, cw) / cw,
                    (float) numero(binding.editTextMaxHeight, ch) / ch);
            // Limits larger than the crop never enlarge it.
            if (escala < 1) {
                // The floor of 1 keeps a very small factor from asking for a zero-pixel bitmap.
                result = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(cw * escala)),
                        Math.max(1, Math.round(ch * escala)), true);
            }
        }
        boolean png = binding.radioPng.isChecked();
        // The name is fixed per format, so each crop overwrites the previous crop of that format.
        File file = new File(getFilesDir(), png ? "crop.png" : "crop.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The seekbar value (0 to 100) is the quality hint; PNG is lossless and ignores it.
            result.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG,
                    binding.seekbarQuality.getProgress(), out);
            setResult(RESULT_OK, new Intent().putExtra("result_crop_path", file.getAbsolutePath()));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /**
     * Parses the trimmed text and clamps it to at least 1, so "0" or "-5" give 1; empty or
     * non-numeric text returns padrao unchanged.
     */
    private static int numero(EditText editText, int padrao) {
        try {
            return Math.max(1, Integer.parseInt(editText.getText().toString().trim()));
        } catch (NumberFormatException e) {
            return padrao;
        }
    }
}
