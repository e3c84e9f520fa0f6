/*
 * Exposes the views of the fragment_invite_athelte layout as typed final fields: two
 * MaterialButtons, two TextInputLayouts with their edit fields, and one TextView. It also keeps an
 * optional GroupOverViewViewModel. Instances come from the static inflate and bind methods. The
 * overloads without a component add DataBindingUtil's default one and forward to the deprecated
 * overloads, which pass the layout id to ViewDataBinding. getViewModel returns what the subclass's
 * setViewModel last stored, or null.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evroto.collegewellnessprogram.R;
import com.evroto.collegewellnessprogram.viewmodels.GroupOverViewViewModel;

public abstract class FragmentInviteAthelteBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton cancelBtn;

  @NonNull
  public final TextInputLayout emailLbl;

  @NonNull
  public final TextInputEditText emailTxt;

  @NonNull
  public final TextInputLayout invitationDescriptionLbl;

  @NonNull
  public final TextInputEditText invitationDescriptionTxt;

  @NonNull
  public final TextView inviteAthleteLbl;

  @NonNull
  public final MaterialButton inviteBtn;

  /**
   * Uses the same view model type as the group overview binding. It is stored without a rebind
   * request, and only getViewModel reads it here.
   */
  @Bindable
  protected GroupOverViewViewModel mViewModel;

  protected FragmentInviteAthelteBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton cancelBtn, TextInputLayout emailLbl,
      TextInputEditText emailTxt, TextInputLayout invitationDescriptionLbl,
      TextInputEditText invitationDescriptionTxt, TextView inviteAthleteLbl,
      MaterialButton inviteBtn) {
    // _localFieldCount goes straight to the base class; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelBtn = cancelBtn;
    this.emailLbl = emailLbl;
    this.emailTxt = emailTxt;
    this.invitationDescriptionLbl = invitationDescriptionLbl;
    this.invitationDescriptionTxt = invitationDescriptionTxt;
    this.inviteAthleteLbl = inviteAthleteLbl;
    this.inviteBtn = inviteBtn;
  }

  public abstract void setViewModel(@Nullable GroupOverViewViewModel viewModel);

  @Nullable
  public GroupOverViewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentInviteAthelteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached and ignores any parent's layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInviteAthelteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true needs a non-null root, which then receives the inflated tree, as with
    // LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInviteAthelteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentInviteAthelteBinding>inflateInternal(inflater, R.layout.fragment_invite_athelte, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentInviteAthelteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here is what leaves the one-argument inflate detached.
    return ViewDataBinding.<FragmentInviteAthelteBinding>inflateInternal(inflater, R.layout.fragment_invite_athelte, null, false, component);
  }

  @NonNull
  public static FragmentInviteAthelteBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_invite_athelte tree, since the lookup goes
    // by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentInviteAthelteBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on ViewDataBinding returning the binding created for this layout id.
    return (FragmentInviteAthelteBinding)bind(component, view, R.layout.fragment_invite_athelte);
  }
}
