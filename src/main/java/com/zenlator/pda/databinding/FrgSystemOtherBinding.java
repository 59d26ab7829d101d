/*
 * Gives typed access to the 26 child views of the frg_system_other layout, whose root is a
 * ScrollView. The layout mixes ImageViews, TextViews, LinearLayouts and plain Views. The two
 * inflate methods inflate the layout and then call bind. bind looks up every id in the order the
 * fields are declared. If all are present it passes them to the private constructor; otherwise it
 * throws, naming the first id that is missing. An instance keeps only these final references and
 * has no other state or required call order.
 */
package com.zenlator.pda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenlator.pda.R;

public final class FrgSystemOtherBinding implements ViewBinding {
  /**
   * The root is a ScrollView, so getRoot returns that type, and bind casts the given root to it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView ivElectronicInstructionsIcon;

  @NonNull
  public final ImageView ivInstructionsIcon;

  @NonNull
  public final ImageView ivManufacturerIcon;

  /**
   * Typed as a plain View, so callers get only the base View methods, such as setVisibility,
   * without a cast.
   */
  @NonNull
  public final View lineProductNumber;

  @NonNull
  public final View lineRegisterNumber;

  /**
   * llRegisterNumber and settingRecordNo are LinearLayout containers. Hiding or showing one
   * affects all the views inside it.
   */
  @NonNull
  public final LinearLayout llRegisterNumber;

  @NonNull
  public final LinearLayout settingRecordNo;

  /**
   * Despite its tv prefix this field is an ImageView, as is tvEuRepLabel. Code treating them as
   * text views will not compile against these fields.
   */
  @NonNull
  public final ImageView tvCeMark;

  @NonNull
  public final TextView tvCeMarkContent;

  @NonNull
  public final TextView tvElectronicInstructions;

  @NonNull
  public final TextView tvEuRepAddress1;

  @NonNull
  public final ImageView tvEuRepLabel;

  @NonNull
  public final TextView tvEuRepName;

  @NonNull
  public final TextView tvFollowInstructions;

  @NonNull
  public final TextView tvManufacturerAddress1;

  @NonNull
  public final TextView tvManufacturerName;

  @NonNull
  public final TextView tvManufacturerWebsite;

  @NonNull
  public final TextView tvMd;

  @NonNull
  public final TextView tvMdMark;

  @NonNull
  public final TextView tvRegisterNumber;

  @NonNull
  public final TextView tvReleaseDateContent;

  @NonNull
  public final TextView tvUdiContent;

  @NonNull
  public final TextView tvUdiLabel;

  @NonNull
  public final TextView txtCompleteVersion;

  @NonNull
  public final TextView txtRecordNo;

  @NonNull
  public final TextView txtReleaseVersion;

  /**
   * Private, so the only way to get an instance is bind, which has confirmed all 26 views exist.
   */
  private FrgSystemOtherBinding(@NonNull ScrollView rootView,
      @NonNull ImageView ivElectronicInstructionsIcon, @NonNull ImageView ivInstructionsIcon,
      @NonNull ImageView ivManufacturerIcon, @NonNull View lineProductNumber,
      @NonNull View lineRegisterNumber, @NonNull LinearLayout llRegisterNumber,
      @NonNull LinearLayout settingRecordNo, @NonNull ImageView tvCeMark,
      @NonNull TextView tvCeMarkContent, @NonNull TextView tvElectronicInstructions,
      @NonNull TextView tvEuRepAddress1, @NonNull ImageView tvEuRepLabel,
      @NonNull TextView tvEuRepName, @NonNull TextView tvFollowInstructions,
      @NonNull TextView tvManufacturerAddress1, @NonNull TextView tvManufacturerName,
      @NonNull TextView tvManufacturerWebsite, @NonNull TextView tvMd, @NonNull TextView tvMdMark,
      @NonNull TextView tvRegisterNumber, @NonNull TextView tvReleaseDateContent,
      @NonNull TextView tvUdiContent, @NonNull TextView tvUdiLabel,
      @NonNull TextView txtCompleteVersion, @NonNull TextView txtRecordNo,
      @NonNull TextView txtReleaseVersion) {
    this.rootView = rootView;
    this.ivElectronicInstructionsIcon = ivElectronicInstructionsIcon;
    this.ivInstructionsIcon = ivInstructionsIcon;
    this.ivManufacturerIcon = ivManufacturerIcon;
    this.lineProductNumber = lineProductNumber;
    this.lineRegisterNumber = lineRegisterNumber;
    this.llRegisterNumber = llRegisterNumber;
    this.settingRecordNo = settingRecordNo;
    this.tvCeMark = tvCeMark;
    this.tvCeMarkContent = tvCeMarkContent;
    this.tvElectronicInstructions = tvElectronicInstructions;
    this.tvEuRepAddress1 = tvEuRepAddress1;
    this.tvEuRepLabel = tvEuRepLabel;
    this.tvEuRepName = tvEuRepName;
    this.tvFollowInstructions = tvFollowInstructions;
    this.tvManufacturerAddress1 = tvManufacturerAddress1;
    this.tvManufacturerName = tvManufacturerName;
    this.tvManufacturerWebsite = tvManufacturerWebsite;
    this.tvMd = tvMd;
    this.tvMdMark = tvMdMark;
    this.tvRegisterNumber = tvRegisterNumber;
    this.tvReleaseDateContent = tvReleaseDateContent;
    this.tvUdiContent = tvUdiContent;
    this.tvUdiLabel = tvUdiLabel;
    this.txtCompleteVersion = txtCompleteVersion;
    this.txtRecordNo = txtRecordNo;
    this.txtReleaseVersion = txtReleaseVersion;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgSystemOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The inflated ScrollView is returned detached,
    // without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgSystemOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. Attaching by hand afterwards keeps the inflated root, not the
    // parent, as the view passed to bind.
    View root = inflater.inflate(R.layout.frg_system_other, parent, false);
    // Requires a non-null parent whenever attachToParent is true; addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgSystemOtherBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup. After a break it identifies the view that was not found,
    // and it is used only for the error message.
    int id;
    // Every one of the 26 lookups may break out of this block. Only when all succeed does control
    // reach the return inside it.
    missingId: {
      id = R.id.iv_electronic_instructions_icon;
      // The order of these lookups decides which id is reported. If both
      // iv_electronic_instructions_icon and txt_release_version are absent, only the former
      // appears in the message.
      ImageView ivElectronicInstructionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivElectronicInstructionsIcon == null) {
        break missingId;
      }

      id = R.id.iv_instructions_icon;
      ImageView ivInstructionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInstructionsIcon == null) {
        break missingId;
      }

      id = R.id.iv_manufacturer_icon;
      ImageView ivManufacturerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivManufacturerIcon == null) {
        break missingId;
      }

      id = R.id.line_product_number;
      // Looked up as View, so this check only requires some view with this id to exist, whatever
      // its class.
      View lineProductNumber = ViewBindings.findChildViewById(rootView, id);
      if (lineProductNumber == null) {
        break missingId;
      }

      id = R.id.line_register_number;
      View lineRegisterNumber = ViewBindings.findChildViewById(rootView, id);
      if (lineRegisterNumber == null) {
        break missingId;
      }

      id = R.id.ll_register_number;
      LinearLayout llRegisterNumber = ViewBindings.findChildViewById(rootView, id);
      if (llRegisterNumber == null) {
        break missingId;
      }

      id = R.id.setting_record_no;
      LinearLayout settingRecordNo = ViewBindings.findChildViewById(rootView, id);
      if (settingRecordNo == null) {
        break missingId;
      }

      id = R.id.tv_ce_mark;
      // The id tv_ce_mark is bound as an ImageView. If the layout puts a different view class
      // under this id, the assignment throws ClassCastException instead of taking the missing-id
      // path.
      ImageView tvCeMark = ViewBindings.findChildViewById(rootView, id);
      if (tvCeMark == null) {
        break missingId;
      }

      id = R.id.tv_ce_mark_content;
      TextView tvCeMarkContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCeMarkContent == null) {
        break missingId;
      }

      id = R.id.tv_electronic_instructions;
      TextView tvElectronicInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvElectronicInstructions == null) {
        break missingId;
      }

      id = R.id.tv_eu_rep_address1;
      TextView tvEuRepAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEuRepAddress1 == null) {
        break missingId;
      }

      id = R.id.tv_eu_rep_label;
      // Like tv_ce_mark, tv_eu_rep_label is bound as an ImageView, not a TextView.
      ImageView tvEuRepLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEuRepLabel == null) {
        break missingId;
      }

      id = R.id.tv_eu_rep_name;
      TextView tvEuRepName = ViewBindings.findChildViewById(rootView, id);
      if (tvEuRepName == null) {
        break missingId;
      }

      id = R.id.tv_follow_instructions;
      TextView tvFollowInstructions = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowInstructions == null) {
        break missingId;
      }

      id = R.id.tv_manufacturer_address1;
      TextView tvManufacturerAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (tvManufacturerAddress1 == null) {
        break missingId;
      }

      id = R.id.tv_manufacturer_name;
      TextView tvManufacturerName = ViewBindings.findChildViewById(rootView, id);
      if (tvManufacturerName == null) {
        break missingId;
      }

      id = R.id.tv_manufacturer_website;
      TextView tvManufacturerWebsite = ViewBindings.findChildViewById(rootView, id);
      if (tvManufacturerWebsite == null) {
        break missingId;
      }

      id = R.id.tv_md;
      TextView tvMd = ViewBindings.findChildViewById(rootView, id);
      if (tvMd == null) {
        break missingId;
      }

      id = R.id.tv_md_mark;
      TextView tvMdMark = ViewBindings.findChildViewById(rootView, id);
      if (tvMdMark == null) {
        break missingId;
      }

      id = R.id.tv_register_number;
      TextView tvRegisterNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterNumber == null) {
        break missingId;
      }

      id = R.id.tv_release_date_content;
      TextView tvReleaseDateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReleaseDateContent == null) {
        break missingId;
      }

      id = R.id.tv_udi_content;
      TextView tvUdiContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUdiContent == null) {
        break missingId;
      }

      id = R.id.tv_udi_label;
      TextView tvUdiLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUdiLabel == null) {
        break missingId;
      }

      id = R.id.txt_complete_version;
      TextView txtCompleteVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtCompleteVersion == null) {
        break missingId;
      }

      id = R.id.txt_record_no;
      TextView txtRecordNo = ViewBindings.findChildViewById(rootView, id);
      if (txtRecordNo == null) {
        break missingId;
      }

      id = R.id.txt_release_version;
      TextView txtReleaseVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtReleaseVersion == null) {
        break missingId;
      }

      // The cast requires frg_system_other's root element to be a ScrollView. The argument order
      // must match the constructor's parameter order, since many neighbouring parameters share a
      // type and would not be caught if swapped.
      return new FrgSystemOtherBinding((ScrollView) rootView, ivElectronicInstructionsIcon,
          ivInstructionsIcon, ivManufacturerIcon, lineProductNumber, lineRegisterNumber,
          llRegisterNumber, settingRecordNo, tvCeMark, tvCeMarkContent, tvElectronicInstructions,
          tvEuRepAddress1, tvEuRepLabel, tvEuRepName, tvFollowInstructions, tvManufacturerAddress1,
          tvManufacturerName, tvManufacturerWebsite, tvMd, tvMdMark, tvRegisterNumber,
          tvReleaseDateContent, tvUdiContent, tvUdiLabel, txtCompleteVersion, txtRecordNo,
          txtReleaseVersion);
    }
    // Turns the failing numeric id into its full resource name for the message. The
    // NullPointerException then reports which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
