/*
 * Shows an ErrorViewModel's message and passes the OK button tap to it. setViewModel stores the
 * model and sets bit 0x1, and invalidateAll sets 0x2. executeBindings writes getErrorMessage()
 * into errorMessageTextView when either bit is set, but attaches the click listener only on 0x2.
 * The model is never registered as an observable, so onFieldChange handles nothing and the text
 * refreshes only when a model is set or everything is invalidated. Taps travel through mCallback3
 * to _internalCallbackOnClick, which calls onClickOK() on the model that is current at that
 * moment.
 */
package net.belbetec.purchase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.belbetec.purchase.BR;

public class ErrorFragmentBindingImpl extends ErrorFragmentBinding implements net.belbetec.purchase.generated.callback.OnClickListener.Listener {

  /**
   * Both are null because the layout has no included layouts and no views found only by id.
   * mapBindings fills all three slots from bound views.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Built once in the constructor with this binding as its listener and 1 as its source id, then
   * attached to okButton in executeBindings.
   */
  @NonNull
  private final android.view.View.OnClickListener mCallback3;

  public ErrorFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects three views: slot 0 is the root layout, slot 1 the message text and
    // slot 2 the button.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ErrorFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means nothing is observed, which is why setViewModel never calls
    // updateRegistration.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.Button) bindings[2]
        );
    this.errorMessageTextView.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.okButton.setTag(null);
    setRootTag(root);
    // listeners
    mCallback3 = new net.belbetec.purchase.generated.callback.OnClickListener(this, 1);
    // The first pass sets the message and attaches the click listener; the message is null text
    // while no model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 matches both masks in executeBindings, so it drives both the text and the listener.
        mDirtyFlags = 0x2L;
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
    // Other variable ids return false. A viewModel value that is not an ErrorViewModel fails the
    // cast.
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((net.belbetec.purchase.viewmodel.ErrorViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable net.belbetec.purchase.viewmodel.ErrorViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no object was ever registered for observation.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a setViewModel call during this pass sets a new
    // bit instead of being wiped unseen.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelErrorMessage = null;
    net.belbetec.purchase.viewmodel.ErrorViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x3L) != 0) {



            if (viewModel != null) {
                // read viewModel.errorMessage
                viewModelErrorMessage = viewModel.getErrorMessage();
            }
    }
    if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorMessageTextView, viewModelErrorMessage);
    }
    // Only invalidateAll sets 0x2, so a later setViewModel refreshes the text without attaching
    // the listener again.
    if ((dirtyFlags & 0x2L) != 0) {

            this.okButton.setOnClickListener(mCallback3);
    }
  }
  // callback impls
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // The field is read at click time, so a model set after the listener was attached still
    // receives the tap. When no model is set, the tap does nothing.
    net.belbetec.purchase.viewmodel.ErrorViewModel viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


        viewModel.onClickOK();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
