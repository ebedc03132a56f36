/*
 * Full-screen dialog where the player enters a name and picks a photo for a diploma before
 * sharing. The photo comes from SampleActivity, opened by addCertificadoEvento for camera or
 * gallery cropping, or by sendCropCertificado to crop the current photo again. onActivityResult
 * resizes the returned file, overwrites it as JPEG and stores its path in PreferenceGame, and
 * setFoto shows it with rounded corners. The share button saves a non-empty name. Only when a name
 * was given and the saved photo file exists does it send "ACTION_COMPARTILHAR" to the host and
 * close. The host activity must implement OnFragmentInteractionListener.
 */
package com.belvivan.animalswordforkidsfunny.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.belvivan.animalswordforkidsfunny.R;
import com.belvivan.animalswordforkidsfunny.adapter.AlertWithIconAdapter;
import com.belvivan.animalswordforkidsfunny.picturecropnew.SampleActivity;
import com.belvivan.animalswordforkidsfunny.preference.PreferenceGame;
import com.belvivan.animalswordforkidsfunny.utils.UtilsGames;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FotoDialogFragment extends DialogFragment {
    /**
     * Request codes for the crop launches; onActivityResult handles results for these two codes
     * alike.
     */
    public static final int REQ_CODE_CERTIFICADO = 3824;
    public static final int REQ_CODE_CERTIFICADO_CAMERA = 1824;
    public static final int REQ_CODE_FOTO = 1584;
    /**
     * Created in onCreateView and reused for the name and photo path; other spots build fresh
     * instances to read what was saved.
     */
    PreferenceGame preferenceGame;
    private static final String ARG_PARAM1 = "paramento1";
    private String parametro1;
    private Button buttonTirarFoto, buttonCompartilhar;
    private ImageView imageViewFoto;
    private EditText editTextTextPersonName;
    public interface OnFragmentInteractionListener {
        void onFragmentInteractionDiploma(String name);
    }
    /**
     * Path of the photo cropped in this dialog instance, set in onActivityResult;
     * addCertificadoEvento offers the re-crop entry only when this path names an existing file.
     */
    private String certificado = "";

    private OnFragmentInteractionListener mListener;

    public FotoDialogFragment() {

    }

    public static FotoDialogFragment newInstance(String param1) {
        FotoDialogFragment fragment = new FotoDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a context without the listener fails at once, so the callbacks below can
        // call mListener directly while attached.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement FotoDialogFragment.OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            parametro1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Only cancels send FECHAR; dismiss is not overridden here, so the share path sends just
        // ACTION_COMPARTILHAR.
        mListener.onFragmentInteractionDiploma("FECHAR");
        super.onCancel(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.dialog_fragment_foto, container, false);
        getDialog().setTitle("");
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        preferenceGame = new PreferenceGame(getActivity());
        editTextTextPersonName = rootView.findViewById(R.id.editTextTextPersonName);
        // Prefills the name saved by an earlier share.
        editTextTextPersonName.setText(preferenceGame.getNome());
        imageViewFoto = rootView.findViewById(R.id.imageViewFoto);
        // Shows the saved photo, if its file still exists, before any interaction.
        setFoto();
        imageViewFoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the image opens the same source chooser as the photo button.
                addCertificadoEvento();
            }
        });

        buttonTirarFoto = rootView.findViewById(R.id.buttonTirarFoto);
        buttonTirarFoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCertificadoEvento();

            }
        });
        buttonCompartilhar = rootView.findViewById(R.id.buttonCompartilhar);
        UtilsGames.setBackgroundBotao(getActivity(), buttonCompartilhar, R.color.verde_botao);
        buttonCompartilhar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nome = editTextTextPersonName.getText().toString().trim();
                boolean enviar = false;
                // A name that is blank after trimming is not saved and blocks sharing. The photo
                // check below still runs, so both toasts can appear.
                if(!nome.equals("")) {
                    enviar = true;
                    preferenceGame.setNome(nome);
                    preferenceGame.save();
                }
                else
                    Toast.makeText(getActivity(), getString(R.string.necessario_informar_nome), Toast.LENGTH_SHORT).show();
                // A fresh preference object reads the path that onActivityResult saved.
                PreferenceGame preferenceGameSalvo = new PreferenceGame(getActivity());
                File file = new File(preferenceGameSalvo.getFoto());
                if(!file.exists()){
                    enviar = false;
                    Toast.makeText(getActivity(), getString(R.string.necessario_informar_foto), Toast.LENGTH_SHORT).show();
                }
                // Example: a non-empty name with no photo file saves the name, shows the photo
                // toast and leaves the dialog open.
                if(enviar) {
                    mListener.onFragmentInteractionDiploma("ACTION_COMPARTILHAR");
                    dismiss();
                }
            }
        });
        return rootView;
    }

    /**
     * String-array resource for the chooser entries; addCertificadoEvento switches it to the
     * alterar array when a photo exists.
     */
    int arrayCertificado = R.array.opcao_certificado_novo_arrays;
    public void setFoto(){
        // Copies the saved path into preferenceGame and saves it, keeping that object in step with
        // what other instances wrote.
        PreferenceGame preferenceGameSalvo = new PreferenceGame(getActivity());
        preferenceGame.setFoto(preferenceGameSalvo.getFoto());
        preferenceGame.save();
        File file = new File(preferenceGameSalvo.getFoto());
        if(file.exists()) {
            Bitmap bm = BitmapFactory.decodeFile(preferenceGameSalvo.getFoto());
            // The same dimension is used for width and height, so the preview is square; a
            // dimension of 96 gives 96×96.
            int nW = (int) getActivity().getResources().getDimension(R.dimen.icone_foto);
            int nH = nW;
            // Corners are rounded before scaling to the icon size.
            bm = UtilsGames.getRoundedCornerBitmap(bm, Color.WHITE, 25, 10, getActivity());
            bm = UtilsGames.getResizedBitmap(bm, nW, nH);
            imageViewFoto.setImageBitmap(bm);
        }
    }
    /**
     * Icons paired with the chooser entries: two for the new-photo menu, three when the re-crop
     * entry is added.
     */
    Integer[] iconsCertificado;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both crop codes return the cropped file path in the result_crop_path extra; other codes
        // and non-OK results go straight to setFoto.
        if(resultCode == Activity.RESULT_OK && (requestCode == REQ_CODE_CERTIFICADO || requestCode == REQ_CODE_CERTIFICADO_CAMERA)) {
            String path = intent.getStringExtra("result_crop_path");
            Log.i("FOTO_LOG", "CAMINHO: " + path);

            // Loading Bitmap
            Bitmap bm = BitmapFactory.decodeFile(path);
            // Scales to the diploma icon size and overwrites the cropped file, so the stored photo
            // is the resized JPEG.
            int nW = (int) getActivity().getResources().getDimension(R.dimen.icone_to_diploma );
            int nH = nW;
            bm = UtilsGames.getResizedBitmap(bm, nW, nH);
            savebitmap(bm, new File(path));
            // Also kept in the field, which makes the next addCertificadoEvento offer the re-crop
            // entry.
            certificado = path;
            PreferenceGame preferenceGameSalvo = new PreferenceGame(getActivity());
            preferenceGameSalvo.setFoto(certificado);
            preferenceGameSalvo.save();
        }
        // Runs for every result, including cancels, to refresh the preview from preferences.
        setFoto();
    }
    // Writes the bitmap as JPEG into the given file
    public static File savebitmap(Bitmap bmp, File file) {
        // Compresses into memory at quality 60 first, then writes all bytes in one call;
        // try-with-resources closes the stream. Returns the file on success and null after an
        // IOException.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 60, bytes);
        try {
            // Creates the file if absent; an existing file is kept and then overwritten by
            // FileOutputStream.
            file.createNewFile();
            try (FileOutputStream fo = new FileOutputStream(file)) {
                fo.write(bytes.toByteArray());
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            Log.i("FOTO_LOG", "ERRO: "+e.getMessage());
            return null;
        }
    }
    public void addCertificadoEvento(){
        // On KitKat (API 19) and lower there is no menu: the gallery crop opens directly.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            Intent it = new Intent(getActivity(), SampleActivity.class);
            it.putExtra("crop", "galeria");
            it.putExtra("crop_x", "3");
            it.putExtra("crop_y", "3");
            it.putExtra("barra_titulo", getString(R.string.foto_title));
            startActivityForResult(it, REQ_CODE_CERTIFICADO);
        }
        else {
            // Default menu is camera and gallery; if the current photo file exists, a third
            // re-crop entry and its icon are added.
            iconsCertificado = new Integer[]{R.drawable.ic_camera_grey600_24dp, R.drawable.ic_image_grey600_24dp};
            arrayCertificado = R.array.opcao_certificado_novo_arrays;
            File file = new File(certificado);
            if (file.exists()) {
                arrayCertificado = R.array.opcao_certificado_alterar_arrays;
                iconsCertificado = new Integer[]{R.drawable.ic_camera_grey600_24dp, R.drawable.ic_image_grey600_24dp, R.drawable.ic_crop_rotate_grey600_24dp};
            }
            // Copies the resource array into a plain String array for the adapter.
            int qt = getResources().getStringArray(arrayCertificado).length;
            String[] opcoes = new String[qt];
            for (int ii = 0; ii < opcoes.length; ii++) {
                opcoes[ii] = "" + getResources().getStringArray(arrayCertificado)[ii];
            }
            AlertWithIconAdapter mAdapter = new AlertWithIconAdapter(getActivity(), opcoes, iconsCertificado);

            //  alert adapter
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setAdapter(mAdapter, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Entries map by position: 0 is camera crop, 1 is gallery crop, and 2 re-crops
                    // the current photo, which appears only in the three-entry menu.
                    if (which == 0) {
                        Intent it = new Intent(getActivity(), SampleActivity.class);
                        it.putExtra("crop", "camera");
                        it.putExtra("crop_x", "3");
                        it.putExtra("crop_y", "3");
                        it.putExtra("barra_titulo", getString(R.string.foto_title));
                        // The camera has its own request code, but onActivityResult treats it like
                        // the gallery code.
                        startActivityForResult(it, REQ_CODE_CERTIFICADO_CAMERA);
                    } else if (which == 1) {
                        Intent it = new Intent(getActivity(), SampleActivity.class);
                        it.putExtra("crop", "galeria");
                        it.putExtra("crop_x", "3");
                        it.putExtra("crop_y", "3");
                        it.putExtra("barra_titulo", getString(R.string.foto_title));
                        startActivityForResult(it, REQ_CODE_CERTIFICADO);
                    } else if (which == 2) {
                        sendCropCertificado();
                    }
                }
            }).show();
        }
    }
    public void sendCropCertificado(){
        final File file = new File(certificado);
        Uri output = Uri.fromFile(file);
        if (output == null) {
            Toast.makeText(getActivity(), "Cannot retrieve selected image", Toast.LENGTH_SHORT).show();
        } else {
            // Passes the current file as intent data so SampleActivity crops it again; the result
            // comes back under the gallery code and replaces the stored file.
            Intent it = new Intent(getActivity(), SampleActivity.class);
            it.setData(output);
            it.putExtra("crop", "galeria");
            it.putExtra("crop_x", "3");
            it.putExtra("crop_y", "3");
            it.putExtra("barra_titulo", getString(R.string.foto_title));
            startActivityForResult(it, REQ_CODE_CERTIFICADO);
        }
    }

}
