/*
 * Concrete survey question binding. The constructor maps the root layout, label and slider into
 * slots and passes them to the base class. setVariable routes the question id to setQuestion, and
 * executeBindings has nothing to write. The question is stored, but no expression reads it, so
 * none of its values reach the views through this class.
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

public class SurveyQuestionItemBindingImpl extends SurveyQuestionItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textQuestion, 1);
    // The label lands in slot 1 and the slider in slot 2; slot 0 is the root.
    sViewsWithIds.put(R.id.sliderValue, 2);
  }

  public SurveyQuestionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private SurveyQuestionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the base constructor's order, not slot order: the slider is bindings[2] and
    // the text is bindings[1].
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.google.android.material.slider.Slider) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // The root doubles as questionLayout, so its binding tag is cleared through that field.
    this.questionLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // One bit only, since no view depends on the question.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The question id is the only one accepted; any other id returns false.
    if (BR.question == variableId) {
      setQuestion((com.evroto.collegewellnessprogram.models.svexa.QuestionComplete) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setQuestion(@Nullable com.evroto.collegewellnessprogram.models.svexa.QuestionComplete Question) {
    // Only a field write: no dirty bit, no property notification and no rebind, so
    // hasPendingBindings is not affected.
    this.mQuestion = Question;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the bits ends the pass; no view is written.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
