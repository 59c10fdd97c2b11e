package net.belbetec.purchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.belbetec.purchase.R;
import net.belbetec.purchase.viewmodel.QRCodeViewModel;

/**
 * Typed access to the qr_code_fragment layout: the QR image, the package message, the close button
 * and the bound QRCodeViewModel.
 */
public abstract class QrCodeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Button closeButton;

  @NonNull
  public final ImageView qrCodeImageView;

  @NonNull
  public final TextView qrMessageTextView;

  @Bindable
  protected QRCodeViewModel mViewModel;

  protected QrCodeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button closeButton, ImageView qrCodeImageView, TextView qrMessageTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.qrCodeImageView = qrCodeImageView;
    this.qrMessageTextView = qrMessageTextView;
  }

  public abstract void setViewModel(@Nullable QRCodeViewModel viewModel);

  @Nullable
  public QRCodeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static QrCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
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
  public static QrCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QrCodeFragmentBinding>inflateInternal(inflater, R.layout.qr_code_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static QrCodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static QrCodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<QrCodeFragmentBinding>inflateInternal(inflater, R.layout.qr_code_fragment, null, false, component);
  }

  public static QrCodeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static QrCodeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (QrCodeFragmentBinding)bind(component, view, R.layout.qr_code_fragment);
  }
}
