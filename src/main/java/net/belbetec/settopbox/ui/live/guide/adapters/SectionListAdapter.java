/*
 * Shows each grid category as a side panel row, with its title chosen through
 * DefaultLanguageAdapter from the category's title and alternative language. Gaining focus makes
 * the text bold and, unless the row is the fragment's last requested section, tells the fragment
 * to change genre and load that section. Losing focus restores normal weight.
 */
package net.belbetec.settopbox.ui.live.guide.adapters;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import net.belbetec.api.response.screen.grid.GridCategory;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.i18n.DefaultLanguageAdapter;
import net.belbetec.settopbox.ui.live.guide.EpgGridFragment;
import net.belbetec.settopbox.utils.TypeFaceManager;

/**
 * Side panel list of grid sections; focusing a row requests that section's programs.
 */
public class SectionListAdapter extends RecyclerView.Adapter<SectionListAdapter.GenreViewHolder> {
    private List<GridCategory> sections;
    private EpgGridFragment fragment;

    public SectionListAdapter(List<GridCategory> sections, EpgGridFragment fragment) {
        this.sections = sections;
        this.fragment = fragment;
    }

    /**
     * Compared by reference, so changing the same list in place does not refresh the rows.
     */
    public void setData(List<GridCategory> sections) {
        if (this.sections != sections) {
            this.sections = sections;
            notifyDataSetChanged();
        }
    }

    @Override
    public GenreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.program_guide_side_panel_row, parent, false);
        return new GenreViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final GenreViewHolder holder, int i) {
        final GridCategory category = sections.get(i);
        // The displayed title comes from the category's title and its alternative language.
        DefaultLanguageAdapter adapter = new DefaultLanguageAdapter(category.getAlternativeLanguage(),
                                                                    category.getTitle());

        holder.textView.setText(adapter.getTitle());
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            Typeface typeFace;
            // The position is read when focus changes, so it reflects the holder's current place
            // in the list.
            int position = holder.getBindingAdapterPosition();
            if (v.hasFocus()) {
                typeFace = TypeFaceManager.obtainTypeface(holder.textView.getContext(),
                        Typeface.BOLD);
                // Re-focusing the section already requested sends no new request, which avoids
                // reloading the same programs.
                if (position == fragment.getLastRequestedSectionPosition()) {
                    // Do nothing.
                } else {
                    // The genre change is requested before the section's programs are fetched.
                    fragment.requestGenreChange(position);
                    fragment.getSectionPrograms(position);
                }
            } else {
                typeFace = TypeFaceManager.obtainTypeface(holder.textView.getContext(),
                        Typeface.NORMAL);
            }
            holder.textView.setTypeface(typeFace);

        });
    }

    @Override
    public int getItemCount() {
        // A null section list shows zero rows.
        return sections != null ? sections.size() : 0;
    }

    static class GenreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.side_panel_row_text)
        TextView textView;

        public GenreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id does not stay with a category when the list changes.
        return position;
    }
}
