/*
 * Concrete statistic card binding. The constructor maps the inflated views into slots, and
 * setStatistic stores the model and raises a dirty bit. Later, executeBindings (scheduled through
 * requestRebind) copies the statistic text and source into the two text views. The dirty bits in
 * mDirtyFlags are shared between the setters and the binding pass, and after construction each
 * read and write of them takes this object's lock.
 */
package com.evroto.collegewellnessprogram.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evroto.collegewellnessprogram.BR;
import com.evroto.collegewellnessprogram.R;

public class StatisticCardItemBindingImpl extends StatisticCardItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // imageIcon has no binding tag, so it is looked up by id and lands in slot 3, after the root
    // card (0) and the two tagged text views (1 and 2).
    sViewsWithIds.put(R.id.imageIcon, 3);
  }
  // views
  @NonNull
  private final com.google.android.material.card.MaterialCardView mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;

  public StatisticCardItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root card, the statistic text, the source text and the icon.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private StatisticCardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, so the statistic is not observed. Later changes inside it show only after
    // setStatistic or invalidateAll.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[3]
        );
    this.mboundView0 = (com.google.android.material.card.MaterialCardView) bindings[0];
    // The tag only carried this view's slot index for mapBindings; it is cleared once the view is
    // captured.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    // Stores this binding on the root view, which is where a later bind(view) looks for it.
    setRootTag(root);
    // Marks everything dirty, so the first pass fills both texts even if setStatistic is never
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit. executeBindings tests the 0x3 mask, so this bit alone
        // rewrites both texts.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True from construction until the first executeBindings, and again after each setter
        // until the next pass.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Lets generic code set the variable by its BR id. Any other id is refused with false, not
    // with an exception.
    if (BR.statistic == variableId) {
      setStatistic((com.evroto.collegewellnessprogram.models.Statistic) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setStatistic(@Nullable com.evroto.collegewellnessprogram.models.Statistic Statistic) {
    this.mStatistic = Statistic;
    synchronized(this) {
        // OR keeps an invalidate-all bit that may still be pending.
        mDirtyFlags |= 0x1L;
    }
    // Tells callbacks registered on this binding itself that the property changed; this is
    // separate from refreshing the views.
    notifyPropertyChanged(BR.statistic);
    // Schedules executeBindings instead of running it now, so several setters in a row cost one
    // pass.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever causes a rebind here.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are taken and reset in one locked step. A setter that runs during this pass
      // raises a fresh bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // One read of the model, so both getters below see the same object.
    com.evroto.collegewellnessprogram.models.Statistic statistic = mStatistic;
    java.lang.String statisticStatistic = null;
    java.lang.String statisticSource = null;

    // Example: after setStatistic alone the flags are 0x1, and after invalidateAll they are 0x2.
    // Both 0x1 & 0x3 and 0x2 & 0x3 are nonzero, so either case refreshes both texts.
    if ((dirtyFlags & 0x3L) != 0) {

        // With a null statistic both strings stay null, and the views get null text.
        if (statistic != null) {
            // read statistic.statistic
            statisticStatistic = statistic.getStatistic();
        }
    }

    if ((dirtyFlags & 0x3L) != 0) {

        if (statistic != null) {
            // read statistic.source
            statisticSource = statistic.getSource();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // The statistic text goes to the first tagged view and the source to the second.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, statisticStatistic);
    }
    if ((dirtyFlags & 0x3L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, statisticSource);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): statistic
      flag 1 (0x2L): null
    flag mapping end*/
}
