/*
 * Builds a one-entry tool list and shows it in a RecyclerView that reuses the drawer's
 * item_navigation row and its view holder. Tapping the entry starts an HttpUploadTest thread, and
 * a main-thread Handler polls it every 500 ms, writing the running rate and then the final rate or
 * a failure text into txtUploadResult. The handler is shared by the poll loop and onDestroy, which
 * clears it so no poll runs once the screen is gone.
 */
package com.QUADARIA.Fast.Aadha.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.QUADARIA.Fast.Aadha.R;
import com.QUADARIA.Fast.Aadha.adapter.NavigationAdapter.ViewHolder;
import com.QUADARIA.Fast.Aadha.models.Tools;
import com.QUADARIA.Fast.Aadha.speedtest.HttpUploadTest;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the network tools; the upload speed test runs off the main thread and its rate is shown
 * every half second until it finishes.
 */
public class ToolsActivity extends AppCompatActivity {
    /**
     * Bound to the main looper, so the polling Runnable may set txtUploadResult's text directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private TextView txtUploadResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        txtUploadResult = findViewById(R.id.txtUploadResult);

        List<Tools> toolsList = new ArrayList<>();
        toolsList.add(new Tools(R.drawable.ic_nb_network_check, getString(R.string.strUploadSpeedTest)));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ToolsAdapter(toolsList));
    }

    private void runUploadTest() {
        HttpUploadTest uploadTest = new HttpUploadTest(getString(R.string.upload_test_url));
        uploadTest.start();
        // Drops any poll loop left from an earlier tap before posting the new one, so only the
        // newest test's Runnable writes the result text.
        handler.removeCallbacksAndMessages(null);
        // The Runnable reposts itself through this while the test is running and stops reposting
        // once it has finished, so the loop ends on its own.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!uploadTest.isFinished()) {
                    txtUploadResult.setText(getString(R.string.strUploadRunning, uploadTest.getInstantUploadRate()));
                    handler.postDelayed(this, 500);
                } else if (uploadTest.getFinalUploadRate() > 0) {
                    txtUploadResult.setText(getString(R.string.strUploadRate, uploadTest.getFinalUploadRate()));
                } else {
                    txtUploadResult.setText(getString(R.string.strUploadFailed));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any pending poll, so the Runnable never runs against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * An inner class, not static, so its click listener can call the activity's runUploadTest.
     */
    private class ToolsAdapter extends RecyclerView.Adapter<ViewHolder> {
        private final List<Tools> toolsList;

        ToolsAdapter(List<Tools> toolsList) {
            this.toolsList = toolsList;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_navigation, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.imgIcon.setImageResource(toolsList.get(position).getIcon());
            holder.txtTitle.setText(toolsList.get(position).getTitle());
            // The upload speed test is the only tool.
            holder.itemView.setOnClickListener(v -> runUploadTest());
        }

        @Override
        public int getItemCount() {
            return toolsList.size();
        }
    }
}
