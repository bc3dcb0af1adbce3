package androidx.recyclerview;

public final class R {
   private R() {}

   public static final class attr {
      public static int fastScrollEnabled = 2130969049;
      public static int fastScrollHorizontalThumbDrawable = 2130969050;
      public static int fastScrollHorizontalTrackDrawable = 2130969051;
      public static int fastScrollVerticalThumbDrawable = 2130969052;
      public static int fastScrollVerticalTrackDrawable = 2130969053;
      public static int layoutManager = 2130969206;
      public static int recyclerViewStyle = 2130969503;
      public static int reverseLayout = 2130969509;
      public static int spanCount = 2130969567;
      public static int stackFromEnd = 2130969578;

      private attr() {}
   }

   public static final class dimen {
      public static int fastscroll_default_thickness = 2131165333;
      public static int fastscroll_margin = 2131165334;
      public static int fastscroll_minimum_range = 2131165335;
      public static int item_touch_helper_max_drag_scroll_per_frame = 2131165343;
      public static int item_touch_helper_swipe_escape_max_velocity = 2131165344;
      public static int item_touch_helper_swipe_escape_velocity = 2131165345;

      private dimen() {}
   }

   public static final class id {
      public static int item_touch_helper_previous_elevation = 2131362076;

      private id() {}
   }

   public static final class styleable {
      public static int[] RecyclerView = new int[]{16842948, 16842987, 16842993, 2130969049, 2130969050, 2130969051, 2130969052, 2130969053, 2130969206, 2130969509, 2130969567, 2130969578};
      public static int RecyclerView_android_clipToPadding = 1;
      public static int RecyclerView_android_descendantFocusability = 2;
      public static int RecyclerView_android_orientation = 0;
      public static int RecyclerView_fastScrollEnabled = 3;
      public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
      public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
      public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
      public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
      public static int RecyclerView_layoutManager = 8;
      public static int RecyclerView_reverseLayout = 9;
      public static int RecyclerView_spanCount = 10;
      public static int RecyclerView_stackFromEnd = 11;

      private styleable() {}
   }
}
