/*
 * Binds each Navigation item's icon and title into an item_navigation row and maps a tapped row's
 * position to a fixed action: opening a screen, showing an InfoDialogFragment, or firing an
 * external intent. The mapping is by position alone, so the list the caller passes must keep the
 * order the switch expects; a reordered list sends taps to the wrong action. After the action
 * runs, the OnNavigationListener is told. Intents that no installed app may handle go through
 * openIntent, which turns a missing handler into a toast.
 */
package com.QUADARIA.Fast.Aadha.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.QUADARIA.Fast.Aadha.R;
import com.QUADARIA.Fast.Aadha.activity.SelectServersActivity;
import com.QUADARIA.Fast.Aadha.activity.ToolsActivity;
import com.QUADARIA.Fast.Aadha.fragments.InfoDialogFragment;
import com.QUADARIA.Fast.Aadha.managers.UsageManager;
import com.QUADARIA.Fast.Aadha.models.Navigation;
import com.QUADARIA.Fast.Aadha.utils.Utils;

import de.blinkt.openvpn.core.VpnStatus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Drawer rows in MainActivity's order: select server, usage history, tools, logs, privacy policy,
 * terms of service, rate, feedback. A tap runs the row's action, then the listener.
 */
public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.ViewHolder> {

    /**
     * Kept to start screens and intents and to read strings and the package name.
     */
    private final Activity activity;
    /**
     * Used only to show the usage and log dialogs.
     */
    private final FragmentManager fragmentManager;
    private final ArrayList<Navigation> navigationList;
    private final OnNavigationListener onNavigationListener;

    public interface OnNavigationListener {
        void onNavigationSelected();
    }

    public NavigationAdapter(Activity activity, FragmentManager fragmentManager,
                             ArrayList<Navigation> navigationList, OnNavigationListener onNavigationListener) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.navigationList = navigationList;
        this.onNavigationListener = onNavigationListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_navigation, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Navigation navigation = navigationList.get(position);
        holder.imgIcon.setImageResource(navigation.getIcon());
        holder.txtTitle.setText(navigation.getTitle());
        // The position is read when tapped rather than taken from the bind call, so the action
        // follows the row's current place; a row with no position gives -1, which matches no case,
        // but the listener still runs.
        holder.itemView.setOnClickListener(v -> {
            runAction(holder.getAdapterPosition());
            onNavigationListener.onNavigationSelected();
        });
    }

    @Override
    public int getItemCount() {
        return navigationList.size();
    }

    /**
     * Positions 0 to 7 each have one action; any other value does nothing.
     */
    private void runAction(int position) {
        switch (position) {
            case 0:
                activity.startActivity(new Intent(activity, SelectServersActivity.class));
                break;
            case 1:
                // Same key format and locale as MainActivity's counters.
                String today = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH)
                        .format(Calendar.getInstance().getTime());
                // Shows today's connection count and the all-time count; a key never set reads as
                // 0, so a day without connections shows 0. UsageManager.get() relies on
                // UIApplication having created the instance.
                InfoDialogFragment.newInstance(activity.getString(R.string.strUsageHistory),
                        activity.getString(R.string.strUsageMsg,
                                UsageManager.get().getUsage(today + "_connections"),
                                UsageManager.get().getUsage("totalConnections")))
                        .show(fragmentManager, "usage");
                break;
            case 2:
                activity.startActivity(new Intent(activity, ToolsActivity.class));
                break;
            case 3:
                // Log lines are joined one per line; an empty list shows the no-logs text instead
                // of a blank dialog.
                List<String> logs = VpnStatus.getLogLines();
                InfoDialogFragment.newInstance(activity.getString(R.string.strLogs),
                        logs.isEmpty() ? activity.getString(R.string.strNoLogs) : TextUtils.join("\n", logs))
                        .show(fragmentManager, "logs");
                break;
            case 4:
                openIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.privacy_policy_url))));
                break;
            case 5:
                openIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.terms_of_service_url))));
                break;
            case 6:
                // The market URI is tried first; if no app takes it, the web store URL with the
                // package name appended is opened through openIntent, so a failure there too ends
                // in a toast rather than a crash.
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + activity.getPackageName())));
                } catch (ActivityNotFoundException e) {
                    openIntent(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(activity.getString(R.string.store_web_url) + activity.getPackageName())));
                }
                break;
            case 7:
                // ACTION_SENDTO with a mailto URI is answered only by apps that send mail; the
                // subject is the app name.
                Intent feedback = new Intent(Intent.ACTION_SENDTO,
                        Uri.parse("mailto:" + activity.getString(R.string.support_email)));
                feedback.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
                openIntent(feedback);
                break;
        }
    }

    /**
     * An intent that no installed app takes shows a toast instead of crashing.
     */
    private void openIntent(Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Utils.showToast(activity, activity.getString(R.string.strNoAppFound));
        }
    }

    /**
     * A row of item_navigation: icon and title. The tools screen uses it too.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imgIcon;
        public final TextView txtTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            imgIcon = itemView.findViewById(R.id.imgIcon);
            txtTitle = itemView.findViewById(R.id.txtTitle);
        }
    }
}
