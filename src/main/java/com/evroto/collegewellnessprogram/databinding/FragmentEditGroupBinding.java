/*
 * Declares the eight view fields of the group-editing layout: an image, an upload button, name and
 * description text inputs each with a TextInputLayout, and cancel and edit buttons. It also holds
 * the static factories that inflate or bind the layout. Inflate overloads without a component
 * fetch DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which pass
 * R.layout.fragment_edit_group to inflateInternal. bind follows the same route for a view that is
 * already inflated.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evroto.collegewellnessprogram.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Typed holder for the views of fragment_edit_group. Each view field is assigned once in
 * the constructor and is never null.
 */
public abstract class FragmentEditGroupBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final MaterialButton editBtn;

  /**
   * groupDescriptionLbl and groupNameLbl hold TextInputLayouts, while the text itself is in the
   * matching Txt fields.
   */
  @NonNull
  public final TextInputLayout groupDescriptionLbl;

  @NonNull
  public final TextInputEditText groupDescriptionTxt;

  @NonNull
  public final CircleImageView groupImg;

  @NonNull
  public final TextInputLayout groupNameLbl;

  @NonNull
  public final TextInputEditText groupNameTxt;

  @NonNull
  public final MaterialButton uploadGroupIcon;

  /**
   * The constructor takes the views in alphabetical field order. Three MaterialButtons and two
   * TextInputLayouts share types, so a swapped argument in the subclass still compiles but binds
   * the wrong view.
   */
  protected FragmentEditGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancelBtn,
      MaterialButton editBtn,
      TextInputLayout groupDescriptionLbl,
      TextInputEditText groupDescriptionTxt,
      CircleImageView groupImg,
      TextInputLayout groupNameLbl,
      TextInputEditText groupNameTxt,
      MaterialButton uploadGroupIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.editBtn = editBtn;
    this.groupDescriptionLbl = groupDescriptionLbl;
    this.groupDescriptionTxt = groupDescriptionTxt;
    this.groupImg = groupImg;
    this.groupNameLbl = groupNameLbl;
    this.groupNameTxt = groupNameTxt;
    this.uploadGroupIcon = uploadGroupIcon;
  }

  @NonNull
  public static FragmentEditGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added under root. With false it stays detached, and
    // root gives only layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEditGroupBinding>inflateInternal(inflater, R.layout.fragment_edit_group, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEditGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout parameters stay unresolved until it is added to
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEditGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEditGroupBinding>inflateInternal(inflater, R.layout.fragment_edit_group, null, false, component);
  }

  public static FragmentEditGroupBinding bind(@NonNull View view) {
    // Expects a view inflated from fragment_edit_group, since the cast in the two-argument
    // overload assumes it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEditGroupBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentEditGroupBinding)bind(component, view, R.layout.fragment_edit_group);
  }
}
