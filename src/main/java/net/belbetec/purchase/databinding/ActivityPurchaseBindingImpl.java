/*
 * Keeps the loading overlay's visibility in step with a PurchaseViewModel. setViewModel registers
 * the model as observable slot 0, stores it and sets dirty bit 0x1. Later property events arrive
 * through onFieldChange, which sets 0x1 for a whole-object change or 0x2 for isLoading.
 * executeBindings takes and clears the bits under the lock; if any of the low three is set, it
 * reads getIsLoading() and shows or hides loadingProgress. Bit 0x4 comes only from invalidateAll,
 * so the constructor forces one pass even before any model exists.
 */
package net.belbetec.purchase.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.belbetec.purchase.BR;
import net.belbetec.purchase.R;

public class ActivityPurchaseBindingImpl extends ActivityPurchaseBinding {

  /**
   * sIncludes is null because the layout has no included layouts. sViewsWithIds makes mapBindings
   * also place the container, found by its id, in slot 2 of the three-slot array.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.activity_purchase_container, 2);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityPurchaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root's view tree and returns three views. The private constructor then
    // hands them out by slot index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityPurchaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count, the single observable slot that setViewModel uses for the
    // model. Slot 2 becomes activityPurchaseContainer and slot 1 becomes loadingProgress.
    super(bindingComponent, root, 1
        , (android.widget.FrameLayout) bindings[2]
        , (android.widget.FrameLayout) bindings[1]
        );
    this.loadingProgress.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // The first pass leaves loadingProgress gone when no model is set, because isLoading then
    // keeps its default of false.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, since 0x4 alone already passes the 0x7 mask in executeBindings.
        mDirtyFlags = 0x4L;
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
    // Returns false for any id other than BR.viewModel so callers know the variable was not taken.
    // A viewModel value of the wrong type fails the cast with ClassCastException.
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((net.belbetec.purchase.viewmodel.PurchaseViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable net.belbetec.purchase.viewmodel.PurchaseViewModel ViewModel) {
    // Moves the property listener in slot 0 from any previous model to this one, so later
    // isLoading events reach onFieldChange.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only registered slot, so any other localFieldId is reported as unhandled.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((net.belbetec.purchase.viewmodel.PurchaseViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(net.belbetec.purchase.viewmodel.PurchaseViewModel ViewModel, int fieldId) {
    // Returning true makes ViewDataBinding schedule a rebind. Property ids other than BR._all and
    // BR.isLoading are ignored and return false.
    if (fieldId == BR._all) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    else if (fieldId == BR.isLoading) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a change that arrives during this pass sets a
    // fresh bit and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelIsLoadingViewVISIBLEViewGONE = 0;
    net.belbetec.purchase.viewmodel.PurchaseViewModel viewModel = mViewModel;
    boolean viewModelIsLoading = false;

    // Example: an isLoading event sets 0x2, and 0x2 & 0x7 is nonzero, so isLoading is re-read.
    // With a null model it stays false and the overlay is hidden.
    if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.isLoading
                    viewModelIsLoading = viewModel.getIsLoading();
                }
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelIsLoading) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }


                // visible while loading, gone otherwise
                viewModelIsLoadingViewVISIBLEViewGONE = ((viewModelIsLoading) ? (0) : (8));
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // 0 and 8 are the values of View.VISIBLE and View.GONE.
        this.loadingProgress.setVisibility(viewModelIsLoadingViewVISIBLEViewGONE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
