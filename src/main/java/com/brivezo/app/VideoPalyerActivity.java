/*
 * Plays a video full screen from the URI in the EXTRA_VIDEO_URI intent extra, using the platform
 * VideoView and MediaController. A progress layout is shown until the player is prepared. onPause
 * saves the position and sets wasPlaying, and the next onResume seeks back to that position
 * instead of reloading the URI. Reaching the end or pressing back stops playback and finishes the
 * activity.
 */
package com.brivezo.app;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.brivezo.lib.special.movie.R;
import com.brivezo.util.TextUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 有声视频播放
 *
 */
public class VideoPalyerActivity extends ActivityBase implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {

	/** 视频路径 */
	public static final String EXTRA_VIDEO_URI = "extra_video_uri";
	
	private VideoView videoView;
	private LinearLayout progressLayout;
	
	/**
	 * Set in onPause and cleared in onResume; it decides whether onResume resumes playback or
	 * starts from the intent URI.
	 */
	private AtomicBoolean wasPlaying = new AtomicBoolean(false);
	
	/** Playback position saved in onPause. */
	private int pausedPosition;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置窗口全屏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,  
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.lib_cias_activity_video_player);

		videoView = (VideoView) findViewById(R.id.video_view);
		progressLayout = (LinearLayout) findViewById(R.id.lay_progress);
		// 加载
        // 这里使用了 android 提供的 媒体控制条 和 进度框
        // 实际使用中 可以自定义一个 view 来控制视频的各种状态
        MediaController mc = new MediaController(this);
        videoView.setMediaController(mc);
        // 设置监听
        videoView.setOnErrorListener(this);//错误
        videoView.setOnCompletionListener(this);//完成
        videoView.setOnPreparedListener(this);//准备
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        String uriPath = intent.getStringExtra(EXTRA_VIDEO_URI);
        // Resuming takes precedence over reloading, so the video continues from the saved position
        // rather than restarting.
        if(wasPlaying.get() && videoView != null) {
        	videoView.seekTo(pausedPosition);
        	videoView.start();
        	wasPlaying.set(false);
        }else if(!TextUtil.isEmpty(uriPath) && videoView != null) {
        	// 开始视频
        	progressLayout.setVisibility(View.VISIBLE);
        	videoView.setVideoURI(Uri.parse(uriPath));
        	videoView.start();
        }
    }
	
	@Override
	protected void onPause() {
		super.onPause();

		// The position is saved and the flag set only when the player reports that it can pause.
		if (videoView != null && videoView.canPause()) {  
			pausedPosition = videoView.getCurrentPosition();
			videoView.pause();
			wasPlaying.set(true);
		}
	}
	
	@Override
	public void onPrepared(MediaPlayer mp) {
		progressLayout.setVisibility(View.GONE);
	} 

	@Override
	public void onCompletion(MediaPlayer mp) {
		stopAndFinish();
	} 

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return false;
	}
	
	/**
	 * 停止播放并返回
	 */
	private void stopAndFinish() {
		videoView.pause();//暂停
        videoView.stopPlayback();
        //返回
        finish();
	}
	
	/**
	 * Back stops playback and finishes the activity; all other keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if(keyCode == KeyEvent.KEYCODE_BACK) {
		    stopAndFinish();
		}else {
		    handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}
}
