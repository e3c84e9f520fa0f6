/*
 * Gives typed access to the athlete group screen: inflate and bind build or wrap a binding for
 * R.layout.fragment_athlete_view_groups, and the concrete subclass passes the eight views into the
 * constructor, which keeps them in final fields. The class holds no bound variables, so text and
 * images on these views are set by whatever code holds the binding.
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
 * Typed holder for the views of fragment_athlete_view_groups: the group header, the
 * optional reason for leaving and the leave button.
 */
public abstract class FragmentAthleteViewGroupsBinding extends ViewDataBinding {
  @NonNull
  public final TextView adminIsLbl;

  @NonNull
  public final TextView adminIsTxt;

  @NonNull
  public final TextView groupDescriptionLbl;

  /**
   * Typed as CircleImageView from the de.hdodenhof library, so the matching view in the layout
   * must be of that type.
   */
  @NonNull
  public final CircleImageView groupLogo;

  @NonNull
  public final TextView groupNameLbl;

  @NonNull
  public final MaterialButton leaveGroupBtn;

  @NonNull
  public final TextInputLayout reasonOfLeavingTI;

  @NonNull
  public final TextInputEditText reasonOfLeavingTxt;

  /**
   * Each argument is stored as given; nothing here checks for null or swaps views.
   */
  protected FragmentAthleteViewGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView adminIsLbl,
      TextView adminIsTxt,
      TextView groupDescriptionLbl,
      CircleImageView groupLogo,
      TextView groupNameLbl,
      MaterialButton leaveGroupBtn,
      TextInputLayout reasonOfLeavingTI,
      TextInputEditText reasonOfLeavingTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adminIsLbl = adminIsLbl;
    this.adminIsTxt = adminIsTxt;
    this.groupDescriptionLbl = groupDescriptionLbl;
    this.groupLogo = groupLogo;
    this.groupNameLbl = groupNameLbl;
    this.leaveGroupBtn = leaveGroupBtn;
    this.reasonOfLeavingTI = reasonOfLeavingTI;
    this.reasonOfLeavingTxt = reasonOfLeavingTxt;
  }

  @NonNull
  public static FragmentAthleteViewGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which may be null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAthleteViewGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters.
    return ViewDataBinding.<FragmentAthleteViewGroupsBinding>inflateInternal(inflater, R.layout.fragment_athlete_view_groups, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAthleteViewGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAthleteViewGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the result matches the three-argument form with no root.
    return ViewDataBinding.<FragmentAthleteViewGroupsBinding>inflateInternal(inflater, R.layout.fragment_athlete_view_groups, null, false, component);
  }

  public static FragmentAthleteViewGroupsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAthleteViewGroupsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAthleteViewGroupsBinding)bind(component, view, R.layout.fragment_athlete_view_groups);
  }
}
