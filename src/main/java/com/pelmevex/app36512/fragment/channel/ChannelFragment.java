package com.pelmevex.app36512.fragment.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.pelmevex.app36512.R;

/**
 * The home channel (首页): the column fragments sit in it as they come into the build; until then
 * it shows its title.
 */
public class ChannelFragment extends Fragment {
    private static final String TITLE = "title";

    public static ChannelFragment newInstance(String title) {
        ChannelFragment fragment = new ChannelFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView title = (TextView) inflater.inflate(R.layout.activity_title_only, container, false);
        title.setText(getArguments() == null ? getString(R.string.title_channel) : getArguments().getString(TITLE));
        return title;
    }
}
