/*
 * Checks that both preference classes persist through save() and are read back by a fresh
 * instance. It also checks what clear() resets and the rule that decides when the rating prompt
 * appears.
 */
package com.belvivan.animalswordforkidsfunny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belvivan.animalswordforkidsfunny.preference.PreferenceGame;
import com.belvivan.animalswordforkidsfunny.preference.PreferenceGameAvaliar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void profileIsSavedLoadedAndCleared() {
        PreferenceGame preferenceGame = new PreferenceGame(context);
        preferenceGame.setNome("Ana");
        preferenceGame.setFoto("/foto.jpg");
        preferenceGame.setSexo("F");
        preferenceGame.setIdade(7);
        preferenceGame.save();

        PreferenceGame lido = new PreferenceGame(context);
        // A fresh instance reads the saved values back, and toString shows all four fields.
        assertEquals("PreferenceGame{nome='Ana', foto='/foto.jpg', sexo='F', idade=7}", lido.toString());
        lido.clear();
        // After clear, strings come back empty and the age comes back 0.
        assertEquals("PreferenceGame{nome='', foto='', sexo='', idade=0}", new PreferenceGame(context).toString());
    }

    @Test
    public void ratingIsAskedOnOddCountsUntilRatedAndClearKeepsTheFlag() {
        PreferenceGameAvaliar prefs = new PreferenceGameAvaliar(context);
        // Totals 0 to 3 show the prompt only on the odd counts.
        boolean[] esperado = {false, true, false, true};
        for (int total = 0; total < esperado.length; total++) {
            prefs.setTotalAcessoGame(total);
            prefs.save();
            assertEquals(esperado[total], PreferenceGameAvaliar.showDialogAvaliar(context));
        }
        // Once rated, the prompt stays off whatever the count.
        prefs.setJaAvaliouGame(true);
        prefs.save();
        assertFalse(PreferenceGameAvaliar.showDialogAvaliar(context));

        // clear resets the access counter but keeps the rated flag.
        prefs.clear();
        assertEquals(0, prefs.getTotalAcessoGame());
        assertTrue(prefs.isJaAvaliouGame());
    }
}
