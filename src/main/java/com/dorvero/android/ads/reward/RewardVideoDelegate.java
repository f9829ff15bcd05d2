/*
 * Gives default handling for the popups of a rewarded video: before play, after completion, on
 * interruption, on no fill and at the impression cap. The texts sit in public static fields that
 * every instance shares, so any call rewrites the text that all instances see. Each handler takes
 * one of two paths. When VmaxAdView.isUnityPresent is set and a context exists, a non-empty
 * argument only selects a string resource from the app, looked up by name. Otherwise the arguments
 * are copied, or the defaults are restored. A handler returns true only on the second path, and
 * only when both message and title are non-empty.
 */
package com.dorvero.android.ads.reward;

import android.content.Context;
import android.util.Log;

import com.dorvero.android.ads.api.VmaxAdView;

public abstract  class RewardVideoDelegate  implements RewardVideoListener {
    /**
     * The <rewardAmt> and <currencyName> tokens stay as literal text in this class.
     */
    public static String preMessage = "Watch the video and earn <rewardAmt> <currencyName>";
    public static String preTitle ="Watch Video";
    public static String postMessage = "You've earned <rewardAmt> <currencyName>";
    public static String postTitle = "Video Complete";
    public static String interruptMessage = "You might lose your reward? Are you sure you want to skip";
    public static String interruptTitle = "Alert";
    public static String noFillMessage = "No Video available at the moment!";
    public static String noFillTitle = "Alert";

    /**
     * The context is needed only on the Unity path, to look up string resources by name.
     */
    private Context context;

    public  RewardVideoDelegate(Context context){
        this.context =context;
    }
    @Override
    public  boolean handleShowPostPopup(String message,String title){
        boolean shouldShowPopup = false;
        boolean isValuePresentmessage = false;
        boolean isValuePresenttitle = false;
        // On this path the presence flags are never set, so the method always returns false. If no
        // resource named "postPopupMessage" exists, getIdentifier returns 0 and getString throws
        // Resources.NotFoundException.
        if(VmaxAdView.isUnityPresent && context !=null){
            // An empty or null message leaves postMessage unchanged here, unlike the other path,
            // which resets it.
            if(message!=null && !message.equals("")){
                postMessage = context.getResources().getString(context.getResources().getIdentifier("postPopupMessage", "string", context.getPackageName()));
            }
            if(title!=null && !title.equals("")){
                postTitle = context.getResources().getString(context.getResources().getIdentifier("postPopupTitle", "string", context.getPackageName()));
            }
        }else{

            if(message!=null && !message.equals("")){
                postMessage = message;
                isValuePresentmessage = true;
            }else{
                // Restores the default so that text from an earlier call does not carry over.
                postMessage = "You've earned <rewardAmt> <currencyName>";
            }
            if(title!=null && !title.equals("")){
                postTitle = title;
                isValuePresenttitle =true;
            }else{
                postTitle = "Video Complete";
            }
        }
        Log.i("vmax", "RewardVideoDelegate handleShowPostPopup");
        Log.i("vmax", "RewardVideoDelegate handleShowPostPopup message: "+message);
        Log.i("vmax", "RewardVideoDelegate handleShowPostPopup title: "+title);
        // For example, message "Nice!" with title "" sets postMessage to "Nice!" and postTitle to
        // "Video Complete", and returns false.
        if(isValuePresentmessage && isValuePresenttitle){
            shouldShowPopup = true;
        }


        return shouldShowPopup;
    }

    @Override
    public boolean handleShowPrePopup(String message,String title){
        boolean shouldShowPopup = false;
        boolean isValuePresentmessage = false;
        boolean isValuePresenttitle = false;
        // Same two paths as handleShowPostPopup, using the "prePopupMessage" and "prePopupTitle"
        // resources; the Unity path always returns false.
        if(VmaxAdView.isUnityPresent && context !=null){
            if(message!=null && !message.equals("")){
                preMessage = context.getResources().getString(context.getResources().getIdentifier("prePopupMessage", "string", context.getPackageName()));
            }
            if(title!=null && !title.equals("")){
                preTitle = context.getResources().getString(context.getResources().getIdentifier("prePopupTitle", "string", context.getPackageName()));
            }
        }else{

            if(message!=null && !message.equals("")){
                preMessage = message;
                isValuePresentmessage = true;
            }else{
                // Restores the default pre-play text, which is shared by every instance through
                // the static field.
                preMessage = "Watch the video and earn <rewardAmt> <currencyName>";
            }
            if(title!=null && !title.equals("")){
                preTitle = title;
                isValuePresenttitle =true;
            }else{
                preTitle = "Watch Video";
            }
        }
        Log.i("vmax", "RewardVideoDelegate handleShowPrePopup");
        Log.i("vmax", "RewardVideoDelegate handleShowPrePopup message: "+message);
        Log.i("vmax", "RewardVideoDelegate handleShowPrePopup title: "+title);
        // Both texts must come from the caller for true; one supplied and one defaulted gives
        // false.
        if(isValuePresentmessage && isValuePresenttitle){
            shouldShowPopup = true;
        }

        return shouldShowPopup;
    }

    @Override
    public boolean handleImpressionCapPopup(){
        Log.i("vmax", "RewardVideoDelegate handleImpressionCapPopup");
        return false;
    }
    @Override
    public boolean handleNoFillPopup(String message,String title){
        boolean shouldShowPopup = false;
        boolean isValuePresentmessage = false;
        boolean isValuePresenttitle = false;
        Log.i("vmax", "RewardVideoDelegate handleNoFillPopup");
        // Same pattern as the other handlers, using the "noFillPopupMessage" and
        // "noFillPopupTitle" resources and the "Alert" default title.
        if(VmaxAdView.isUnityPresent && context !=null){
            if(message!=null && !message.equals("")){
                noFillMessage = context.getResources().getString(context.getResources().getIdentifier("noFillPopupMessage", "string", context.getPackageName()));
            }
            if(title!=null && !title.equals("")){
                noFillTitle = context.getResources().getString(context.getResources().getIdentifier("noFillPopupTitle", "string", context.getPackageName()));
            }
        }else{

            if(message!=null && !message.equals("")){
                noFillMessage = message;
                isValuePresentmessage = true;
            }else{
                noFillMessage = "No Video available at the moment!";
            }
            if(title!=null && !title.equals("")){
                noFillTitle = title;
                isValuePresenttitle =true;
            }else{
                noFillTitle = "Alert";
            }
        }
        Log.i("vmax", "RewardVideoDelegate handleNoFillPopup message: "+message);
        Log.i("vmax", "RewardVideoDelegate handleNoFillPopup title: "+title);
        // For example, message null with title "Oops" sets noFillMessage to its default and
        // noFillTitle to "Oops", and returns false.
        if(isValuePresentmessage && isValuePresenttitle){
            shouldShowPopup = true;
        }

        return shouldShowPopup;
    }

    @Override
    public boolean handleAdInterruptedPopup(String message,String title){
        boolean shouldShowPopup = false;
        boolean isValuePresentmessage = false;
        boolean isValuePresenttitle = false;
        Log.i("vmax", "RewardVideoDelegate handleAdInterruptedPopup");
        // Same pattern, using the "interruptPopupMessage" and "interruptPopupTitle" resources; on
        // this path the return value is always false.
        if(VmaxAdView.isUnityPresent && context !=null){
            if(message!=null && !message.equals("")){
                interruptMessage = context.getResources().getString(context.getResources().getIdentifier("interruptPopupMessage", "string", context.getPackageName()));
            }
            if(title!=null && !title.equals("")){
                interruptTitle = context.getResources().getString(context.getResources().getIdentifier("interruptPopupTitle", "string", context.getPackageName()));
            }

        }else{
            if(message!=null && !message.equals("")){
                interruptMessage = message;
                isValuePresentmessage = true;
            }else{
                interruptMessage = "You might lose your reward? Are you sure you want to skip";
            }
            if(title!=null && !title.equals("")){
                interruptTitle = title;
                isValuePresenttitle =true;
            }else{
                interruptTitle = "Alert";
            }
        }

        Log.i("vmax", "RewardVideoDelegate handleAdInterruptedPopup message: "+message);
        Log.i("vmax", "RewardVideoDelegate handleAdInterruptedPopup title: "+title);
        // True only when both texts were passed in on the non-Unity path.
        if(isValuePresentmessage && isValuePresenttitle){
            shouldShowPopup = true;
        }

        return shouldShowPopup;
    }
}
