/*
 * Hosts a full-size camera preview surface with a viewfinder overlay and ties a barcode scanner to
 * the lifecycle of the hosting activity. The activity has to call onCreate before the other
 * lifecycle methods. onCreate registers a surface callback that only records that the surface is
 * ready. onResume then either opens the camera at once, if the surface already exists, or
 * registers a second callback that opens it when the surface appears. Opening the camera creates
 * the CaptureActivityHandler that getHandler returns. A decoded result in handleDecode beeps and
 * vibrates, then goes to the optional listener or back to the activity through setResult and
 * finish.
 */
package com.brivezo.lib.zxing.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.brivezo.lib.zxing.R;
import com.brivezo.lib.zxing.camera.CameraManager;
import com.brivezo.lib.zxing.decoding.CaptureActivityHandler;
import com.brivezo.lib.zxing.decoding.InactivityTimer;
import com.brivezo.lib.zxing.decoding.ScanResult;

import java.io.IOException;
import java.util.Vector;

public class ZXingScanView extends RelativeLayout{

	private Activity activity;
	
	private ViewfinderView viewfinderView;
	/**
	 * Set by either surface callback when the surface is created and cleared when it is destroyed.
	 * onResume reads it to choose between opening the camera now and waiting for surfaceCreated.
	 */
	boolean cameraReady;
	/**
	 * Null until initCamera opens the camera successfully, and null again after onPause; this is
	 * the value getHandler returns.
	 */
	private CaptureActivityHandler captureHandler;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Recomputed on every onResume from the ringer mode.
	 */
	private boolean playBeep;
	private boolean vibrate;

	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;

	private SurfaceView surfaceView;
	/**
	 * The only request code onActivityResult_2 recognises; results under any other code yield
	 * null.
	 */
	public final static int SCAN_REQUEST_CODE = 1000;
	
	public interface IOnScanQrcodeListener {
		/**
		 * 对扫描的结果进行处理
		 * @param resultData 扫描结果集
		 * @return true 表示自已处理了结果；false 表示没有处理，由当前 activity 返回结果并结束
		 */
		boolean onScanResult(ScanResult resultData);
	}
	
	public ZXingScanView(Context context) {
		this(context, null);
	}

	public ZXingScanView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/**
	 * Builds both children in code after removing any existing ones. The SurfaceView is added
	 * first and the ViewfinderView second, so the viewfinder draws over the preview. Both children
	 * receive the same attrs and defStyle as this layout.
	 */
	public ZXingScanView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		long s = System.currentTimeMillis();
		removeAllViews();
		surfaceView = new SurfaceView(context, attrs, defStyle);
		surfaceView.setId(R.id.preview_view);					// preview view
		LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		surfaceView.setLayoutParams(params);
		addView(surfaceView);
		
		viewfinderView = new ViewfinderView(context, attrs);
		viewfinderView.setId(R.id.viewfinder_view);			// viewfinder view
		params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
		viewfinderView.setLayoutParams(params);
		addView(viewfinderView);
		Log.e("test", "-=========== init interval: " + (System.currentTimeMillis() - s));
	}
	

	private IOnScanQrcodeListener scanListener;
	
	/**
	 * Sets the activity, initialises CameraManager and creates the InactivityTimer; handleDecode,
	 * onPause and onDestroy all depend on these being in place.
	 */
	public void onCreate(Activity activity){

		this.activity = activity;
		
		// 初始化 CameraManager
		CameraManager.init(activity.getApplication());
		cameraReady = false;
		
		inactivityTimer = new InactivityTimer(activity);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		surfaceHolder.addCallback(new SufaceCallbackCreate(activity));
	}
	
	public void onResume(Activity activity){
		this.activity = activity;
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// When the surface already exists no surfaceCreated call will come, so the camera is
		// opened here; otherwise SufaceCallback opens it once the surface appears.
		if (cameraReady) {
			initCamera(surfaceHolder);
		} else {
			// Install the callback and wait for surfaceCreated() to init the camera.
			surfaceHolder.addCallback(new SufaceCallback(activity));
			// Push-buffer type is required for camera preview on older Android releases and is
			// ignored on newer ones.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// Any ringer mode other than normal, such as silent or vibrate, turns off the beep until
		// the next onResume.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}

		// The player is built once and reused across resumes. It stays null if loading the sound
		// throws, and handleDecode then skips the beep.
		if (playBeep && mediaPlayer == null) {
			activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepCompletionListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				// Plays the beep at 10 percent of the stream volume on both channels.
				mediaPlayer.setVolume(0.10f, 0.10f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
		vibrate = true;
	}
	
	/**
	 * Stops the decode handler before closing the camera. Nulling it lets SufaceCallback reopen
	 * the camera on the next surfaceCreated.
	 */
	public void onPause(){
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		CameraManager.get().closeDriver();
	}
	
	public void onDestroy(){
		inactivityTimer.shutdown();
	}
	
	/**
	 * Reads back what handleDecode puts into its result intent, using the same result and bitmap
	 * keys. Returns null unless the request code is SCAN_REQUEST_CODE and the result code is
	 * RESULT_OK.
	 */
	public ScanResult onActivityResult_2(int requestCode, int resultCode, Intent data){
		ScanResult rt = null;
		switch (requestCode) {
		case SCAN_REQUEST_CODE:
			
			if (resultCode == Activity.RESULT_OK) {
				Bundle bundle = data.getExtras();
				rt = new ScanResult();
				rt.result = bundle.getString("result");
				rt.bm = data.getParcelableExtra("bitmap");
			}
			break;

		default:
			break;
		}
		
		return rt;
	}

	/**
	 * Registered once in onCreate; it never opens the camera itself, it only lets a later onResume
	 * open it directly.
	 */
	class SufaceCallbackCreate implements SurfaceHolder.Callback{

		private Activity activity;
		
		public SufaceCallbackCreate(Activity act){
			this.activity = act;
		}
		
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			// 只标记 surface 已就绪，相机在 onResume 中打开
			if (!cameraReady) {
				cameraReady = true;
			}
		}

		/**
		 * Clearing the flag makes the next onResume wait for a new surface instead of opening the
		 * camera on a destroyed one.
		 */
		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			cameraReady = false;
		}
		
	}
	
	/**
	 * Opens the camera once the surface exists. The captureHandler check keeps a second
	 * surfaceCreated from opening it twice.
	 */
	class SufaceCallback implements SurfaceHolder.Callback{

		private Activity activity;
		
		public SufaceCallback(Activity act){
			this.activity = act;
		}
		
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			if (captureHandler == null) {
				cameraReady = true;
				initCamera(holder);
			}
		}

		/**
		 * Same reset as in SufaceCallbackCreate, so a later onResume waits for the new surface.
		 */
		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			cameraReady = false;
		}
		
	}
	
	/**
	 * Resets the inactivity timer and gives feedback: a beep if the player loaded, and a 200 ms
	 * vibration. A non-empty text becomes a ScanResult. If no listener is set, or the listener
	 * returns false, the text and bitmap go into a result intent under the keys result and bitmap,
	 * and the activity finishes. Empty text only shows a toast.
	 */
	public void handleDecode(Result obj, Bitmap barcode) {
		inactivityTimer.onActivity();

		Activity mContext = this.activity;
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
			vibrator.vibrate(200L);
		}
		
		String code = obj.getText();
		
		if (!code.equals("")) {
			
			ScanResult resultData = new ScanResult();
			resultData.result = code;
			resultData.bm = barcode;
			
			boolean intercept = false;
			if (null != ZXingScanView.this.scanListener) {
				// 由监听器决定是否自行处理扫描结果
				intercept = ZXingScanView.this.scanListener.onScanResult(resultData);
			}
			
			if (!intercept) {
				Intent resultIntent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("result", code);
				bundle.putParcelable("bitmap", barcode);
				resultIntent.putExtras(bundle);
				this.activity.setResult(Activity.RESULT_OK, resultIntent);
				this.activity.finish();
			}
		}else{
			Toast.makeText(this.activity, "扫描失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 重新恢复扫描，等同于 onResume
	 */
	public void resume(Activity act){
		onResume(act);
	}
	
	/**
	 * 设置 IOnScanQrcodeListener 监听
	 */
	public void setIOnScanQrcodeListener(IOnScanQrcodeListener l){
		this.scanListener = l;
	}
	
	/**
	 * 设置结果码，并销毁当前的 activity
	 */
	public void setResult(int result, Intent intent){
		this.activity.setResult(result, intent);
		this.activity.finish();
	}
	
	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * Overrides View.getHandler to return the decode handler instead of the view's UI-thread
	 * handler. It returns null before the camera opens, after a failed open, and after onPause.
	 */
	@Override
	public Handler getHandler() {
		return captureHandler;
	}

	/**
	 * If opening the driver throws an IOException or RuntimeException, the method returns without
	 * creating a handler, so no decoding starts. decodeFormats and characterSet are passed to the
	 * handler as they are at the moment of the call.
	 */
	final void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		captureHandler = new CaptureActivityHandler(ZXingScanView.this, decodeFormats, characterSet);
	}

	/**
	 * Forwards to the overlay so it redraws its frame.
	 */
	public void drawViewfinder() {
		viewfinderView.drawViewfinder();

	}
	
	/**
	 * When the beep has finished playing, rewind to queue up another one.
	 */
	private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};

}
