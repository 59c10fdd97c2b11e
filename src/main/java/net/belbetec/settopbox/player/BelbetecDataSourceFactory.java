package net.belbetec.settopbox.player;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

/**
 * A {@link DataSource.Factory} for {@link BelbetecDataSource} instances.
 */
public final class BelbetecDataSourceFactory implements DataSource.Factory {

    private final Context context;
    private final DataSource.Factory baseDataSourceFactory;
    private final TransferListener listener;

    /**
     * Creates a {@link BelbetecDataSourceFactory} that wraps a {@link DefaultHttpDataSource.Factory}.
     *
     * @param userAgent The user agent that will be used.
     */
    public BelbetecDataSourceFactory(Context context, String userAgent) {
        // Creates the factory without a transfer listener.
        this(context, userAgent, /* listener= */ null);
    }

    /**
     * Creates a {@link BelbetecDataSourceFactory} that wraps a {@link DefaultHttpDataSource.Factory}.
     *
     * @param userAgent The user agent that will be used.
     * @param listener  An optional listener.
     */
    public BelbetecDataSourceFactory(Context context, String userAgent,
                                  TransferListener listener) {
        // The same listener is passed both to the HTTP factory and to each wrapper.
        this(
                context,
                listener,
                new DefaultHttpDataSource.Factory().setUserAgent(userAgent).setTransferListener(listener));
    }

    /**
     * Creates a {@link BelbetecDataSourceFactory} that wraps a given {@link DataSource.Factory}.
     *
     * @param listener              An optional listener.
     * @param baseDataSourceFactory A {@link DataSource.Factory} used to create the wrapped
     *                              {@link DataSource} instances.
     */
    public BelbetecDataSourceFactory(
            Context context,
            TransferListener listener,
            DataSource.Factory baseDataSourceFactory) {
        // Keeps the application context, so the factory does not hold on to a shorter-lived
        // Context.
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    @Override
    public BelbetecDataSource createDataSource() {
        // Every call wraps a fresh base DataSource. Instances are never shared.
        return new BelbetecDataSource(context, listener,
                baseDataSourceFactory.createDataSource());
    }
}
