/*
 * Keeps the QR message in step with an observable QRCodeViewModel. setViewModel registers the
 * model in observable slot 0, so its property changes reach onFieldChange and set dirty bits.
 * These are 0x1 for a new model or an all-properties change, 0x2 for the message and 0x4 for
 * invalidateAll. executeBindings takes the bits, rereads the message and sets the text. A close
 * click goes through the generated OnClickListener, made with source id 1, into
 * _internalCallbackOnClick.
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

/**
 * Binds the package message to qRPackageInvitationMessage and the close button to onClickClose.
 */
public class QrCodeFragmentBindingImpl extends QrCodeFragmentBinding implements net.belbetec.purchase.generated.callback.OnClickListener.Listener {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the image view is looked up by id, in slot 3; the message and button, slots 1 and 2,
    // are bound views whose tags the constructor clears.
    sViewsWithIds.put(R.id.qrCodeImageView, 3);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.view.View.OnClickListener mCallback1;

  public QrCodeFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private QrCodeFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves the one observable slot that setViewModel registers into.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[1]
        );
    this.closeButton.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.qrMessageTextView.setTag(null);
    setRootTag(root);
    mCallback1 = new net.belbetec.purchase.generated.callback.OnClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((net.belbetec.purchase.viewmodel.QRCodeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable net.belbetec.purchase.viewmodel.QRCodeViewModel ViewModel) {
    // Replaces any earlier registration in slot 0, so only the current model's changes mark the
    // binding dirty.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    // Schedules executeBindings rather than running it now.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((net.belbetec.purchase.viewmodel.QRCodeViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(net.belbetec.purchase.viewmodel.QRCodeViewModel ViewModel, int fieldId) {
    // _all, 0, means every property changed and is treated like a new model.
    if (fieldId == BR._all) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    else if (fieldId == BR.qRPackageInvitationMessage) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    // Changes to other properties return false and cause no rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are taken and cleared under the lock, so bits set while binding runs stay for
      // the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelQRPackageInvitationMessage = null;
    net.belbetec.purchase.viewmodel.QRCodeViewModel viewModel = mViewModel;

    // 0x7 covers all three bits. A message change alone, 0x2, rereads the text without reattaching
    // the click listener.
    if ((dirtyFlags & 0x7L) != 0) {

            // With no model the text is set to null.
            if (viewModel != null) {
                viewModelQRPackageInvitationMessage = viewModel.getQRPackageInvitationMessage();
            }
    }
    if ((dirtyFlags & 0x4L) != 0) {

            this.closeButton.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qrMessageTextView, viewModelQRPackageInvitationMessage);
    }
  }
  /**
   * sourceId is not checked, and a click with no model set does nothing.
   */
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    net.belbetec.purchase.viewmodel.QRCodeViewModel viewModel = mViewModel;
    if (viewModel != null) {
        viewModel.onClickClose();
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
