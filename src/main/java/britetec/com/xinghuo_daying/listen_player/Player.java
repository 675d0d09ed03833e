/*
 * Wraps a MediaPlayer for streaming audio and, optionally, keeps a SeekBar in step with it. init
 * creates the player, registers this object for its prepare, buffering and completion callbacks,
 * and starts a timer that ticks once a second. Each tick, while audio is playing and the bar is
 * not pressed, sends a message to handleProgress, which moves the bar and reports the position to
 * the listener on the thread that created the Handler. playUrl resets the player and prepares it
 * asynchronously, and onPrepared then starts playback and records the duration. stop cancels the
 * timer and releases the player.
 */
package britetec.com.xinghuo_daying.listen_player;

import android.annotation.SuppressLint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.SeekBar;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Timer;
import java.util.TimerTask;

import britetec.com.xinghuo_daying.utils.DateUtil;

/**
 * 自定义player类负责处理MediaPlayer的各种关系
 */
public class Player implements MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
	public MediaPlayer mediaPlayer; // 媒体播放器

	private Timer mTimer = new Timer(); // 计时器
	private SeekBar mSeekBar; // 进度条，可为空
	private OnMusicPlayListener onMusicPlayListener; // 播放改变监听

	public long getMusicDuration() {
		return musicDuration;
	}

	/**
	 * Length in milliseconds, written only in onPrepared, so it stays 0 until the first track is
	 * prepared.
	 */
	private long musicDuration; // 音乐总长度

	public boolean isPlaying() {
		return mediaPlayer.isPlaying();
	}

	/**
	 * 不带进度条的构造函数
	 */
	public Player() {
		this.mSeekBar = null;
		init();
	}

	/**
	 * 带进度条的构造函数
	 */
	public Player(SeekBar seekBar) {
		this.mSeekBar = seekBar;
		init();
	}

	private void init() {
		try {
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnCompletionListener(this);
		} catch (Exception e) {
			Log.e("mediaPlayer", "error", e);
		}
		try {
			// The task first runs at once and then every 1000 ms on the Timer's own background
			// thread, not on the UI thread.
			mTimer.schedule(mTimerTask, 0, 1000);
			if (mSeekBar != null) {
				// 监听进度发生改变时
				mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						//设置当前播放时间
						try {
							if (seekBar == null)
								return;
							if (seekBar.getMax() > 0) {
								// Maps the bar's position to milliseconds; for example, a duration
								// of 200000 ms with progress 50 of max 100 gives 100000, which is
								// then formatted as minutes and seconds for the listener.
								int p = mediaPlayer.getDuration() * seekBar.getProgress() / seekBar.getMax();
								if (onMusicPlayListener != null) {
									String progressTime = DateUtil.formateTimerMinAndSec(p);
									onMusicPlayListener.onProgressChanged(progressTime);
								}
							}
						} catch (Exception e) {

						}
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					@Instrumented
					public void onStopTrackingTouch(SeekBar seekBar) {
						VdsAgent.onStopTrackingTouch(this, seekBar);
						try {
							if (seekBar == null)
								return;
							if (seekBar.getMax() > 0) {
								int p = mediaPlayer.getDuration() * seekBar.getProgress() / seekBar.getMax();
								mediaPlayer.seekTo(p);
							}
						} catch (Exception e) {

						}
					}
				});
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 播放
	 */
	public void play() {
		try {
			mediaPlayer.start();
		} catch (Exception e) {

		}
	}

	/**
	 * 跳转到指定位置
	 */
	public void seek(double time) {
		// The fractional part is dropped, because seekTo takes whole milliseconds.
		mediaPlayer.seekTo((int) time);
	}

	/**
	 * 传递播放的地址
	 */
	public void playUrl(String videoUrl) {
		try {
			// reset returns the player to its idle state so a new data source can be set even
			// after an earlier track; prepareAsync returns at once, and playback begins in
			// onPrepared.
			mediaPlayer.reset();
			mediaPlayer.setDataSource(videoUrl);
			mediaPlayer.prepareAsync();// 准备播放
		} catch (Exception e) {
			Log.e("mediaPlayer", "playUrl error", e);
		}
	}

	/**
	 * 暂停
	 */
	public void pause() {
		try {
			mediaPlayer.pause();
		} catch (Exception e) {

		}
	}

	/**
	 * 停止
	 */
	public void stop() {
		try {
			// Cancelling the timer first stops further ticks from querying the player while it is
			// being stopped and released.
			mTimer.cancel();
			if (mediaPlayer != null) {
				mediaPlayer.stop();
				mediaPlayer.release(); // 释放资源
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 定时器
	 */
	TimerTask mTimerTask = new TimerTask() {

		@Override
		public void run() {
			try {
				if (mediaPlayer == null)
					return;
				// Skipping updates while the bar is pressed keeps the timer from pulling the thumb
				// away from the user's finger.
				if (mediaPlayer.isPlaying() && mSeekBar != null &&
						!mSeekBar.isPressed()) {
					handleProgress.sendEmptyMessage(0);
				}
			} catch (Exception e) {

			}
		}
	};

	/**
	 * 进度获取
	 */
	@SuppressLint("HandlerLeak")
	Handler handleProgress = new Handler() {
		// Created with no Looper argument, this Handler is bound to the thread that built the
		// Player, so updates sent from the timer thread reach the SeekBar on that thread.
		@Override
		public void handleMessage(Message msg) {
			try {
				int position = mediaPlayer.getCurrentPosition();
				int duration = mediaPlayer.getDuration();

				if (duration > 0 && mSeekBar != null) {
					// 计算进度（获取进度条最大刻度*当前音乐播放位置 / 当前音乐时长）
					long pos = mSeekBar.getMax() * position / duration;
					mSeekBar.setProgress((int) pos);
					onMusicPlayListener.onMusicPlaying(position);
				}

			} catch (Exception e) {

			}
		}
	};

	// 当准备播放时候调用，一般做一开始声音播放
	@Override
	public void onPrepared(MediaPlayer mp) {
		try {
			mp.start();
			Log.d("mylog", "onPrepared");
			// Stored here so getMusicDuration can answer without querying the player.
			musicDuration = mediaPlayer.getDuration();
			if (onMusicPlayListener != null) {
				onMusicPlayListener.onMusicPrepared();
			}
		} catch (Exception e) {

		}
	}

	// 播放完成时
	@Override
	public void onCompletion(MediaPlayer arg0) {
		Log.d("mylog", "onCompletion");
		if (onMusicPlayListener != null) {
			onMusicPlayListener.onMusicComplete();
		}
	}

	// 缓冲更新时时候一般设置二级进度
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int bufferingProgress) {
		try {
			if (mSeekBar != null) {
				mSeekBar.setSecondaryProgress(bufferingProgress);
				if (mediaPlayer != null && mediaPlayer.getDuration() > 0) {
					int currentProgress = mSeekBar.getMax() *
							mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration();
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 监听播放改变的回调
	 */
	public interface OnMusicPlayListener {
		void onMusicPrepared(); //准备播放
		void onMusicComplete(); //完成播放
		void onMusicPlaying(long position); //正在播放（播放进度）
		void onProgressChanged(String time); //进度发生改变
	}

	//设置监听
	public void setOnMusicPlayListener(OnMusicPlayListener onMusicPlayListener) {
		this.onMusicPlayListener = onMusicPlayListener;
	}
}
