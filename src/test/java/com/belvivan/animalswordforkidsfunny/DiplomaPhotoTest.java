/*
 * Tests the diploma flow from MainActivity's button through FotoDialogFragment. It covers the
 * share checks and the share intent, then a gallery crop that becomes the stored photo and a
 * second crop of that stored file. Each click is followed by idling the main looper so that
 * fragment transactions and dialog callbacks finish before the assertions. The test reuses the
 * start helper from StartAndRatingTest and the crop helpers from CropScreenTest.
 */
package com.belvivan.animalswordforkidsfunny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belvivan.animalswordforkidsfunny.dialog.FotoDialogFragment;
import com.belvivan.animalswordforkidsfunny.picturecropnew.SampleActivity;
import com.belvivan.animalswordforkidsfunny.preference.PreferenceGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DiplomaPhotoTest {

    static FotoDialogFragment openFoto(MainActivity main) {
        main.findViewById(R.id.buttonDiploma).performClick();
        // show() commits the fragment asynchronously; without idling, findFragmentByTag would
        // still return null.
        shadowOf(Looper.getMainLooper()).idle();
        return (FotoDialogFragment) main.getSupportFragmentManager().findFragmentByTag("foto");
    }

    static void click(FotoDialogFragment foto, int id) {
        foto.getDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shareNeedsNameAndPhotoThenSharesThem() throws Exception {
        MainActivity main = StartAndRatingTest.start(MainActivity.class);
        File file = new File(main.getFilesDir(), "foto.jpg");
        PreferenceGame preferenceGame = new PreferenceGame(main);
        // The photo path is stored before the file exists, so the first share attempt fails the
        // photo check.
        preferenceGame.setFoto(file.getAbsolutePath());
        preferenceGame.save();
        FotoDialogFragment foto = openFoto(main);
        EditText nome = foto.getDialog().findViewById(R.id.editTextTextPersonName);

        nome.setText("Ana");
        // With a name but no photo file, sharing only shows the photo toast.
        click(foto, R.id.buttonCompartilhar);
        assertEquals(main.getString(R.string.necessario_informar_foto), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());

        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // A name made only of spaces counts as missing once the photo exists, and the dialog stays
        // open.
        nome.setText("   ");
        click(foto, R.id.buttonCompartilhar);
        assertEquals(main.getString(R.string.necessario_informar_nome), ShadowToast.getTextOfLatestToast());
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(foto.getDialog().isShowing());

        // The name is trimmed before it is saved, so "  Ana Maria " is stored as "Ana Maria".
        nome.setText("  Ana Maria ");
        click(foto, R.id.buttonCompartilhar);
        assertEquals("Ana Maria", new PreferenceGame(main).getNome());
        // The share comes from MainActivity.onFragmentInteractionDiploma: a chooser wrapping
        // ACTION_SEND with the name as text and a FileProvider Uri as the stream.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Ana Maria", send.getStringExtra(Intent.EXTRA_TEXT));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.belvivan.animalswordforkidsfunny.fileprovider", stream.getAuthority());
        // A successful share also dismisses and removes the photo dialog.
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("foto"));
    }

    /**
     * Reads the option list of the latest AlertDialog, checks its row count and checks that the
     * last row carries a left drawable.
     */
    static ListView options(int count) {
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(count, list.getAdapter().getCount());
        TextView row = (TextView) list.getAdapter().getView(count - 1, null, list);
        assertNotNull(row.getCompoundDrawables()[0]);
        return list;
    }

    @Test
    public void galleryCropIsResizedStoredAndCanBeCroppedAgain() throws Exception {
        MainActivity main = StartAndRatingTest.start(MainActivity.class);
        FotoDialogFragment foto = openFoto(main);
        // With no photo stored, the photo button offers two options, and option 1 starts
        // SampleActivity with "galeria".
        click(foto, R.id.buttonTirarFoto);
        shadowOf(options(2)).performItemClick(1);
        Intent crop = shadowOf(main).getNextStartedActivity();
        assertEquals(SampleActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals("galeria", crop.getStringExtra("crop"));

        // The crop screen runs separately and its result is handed back to MainActivity as the
        // answer to the crop request.
        SampleActivity sample = CropScreenTest.start(crop);
        CropScreenTest.pick(sample, Activity.RESULT_OK, CropScreenTest.png(main, 300, 200));
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, shadowOf(sample).getResultIntent());
        String path = new PreferenceGame(main).getFoto();
        // The stored photo is resized to a square whose side is the icone_to_diploma dimension in
        // pixels.
        int lado = (int) main.getResources().getDimension(R.dimen.icone_to_diploma);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        assertEquals(lado, opts.outWidth);
        assertEquals(lado, opts.outHeight);

        // Once a photo is stored, tapping it offers three options, and option 2 re-crops the
        // stored file by passing it as the Intent data.
        click(foto, R.id.imageViewFoto);
        shadowOf(options(3)).performItemClick(2);
        Intent again = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.fromFile(new File(path)), again.getData());
        SampleActivity recorte = CropScreenTest.start(again);
        // With Intent data, SampleActivity crops inside onCreate and finishes with RESULT_OK
        // without any pick.
        assertEquals(Activity.RESULT_OK, shadowOf(recorte).getResultCode());
    }
}
