/*
 * Gives typed access to the views of the fragment_group_overview layout (a circular logo, five
 * TextViews, a TabLayout and a ViewPager2) and holds an optional GroupOverViewViewModel. Callers
 * obtain it through the static inflate and bind methods. Their non-deprecated forms supply
 * DataBindingUtil's default component before delegating to ViewDataBinding with this layout's id.
 * The view model is stored by the subclass's setViewModel and read back by getViewModel, which
 * returns null until then.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.evroto.collegewellnessprogram.R;
import com.evroto.collegewellnessprogram.viewmodels.GroupOverViewViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentGroupOverviewBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView groupLogo;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final TextView membersInGroupLbl;

  @NonNull
  public final TextView membersInGroupTxt;

  @NonNull
  public final TextView sinceLbl;

  @NonNull
  public final TextView sinceTxt;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Set only through the abstract setViewModel. The subclass stores it without requesting a
   * rebind, and only getViewModel reads it here.
   */
  @Bindable
  protected GroupOverViewViewModel mViewModel;

  protected FragmentGroupOverviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CircleImageView groupLogo, TextView groupName,
      TextView membersInGroupLbl, TextView membersInGroupTxt, TextView sinceLbl,
      TextView sinceTxt, TabLayout tabLayout, ViewPager2 viewPager) {
    // Each view argument is stored as given; the subclass has already cast it from its slot in the
    // mapped array.
    super(_bindingComponent, _root, _localFieldCount);
    this.groupLogo = groupLogo;
    this.groupName = groupName;
    this.membersInGroupLbl = membersInGroupLbl;
    this.membersInGroupTxt = membersInGroupTxt;
    this.sinceLbl = sinceLbl;
    this.sinceTxt = sinceTxt;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable GroupOverViewViewModel viewModel);

  @Nullable
  public GroupOverViewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentGroupOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add the returned root to a view
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGroupOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, LayoutInflater rules apply: root must be non-null and receives
    // the inflated tree.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.fragment_group_overview selects which binding class ViewDataBinding creates for the
    // tree.
    return ViewDataBinding.<FragmentGroupOverviewBinding>inflateInternal(inflater, R.layout.fragment_group_overview, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGroupOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGroupOverviewBinding>inflateInternal(inflater, R.layout.fragment_group_overview, null, false, component);
  }

  @NonNull
  public static FragmentGroupOverviewBinding bind(@NonNull View view) {
    // The view must be the root of a fragment_group_overview tree for the layout-id lookup to
    // match.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGroupOverviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentGroupOverviewBinding)bind(component, view, R.layout.fragment_group_overview);
  }
}
