package com.pelmevex.app36512.fragment.person;

import android.os.Bundle;

/**
 * A home page tab of a user's posts and moments (type 1, 4 or 5 of the home page's tabs).
 */
public class BlendFragment extends PersonListFragment {

    public static BlendFragment newInstance(int uid, int type) {
        BlendFragment fragment = new BlendFragment();
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }
}
