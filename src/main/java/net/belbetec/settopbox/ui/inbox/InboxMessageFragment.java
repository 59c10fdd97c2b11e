/*
 * Shows one inbox message in detail and lets the user page through, act on or delete messages from
 * the list passed in the arguments. onViewCreated reads the message and list, and setMessageInfo
 * fills the views and then calls updateMessageIndex, which records the message's position and
 * picks which paging buttons show. Every handler shares the fields messages, message and
 * currentMessageIndex. Delete, previous and next all go through goToMessage, which either shows
 * another list entry or leaves the screen.
 */
package net.belbetec.settopbox.ui.inbox;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elveto.cmsdk.dao.inbox.Message;
import com.elveto.cmsdk.managers.CMSDKManager;

import java.util.ArrayList;
import java.util.Locale;

import net.belbetec.settopbox.R;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.ui.browser.BrowserFragment;
import net.belbetec.settopbox.ui.common.BaseFragment;
import net.belbetec.settopbox.ui.home.SeeMoreFragment;
import net.belbetec.settopbox.utils.CornersTransformation;
import net.belbetec.settopbox.utils.ImageLoader;
import net.belbetec.settopbox.utils.TimeUtils;

public class InboxMessageFragment extends BaseFragment {

    /**
     * Argument keys written by newInstance and read back in onViewCreated.
     */
    public static final String ARG_MESSAGE = "arg_message";
    public static final String ARG_MESSAGES_LIST = "arg_messages_list";

    /**
     * Action names matched in onAction against the message's action name; any other name does
     * nothing.
     */
    public static final String ACTION_MOVIE = "movie";
    public static final String ACTION_CHANNEL = "channel";
    public static final String ACTION_SERIES = "series";
    public static final String ACTION_SCREEN = "screen";
    public static final String ACTION_SECTION = "section";
    public static final String ACTION_URL = "url";

    /**
     * Offsets that goToMessage adds to currentMessageIndex: 0 re-shows whatever entry now sits at
     * that index, and -1 and 1 step back and forward.
     */
    public static final int CURRENT_MESSAGE = 0;
    public static final int PREVIOUS_MESSAGE = -1;
    public static final int NEXT_MESSAGE = 1;

    @BindView(R.id.tv_message_title)
    TextView tvMessageTitle;

    @BindView(R.id.tv_message_subtitle)
    TextView tvMessageSubtitle;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    @BindView(R.id.btn_action)
    RelativeLayout btnAction;

    @BindView(R.id.tv_action)
    TextView tvAction;

    @BindView(R.id.tv_message_body)
    TextView tvMessageBody;

    @BindView(R.id.iv_message_image_container)
    RelativeLayout imageContainer;

    @BindView(R.id.iv_message_image)
    ImageView ivMessageImage;

    @BindView(R.id.btn_prev_message)
    RelativeLayout btnPrevMessage;

    @BindView(R.id.btn_next_message)
    RelativeLayout btnNextMessage;

    /**
     * The list being paged. Deletions remove entries from it in place, so indexes shift.
     */
    private ArrayList<Message> messages;
    private Message message;
    private int currentMessageIndex;

    public static InboxMessageFragment newInstance(Message inboxContentItem, ArrayList<Message> inboxContent) {
        InboxMessageFragment fragment = new InboxMessageFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_MESSAGE, inboxContentItem);
        args.putParcelableArrayList(ARG_MESSAGES_LIST, inboxContent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_inbox_message;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Arguments are read only while a field is still unset. If this instance already holds
        // them from an earlier view, the message shown and the list after deletions are kept.
        if (bundle != null && (messages == null || message == null)) {
            message = bundle.getParcelable(ARG_MESSAGE);
            messages = bundle.getParcelableArrayList(ARG_MESSAGES_LIST);
        }
        setMessageInfo(message);
        setupScroll();
    }

    private void setMessageInfo(final Message inboxContentItem) {
        this.message = inboxContentItem;
        tvMessageTitle.setText(inboxContentItem.getTitle());
        tvMessageSubtitle.setText(buildDeliveryTime(inboxContentItem.getDeliveryTime()));
        tvMessageBody.setText(inboxContentItem.getSubtitle());

        String actionText = inboxContentItem.getActionButtonText();
        if (TextUtils.isEmpty(actionText)) {
            btnAction.setVisibility(View.GONE);
        } else {
            btnAction.setVisibility(View.VISIBLE);
            tvAction.setText(actionText);
        }

        // The link URI is used as the image source; without one the image area is hidden.
        String link = inboxContentItem.getLinkUri();
        if (TextUtils.isEmpty(link)) {
            imageContainer.setVisibility(View.GONE);
        } else {
            imageContainer.setVisibility(View.VISIBLE);
            ImageLoader.load(ivMessageImage, link, new CornersTransformation(getActivity()));
        }
        updateMessageIndex(inboxContentItem);
    }

    private String buildDeliveryTime(final String deliveryTime) {
        String received = TimeUtils.getMessageDay(getActivity(), deliveryTime);
        // Whitespace is stripped and the text lowercased, so a time such as "10:30 PM" becomes
        // "10:30pm" before it fills the pattern next to the day.
        String time = TimeUtils.getMessageTime(deliveryTime).replaceAll("\\s+", "").toLowerCase();
        return String.format(Locale.getDefault(), getString(R.string.inbox_received_message_pattern), received, time);
    }

    private void setupScroll() {
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(scrollListener);
    }

    private ViewTreeObserver.OnGlobalLayoutListener scrollListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (scrollView != null) {
                // Positive when the content is shorter than the scroll view, so there is nothing
                // to scroll and focus stays off it. Otherwise the view takes focus and is reset to
                // the top.
                int of = scrollView.getMeasuredHeight() - scrollView.getChildAt(0).getHeight();
                if (of > 0) {
                    scrollView.setFocusable(false);
                } else {
                    scrollView.setFocusable(true);
                    scrollView.fullScroll(View.FOCUS_UP);
                }
            }
        }
    };

    private void updateMessageIndex(final Message inboxContentItem) {
        // The position is found by equals on the list. The last entry shows only Previous, the
        // first shows only Next, and others show both. A one-item list matches the last-entry
        // case, so only Previous shows, and pressing it leaves the screen.
        currentMessageIndex = messages.indexOf(inboxContentItem);
        if (currentMessageIndex + 1 == messages.size()) {
            btnPrevMessage.setVisibility(View.VISIBLE);
            btnPrevMessage.requestFocus();
            btnNextMessage.setVisibility(View.GONE);
        } else if (currentMessageIndex == 0) {
            btnNextMessage.setVisibility(View.VISIBLE);
            btnNextMessage.requestFocus();
            btnPrevMessage.setVisibility(View.GONE);
        } else {
            btnPrevMessage.setVisibility(View.VISIBLE);
            btnNextMessage.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.btn_delete)
    void onDeleteMessage() {
        ArrayList<Message> list = new ArrayList<>();
        list.add(messages.get(currentMessageIndex));
        messages.remove(currentMessageIndex);
        CMSDKManager.getInstance().onInboxMessageDelete(list, null);
        // After removal the next message slides into currentMessageIndex, so CURRENT_MESSAGE shows
        // it; if the deleted one was last, the screen steps back instead. Deleting the only
        // message gives 0 == 0, then index -1, and the screen is left.
        if (currentMessageIndex == messages.size()) {
            goToMessage(PREVIOUS_MESSAGE);
        } else {
            goToMessage(CURRENT_MESSAGE);
        }
    }

    private void goToMessage(final int where) {
        int index = currentMessageIndex + where;
        // A negative index means there is no earlier message, so the screen closes through back
        // handling. Indexes past the end are not checked here, and the Next button being hidden on
        // the last entry keeps them from arising.
        if (index >= 0) {
            setMessageInfo(messages.get(index));
        } else {
            getMainActivity().onBackPressed();
        }
    }

    @OnClick(R.id.btn_action)
    void onAction() {
        // The action ID is the target's parameter; for a screen it is wrapped into a
        // "/screen/<id>/" path.
        String param = message.getActionID();
        String action = message.getActionName();
        switch (action) {
            case ACTION_MOVIE:
                getMainActivity().showFragment(
                        TvApplication.getInstance().createNewMovieDetailsFragment(param), "MovieDetailsFragment");
                break;

            case ACTION_CHANNEL:
                getMainActivity().playItem(param);
                break;

            case ACTION_SERIES:
                getMainActivity().showFragment(TvApplication.getInstance().createNewSeasonFragment(param));
                break;

            case ACTION_SCREEN:
                getMainActivity().showFragment(TvApplication.getInstance().createNewContentFragment("/screen/" + param + "/"));
                break;

            case ACTION_SECTION:
                getMainActivity().showFragment(SeeMoreFragment.newInstance(param));
                break;

            case ACTION_URL:
                getMainActivity().showFragment(BrowserFragment.newInstance(param));
                break;

            default:
                break;
        }
    }

    @OnClick(R.id.btn_prev_message)
    void onPrevMessage() {
        goToMessage(PREVIOUS_MESSAGE);
    }

    @OnClick(R.id.btn_next_message)
    void onNextMessage() {
        goToMessage(NEXT_MESSAGE);
    }

}
