/*
 * Inflates the remaining screens' layouts and the program guide's animators under AppTheme, and
 * fails on any that does not inflate or lacks an id the screen's code reads. The first test does
 * not start the app: it checks the preview binding's default state and the ids of the consent and
 * document screens, then loads each animator. The second test starts the app and inflates a list
 * of layouts into a detached parent, naming the failing layout in the message.
 */
package net.belbetec.settopbox.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.animation.AnimatorInflater;
import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import net.belbetec.settopbox.InspurDevice;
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
@Config(application = Application.class, instrumentedPackages = InspurDevice.OWN_SANDBOX)
public class Screens2LayoutsTest {

    @Test
    public void screenLayoutsAndGuideAnimatorsInflate() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);

        // The generated binding inflates fragment_preview and resolves each id-bound view, so a
        // missing required view throws here.
        FragmentPreviewBinding preview = FragmentPreviewBinding.inflate(inflater);
        // The fibre login button shows only for guests.
        assertEquals(View.GONE, preview.btnFibreLogin.getVisibility());

        // Inflating with a null root drops the root's layout params, which is enough here because
        // only ids are looked up.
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
        // This id is taken from the login module's R class, so the lookup resolves against that
        // module's ids.
        assertNotNull(inflater.inflate(R.layout.fragment_logout_error, null)
                .findViewById(net.belbetec.login.R.id.tryAgainButton));
        assertNotNull(inflater.inflate(R.layout.fragment_vertical_epg_list, null)
                .findViewById(R.id.recycler_view_vertical_epg));

        // loadAnimator parses each resource and throws Resources.NotFoundException for an unknown
        // id or XML it cannot parse; assertNotNull adds a check on the result.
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

    @Test
    public void everyLayoutOfTheseScreensInflates() throws Exception {
        // Custom views of the guide read the app's preferences.
        InspurDevice.startApp("http://127.0.0.1:1");
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        FrameLayout parent = new FrameLayout(context);
        // Some of these layouts, such as fragment_pdpa and fragment_vertical_epg_list, are also
        // checked by id above. Here each one is inflated into the themed parent with the app
        // started.
        int[] layouts = {
                R.layout.activity_config,
                R.layout.activity_login,
                R.layout.activity_upgrade_recommended,
                R.layout.activity_upgrade_required,
                R.layout.activity_wrong_device,
                R.layout.dialog_info,
                R.layout.fragment_browser,
                R.layout.fragment_controller_live,
                R.layout.fragment_controller_multi_live,
                R.layout.fragment_controller_vod,
                R.layout.fragment_end_playback,
                R.layout.fragment_inbox_list,
                R.layout.fragment_inbox_message,
                R.layout.fragment_inbox_tv,
                R.layout.fragment_logout_error,
                R.layout.fragment_pdpa,
                R.layout.fragment_pdpa_accept_content,
                R.layout.fragment_pdpa_content,
                R.layout.fragment_pdpd_accept,
                R.layout.fragment_purchases,
                R.layout.fragment_vertical_epg_list,
                R.layout.item_channel,
                R.layout.item_epg,
                R.layout.item_inbox_message,
                R.layout.item_list_epg_related,
                R.layout.layout_epg_extended,
                R.layout.program_guide,
                R.layout.program_guide_side_panel_row,
                R.layout.program_guide_table_header_row_item,
                R.layout.program_guide_table_item,
                R.layout.program_guide_table_row,
                R.layout.vertical_epg_list_item};
        for (int layout : layouts) {
            // getResourceName turns the id into "package:layout/name" for the failure message, so
            // a failure names the layout that broke.
            assertNotNull(context.getResources().getResourceName(layout), inflater.inflate(layout, parent, false));
        }
    }
}
