package com.pelmetra.blurview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int backIcon = 2130968715;
        public static final int backIconTint = 2130968716;
        public static final int baseColor = 2130968752;
        public static final int blurRadius = 2130968815;
        public static final int buttonBlurRadius = 2130968846;
        public static final int buttonCornerRadius = 2130968848;
        public static final int buttonIconPadding = 2130968852;
        public static final int buttonIconSize = 2130968853;
        public static final int buttonIconTint = 2130968854;
        public static final int buttonOverlayColor = 2130968856;
        public static final int buttonTextBold = 2130968860;
        public static final int buttonTextColorDisabled = 2130968861;
        public static final int buttonTextColorPressed = 2130968862;
        public static final int centerTitle = 2130968969;
        public static final int cornerRadius = 2130969164;
        public static final int downsampleFactor = 2130969289;
        public static final int menuIcon = 2130970010;
        public static final int menuIconTint = 2130970011;
        public static final int menuText = 2130970012;
        public static final int menuTextColor = 2130970013;
        public static final int overlayColor = 2130970223;
        public static final int progressiveBlurRadius = 2130970296;
        public static final int progressiveDirection = 2130970297;
        public static final int progressiveLayers = 2130970298;
        public static final int progressiveOverlayColor = 2130970299;
        public static final int showBack = 2130970675;
        public static final int solidOffColor = 2130970710;
        public static final int solidOnColor = 2130970711;
        public static final int subtitleText = 2130970785;
        public static final int subtitleTextColor = 2130970787;
        public static final int titleText = 2130971043;
        public static final int titleTextColor = 2130971045;
        public static final int useSolidColorMode = 2130971149;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int ic_add = 2131230931;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bottomToTop = 2131296542;
        public static final int leftToRight = 2131297643;
        public static final int rightToLeft = 2131298512;
        public static final int topToBottom = 2131298972;

        private id() {
        }
    }

    public static final class styleable {
        public static final int BlurButtonView_android_gravity = 3;
        public static final int BlurButtonView_android_icon = 0;
        public static final int BlurButtonView_android_text = 4;
        public static final int BlurButtonView_android_textColor = 2;
        public static final int BlurButtonView_android_textSize = 1;
        public static final int BlurButtonView_buttonBlurRadius = 5;
        public static final int BlurButtonView_buttonCornerRadius = 6;
        public static final int BlurButtonView_buttonIconPadding = 7;
        public static final int BlurButtonView_buttonIconSize = 8;
        public static final int BlurButtonView_buttonIconTint = 9;
        public static final int BlurButtonView_buttonOverlayColor = 10;
        public static final int BlurButtonView_buttonTextBold = 11;
        public static final int BlurButtonView_buttonTextColorDisabled = 12;
        public static final int BlurButtonView_buttonTextColorPressed = 13;
        public static final int BlurSwitchButtonView_baseColor = 0;
        public static final int BlurSwitchButtonView_solidOffColor = 1;
        public static final int BlurSwitchButtonView_solidOnColor = 2;
        public static final int BlurSwitchButtonView_useSolidColorMode = 3;
        public static final int BlurTitlebarView_backIcon = 0;
        public static final int BlurTitlebarView_backIconTint = 1;
        public static final int BlurTitlebarView_centerTitle = 2;
        public static final int BlurTitlebarView_menuIcon = 3;
        public static final int BlurTitlebarView_menuIconTint = 4;
        public static final int BlurTitlebarView_menuText = 5;
        public static final int BlurTitlebarView_menuTextColor = 6;
        public static final int BlurTitlebarView_showBack = 7;
        public static final int BlurTitlebarView_subtitleText = 8;
        public static final int BlurTitlebarView_subtitleTextColor = 9;
        public static final int BlurTitlebarView_titleText = 10;
        public static final int BlurTitlebarView_titleTextColor = 11;
        public static final int BlurView_blurRadius = 0;
        public static final int BlurView_cornerRadius = 1;
        public static final int BlurView_downsampleFactor = 2;
        public static final int BlurView_overlayColor = 3;
        public static final int ProgressiveBlurView_progressiveBlurRadius = 0;
        public static final int ProgressiveBlurView_progressiveDirection = 1;
        public static final int ProgressiveBlurView_progressiveLayers = 2;
        public static final int ProgressiveBlurView_progressiveOverlayColor = 3;
        public static final int[] BlurButtonView = new int[]{16842754, 16842901, 16842904, 16842927, 16843087, 2130968846, 2130968848, 2130968852, 2130968853, 2130968854, 2130968856, 2130968860, 2130968861, 2130968862};
        public static final int[] BlurSwitchButtonView = new int[]{2130968752, 2130970710, 2130970711, 2130971149};
        public static final int[] BlurTitlebarView = new int[]{2130968715, 2130968716, 2130968969, 2130970010, 2130970011, 2130970012, 2130970013, 2130970675, 2130970785, 2130970787, 2130971043, 2130971045};
        public static final int[] BlurView = new int[]{2130968815, 2130969164, 2130969289, 2130970223};
        public static final int[] ProgressiveBlurView = new int[]{2130970296, 2130970297, 2130970298, 2130970299};

        private styleable() {
        }
    }
}
