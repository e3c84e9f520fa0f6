/*
 * Declares the typed view fields for the invitation layout and the static factories that produce a
 * binding for it. The inflate overloads without a component fetch DataBindingUtil's default
 * component and delegate to the deprecated overloads. Those call inflateInternal with
 * R.layout.fragment_athlete_view_invitation, and bind follows the same path for a view that is
 * already inflated. The concrete subclass supplies the views through the protected constructor.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * Typed holder for the views of fragment_athlete_view_invitation: the group header, the
 * optional message and the accept and reject buttons.
 */
public abstract class FragmentAthleteViewInvitationBinding extends ViewDataBinding {
  /**
   * Field names follow the view ids of the layout, including the capitalized
   * R.id.AthleteViewInvitationTil. Each field is set once by the constructor and is never null.
   */
  @NonNull
  public final TextInputLayout AthleteViewInvitationTil;

  @NonNull
  public final MaterialButton acceptInvitationButton;

  @NonNull
  public final TextView adminIsLbl;

  @NonNull
  public final TextView adminIsTxt;

  @NonNull
  public final TextInputEditText athleteMessageTxt;

  @NonNull
  public final TextView groupDescriptionLbl;

  @NonNull
  public final CircleImageView groupLogo;

  @NonNull
  public final TextView groupNameLbl;

  @NonNull
  public final MaterialButton rejectBtn;

  /**
   * Parameters arrive in the alphabetical order of the field names, and the subclass must pass
   * each view in that same order. Two MaterialButtons and several TextViews share a type, so a
   * swap between them would still compile but bind the wrong view.
   */
  protected FragmentAthleteViewInvitationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputLayout AthleteViewInvitationTil,
      MaterialButton acceptInvitationButton,
      TextView adminIsLbl,
      TextView adminIsTxt,
      TextInputEditText athleteMessageTxt,
      TextView groupDescriptionLbl,
      CircleImageView groupLogo,
      TextView groupNameLbl,
      MaterialButton rejectBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.AthleteViewInvitationTil = AthleteViewInvitationTil;
    this.acceptInvitationButton = acceptInvitationButton;
    this.adminIsLbl = adminIsLbl;
    this.adminIsTxt = adminIsTxt;
    this.athleteMessageTxt = athleteMessageTxt;
    this.groupDescriptionLbl = groupDescriptionLbl;
    this.groupLogo = groupLogo;
    this.groupNameLbl = groupNameLbl;
    this.rejectBtn = rejectBtn;
  }

  @NonNull
  public static FragmentAthleteViewInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added under root. With false it stays
    // detached, and root only supplies layout parameters for the layout's own root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAthleteViewInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAthleteViewInvitationBinding>inflateInternal(inflater, R.layout.fragment_athlete_view_invitation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAthleteViewInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root is inflated detached and its layout_ attributes are
    // not applied until a parent adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAthleteViewInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAthleteViewInvitationBinding>inflateInternal(inflater, R.layout.fragment_athlete_view_invitation, null, false, component);
  }

  public static FragmentAthleteViewInvitationBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout. The cast in the two-argument form assumes
    // the view belongs to fragment_athlete_view_invitation.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAthleteViewInvitationBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAthleteViewInvitationBinding)bind(component, view, R.layout.fragment_athlete_view_invitation);
  }
}
