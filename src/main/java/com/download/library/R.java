package com.download.library;

public final class R {
    private R() {

    }

    public static final class xml {
        public static final int download_files_public = 0x7f190005;

        private xml() {
        }
    }

    public static final class string {
        public static final int download_click_open = 0x7f150237;
        public static final int download_coming_soon_download = 0x7f150238;
        public static final int download_current_downloaded_length = 0x7f150239;
        public static final int download_current_downloading_progress = 0x7f15023a;
        public static final int download_download_fail = 0x7f15023b;
        public static final int download_file_download = 0x7f15023c;
        public static final int download_paused = 0x7f15023d;
        public static final int download_tips = 0x7f15023e;
        public static final int download_trickter = 0x7f15023f;

        private string() {
        }
    }
}
