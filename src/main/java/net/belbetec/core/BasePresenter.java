package net.belbetec.core;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/** Parent class for Presenters objects */
public class BasePresenter {

  private static final String TAG = "BasePresenter";

  /** The disposables. */
  private CompositeDisposable disposables = new CompositeDisposable();

  /**
   * Adds the disposable.
   *
   * @param <T> the generic type
   * @param disposable the disposable
   */
  protected final <T extends Disposable> void addDisposable(T disposable) {
    // A disposed CompositeDisposable disposes anything added to it at once, so a fresh one is made
    // to keep new work running.
    if (disposables.isDisposed()) {
      disposables = new CompositeDisposable();
    }
    disposables.add(disposable);
  }

  /**
   * Removes the disposable.
   *
   * @param <T> the generic type
   * @param disposable the disposable
   */
  protected final <T extends Disposable> void removeDisposable(T disposable) {
    if (disposables != null) {
      disposables.remove(disposable);
    }
  }

  /** Cancel non-completed disposables. */
  protected void clearDisposable() {
    if (disposables != null) {
      // clear() cancels current work but leaves the container usable for later adds.
      disposables.clear();
    }
  }
}
