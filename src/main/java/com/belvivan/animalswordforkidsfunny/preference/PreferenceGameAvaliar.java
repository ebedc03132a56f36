package com.belvivan.animalswordforkidsfunny.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Tracks how often the game was accessed and whether the user already rated it, in its own
 * "app_prefs_avaliar_game" file, separate from the profile file.
 */
public class PreferenceGameAvaliar {
    public static final String APP_PREFS = "app_prefs_avaliar_game";
    private SharedPreferences prefs;

    //Propriedades
    private int totalAcessoGame = 0;
    private boolean jaAvaliouGame = false;

    private Context context;

    public PreferenceGameAvaliar(Context context) {
        this.context = context;
        load();
    }

    public void load() {
        // MODE_PRIVATE: the preferences file is only accessible by this application
        prefs = context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
        setTotalAcessoGame(prefs.getInt("totalAcessoGame", 0));
        setJaAvaliouGame(prefs.getBoolean("jaAvaliouGame", false));
    }

    public void save() {
        prefs = context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
        // to write the data we need to use an editor object
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("totalAcessoGame", getTotalAcessoGame());
        editor.putBoolean("jaAvaliouGame", isJaAvaliouGame());
        editor.commit();
    }

    public void clear() {
        prefs = context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("totalAcessoGame", 0);
        // Only the counter is reset; jaAvaliouGame keeps its stored value, so a user who already
        // rated is still never asked again.
        editor.commit();
        load();
    }

    /**
     * Reads fresh values from storage on each call and never changes or saves the counter itself.
     */
    public static boolean showDialogAvaliar(Context context) {
        PreferenceGameAvaliar prefs = new PreferenceGameAvaliar(context);
        if (prefs.isJaAvaliouGame()) {
            return false; //não preciso mais perguntar pra avaliar o app, pois ele ja avaliou
        } else {
            //entro aqui (mostrar pro usuário na intervalo ímpar, e em par não mostro)
            int totalAcesso = prefs.getTotalAcessoGame();
            // Odd counts ask and even counts skip: 1, 3 and 5 give true, while 0, 2 and 4 give
            // false. A negative odd count gives -1 in Java, so it also returns false.
            return (totalAcesso % 2) == 1;
        }
    }

    public int getTotalAcessoGame() {
        return totalAcessoGame;
    }

    public void setTotalAcessoGame(int totalAcessoGame) {
        this.totalAcessoGame = totalAcessoGame;
    }

    public boolean isJaAvaliouGame() {
        return jaAvaliouGame;
    }

    public void setJaAvaliouGame(boolean jaAvaliouGame) {
        this.jaAvaliouGame = jaAvaliouGame;
    }

    @Override
    public String toString() {
        return "PreferenceAvaliarApp{" +
                "totalAcessoGame=" + totalAcessoGame +
                ", jaAvaliouGame=" + jaAvaliouGame +
                '}';
    }
}
