/*
 * Holds typed references to the message text and OK button of the error_fragment layout and to the
 * ErrorViewModel they show, and offers static inflate and bind entry points. Overloads without a
 * component fetch DataBindingUtil.getDefaultComponent() and delegate to deprecated twins. Those
 * twins pass R.layout.error_fragment to ViewDataBinding, which creates the concrete binding.
 * setViewModel is left to subclasses, which must store the model in mViewModel for getViewModel to
 * return it.
 */
package net.belbetec.purchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.belbetec.purchase.R;
import net.belbetec.purchase.viewmodel.ErrorViewModel;

public abstract class ErrorFragmentBinding extends ViewDataBinding {
  /**
   * Final and set once from the constructor, so these references never change or become null
   * during the binding's life.
   */
  @NonNull
  public final TextView errorMessageTextView;

  @NonNull
  public final Button okButton;

  @Bindable
  protected ErrorViewModel mViewModel;

  /**
   * The views come in already located. _localFieldCount is the number of observable objects the
   * subclass can listen to.
   */
  protected ErrorFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView errorMessageTextView, Button okButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorMessageTextView = errorMessageTextView;
    this.okButton = okButton;
  }

  public abstract void setViewModel(@Nullable ErrorViewModel viewModel);

  @Nullable
  public ErrorViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated root is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ErrorFragmentBinding>inflateInternal(inflater, R.layout.error_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static ErrorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ErrorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns a detached view that has no layout parameters from a
    // container.
    return ViewDataBinding.<ErrorFragmentBinding>inflateInternal(inflater, R.layout.error_fragment, null, false, component);
  }

  /**
   * The view must come from the error_fragment layout, because the deprecated overload casts the
   * result to this type.
   */
  public static ErrorFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ErrorFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (ErrorFragmentBinding)bind(component, view, R.layout.error_fragment);
  }
}
