/*
 * Exposes the views of the fragment_group_creation layout as typed final fields and keeps an
 * optional AdminViewModel beside them. Instances come only from the static inflate and bind
 * methods. The non-deprecated overloads fill in DataBindingUtil's default component and forward to
 * the deprecated ones, which hand the layout id to ViewDataBinding. The concrete subclass passes
 * the found views to the protected constructor and implements setViewModel, so getViewModel
 * returns whatever that method last stored, or null before any call.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evroto.collegewellnessprogram.R;
import com.evroto.collegewellnessprogram.viewmodels.AdminViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentGroupCreationBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final MaterialButton createBtn;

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
   * Written only through the subclass's setViewModel. Nothing shown calls notifyPropertyChanged,
   * so observers are not told when it changes.
   */
  @Bindable
  protected AdminViewModel mViewModel;

  protected FragmentGroupCreationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton cancelBtn, MaterialButton createBtn, TextInputLayout groupDescriptionLbl,
      TextInputEditText groupDescriptionTxt, CircleImageView groupImg,
      TextInputLayout groupNameLbl, TextInputEditText groupNameTxt,
      MaterialButton uploadGroupIcon) {
    // _localFieldCount goes straight to the base class, which sizes its observable-field tracking
    // from it; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.createBtn = createBtn;
    this.groupDescriptionLbl = groupDescriptionLbl;
    this.groupDescriptionTxt = groupDescriptionTxt;
    this.groupImg = groupImg;
    this.groupNameLbl = groupNameLbl;
    this.groupNameTxt = groupNameTxt;
    this.uploadGroupIcon = uploadGroupIcon;
  }

  public abstract void setViewModel(@Nullable AdminViewModel viewModel);

  @Nullable
  public AdminViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentGroupCreationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root comes back detached and without a
    // parent's layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGroupCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, when attachToRoot is true the inflated tree is added to root, which
    // must then be non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout resource id is what tells ViewDataBinding which binding class to build for the
    // inflated tree.
    return ViewDataBinding.<FragmentGroupCreationBinding>inflateInternal(inflater, R.layout.fragment_group_creation, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGroupCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGroupCreationBinding>inflateInternal(inflater, R.layout.fragment_group_creation, null, false, component);
  }

  @NonNull
  public static FragmentGroupCreationBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_group_creation tree for the lookup by
    // layout id to succeed.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupCreationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGroupCreationBinding)bind(component, view, R.layout.fragment_group_creation);
  }
}
