/*
 * Hosts the chat module: a title from the arguments over a tabbed pager of chat pages.
 * ChatPagerAdapter builds the pages from the child fragment manager. Their tab titles come from
 * the chat_pages string array.
 */
package com.pelmevex.app36512.fragment.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.fragment.chat.adapter.ChatPagerAdapter;

/**
 * 消息 (the main tab's chat module): contacts and conversations in two pages.
 */
public class ChatFragment extends Fragment {
    private static final String TITLE = "title";
    /**
     * Public so other code can reach the pages; it stays null until onCreateView runs.
     */
    public ChatPagerAdapter pagerAdapter;

    public static ChatFragment newInstance(String title) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_chat, container, false);
        ((TextView) root.findViewById(R.id.tv_title)).setText(getArguments() == null ? "" : getArguments().getString(TITLE));
        ViewPager pager = root.findViewById(R.id.viewpager);
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        pagerAdapter = new ChatPagerAdapter(getChildFragmentManager(), getResources().getStringArray(R.array.chat_pages));
        pager.setAdapter(pagerAdapter);
        ((TabLayout) root.findViewById(R.id.tab_layout)).setupWithViewPager(pager);
        return root;
    }
}
