/*
 * Holds typed references to the otp_fragment layout's views: four digit boxes (each a FrameLayout
 * plus a TextView), a guideline, an OTPInivisibleEditText, and error and message texts. It also
 * holds the OTPViewModel these views show. Static inflate and bind overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to deprecated twins. Those twins hand
 * R.layout.otp_fragment to ViewDataBinding to create the concrete binding. Subclasses implement
 * setViewModel and must write mViewModel so getViewModel returns the model.
 */
package net.belbetec.purchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.belbetec.purchase.R;
import net.belbetec.purchase.utils.OTPInivisibleEditText;
import net.belbetec.purchase.viewmodel.OTPViewModel;

public abstract class OtpFragmentBinding extends ViewDataBinding {
  /**
   * The digit TextViews receive text from the view model in the subclass. The FrameLayouts around
   * them are only referenced, never written by a binding.
   */
  @NonNull
  public final TextView digit1TextView;

  @NonNull
  public final FrameLayout digit1View;

  @NonNull
  public final TextView digit2TextView;

  @NonNull
  public final FrameLayout digit2View;

  @NonNull
  public final TextView digit3TextView;

  @NonNull
  public final FrameLayout digit3View;

  @NonNull
  public final TextView digit4TextView;

  @NonNull
  public final FrameLayout digit4View;

  /**
   * A ConstraintLayout Guideline only positions other views. It is exposed here because the layout
   * gives it an id.
   */
  @NonNull
  public final Guideline guideline2;

  /**
   * Typed as OTPInivisibleEditText, so the subclass's cast fails if the layout puts a different
   * view class in that slot.
   */
  @NonNull
  public final OTPInivisibleEditText inivisibleEditText;

  /**
   * Both texts are set from the model's otpError and otpInvitationMessage values in the subclass.
   */
  @NonNull
  public final TextView otpErrorTextView;

  @NonNull
  public final TextView otpMessageTextView;

  @Bindable
  protected OTPViewModel mViewModel;

  /**
   * The twelve view arguments arrive in their declared order and are assigned one to one.
   * _localFieldCount is passed through to ViewDataBinding.
   */
  protected OtpFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView digit1TextView, FrameLayout digit1View, TextView digit2TextView,
      FrameLayout digit2View, TextView digit3TextView, FrameLayout digit3View,
      TextView digit4TextView, FrameLayout digit4View, Guideline guideline2,
      OTPInivisibleEditText inivisibleEditText, TextView otpErrorTextView,
      TextView otpMessageTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.digit1TextView = digit1TextView;
    this.digit1View = digit1View;
    this.digit2TextView = digit2TextView;
    this.digit2View = digit2View;
    this.digit3TextView = digit3TextView;
    this.digit3View = digit3View;
    this.digit4TextView = digit4TextView;
    this.digit4View = digit4View;
    this.guideline2 = guideline2;
    this.inivisibleEditText = inivisibleEditText;
    this.otpErrorTextView = otpErrorTextView;
    this.otpMessageTextView = otpMessageTextView;
  }

  public abstract void setViewModel(@Nullable OTPViewModel viewModel);

  @Nullable
  public OTPViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated root is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static OtpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static OtpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OtpFragmentBinding>inflateInternal(inflater, R.layout.otp_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static OtpFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static OtpFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns a detached view that has no layout parameters from a
    // container.
    return ViewDataBinding.<OtpFragmentBinding>inflateInternal(inflater, R.layout.otp_fragment, null, false, component);
  }

  /**
   * The view must come from the otp_fragment layout, because the deprecated overload casts the
   * result to this type.
   */
  public static OtpFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static OtpFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (OtpFragmentBinding)bind(component, view, R.layout.otp_fragment);
  }
}
