/*
 * Abstract binding for package_selection_fragment, holding the recycler view and the view model
 * slot. Every inflate overload ends in inflateInternal with this layout id. The overloads without
 * a component pass DataBindingUtil's default one. bind goes through ViewDataBinding.bind with the
 * same layout id, and the concrete class supplies setViewModel.
 */
package net.belbetec.purchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.belbetec.purchase.R;
import net.belbetec.purchase.viewmodel.PackageSelectionViewModel;

/**
 * Typed access to the package_selection_fragment layout: the package list and the bound
 * PackageSelectionViewModel.
 */
public abstract class PackageSelectionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView packagesRecyclerView;

  /**
   * Bindable gives this property the id BR.viewModel, 9, which setVariable in the concrete class
   * matches.
   */
  @Bindable
  protected PackageSelectionViewModel mViewModel;

  /**
   * The concrete binding passes 0 as the local field count.
   */
  protected PackageSelectionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView packagesRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.packagesRecyclerView = packagesRecyclerView;
  }

  /**
   * PackageSelectionFragmentBindingImpl only stores the value here and requests no rebind.
   */
  public abstract void setViewModel(@Nullable PackageSelectionViewModel viewModel);

  @Nullable
  public PackageSelectionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static PackageSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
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
  public static PackageSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root. The binding is built through the
    // module's mapper, which requires the root tag "layout/package_selection_fragment_0".
    return ViewDataBinding.<PackageSelectionFragmentBinding>inflateInternal(inflater, R.layout.package_selection_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static PackageSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static PackageSelectionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes are not resolved against one and nothing is
    // attached.
    return ViewDataBinding.<PackageSelectionFragmentBinding>inflateInternal(inflater, R.layout.package_selection_fragment, null, false, component);
  }

  public static PackageSelectionFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static PackageSelectionFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // A view from another layout fails the mapper's tag check with IllegalArgumentException, so
    // the cast is only reached for this layout.
    return (PackageSelectionFragmentBinding)bind(component, view, R.layout.package_selection_fragment);
  }
}
