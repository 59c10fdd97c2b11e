/*
 * The default RichPushMessageFactory hands the message to a new fragment through its arguments
 * bundle. The fragment shows the title and text in the expanded notification layout. Because the
 * message travels as arguments, a fragment the platform recreates still finds it.
 */
package com.elveto.cmsdk.push;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elveto.cmsdk.R;

/**
 * The SDK's rich push screen: the message's title and text.
 */
public class DefaultRichPushMessageFactory implements RichPushMessageFactory {

    public DefaultRichPushMessageFactory() {
    }

    @Override
    public Fragment getFragment(Context context, RichPushMessage richPushMessage) {
        RichPushMessageFragment fragment = new RichPushMessageFragment();
        Bundle args = new Bundle();
        // This key must match the one onCreateView reads back.
        args.putParcelable("rich_push_message", richPushMessage);
        fragment.setArguments(args);
        return fragment;
    }

    public static class RichPushMessageFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.cmsdk_notification_expanded, container, false);
            // Missing arguments or a missing message leave the layout's text views as inflated.
            RichPushMessage message = getArguments() == null ? null : (RichPushMessage) getArguments().getParcelable("rich_push_message");
            if (message != null) {
                ((TextView) view.findViewById(R.id.cmsdk_notification_title)).setText(message.getTitle());
                ((TextView) view.findViewById(R.id.cmsdk_notification_text)).setText(message.getText());
            }
            return view;
        }
    }
}
