package com.dornenor.yhmedia.ui.myxml;

import android.os.Parcel;
import android.os.SystemProperties;
import android.view.ViewGroup;

import com.dratatix.yhmedia.view.HimediaVideoView;

public class VideoScale {
	private static final String TAG= "VideoScale";
	
	public static final float scale_3_4 = 0.75f; //3:4
	public static final float scale_9_16 = 0.5625f; //9:16
	private static HimediaVideoView videoView = null;
	/**
	 * 设置海思芯片视频尺寸
	 * **/
	public static void HisiScale(int scaleType)
	{
		// Defaults to "1" when the property is unset.
		String videoRatio = SystemProperties.get("persist.sys.video.ratio", "1");
		
		switch (scaleType) {
		case 0:		
		case 1:		
			hisiliconSetDisplay(scaleType);
			break;
		// Picks the opposite of the stored ratio: 0 gives 1, anything else gives 0. A non-numeric
		// value is caught, and nothing is set.
		case 2:		
			try {
				if (Integer.parseInt(videoRatio) == 0) {
					hisiliconSetDisplay(1);
				}else{
					hisiliconSetDisplay(0);
				}			
			} catch (Exception e) {
				e.printStackTrace();
			}				
		}
		
	}
	public static void OtherScale(int scaleType, int videoWidth, int videoHeight, int surfaceWidth, int surfaceHeight) {
		if (videoView != null) {
			ViewGroup.LayoutParams lp = videoView.getLayoutParams();
			int scale_default_width = surfaceWidth;
			int scale_default_height = surfaceHeight;
			lp.width = scale_default_width;
			lp.height = scale_default_height;
			videoView.setLayoutParams(lp);
			int video_ratio; //1-3:4  2-9:16
			// Chooses the nearer of 3:4 and 9:16 by height / width, and a tie goes to 9:16. 1920x1080
			// gives 0.5625, so the result is 2; 640x480 gives 0.75, so the result is 1.
			float videoSarAspectRatio = (float) videoHeight / videoWidth;
			float aspectRatio9_16 = Math.abs(videoSarAspectRatio - scale_9_16);
			float aspectRatio3_4 = Math.abs(videoSarAspectRatio - scale_3_4);
			
			if(aspectRatio3_4>=aspectRatio9_16){
				video_ratio = 2;
			}else{
				video_ratio = 1;
			}
			
			switch (video_ratio) {
			case 1:
				
				lp.height = scale_default_height;
				if (scaleType == 0) {
					// A height of 720 gives a width of 960.
					lp.width = lp.height * 4 / 3;
					
				} else {
					lp.width = scale_default_width;
				}
				break;
			case 2:
				
				lp.width = scale_default_width;
				if (scaleType == 1) {
					lp.height = 560;
					
				} else {
					lp.height = scale_default_height;
				}
				break;
			}
			videoView.setLayoutParams(lp);
		}
	}
	
	public static void SetTag(HimediaVideoView videoview) {
		videoView = videoview;
	}
	/**
	 * Sends command 2 with type to the player through videoView.invoke, then stores type. SetTag
	 * must be called first, or the null view throws and the property is not written. The parcels
	 * are recycled either way.
	 */
	public static void hisiliconSetDisplay(int type)
	{
		Parcel _data = Parcel.obtain();
		Parcel _reply = Parcel.obtain();
		try {
			_data.writeInterfaceToken("android.media.IMediaPlayer");
			_data.writeInt(2);
			_data.writeInt(type);
			videoView.invoke(_data, _reply);
			SystemProperties.set("persist.sys.video.cvrs", Integer.toString(type));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			_data.recycle();
			_reply.recycle();
		}		
	}

	/**
	 * This is a method, not a constructor, because it declares a void return type.
	 */
	public void VideoScale() {
	}
	}
