/*
 * Resolves layout ids, view tags and BR ids by position in parallel tables. getDataBinder finds
 * the index of the layout id, checks the root tag built from the name at that index, and lets the
 * index pick the binding class. getLayoutId runs the same match from the tag side.
 */
package net.belbetec.purchase;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.belbetec.purchase.databinding.ActivityPurchaseBindingImpl;
import net.belbetec.purchase.databinding.ErrorFragmentBindingImpl;
import net.belbetec.purchase.databinding.OtpFragmentBindingImpl;
import net.belbetec.purchase.databinding.PackageRecyclerItemBindingImpl;
import net.belbetec.purchase.databinding.PackageSelectionFragmentBindingImpl;
import net.belbetec.purchase.databinding.QrCodeFragmentBindingImpl;

/**
 * Maps the purchase module's data-binding layouts to their binding classes. A layout's root view
 * carries the tag "layout/<name>_0", which is checked before the binding is built.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Index order matches layoutIds() and the switch below; a layout added at one index must be
   * added at the same index in both.
   */
  private static final String[] LAYOUT_NAMES = {
      "activity_purchase", "error_fragment", "otp_fragment", "package_recycler_item",
      "package_selection_fragment", "qr_code_fragment"};

  /**
   * Each name sits at its BR id, so BR.viewModel, 9, maps to "viewModel".
   */
  private static final String[] BR_NAMES = {
      "_all", "isLoading", "otp1Digit", "otp2Digit", "otp3Digit", "otp4Digit", "otpError",
      "otpString", "qRPackageInvitationMessage", "viewModel"};

  private static int[] layoutIds() {
    return new int[] {
        R.layout.activity_purchase, R.layout.error_fragment, R.layout.otp_fragment,
        R.layout.package_recycler_item, R.layout.package_selection_fragment,
        R.layout.qr_code_fragment};
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int[] ids = layoutIds();
    for (int i = 0; i < ids.length; i++) {
      // A layoutId not in the table falls through the loop and yields null.
      if (ids[i] != layoutId) {
        continue;
      }
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For otp_fragment, index 2, the root must carry "layout/otp_fragment_0"; any other tag
      // throws before a binding is built.
      if (!("layout/" + LAYOUT_NAMES[i] + "_0").equals(tag)) {
        throw new IllegalArgumentException("The tag for " + LAYOUT_NAMES[i] + " is invalid. Received: " + tag);
      }
      switch (i) {
        case 0: return new ActivityPurchaseBindingImpl(component, view);
        case 1: return new ErrorFragmentBindingImpl(component, view);
        case 2: return new OtpFragmentBindingImpl(component, view);
        case 3: return new PackageRecyclerItemBindingImpl(component, view);
        case 4: return new PackageSelectionFragmentBindingImpl(component, view);
        // Index 5, qr_code_fragment, is the only case left for default.
        default: return new QrCodeFragmentBindingImpl(component, view);
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of this module has a merge root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag != null) {
      int[] ids = layoutIds();
      for (int i = 0; i < LAYOUT_NAMES.length; i++) {
        if (tag.equals("layout/" + LAYOUT_NAMES[i] + "_0")) {
          // A null or unknown tag gets 0.
          return ids[i];
        }
      }
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 9, such as 10 or -1, give null.
    return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
  }
}
