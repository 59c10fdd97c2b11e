/*
 * Fills a leanback details description view with an Item's localized title and description, its
 * year, its duration in minutes and its subtitle and multi-audio markers. onCreateViewHolder
 * inflates the layout with the Context given at construction. onBindViewHolder looks up the child
 * views on every bind, sets each one's visibility from the item's data and then writes the text.
 */
package net.belbetec.settopbox.ui.movie;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.i18n.ItemLanguageAdapter;

public class DetailsDescriptionPresenter extends Presenter {

    private final Context context;

    public DetailsDescriptionPresenter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.detail_view_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object data) {
        // The row data must be an Item; any other object fails this cast with a
        // ClassCastException.
        Item item = (Item) data;
        ItemLanguageAdapter itemLanguageAdapter = new ItemLanguageAdapter(item);
        View view = viewHolder.view;
        TextView titleTV = view.findViewById(R.id.detail_view_title);
        TextView yearTV = view.findViewById(R.id.detail_view_year);
        TextView durationTV = view.findViewById(R.id.detail_view_duration);
        TextView descriptionTV = view.findViewById(R.id.detail_view_description);
        View subtitlesView = view.findViewById(R.id.detail_view_subtitles);
        View multiAudioView = view.findViewById(R.id.detail_view_multi_audio);
        // A missing year or duration collapses its view with GONE. A reused holder can keep text
        // from an earlier item, but that text stays hidden because the setText calls below are
        // skipped.
        int year = item.getYear() != null ? View.VISIBLE : View.GONE;
        int duration = item.getDuration() != null ? View.VISIBLE : View.GONE;
        int subtitles = item.isSubtitles() ? View.VISIBLE : View.GONE;
        int multiAudio = item.isMultiAudio() ? View.VISIBLE : View.GONE;
        yearTV.setVisibility(year);
        durationTV.setVisibility(duration);
        subtitlesView.setVisibility(subtitles);
        multiAudioView.setVisibility(multiAudio);
        titleTV.setText(itemLanguageAdapter.getTitle());
        if (item.getYear() != null) {
            yearTV.setText(String.valueOf(item.getYear()));
        }
        if (item.getDuration() != null) {
            String durationMask = context.getString(R.string.movie_details_duration_pattern);
            // Duration is held in seconds, and TimeUnit.convert truncates: 5999 seconds gives 99
            // minutes, not 100.
            long min = TimeUnit.MINUTES.convert(item.getDuration(), TimeUnit.SECONDS);
            // The mask from resources must hold one placeholder that accepts a long, filled with
            // the device's default locale.
            durationTV.setText(String.format(Locale.getDefault(), durationMask, min));
        }
        descriptionTV.setText(itemLanguageAdapter.getDescription());
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
    }
}
