package com.dorvero.android.ads;

public final class R {
    public static final class attr {
        public static final int vmax_UX_type=0x7f010144;
        public static final int vmax_adspot_id=0x7f010143;
    }
    public static final class color {
        public static final int vmax_black=0x7f0f00da;
        /** Cta not selected.
         */
        public static final int vmax_cta_not_selected=0x7f0f00db;
        /** Cta selected.
         */
        public static final int vmax_cta_selected=0x7f0f00dc;
        public static final int vmax_dark_gray=0x7f0f00dd;
        public static final int vmax_white=0x7f0f00de;
    }
    public static final class drawable {
        public static final int vmax_browser_bkgrnd=0x7f0201ef;
        public static final int vmax_browser_leftarrow=0x7f0201f0;
        public static final int vmax_browser_leftarrow_disabled=0x7f0201f1;
        public static final int vmax_browser_refresh=0x7f0201f2;
        public static final int vmax_browser_rightarrow=0x7f0201f3;
        public static final int vmax_browser_rightarrow_disabled=0x7f0201f4;
        public static final int vmax_browser_unrightarrow=0x7f0201f5;
        public static final int vmax_btn_enabled=0x7f0201f6;
        public static final int vmax_button=0x7f0201f7;
        public static final int vmax_cancel_button=0x7f0201f8;
        public static final int vmax_close_advertisement=0x7f0201f9;
        public static final int vmax_close_advertisement_video=0x7f0201fa;
        public static final int vmax_fullscreen_icon=0x7f0201fb;
        public static final int vmax_inline_bg=0x7f0201fc;
        public static final int vmax_inline_skip=0x7f0201fd;
        public static final int vmax_minimize_icon=0x7f0201fe;
        public static final int vmax_mute=0x7f0201ff;
        public static final int vmax_progress=0x7f020200;
        public static final int vmax_replay=0x7f020201;
        public static final int vmax_rotate_to_landscape=0x7f020202;
        public static final int vmax_rotate_to_portrait=0x7f020203;
        public static final int vmax_skip=0x7f020204;
        public static final int vmax_skipbg=0x7f020205;
        public static final int vmax_unmute=0x7f020206;
        /** Vmax default video progress bar drawable.
         */
        public static final int vmax_video_progress_drawable=0x7f020207;
        public static final int vmax_wv_btn_selector=0x7f020208;
        public static final int vmax_wv_left_arrow_selector=0x7f020209;
        public static final int vmax_wv_right_arrow_selector=0x7f02020a;
    }
    public static final class id {
        public static final int fl_video_container=0x7f1002a7;
        public static final int frame_view=0x7f1002b2;
        public static final int fullscreenLayout=0x7f1002ae;
        public static final int fullscreen_content=0x7f100294;
        public static final int incontentDialogFragmentVideo=0x7f10029f;
        public static final int iv_backward=0x7f100297;
        public static final int iv_cancel_button=0x7f10029b;
        public static final int iv_close_button=0x7f10029d;
        public static final int iv_close_button_bg=0x7f1002a5;
        public static final int iv_close_button_bg1=0x7f1002a3;
        public static final int iv_forward=0x7f100298;
        public static final int iv_frame=0x7f1002b3;
        public static final int iv_orientation=0x7f10029a;
        public static final int iv_reload=0x7f100299;
        public static final int iv_replay_video=0x7f1002ac;
        public static final int iv_skipcircle_button=0x7f1002b0;
        public static final int iv_sound_button=0x7f1002b1;
        public static final int iv_vmax_fullscreen=0x7f1002af;
        public static final int iv_vmax_smallscreen=0x7f1002a0;
        public static final int iv_web_close_button=0x7f100296;
        public static final int mVideoContainer=0x7f10029e;
        public static final int main_view=0x7f1002b4;
        public static final int mediacontroller_progress=0x7f100213;
        public static final int pb_billBoard_progress=0x7f10029c;
        public static final int pb_loading=0x7f100293;
        public static final int pb_video_loading=0x7f1002a8;
        public static final int progressCount=0x7f1002a1;
        public static final int progressLayout=0x7f1002aa;
        public static final int replayLayout=0x7f1002ab;
        public static final int skipLayout=0x7f10021f;
        public static final int skipdelayLayout=0x7f1002a4;
        public static final int smallscreenLayout=0x7f1002ad;
        public static final int tv_skip_text=0x7f1002a6;
        public static final int video_errortext=0x7f1002a9;
        public static final int vv_vast_video=0x7f1002a2;
        public static final int wv_secondary_view=0x7f100295;
    }
    public static final class layout {
        public static final int vmax_activity_web_view_fullscreen=0x7f0400e1;
        public static final int vmax_billboard_layout=0x7f0400e2;
        public static final int vmax_incontent_dialog_fragment=0x7f0400e3;
        public static final int vmax_native_mediaview_layout=0x7f0400e4;
        public static final int vmax_vast_bilboard_layout=0x7f0400e5;
        public static final int vmax_vast_bilboard_layout_frame=0x7f0400e6;
        public static final int vmax_vast_inline_layout=0x7f0400e7;
    }
    public static final class string {
        public static final int vmax_advertisment_text=0x7f080165;
    }
    public static final class style {
        public static final int style_vmax_button=0x7f0c0172;
        public static final int style_vmax_button_480=0x7f0c0173;
        public static final int style_vmax_button_infeed=0x7f0c0174;
        public static final int vmax_iconPopup=0x7f0c01ac;
    }
    public static final class styleable {
        /** Attributes that can be used with a VmaxAdView.
           @see #VmaxAdView_vmax_adspot_id
           @see #VmaxAdView_vmax_UX_type
         */
        public static final int[] VmaxAdView={
            0x7f010143, 0x7f010144
        };
        /**
          <p>This symbol is the offset where the {@link com.dorvero.android.ads.R.attr#vmax_adspot_id}
          attribute's value can be found in the {@link #VmaxAdView} array.
         */
        public static final int VmaxAdView_vmax_adspot_id = 0;
        /**
          <p>This symbol is the offset where the {@link com.dorvero.android.ads.R.attr#vmax_UX_type}
          attribute's value can be found in the {@link #VmaxAdView} array.
         */
        public static final int VmaxAdView_vmax_UX_type = 1;
    };
}
