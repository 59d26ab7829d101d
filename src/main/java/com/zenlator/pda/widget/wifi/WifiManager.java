/*
 * Implements IWifiManager over the platform Wi-Fi service and keeps a sorted list of scanned
 * networks. Setting either listener registers a single receiver for scan-result, network-state and
 * Wi-Fi-state broadcasts. Wi-Fi-state broadcasts go straight to the state listener. The other two
 * rebuild the list through refresh and pass it to the change listener. Network-state broadcasts
 * also store the detailed connection state, which refresh attaches to the entry whose name matches
 * the current connection. Connect and remove look up saved configurations by unquoted SSID, and
 * destroy drops both listeners and unregisters.
 */
package com.zenlator.pda.widget.wifi;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;

import com.zenlator.pda.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * {@link IWifiManager} over the system's Wi-Fi service. The broadcasts of scan results, network and
 * Wi-Fi state are received from the moment a listener is set until destroy.
 */
@SuppressLint("MissingPermission")
public class WifiManager implements IWifiManager {

    private final Context context;
    private final android.net.wifi.WifiManager manager;
    /**
     * The same list object is returned by getWifi and handed to the listener; refresh empties and
     * refills it in place, so holders see later contents.
     */
    private final List<IWifi> wifi = new ArrayList<>();
    private OnWifiChangeListener onWifiChangeListener;
    private OnWifiStateChangeListener onWifiStateChangeListener;
    /**
     * Prevents a second registration when both listeners are set, and an unregister when none took
     * place.
     */
    private boolean registered = false;
    /**
     * The state of the network being connected, from the last network broadcast.
     */
    private NetworkInfo.DetailedState detailedState;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                if (onWifiStateChangeListener != null) {
                    // An intent without the extra maps to UNKNOWN through the default branch.
                    onWifiStateChangeListener.onStateChanged(toState(intent.getIntExtra(
                            android.net.wifi.WifiManager.EXTRA_WIFI_STATE, android.net.wifi.WifiManager.WIFI_STATE_UNKNOWN)));
                }
                return;
            }
            if (android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
                NetworkInfo info = intent.getParcelableExtra(android.net.wifi.WifiManager.EXTRA_NETWORK_INFO);
                // Stored before refresh so that the rebuilt list carries the new state.
                detailedState = info == null ? null : info.getDetailedState();
            }
            // Scan-result and network-state broadcasts both end here.
            refresh();
        }
    };

    private WifiManager(Context context) {
        // Registration and string lookups use the application context, whichever context the
        // caller passes.
        this.context = context.getApplicationContext();
        manager = (android.net.wifi.WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    public static IWifiManager create(Context context) {
        return new WifiManager(context);
    }

    private static State toState(int state) {
        switch (state) {
            case android.net.wifi.WifiManager.WIFI_STATE_DISABLING:
                return State.DISABLING;
            case android.net.wifi.WifiManager.WIFI_STATE_DISABLED:
                return State.DISABLED;
            case android.net.wifi.WifiManager.WIFI_STATE_ENABLING:
                return State.ENABLING;
            case android.net.wifi.WifiManager.WIFI_STATE_ENABLED:
                return State.ENABLED;
            default:
                return State.UNKNOWN;
        }
    }

    private static String unquote(String ssid) {
        // Strips the quotes the platform puts around SSIDs, e.g. "\"Lab\"" becomes Lab; the length
        // check leaves a lone quote character as it is.
        if (ssid != null && ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            return ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    private WifiConfiguration configured(String ssid) {
        List<WifiConfiguration> list = manager.getConfiguredNetworks();
        // A null list from the platform is treated as no saved networks.
        if (list == null) return null;
        for (WifiConfiguration config : list) {
            // Compares unquoted names and returns the first match; ssid must not be null.
            if (ssid.equals(unquote(config.SSID))) return config;
        }
        return null;
    }

    /**
     * Rebuilds the list from the scan results: one entry per name, the connected network first,
     * then the saved ones, each group by signal strength; then tells the listener.
     */
    private void refresh() {
        WifiInfo info = manager.getConnectionInfo();
        // Unquoted so it compares equal with the scan names below.
        String current = info == null ? null : unquote(info.getSSID());
        List<Wifi> list = new ArrayList<>();
        List<ScanResult> results = manager.getScanResults();
        if (results != null) {
            for (ScanResult result : results) {
                String ssid = unquote(result.SSID);
                // Results with no name are skipped.
                if (ssid == null || ssid.isEmpty()) continue;
                Wifi known = null;
                // Several access points can share a name; they merge into one entry that keeps the
                // strongest level, e.g. -70 and -55 dBm give -55.
                for (Wifi w : list) if (w.ssid.equals(ssid)) known = w;
                if (known != null) {
                    known.level = Math.max(known.level, result.level);
                    continue;
                }
                boolean isCurrent = ssid.equals(current);
                // Only the entry for the current network gets the stored detailed state; the
                // others get null, so their description can only be the saved text.
                list.add(new Wifi(ssid, result.capabilities, result.level, configured(ssid) != null,
                        isCurrent ? detailedState : null));
            }
        }
        Collections.sort(list, new Comparator<Wifi>() {
            @Override
            public int compare(Wifi a, Wifi b) {
                // Connected first, then saved, then descending level, since higher dBm means a
                // stronger signal.
                if (a.isConnected() != b.isConnected()) return a.isConnected() ? -1 : 1;
                if (a.saved != b.saved) return a.saved ? -1 : 1;
                return b.level - a.level;
            }
        });
        wifi.clear();
        wifi.addAll(list);
        // The listener gets the shared list, not a copy.
        if (onWifiChangeListener != null) onWifiChangeListener.onWifiChanged(wifi);
    }

    private void register() {
        if (registered) return;
        registered = true;
        IntentFilter filter = new IntentFilter();
        filter.addAction(android.net.wifi.WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(android.net.wifi.WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(android.net.wifi.WifiManager.WIFI_STATE_CHANGED_ACTION);
        context.registerReceiver(receiver, filter);
    }

    @Override
    public List<IWifi> getWifi() {
        return wifi;
    }

    @Override
    public void scanWifi() {
        // Only requests a scan; the results arrive later through the scan broadcast and refresh.
        manager.startScan();
    }

    @Override
    public void connectSavedWifi(IWifi wifi) {
        WifiConfiguration config = configured(wifi.name());
        // Nothing happens when no saved configuration has this name.
        if (config == null) return;
        manager.enableNetwork(config.networkId, true);
        manager.reconnect();
    }

    @Override
    public void connectEncryptWifi(IWifi wifi, String password) {
        WifiConfiguration config = new WifiConfiguration();
        // The platform expects the SSID in quotes.
        config.SSID = "\"" + wifi.name() + "\"";
        // Only this class's own entries carry capabilities; any other IWifi gets "" and is
        // configured as an open network.
        String capabilities = wifi instanceof Wifi ? ((Wifi) wifi).capabilities : "";
        // The security type comes from the scan capability text: WEP puts the key in slot 0 with
        // shared authentication, PSK sets a pre-shared key, and anything else is open.
        if (capabilities.contains("WEP")) {
            config.wepKeys[0] = "\"" + password + "\"";
            config.wepTxKeyIndex = 0;
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
        } else if (capabilities.contains("PSK")) {
            config.preSharedKey = "\"" + password + "\"";
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        int networkId = manager.addNetwork(config);
        // addNetwork returns -1 when the platform refuses the configuration; the call then ends
        // without any report.
        if (networkId == -1) return;
        manager.enableNetwork(networkId, true);
        manager.reconnect();
    }

    @Override
    public void removeWifi(IWifi wifi) {
        WifiConfiguration config = configured(wifi.name());
        if (config == null) return;
        manager.removeNetwork(config.networkId);
        manager.saveConfiguration();
        // Rebuilds the list at once so the removed network loses its saved status without waiting
        // for a broadcast.
        refresh();
    }

    @Override
    public void setOnWifiChangeListener(OnWifiChangeListener listener) {
        onWifiChangeListener = listener;
        register();
    }

    @Override
    public void setOnWifiStateChangeListener(OnWifiStateChangeListener listener) {
        onWifiStateChangeListener = listener;
        register();
    }

    @Override
    public void destroy() {
        onWifiChangeListener = null;
        onWifiStateChangeListener = null;
        // Unregisters only when registered, and clears the flag so a later listener registers
        // again.
        if (registered) context.unregisterReceiver(receiver);
        registered = false;
    }

    private class Wifi implements IWifi {
        final String ssid;
        final String capabilities;
        /**
         * Not final because refresh raises it while merging same-named results.
         */
        int level;
        final boolean saved;
        /**
         * Set for the network the device is on or connecting to.
         */
        final NetworkInfo.DetailedState state;

        Wifi(String ssid, String capabilities, int level, boolean saved, NetworkInfo.DetailedState state) {
            this.ssid = ssid;
            // Null capabilities become "" so the contains checks in connectEncryptWifi can run.
            this.capabilities = capabilities == null ? "" : capabilities;
            this.level = level;
            this.saved = saved;
            this.state = state;
        }

        @Override
        public String name() {
            return ssid;
        }

        @Override
        public boolean isConnected() {
            // Only a fully connected state counts; while connecting, the entry sorts with the
            // others.
            return state == NetworkInfo.DetailedState.CONNECTED;
        }

        @Override
        public boolean isSaved() {
            return saved;
        }

        @Override
        public String description() {
            // 0 stands for no text: the connection state wins, then the saved flag, and otherwise
            // an empty string is returned.
            int res = 0;
            if (state != null) {
                switch (state) {
                    case CONNECTING:
                        res = R.string.jiang_wifi_conntecting;
                        break;
                    case AUTHENTICATING:
                        res = R.string.jiantang_wifi_verify_user;
                        break;
                    case OBTAINING_IPADDR:
                        res = R.string.jiantang_wifi_address_get;
                        break;
                    case CONNECTED:
                        res = R.string.jiantang_wifi_connected;
                        break;
                    case DISCONNECTING:
                        res = R.string.jiantang_wifi_disconnecting;
                        break;
                    case FAILED:
                        res = R.string.jiantang_wifi_connect_error;
                        break;
                    case BLOCKED:
                        res = R.string.jiantang_wifi_invalid;
                        break;
                    case VERIFYING_POOR_LINK:
                        res = R.string.jiantang_wifi_signal_differ;
                        break;
                    case CAPTIVE_PORTAL_CHECK:
                        res = R.string.jiantang_wifi_force_login;
                        break;
                    default:
                        break;
                }
            }
            if (res == 0 && saved) res = R.string.jiantang_wifi_saved;
            return res == 0 ? "" : context.getString(res);
        }
    }
}
