package com.veltafen.dogrubutonusec;

public final class R {

    private R() {
    }

    public static final class color {
        private color() {
        }

        public static int black = 0x7f060026;
        public static int white = 0x7f06006c;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int bg_card = 0x7f080056;
        public static int bg_gradient = 0x7f080057;
        public static int bgg_runner = 0x7f080058;
        public static int button_gradient = 0x7f080061;
        public static int button_gradient_locked = 0x7f080062;
        public static int button_gradient_two = 0x7f080063;
        public static int checkbox_no = 0x7f080064;
        public static int checkbox_yes = 0x7f080065;
        public static int coin = 0x7f080066;
        public static int dialog_bg = 0x7f08007a;
        public static int green_rectangle = 0x7f08007d;
        public static int ic_launcher_background = 0x7f08007e;
        public static int ic_launcher_foreground = 0x7f08007f;
        public static int jump = 0x7f080080;
        public static int ouch = 0x7f08008f;
        public static int player = 0x7f080090;
        public static int red_rectangle = 0x7f080091;
        public static int run1 = 0x7f080092;
        public static int run2 = 0x7f080093;
        public static int streak_icon = 0x7f080094;
    }

    public static final class id {
        private id() {
        }

        public static int adView = 0x7f0a003a;
        public static int adViewMath = 0x7f0a003b;
        public static int b1 = 0x7f0a004a;
        public static int b2 = 0x7f0a004b;
        public static int b3 = 0x7f0a004c;
        public static int b4 = 0x7f0a004d;
        public static int bottomPanel = 0x7f0a0051;
        public static int btnAccept = 0x7f0a0057;
        public static int btnBack = 0x7f0a0058;
        public static int btnClickGame = 0x7f0a0059;
        public static int btnConfirm = 0x7f0a005a;
        public static int btnMathGame = 0x7f0a005b;
        public static int btnMusics = 0x7f0a005c;
        public static int btnOpenPolicy = 0x7f0a005d;
        public static int btnRestart = 0x7f0a005e;
        public static int btnRewardAd = 0x7f0a005f;
        public static int btnRunnerGame = 0x7f0a0060;
        public static int btnSettings = 0x7f0a0061;
        public static int btnShare = 0x7f0a0062;
        public static int btnStartGame = 0x7f0a0063;
        public static int btnStreak = 0x7f0a0064;
        public static int card1 = 0x7f0a0066;
        public static int card2 = 0x7f0a0067;
        public static int card3 = 0x7f0a0068;
        public static int checkMusics = 0x7f0a006a;
        public static int coinAmount = 0x7f0a006e;
        public static int coinIcon = 0x7f0a006f;
        public static int coinText = 0x7f0a0070;
        public static int gameGrid = 0x7f0a0081;
        public static int menuButton = 0x7f0a0093;
        public static int musicRow = 0x7f0a0097;
        public static int obstacle = 0x7f0a009f;
        public static int player = 0x7f0a00a6;
        public static int rewardButton = 0x7f0a00ab;
        public static int rewardImage1 = 0x7f0a00ac;
        public static int rewardText = 0x7f0a00ad;
        public static int saveIcon = 0x7f0a00b0;
        public static int scoreText = 0x7f0a00b1;
        public static int settingsCard = 0x7f0a00c1;
        public static int settingsText = 0x7f0a00c2;
        public static int streakText = 0x7f0a00ce;
        public static int streak_icon = 0x7f0a00cf;
        public static int title = 0x7f0a00e5;
        public static int topObstacle = 0x7f0a00e9;
        public static int tvHighScore = 0x7f0a00eb;
        public static int tvQuestion = 0x7f0a00ec;
        public static int tvScore = 0x7f0a00ed;
        public static int txtCoins = 0x7f0a00ee;
        public static int txtGameOver = 0x7f0a00ef;
        public static int txtScore = 0x7f0a00f0;
        public static int viewPager = 0x7f0a00f5;
        public static int watermark = 0x7f0a00fb;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_ctrb = 0x7f0d001c;
        public static int activity_game_over = 0x7f0d001d;
        public static int activity_main = 0x7f0d001e;
        public static int activity_main_menu = 0x7f0d001f;
        public static int activity_math_game = 0x7f0d0020;
        public static int activity_privacy = 0x7f0d0021;
        public static int activity_runner = 0x7f0d0022;
        public static int activity_settings = 0x7f0d0023;
        public static int activity_streak = 0x7f0d0024;
        public static int dialog_streak_reward = 0x7f0d002d;
        public static int fragment_games = 0x7f0d002e;
        public static int fragment_home = 0x7f0d002f;
        public static int fragment_settings = 0x7f0d0030;
        public static int fragment_store = 0x7f0d0031;
        public static int fragment_streak = 0x7f0d0032;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static int ic_launcher = 0x7f0e0000;
        public static int ic_launcher_foreground = 0x7f0e0001;
        public static int ic_launcher_round = 0x7f0e0002;
    }

    public static final class raw {
        private raw() {
        }

        public static int click1 = 0x7f0f0000;
        public static int new_info = 0x7f0f0003;
        public static int right_answer = 0x7f0f0004;
        public static int runner_background = 0x7f0f0005;
        public static int wrong_answer = 0x7f0f0006;
    }

    public static final class string {
        private string() {
        }

        public static int CR = 0x7f100000;
        public static int WA50C = 0x7f100002;
        public static int app_name = 0x7f100020;
        public static int back = 0x7f100021;
        public static int click_game = 0x7f100022;
        public static int games = 0x7f100039;
        public static int gcm_defaultSenderId = 0x7f10003a;
        public static int google_api_key = 0x7f10003b;
        public static int google_app_id = 0x7f10003c;
        public static int google_crash_reporting_api_key = 0x7f10003d;
        public static int google_storage_bucket = 0x7f10003e;
        public static int gvuass = 0x7f10003f;
        public static int high_score = 0x7f100040;
        public static int lang = 0x7f100041;
        public static int main_menu = 0x7f100042;
        public static int math_game = 0x7f100043;
        public static int oc_musics = 0x7f10004a;
        public static int project_id = 0x7f100053;
        public static int runner_game = 0x7f100054;
        public static int settings = 0x7f10005d;
        public static int share = 0x7f10005e;
        public static int store = 0x7f100060;
        public static int streak = 0x7f100061;
    }

    public static final class style {
        private style() {
        }

        public static int Theme_Dogrubutonusec = 0x7f11010a;
    }

    public static final class xml {
        private xml() {
        }

        public static int backup_rules = 0x7f130000;
        public static int data_extraction_rules = 0x7f130001;
    }
}
