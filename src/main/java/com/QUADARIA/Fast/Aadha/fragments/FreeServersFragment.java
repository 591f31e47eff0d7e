/*
 * Builds the free-server screen: it inflates the layout, attaches a banner ad, preloads an
 * interstitial, and fills a vertical RecyclerView with the VPN list held in SplashActivity. When a
 * row is chosen, the fragment registers a callback on the interstitial and then asks it to show.
 * That callback is what opens MainActivity in a new, cleared task.
 */
package com.QUADARIA.Fast.Aadha.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.QUADARIA.Fast.Aadha.AdManager.AdManager;
import com.QUADARIA.Fast.Aadha.AdManager.adsControllers.InterAds;
import com.QUADARIA.Fast.Aadha.R;
import com.QUADARIA.Fast.Aadha.VPN.VPNModels;
import com.QUADARIA.Fast.Aadha.activity.MainActivity;
import com.QUADARIA.Fast.Aadha.activity.SplashActivity;
import com.QUADARIA.Fast.Aadha.adapter.ServerListAdapter;

import java.util.ArrayList;
import java.util.List;

public class FreeServersFragment extends Fragment {

    private RecyclerView recyclerView;

    private AdManager adManager;
    private InterAds interAds;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.fragment_free_servers, container, false);


        // Both ad helpers are built on each view creation and keep the activity, so they live as
        // long as this view.
        adManager = new AdManager(requireActivity());
        interAds = new InterAds(requireActivity(), requireContext());

        adManager.buildBanner(rootView);
        interAds.loadInter();


        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);

        // The adapter gets the same AdManager, so rows can use the already-built ad setup.
        ServerListAdapter serverListAdapter = new ServerListAdapter(requireContext(), allVpnList(), adManager);
        recyclerView.setAdapter(serverListAdapter);
        serverListAdapter.notifyDataSetChanged();


        serverListAdapter.setOnServerSelectedListener((position, click) -> {

            Intent intent = new Intent(getActivity(), MainActivity.class);
            // Clearing the task makes MainActivity the only activity, so Back cannot return to
            // this list.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // The listener is set before showInterstitial, so it is already in place whenever
            // InterAds invokes it.
            interAds.setOnInterListener(() -> {
                startActivity(intent);
            });

            interAds.showInterstitial(intent, false);

        });


        return rootView;
    }

    /**
     * Returns the list object held in SplashActivity.vpnList itself, not a copy, so the adapter
     * sees that shared list.
     */
    private List<VPNModels> allVpnList() {
        List<VPNModels> list = new ArrayList<>();
        try {
            list = SplashActivity.vpnList;
        } catch (Exception ignored) {
        }
        return list;
    }


}
