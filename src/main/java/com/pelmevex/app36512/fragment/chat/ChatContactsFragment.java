/*
 * Lists the IM contacts from ChatMessageStore and opens a chat with whichever contact is tapped.
 * The contacts list is shared state. reloadContacts refills it from the store and the inner
 * adapter reads it for count and rows. The list can be reloaded before the view exists; it is then
 * shown once onCreateView attaches the adapter and reloads again.
 */
package com.pelmevex.app36512.fragment.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.Chat.ChatActivity;
import com.qianfan.qfim.db.dbhelper.model.im.QfContact;

import java.util.ArrayList;
import java.util.List;

import imstore.ChatMessageStore;

/**
 * 联系人: IM 的联系人, 点击进入聊天.
 */
public class ChatContactsFragment extends Fragment {
    private RecyclerView list;
    /**
     * Filled only by reloadContacts and read by ContactAdapter. It is cleared first, so each
     * reload replaces the whole list.
     */
    private final List<QfContact> contacts = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        list = (RecyclerView) inflater.inflate(R.layout.fragment_chat_list, container, false);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is attached before the first reload, so the notify in reloadContacts always
        // finds an adapter once list is set.
        list.setAdapter(new ContactAdapter());
        reloadContacts();
        return list;
    }

    /** Whether the list is there to refresh. */
    public boolean canRefresh() {
        return list != null;
    }

    public void reloadContacts() {
        contacts.clear();
        contacts.addAll(ChatMessageStore.INSTANCE.getContacts());
        // Without a view the data is still refreshed. The adapter will read it when it is created.
        if (list != null) list.getAdapter().notifyDataSetChanged();
    }

    public void refresh() {
        reloadContacts();
        if (list != null) list.scrollToPosition(0);
    }

    private class ContactAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Reuses the conversation row layout, so the same nickname and unread views are there
            // to fill.
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatallhistoryfragment, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final QfContact contact = contacts.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_nickname)).setText(contact.getNickname());
            // Contacts have no unread count, so the badge from the shared layout is always hidden.
            holder.itemView.findViewById(R.id.tv_unread_count).setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the same extra keys as the conversation list, so ChatActivity gets uid,
                    // nickname and avatar the same way from either list.
                    Intent intent = new Intent(v.getContext(), ChatActivity.class);
                    intent.putExtra("uid", contact.getUid());
                    intent.putExtra("nickname", contact.getNickname());
                    intent.putExtra("headimagename", contact.getAvatar());
                    v.getContext().startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return contacts.size();
        }
    }
}
