package net.belbetec.settopbox.player;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * A {@link DataSource} that reads local files, assets, content and raw resources itself and hands
 * every other URI (http and https) to the wrapped base source. The listener, when given, hears
 * about every transfer.
 */
public final class BelbetecDataSource implements DataSource {

    private final DefaultDataSource dataSource;

    public BelbetecDataSource(Context context, @Nullable TransferListener listener, DataSource baseDataSource) {
        dataSource = new DefaultDataSource(context, baseDataSource);
        if (listener != null) {
            dataSource.addTransferListener(listener);
        }
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        dataSource.addTransferListener(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        return dataSource.open(dataSpec);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        return dataSource.read(buffer, offset, length);
    }

    @Nullable
    @Override
    public Uri getUri() {
        return dataSource.getUri();
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return dataSource.getResponseHeaders();
    }

    @Override
    public void close() throws IOException {
        dataSource.close();
    }
}
