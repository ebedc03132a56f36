/*
 * Tests start counting, the rating prompt and the rating dialog's buttons on MainActivity. The
 * first start in each test sees a total of 1, so preferences begin empty per test, while starts
 * within one test share them. Host records the names the dialog reports. Timed steps poll the main
 * looper, and the time check is driven by setting the dialog's start date through reflection.
 */
package com.belvivan.animalswordforkidsfunny;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.belvivan.animalswordforkidsfunny.dialog.AvaliarGameDialogFragment;
import com.belvivan.animalswordforkidsfunny.dialog.FotoDialogFragment;
import com.belvivan.animalswordforkidsfunny.preference.PreferenceGameAvaliar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartAndRatingTest {

    /** MainActivity that records what the rating dialog reports. */
    public static class Host extends MainActivity {
        /**
         * Names reported by the rating dialog, in call order.
         */
        final List<String> avaliar = new ArrayList<>();

        @Override
        public void onFragmentInteractionAvaliar(String name) {
            avaliar.add(name);
        }
    }

    static <T extends MainActivity> T start(Class<T> activity) {
        // Idling lets the dialog fragments shown during onCreate attach before the tests look them
        // up.
        T main = Robolectric.buildActivity(activity).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static AvaliarGameDialogFragment avaliar(MainActivity main) {
        return (AvaliarGameDialogFragment) main.getSupportFragmentManager().findFragmentByTag("avaliar");
    }

    @Test
    public void eachStartCountsAndOnlyOddStartsAskForRating() {
        MainActivity first = start(MainActivity.class);
        assertEquals(1, new PreferenceGameAvaliar(first).getTotalAcessoGame());
        assertTrue(avaliar(first).getDialog().isShowing());

        // The second start in the same test reads the saved total, so it gets 2 and no prompt.
        MainActivity second = start(MainActivity.class);
        assertEquals(2, new PreferenceGameAvaliar(second).getTotalAcessoGame());
        assertNull(avaliar(second));
        second.findViewById(R.id.buttonDiploma).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.getSupportFragmentManager().findFragmentByTag("foto") instanceof FotoDialogFragment);
    }

    @Test
    public void rateButtonOpensStoreAndClosingAfterNineSecondsRates() throws Exception {
        Host host = start(Host.class);
        AvaliarGameDialogFragment dialog = avaliar(host);
        View rate = dialog.getDialog().findViewById(R.id.buttonAvaliacao);
        rate.performClick();
        Intent store = null;
        // The store intent is not started within the click, so this polls up to about 2 s (400 x 5
        // ms), idling the looper each time.
        for (int i = 0; i < 400 && store == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
            store = shadowOf(host).getNextStartedActivity();
        }
        assertNotNull(store);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.belvivan.animalswordforkidsfunny", store.getDataString());
        // After the store opens, the rate button is hidden.
        assertEquals(View.GONE, rate.getVisibility());

        Field inicio = AvaliarGameDialogFragment.class.getDeclaredField("dateInicioAvaliarApp");
        inicio.setAccessible(true);
        // validaAvaliou counts as rated only after enough time: 8.5 s is not enough, and 9 s at
        // cancel below is.
        inicio.set(dialog, new Date(System.currentTimeMillis() - 8_500));
        dialog.validaAvaliou();
        assertFalse(new PreferenceGameAvaliar(host).isJaAvaliouGame());

        inicio.set(dialog, new Date(System.currentTimeMillis() - 9_000));
        dialog.getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new PreferenceGameAvaliar(host).isJaAvaliouGame());
        assertFalse(PreferenceGameAvaliar.showDialogAvaliar(host));
    }

    @Test
    public void rateWithNoStoreAppShowsMessageAndKeepsButton() throws Exception {
        Host host = start(Host.class);
        // Makes startActivity fail when no activity resolves the intent, as on a device with no
        // store app.
        shadowOf(host.getApplication()).checkActivities(true);
        View rate = avaliar(host).getDialog().findViewById(R.id.buttonAvaliacao);
        rate.performClick();
        for (int i = 0; i < 400 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Não foi possível abrir a loja de aplicativos.", ShadowToast.getTextOfLatestToast());
        // After that failure a toast explains it and the rate button stays visible.
        assertEquals(View.VISIBLE, rate.getVisibility());
    }

    @Test
    public void cancelButtonReportsFecharThenShowAvaliar() {
        Host host = start(Host.class);
        avaliar(host).getDialog().findViewById(R.id.buttonCancelar).performClick();
        // The cancel button reports "FECHAR" then "SHOW_AVALIAR" and does not mark the game as
        // rated.
        assertEquals(Arrays.asList("FECHAR", "SHOW_AVALIAR"), host.avaliar);
        assertFalse(new PreferenceGameAvaliar(host).isJaAvaliouGame());
    }
}
