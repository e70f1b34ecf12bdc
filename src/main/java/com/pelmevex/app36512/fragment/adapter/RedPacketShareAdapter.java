/*
 * Adapter with a header row, the packet rows and a footer row. The header marks which list,
 * received (1) or sent (2), is shown. Tapping the side not shown sends message 1 to the host's
 * Handler, which is expected to load the other list and call setData with its type. The footer
 * shows one of the states 1103 to 1106 that the host sets, and its retry text sends message 1103.
 */
package com.pelmevex.app36512.fragment.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.qianfanyun.base.entity.packet.RedPacketShareEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The share red packets: a header to switch between received (1) and sent (2) (a tap on the other
 * side sends message 1), the rows, and a footer (1103 loading, 1104 more, 1105 no more, 1106
 * retry, whose tap sends 1103).
 */
public class RedPacketShareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private final Handler handler;
    private final List<RedPacketShareEntity.ListBean> items = new ArrayList<>();
    /**
     * Set only through setData, so the header's marked side follows the data last loaded, not the
     * last tap.
     */
    private int listType = 1;
    private int footerState = 1103;

    public RedPacketShareAdapter(Context context, Handler handler) {
        this.inflater = LayoutInflater.from(context);
        this.handler = handler;
    }

    /**
     * Replaces the rows and records which list they belong to. A null data or list leaves only the
     * header and footer.
     */
    public void setData(int listType, RedPacketShareEntity.DataBean data) {
        this.listType = listType;
        items.clear();
        if (data != null && data.getList() != null) {
            items.addAll(data.getList());
        }
        notifyDataSetChanged();
    }

    public void addData(List<RedPacketShareEntity.ListBean> list) {
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * The footer is always the last position, so only that row is rebound.
     */
    public void setFooterState(int state) {
        footerState = state;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        // Two rows are added, one for the header and one for the footer. For example, 3 packets
        // give 5 rows: header at 0, packets at 1 to 3, footer at 4.
        return items.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        // Type 1 is the header, 2 a packet and 3 the footer.
        return position <= items.size() ? 2 : 3;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.item_red_packet_share_header
                : viewType == 2 ? R.layout.item_red_packet_share : R.layout.item_footer;
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        int type = getItemViewType(position);
        if (type == 1) {
            TextView received = view.findViewById(R.id.tv_received);
            TextView sent = view.findViewById(R.id.tv_sent);
            received.setSelected(listType == 1);
            sent.setSelected(listType == 2);
            // A tap on the side already shown does nothing. Both sides send the same message, so
            // the host tells which one was asked for by the current list type.
            received.setOnClickListener(v -> {
                if (listType != 1) {
                    handler.sendEmptyMessage(1);
                }
            });
            sent.setOnClickListener(v -> {
                if (listType != 2) {
                    handler.sendEmptyMessage(1);
                }
            });
        } else if (type == 2) {
            // Position 0 is the header, so packet rows are offset by one.
            RedPacketShareEntity.ListBean item = items.get(position - 1);
            ((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitle());
            ((TextView) view.findViewById(R.id.tv_price)).setText(item.getAmount());
            ((TextView) view.findViewById(R.id.tv_date)).setText(item.getTime());
        } else {
            view.findViewById(R.id.pro_footer).setVisibility(footerState == 1103 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.tv_footer_loadmore).setVisibility(footerState == 1104 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.tv_footer_nomore).setVisibility(footerState == 1105 ? View.VISIBLE : View.GONE);
            view.findViewById(R.id.tv_footer_again).setVisibility(footerState == 1106 ? View.VISIBLE : View.GONE);
            // The retry text is only visible in state 1106, but its listener sends 1103 whenever
            // it is tapped.
            view.findViewById(R.id.tv_footer_again).setOnClickListener(v -> handler.sendEmptyMessage(1103));
        }
    }
}
