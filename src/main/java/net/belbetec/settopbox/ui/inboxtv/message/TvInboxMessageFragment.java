/*
 * Shows one inbox message at a time, with title, date, body, an optional action button and an
 * optional image, and lets the user page through, delete or act on it. The current position is
 * currentMessageIndex in messages. When messagesElveto is present, it is read and shrunk at that
 * same index, so both lists must stay aligned. Every displayed message passes through
 * setMessageInfo, which updates the index and the prev and next buttons and reports the message to
 * the presenter. For channels, the action button asks the presenter, which calls back openChannel.
 */
package net.belbetec.settopbox.ui.inboxtv.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.elveto.cmsdk.dao.inbox.Message;
import com.elveto.cmsdk.managers.CMSDKManager;

import java.util.ArrayList;

import net.belbetec.analytics.AnalyticsData;
import net.belbetec.api.response.common.Item;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.TvApplication;
import net.belbetec.settopbox.data.ServiceLocator;
import net.belbetec.settopbox.ui.browser.BrowserFragment;
import net.belbetec.settopbox.ui.common.BaseFragment;
import net.belbetec.settopbox.ui.home.SeeMoreFragment;
import net.belbetec.settopbox.ui.inboxtv.viewmodel.InboxViewModel;
import net.belbetec.settopbox.ui.purchase.NativePurchaseInterface;
import net.belbetec.settopbox.ui.purchase.SubscribeDialog;
import net.belbetec.settopbox.utils.CornersTransformation;
import net.belbetec.settopbox.utils.ImageLoader;
import net.belbetec.settopbox.utils.ProductsManager;
import net.belbetec.settopbox.utils.analytics.AnalyticsConverter;
import net.belbetec.settopbox.utils.analytics.AnalyticsDataHelper;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

/**
 * Detail screen for one inbox message with previous, next and delete paging. When a Elveto
 * list is given, it runs parallel to messages by index.
 */
public class TvInboxMessageFragment extends BaseFragment implements TvMessageContract.View, NativePurchaseInterface {
    private static final String TAG = "TvInboxMessageFragment";

    /**
     * Matched against message.getAction() in onAction; any other value opens nothing, though the
     * click analytics still fire.
     */
    public static final String ACTION_CHANNEL = "channel";
    public static final String ACTION_MOVIE = "movie";
    public static final String ACTION_SERIES = "series";
    public static final String ACTION_SECTION = "section";
    public static final String ACTION_URL = "url";
    public static final String ACTION_SCREEN = "screen";

    /**
     * Offsets that goToMessage adds to currentMessageIndex.
     */
    public static final int NEXT_MESSAGE = 1;
    public static final int PREVIOUS_MESSAGE = -1;
    public static final int CURRENT_MESSAGE = 0;

    /**
     * Argument keys read in onViewCreated; the CMSDK list is optional, and without it
     * deleteElvetoMessage does nothing.
     */
    public static final String ARG_MESSAGE = "arg_message";
    public static final String ARG_MESSAGES_LIST = "arg_messages_list";
    public static final String ARG_MESSAGES_LIST_ELVETO = "arg_messages_list_elveto";

    @BindView(5211)
    TextView tvMessageTitle;
    @BindView(5209)
    TextView tvMessageBody;
    @BindView(5210)
    TextView tvMessageSubtitle;
    @BindView(5198)
    TextView tvAction;

    @BindView(4733)
    ImageView ivMessageImage;
    @BindView(5047)
    ScrollView scrollView;

    @BindView(4734)
    RelativeLayout imageContainer;
    @BindView(4275)
    RelativeLayout btnAction;
    @BindView(4280)
    RelativeLayout btnNextMessage;
    @BindView(4288)
    RelativeLayout btnPrevMessage;

    /**
     * Position of message within messages, set through indexOf in updateMessageIndex and also used
     * as the index into messagesElveto.
     */
    private int currentMessageIndex;
    private InboxViewModel message;
    private ArrayList<InboxViewModel> messages;
    private ArrayList<Message> messagesElveto;

    private TvMessageContract.Presenter presenter;
    private ProductsManager productsManager = ServiceLocator.getInstance().getProductsManager();

    /**
     * Runs on every layout pass. Content shorter than the scroll view makes it unfocusable, so key
     * focus skips it; otherwise it takes focus and jumps to the top. A 600 px view with 400 px
     * content gives a difference of 200 and no focus, while 900 px content gives minus 300 and
     * focus. Equal heights count as scrollable.
     */
    private ViewTreeObserver.OnGlobalLayoutListener scrollListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (scrollView != null) {
                int heightDiff = scrollView.getMeasuredHeight() -
                        scrollView.getChildAt(0).getHeight();

                if (heightDiff > 0)
                    scrollView.setFocusable(false);
                else {
                    scrollView.setFocusable(true);
                    scrollView.fullScroll(View.FOCUS_UP);
                }
            }
        }
    };

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_inbox_message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate");
        // Created before the view exists, so onResume and onPause find it.
        presenter = new TvInboxMessagePresenter(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        // Arguments are read only while message or messages is unset, so a recreated view keeps
        // showing the message reached by paging instead of the one first opened.
        if (bundle != null && (messages == null || message == null)) {
            message = bundle.getParcelable(ARG_MESSAGE);
            messages = bundle.getParcelableArrayList(ARG_MESSAGES_LIST);
            messagesElveto = bundle.getParcelableArrayList(ARG_MESSAGES_LIST_ELVETO);
        }

        setMessageInfo(message);
        setupScroll();

        // The same back-key listener goes on all four buttons, so a back press from any of them
        // logs a cancel event.
        view.findViewById(R.id.btn_next_message).setOnKeyListener(getOnKeyListener());
        view.findViewById(R.id.btn_prev_message).setOnKeyListener(getOnKeyListener());
        view.findViewById(R.id.btn_action).setOnKeyListener(getOnKeyListener());
        view.findViewById(R.id.btn_delete).setOnKeyListener(getOnKeyListener());
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume");
        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug(TAG, "onPause");
        presenter.onPause();
    }

    @OnClick(4277)
    void onDeleteMessage() {
        // The model is read before removal because remove shifts the later items down by one.
        InboxViewModel message = messages.get(currentMessageIndex);
        messages.remove(currentMessageIndex);
        presenter.onMessageDeleted(message);

        // Must run before goToMessage, because setMessageInfo resets currentMessageIndex; this way
        // the CMSDK list is trimmed at the same position.
        deleteElvetoMessage();

        // With three messages, deleting index 2 leaves size 2, equal to the index, so index 1 is
        // shown. Deleting index 0 shows the item that moved into 0. Deleting the only message
        // leaves size 0, and the step to index -1 closes the screen.
        if (currentMessageIndex == messages.size()) {
            goToMessage(PREVIOUS_MESSAGE);
        } else {
            goToMessage(CURRENT_MESSAGE);
        }
    }

    @OnClick(4288)
    void onPrevMessage() {
        goToMessage(PREVIOUS_MESSAGE);
    }

    @OnClick(4280)
    void onNextMessage() {
        goToMessage(NEXT_MESSAGE);
    }

    @OnClick(4275)
    void onAction() {
        String actionType = message.getAction();
        String actionId = message.getActionId();
        Logger.debug(TAG, "onAction: " + actionType + ", " + actionId);

        // For ACTION_SCREEN an id of 42 builds the route /screen/42/. Channels go through the
        // presenter, which answers through openChannel.
        switch (actionType) {
            case ACTION_CHANNEL:
                presenter.onChannelAction(message);
                break;
            case ACTION_MOVIE:
                getMainActivity().showFragment(TvApplication.getInstance().createNewMovieDetailsFragment(actionId), "MovieDetailsFragment");
                break;
            case ACTION_SERIES:
                getMainActivity().showFragment(TvApplication.getInstance().createNewSeasonFragment(actionId));
                break;
            case ACTION_SECTION:
                getMainActivity().showFragment(SeeMoreFragment.newInstance(actionId));
                break;
            case ACTION_URL:
                getMainActivity().showFragment(BrowserFragment.newInstance(actionId));
                break;
            case ACTION_SCREEN:
                String route = "/" + ACTION_SCREEN + "/" + actionId + "/";
                getMainActivity().showFragment(TvApplication.getInstance().createNewContentFragment(route));
                break;
        }

        // Sent after the switch for every action value, including ones that opened nothing.
        AnalyticsHelper.notificationAction(message.getAudience(),
                message.getCampaignId(),
                message.getMessageId(),
                message.getDistribution(),
                "click_button",
                message.getAction(),
                message.getActionId(),
                "click_button");
    }

    @Override
    public void openChannel(Item currentChannel) {
        // Plays the channel when productsManager allows it. Otherwise the subscription dialog
        // opens with the converted analytics data, and cancelling it reports a premium play
        // attempt with the cancel reason.
        if (productsManager.canPlayItem(currentChannel)) {
            getMainActivity().playLiveItem(currentChannel);
        } else {
            AnalyticsData analyticsData = AnalyticsConverter.convertToAnalyticsData(currentChannel);
            // Save data before purchase
            AnalyticsDataHelper.getInstance().setAnalyticsData(analyticsData);
            AnalyticsDataHelper.getInstance().setAutoPlayed(false);
            AnalyticsDataHelper.getInstance().setAnalyticsData(
                    new AnalyticsData.Builder()
                            .setScreenType("get_channels")
                            .setScreenId(currentChannel.getId())
                            .build());
            SubscribeDialog sd = SubscribeDialog.newInstance(currentChannel, analyticsData, this);
            sd.setCancelListener((dialog, which) -> AnalyticsHelper.tryPlayPremium(currentChannel, "cancel", analyticsData));
            sd.show(getMainActivity().getSupportFragmentManager(), "SubscribeDialog");
        }
    }

    private void goToMessage(int direction) {
        int index = currentMessageIndex + direction;
        // Only the lower bound is checked: going below 0 leaves the screen through onBackPressed,
        // and updateMessageIndex hides the Next button on the last message.
        if (index >= 0) {
            setMessageInfo(messages.get(index));
        } else {
            getMainActivity().onBackPressed();
        }
    }

    private void deleteElvetoMessage() {
        // Without a CMSDK list there is nothing to delete on that side.
        if (messagesElveto == null) return;

        // The SDK delete call takes a list, so the single message is wrapped in one.
        ArrayList<Message> messageToDelete = new ArrayList<>();
        messageToDelete.add(messagesElveto.get(currentMessageIndex));
        messagesElveto.remove(currentMessageIndex);

        CMSDKManager.getInstance().onInboxMessageDelete(messageToDelete, null);
    }

    private void setMessageInfo(InboxViewModel message) {
        this.message = message;

        tvMessageTitle.setText(message.getTitle());
        tvMessageSubtitle.setText(message.getDate());
        tvMessageBody.setText(message.getSubtitle());

        String actionText = message.getActionText();
        // TextUtils.isEmpty treats null and empty alike, so either one hides the button.
        if (TextUtils.isEmpty(actionText)) {
            btnAction.setVisibility(View.GONE);
        } else {
            btnAction.setVisibility(View.VISIBLE);
            tvAction.setText(actionText);
        }

        String imageUrl = message.getImageUrl();
        // An empty or null URL hides the whole image container, not only the image.
        if (TextUtils.isEmpty(imageUrl)) {
            imageContainer.setVisibility(View.GONE);
        } else {
            imageContainer.setVisibility(View.VISIBLE);
            ImageLoader.load(ivMessageImage, imageUrl, new CornersTransformation(getActivity()));
        }

        // The index is updated before onMessageOpened. This runs on every display, so paging and
        // deletion also report each newly shown message.
        updateMessageIndex(message);
        presenter.onMessageOpened(message);
    }

    private void setupScroll() {
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(scrollListener);
    }

    private void updateMessageIndex(InboxViewModel message) {
        // indexOf compares with equals. The last-position test comes first, so a single message at
        // index 0 of 1 shows Prev and hides Next, and Prev then closes the screen.
        currentMessageIndex = messages.indexOf(message);

        if (currentMessageIndex + 1 == messages.size()) {
            // Key focus moves to the button that stays visible.
            btnPrevMessage.requestFocus();
            btnPrevMessage.setVisibility(View.VISIBLE);
            btnNextMessage.setVisibility(View.GONE);
        } else if (currentMessageIndex == 0) {
            btnNextMessage.requestFocus();
            btnNextMessage.setVisibility(View.VISIBLE);
            btnPrevMessage.setVisibility(View.GONE);
        } else {
            btnPrevMessage.setVisibility(View.VISIBLE);
            btnNextMessage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public FragmentActivity getBaseActivity() {
        return getActivity();
    }

    @Override
    public void onRequestError(Throwable error) {

    }

    @Override
    public void onNetworkError(Throwable error) {

    }

    @Override
    public boolean isElveto() {
        // Elveto mode depends only on whether that list was passed in the arguments.
        return messagesElveto != null;
    }

    private View.OnKeyListener getOnKeyListener() {
        return (v, keyCode, event) -> {
            // Only the key release counts, so one back press logs a single cancel event.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                Logger.debug(TAG, "getOnKeyListener: onKey");
                AnalyticsHelper.notificationAction(message.getAudience(),
                        message.getCampaignId(),
                        message.getMessageId(),
                        message.getDistribution(),
                        "cancel",
                        message.getAction(),
                        message.getActionId(),
                        "cancel");
            }
            // Returning false leaves the key unconsumed, so normal back handling still runs.
            return false;
        };
    }
}
