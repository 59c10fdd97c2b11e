/*
 * Handles the user actions of one open inbox message. Opening marks it read on the server,
 * deleting sends a delete request, and the channel action loads the item named by the message's
 * actionId and asks the view to open it. Server requests run on the io scheduler, and results
 * arrive on the Android main thread. Read and delete outcomes are only logged; item load errors go
 * to handleError with the view.
 */
package net.belbetec.settopbox.ui.inboxtv.message;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import net.belbetec.api.request.inbox.DeleteInboxRequest;
import net.belbetec.api.request.inbox.PostInboxReadRequest;
import net.belbetec.logger.Logger;
import net.belbetec.settopbox.api.LoadItemDetailsUseCase;
import net.belbetec.settopbox.ui.common.BasePresenter;
import net.belbetec.settopbox.ui.inboxtv.viewmodel.InboxViewModel;
import net.belbetec.settopbox.utils.analytics.AnalyticsHelper;

/**
 * Presenter for one open inbox message. When the view reports Elveto, read and delete requests
 * are not sent, but the analytics event is recorded either way.
 */
public class TvInboxMessagePresenter extends BasePresenter implements TvMessageContract.Presenter {

  private static final String TAG = "TvInboxMessagePresenter";

  private final LoadItemDetailsUseCase loadItemDetailsUseCase;

  /**
   * Set at construction; consulted for isElveto and used to open channels or report errors.
   */
  private TvMessageContract.View view;

  private Disposable itemDetailsDisposable;

  public TvInboxMessagePresenter(TvMessageContract.View view) {
    this.view = view;
    loadItemDetailsUseCase = LoadItemDetailsUseCase.Companion.newLoadItemDetailsUseCase();
  }

  /**
   * Both lifecycle hooks only log; they start and stop no work.
   */
  @Override
  public void onPause() {
    Logger.debug(TAG, "onPause");
  }

  @Override
  public void onResume() {
    Logger.debug(TAG, "onResume");
  }

  @Override
  public void onMessageOpened(InboxViewModel messageModel) {
    Logger.debug(TAG, "onMessageOpened");
    if (!view.isElveto()) {
      markAsRead(messageModel);
    }
    // The event label goes in twice, as the fifth argument after distribution and as the last,
    // with the message's action and actionId between them.
    AnalyticsHelper.notificationAction(messageModel.getAudience(),
      messageModel.getCampaignId(), messageModel.getMessageId(),
      messageModel.getDistribution(),
      "open", messageModel.getAction(), messageModel.getActionId(), "open");
  }

  @Override
  public void onMessageDeleted(InboxViewModel messageModel) {
    Logger.debug(TAG, "onMessageDeleted");
    if (!view.isElveto()) {
      deleteMessage(messageModel);
    }
    AnalyticsHelper.notificationAction(messageModel.getAudience(),
      messageModel.getCampaignId(), messageModel.getMessageId(),
      messageModel.getDistribution(),
      "delete", messageModel.getAction(), messageModel.getActionId(), "delete");
  }

  @Override
  public void onChannelAction(InboxViewModel messageModel) {
    loadItemDetails(messageModel);
  }

  /**
   * Disposing the previous subscription first means a repeated action before the first load ends
   * lets only the newest result open a channel.
   */
  private void loadItemDetails(InboxViewModel messageModel) {
    if (itemDetailsDisposable != null) {
      itemDetailsDisposable.dispose();
    }
    itemDetailsDisposable = loadItemDetailsUseCase.loadItemDetails(messageModel.getActionId())
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe((item, throwable) -> {
        // A null throwable is treated as success and the item is handed to the view.
        if (throwable == null) {
          view.openChannel(item);
        } else {
          handleError(view, throwable);
        }
      });
    addDisposable(itemDetailsDisposable);
  }

  private void markAsRead(InboxViewModel messageModel) {
    Logger.debug(TAG, "markAsRead: " + messageModel.getId());
    // A message already read is skipped, so reopening it sends no second request.
    if (!messageModel.isNew()) {
      Logger.debug(TAG, "markAsRead: message is already read, return");
      return;
    }
    // The flag is cleared before the request, so the model stays marked read even if the server
    // call fails, and a later open will not retry.
    messageModel.setNew(false);
    Completable.create(emitter -> {
      PostInboxReadRequest postInboxReadRequest = new PostInboxReadRequest(messageModel.getId());
      // A non-null response from performAction counts as success; null becomes an error that is
      // only logged.
      if (postInboxReadRequest.performAction() != null) {
        emitter.onComplete();
      } else {
        emitter.onError(new Throwable("response == null"));
      }
    })
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(() -> {
        Logger.debug(TAG, "markAsRead: success");
      }, e -> {
        Logger.debug(TAG, "markAsRead: failed");
        e.printStackTrace();
      });
  }

  private void deleteMessage(InboxViewModel messageModel) {
    Logger.debug(TAG, "deleteMessage " + messageModel.getId());

    // Unlike markAsRead, this changes nothing on the model and sends the request on every call.
    Completable.create(emitter -> {
      DeleteInboxRequest deleteInboxRequest = new DeleteInboxRequest(messageModel.getId());
      if (deleteInboxRequest.performAction() != null) {
        emitter.onComplete();
      } else {
        emitter.onError(new Throwable("response == null"));
      }
    })
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(() -> {
        Logger.debug(TAG, "deleteMessage: success");
      }, e -> {
        Logger.debug(TAG, "deleteMessage: failed");
        e.printStackTrace();
      });
  }
}
