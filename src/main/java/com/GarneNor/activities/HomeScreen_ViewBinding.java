/*
 * Connects the HomeScreen activity's view fields to views in its layout. These include four menu
 * entries, each made of a tintable image, a text label and a clickable container whose clicks go
 * to onMenu1Clicked through onMenu4Clicked. The constructor looks up each view by resource id and
 * throws if one is missing or of the wrong type. unbind clears every field, detaches the four
 * click listeners and may be called once.
 */
package com.GarneNor.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.GarneNor.R;
import com.GarneNor.util.TintableImageView;

public class HomeScreen_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null signals that the bindings were already cleared.
   */
  private HomeScreen target;

  /**
   * The clickable menu containers are kept apart from the activity's fields, so unbind can still
   * reach them to remove their listeners.
   */
  private View menu1View;

  private View menu2View;

  private View menu3View;

  private View menu4View;

  public HomeScreen_ViewBinding(HomeScreen target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public HomeScreen_ViewBinding(final HomeScreen target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is absent from source,
    // so a layout without frameContainer fails here rather than at first use.
    target.frameContainer = Utils.findRequiredViewAsType(source, R.id.frameContainer, "field 'frameContainer'", FrameLayout.class);
    target.menuImage1 = Utils.findRequiredViewAsType(source, R.id.menu_image_1, "field 'menuImage1'", TintableImageView.class);
    target.menuText1 = Utils.findRequiredViewAsType(source, R.id.menu_text_1, "field 'menuText1'", TextView.class);
    // The menu view is looked up once and used for both the typed field and the listener; the same
    // pattern repeats for menus 2 to 4.
    view = Utils.findRequiredView(source, R.id.menu_1, "field 'menu1' and method 'onMenu1Clicked'");
    target.menu1 = Utils.castView(view, R.id.menu_1, "field 'menu1'", LinearLayout.class);
    menu1View = view;
    // Debounced: after one click, further clicks are ignored until the next main-thread pass, so a
    // double tap calls onMenu1Clicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenu1Clicked();
      }
    });
    target.menuImage2 = Utils.findRequiredViewAsType(source, R.id.menu_image_2, "field 'menuImage2'", TintableImageView.class);
    target.menuText2 = Utils.findRequiredViewAsType(source, R.id.menu_text_2, "field 'menuText2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_2, "field 'menu2' and method 'onMenu2Clicked'");
    target.menu2 = Utils.castView(view, R.id.menu_2, "field 'menu2'", LinearLayout.class);
    menu2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenu2Clicked();
      }
    });
    target.menuImage3 = Utils.findRequiredViewAsType(source, R.id.menu_image_3, "field 'menuImage3'", TintableImageView.class);
    target.menuText3 = Utils.findRequiredViewAsType(source, R.id.menu_text_3, "field 'menuText3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_3, "field 'menu3' and method 'onMenu3Clicked'");
    target.menu3 = Utils.castView(view, R.id.menu_3, "field 'menu3'", LinearLayout.class);
    menu3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenu3Clicked();
      }
    });
    target.menuImage4 = Utils.findRequiredViewAsType(source, R.id.menu_image_4, "field 'menuImage4'", TintableImageView.class);
    target.menuText4 = Utils.findRequiredViewAsType(source, R.id.menu_text_4, "field 'menuText4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.menu_4, "field 'menu4' and method 'onMenu4Clicked'");
    target.menu4 = Utils.castView(view, R.id.menu_4, "field 'menu4'", LinearLayout.class);
    menu4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMenu4Clicked();
      }
    });
    target.menu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'menu'", LinearLayout.class);
    target.mainScreen = Utils.findRequiredViewAsType(source, R.id.main_screen, "field 'mainScreen'", LinearLayout.class);
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", ContentLoadingProgressBar.class);
    target.mainContainer = Utils.findRequiredViewAsType(source, R.id.main_container, "field 'mainContainer'", RelativeLayout.class);
    target.sideMenu = Utils.findRequiredViewAsType(source, R.id.side_menu, "field 'sideMenu'", RecyclerView.class);
    // drawerContainer and sideMenu carry no listeners here, so unbind only nulls them.
    target.drawerContainer = Utils.findRequiredViewAsType(source, R.id.drawerContainer, "field 'drawerContainer'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    HomeScreen target = this.target;
    // A second unbind fails here instead of reaching the listener views below, which the first
    // call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameContainer = null;
    target.menuImage1 = null;
    target.menuText1 = null;
    target.menu1 = null;
    target.menuImage2 = null;
    target.menuText2 = null;
    target.menu2 = null;
    target.menuImage3 = null;
    target.menuText3 = null;
    target.menu3 = null;
    target.menuImage4 = null;
    target.menuText4 = null;
    target.menu4 = null;
    target.menu = null;
    target.mainScreen = null;
    target.loader = null;
    target.mainContainer = null;
    target.sideMenu = null;
    target.drawerContainer = null;

    // Listeners are removed after the fields are cleared, using the saved views, which releases
    // the anonymous listeners that hold the activity.
    menu1View.setOnClickListener(null);
    menu1View = null;
    menu2View.setOnClickListener(null);
    menu2View = null;
    menu3View.setOnClickListener(null);
    menu3View = null;
    menu4View.setOnClickListener(null);
    menu4View = null;
  }
}
