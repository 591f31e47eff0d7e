/*
 * Shows a non-cancelable, transparent, undimmed dialog with a progress bar as soon as it is
 * constructed. A background thread advances the bar, then calls the finish callback on the UI
 * thread and dismisses the dialog. The counter starts inside the constructor, and the callback is
 * read only when the count ends, so setOnDialogAdFinish must be called soon after construction for
 * the callback to fire.
 */
package com.QUADARIA.Fast.Aadha.AdManager;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.QUADARIA.Fast.Aadha.R;

public class DialogAd extends Dialog {

    /**
     * Created with no Looper argument, so it binds to the constructing thread's looper; progress
     * updates run there only if that thread has one, normally the UI thread.
     */
    private final Handler handler = new Handler();
    private final Activity activity;
    private ProgressBar progress;
    private int counter = 0;
    /**
     * The counter rises by 6 every 100 ms: 6, 12, ... 96 after 16 steps, then 102 on the 17th
     * step, so the wait is about 1.7 s.
     */
    private final int waited = 100;

    public DialogAd(Activity activity) {
        super(activity);
        this.activity = activity;
        // If any setup step throws, hideProgress still fires the callback and dismisses the
        // dialog, so the caller is not left waiting.
        try {
            setContentView(R.layout.dialog_ad);
            progress = findViewById(R.id.progress);
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            setCancelable(false);
            startCounter();
            show();
        } catch (Exception e) {
            hideProgress();
        }
    }

    private OnDialogAdFinish onDialogAdFinish;

    public void setOnDialogAdFinish(OnDialogAdFinish onDialogAdFinish) {
        this.onDialogAdFinish = onDialogAdFinish;
    }

    private void startCounter() {
        new Thread() {
            public void run() {
                try {
                    while (counter < waited) {
                        counter += 6;
                        // The runnable reads counter when it runs, not when it is posted, so the
                        // bar may show a later value.
                        handler.post(new Runnable() {
                            public void run() {
                                progress.setProgress(counter);
                            }
                        });
                        sleep(100);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after a normal end or an interruption, so the callback is attempted
                    // either way.
                    try {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The callback runs even when the activity is finishing; only the
                                // dismiss is skipped, whereas hideProgress skips both.
                                if (onDialogAdFinish != null)
                                    onDialogAdFinish.onDialogAdFinish();
                                if (!activity.isFinishing()) {
                                    dismiss();
                                }
                            }
                        });
                    } catch (Exception e) {
                        hideProgress();
                    }
                }
            }
        }.start();
    }


    public interface OnDialogAdFinish {
        void onDialogAdFinish();
    }

    private void hideProgress() {
        new Thread() {
            public void run() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing()) {
                            if (onDialogAdFinish != null)
                                onDialogAdFinish.onDialogAdFinish();
                            dismiss();
                        }
                    }
                });
            }
        }.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            // This only drops queued progress updates; the counting thread keeps running, and its
            // final step still posts to the activity.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
