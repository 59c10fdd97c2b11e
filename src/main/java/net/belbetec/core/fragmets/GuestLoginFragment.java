/*
 * Logs in as a guest as soon as its view is created. It passes the device's guest user ID, four
 * null arguments and a final true to the login listener. Depending on the listener's answer, it
 * then either closes the hosting activity or tells LoginActivity that login has finished.
 */
package net.belbetec.core.fragmets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import net.belbetec.core.ILoginCompletedListener;
import net.belbetec.core.LoginActivity;
import net.belbetec.login.R;
import net.belbetec.utils.device.DeviceUtils;

public class GuestLoginFragment extends Fragment {
  private ILoginCompletedListener loginCompletedListener;

  public static GuestLoginFragment newInstance() {
    return new GuestLoginFragment();
  }

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.fragment_hba_login, container, false);

    // Nothing happens unless setLoginCompletedListener ran before the view was created and the
    // fragment has a context. The inflated layout is returned either way.
    if(loginCompletedListener != null && getContext() != null) {
      if(loginCompletedListener.onLoginFinished(DeviceUtils.getGuestUserUdId(getContext()), null, null, null, null, true)) {
        // The hosting activity is closed when the listener reports true, or when its caller
        // asked for that.
        getActivity().finish();
      } else {
        ((LoginActivity) getActivity()).onLoginFinished();
      }
    }

    return view;
  }

  public void setLoginCompletedListener(final ILoginCompletedListener loginCompletedListener) {
    this.loginCompletedListener = loginCompletedListener;
  }
}
