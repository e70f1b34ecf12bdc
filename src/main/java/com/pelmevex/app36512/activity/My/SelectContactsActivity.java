package com.pelmevex.app36512.activity.My;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app36512.base.TitleOnlyActivity;
import com.qianfanyun.base.entity.chat.ContactsDetailEntity;

import java.util.List;

import callback.DataCallback;

/**
 * 选择联系人.
 */
public class SelectContactsActivity extends TitleOnlyActivity {

    /** Opens the contacts to mention in a new post; the picked ones would come back through the callback. */
    public static void navToActivityFromForum(Context context, DataCallback<List<ContactsDetailEntity>> callback) {
        context.startActivity(new Intent(context, SelectContactsActivity.class).putExtra("from_forum", true));
    }
}
