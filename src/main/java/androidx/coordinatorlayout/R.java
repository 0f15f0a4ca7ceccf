package androidx.coordinatorlayout;

public final class R {
  private R() {}

  public static final class attr {
    public static final int coordinatorLayoutStyle = 0x7f040152;

    public static final int keylines = 0x7f040262;

    public static final int layout_anchor = 0x7f040270;

    public static final int layout_anchorGravity = 0x7f040271;

    public static final int layout_behavior = 0x7f040272;

    public static final int layout_dodgeInsetEdges = 0x7f0402a2;

    public static final int layout_insetEdge = 0x7f0402ac;

    public static final int layout_keyline = 0x7f0402ad;

    public static final int statusBarBackground = 0x7f0403d0;

    private attr() {}
  }

  public static final class id {
    public static final int bottom = 0x7f0a009d;

    public static final int end = 0x7f0a0178;

    public static final int left = 0x7f0a0220;

    public static final int none = 0x7f0a02d0;

    public static final int right = 0x7f0a0328;

    public static final int start = 0x7f0a038f;

    public static final int top = 0x7f0a03fa;

    private id() {}
  }

  public static final class style {
    public static final int Widget_Support_CoordinatorLayout = 0x7f13036d;

    private style() {}
  }

  public static final class styleable {
    public static final int CoordinatorLayout_keylines = 0;

    public static final int CoordinatorLayout_statusBarBackground = 1;

    public static final int[] CoordinatorLayout = new int[] {
      0x7f040262,
      0x7f0403d0
    };

    public static final int CoordinatorLayout_Layout_android_layout_gravity = 0;

    public static final int CoordinatorLayout_Layout_layout_anchor = 1;

    public static final int CoordinatorLayout_Layout_layout_anchorGravity = 2;

    public static final int CoordinatorLayout_Layout_layout_behavior = 3;

    public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 4;

    public static final int CoordinatorLayout_Layout_layout_insetEdge = 5;

    public static final int CoordinatorLayout_Layout_layout_keyline = 6;

    public static final int[] CoordinatorLayout_Layout = new int[] {
      0x010100b3,
      0x7f040270,
      0x7f040271,
      0x7f040272,
      0x7f0402a2,
      0x7f0402ac,
      0x7f0402ad
    };

    private styleable() {}
  }
}
