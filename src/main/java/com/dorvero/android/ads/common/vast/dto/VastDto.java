/*
 * Root of a parsed VAST document, holding the version, its ads and a document-level error URL,
 * plus getAdUrl to choose which media URL to play. getAdUrl looks at the media files of the first
 * inline creative, finds the highest-bitrate and lowest-bitrate .mp4 among them, and returns the
 * first when the network state is "1" and the second otherwise. Any failure along the way yields
 * an empty string.
 */
package com.dorvero.android.ads.common.vast.dto;

import android.content.Context;
import android.util.Log;

import com.dorvero.android.ads.util.Utility;

import java.util.List;

public class VastDto {
	public String version;
	public List<VastAd> vastAds;
	public String errorUrl="";
	
	/**
	 * Picks the highest bitrate video on Wifi, otherwise the lowest bitrate one
	 * @param context
	 * @return
	 */	
	public String getAdUrl(Context context){
		// Stays "" when the first ad has no inline linear media files, including wrapper-only ads,
		// or when any step throws, for example on an empty list or a bitrate that is not a number.
		String adUrl="";
		try{
			Utility.getHeight(context);
			Utility.getWidth(context);
			if(vastAds!=null && vastAds.get(0)!=null && vastAds.get(0).inline!=null && vastAds.get(0).inline.creatieves!=null && vastAds.get(0).inline.creatieves.get(0)!=null 
					&& vastAds.get(0).inline.creatieves.get(0).linear!=null && vastAds.get(0).inline.creatieves.get(0).linear.mediaFiles!=null){
			// The highest-bitrate search starts from the first listed file even if it is not an
			// .mp4, so that file's bitrate is the baseline.
			MediaFiles  bestVideo= vastAds.get(0).inline.creatieves.get(0).linear.mediaFiles.get(0);
			bestVideo=getBestBitrateVideo(bestVideo);
			// The second search starts from the chosen best file and moves down to the lowest
			// bitrate; for example, .mp4 bitrates 500, 1200 and 300 give best 1200 and second 300.
			// If best became the empty placeholder, its null bitrate fails to parse and "" is
			// returned.
			MediaFiles secondBestVideo = bestVideo;
			secondBestVideo=getSecondBestBitrateVideo(bestVideo,secondBestVideo);
			Log.e("LOG VIDEO","FIRST:"+bestVideo.bitrate+" Second:"+secondBestVideo.bitrate);
			String connectionMode=Utility.getNetworkState(context);
			// "1" is the state the log labels Wifi; any other state gets the lower-bitrate URL,
			// and a non-numeric state throws and yields "".
			if(Integer.parseInt(connectionMode)==1){
				Log.e("vmax", "Connection:"+(Integer.parseInt(connectionMode)==1?"Wifi":"2G")+ " URL:"+bestVideo.url);
				adUrl=bestVideo.url;
			}else{
				Log.e("vmax", "Connection:"+(Integer.parseInt(connectionMode)==1?"Wifi":"2G")+ " URL:"+secondBestVideo.url);
				adUrl=secondBestVideo.url;
			}
			}
		}catch(Exception e){
		}
			return adUrl;
		}

	private MediaFiles getSecondBestVideo(MediaFiles bestVideo,MediaFiles secondBestVideo) {
		for(MediaFiles mediafile : vastAds.get(0).inline.creatieves.get(0).linear.mediaFiles){	        
			if(mediafile.url.contains(".mp4")){				
				MediaFiles tempBestVideo = mediafile;
				if((Integer.parseInt(bestVideo.height) >=  Integer.parseInt(tempBestVideo.height) ) || (Integer.parseInt(bestVideo.width) >=   Integer.parseInt(tempBestVideo.width))){
				if(!((Integer.parseInt(secondBestVideo.width) <=  Integer.parseInt(tempBestVideo.width)) &&  (Integer.parseInt(secondBestVideo.height) <= Integer.parseInt(tempBestVideo.height) ) )) 
				{ 
					secondBestVideo = tempBestVideo;
				}
				}
			}				
		}
		return secondBestVideo;
	}
	
	private MediaFiles getBestVideo(int row, int col, MediaFiles bestVideo) {
		Log.d("vmax","getBestVideo");		
	    for(MediaFiles mediafile : vastAds.get(0).inline.creatieves.get(0).linear.mediaFiles){	        
	      if(mediafile.url.contains(".mp4")){				
	      		MediaFiles tempBestVideo = mediafile;
	      		if((row >=  Integer.parseInt(tempBestVideo.height) ) || (col >=   Integer.parseInt(tempBestVideo.width))){
	      		if((Integer.parseInt(bestVideo.width) <  Integer.parseInt(tempBestVideo.width)) ||  (Integer.parseInt(bestVideo.height) < Integer.parseInt(tempBestVideo.height) ) ) 
	      		{ 
	      			bestVideo = tempBestVideo;
	      		}
	      		}
	      }				
	    }
	    return bestVideo;
	}
	
	/**
	 * Gives Best Bitrate Video
	 * @param bestVideo
	 * @return
	 */
	private MediaFiles getBestBitrateVideo(MediaFiles bestVideo) {		
		// Only URLs containing ".mp4" compete, and a strictly higher bitrate is needed to replace
		// the current choice, so ties keep the earlier file. With no .mp4 file, the starting file
		// is kept.
		for(MediaFiles mediafile : vastAds.get(0).inline.creatieves.get(0).linear.mediaFiles){	        
			if(mediafile.url.contains(".mp4")){					
					MediaFiles tempBestVideo = mediafile;
					if((Integer.parseInt(bestVideo.bitrate) <  Integer.parseInt(tempBestVideo.bitrate)))
					{
						bestVideo = tempBestVideo;							
					}
				}				
			}	
		Log.d("FIRST", ""+bestVideo.bitrate);
		// When the winner's type contains neither "video" nor "Video", a new MediaFiles with an
		// empty URL and no other values is returned instead.
		if(!bestVideo.type.contains("video") && !bestVideo.type.contains("Video")){
			MediaFiles mediaFile = new MediaFiles();
			mediaFile.url = "";
			return mediaFile;
		}
		return bestVideo;
	}
	
	/**
	 * Gives Second Best Bitrate Video
	 * @param bestVideo
	 * @param secondBestVideo
	 * @return
	 */
	private MediaFiles getSecondBestBitrateVideo(MediaFiles bestVideo,	MediaFiles secondBestVideo) {
		// Replaces the choice only on a strictly lower bitrate, so ties keep the earlier file;
		// with no .mp4 files, the passed-in file is returned.
		for(MediaFiles mediafile : vastAds.get(0).inline.creatieves.get(0).linear.mediaFiles){	        
			if(mediafile.url.contains(".mp4")){				
				MediaFiles tempBestVideo = mediafile;
				if((Integer.parseInt(secondBestVideo.bitrate) >  Integer.parseInt(tempBestVideo.bitrate)))
				{ 
					secondBestVideo = tempBestVideo;
				}
			}				
		}	
		Log.d("FIRST", ""+secondBestVideo.bitrate);
		return secondBestVideo;
	}
	
}
