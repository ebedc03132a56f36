/*
 * Runs the launcher screen and handles what its two dialogs report back through their listener
 * interfaces. The start counter is written to PreferenceGameAvaliar before showDialogAvaliar reads
 * it, so the check sees the current start. When the photo dialog reports "ACTION_COMPARTILHAR",
 * the photo path and name are read back from PreferenceGame and sent through the system share
 * chooser.
 */
package com.belvivan.animalswordforkidsfunny;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.belvivan.animalswordforkidsfunny.dialog.AvaliarGameDialogFragment;
import com.belvivan.animalswordforkidsfunny.dialog.FotoDialogFragment;
import com.belvivan.animalswordforkidsfunny.preference.PreferenceGame;
import com.belvivan.animalswordforkidsfunny.preference.PreferenceGameAvaliar;

import java.io.File;

/**
 * Launcher screen. Each new start counts one access and asks for a rating when
 * PreferenceGameAvaliar says so; its button opens the diploma's name-and-photo dialog.
 */
public class MainActivity extends AppCompatActivity implements
        AvaliarGameDialogFragment.OnFragmentInteractionListener, FotoDialogFragment.OnFragmentInteractionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.buttonDiploma).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FotoDialogFragment.newInstance("").show(getSupportFragmentManager(), "foto");
            }
        });
        // A recreated activity (rotation) is not a new start
        if (savedInstanceState == null) {
            PreferenceGameAvaliar preferenceGameAvaliar = new PreferenceGameAvaliar(this);
            // The incremented total must be saved first, because showDialogAvaliar reads the
            // stored value: the first start (total 1) prompts and the second (total 2) does not.
            preferenceGameAvaliar.setTotalAcessoGame(preferenceGameAvaliar.getTotalAcessoGame() + 1);
            preferenceGameAvaliar.save();
            if (PreferenceGameAvaliar.showDialogAvaliar(this)) {
                AvaliarGameDialogFragment.newInstance("").show(getSupportFragmentManager(), "avaliar");
            }
        }
    }

    @Override
    public void onFragmentInteractionAvaliar(String name) {
    }

    @Override
    public void onFragmentInteractionDiploma(String name) {
        // Only the share action is handled; any other name from the photo dialog falls through.
        if (name.equals("ACTION_COMPARTILHAR")) {
            PreferenceGame preferenceGame = new PreferenceGame(this);
            // FileProvider maps the stored absolute path to a content Uri under authority package
            // + ".fileprovider"; a path outside the provider's configured folders makes
            // getUriForFile throw IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(preferenceGame.getFoto()));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.putExtra(Intent.EXTRA_TEXT, preferenceGame.getNome());
            // Without this read grant the receiving app could not open the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, "Compartilhar"));
        }
    }
}
