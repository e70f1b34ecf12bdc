/*
 * Lets the user swipe only the top card of the meet stack to the left or right, removes that card
 * from the adapter and reports the direction and the removed friend to the listener. Dragging is
 * turned off, so only swipes reach onSwiped.
 */
package com.pelmevex.app36512.meet;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.activity.adapter.NewFriendMeetAdapter;
import com.pelmevex.app36512.entity.pai.PaiFriendMeetEntity;

/** Swiping the top meet card away: the card leaves the stack and the listener hears the direction (SWIPED_LEFT or SWIPED_RIGHT). */
public class CardSwipeCallback extends ItemTouchHelper.SimpleCallback {
    /**
     * These are the listener's own direction codes, separate from ItemTouchHelper's flags;
     * onSwiped maps LEFT to SWIPED_LEFT and every other direction to SWIPED_RIGHT.
     */
    public static final int SWIPED_LEFT = 1;
    public static final int SWIPED_RIGHT = 4;

    public interface OnSwipedListener {
        void onSwiped(int direction, PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList friend);
    }

    private final NewFriendMeetAdapter adapter;
    private final OnSwipedListener listener;

    public CardSwipeCallback(Context context, NewFriendMeetAdapter adapter, OnSwipedListener listener) {
        // No drag directions are allowed, and swipes go only to the left or right.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * Position 0 is the card CardSwipeLayoutManager draws on top; every other holder gets 0 flags
     * and cannot be swiped.
     */
    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // only the top card moves
        return viewHolder.getAdapterPosition() == 0 ? super.getMovementFlags(recyclerView, viewHolder) : 0;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        PaiFriendMeetEntity.PaiFriendMeetData.PaiFriendMeetList friend = adapter.removeItem(viewHolder.getAdapterPosition());
        // The listener is skipped when removeItem returns null, so it only hears of cards that
        // actually left the adapter.
        if (friend != null) {
            listener.onSwiped(direction == ItemTouchHelper.LEFT ? SWIPED_LEFT : SWIPED_RIGHT, friend);
        }
    }
}
