/*
 * Holds the three views of the invitation-code layout and the static factories that create a
 * binding for it. Every factory ends in inflateInternal or the three-argument bind with
 * R.layout.fragment_athlete_view_invitation_code. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and the concrete subclass supplies the views through the
 * protected constructor.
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

/**
 * Typed holder for the views of fragment_athlete_view_invitation_code: the code input and
 * its search button.
 */
public abstract class FragmentAthleteViewInvitationCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextInputLayout invitationCodeLayout;

  @NonNull
  public final TextInputEditText invitationCodeTxt;

  @NonNull
  public final MaterialButton searchInvitationCode;

  /**
   * The three views must arrive in this order. A swap of invitationCodeLayout and
   * invitationCodeTxt would fail to compile because their types differ, but the order still has to
   * match the subclass call.
   */
  protected FragmentAthleteViewInvitationCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout invitationCodeLayout,
      TextInputEditText invitationCodeTxt,
      MaterialButton searchInvitationCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invitationCodeLayout = invitationCodeLayout;
    this.invitationCodeTxt = invitationCodeTxt;
    this.searchInvitationCode = searchInvitationCode;
  }

  @NonNull
  public static FragmentAthleteViewInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the result is added to root at once. With false it stays detached
    // while still taking layout parameters from root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAthleteViewInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAthleteViewInvitationCodeBinding>inflateInternal(inflater, R.layout.fragment_athlete_view_invitation_code, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAthleteViewInvitationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout root's own layout parameters are not resolved until
    // the view is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAthleteViewInvitationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAthleteViewInvitationCodeBinding>inflateInternal(inflater, R.layout.fragment_athlete_view_invitation_code, null, false, component);
  }

  public static FragmentAthleteViewInvitationCodeBinding bind(@NonNull View view) {
    // Use this for a view that already came from this layout, since the cast in the two-argument
    // overload assumes it did.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAthleteViewInvitationCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAthleteViewInvitationCodeBinding)bind(component, view, R.layout.fragment_athlete_view_invitation_code);
  }
}
