/*
 * End-of-playback screen that shows the current and next titles and, after a countdown, plays the
 * next episode. A main-thread handler ticks every 100 ms to advance a progress bar. When the count
 * passes 100 it calls playNext. The three buttons and the auto-advance all stop the ticks first
 * and then report to a Callback set by the host. Without a callback, the countdown still stops,
 * but nothing further happens.
 */
package net.belbetec.settopbox.ui.playback;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.lang.ref.WeakReference;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.ui.common.BaseFragment;

public class NextEpisodeFragment extends BaseFragment {

    /**
     * Milliseconds between ticks; with 102 ticks before playNext, auto-advance fires about 10.1 s
     * after the view is created.
     */
    private static final int PROGRESS_UPDATE_INTERVAL = 100;
    private static final int ACTION_UPDATE_PROGRESS = 1;

    private static final String ARG_CURRENT_ITEM = "arg_current_item";
    private static final String ARG_NEXT_ITEM = "arg_next_item";
    @BindView(R.id.tv_next_title)
    TextView tvNext;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_current_title)
    TextView tvCurrent;
    @BindView(R.id.progress)
    ProgressBar progressBar;

    private Item currentItem;
    private Item nextItem;
    private Callback callback;
    private int progress;
    /**
     * Created with the fragment, so the handler already exists when onViewCreated sends the first
     * tick.
     */
    private Handler handler = new MessageHandler(this);



    @Override
    public int getLayoutResource() {
        return R.layout.fragment_end_playback;
    }

    public static NextEpisodeFragment newInstance(Item current, Item next) {
        NextEpisodeFragment fragment = new NextEpisodeFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_CURRENT_ITEM, current);
        args.putSerializable(ARG_NEXT_ITEM, next);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments must be non-null, so instances are expected to come from newInstance.
        // setEpisodeInfo then needs both items non-null.
        currentItem = (Item) getArguments().getSerializable(ARG_CURRENT_ITEM);
        nextItem = (Item) getArguments().getSerializable(ARG_NEXT_ITEM);
        // The first tick is sent without delay, so the bar shows 0 at once.
        handler.sendEmptyMessage(ACTION_UPDATE_PROGRESS);
        setEpisodeInfo();
    }

    private void setEpisodeInfo() {
        tvCurrent.setText(currentItem.getTitle());
        tvNext.setText(nextItem.getTitle());
    }

    /**
     * Values 0 to 100 are written one per tick (101 ticks). The post-increment leaves progress at
     * 101, so the following tick calls playNext.
     */
    private void updateProgress() {

        if (progress <= 100) {
            progressBar.setProgress(progress++);
        } else {
            playNext();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops pending ticks so none reach the progress bar after the view is gone, then calls
        // unlockUi on the main activity.
        handler.removeMessages(ACTION_UPDATE_PROGRESS);
        getMainActivity().unlockUi();
    }

    @OnClick(R.id.action_play_next)
    public void playNext() {
        // Cancelling here also ends the chain started in onViewCreated when playNext is reached by
        // the countdown itself.
        handler.removeMessages(ACTION_UPDATE_PROGRESS);
        if (callback != null) {
            callback.playNextEpisode(nextItem);
        }
    }

    @OnClick(R.id.action_cancel)
    public void onCancel() {
        handler.removeMessages(ACTION_UPDATE_PROGRESS);
        if (callback != null) {
            callback.onCancelNextEpisode();
        }
    }

    @OnClick(R.id.action_play_again)
    public void playAgain() {
        handler.removeMessages(ACTION_UPDATE_PROGRESS);
        if (callback != null) {
            callback.onPlayAgain(currentItem);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Holds the fragment weakly so queued messages do not keep it alive; if it has been collected,
     * the message is dropped and no further tick is scheduled.
     */
    private static class MessageHandler extends Handler {

        private final WeakReference<NextEpisodeFragment> controllerReference;

        MessageHandler(NextEpisodeFragment controller) {
            super(Looper.getMainLooper());
            controllerReference = new WeakReference<>(controller);
        }

        @Override
        public void handleMessage(Message msg) {
            NextEpisodeFragment controller = controllerReference.get();
            if (controller == null) {
                return;
            }
            if (msg.what == ACTION_UPDATE_PROGRESS) {
                // Each tick schedules the next one 100 ms later, before it runs, so that the
                // autoplay's removeMessages ends the countdown.
                this.sendMessageDelayed(this.obtainMessage(ACTION_UPDATE_PROGRESS), PROGRESS_UPDATE_INTERVAL);
                controller.updateProgress();
            }
        }

    }

    public interface Callback {
        void playNextEpisode(Item item);

        void onCancelNextEpisode();

        void onPlayAgain(Item item);
    }
}
