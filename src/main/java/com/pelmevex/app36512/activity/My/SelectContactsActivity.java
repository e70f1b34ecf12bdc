/*
 * Loads the follow list into rows and toggles each tapped contact in two parallel AppCache lists,
 * one of ids and one of entities. The two lists must stay in step, because removal uses one index
 * for both. The done button hands a copy of the selected entities to the static callback set by
 * navToActivityFromForum, then closes. The callback and the selection are static, so they outlive
 * this screen.
 */
package com.pelmevex.app36512.activity.My;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.pelmevex.app36512.base.PickListActivity;
import com.qianfanyun.base.entity.chat.ContactsDetailEntity;

import java.util.ArrayList;
import java.util.List;

import api.PublishApi;
import cache.AppCache;
import callback.DataCallback;
import http.HttpClient;

/**
 * 选择联系人: the users the signed-in user follows; a tap marks or unmarks one (the marked ones
 * stay in AppCache's selection), 完成 hands them back.
 */
public class SelectContactsActivity extends PickListActivity {
    /**
     * Holds the callback of the most recent navToActivityFromForum call and stays set after this
     * screen closes.
     */
    private static DataCallback<List<ContactsDetailEntity>> dataListener;

    /** Opens the contacts to mention in a new post; the picked ones come back through the callback. */
    public static void navToActivityFromForum(Context context, DataCallback<List<ContactsDetailEntity>> callback) {
        dataListener = callback;
        context.startActivity(new Intent(context, SelectContactsActivity.class).putExtra("from_forum", true));
    }

    @Override
    protected void load() {
        setDone(v -> {
            if (dataListener != null) {
                // A copy is passed, so later toggles in AppCache do not change the list the caller
                // received.
                dataListener.getData(new ArrayList<>(AppCache.selectedContacts));
            }
            finish();
        });
        loadList(HttpClient.getInstance().create(PublishApi.class).getFollowList(), list -> {
            for (ContactsDetailEntity contact : list) {
                TextView row = addRow(contact.getNickname(), null);
                row.setOnClickListener(v -> {
                    // The index found in the id list is used on the entity list too. For example,
                    // with ids [7, 9], tapping uid 9 finds 1 and removes entry 1 from both lists.
                    int index = AppCache.selectedContactIds.indexOf(contact.getUid());
                    if (index >= 0) {
                        AppCache.selectedContactIds.remove(index);
                        AppCache.selectedContacts.remove(index);
                    } else {
                        AppCache.selectedContactIds.add(contact.getUid());
                        AppCache.selectedContacts.add(contact);
                    }
                    // index comes from before the toggle. A value of 0 or more means the contact
                    // was just removed, so the tick is dropped; -1 means it was just added, so the
                    // tick appears.
                    row.setText(index >= 0 ? contact.getNickname() : contact.getNickname() + " ✓");
                });
            }
        });
    }
}
