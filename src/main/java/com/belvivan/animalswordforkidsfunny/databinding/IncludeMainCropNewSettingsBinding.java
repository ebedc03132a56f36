/*
 * Binds the views of the include_main_crop_new_settings layout to typed fields, so callers do not
 * repeat findViewById. Both inflate overloads turn the layout resource into a view tree and pass
 * it to bind. bind looks up each of the 21 child views by ID and passes them, with the root, to
 * the private constructor. If any lookup comes back null, bind throws a NullPointerException
 * naming that ID, so a binding object only ever exists with every field filled. getRoot returns
 * the root ScrollView, for use with setContentView or for adding to a parent.
 */
package com.belvivan.animalswordforkidsfunny.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belvivan.animalswordforkidsfunny.R;

public final class IncludeMainCropNewSettingsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reachable only through getRoot as the ViewBinding
   * interface expects.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonCrop;

  @NonNull
  public final Button buttonCropCamera;

  @NonNull
  public final Button buttonRandomImage;

  @NonNull
  public final CheckBox checkboxFreestyleCrop;

  @NonNull
  public final CheckBox checkboxHideBottomControls;

  @NonNull
  public final CheckBox checkboxMaxSize;

  @NonNull
  public final EditText editTextMaxHeight;

  @NonNull
  public final EditText editTextMaxWidth;

  @NonNull
  public final EditText editTextRatioX;

  @NonNull
  public final EditText editTextRatioY;

  @NonNull
  public final TextView logo;

  @NonNull
  public final RadioButton radioDynamic;

  @NonNull
  public final RadioGroup radioGroupAspectRatio;

  @NonNull
  public final RadioGroup radioGroupCompressionSettings;

  @NonNull
  public final RadioButton radioJpeg;

  @NonNull
  public final RadioButton radioOrigin;

  @NonNull
  public final RadioButton radioPng;

  @NonNull
  public final RadioButton radioSquare;

  @NonNull
  public final SeekBar seekbarQuality;

  @NonNull
  public final TextView textViewQuality;

  @NonNull
  public final LinearLayout wrapperSettings;

  /**
   * Private, so instances come only from bind after every lookup succeeded; it stores the
   * references without checking them again.
   */
  private IncludeMainCropNewSettingsBinding(@NonNull ScrollView rootView, @NonNull Button buttonCrop,
      @NonNull Button buttonCropCamera, @NonNull Button buttonRandomImage,
      @NonNull CheckBox checkboxFreestyleCrop, @NonNull CheckBox checkboxHideBottomControls,
      @NonNull CheckBox checkboxMaxSize, @NonNull EditText editTextMaxHeight,
      @NonNull EditText editTextMaxWidth, @NonNull EditText editTextRatioX,
      @NonNull EditText editTextRatioY, @NonNull TextView logo, @NonNull RadioButton radioDynamic,
      @NonNull RadioGroup radioGroupAspectRatio, @NonNull RadioGroup radioGroupCompressionSettings,
      @NonNull RadioButton radioJpeg, @NonNull RadioButton radioOrigin, @NonNull RadioButton radioPng,
      @NonNull RadioButton radioSquare, @NonNull SeekBar seekbarQuality,
      @NonNull TextView textViewQuality, @NonNull LinearLayout wrapperSettings) {
    this.rootView = rootView;
    this.buttonCrop = buttonCrop;
    this.buttonCropCamera = buttonCropCamera;
    this.buttonRandomImage = buttonRandomImage;
    this.checkboxFreestyleCrop = checkboxFreestyleCrop;
    this.checkboxHideBottomControls = checkboxHideBottomControls;
    this.checkboxMaxSize = checkboxMaxSize;
    this.editTextMaxHeight = editTextMaxHeight;
    this.editTextMaxWidth = editTextMaxWidth;
    this.editTextRatioX = editTextRatioX;
    this.editTextRatioY = editTextRatioY;
    this.logo = logo;
    this.radioDynamic = radioDynamic;
    this.radioGroupAspectRatio = radioGroupAspectRatio;
    this.radioGroupCompressionSettings = radioGroupCompressionSettings;
    this.radioJpeg = radioJpeg;
    this.radioOrigin = radioOrigin;
    this.radioPng = radioPng;
    this.radioSquare = radioSquare;
    this.seekbarQuality = seekbarQuality;
    this.textViewQuality = textViewQuality;
    this.wrapperSettings = wrapperSettings;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMainCropNewSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: with no parent, the root's layout_* attributes get no
    // container to produce layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMainCropNewSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards when asked, so bind receives the
    // layout's own root in both cases, while a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.include_main_crop_new_settings, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMainCropNewSettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that, after a break, it still holds the ID of the
    // lookup that failed.
    int id;
    // Each missing view breaks out to the throw below, and reaching the return means all 21
    // lookups found a view. Lookups run in field order, so only the first missing ID is reported.
    // For example, if logo is absent, the ten views before it are found and the message names
    // logo's resource.
    missingId: {
      id = R.id.button_crop;
      Button buttonCrop = rootView.findViewById(id);
      if (buttonCrop == null) {
        break missingId;
      }

      id = R.id.button_crop_camera;
      Button buttonCropCamera = rootView.findViewById(id);
      if (buttonCropCamera == null) {
        break missingId;
      }

      id = R.id.button_random_image;
      Button buttonRandomImage = rootView.findViewById(id);
      if (buttonRandomImage == null) {
        break missingId;
      }

      id = R.id.checkbox_freestyle_crop;
      CheckBox checkboxFreestyleCrop = rootView.findViewById(id);
      if (checkboxFreestyleCrop == null) {
        break missingId;
      }

      id = R.id.checkbox_hide_bottom_controls;
      CheckBox checkboxHideBottomControls = rootView.findViewById(id);
      if (checkboxHideBottomControls == null) {
        break missingId;
      }

      id = R.id.checkbox_max_size;
      CheckBox checkboxMaxSize = rootView.findViewById(id);
      if (checkboxMaxSize == null) {
        break missingId;
      }

      id = R.id.edit_text_max_height;
      EditText editTextMaxHeight = rootView.findViewById(id);
      if (editTextMaxHeight == null) {
        break missingId;
      }

      id = R.id.edit_text_max_width;
      EditText editTextMaxWidth = rootView.findViewById(id);
      if (editTextMaxWidth == null) {
        break missingId;
      }

      id = R.id.edit_text_ratio_x;
      EditText editTextRatioX = rootView.findViewById(id);
      if (editTextRatioX == null) {
        break missingId;
      }

      id = R.id.edit_text_ratio_y;
      EditText editTextRatioY = rootView.findViewById(id);
      if (editTextRatioY == null) {
        break missingId;
      }

      id = R.id.logo;
      TextView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.radio_dynamic;
      RadioButton radioDynamic = rootView.findViewById(id);
      if (radioDynamic == null) {
        break missingId;
      }

      id = R.id.radio_group_aspect_ratio;
      RadioGroup radioGroupAspectRatio = rootView.findViewById(id);
      if (radioGroupAspectRatio == null) {
        break missingId;
      }

      id = R.id.radio_group_compression_settings;
      RadioGroup radioGroupCompressionSettings = rootView.findViewById(id);
      if (radioGroupCompressionSettings == null) {
        break missingId;
      }

      id = R.id.radio_jpeg;
      RadioButton radioJpeg = rootView.findViewById(id);
      if (radioJpeg == null) {
        break missingId;
      }

      id = R.id.radio_origin;
      RadioButton radioOrigin = rootView.findViewById(id);
      if (radioOrigin == null) {
        break missingId;
      }

      id = R.id.radio_png;
      RadioButton radioPng = rootView.findViewById(id);
      if (radioPng == null) {
        break missingId;
      }

      id = R.id.radio_square;
      RadioButton radioSquare = rootView.findViewById(id);
      if (radioSquare == null) {
        break missingId;
      }

      id = R.id.seekbar_quality;
      SeekBar seekbarQuality = rootView.findViewById(id);
      if (seekbarQuality == null) {
        break missingId;
      }

      id = R.id.text_view_quality;
      TextView textViewQuality = rootView.findViewById(id);
      if (textViewQuality == null) {
        break missingId;
      }

      id = R.id.wrapper_settings;
      LinearLayout wrapperSettings = rootView.findViewById(id);
      if (wrapperSettings == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ScrollView; any other root type makes it
      // throw ClassCastException.
      return new IncludeMainCropNewSettingsBinding((ScrollView) rootView, buttonCrop,
          buttonCropCamera, buttonRandomImage, checkboxFreestyleCrop, checkboxHideBottomControls,
          checkboxMaxSize, editTextMaxHeight, editTextMaxWidth, editTextRatioX, editTextRatioY,
          logo, radioDynamic, radioGroupAspectRatio, radioGroupCompressionSettings, radioJpeg,
          radioOrigin, radioPng, radioSquare, seekbarQuality, textViewQuality, wrapperSettings);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, making the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
