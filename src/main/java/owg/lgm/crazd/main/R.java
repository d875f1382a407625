package owg.lgm.crazd.main;

public final class R {
  private R() {}

  public static final class color {
    public static final int black = 0x7f050021;

    public static final int purple_200 = 0x7f0500be;

    public static final int purple_500 = 0x7f0500bf;

    public static final int purple_700 = 0x7f0500c0;

    public static final int teal_200 = 0x7f0500ce;

    public static final int teal_700 = 0x7f0500cf;

    public static final int white = 0x7f0500d4;

    private color() {}
  }

  public static final class drawable {
    public static final int ic_launcher_background = 0x7f070066;

    public static final int ic_launcher_foreground = 0x7f070067;

    private drawable() {}
  }

  public static final class mipmap {
    public static final int ic_launcher = 0x7f0c0000;

    public static final int ic_launcher_foreground = 0x7f0c0001;

    public static final int ic_launcher_round = 0x7f0c0002;

    private mipmap() {}
  }

  public static final class string {
    public static final int app_name = 0x7f0e001b;

    public static final int title_activity_error = 0x7f0e006b;

    private string() {}
  }

  public static final class style {
    public static final int Theme_CRAZD = 0x7f0f019b;

    public static final int Theme_CRAZD_AppBarOverlay = 0x7f0f019c;

    public static final int Theme_CRAZD_NoActionBar = 0x7f0f019d;

    public static final int Theme_CRAZD_PopupOverlay = 0x7f0f019e;

    private style() {}
  }

  public static final class xml {
    public static final int backup_rules = 0x7f110000;

    public static final int data_extraction_rules = 0x7f110001;

    private xml() {}
  }
}
