/*
 * Keeps the stack of meet cards, draws each one as a code-built card with a name line, an age and
 * height line, and four buttons, and reports the buttons to the screen through the onAction
 * callback. Pass and like go through choose, which first removes the card from the list by its
 * current adapter position and only then reports it. The screen can put a card back on top with
 * restoreItem and can load more cards with setNewData or addData.
 */
package com.pelmevex.app36512.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.entity.pai.PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The meet cards, the first one on top. Its buttons tell the screen (type, member): 0 like, 1 pass
 * (both take the card off the stack first), 2 undo (no member), 3 say hi.
 */
public class NewFriendMeetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final Function2<Integer, PaiFriendMeetList, Unit> onAction;
    /**
     * Owned by the adapter: setNewData and addData copy into it, so later changes to the caller's
     * list do not show here.
     */
    private final List<PaiFriendMeetList> dataList = new ArrayList<>();

    public NewFriendMeetAdapter(Context context, Function2<Integer, PaiFriendMeetList, Unit> onAction) {
        this.context = context;
        this.onAction = onAction;
    }

    /**
     * Hands out the live list, so any change made through it reaches the screen only after a
     * notify call.
     */
    public List<PaiFriendMeetList> getDataList() {
        return dataList;
    }

    public void setNewData(List<PaiFriendMeetList> list) {
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Notifies only the appended range, so cards already shown keep their views. For example, 3
     * cards plus 2 new ones notify an insert of 2 at position 3.
     */
    public void addData(List<PaiFriendMeetList> list) {
        int start = dataList.size();
        dataList.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /** Puts a card back on top of the stack. */
    public void restoreItem(PaiFriendMeetList friend) {
        // Index 0 is the top card, so a restored card is shown first again.
        dataList.add(0, friend);
        // A full rebind keeps the positions read by the click listeners in step with the list
        // after the shift.
        notifyDataSetChanged();
    }

    /** Takes the card at position off the stack (null when there is none). */
    public PaiFriendMeetList removeItem(int position) {
        // Out-of-range positions include -1, which getAdapterPosition returns while the holder is
        // not laid out. They remove nothing and return null, and choose then reports nothing.
        if (position < 0 || position >= dataList.size()) return null;
        PaiFriendMeetList friend = dataList.remove(position);
        notifyDataSetChanged();
        return friend;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(context.getResources().getColor(R.color.white));
        card.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        card.addView(new TextView(context));
        card.addView(new TextView(context));
        LinearLayout buttons = new LinearLayout(context);
        // The child order matters: onBindViewHolder finds the buttons by index, with 0 pass, 1
        // undo, 2 say hi and 3 like.
        int[] texts = {R.string.meet_pass, R.string.meet_undo, R.string.dating_say_hi, R.string.meet_like};
        for (int text : texts) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setPadding(24, 24, 24, 24);
            buttons.addView(button);
        }
        card.addView(buttons);
        return new RecyclerView.ViewHolder(card) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PaiFriendMeetList friend = dataList.get(position);
        LinearLayout card = (LinearLayout) holder.itemView;
        ((TextView) card.getChildAt(0)).setText(friend.getUser_name());
        ((TextView) card.getChildAt(1)).setText(friend.getAge() + "·" + friend.getHeight());
        LinearLayout buttons = (LinearLayout) card.getChildAt(2);
        // Pass sends type 1 and like (child 3) sends type 0. Both are reported only after the card
        // has left the list.
        buttons.getChildAt(0).setOnClickListener(v -> choose(holder, 1));
        // Undo carries no member, so the screen decides which card to restore.
        buttons.getChildAt(1).setOnClickListener(v -> onAction.invoke(2, null));
        buttons.getChildAt(2).setOnClickListener(v -> onAction.invoke(3, dataList.get(holder.getAdapterPosition())));
        buttons.getChildAt(3).setOnClickListener(v -> choose(holder, 0));
    }

    /**
     * Reads the position at tap time, not at bind time, because earlier removals may have moved
     * this card.
     */
    private void choose(RecyclerView.ViewHolder holder, int type) {
        PaiFriendMeetList friend = removeItem(holder.getAdapterPosition());
        if (friend != null) onAction.invoke(type, friend);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
