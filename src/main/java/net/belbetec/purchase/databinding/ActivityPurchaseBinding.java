/*
 * Holds typed references to the two FrameLayouts of the activity_purchase layout and to the
 * PurchaseViewModel they show, and offers static ways to build such a binding. Each inflate and
 * bind overload without a component argument fetches DataBindingUtil.getDefaultComponent() and
 * passes it to its deprecated twin. That twin hands R.layout.activity_purchase to ViewDataBinding,
 * which creates the concrete binding for that layout. Subclasses supply setViewModel, and it must
 * write mViewModel for getViewModel to return the model.
 */
package net.belbetec.purchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.belbetec.purchase.R;
import net.belbetec.purchase.viewmodel.PurchaseViewModel;

public abstract class ActivityPurchaseBinding extends ViewDataBinding {
  /**
   * Final and assigned once by the constructor, so each reference stays fixed and non-null for the
   * life of the binding.
   */
  @NonNull
  public final FrameLayout activityPurchaseContainer;

  @NonNull
  public final FrameLayout loadingProgress;

  @Bindable
  protected PurchaseViewModel mViewModel;

  /**
   * The views arrive already located, so nothing is looked up here. _localFieldCount tells
   * ViewDataBinding how many observable objects the subclass may listen to.
   */
  protected ActivityPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout activityPurchaseContainer, FrameLayout loadingProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activityPurchaseContainer = activityPurchaseContainer;
    this.loadingProgress = loadingProgress;
  }

  public abstract void setViewModel(@Nullable PurchaseViewModel viewModel);

  @Nullable
  public PurchaseViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated root is added to root. With false, root only supplies
   * layout parameters and the view stays detached.
   */
  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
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
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPurchaseBinding>inflateInternal(inflater, R.layout.activity_purchase, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ActivityPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns a view that has no parent and no layout parameters taken from
    // a container.
    return ViewDataBinding.<ActivityPurchaseBinding>inflateInternal(inflater, R.layout.activity_purchase, null, false, component);
  }

  /**
   * The view must come from the activity_purchase layout, because the deprecated overload casts
   * the result to this type.
   */
  public static ActivityPurchaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityPurchaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPurchaseBinding)bind(component, view, R.layout.activity_purchase);
  }
}
