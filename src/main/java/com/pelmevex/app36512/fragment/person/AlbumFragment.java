package com.pelmevex.app36512.fragment.person;

import android.os.Bundle;

/**
 * A home page tab of a user's photos, with the page's privacy settings (who may see the lists and
 * for how long) and the follow state between the two users.
 */
public class AlbumFragment extends PersonListFragment {

    public static AlbumFragment newInstance(int uid, int userListWho, int userListHowLong, int isFollow, int isBeFollowed) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        args.putInt("user_list_who", userListWho);
        args.putInt("user_list_how_long", userListHowLong);
        args.putInt("is_follow", isFollow);
        args.putInt("is_be_followed", isBeFollowed);
        fragment.setArguments(args);
        return fragment;
    }
}
