/*
 * Splits the gift list into pages of 8 and builds each page on demand as a 4-column RecyclerView
 * grid. A tap hands the gift to the shared GiftSelector. Each page registers a select listener
 * under key position + 1, which redraws its grid so the mark follows the choice. The page view
 * itself is the object returned to the ViewPager, and destroyItem only removes it.
 */
package com.pelmevex.app36512.wedgit.dialog.gift;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.entity.gift.GiftDialogEntity;
import com.qianfanyun.base.util.ImageLoader;

import java.util.List;

/**
 * The gifts, 8 a page in 4 columns; a tap picks a gift (GiftSelector) and the picked one is marked.
 */
public class GiftPagerAdapter extends PagerAdapter {
    private static final int PAGE_SIZE = 8;
    private final Context context;
    private final List<GiftDialogEntity> gifts;

    public GiftPagerAdapter(Context context, List<GiftDialogEntity> gifts) {
        this.context = context;
        this.gifts = gifts;
    }

    @Override
    public int getCount() {
        // Ceiling division: 17 gifts give (17 + 7) / 8 = 3 pages, and an empty list gives 0.
        return (gifts.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so comparing identity is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView page = new RecyclerView(context);
        page.setLayoutManager(new GridLayoutManager(context, 4));
        // Example: with 17 gifts, position 2 takes subList(16, 17), a single gift. subList is a
        // view backed by gifts, so gifts must not change size while pages are alive.
        final List<GiftDialogEntity> pageGifts = gifts.subList(position * PAGE_SIZE, Math.min(gifts.size(), (position + 1) * PAGE_SIZE));
        final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public int getItemCount() {
                return pageGifts.size();
            }

            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // An empty anonymous subclass, because ViewHolder is abstract; the child views are
                // looked up by id at bind time.
                return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gift, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int index) {
                final GiftDialogEntity gift = pageGifts.get(index);
                ImageLoader.INSTANCE.load((ImageView) holder.itemView.findViewById(R.id.iv_cover), gift.getCover());
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(gift.getName());
                ((TextView) holder.itemView.findViewById(R.id.tv_price)).setText(gift.getCash() != null && !gift.getCash().isEmpty()
                        ? context.getString(R.string.gift_price_cash, gift.getCash()) : String.valueOf(gift.getGold()));
                // Compared by identity, so only the exact object the selector holds is marked.
                holder.itemView.setSelected(gift == GiftSelector.getInstance().getSelectedGift());
                // Tapping the gift that is already picked unpicks it, because selectGift toggles.
                holder.itemView.setOnClickListener(v -> GiftSelector.getInstance().selectGift(gift));
            }
        };
        page.setAdapter(adapter);
        // the dialog's own listener has key 0; each page marks the picked gift anew
        GiftSelector.getInstance().setSelectListener(position + 1, new GiftSelector.GiftSelectListener() {
            @Override
            public void onSelected(GiftDialogEntity giftEntity) {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onUnselected() {
                adapter.notifyDataSetChanged();
            }
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
