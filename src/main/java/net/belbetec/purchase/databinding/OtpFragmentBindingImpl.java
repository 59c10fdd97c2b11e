/*
 * Mirrors an OTPViewModel into the OTP screen's text views, with one dirty bit per property so a
 * change to one value refreshes only its view. setViewModel registers the model in observable slot
 * 0 and sets 0x1. onChangeViewModel maps property events to bits: otpString 0x2, otp1Digit 0x4,
 * otp2Digit 0x8, otp3Digit 0x10, otp4Digit 0x20, otpError 0x40 and the whole object 0x1;
 * invalidateAll sets 0x80. executeBindings reads each property whose mask is hit and writes it to
 * its view. Every mask contains 0x1 and 0x80, so a new model or a full invalidation rewrites all
 * seven views.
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

public class OtpFragmentBindingImpl extends OtpFragmentBinding {

  /**
   * The four digit FrameLayouts and the guideline are not bound, so they are found by id and
   * placed in slots 8 to 12. Slots 0 to 7 hold the bound views.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.digit1View, 8);
    sViewsWithIds.put(R.id.digit2View, 9);
    sViewsWithIds.put(R.id.digit3View, 10);
    sViewsWithIds.put(R.id.digit4View, 11);
    sViewsWithIds.put(R.id.guideline2, 12);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public OtpFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The thirteen slots are: 0 the root, 1 the hidden edit text, 2 the message, 3 to 6 the
    // digits, 7 the error, and 8 to 12 the views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private OtpFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count, the single slot used for the model. Each cast must match the
    // slot numbers used by mapBindings and sViewsWithIds.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[3]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.TextView) bindings[4]
        , (android.widget.FrameLayout) bindings[9]
        , (android.widget.TextView) bindings[5]
        , (android.widget.FrameLayout) bindings[10]
        , (android.widget.TextView) bindings[6]
        , (android.widget.FrameLayout) bindings[11]
        , (androidx.constraintlayout.widget.Guideline) bindings[12]
        , (net.belbetec.purchase.utils.OTPInivisibleEditText) bindings[1]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[2]
        );
    this.digit1TextView.setTag(null);
    this.digit2TextView.setTag(null);
    this.digit3TextView.setTag(null);
    this.digit4TextView.setTag(null);
    this.inivisibleEditText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.otpErrorTextView.setTag(null);
    this.otpMessageTextView.setTag(null);
    setRootTag(root);
    // The first pass writes every text view, giving them null text while no model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x80 is not shared with any per-property bit, yet every mask in executeBindings includes
        // it, so this one assignment redraws every view.
        mDirtyFlags = 0x80L;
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
    // Only BR.viewModel is accepted. Other ids return false, and a value of the wrong type fails
    // the cast.
    if (BR.viewModel == variableId) {
      setViewModel((net.belbetec.purchase.viewmodel.OTPViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setViewModel(@Nullable net.belbetec.purchase.viewmodel.OTPViewModel ViewModel) {
    // Moves the property listener in slot 0 to the new model, so its later property events reach
    // onFieldChange.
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
        return onChangeViewModel((net.belbetec.purchase.viewmodel.OTPViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(net.belbetec.purchase.viewmodel.OTPViewModel ViewModel, int fieldId) {
    // Example: a BR.otp3Digit event sets 0x10 and returns true. executeBindings then matches only
    // the 0x91 mask among the per-view masks and rewrites digit3TextView alone. Unknown property
    // ids return false and schedule nothing.
    if (fieldId == BR._all) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    else if (fieldId == BR.otpString) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    else if (fieldId == BR.otp1Digit) {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    else if (fieldId == BR.otp2Digit) {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    else if (fieldId == BR.otp3Digit) {
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }
    else if (fieldId == BR.otp4Digit) {
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }
    else if (fieldId == BR.otpError) {
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a property event during this pass sets a fresh bit
    // and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelOtp4Digit = null;
    java.lang.String viewModelOtpInvitationMessage = null;
    java.lang.String viewModelOtp1Digit = null;
    java.lang.String viewModelOtp2Digit = null;
    net.belbetec.purchase.viewmodel.OTPViewModel viewModel = mViewModel;
    java.lang.String viewModelOtpString = null;
    java.lang.String viewModelOtp3Digit = null;
    java.lang.String viewModelOtpError = null;

    // 0xff is the union of all eight bits, so every read is skipped when nothing is dirty.
    if ((dirtyFlags & 0xffL) != 0) {

        if ((dirtyFlags & 0xa1L) != 0) {

            // With a null model, every read is skipped and the value stays null, so the matching
            // view is given null text.
            if (viewModel != null) {
                // read viewModel.otp4Digit
                viewModelOtp4Digit = viewModel.getOtp4Digit();
            }
        }
        // No property event maps to otpInvitationMessage, so its mask 0x81 fires only when the
        // model is replaced or everything is invalidated.
        if ((dirtyFlags & 0x81L) != 0) {

            if (viewModel != null) {
                // read viewModel.otpInvitationMessage
                viewModelOtpInvitationMessage = viewModel.getOtpInvitationMessage();
            }
        }
        if ((dirtyFlags & 0x85L) != 0) {

            if (viewModel != null) {
                // read viewModel.otp1Digit
                viewModelOtp1Digit = viewModel.getOtp1Digit();
            }
        }
        if ((dirtyFlags & 0x89L) != 0) {

            if (viewModel != null) {
                // read viewModel.otp2Digit
                viewModelOtp2Digit = viewModel.getOtp2Digit();
            }
        }
        // 0x83 is 0x80, 0x2 and 0x1 together: the value is rewritten on invalidation, on a new
        // model, or on an otpString event.
        if ((dirtyFlags & 0x83L) != 0) {

            if (viewModel != null) {
                // read viewModel.otpString
                viewModelOtpString = viewModel.getOtpString();
            }
        }
        if ((dirtyFlags & 0x91L) != 0) {

            if (viewModel != null) {
                // read viewModel.otp3Digit
                viewModelOtp3Digit = viewModel.getOtp3Digit();
            }
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            if (viewModel != null) {
                // read viewModel.otpError
                viewModelOtpError = viewModel.getOtpError();
            }
        }
    }
    // Each write uses the same mask as its read, so a view is set only in a pass where its value
    // was read. All other views keep their current text.
    if ((dirtyFlags & 0x85L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.digit1TextView, viewModelOtp1Digit);
    }
    if ((dirtyFlags & 0x89L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.digit2TextView, viewModelOtp2Digit);
    }
    if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.digit3TextView, viewModelOtp3Digit);
    }
    if ((dirtyFlags & 0xa1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.digit4TextView, viewModelOtp4Digit);
    }
    if ((dirtyFlags & 0x83L) != 0) {

            // The model's otpString is pushed back into the hidden edit text.
            // TextViewBindingAdapter.setText compares against the current text before writing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.inivisibleEditText, viewModelOtpString);
    }
    if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.otpErrorTextView, viewModelOtpError);
    }
    if ((dirtyFlags & 0x81L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.otpMessageTextView, viewModelOtpInvitationMessage);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
