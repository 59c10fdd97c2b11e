/*
 * Callbacks SectionPresenter drives: progress shown on subscribe, hidden before showSection
 * receives the result or after an error.
 */
package net.belbetec.settopbox.ui.section;

import net.belbetec.api.response.section.SectionResponse;
import net.belbetec.settopbox.ui.common.BaseView;

public interface SectionView extends BaseView {

    void showProgress();
    void hideProgress();

    void showSection(SectionResponse sectionResponse);
}
