/*
 * Typed holder for the athlete group row layout, exposing its arrow image, round group image and
 * name label as final fields. Static factories either inflate the layout or bind an already
 * inflated view. Each overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.athlete_group_main_view_cell, and the runtime returns the concrete subclass that fills
 * the fields.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evroto.collegewellnessprogram.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding for R.layout.athlete_group_main_view_cell. The layout declares no variables;
 * the row views are filled in by the view holder.
 */
public abstract class AthleteGroupMainViewCellBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final CircleImageView groupImg;

  @NonNull
  public final TextView groupNameLbl;

  /**
   * Takes the views the subclass has already located; _localFieldCount sizes the runtime's table
   * of observed fields, and the subclass passes 0.
   */
  protected AthleteGroupMainViewCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow,
      CircleImageView groupImg,
      TextView groupNameLbl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.groupImg = groupImg;
    this.groupNameLbl = groupNameLbl;
  }

  @NonNull
  public static AthleteGroupMainViewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which is null unless DataBindingUtil.setDefaultComponent was
    // called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AthleteGroupMainViewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new row is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<AthleteGroupMainViewCellBinding>inflateInternal(inflater, R.layout.athlete_group_main_view_cell, root, attachToRoot, component);
  }

  @NonNull
  public static AthleteGroupMainViewCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AthleteGroupMainViewCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the row root gets no layout params until it is added to a parent.
    return ViewDataBinding.<AthleteGroupMainViewCellBinding>inflateInternal(inflater, R.layout.athlete_group_main_view_cell, null, false, component);
  }

  public static AthleteGroupMainViewCellBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AthleteGroupMainViewCellBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout.
    return (AthleteGroupMainViewCellBinding)bind(component, view, R.layout.athlete_group_main_view_cell);
  }
}
