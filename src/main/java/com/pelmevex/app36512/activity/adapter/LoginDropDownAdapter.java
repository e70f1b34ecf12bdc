/*
 * ListView adapter over the caller's saved-account list, which it keeps by reference. Taps on a
 * row and on its delete mark are reported as positions to two optional listeners. The caller
 * removes the entry itself and calls notifyDataSetChanged.
 */
package com.pelmevex.app36512.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmevex.app36512.R;
import com.wangjing.dbhelper.model.UserLoginEntity;

import java.util.List;

/**
 * The saved accounts under the login name: tap a row to fill it in, tap its delete mark to remove it.
 */
public class LoginDropDownAdapter extends BaseAdapter {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }

    private final Context context;
    /**
     * Shared with the caller; removals made after onItemDelete must happen on this same list.
     */
    private final List<UserLoginEntity> data;
    private OnItemClickListener itemClickListener;
    private OnItemDeleteListener itemDeleteListener;

    public LoginDropDownAdapter(Context context, List<UserLoginEntity> data) {
        this.context = context;
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        itemDeleteListener = listener;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes when an earlier row is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given, and only inflates a new one otherwise.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_login_dropdown, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(data.get(position).getUserName());
        // Rebound on every call, so a recycled row reports its current position; taps made while
        // no listener is set do nothing.
        convertView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position);
            }
        });
        // Separate from the row tap, so tapping the delete mark reports a delete instead of an
        // item click.
        convertView.findViewById(R.id.iv_delete).setOnClickListener(v -> {
            if (itemDeleteListener != null) {
                itemDeleteListener.onItemDelete(position);
            }
        });
        return convertView;
    }
}
