package im.quar.autolayout;

public final class R
{
  public static final class attr
  {
    public static final int auto_aspectRatio = 2130772174;
  }

  public static final class mipmap
  {
    public static final int ic_launcher = 2130903042;
  }

  public static final class string
  {
    public static final int app_name = 2131165219;
  }

  public static final class styleable
  {
    public static final int[] AutoLayout_Layout = { attr.auto_aspectRatio };
    public static final int AutoLayout_Layout_auto_aspectRatio = 0;
  }
}
