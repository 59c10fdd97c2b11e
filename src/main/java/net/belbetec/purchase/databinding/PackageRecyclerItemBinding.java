/*
 * Holds typed references to the views of one package_recycler_item row: two ConstraintLayouts and
 * the name, description and price TextViews. It declares no bindable variable, so callers fill the
 * views directly through these fields. The inflate and bind overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and delegate to deprecated twins. Those twins pass
 * R.layout.package_recycler_item to ViewDataBinding, which creates the concrete binding.
 */
package net.belbetec.purchase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.belbetec.purchase.R;

public abstract class PackageRecyclerItemBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor, so each reference stays fixed for the binding's
   * life. Because the fields are public, callers set text, focus handling or listeners on these
   * views directly.
   */
  @NonNull
  public final ConstraintLayout animationContainer;

  @NonNull
  public final ConstraintLayout focusableContainer;

  /**
   * Nothing here writes to these TextViews, so their text is whatever the layout or the caller
   * sets.
   */
  @NonNull
  public final TextView packageDescriptionTextView;

  @NonNull
  public final TextView packageNameTextView;

  @NonNull
  public final TextView packagePriceTextView;

  /**
   * Receives views already located in the layout and only stores them. _localFieldCount is passed
   * unchanged to ViewDataBinding.
   */
  protected PackageRecyclerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout animationContainer,
      ConstraintLayout focusableContainer, TextView packageDescriptionTextView,
      TextView packageNameTextView, TextView packagePriceTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationContainer = animationContainer;
    this.focusableContainer = focusableContainer;
    this.packageDescriptionTextView = packageDescriptionTextView;
    this.packageNameTextView = packageNameTextView;
    this.packagePriceTextView = packagePriceTextView;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the row stays detached. With
   * true, the row is added to root at once.
   */
  @NonNull
  public static PackageRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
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
  public static PackageRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PackageRecyclerItemBinding>inflateInternal(inflater, R.layout.package_recycler_item, root, attachToRoot, component);
  }

  @NonNull
  public static PackageRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static PackageRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false returns a row that has no parent and no layout parameters from a
    // container.
    return ViewDataBinding.<PackageRecyclerItemBinding>inflateInternal(inflater, R.layout.package_recycler_item, null, false, component);
  }

  /**
   * The view must come from the package_recycler_item layout, because the deprecated overload
   * casts the result to this type.
   */
  public static PackageRecyclerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static PackageRecyclerItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (PackageRecyclerItemBinding)bind(component, view, R.layout.package_recycler_item);
  }
}
