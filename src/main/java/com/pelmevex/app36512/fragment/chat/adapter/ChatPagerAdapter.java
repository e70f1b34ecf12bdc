/*
 * Supplies a two-page pager whose first page shows contacts and whose second shows the whole chat
 * history, and lets the host ask either page to refresh or reload. Both fragments are created
 * together the first time the pager asks for any page, so the refresh methods do nothing until
 * then.
 */
package com.pelmevex.app36512.fragment.chat.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelmevex.app36512.fragment.chat.ChatAllHistoryFragment;
import com.pelmevex.app36512.fragment.chat.ChatContactsFragment;

public class ChatPagerAdapter extends FragmentPagerAdapter {

    /**
     * Page titles indexed by position; at least two entries are needed because getPageTitle reads
     * titles[0] and titles[1].
     */
    public String[] titles;
    public ChatContactsFragment contactsFragment;
    public ChatAllHistoryFragment allHistoryFragment;

    public ChatPagerAdapter(FragmentManager fragmentManager, String[] titles) {
        super(fragmentManager);
        this.titles = titles;
    }

    public boolean canRefreshContacts(){
        return contactsFragment != null && contactsFragment.canRefresh();
    }

    public void refreshContacts() {
        if (contactsFragment != null) {
            contactsFragment.reloadContacts();
        }
    }

    public void refreshAllHistory() {
        if (allHistoryFragment != null) {
            allHistoryFragment.reloadHistory();
        }
    }

    /**
     * Position 0 goes to the contacts page; any other position, not only 1, goes to the history
     * page.
     */
    public void refreshPage(int position) {
        if (position == 0) {
            if (contactsFragment != null) {
                contactsFragment.refresh();
            }
        } else {
            if (allHistoryFragment != null) {
                allHistoryFragment.refresh();
            }
        }
    }


    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // Creating both fragments here means a request for page 1 also makes the contacts
        // fragment, so later refresh calls reach both pages.
        if (allHistoryFragment == null) {
            allHistoryFragment = new ChatAllHistoryFragment();
        }
        if (contactsFragment == null) {
            contactsFragment = new ChatContactsFragment();
        }
        if (position == 0) {
            return contactsFragment;
        } else {
            return allHistoryFragment;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
