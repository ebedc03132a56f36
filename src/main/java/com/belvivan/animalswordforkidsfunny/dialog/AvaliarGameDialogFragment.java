/*
 * Shows a full-screen dialog asking the player to rate the game in the app store, and records in
 * preferences when they probably did. Tapping the rate button opens the store page for this app's
 * package, stamps the start time and sets flAvaliarApp. Closing the dialog, by cancel or by
 * dismiss, runs validaAvaliou, which saves the rated flag only if enough time has passed since
 * then. The host activity must implement OnFragmentInteractionListener, which gets "FECHAR" on
 * cancel and dismiss and also "SHOW_AVALIAR" after the cancel button.
 */
package com.belvivan.animalswordforkidsfunny.dialog;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.belvivan.animalswordforkidsfunny.R;
import com.belvivan.animalswordforkidsfunny.preference.PreferenceGameAvaliar;
import com.belvivan.animalswordforkidsfunny.utils.UtilsGames;

import java.util.Date;

public class AvaliarGameDialogFragment extends DialogFragment {
    /**
     * Bundle key shared by newInstance and onCreate for the single argument.
     */
    private static final String ARG_PARAM1 = "paramento1";
    /**
     * Becomes true only after the store page opened without error; validaAvaliou does nothing
     * while it is false.
     */
    private boolean flAvaliarApp = false;
    private float nota;
    private TextView textViewTitle;
    private Button buttonAvaliacao, buttonCancelar;
    public interface OnFragmentInteractionListener {
        void onFragmentInteractionAvaliar(String name);
    }
    /**
     * Moment the store page was opened; validaAvaliou reads it only when flAvaliarApp is true, and
     * both are set together.
     */
    private Date dateInicioAvaliarApp;


    private String parametro1;
    private OnFragmentInteractionListener mListener;

    public AvaliarGameDialogFragment() {

    }

    public static AvaliarGameDialogFragment newInstance(String param1) {
        AvaliarGameDialogFragment fragment = new AvaliarGameDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context without the listener fails at once, so the close paths can call
        // mListener without a null check while attached.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement AvaliarGameDialogFragment.OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the activity once detached.
        mListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Written with putSerializable and read with getString; both work here because the
            // stored value is a String.
            parametro1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The rating check runs before the host hears FECHAR, so the preference is already saved
        // when the host reacts.
        validaAvaliou();
        mListener.onFragmentInteractionAvaliar("FECHAR");
        super.onCancel(dialog);
    }

    @Override
    public void dismiss() {
        // Overridden so that closing from code takes the same steps as a cancel: check the rating,
        // notify the host, then close.
        validaAvaliou();
        mListener.onFragmentInteractionAvaliar("FECHAR");
        super.dismiss();
    }

    // Counts the game as rated once at least 9 seconds passed since the store page was opened
    public void validaAvaliou() {
        if(flAvaliarApp){
            long diff = UtilsGames.diffSeconds(dateInicioAvaliarApp, new Date() );
            if(diff > 0){
                // Example: if diffSeconds returns 5 after the player comes back, nothing is
                // stored; if it returns 12, the rated flag is set and saved.
                if(diff >= 9) {

                    PreferenceGameAvaliar preferenceGameAvaliar = new PreferenceGameAvaliar(getActivity());
                    preferenceGameAvaliar.setJaAvaliouGame(true);
                    preferenceGameAvaliar.save();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.dialog_fragment_avaliar_app, container, false);
        getDialog().setTitle("");
        // The full-screen flag hides the status bar while the dialog is showing.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        textViewTitle = rootView.findViewById(R.id.textViewTitle);
        buttonCancelar = rootView.findViewById(R.id.buttonCancelar);
        buttonCancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss already sends FECHAR, so the host gets FECHAR first and then
                // SHOW_AVALIAR.
                dismiss();
                mListener.onFragmentInteractionAvaliar("SHOW_AVALIAR");

            }
        });
        buttonAvaliacao = rootView.findViewById(R.id.buttonAvaliacao);
        UtilsGames.setBackgroundBotao(getActivity(), buttonAvaliacao, R.color.verde_botao);
        buttonAvaliacao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The worker thread only posts the work back to the UI thread, so the activity
                // launch, the toasts and the button change all run on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Uri uri = Uri.parse("market://details?id=" + UtilsGames.getPacote(getContext()));
                                final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    // No app opens the store page: the button stays for another try.
                                    Toast.makeText(getActivity(), "Não foi possível abrir a loja de aplicativos.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                Toast.makeText(getActivity(), "Obrigado! Sua avaliação é importante para melhorar o aplicativo.", Toast.LENGTH_SHORT).show();
                                // Start time and flag are set only after a successful launch, so a
                                // failed launch never counts toward validaAvaliou.
                                dateInicioAvaliarApp = new Date();
                                flAvaliarApp = true;
                                // Hiding the button stops a second tap from resetting the start
                                // time.
                                buttonAvaliacao.setVisibility(View.GONE);
                            }
                        });

                    }
                }).start();


            }
        });
        return rootView;
    }



}
