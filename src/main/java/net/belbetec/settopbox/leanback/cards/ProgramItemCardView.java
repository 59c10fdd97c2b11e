/*
 * Shows a scheduled program as a focusable rounded card with a poster, channel logo, title, and
 * start date and time. The constructor inflates the program layout and binds the fields. bind
 * loads both images through ImageLoader and derives the day, month and time texts from the item's
 * start time. unbind clears both image requests.
 */
package net.belbetec.settopbox.leanback.cards;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;

import java.util.Calendar;
import java.util.Date;

import net.belbetec.api.response.common.Item;
import net.belbetec.settopbox.R;
import net.belbetec.settopbox.i18n.ItemLanguageAdapter;
import net.belbetec.settopbox.utils.ImageLoader;
import net.belbetec.settopbox.utils.TimeUtils;

public class ProgramItemCardView extends BaseCardView {

    @BindView(R.id.card_program_poster)
    ImageView cardProgramPoster;
    @BindView(R.id.card_program_date_month)
    TextView cardProgramDateMonth;
    @BindView(R.id.card_program_date_day)
    TextView cardProgramDateDay;
    @BindView(R.id.card_program_title)
    TextView cardProgramTitle;
    @BindView(R.id.card_program_time)
    TextView cardProgramTime;
    @BindView(R.id.card_program_channel_logo)
    ImageView cardProgramChannelLogo;

    public ProgramItemCardView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_card_program, this);
        ButterKnife.bind(this);

        setFocusable(true);
        setBackgroundResource(R.drawable.rounded_card_shape);
    }

    public void bind(Item item, RequestManager requestManager) {
        ItemLanguageAdapter adapter = new ItemLanguageAdapter(item);

        ImageLoader.load(cardProgramPoster, item, requestManager);
        // The logo is loaded from the item's channel logo value, not from the item itself, through
        // a second ImageLoader.load overload.
        ImageLoader.load(cardProgramChannelLogo, item.getChannelLogo(), requestManager);
        cardProgramTitle.setText(adapter.getTitle());

        Date startTime = item.getProgramStartTime();
        // Date and time texts are set from the start time, and cleared when none is present.
        if (startTime != null) {
            // Calendar.getInstance uses the default time zone and locale, so the day shown is the
            // start time's day in that zone; a start on 5 March gives "5".
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(startTime);
            int date = calendar.get(Calendar.DAY_OF_MONTH);
            cardProgramDateDay.setText(String.valueOf(date));
            // The pattern "MMMM" gives the full month name in the default locale, such as "March".
            // The time text uses the shared TimeUtils format.
            CharSequence month = DateFormat.format("MMMM", startTime);
            cardProgramDateMonth.setText(month);
            cardProgramTime.setText(TimeUtils.PROGRAM_TIME_FORMAT.format(startTime));
        } else {
            // Setting null empties each text, so a card bound again does not keep a previous
            // program's date.
            cardProgramDateDay.setText(null);
            cardProgramDateMonth.setText(null);
            cardProgramTime.setText(null);
        }
    }

    /**
     * Both images are cleared because bind started a request for each.
     */
    public void unbind(RequestManager requestManager) {
        ImageLoader.clear(cardProgramPoster, requestManager);
        ImageLoader.clear(cardProgramChannelLogo, requestManager);
    }
}
