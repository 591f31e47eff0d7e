/*
 * Inflates the item_servers row and caches its flag image, country name, selection check image and
 * root layout, which ServerListAdapter fills and uses as both the click target and the highlight
 * surface.
 */
package com.QUADARIA.Fast.Aadha.adapter.Holders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.QUADARIA.Fast.Aadha.R;

public class HolderServer extends RecyclerView.ViewHolder {

    public ImageView imgCountry;
    public TextView txtCountryName;
    public ImageView imgSelected;
    public ConstraintLayout layout;
    public HolderServer(LayoutInflater inflate, ViewGroup parent) {
        // Passing false leaves attaching the row to RecyclerView.
        super(inflate.inflate(R.layout.item_servers, parent, false));
        imgCountry = itemView.findViewById(R.id.imgCountry);
        imgSelected = itemView.findViewById(R.id.imgSelected);
        txtCountryName = itemView.findViewById(R.id.txtCountryName);
        layout = itemView.findViewById(R.id.layout);
    }

}
