package net.belbetec.settopbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.animation.AnimatorInflater;
import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.databinding.FragmentPreviewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The layouts and animators of the consent, logout, preview, side EPG list and guide screens
 * inflate with the views their code looks up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Screens2LayoutsTest {

    @Test
    public void screenLayoutsAndGuideAnimatorsInflate() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);

        FragmentPreviewBinding preview = FragmentPreviewBinding.inflate(inflater);
        // The fibre login button shows only for guests.
        assertEquals(View.GONE, preview.btnFibreLogin.getVisibility());

        View accept = inflater.inflate(R.layout.fragment_pdpd_accept, null);
        assertNotNull(accept.findViewById(R.id.acceptButton));
        assertNotNull(accept.findViewById(R.id.termsButton));
        assertNotNull(accept.findViewById(R.id.policyButton));
        assertNotNull(accept.findViewById(R.id.contentFrame));
        View document = inflater.inflate(R.layout.fragment_pdpa, null);
        assertNotNull(document.findViewById(R.id.contentContainer));
        assertNotNull(document.findViewById(R.id.btnOk));
        assertNotNull(inflater.inflate(R.layout.fragment_pdpa_content, null).findViewById(R.id.pdpaWebView));
        assertNotNull(inflater.inflate(R.layout.fragment_pdpa_accept_content, null).findViewById(R.id.tvText));
        assertNotNull(inflater.inflate(R.layout.fragment_logout_error, null)
                .findViewById(net.belbetec.login.R.id.tryAgainButton));
        assertNotNull(inflater.inflate(R.layout.fragment_vertical_epg_list, null)
                .findViewById(R.id.recycler_view_vertical_epg));

        int[] animators = {R.animator.enter_from_right_to_left, R.animator.exit_from_left_to_right,
                R.animator.program_guide_side_panel_enter_full, R.animator.program_guide_side_panel_enter_partial,
                R.animator.program_guide_side_panel_exit, R.animator.program_guide_side_panel_hide,
                R.animator.program_guide_side_panel_reveal, R.animator.program_guide_side_panel_grid_fade_in,
                R.animator.program_guide_side_panel_grid_fade_out, R.animator.program_guide_table_enter_full,
                R.animator.program_guide_table_enter_partial, R.animator.program_guide_table_exit,
                R.animator.program_guide_table_fade_in, R.animator.program_guide_table_fade_out,
                R.animator.program_guide_table_full_to_partial, R.animator.program_guide_table_partial_to_full};
        for (int animator : animators) {
            assertNotNull(AnimatorInflater.loadAnimator(context, animator));
        }
    }
}
