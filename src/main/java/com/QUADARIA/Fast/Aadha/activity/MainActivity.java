/*
 * Connects to and disconnects from an OpenVPN server chosen from SplashActivity.vpnList, and shows
 * the live connection state. A tap on connect can show an interstitial ad. It then gets VPN
 * consent, reads the server's .ovpn file through ReadOVPN and starts the tunnel with OpenVpnApi.
 * Progress arrives as local "connectionState" broadcasts, which setStatus maps onto the labels,
 * the buttons, the session timer and the byte counters. Two flags, isBegin and vpnStart, are
 * shared by the click handler, setStatus and stopVpn to tell idle, connecting and connected apart.
 * Public IP lookups run on a worker thread and return to the UI through mHandler.
 */
package com.QUADARIA.Fast.Aadha.activity;

import static com.QUADARIA.Fast.Aadha.utils.Utils.getErrors;
import static com.QUADARIA.Fast.Aadha.utils.Utils.setDarkMode;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.VpnService;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.QUADARIA.Fast.Aadha.AdManager.AdManager;
import com.QUADARIA.Fast.Aadha.AdManager.adsControllers.InterAds;
import com.QUADARIA.Fast.Aadha.R;
import com.QUADARIA.Fast.Aadha.VPN.Interfaces.OnVPNReaderListener;
import com.QUADARIA.Fast.Aadha.VPN.PrefHelper;
import com.QUADARIA.Fast.Aadha.VPN.ReadOVPN;
import com.QUADARIA.Fast.Aadha.adapter.NavigationAdapter;
import com.QUADARIA.Fast.Aadha.managers.SessionManager;
import com.QUADARIA.Fast.Aadha.managers.UsageManager;
import com.QUADARIA.Fast.Aadha.models.IPModel;
import com.QUADARIA.Fast.Aadha.models.Navigation;
import com.QUADARIA.Fast.Aadha.utils.Utils;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import de.blinkt.openvpn.OpenVpnApi;
import de.blinkt.openvpn.VpnProfile;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNThread;
import de.blinkt.openvpn.core.VpnStatus;

import dev.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * animationView is the connecting spinner, and its visibility doubles as the "connection in
     * progress" signal that onClick reads.
     */
    private LottieAnimationView animationView,imgConnect,imgDisconnect;
    private Activity mActivity;
    private ConstraintLayout layoutServers;
    private DrawerLayout drawerLayout;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private TextView txtStatus,txtCountryName,txtTime;
    private ImageView imgCountryFlag,imgInstalledApp;
    /**
     * Fields describing the one server used for this screen, fixed in onCreate before any view is
     * filled.
     */
    private String vpnCountry,vpnFlag,vpnUser,vpnPassword,vpnFileLink;
    public static final String EXTRA_POSITION = "EXTRA_POSITION";
    public static final String EXTRA_AUTO_SELECTED = "EXTRA_AUTO_SELECTED";
    private int extraPosition;
    private boolean isAutoSelect;
    private LottieAnimationView imgDownload,imgUpload,imgTime;
    private TextView txtDownloadSpeed,txtUploadSpeed;
    private TextView txtVPNIPAddress, txtYourIPAddress;
    private Handler mHandler;
    private SwitchCompat darkModeOnOff;
    private String TODAY;
    private VpnProfile vpnProfile;
    /**
     * True only between a CONNECTED broadcast and the next DISCONNECTED or RECONNECTING; setStatus
     * is the only place it changes.
     */
    private boolean vpnStart = false;
    /**
     * True from the moment a start is requested until stopVpn or a disconnect state, so it also
     * covers the connecting phase when vpnStart is still false.
     */
    private boolean isBegin = false;
    private InterAds interAds;
    private AdManager adManager;
    /**
     * Last state string received, read by the delayed NONETWORK check to see whether that state
     * still holds.
     */
    private String conn ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        adManager = new AdManager(this);
        interAds = new InterAds(this, this);
        interAds.loadInter();
        mActivity = this;
        PrefHelper prefHelper = new PrefHelper(getApplicationContext());
        // The saved auto-select flag and server index decide which vpnList entry supplies the
        // connection fields. vpnList must be non-empty, because Random.nextInt(0) throws. In
        // manual mode the saved index must lie inside the list.
        this.isAutoSelect = prefHelper.isAutoSelected();
        this.extraPosition = prefHelper.getServerSelected();
        if (isAutoSelect) {
            int randomPosition = new Random().nextInt(SplashActivity.vpnList.size());
            vpnCountry = SplashActivity.vpnList.get(randomPosition).getVpnName();
            vpnFlag = SplashActivity.vpnList.get(randomPosition).getFlag();
            vpnUser=SplashActivity.vpnList.get(randomPosition).getUser();
            vpnPassword=SplashActivity.vpnList.get(randomPosition).getPassword();
            vpnFileLink=SplashActivity.vpnList.get(randomPosition).getVpnFile();
        } else {
            vpnCountry = SplashActivity.vpnList.get(extraPosition).getVpnName();
            vpnFlag = SplashActivity.vpnList.get(extraPosition).getFlag();
            vpnUser=SplashActivity.vpnList.get(extraPosition).getUser();
            vpnPassword=SplashActivity.vpnList.get(extraPosition).getPassword();
            vpnFileLink=SplashActivity.vpnList.get(extraPosition).getVpnFile();
        }

        // The server fields must be set before these calls, because initData writes vpnCountry and
        // vpnFlag into the views that init looks up.
        init();
        initData();

        layoutServers.setOnClickListener(this);
        imgConnect.setOnClickListener(this);
        imgDisconnect.setOnClickListener(this);
        imgInstalledApp.setOnClickListener(this);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(MainActivity.this,
                drawerLayout,
                toolbar,
                R.string.strNavOpen,
                R.string.strNavClose);
        toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.colorTitleText));
        drawerLayout.addDrawerListener(toggle);
        toggle.setDrawerIndicatorEnabled(true);
        toggle.syncState();
        setRecyclerView();

        askNotification13();

    }


    public void init(){
        Date currentTime = Calendar.getInstance().getTime();
        // Day key used by setVPNUsage; the English locale keeps the month abbreviation the same on
        // every device language, so daily counters match across launches.
        TODAY = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).format(currentTime);
        toolbar = findViewById(R.id.toolbar);
        drawerLayout = findViewById(R.id.drawerLayout);
        this.recyclerView = findViewById(R.id.recyclerView);
        this.txtStatus = findViewById(R.id.txtStatus);
        this.layoutServers = findViewById(R.id.layoutServers);
        this.imgConnect = findViewById(R.id.imgConnect);
        this.imgDisconnect = findViewById(R.id.imgDisconnect);
        this.imgCountryFlag = findViewById(R.id.imgCountryFlag);
        this.imgInstalledApp = findViewById(R.id.imgInstalledApp);
        this.txtCountryName = findViewById(R.id.txtCountryName);
        this.txtTime = findViewById(R.id.txtTime);
        this.animationView = findViewById(R.id.animationView);
        this.imgDownload = findViewById(R.id.imgDownload);
        this.imgUpload = findViewById(R.id.imgUpload);
        this.imgTime = findViewById(R.id.imgTime);
        this.txtDownloadSpeed = findViewById(R.id.txtDownloadSpeed);
        this.txtUploadSpeed = findViewById(R.id.txtUploadSpeed);
        this.txtYourIPAddress = findViewById(R.id.txtYourIPAddress);
        this.txtVPNIPAddress = findViewById(R.id.txtVPNIPAddress);
        this.darkModeOnOff = findViewById(R.id.darkModeOnOff);
        TextView txtVersionName = findViewById(R.id.txtVersionName);
        txtVersionName.setText(getString(R.string.version, Utils.getAppVersionName()));
    }

    /**
     * Runs once the views are bound. It shows the chosen server, turns on the VPN log cache, wires
     * the dark-mode switch and starts the lookup of the device's own IP (what = 1).
     */
    @SuppressLint("SetTextI18n")
    public void initData(){
        try {
            // vpnStart starts out false, so on a fresh create this stop is skipped; it matters
            // only if initData is called again while connected.
            if (vpnStart) {
                stopVpn();
            }
        }catch (Exception e){
            getErrors(e);
        }

        txtCountryName.setText(vpnCountry);
        // Auto-select shows a generic icon instead of the flag, since the random server should not
        // be presented as a picked country.
        if (isAutoSelect) {
            Glide.with(getApplicationContext())
                    .load(R.drawable.ic_auto_select)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.flag_holder)
                    .error(R.drawable.flag_holder_error)
                    .into(imgCountryFlag);
        } else {
            Glide.with(getApplicationContext())
                    .load(vpnFlag)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.flag_holder)
                    .error(R.drawable.flag_holder_error)
                    .into(imgCountryFlag);
        }

        // initialize the VPN log cache
        VpnStatus.initLogCache(mActivity.getCacheDir());

        // set status for darkModeOnOff
        darkModeOnOff.setChecked(SessionManager.get().isDarkModeOn());
        // The new choice is saved in SessionManager before the theme is applied, so the restored
        // state matches the switch.
        darkModeOnOff.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SessionManager.get().setOnOffDarkMode(isChecked);
            setDarkMode(isChecked);
        });

        callIPAddress(1);

    }

    /**
     * Fills the drawer with eight fixed entries. The lambda passed to the adapter closes the
     * drawer after an item is handled.
     */
    public void setRecyclerView(){
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

        ArrayList<Navigation> navigationsList = new ArrayList<>();
        navigationsList.add(new Navigation(getString(R.string.strSelectServer), R.drawable.ic_nb_server));
        navigationsList.add(new Navigation(getString(R.string.strUsageHistory), R.drawable.ic_nb_usage));
        navigationsList.add(new Navigation(getString(R.string.strTools), R.drawable.ic_nb_network_check));
        navigationsList.add(new Navigation(getString(R.string.strLogs), R.drawable.ic_nb_logs));
        navigationsList.add(new Navigation(getString(R.string.strPrivacyPolicy), R.drawable.ic_nb_policy));
        navigationsList.add(new Navigation(getString(R.string.strTermsOfService), R.drawable.ic_nb_termofservice));
        navigationsList.add(new Navigation(getString(R.string.strRate), R.drawable.ic_nb_star));
        navigationsList.add(new Navigation(getString(R.string.strFeedback), R.drawable.ic_nb_feedback));
        NavigationAdapter mAdapter = new NavigationAdapter(mActivity, getSupportFragmentManager(), navigationsList,
                () -> {
                    if (drawerLayout != null) {
                        if (drawerLayout.isOpen()) {
                            drawerLayout.close();
                        }
                    }
                });
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Ad-gated navigation works in two steps: the listener holds what to do after the ad, then
        // showInterstitial is given the same intent.
        int vId = view.getId();
        if (vId == R.id.layoutServers){
            Intent intent = new Intent(mActivity, SelectServersActivity.class);
            interAds.setOnInterListener(() -> {
                startActivity(intent);
            });
            interAds.showInterstitial(intent, false);
        } else if (vId == R.id.imgConnect || vId == R.id.imgDisconnect) {
            // Three cases share both buttons. When connected, the user confirms a disconnect. When
            // the spinner is hidden and not connected, a new connection starts. When the spinner
            // is visible, a connection is in progress and the tap cancels it.
            if (vpnStart) {
                DisconnectAlertConnectedServer();
            } else if (animationView.getVisibility() == View.GONE) {
                interAds.setOnInterListener(() -> {
                });
                // The empty listener clears any navigation left from an earlier ad, so closing
                // this ad does not reopen another screen.
                interAds.showInterstitial(null, false);
                prepareVpn();
            } else {
                stopVpn();
            }
        } else if (vId == R.id.imgInstalledApp) {
            // The toast only warns; the screen opens anyway.
            if (vpnStart)
                Toast.makeText(mActivity, "Kindly disconnect and update this options to reflect new changes", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(mActivity, InstalledAppActivity.class);
            interAds.setOnInterListener(() -> {
                startActivity(intent);
            });
            interAds.showInterstitial(intent, false);
        }
    }

    public void prepareVpn() {
        // VpnService.prepare returns null once the user has already granted VPN consent, so the
        // system dialog only appears the first time or after consent is revoked.
        Intent intent = VpnService.prepare(this);
        if (intent != null) {
            startVPNResultLauncher.launch(intent);
        } else {
            startVpn();
        }
    }

    /**
     * Registered as a field initializer so registration happens before the activity reaches
     * STARTED, which the Activity Result API requires.
     */
    final ActivityResultLauncher<Intent> startVPNResultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    try {
                        startVpn();
                    } catch (Exception e) {
                        getErrors(e);
                    }
                } else {
                    Utils.sout(getString(R.string.strPermissionDeniedMsg));
                }
            });


    /**
     * The profile text arrives asynchronously through the listener; on failure the spinner is
     * hidden so the connect button is usable again.
     */
    private void startVpn() {
        ReadOVPN readOVPN = new ReadOVPN(this, vpnFileLink);
        readOVPN.setOnVPNReaderListener(new OnVPNReaderListener() {
            @Override
            public void onReadVPNFile(String result) {
                setOpenVpnApi(result);
            }

            @Override
            public void onReadVPNFailed(String error) {
                hideShowLoading(false);
                Toast.makeText(getApplicationContext(), "Failed to get VPN file, Try Again", Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void setOpenVpnApi(final String ovpn){
        // Acts as a toggle: if a session is running or already being started, a second file read
        // result stops it instead of opening a second tunnel.
        if (vpnStart || isBegin) {
            // It will stop
            stopVpn();
        } else {
            // Code for Connect
            if (Utils.checkInternetConnection(mActivity)) {
                try {
                    // Start the OpenVPN connection
                    OpenVpnApi.startVpn(getApplicationContext(), ovpn, vpnCountry, vpnUser, vpnPassword);
                    // Count this connection in UsageManager
                    isBegin = true;
                    setVPNUsage();
                    txtCountryName.setText(vpnCountry);
                    txtStatus.setText(getString(R.string.strWaitingMsg, txtCountryName.getText()));
                    txtStatus.setTextColor(getResources().getColor(R.color.colorTitleText));
                    hideShowLoading(true);
                    // For Print Logs
                    Log.d("andalos","Vpn mName : "+vpnCountry);
                    Log.d("andalos","Vpn mUsername : "+vpnUser);
                    Log.d("andalos","Vpn link : "+vpnFileLink);
                } catch (RemoteException e) {
                    getErrors(e);
                }
            } else {
                Utils.showToast(mActivity, getString(R.string.strNoInternetConnectionMsg));
            }
        }
    }

    /**
     * Same UI and counter updates as a successful setOpenVpnApi, but without starting a tunnel
     * itself.
     */
    private void setAllowedAppsVpn(){
        try {
            isBegin = true;
            setVPNUsage();
            txtStatus.setText(getString(R.string.strWaitingMsg, txtCountryName.getText()));
            txtStatus.setTextColor(getResources().getColor(R.color.colorTitleText));
            hideShowLoading(true);
        }catch (Exception e){
            getErrors(e);
        }
    }

    // TO stop Vpn connection
    public void stopVpn() {
        try {
            isBegin = false;
            hideShowLoading(false);
            txtStatus.setText(getString(R.string.strTapStart));
            OpenVPNThread.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside, so the user must choose Disconnect or
     * Cancel explicitly.
     */
    public void DisconnectAlertConnectedServer() {
        BottomSheetMaterialDialog materialDialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle(getString(R.string.strDisConnect))
                .setMessage(getString(R.string.strDisconnectMsg))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.lblDisconnect), R.drawable.ic_disconnect,(dialogInterface, which) -> {
                    interAds.setOnInterListener(() -> {});
                    interAds.showInterstitial(null, false);
                    stopVpn();
                    dialogInterface.dismiss();
                })
                .setNegativeButton(getString(R.string.cancel), R.drawable.ic_close,(dialogInterface, which) -> dialogInterface.dismiss())
                .build();

        // Show Dialog
        materialDialog.show();
    }

    /**
     * Maps an OpenVPN state name from the broadcast onto the UI; null is ignored and unlisted
     * states change only conn.
     */
    public void setStatus(String connectionState) {
        if (connectionState != null) {
            conn = connectionState;
            switch (connectionState) {
                case "DISCONNECTED":
                case "RECONNECTING":
                    isBegin = false;
                    // The reset, the status text and the timer stop run only on the first
                    // disconnect after a live session, so repeated DISCONNECTED broadcasts while
                    // idle do not reset the service status again.
                    if (vpnStart) {
                        vpnStart = false;
                        OpenVPNService.setDefaultStatus();
                        txtStatus.setText(getString(R.string.strTapStart));
                        stopTimer();
                    }
                    txtVPNIPAddress.setText(getString(R.string.strDash));
                    imgConnect.setVisibility(View.VISIBLE);
                    imgDisconnect.setVisibility(View.GONE);
                    hideShowLoading(false);
                    break;
                case "CONNECTED":
                    vpnStart = true;
                    isBegin = true;
                    txtStatus.setText(getString(R.string.strConnected));
                    hideShowLoading(false);
                    imgConnect.setVisibility(View.GONE);
                    imgDisconnect.setVisibility(View.VISIBLE);
                    imgDownload.playAnimation();
                    imgUpload.playAnimation();
                    imgTime.playAnimation();
                    // The session clock starts at the moment CONNECTED is seen, and the runnable
                    // is posted with no delay so the display starts at once; what = 2 fetches the
                    // address seen through the tunnel.
                    startTimer = System.currentTimeMillis();
                    timerHandler.postDelayed(timerRunnable, 0);
                    callIPAddress(2);
                    break;
                case "WAIT":
                case "CONNECTRETRY":
                    txtStatus.setText(getString(R.string.strWaitingMsg, txtCountryName.getText()));
                    txtStatus.setTextColor(getResources().getColor(R.color.colorTitleText));
                    hideShowLoading(true);
                    break;
                case "AUTH":
                    txtStatus.setText(getString(R.string.strAuthMsg));
                    txtStatus.setTextColor(getResources().getColor(R.color.colorTitleText));
                    hideShowLoading(true);
                    break;
                case "NONETWORK":
                    // The no-network message is delayed 10 000 ms and shown only if conn is still
                    // NONETWORK then; a state that arrives in between, such as CONNECTED, cancels
                    // its effect.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> {
                        if (conn.equalsIgnoreCase("NONETWORK")){
                            txtStatus.setText(getString(R.string.strNoIntentConnection));
                            txtStatus.setTextColor(getResources().getColor(R.color.colorTitleText));
                            hideShowLoading(true);
                            stopTimer();
                        }
                    }, 10000);
                    break;
                case "AUTH_FAILED":
                    txtStatus.setText(getString(R.string.strAuthFailedMsg));
                    break;
            }
        }
    }

    /**
     * Keeps two counters, one per day under TODAY plus "_connections" and one lifetime total. For
     * example, stored values 3 and 10 become 4 and 11.
     */
    private void setVPNUsage(){
        long count = UsageManager.get().getUsage(TODAY + "_connections");
        long totalConnection = UsageManager.get().getUsage("totalConnections");
        UsageManager.get().setUsage(TODAY + "_connections", count + 1);
        UsageManager.get().setUsage("totalConnections", totalConnection + 1);
    }

    /* ------ Timer Calculation Started --------*/
    private long startTimer;
    /**
     * Created without a looper argument while the activity is constructed on the main thread, so
     * the timer runs on the UI thread and may touch views.
     */
    private final Handler timerHandler = new Handler();
    private final Runnable timerRunnable = new Runnable() {
        @SuppressLint("DefaultLocale")
        @Override
        public void run() {
            try {
                // Elapsed time is wrapped in a Date near the epoch and formatted in UTC, so the
                // clock shows the duration without any zone offset. For example, 3 725 000 ms
                // prints 01:02:05. HH wraps after 24 hours.
                long millis = System.currentTimeMillis() - startTimer;
                Date date = new Date(millis);
                SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                String time = dateFormat.format(date);
                txtTime.setText(time);
                // Repeats every 500 ms so the seconds field never skips; it stops only through
                // stopTimer or onDestroy.
                timerHandler.postDelayed(this, 500);
            } catch (Exception ignored) {
            }
        }
    };

    /**
     * what selects the target field in mHandler: 1 for the device's own address, 2 for the VPN
     * address. The network call runs off the main thread because Android forbids it there.
     */
    private void callIPAddress(int what) {
        new Thread(() -> {
            try {
                // A short pause before the request gives a freshly connected tunnel a moment to
                // carry traffic.
                Thread.sleep(100);
                String ip = getMyOwnIP();
                // Sent from the main thread, where onStart() has created mHandler by then.
                runOnUiThread(() -> Message.obtain(mHandler, what, ip).sendToTarget());
            } catch (Exception e) {
                getErrors(e);
            }
        }).start();
    }

    /**
     * Reads the whole JSON body into one string; the lines are joined without separators, which
     * JSON parsing does not need. A failure while reading returns an empty string, but a failure
     * opening the connection is thrown to the caller.
     */
    String getMyOwnIP() throws IOException, IllegalArgumentException {
        StringBuilder ipResponse = new StringBuilder();
        HttpURLConnection connection = (HttpURLConnection) new URL("http://www.ip-api.com/json")
                .openConnection();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                ipResponse.append(line);
            }
            return ipResponse.toString();
        } catch (Exception e) {
            getErrors(e);
            return "";
        } finally {
            // Runs on every path, including the early empty return, so the socket is released.
            connection.disconnect();
        }
    }

    /**
     * Pauses the three stat animations and rewinds them to frame 0 so they look idle, then cancels
     * the pending tick and puts the placeholder time back.
     */
    private void stopTimer() {
        try {
            //Animations
            imgDownload.pauseAnimation();
            imgUpload.pauseAnimation();
            imgTime.pauseAnimation();
            imgDownload.setFrame(0);
            imgUpload.setFrame(0);
            imgTime.setFrame(0);

            if (timerRunnable != null) {
                timerHandler.removeCallbacks(timerRunnable);
                txtTime.setText(R.string.strStaticTime);
            }
        } catch (Exception e) {
            Utils.sout(e.getMessage());
        }
    }

    /**
     * Called from the broadcast receiver, which runs on the main thread, so it can write to the
     * views directly.
     */
    public void updateConnectionStatus(String download, String upload) {
        txtDownloadSpeed.setText(download);
        txtUploadSpeed.setText(upload);
    }

    /* ------ Timer Calculation End --------*/

    @Override
    public void onStart() {
        super.onStart();
        try {
            // Built on the main thread in onStart, so callIPAddress posts to it before touching
            // any view. The JSON is parsed into IPModel and its query field is shown. Any
            // exception while parsing or reading it shows a dash in the matching field.
            mHandler = new Handler(message -> {
                Gson gson = new Gson();
                try {
                    IPModel ipModel = gson.fromJson((String) message.obj, IPModel.class);
                    if (message.what == 1) {
                        txtYourIPAddress.setText(ipModel.getQuery());
                    }else if (message.what == 2) {
                        txtVPNIPAddress.setText(ipModel.getQuery());
                    }
                } catch (Exception e) {
                    if (message.what == 1) {
                        txtYourIPAddress.setText(getString(R.string.strDash));
                    }else if (message.what == 2) {
                        txtVPNIPAddress.setText(getString(R.string.strDash));
                    }
                }
                return true;
            });
        } catch (Exception e) {
        }
    }


    /**
     * Registered only between onResume and onPause, so the screen gets state and byte updates only
     * while in the foreground. State handling and speed parsing have separate try blocks, so a
     * failure in one does not block the other.
     */
    final BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Getting the vpn connecting status from intent
            try {
                setStatus(intent.getStringExtra("state"));
            }catch (Exception e){
                getErrors(e);
            }
            try {

                String download = intent.getStringExtra("byteIn");
                String upload = intent.getStringExtra("byteOut");

                if (download == null) {
                    download = getString(R.string.strStaticSpeed);
                } else {
                    // Keeps the text before the first dash. The next step drops the first
                    // character of that part, and the fallback placeholder goes through the same
                    // step.
                    download = download.split("-")[0];
                }

                if (upload == null) {
                    upload = getString(R.string.strStaticSpeed);
                } else {
                    upload = upload.split("-")[0];
                }
                download = download.substring(1);
                upload = upload.substring(1);
                updateConnectionStatus(download, upload);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The result is ignored; a denied notification permission does not change how the screen
     * behaves.
     */
    final ActivityResultLauncher<String> requestPermissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
            });

    //ask notification permission
    private void askNotification13() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (API 33); older versions
        // grant it at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
            }
        }
    }

    @Override
    public void onPause() {
        // Unregister the broadCastManager before leaving the activity
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(broadcastReceiver);

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        LocalBroadcastManager.getInstance(mActivity).registerReceiver(broadcastReceiver, new IntentFilter("connectionState"));

        // The ad layout is hidden each time. If adManager exists, a banner is built; otherwise the
        // space reserved for ads is hidden as well.
        findViewById(R.id.layoutAd).setVisibility(View.GONE);
        if (adManager != null){
            adManager.buildBanner();
        }else {
            findViewById(R.id.adReserved).setVisibility(View.GONE);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the repeating tick so it stops writing to the views of a destroyed activity.
        timerHandler.removeCallbacks(timerRunnable);
        if (adManager != null) adManager.onDestroyBannerAd();
    }


    /**
     * Time of the last back press that showed the exit hint, compared with the 2000 ms window
     * below.
     */
    private long exitTime = 0;
    @Override
    public void onBackPressed() {
        // An open drawer consumes the back press, so exiting takes two presses only with the
        // drawer closed.
        if (drawerLayout != null) {
            if (drawerLayout.isOpen()) {
                drawerLayout.close();
                return;
            }
        }
        // Two presses within 2000 ms are needed. A press 1500 ms after the hint sends the task to
        // the background, while a press 2500 ms after it shows the hint again. The task is moved
        // back rather than finished, so the activity stays alive.
        if (System.currentTimeMillis() - exitTime > 2000) {
            try {
                Snackbar snackbar = Snackbar.make(findViewById(R.id.mainRootLayout), getString(R.string.press_again_to_exit), Snackbar.LENGTH_SHORT);
                TextView textView = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
                textView.setTypeface(Utils.getRegularFont(mActivity));
                textView.setTextColor(ContextCompat.getColor(mActivity, R.color.colorSnackBar));
                snackbar.show();
            } catch (Exception e) {
                Utils.getErrors(e);
                Utils.showToast(mActivity, getString(R.string.press_again_to_exit));
            }
            exitTime = System.currentTimeMillis();
        } else {
            moveTaskToBack(true);
        }
    }

    /**
     * Hiding the spinner also makes the connect button visible again. Showing it does not touch
     * the buttons, so setStatus decides between connect and disconnect.
     */
    public void hideShowLoading(boolean show) {
        if (show) {
            animationView.setVisibility(View.VISIBLE);
        } else {
            animationView.setVisibility(View.GONE);
            imgConnect.setVisibility(View.VISIBLE);
        }
    }


}
