package fm.jiecao.jcvideoplayer_lib;

public final class R {

    public static final class id {
        public static final int back = 0x7f090030;
        public static final int bottom_control = 0x7f090039;
        public static final int bottom_progressbar = 0x7f09003a;
        public static final int cover = 0x7f09006b;
        public static final int current = 0x7f09006d;
        public static final int fullscreen = 0x7f09009a;
        public static final int jcvideoplayer = 0x7f0900e0;
        public static final int loading = 0x7f090121;
        public static final int parentview = 0x7f090160;
        public static final int progress = 0x7f09016d;
        public static final int start = 0x7f0901b7;
        public static final int thumb = 0x7f0901d4;
        public static final int title = 0x7f0901d6;
        public static final int title_container = 0x7f0901d8;
        public static final int total = 0x7f0901e3;
    }

    public static final class layout {
        public static final int activity_fullscreen = 0x7f0c001d;
        public static final int video_control_view = 0x7f0c0071;
    }

    public static final class drawable {
        public static final int forward = 0x7f0801bf;

        public static final int click_video_error_selector = 0x7f0800a1;
        public static final int click_video_pause_selector = 0x7f0800a2;
        public static final int click_video_play_selector = 0x7f0800a3;
        public static final int ic_back_white = 0x7f0801cc;
        public static final int jc_loading_bg = 0x7f08028b;
        public static final int new_play_error = 0x7f0802a2;
        public static final int new_play_error_press = 0x7f0802a3;
        public static final int pause_icon = 0x7f0802b0;
        public static final int play = 0x7f0802b4;
        public static final int seek_progress = 0x7f0802e7;
        public static final int seek_thumb = 0x7f0802e8;
        public static final int seek_thumb_normal = 0x7f0802e9;
        public static final int seek_thumb_press = 0x7f0802ea;

        public static final int shrink_video = 0x7f0802ee;
        public static final int enlarge_video = 0x7f0800c2;
        public static final int title_gradient_bg = 0x7f0802f6;
        public static final int video_loading = 0x7f08030b;
        public static final int video_progress = 0x7f08030c;
    }

    public static final class dimen {
        public static final int activity_vertical_margin = 0x7f07004b;
        public static final int media_controller_view_height = 0x7f0700b8;
    }

    public static final class string {
        public static final int app_name = 0x7f0e0025;
    }

    public static final class color {
        public static final int biz_audio_progress_bg = 0x7f06002d;
        public static final int biz_audio_progress_first = 0x7f06002e;
        public static final int biz_audio_progress_second = 0x7f06002f;
        public static final int black_a10_color = 0x7f060031;
        public static final int default_bg = 0x7f0600a6;
        public static final int white_fafaf8 = 0x7f06019b;
    }
}
