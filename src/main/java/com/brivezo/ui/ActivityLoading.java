/*
 * Launch screen that reports a launch event, initialises configuration, then makes sure the
 * phone-state and external-storage permissions are granted. If both are already granted, it starts
 * GPS location and moves to ActivityHome after one second. Otherwise it requests both under
 * GROUP_CODE, showing a non-cancelable explanation dialog first when shouldRationale holds for
 * either one. onRequestPermissionsResult ends every branch by entering home. A refused storage
 * permission rebuilds the image loader. The back key is swallowed so the screen cannot be left by
 * hand.
 */
package com.brivezo.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.brivezo.app.ActivityBase;
import com.brivezo.app.MovieApp;
import com.brivezo.core.Configurators;
import com.brivezo.core.PermissionManager;
import com.brivezo.core.UMeng;
import com.brivezo.dialog.BrivezoAlertDialog;
import com.brivezo.huachen.R;
import com.brivezo.lib.map.MapLocationManager;
import com.brivezo.universalimageloader.core.DisplayImageOptions;
import com.brivezo.universalimageloader.core.ImageLoader;
import com.brivezo.universalimageloader.core.ImageLoaderConfiguration;
import com.brivezo.universalimageloader.core.assist.QueueProcessingType;
import com.brivezo.util.ToastUtil;

/**
 * 启动加载界面
 *
 */
public class ActivityLoading extends ActivityBase {
    /**
     * Order matters: indexes 0 and 1 are checked individually for the rationale dialog.
     */
    static final String[] permissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_loading);

		UMeng.event(mContext, "event_launch");
        Configurators.init(this);


        if(!PermissionManager.hasSelfPermission(mContext, permissions)){
            // When shouldRationale holds for either permission, the request is deferred to the
            // dialog's positive button. Otherwise it is made immediately.
            if(PermissionManager.shouldRationale(this, permissions[0])
                    || PermissionManager.shouldRationale(this, permissions[1])){
                BrivezoAlertDialog.Builder builder = new BrivezoAlertDialog.Builder(mContext);
                builder.setTitle("存储和电话权限");
                builder.setMessage("我们将访问外部存储来提升应用性能，并将收集您的手机型号和系统版本来统计数据，这都需要您的授权");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PermissionManager.requestPermission(ActivityLoading.this,
                                permissions, PermissionManager.GROUP_CODE);
                    }
                });
                // With cancel disabled, the positive button is the only way out of the dialog, so
                // the request is always made. The flow then continues in
                // onRequestPermissionsResult.
                builder.setCancelable(false);
                builder.create().show();
            }
            else {
                PermissionManager.requestPermission(this, permissions, PermissionManager.GROUP_CODE);
            }


        }
        else{
            // GPS location is started only on this already-granted path. The paths that go through
            // a permission request do not start it here.
            MapLocationManager.getInstance(MovieApp.sInstance).startGPSLocate(MovieApp.sInstance);
            enterHome();
        }
	}

	/**
	 * Created while the activity is constructed, so it posts to that thread's looper.
	 */
	private Handler handler = new Handler();

    private void enterHome() {
        // Moves to home after a 1000 ms delay. The inner runOnUiThread runs the navigation on the
        // UI thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ActivityCtrl.gotoSimple(mContext, ActivityHome.class);
                        // Finishing the launch screen keeps back navigation from home from
                        // returning here.
                        finish();
                    }
                });

            }
        }, 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming KEYCODE_BACK means back presses never close the launch screen, even while a
        // dialog or delay is pending.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every case calls enterHome, so the app proceeds whether or not the permissions were
        // granted.
        switch (requestCode){
            case PermissionManager.PHONE_CODE:
                enterHome();
                break;
            case PermissionManager.STORAGE_CODE:
                // Only the first grant result is read, on the assumption that this code carries
                // exactly one permission.
                if(grantResults[0] != PackageManager.PERMISSION_GRANTED){
                    initImageLoader();
                }
                enterHome();
                break;
            case PermissionManager.GROUP_CODE:
                 // Only a refused storage permission
                 // triggers the toast and the image loader rebuild.
                 for(int i = 0 ; i < permissions.length; i++){
                     if(permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[i] != PackageManager.PERMISSION_GRANTED){
                         ToastUtil.showShort(mContext.getApplicationContext(),"你拒绝了访问外部存储的权限，这将导致一定的性能损失");
                         initImageLoader();
                     }
                 }
                 enterHome();
                 break;
            default:
                // Unknown request codes still go to the base class and then proceed to home.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                enterHome();
        }


    }

    /**
     * 重新初始化图片加载器
     */
    private void initImageLoader() {
		// The existing loader is destroyed so that init below takes the new configuration.
		ImageLoader.getInstance().destroy();
 		// The memory cache is a sixth of the heap limit. For example, a maxMemory of 192 MB gives
 		// a 32 MB cache.
 		int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() / 6);
		
     	// memory cache
        DisplayImageOptions.Builder oBuilder = new DisplayImageOptions.Builder();
        
        oBuilder.cacheInMemory().resetViewBeforeLoading();
        
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(mContext);
	 	config
	 		.threadPriority(Thread.NORM_PRIORITY - 2)
	 		.denyCacheImageMultipleSizesInMemory()
	 		.tasksProcessingOrder(QueueProcessingType.LIFO)
	 		.defaultDisplayImageOptions(oBuilder.build())
	 		.memoryCacheSize(memoryCacheSize);
	 	
		// Logging is enabled only when Configurators reports a debuggable build.
		if (Configurators.isDebuggable())
			config.enableLogging();
		
		// A second build of the same builder is stored on MovieApp for adapters, so both share the
		// options given to the loader.
		MovieApp.sDisplayOptionsForAdapter = oBuilder.build();
		ImageLoader.getInstance().init(config.build());
    }
	
}
