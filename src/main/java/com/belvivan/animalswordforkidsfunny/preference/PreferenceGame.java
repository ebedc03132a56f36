/*
 * Keeps a player profile (name, photo, sex and age fields) in memory and mirrors it to a private
 * SharedPreferences file. The constructor loads stored values at once. Setters change only the
 * in-memory copy until save() commits them, and clear() resets the stored values and reloads.
 */
package com.belvivan.animalswordforkidsfunny.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceGame {
    /**
     * File name shared by load, save and clear, so all three read and write the same store.
     */
    public static final String APP_PREFS = "app_prefs_game";
    private SharedPreferences prefs;

    //Propriedades
    private String nome;
    private String foto;
    private String sexo;
    private int idade;

    /**
     * Used to reopen the preferences in every persistence call, so it must be non-null before the
     * constructor calls load().
     */
    private Context context;

    public PreferenceGame(Context context) {
        this.context = context;
        load();
    }

    public void load() {
        // MODE_PRIVATE: the preferences file is only accessible by this application
        prefs = context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
        // A missing key yields "" rather than null, so getters return empty strings on first run.
        setNome(prefs.getString("nome", ""));
        setFoto(prefs.getString("foto", ""));
        setSexo(prefs.getString("sexo", ""));
        // A missing age reads as 0.
        setIdade(prefs.getInt("idade", 0));
    }

    public void save() {
        prefs = context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
        // to write the data we need to use an editor object
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("nome", getNome());
        editor.putString("foto", getFoto());
        editor.putString("sexo", getSexo());
        editor.putInt("idade", getIdade());
        // commit() writes synchronously and returns a success flag, which is ignored here.
        editor.commit();
    }

    public void clear() {
        prefs = context.getSharedPreferences(APP_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // A null string value removes the key, so the load() below restores "" for these fields.
        editor.putString("nome", null);
        editor.putString("foto", null);
        editor.putString("sexo", null);
        editor.putInt("idade", 0);
        editor.commit();
        // Reloads so the in-memory fields match the reset store instead of keeping the old values.
        load();
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getSexo() {
        return sexo;
    }

    public void setSexo(String sexo) {
        this.sexo = sexo;
    }

    public int getIdade() {
        return idade;
    }

    public void setIdade(int idade) {
        this.idade = idade;
    }

    @Override
    public String toString() {
        return "PreferenceGame{" +
                "nome='" + nome + '\'' +
                ", foto='" + foto + '\'' +
                ", sexo='" + sexo + '\'' +
                ", idade=" + idade +
                '}';
    }
}
