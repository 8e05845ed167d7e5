/*
 * Drives a location toggle view on a live-stream preparation screen: a tap switches location on or
 * off, the choice is saved per account, and while it is on the view shows the current city, a
 * "locating" text or a failure text. Once location is on, updateLocationView checks in turn for
 * location data, runtime permission and GPS, and shows a prompt or dialog for the first one that
 * is missing. Location requests are retried on a handler every 1.5 seconds, and event-bus
 * listeners also trigger the retries and view updates. Call bindView before onResume, and call
 * onDestroy to unregister the listeners and stop pending retries.
 */
package com.baidu.live.master.core.prepare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.live.master.ObjectStore;
import com.baidu.live.master.adp.framework.MessageManager;
import com.baidu.live.master.adp.framework.listener.CustomMessageListener;
import com.baidu.live.master.adp.framework.message.CustomResponsedMessage;
import com.baidu.live.master.adp.framework.message.ResponsedMessage;
import com.baidu.live.master.adp.lib.util.StringUtils;
import com.baidu.live.master.command.AlaSettings;
import com.baidu.live.master.events.QueryParams;
import com.baidu.live.master.events.StatisticsHelper;
import com.baidu.live.master.sdk.ConfigKeys;
import com.baidu.live.master.tbadk.TbPageContext;
import com.baidu.live.master.tbadk.core.TbadkCoreApplication;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog;
import com.baidu.live.master.tbadk.core.dialog.ConfirmDialog.DialogButtonListener;
import com.baidu.live.master.tbadk.core.util.PermissionResults;
import com.baidu.live.master.tbadk.core.util.UtilHelper;
import com.baidu.live.master.tbadk.core.util.permission.PermissionJudgePolicy;
import com.baidu.live.master.tbadk.imlog.ImLoggerFactory;
import com.baidu.live.master.tbadk.location.LocationBdManager;
import com.baidu.live.master.tbadk.location.LocationInfo;
import com.baidu.live.master.tbadk.location.LocationManager;
import com.baidu.live.master.tbadk.location.interfaces.IBdLocation;
import com.baidu.live.master.tbadk.location.interfaces.ILocation;
import com.baidu.live.master.utils.LiveSpUtils;
import com.baidu.live.master.widget.LiveBLocateView;
import com.baidu.live.resources.StringRes2;

public class LiveLocationController {
    private IBdLocation bdLocation;
    private String cityName;
    private Handler handler;
    private LiveBLocateView locateView;
    private ILocation location;
    private TbPageContext pageContext;
    /**
     * Number of retries already scheduled since the last toggle; updateLocationView gives up and
     * resets it to 0 once it exceeds 3.
     */
    private int retryCount;
    /**
     * Set from outside through setReady; together with locationOn and promptPending it decides
     * whether a tap shows the close confirmation.
     */
    private boolean ready = false;
    /**
     * In-memory switch state, which can differ from the saved setting: updateLocationView clears
     * it when permission or GPS is missing, but it does not change the saved setting.
     */
    private boolean locationOn = false;
    /**
     * True while the close confirmation should still be shown; it starts as the opposite of the
     * saved "don't show again" flag.
     */
    private boolean promptPending = false;
    // Re-checks the location every 1.5s until a few attempts have been made
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            LiveLocationController.this.handler.removeCallbacks(this);
            // Reads the count before updateLocationView runs, because that call can reset it to 0
            // on failure. Example: runs with counts 0 to 3 reschedule and increment, and the run
            // with 4 shows the failure, resets the count and stops.
            int attempts = LiveLocationController.this.retryCount;
            LiveLocationController.this.updateLocationView();
            if (attempts > 3) {
                // Clears everything queued on this handler, including the extra copy of this
                // runnable that updateLocationView may have just posted.
                LiveLocationController.this.handler.removeCallbacksAndMessages(null);
                return;
            }
            LiveLocationController.this.handler.postDelayed(this, 1500L);
            LiveLocationController.this.retryCount++;
        }
    };
    private final CustomMessageListener locateRequestListener = new CustomMessageListener(2921327) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            handleMessage((CustomResponsedMessage<?>) responsedMessage);
        }

        public void handleMessage(CustomResponsedMessage<?> customResponsedMessage) {
            // Sent by updateLocationView when no location object exists yet; it starts the retry
            // loop 1.5 seconds later.
            LiveLocationController.this.handler.postDelayed(LiveLocationController.this.retryRunnable, 1500L);
        }
    };
    private final CustomMessageListener locationUpdateListener = new CustomMessageListener(2921344) {
        @Override
        public void onMessage(ResponsedMessage responsedMessage) {
            handleMessage((CustomResponsedMessage<?>) responsedMessage);
        }

        public void handleMessage(CustomResponsedMessage<?> customResponsedMessage) {
            LiveLocationController.this.updateLocationView();
            // After the normal refresh, it shows the failure text if location is on and the system
            // provider is enabled but no city name is available yet.
            if (LiveLocationController.this.locationOn && LiveLocationController.this.location != null && LiveLocationController.this.isSystemLocationEnabled()) {
                LocationInfo locationInfo = LiveLocationController.this.location.getLocationInfo();
                if (locationInfo == null || StringUtils.isNull(locationInfo.getCurCityName())) {
                    LiveLocationController.this.locateView.setLocation(StringRes2.ResourceIds.StringIds.ala_live_prepare_locate_fail);
                }
            }
        }
    };

    public LiveLocationController(TbPageContext tbPageContext) {
        this.pageContext = tbPageContext;
        this.locationOn = false;
        MessageManager.getInstance().registerListener(this.locateRequestListener);
        MessageManager.getInstance().registerListener(this.locationUpdateListener);
        // The no-argument Handler binds to the current thread's Looper, so the controller must be
        // created on a thread that has one, such as the UI thread.
        this.handler = new Handler();
        this.promptPending = !LiveSpUtils.isLocateCloseNoShow();
    }

    public void bindView(ViewGroup viewGroup) {
        // Only a LiveBLocateView is accepted; any other ViewGroup fails at once with a
        // RuntimeException.
        if (!(viewGroup instanceof LiveBLocateView)) {
            throw new RuntimeException("must be instanceof LiveBLocateView");
        }
        this.locateView = (LiveBLocateView) viewGroup;
        this.location = LocationManager.getInstance().buildLocation();
        this.bdLocation = LocationBdManager.getInstance().buildLocation();
        // Without permission, it asks the IBdLocation object to request location first, and shows
        // the one-time permission dialog only when no such object exists.
        if (!hasLocationPermission()) {
            IBdLocation iBdLocation = this.bdLocation;
            if (iBdLocation != null) {
                iBdLocation.requestLocation(this.pageContext.getPageActivity());
            } else {
                showPermissionDialog(true);
            }
        } else {
            updateLocationView();
        }
        this.locateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation only appears when turning location off on a ready screen while
                // prompts are still enabled; every other tap, including any tap that turns
                // location on, toggles directly.
                if (LiveLocationController.this.locationOn && LiveLocationController.this.ready && LiveLocationController.this.promptPending) {
                    LiveLocationController.this.showCloseDialog();
                } else {
                    LiveLocationController.this.toggleLocation();
                }
            }
        });
    }

    public void setReady(boolean isReady) {
        this.ready = isReady;
    }

    public static boolean isLocationEnabled() {
        // The key ends with the current account, so each account keeps its own setting, and it
        // reads false if the setting was never saved.
        return AlaSettings.getInstance().getBoolean("live_b_sp_location_enable" + TbadkCoreApplication.getCurrentAccount(), false);
    }

    public void setLocationEnabled(boolean enabled) {
        AlaSettings.getInstance().putBoolean("live_b_sp_location_enable" + TbadkCoreApplication.getCurrentAccount(), enabled);
    }

    public boolean isSystemLocationEnabled() {
        return UtilHelper.isSystemLocationProviderEnabled(this.pageContext.getPageActivity());
    }

    private boolean requestLocationPermission() {
        Activity pageActivity = this.pageContext.getPageActivity();
        PermissionJudgePolicy permissionJudgePolicy = new PermissionJudgePolicy();
        permissionJudgePolicy.reset();
        permissionJudgePolicy.addPermission(pageActivity, "android.permission.ACCESS_FINE_LOCATION");
        permissionJudgePolicy.addPermission(pageActivity, "android.permission.ACCESS_COARSE_LOCATION");
        // Asks for both fine and coarse location permission, and returns whatever
        // PermissionJudgePolicy reports for the request.
        return permissionJudgePolicy.requestIfNeeded(pageActivity, false, true);
    }

    private boolean hasLocationPermission() {
        Activity pageActivity = this.pageContext.getPageActivity();
        PermissionJudgePolicy permissionJudgePolicy = new PermissionJudgePolicy();
        permissionJudgePolicy.reset();
        permissionJudgePolicy.addPermission(pageActivity, "android.permission.ACCESS_FINE_LOCATION");
        permissionJudgePolicy.addPermission(pageActivity, "android.permission.ACCESS_COARSE_LOCATION");
        // Only true when both fine and coarse location are granted.
        return permissionJudgePolicy.isAllGranted(pageActivity);
    }

    protected void toggleLocation() {
        if (!this.locationOn) {
            // Logs the state location is about to take: enable when it is currently off, disable
            // when it is on.
            ImLoggerFactory.createStateLogger().logEnable("");
        } else {
            ImLoggerFactory.createStateLogger().logDisable("");
        }
        // Reset before flipping, so each new switch-on starts a fresh series of up to four
        // retries.
        this.retryCount = 0;
        this.locationOn = !this.locationOn;
        setLocationEnabled(this.locationOn);
        refreshLocationState();
    }

    private void refreshLocationState() {
        updateLocationView();
    }

    private void showCloseDialog() {
        ConfirmDialog confirmDialog = new ConfirmDialog(this.pageContext.getPageActivity());
        View contentView = LayoutInflater.from(this.pageContext.getPageActivity()).inflate(StringRes2.ResourceIds.Layout2.dialog_b_locate_close, null);
        final ViewGroup viewGroup = (ViewGroup) contentView.findViewById(StringRes2.ResourceIds.Id.dialog_b_locate_close_ll_no_show);
        confirmDialog.setContentView(contentView);
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setPositiveButton("关闭", new DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                dialog.dismiss();
                // The "don't show again" row works as a checkbox through its selected state; when
                // it is checked, later close taps skip this dialog, both now and after a restart
                // through LiveSpUtils.
                if (viewGroup.isSelected()) {
                    LiveLocationController.this.promptPending = false;
                    LiveSpUtils.setLocateCloseNoShow(true);
                }
                // Confirming the dialog is what actually turns location off; cancel leaves it on.
                LiveLocationController.this.toggleLocation();
            }
        }).setNegativeButton("取消", new DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                dialog.dismiss();
            }
        }).create(this.pageContext);
        confirmDialog.show();
        this.promptPending = true;
        viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewGroup.setSelected(!viewGroup.isSelected());
            }
        });
    }

    private void showGpsSettingsDialog(final Context context) {
        ConfirmDialog confirmDialog = new ConfirmDialog(this.pageContext.getPageActivity());
        confirmDialog.setCanceledOnTouchOutside(false);
        confirmDialog.setTitle(StringRes2.ResourceIds.StringIds.sdk_open_permission_title);
        confirmDialog.setMessageId(StringRes2.ResourceIds.StringIds.live_master_open_permission_gps_content);
        confirmDialog.setTitleShowCenter(true);
        confirmDialog.setMessageShowCenter(true);
        confirmDialog.isShowTitleAndMessage();
        confirmDialog.setPositiveButton(StringRes2.ResourceIds.StringIds.sdk_isopen, new DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                dialog.dismiss();
                // Opens the system location source settings screen so the user can turn GPS on.
                Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                context.startActivity(intent);
            }
        }).setNegativeButton(StringRes2.ResourceIds.StringIds.sdk_cancel, new DialogButtonListener() {
            @Override
            public void onClick(ConfirmDialog dialog) {
                dialog.dismiss();
            }
        }).create(this.pageContext);
        confirmDialog.show();
    }

    private void showPermissionDialog(boolean onlyOnce) {
        // With onlyOnce, the dialog is skipped once the saved flag shows it was already displayed;
        // with false it can show again.
        if (!onlyOnce || !AlaSettings.getInstance().getBoolean("has_master_show_location_dialog", false)) {
            // The dialog is never shown when the configured app ID equals this value.
            if (!"bdhiphop".equals(ObjectStore.getValue(ConfigKeys.APP_ID))) {
                // The flag is saved before the dialog appears, so it counts as shown even if the
                // user dismisses it.
                AlaSettings.getInstance().putBoolean("has_master_show_location_dialog", true);
                ConfirmDialog confirmDialog = new ConfirmDialog(this.pageContext.getPageActivity());
                confirmDialog.setCanceledOnTouchOutside(false);
                confirmDialog.setTitle(StringRes2.ResourceIds.StringIds.sdk_open_permission_title);
                confirmDialog.setMessageId(StringRes2.ResourceIds.StringIds.sdk_open_permission_content);
                confirmDialog.setTitleShowCenter(true);
                confirmDialog.setMessageShowCenter(true);
                confirmDialog.isShowTitleAndMessage();
                confirmDialog.setPositiveButton(StringRes2.ResourceIds.StringIds.sdk_isopen, new DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                        LiveLocationController.this.requestLocationPermission();
                    }
                }).setNegativeButton(StringRes2.ResourceIds.StringIds.sdk_cancel, new DialogButtonListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }
                }).create(this.pageContext);
                confirmDialog.show();
            }
        }
    }

    private void updateLocationView() {
        if (this.locationOn) {
            if (this.location != null) {
                LocationInfo locationInfo = this.location.getLocationInfo();
                // No usable city yet. The branches check, in order, for permission, then GPS, then
                // whether retries have run out, and otherwise keep locating.
                if (locationInfo == null || StringUtils.isNull(locationInfo.getCurCityName())) {
                    if (!PermissionResults.isPermissionGranted(this.pageContext.getPageActivity())) {
                        IBdLocation iBdLocation = this.bdLocation;
                        if (iBdLocation != null) {
                            iBdLocation.requestLocation(this.pageContext.getPageActivity());
                        } else {
                            showPermissionDialog(false);
                        }
                        // Both blocked branches switch location off in memory only and return
                        // early, so the view's selected state is not updated here.
                        this.locationOn = false;
                        return;
                    } else if (!UtilHelper.isSystemGpsOpen(this.pageContext.getPageActivity())) {
                        showGpsSettingsDialog(this.pageContext.getPageActivity());
                        this.locationOn = false;
                        return;
                    } else if (this.retryCount > 3) {
                        StatisticsHelper.onEventReceive(new QueryParams("3118_locate").put("location", "2"));
                        this.locateView.setLocation(StringRes2.ResourceIds.StringIds.ala_live_prepare_locate_fail);
                        this.handler.removeCallbacks(this.retryRunnable);
                        this.retryCount = 0;
                    } else {
                        this.locateView.setLocation(StringRes2.ResourceIds.StringIds.ala_live_prepare_locating);
                        this.location.requestLocate();
                        // Schedules another check 1.5 seconds later; retryRunnable calls this
                        // method again to see whether the request returned a city.
                        this.handler.postDelayed(this.retryRunnable, 1500L);
                    }
                } else {
                    // Success reports value "1" and stores the city for getCityName; the stored
                    // city is not cleared when location is later turned off.
                    StatisticsHelper.onEventReceive(new QueryParams("3118_locate").put("location", "1"));
                    this.locateView.setLocation(locationInfo.getCurCityName());
                    this.cityName = locationInfo.getCurCityName();
                }
            } else {
                this.locateView.setLocation(StringRes2.ResourceIds.StringIds.ala_live_prepare_locate_opened_title);
                // With no location object, it only shows the "opened" title and broadcasts a
                // locate request; the listener for that message starts the retry loop.
                CustomResponsedMessage message = new CustomResponsedMessage<>(2921327);
                MessageManager.getInstance().dispatchResponsedMessage(message);
            }
        } else {
            // Turning off reports value "3" and blanks the view text.
            StatisticsHelper.onEventReceive(new QueryParams("3118_locate").put("location", "3"));
            this.locateView.setLocation("");
        }
        // The view is selected when location is off, so the selected state marks the off state.
        this.locateView.setSelected(!this.locationOn);
    }

    public void onResume() {
        // Brings the saved setting back after returning to the screen: the simulated tap goes
        // through toggleLocation because locationOn is false, which turns location on.
        if (isLocationEnabled() && !this.locationOn) {
            this.locateView.performClick();
        }
        updateLocationView();
    }

    public String getCityName() {
        // Returns null until a city has been found at least once.
        return this.cityName;
    }

    public boolean isLocationOn() {
        return this.locationOn;
    }

    public void onDestroy() {
        // The message listeners are unregistered and the handler is cleared before the view is
        // dropped, so no queued retry can reach the view after it is set to null.
        MessageManager.getInstance().unRegisterListener(this.locateRequestListener);
        MessageManager.getInstance().unRegisterListener(this.locationUpdateListener);
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        IBdLocation iBdLocation = this.bdLocation;
        if (iBdLocation != null) {
            iBdLocation.release();
        }
        this.locateView = null;
    }
}
