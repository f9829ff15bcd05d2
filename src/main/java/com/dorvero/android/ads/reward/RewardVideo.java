/*
 * Holds the settings for one rewarded video (context, wallet element, delegate and optional custom
 * data) and exposes them through plain getters and setters, with no further behaviour.
 */
package com.dorvero.android.ads.reward;

import android.content.Context;
import android.util.Log;

import com.dorvero.android.ads.wallet.WalletElement;

import java.util.Map;

public class RewardVideo {
    private RewardVideoDelegate rewardedVideoDelegate;
    private Context context;
    private WalletElement walletElement;
    /**
     * Stays null until setCustomData is called, and the getter hands back the same map that was
     * passed in.
     */
    private Map<String,String> customData;
    public RewardVideo(Context context,WalletElement walletElement)
    {
        this.context = context;
        this.walletElement = walletElement;
        Log.i("vmax", "RewardVideo ");

    }
    public void setDelegate(RewardVideoDelegate rewardedVideoDelegate){
        this.rewardedVideoDelegate = rewardedVideoDelegate;
        Log.i("vmax", "RewardVideo setDelegate");
    }

    public RewardVideoDelegate getDelegate(){
        return rewardedVideoDelegate;
    }

    public WalletElement getWalletElement()
    {
        return walletElement;
    }

	public Map<String, String> getCustomData() {
		return customData;
	}

	public void setCustomData(Map<String, String> customData) {
		this.customData = customData;
	}


}
