/*
 * Shows VPN servers as rows with a flag and a name, saves the tapped server in PrefHelper and
 * tells an optional listener about it. onCreateViewHolder picks a holder by view type, and
 * onBindViewHolder fills each server row and attaches its click handler. A click writes the
 * server's position and auto-select flag to preferences, then notifyDataSetChanged rebinds every
 * row. On that rebind, each row compares the stored selection with its own position to choose its
 * background and check icon.
 */
package com.QUADARIA.Fast.Aadha.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.QUADARIA.Fast.Aadha.AdManager.AdManager;
import com.QUADARIA.Fast.Aadha.R;
import com.QUADARIA.Fast.Aadha.VPN.Interfaces.OnServerSelectedListener;
import com.QUADARIA.Fast.Aadha.VPN.PrefHelper;
import com.QUADARIA.Fast.Aadha.VPN.VPNModels;
import com.QUADARIA.Fast.Aadha.adapter.Holders.HolderNative;
import com.QUADARIA.Fast.Aadha.adapter.Holders.HolderServer;
import com.QUADARIA.Fast.Aadha.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class ServerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<VPNModels> vpnModelsList;
    private final AdManager adManager;
    private final Context context;
    private static final int CONTENT_TYPE = 0;
    private static final int AD_TYPE = 1;

    private final PrefHelper prefHelper;
    private OnServerSelectedListener onServerSelectedListener;

    public ServerListAdapter(Context context, List<VPNModels> vpnModelsList, AdManager adManager) {
        this.vpnModelsList = vpnModelsList;
        this.context = context;
        this.adManager = adManager;
        // The selection lives in PrefHelper rather than in the adapter, so every bind reads it
        // back.
        prefHelper = new PrefHelper(context);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == AD_TYPE) {
            return new HolderNative(LayoutInflater.from(parent.getContext()), parent);
        }
        return new HolderServer(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

        try {
            if (viewHolder.getItemViewType() == AD_TYPE) {
                // Ad rows need no binding here.
                return;
            } else {

                // The cast relies on the type check above; any other holder type would throw
                // ClassCastException, which the catch below handles.
                final HolderServer holder = (HolderServer) viewHolder;
                final String name = vpnModelsList.get(position).getVpnName();
                final String flagUrl = vpnModelsList.get(position).getFlag();

                // This is the model's own position value, not the adapter index; it is what gets
                // saved and passed to the listener.
                final int currentPosition = vpnModelsList.get(position).getPosition();

                holder.txtCountryName.setText(name);

                // Only a row named exactly "Auto Selected" shows the bundled icon and saves the
                // choice as automatic. Every other row loads flagUrl, showing flag_holder while
                // loading and flag_holder_error on failure.
                if (name.equals("Auto Selected")) {
                    Glide.with(context).load(R.drawable.ic_auto_select).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imgCountry);
                    holder.layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The click highlights this row, and the rebind clears the row
                            // selected before.
                            prefHelper.setServerSelected(currentPosition);
                            prefHelper.setAutoSelected(true);
                            holder.layout.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_background));
                            holder.imgSelected.setVisibility(View.VISIBLE);
                            notifyDataSetChanged();
                            // The listener is optional; when it is unset, the click still saves
                            // the choice and refreshes the list.
                            if (onServerSelectedListener != null) {
                                onServerSelectedListener.onServerSelectedListener(currentPosition, true);
                            }
                        }
                    });
                } else {
                    Glide.with(context).load(flagUrl).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.flag_holder).error(R.drawable.flag_holder_error).into(holder.imgCountry);
                    holder.layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            prefHelper.setServerSelected(currentPosition);
                            prefHelper.setAutoSelected(false);
                            holder.layout.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_background));
                            holder.imgSelected.setVisibility(View.VISIBLE);
                            notifyDataSetChanged();
                            if (onServerSelectedListener != null) {
                                onServerSelectedListener.onServerSelectedListener(currentPosition, false);
                            }
                        }
                    });
                }

                // This runs on every bind, so a recycled holder never keeps another row's
                // highlight. For example, with a stored selection of 2, rows 0, 1 and 3 get the
                // border and a hidden check, and row 2 gets the filled background.
                if (prefHelper.getServerSelected() == position) {
                    holder.layout.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_background));
                    holder.imgSelected.setVisibility(View.VISIBLE);
                } else {
                    holder.layout.setBackground(ContextCompat.getDrawable(context, R.drawable.rounded_border));
                    holder.imgSelected.setVisibility(View.GONE);
                }


            }
        } catch (Exception e) {
            // Any exception while binding, such as a null name failing equals, goes to
            // Utils.getErrors, and the row keeps whatever it showed before.
            Utils.getErrors(e);
        }

    }

    @Override
    public int getItemCount() {
        // There is one row per model, counted from the list passed in, which the field holds by
        // reference.
        return vpnModelsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports CONTENT_TYPE, so onCreateViewHolder builds a HolderServer for
        // each row.
        return CONTENT_TYPE;
    }

    public void setOnServerSelectedListener(OnServerSelectedListener onServerSelectedListener) {
        // This replaces any earlier listener; passing null stops notifications.
        this.onServerSelectedListener = onServerSelectedListener;
    }
}
