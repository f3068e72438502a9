/*
 * Shows the about screen and lets the user share a short promotional text about the app. Sharing
 * can start two ways: through an action-bar share provider set up in onCreateOptionsMenu from
 * getDefaultIntent, or by tapping the share image, which sends its own ACTION_SEND intent at once.
 * Both intents carry the same plain text, subject and recipient, so changing the message means
 * editing both places.
 */
package com.brinetia.dailyreadings2015.main.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.ShareActionProvider;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import com.brinetia.dailyreadings2015.R;

public class AboutFragment extends Fragment implements View.OnClickListener {

    /**
     * Set only when the options menu is created while an activity is attached; stays null
     * otherwise.
     */
    private ShareActionProvider shareActionProvider;

    private ImageView shareImageView;

    public AboutFragment() {
    }

    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //this fragment contributes to the options menu.
        setHasOptionsMenu(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.about_fragment_layout, container, false);

        //init views
        shareImageView = (ImageView) rootView.findViewById(R.id.aboutFragment_share_imageView);
        // The fragment handles the click itself, and onClick picks the action by the view id.
        shareImageView.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        inflater.inflate(R.menu.about_menu, menu);

        MenuItem shareItem = menu.findItem(R.id.homeFragment_share_item);
        Intent sendIntent = getDefaultIntent();
        // getDefaultIntent returns null when the fragment has no activity, and the menu item is
        // then left without a share intent or provider.
        if (sendIntent != null) {

            shareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(shareItem);
            shareActionProvider.setShareIntent(sendIntent);
        }

    }

    private Intent getDefaultIntent() {
        Intent intent = new Intent();

        // The intent built above is dropped when there is no activity, so callers get null
        // instead.
        if (getActivity() == null) {
            return null;
        }

        String text = "Greetings!\nCheck out the Daily Readings app. A free mobile guide for the daily Catholic mass readings. " +
                "Completely accessible even when offline." + "\n" + "https://play.google.com/store/apps/details?id=com.example.dailyreadings";

        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Daily Readings - Android - Sample Studio");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@sample-studio.example"});

        return intent;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.aboutFragment_share_imageView:

                //perform the share click event.
                String text = "Greetings!\nCheck out the Daily Readings app. A free mobile guide for the daily Catholic mass readings. " +
                        "Completely accessible even when offline." + "\n" + "https://play.google.com/store/apps/details?id=com.example.dailyreadings";

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Daily Readings - Android - Sample Studio");
                intent.putExtra(Intent.EXTRA_TEXT, text);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@sample-studio.example"});

                // Starts the send intent directly, without a chooser wrapped around it.
                startActivity(intent);
                break;

        }

    }
}
