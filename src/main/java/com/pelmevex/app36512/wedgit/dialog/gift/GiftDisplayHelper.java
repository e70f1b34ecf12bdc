/*
 * A single shared helper shows each gift in a new GiftDisplayDialog. It passes the number of cards
 * currently showing as the new card's row index and keeps the card in a list. After SHOW_MILLIS,
 * it removes and dismisses the card on the main thread. With two cards up, the next one gets index
 * 2.
 */
package com.pelmevex.app36512.wedgit.dialog.gift;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.qianfanyun.base.entity.gift.GiftDisplayEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows sent gifts as toast cards (GiftDisplayDialog), stacked one row below the other while
 * several show; each goes after 3 s.
 */
public class GiftDisplayHelper {
    private static final GiftDisplayHelper instance = new GiftDisplayHelper();
    private static final long SHOW_MILLIS = 3000;
    private final List<GiftDisplayDialog> showing = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static GiftDisplayHelper getInstance() {
        return instance;
    }

    public void showGift(GiftDisplayEntity entity, FragmentManager fragmentManager) {
        // Without a FragmentManager, nothing is shown, listed or timed.
        if (fragmentManager == null) {
            return;
        }
        final GiftDisplayDialog dialog = new GiftDisplayDialog();
        dialog.setData(entity, showing.size());
        showing.add(dialog);
        dialog.show(fragmentManager);
        // Runs on the main looper. The list shrinks as cards expire, so a later card's index
        // counts only the cards still listed.
        handler.postDelayed(() -> {
            showing.remove(dialog);
            dialog.dismiss();
        }, SHOW_MILLIS);
    }
}
