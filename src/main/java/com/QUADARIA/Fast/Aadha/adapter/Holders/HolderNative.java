/*
 * Inflates the shimmer_native row layout and keeps four of its views as public fields (a template
 * view, a frame layout, a shimmer container and a promote view), so code that binds the row can
 * fill or show them without looking them up again.
 */
package com.QUADARIA.Fast.Aadha.adapter.Holders;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.QUADARIA.Fast.Aadha.AdManager.NativeTemplates.TemplateView;
import com.QUADARIA.Fast.Aadha.R;
import com.gfx.adPromote.NativePromote;

public class HolderNative extends RecyclerView.ViewHolder {

    public TemplateView templateView;
    public FrameLayout frameLayout;
    public RelativeLayout shimmer;
    public NativePromote nativePromote;
    public HolderNative(LayoutInflater inflate, ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        super(inflate.inflate(R.layout.shimmer_native, parent, false));
        templateView = itemView.findViewById(R.id.native_view);
        frameLayout = itemView.findViewById(R.id.native_ad_layout);
        shimmer = itemView.findViewById(R.id.shimmerNative);
        nativePromote = itemView.findViewById(R.id.nativePromote);

    }
}
