package com.ixmevel.positive.citation.penseedujour;

public final class R {
    private R() {}

    public static final class array {
        public static int Proverbs = 0x7f030000;
        public static int cita_amour = 0x7f030001;
        public static int cita_vie = 0x7f030002;
        public static int citation_bonheur = 0x7f030003;
        public static int citations_jour = 0x7f030004;
        public static int com_google_android_gms_fonts_certs = 0x7f030005;
        public static int com_google_android_gms_fonts_certs_dev = 0x7f030006;
        public static int com_google_android_gms_fonts_certs_prod = 0x7f030007;
        public static int pense_positive = 0x7f030008;
        public static int preloaded_fonts = 0x7f030009;

        private array() {}
    }

    public static final class color {
        public static int active_circle_color = 0x7f06001b;
        public static int active_circle_stroke_color = 0x7f06001c;
        public static int circle_completed = 0x7f060035;
        public static int colorAccent = 0x7f060036;
        public static int colorOnPrimary = 0x7f060037;
        public static int colorPrimary = 0x7f060038;
        public static int colorPrimaryDark = 0x7f060039;
        public static int correctAnswer = 0x7f060045;
        public static int correct_answer_color = 0x7f060046;
        public static int custom_text_color = 0x7f060047;
        public static int incorrectAnswer = 0x7f060078;
        public static int line_color = 0x7f060079;
        public static int quiz_button = 0x7f060312;
        public static int quiz_button_pressed = 0x7f060313;

        private color() {}
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 0x7f070051;
        public static int activity_vertical_margin = 0x7f070052;
        public static int citation_size = 0x7f070059;

        private dimen() {}
    }

    public static final class drawable {
        public static int active_circle_background = 0x7f080078;
        public static int back_icon_citation = 0x7f08007e;
        public static int back_icon_pressed_citations = 0x7f08007f;
        public static int bar_hori_allquotes = 0x7f080080;
        public static int bar_ver_allquotes = 0x7f080081;
        public static int button_effect_copy = 0x7f08008a;
        public static int button_effect_delete = 0x7f08008b;
        public static int button_effect_remp = 0x7f08008c;
        public static int button_effect_save = 0x7f08008d;
        public static int button_effect_share = 0x7f08008e;
        public static int choice_button_background = 0x7f08008f;
        public static int circle_background = 0x7f080090;
        public static int circle_background_completed = 0x7f080091;
        public static int circle_shape = 0x7f080092;
        public static int citation_background1 = 0x7f080093;
        public static int citation_background2 = 0x7f080094;
        public static int citation_background3 = 0x7f080095;
        public static int citation_background4 = 0x7f080096;
        public static int citation_background5 = 0x7f080097;
        public static int coffee = 0x7f080098;
        public static int copy_icon = 0x7f0800ac;
        public static int copy_pressed = 0x7f0800ad;
        public static int delete_icon = 0x7f0800ae;
        public static int delete_pressed = 0x7f0800af;
        public static int heart_icon = 0x7f0800b7;
        public static int ic_launcher_background = 0x7f0800c2;
        public static int ic_launcher_foreground = 0x7f0800c3;
        public static int love = 0x7f0800cd;
        public static int padlock_closed_icon = 0x7f080118;
        public static int padlock_open_icon = 0x7f080119;
        public static int parapluie = 0x7f08011a;
        public static int quiz = 0x7f08011b;
        public static int quiz_button_selector = 0x7f08011c;
        public static int rounded_background = 0x7f08011d;
        public static int rounded_corner = 0x7f08011e;
        public static int save_icon = 0x7f08011f;
        public static int save_pressed = 0x7f080120;
        public static int share_icon = 0x7f080121;
        public static int share_pressed = 0x7f080122;
        public static int slide2 = 0x7f080123;
        public static int star = 0x7f080124;
        public static int stone = 0x7f080125;
        public static int sun2 = 0x7f080126;
        public static int title_text = 0x7f080128;
        public static int tree = 0x7f08012b;

        private drawable() {}
    }

    public static final class font {
        public static int laila_light = 0x7f090000;

        private font() {}
    }

    public static final class id {
        public static int Privacy = 0x7f0a0007;
        public static int action_settings = 0x7f0a0044;
        public static int bannerads = 0x7f0a005b;
        public static int card1 = 0x7f0a0070;
        public static int card1_icon = 0x7f0a0071;
        public static int card1_text = 0x7f0a0072;
        public static int card2 = 0x7f0a0073;
        public static int card2_icon = 0x7f0a0074;
        public static int card2_text = 0x7f0a0075;
        public static int card3 = 0x7f0a0076;
        public static int card3_icon = 0x7f0a0077;
        public static int card3_text = 0x7f0a0078;
        public static int card4 = 0x7f0a0079;
        public static int card4_icon = 0x7f0a007a;
        public static int card4_text = 0x7f0a007b;
        public static int card5 = 0x7f0a007c;
        public static int card5_icon = 0x7f0a007d;
        public static int card5_text = 0x7f0a007e;
        public static int card6 = 0x7f0a007f;
        public static int card6_icon = 0x7f0a0080;
        public static int card6_text = 0x7f0a0081;
        public static int card7 = 0x7f0a0082;
        public static int card7_icon = 0x7f0a0083;
        public static int card7_text = 0x7f0a0084;
        public static int card8 = 0x7f0a0085;
        public static int card8_icon = 0x7f0a0086;
        public static int card8_text = 0x7f0a0087;
        public static int choice1Button = 0x7f0a0093;
        public static int choice2Button = 0x7f0a0094;
        public static int choice3Button = 0x7f0a0095;
        public static int choice4Button = 0x7f0a0096;
        public static int choiceButtonsContainer = 0x7f0a0097;
        public static int circle_container = 0x7f0a009a;
        public static int circle_image = 0x7f0a009b;
        public static int coach_marks_image = 0x7f0a00a1;
        public static int congratulationsMessage = 0x7f0a00a5;
        public static int congratulationsTitle = 0x7f0a00a6;
        public static int copy_button = 0x7f0a00ae;
        public static int dailyqoute = 0x7f0a00b6;
        public static int delete_button = 0x7f0a00bd;
        public static int favorite_quotes_list = 0x7f0a00e8;
        public static int favorites_toolbar = 0x7f0a00e9;
        public static int heart1 = 0x7f0a0103;
        public static int heart2 = 0x7f0a0104;
        public static int heart3 = 0x7f0a0105;
        public static int interconnected_circles_list = 0x7f0a0117;
        public static int lay1 = 0x7f0a0120;
        public static int lay11 = 0x7f0a0121;
        public static int laybackground = 0x7f0a0122;
        public static int line = 0x7f0a0128;
        public static int livesContainer = 0x7f0a012e;
        public static int mainLayout = 0x7f0a0130;
        public static int padlock_number = 0x7f0a0196;
        public static int pager = 0x7f0a0197;
        public static int quoteCountTextView = 0x7f0a01a9;
        public static int quoteTextView = 0x7f0a01aa;
        public static int quote_text = 0x7f0a01ab;
        public static int rank = 0x7f0a01ad;
        public static int restartQuizButton = 0x7f0a01b1;
        public static int save_button = 0x7f0a01b9;
        public static int scoreT = 0x7f0a01be;
        public static int scoreTextView = 0x7f0a01bf;
        public static int share_button = 0x7f0a01d3;
        public static int slide_view = 0x7f0a01de;
        public static int splash_activity_image = 0x7f0a01e6;
        public static int splash_activity_title = 0x7f0a01e7;
        public static int textView = 0x7f0a0212;
        public static int timer = 0x7f0a021d;
        public static int timerTextView = 0x7f0a021e;
        public static int topname = 0x7f0a0225;

        private id() {}
    }

    public static final class layout {
        public static int activity_congratulations = 0x7f0d001c;
        public static int activity_favorites = 0x7f0d001d;
        public static int activity_main = 0x7f0d001e;
        public static int activity_quiz = 0x7f0d001f;
        public static int activity_splash = 0x7f0d0020;
        public static int item_interconnected_circle = 0x7f0d0036;
        public static int item_viewpager = 0x7f0d0037;
        public static int list_item_quote = 0x7f0d0038;
        public static int pensee_du_jour = 0x7f0d0073;
        public static int slide_activity = 0x7f0d0077;
        public static int viewwpage_citations = 0x7f0d0079;

        private layout() {}
    }

    public static final class menu {
        public static int main = 0x7f0f0000;
        public static int main_menu = 0x7f0f0001;

        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f100000;
        public static int ic_launcher_round = 0x7f100001;

        private mipmap() {}
    }

    public static final class string {
        public static int AD_UNIT_ID = 0x7f130000;
        public static int Phrase_du_jour = 0x7f130001;
        public static int Phrase_du_jour1 = 0x7f130002;
        public static int action_settings = 0x7f13001e;
        public static int admob_app_id = 0x7f13001f;
        public static int admob_banner = 0x7f130020;
        public static int admob_interstitial = 0x7f130021;
        public static int app_name = 0x7f130023;
        public static int citation1 = 0x7f130035;
        public static int citation2 = 0x7f130036;
        public static int citation3 = 0x7f130037;
        public static int citation4 = 0x7f130038;
        public static int citation5 = 0x7f130039;
        public static int citation6 = 0x7f13003a;
        public static int citation7 = 0x7f13003b;
        public static int citation8 = 0x7f13003c;
        public static int citation_copie = 0x7f13003d;
        public static int congratulations = 0x7f130051;
        public static int congratulations_message = 0x7f130052;
        public static int default_web_client_id = 0x7f130054;
        public static int favorite_quotes = 0x7f13005d;
        public static int firebase_database_url = 0x7f13005f;
        public static int game_over = 0x7f130060;
        public static int gcm_defaultSenderId = 0x7f130061;
        public static int google_api_key = 0x7f130062;
        public static int google_app_id = 0x7f130063;
        public static int google_crash_reporting_api_key = 0x7f130064;
        public static int google_storage_bucket = 0x7f130065;
        public static int incorrect_answers = 0x7f130068;
        public static int no_internet_message = 0x7f1300d1;
        public static int no_internet_title = 0x7f1300d2;
        public static int nouvelle_Phrase = 0x7f1300d6;
        public static int nouvelle_Phrase1 = 0x7f1300d7;
        public static int project_id = 0x7f1300e5;
        public static int quit = 0x7f1300e6;
        public static int quote_saved_to_favorites = 0x7f1300e7;
        public static int replay = 0x7f1300e8;
        public static int restart_quiz = 0x7f1300e9;
        public static int score = 0x7f1300f1;
        public static int splash_activity_image_text = 0x7f1300f8;
        public static int splash_activity_text = 0x7f1300f9;
        public static int timeout_message = 0x7f1300fb;
        public static int timeout_title = 0x7f1300fc;

        private string() {}
    }

    public static final class style {
        public static int AppTheme = 0x7f14000b;
        public static int AppTheme_NoActionBar = 0x7f14000c;

        private style() {}
    }
}
