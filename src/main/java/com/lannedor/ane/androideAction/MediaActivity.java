/*
 * Plays a video full screen from the path in the mediaPath intent extra. onCreate puts a
 * SurfaceView in a FrameLayout and waits for the surface; when it is created, play resets the
 * shared MediaPlayer, picks an asset or path data source, attaches the surface and starts
 * playback, and the callback then seeks to the saved position. onPause saves the position and
 * stops the player, and onDestroy releases it.
 */
package com.lannedor.ane.androideAction;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.Toast;

import java.io.File;

public class MediaActivity extends Activity {
	MediaController mediaController;
	SurfaceView surfaceView;
	/**
	 * Starts at 1 so the first surfaceCreated plays; it is set to 0 after each start and to the
	 * playback position by onPause.
	 */
	int position = 1;
	MediaPlayer mediaPlayer;
	private FrameLayout _videoContainer;
	
	private String mediaPath;

	private void play() {
		try {
			/** 重置媒体播放器 */
			mediaPlayer.reset();
			/** 设置音频流 */
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

			
			// Paths containing app:/ are treated as assets; substring(5) drops the first five
			// characters, so "app:/video.mp4" is opened as asset "video.mp4".
			if(mediaPath.contains("app:/")) {
				Toast.makeText(this, "assets目录1"+mediaPath.substring(5), Toast.LENGTH_SHORT).show();
				if(new File("file:///android_asset/"+mediaPath.substring(5)).exists())
					Toast.makeText(this, "存在"+mediaPath.substring(5), Toast.LENGTH_SHORT).show();
				else
					Toast.makeText(this, "不存在"+mediaPath.substring(5), Toast.LENGTH_SHORT).show();
				
				// openFd throws for a missing or compressed asset; the catch below swallows it and
				// nothing plays.
				AssetFileDescriptor fileDescriptor = getAssets().openFd(mediaPath.substring(5));
		        // Offset and length are needed because the descriptor points into the whole APK
		        // file, not just this asset.
		        mediaPlayer.setDataSource(fileDescriptor.getFileDescriptor(),fileDescriptor.getStartOffset(),fileDescriptor.getLength());
		        fileDescriptor.close();
				Toast.makeText(this, "assets目录0"+mediaPath.substring(5), Toast.LENGTH_SHORT).show();
			}
			else
			{
				// Any other string goes to MediaPlayer as a file path or URI.
				mediaPlayer.setDataSource(mediaPath);
			}
			
			// The surface must exist by now, which is why play is only called from surfaceCreated.
			mediaPlayer.setDisplay(surfaceView.getHolder());
			/** 准备 */
			mediaPlayer.prepare();
			/** 播放 */
			mediaPlayer.start();
		} catch (Exception e) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mediaPath = getIntent().getStringExtra("mediaPath");
		_videoContainer = new FrameLayout(this);
		mediaPlayer = new MediaPlayer();
		surfaceView = new SurfaceView(this);
		FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		_videoContainer.addView(surfaceView, p);
		setContentView(_videoContainer);
		Toast.makeText(this, mediaPath, Toast.LENGTH_SHORT).show();
		// Push-buffer type lets MediaPlayer render video on a SurfaceView on older Android
		// versions; newer versions set it automatically.
		surfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {

			}

			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				if (position > 0) {
					try {
						play();
						// Resumes from the position saved in onPause; on first launch it seeks to
						// 1 ms.
						mediaPlayer.seekTo(position);
						position = 0;
					} catch (Exception e) {
					}
				}
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format,
					int width, int height) {

			}
		});
	}

	@Override
	protected void onPause() {
		// Only a playing player is stopped; after stop it needs a reset, which play does on the
		// next surfaceCreated.
		if (mediaPlayer.isPlaying()) {
			position = mediaPlayer.getCurrentPosition();
			mediaPlayer.stop();
		}

		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Frees the player's native resources; it cannot be used after this.
		mediaPlayer.release();
		super.onDestroy();
	}

	

}
