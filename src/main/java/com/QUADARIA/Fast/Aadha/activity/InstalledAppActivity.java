/*
 * Asks the package manager for every activity that answers a launcher intent, sorts them by their
 * visible label, and hands the list to an adapter that shows an icon, a label and a checkbox for
 * each entry. The adapter loads the saved set of allowed package names once and keeps it as shared
 * state for all rows. Each checkbox change edits that set and writes the whole set back through
 * PrefHelper. The toolbar's navigation button closes the screen.
 */
package com.QUADARIA.Fast.Aadha.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.QUADARIA.Fast.Aadha.R;
import com.QUADARIA.Fast.Aadha.VPN.PrefHelper;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Lists the installed apps that have a launcher entry; the checked ones are saved in PrefHelper
 * as the apps that use the VPN tunnel.
 */
public class InstalledAppActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_installed_app);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        PackageManager pm = getPackageManager();
        // ACTION_MAIN with CATEGORY_LAUNCHER matches only activities that appear in the launcher,
        // so apps without a launcher entry get no row, and an app with two launcher activities
        // gets two rows with the same package name.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> apps = pm.queryIntentActivities(launcher, 0);
        // Sorted in place by the label each ResolveInfo loads, so rows are ordered by what the
        // user reads, not by package name.
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new AppsAdapter(apps, pm, new PrefHelper(getApplicationContext())));
    }

    private static class AppsAdapter extends RecyclerView.Adapter<AppsAdapter.ViewHolder> {
        private final List<ResolveInfo> apps;
        private final PackageManager pm;
        private final PrefHelper prefHelper;
        /**
         * Loaded once in the constructor; every row reads and edits this one set, so a toggle on
         * one row is already visible to the next toggle without reading preferences again.
         */
        private final Set<String> allowedApps;

        AppsAdapter(List<ResolveInfo> apps, PackageManager pm, PrefHelper prefHelper) {
            this.apps = apps;
            this.pm = pm;
            this.prefHelper = prefHelper;
            this.allowedApps = prefHelper.getAllowedApps();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_installed_app, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            ResolveInfo app = apps.get(position);
            // The package name is the key that is stored, so two launcher entries of one app share
            // one checked state.
            String packageName = app.activityInfo.packageName;
            holder.imgAppIcon.setImageDrawable(app.loadIcon(pm));
            holder.txtAppName.setText(app.loadLabel(pm));
            // Cleared first, so a recycled row's listener does not see the new row's state.
            holder.chkAllowed.setOnCheckedChangeListener(null);
            holder.chkAllowed.setChecked(allowedApps.contains(packageName));
            holder.chkAllowed.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    allowedApps.add(packageName);
                } else {
                    allowedApps.remove(packageName);
                }
                // The full set is saved after every toggle, so the stored set tracks the
                // checkboxes; ticking and then unticking an app leaves it out of the set.
                prefHelper.setAllowedApps(allowedApps);
            });
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView imgAppIcon;
            final TextView txtAppName;
            final CheckBox chkAllowed;

            ViewHolder(View itemView) {
                super(itemView);
                imgAppIcon = itemView.findViewById(R.id.imgAppIcon);
                txtAppName = itemView.findViewById(R.id.txtAppName);
                chkAllowed = itemView.findViewById(R.id.chkAllowed);
            }
        }
    }
}
