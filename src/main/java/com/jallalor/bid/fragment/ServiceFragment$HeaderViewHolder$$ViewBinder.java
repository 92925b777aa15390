/*
 * Wires the service screen's header holder to its layout. bind returns an unbinder whose
 * constructor finds each required view in the source, stores seven of them in the holder's fields
 * and attaches debouncing click listeners that call the holder's click methods. The unbinder keeps
 * its own reference to every view that got a listener, so unbind can detach those listeners and
 * clear both the holder's fields and these references. Calls must run bind first and unbind at
 * most once; a second unbind throws IllegalStateException.
 */
package com.jallalor.bid.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.jallalor.bid.activity.R;

/**
 * T is limited to HeaderViewHolder or a subclass, so the unbinder can write the holder's fields
 * directly; those fields have no access modifier and this class is in the same package.
 */
public class ServiceFragment$HeaderViewHolder$$ViewBinder<T extends ServiceFragment.HeaderViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups and listener setup happen at once inside the unbinder's constructor. If a
    // required view is missing from source, findRequiredView throws there, so binding either
    // completes or fails before any unbinder is returned.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound holder plus one reference per clicked view. These references let unbind reach
   * views that have listeners but no field in the holder, and views whose holder field it has
   * already cleared.
   */
  protected static class InnerUnbinder<T extends ServiceFragment.HeaderViewHolder> implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null last and treats null as the sign that the
     * bindings were already cleared.
     */
    protected T target;

    /**
     * Same view as target.layoutCarType, kept here as well because unbind nulls the holder field
     * before it removes this view's listener.
     */
    private View layoutCarTypeView;

    private View layoutCarTypeAddView;

    /**
     * From here down, each view gets only a click listener and has no matching holder field, so
     * this reference is the only handle unbind has for detaching it.
     */
    private View tvCarMaintainView;

    private View layoutNewMaintainView;

    private View tvCarRepairView;

    private View tvCarReplaceBatteryView;

    private View tvCarWashView;

    private View layoutNewWashView;

    private View tvCarTyreView;

    private View tvCarOilView;

    private View tvCarHelpView;

    private View tvCarPaintView;

    private View layoutSprayView;

    private View tvCarRefitView;

    private View tvCarPartView;

    private View layoutComparePriceView;

    private View layoutPriceView;

    private View layoutGoldStoreView;

    private View layoutGoldTechnicianView;

    private View tvFunctionNavigationView;

    private View tvFunctionRepairManagerView;

    private View tvFunctionFindcarView;

    private View tvFunctionSelectIolationView;

    private View tvFunctionSelectNavigationView;

    private View tvFunctionSelectCarSpeedTestView;

    /**
     * Every anonymous listener below captures the final target, so clicks go straight to the
     * holder's methods, not through this unbinder.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A scratch variable that each step below reassigns to the next found view before caching it
      // in the matching field.
      View view;
      // For method "gotSetCarType"
      view = finder.findRequiredView(source, R.id.layout_car_type, "field 'layoutCarType' and method 'gotSetCarType'");
      // castView checks the found view against the field's declared type. The description string
      // is the text a failure message names.
      target.layoutCarType = finder.castView(view, R.id.layout_car_type, "field 'layoutCarType'");
      layoutCarTypeView = view;
      // Clicks pass through the library's debouncing listener, which drops rapid repeat clicks
      // before doClick runs. Here that means one gotSetCarType call per tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.gotSetCarType();
        }
      });
      // For method "gotSetCarType"
      view = finder.findRequiredView(source, R.id.layout_car_type_add, "field 'layoutCarTypeAdd' and method 'gotSetCarType'");
      // Both car-type layouts call the same method, so the holder cannot tell which of the two was
      // tapped.
      target.layoutCarTypeAdd = finder.castView(view, R.id.layout_car_type_add, "field 'layoutCarTypeAdd'");
      layoutCarTypeAddView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.gotSetCarType();
        }
      });
      // For field "imgCarLogo"
      target.imgCarLogo = finder.findRequiredViewAsType(source, R.id.img_car_logo, "field 'imgCarLogo'", ImageView.class);
      // For field "tvCarType"
      target.tvCarType = finder.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
      // For field "tvCarType2"
      target.tvCarType2 = finder.findRequiredViewAsType(source, R.id.tv_car_type2, "field 'tvCarType2'", TextView.class);
      // For field "tvCarType3"
      target.tvCarType3 = finder.findRequiredViewAsType(source, R.id.tv_car_type3, "field 'tvCarType3'", TextView.class);
      // For field "ivBanner"
      target.ivBanner = finder.findRequiredViewAsType(source, R.id.ivBanner, "field 'ivBanner'", ConvenientBanner.class);
      // For method "carMaintainClick"
      view = finder.findRequiredView(source, R.id.tv_car_maintain, "method 'carMaintainClick'");
      // tv_car_maintain needs only a listener. The view is cached for unbind and never written to
      // the holder.
      tvCarMaintainView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.carMaintainClick();
        }
      });
      // For method "carMaintainClick"
      view = finder.findRequiredView(source, R.id.layoutNewMaintain, "method 'carMaintainClick'");
      // layoutNewMaintain shares carMaintainClick with tv_car_maintain, but each view gets its own
      // listener instance and its own cached reference, so unbind clears both.
      layoutNewMaintainView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.carMaintainClick();
        }
      });
      // For method "carRepairClick"
      view = finder.findRequiredView(source, R.id.tv_car_repair, "method 'carRepairClick'");
      tvCarRepairView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.carRepairClick();
        }
      });
      // For method "carReplaceBatteryClick"
      view = finder.findRequiredView(source, R.id.tv_car_replace_battery, "method 'carReplaceBatteryClick'");
      tvCarReplaceBatteryView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.carReplaceBatteryClick();
        }
      });
      // For method "carWashClick"
      view = finder.findRequiredView(source, R.id.tv_car_wash, "method 'carWashClick'");
      tvCarWashView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.carWashClick();
        }
      });
      // For method "carWashClick"
      view = finder.findRequiredView(source, R.id.layoutNewWash, "method 'carWashClick'");
      // layoutNewWash and tv_car_wash both route to carWashClick.
      layoutNewWashView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.carWashClick();
        }
      });
      // For method "carTyreClick"
      view = finder.findRequiredView(source, R.id.tv_car_tyre, "method 'carTyreClick'");
      tvCarTyreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.carTyreClick();
        }
      });
      // For method "carOilClick"
      view = finder.findRequiredView(source, R.id.tv_car_oil, "method 'carOilClick'");
      tvCarOilView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.carOilClick();
        }
      });
      // For method "carHelpClick"
      view = finder.findRequiredView(source, R.id.tv_car_help, "method 'carHelpClick'");
      tvCarHelpView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.carHelpClick();
        }
      });
      // For method "carPainClick"
      view = finder.findRequiredView(source, R.id.tv_car_paint, "method 'carPainClick'");
      tvCarPaintView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.carPainClick();
        }
      });
      // For method "carPainClick"
      view = finder.findRequiredView(source, R.id.layoutSpray, "method 'carPainClick'");
      // layoutSpray and tv_car_paint both route to carPainClick.
      layoutSprayView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.carPainClick();
        }
      });
      // For method "carRefitClick"
      view = finder.findRequiredView(source, R.id.tv_car_refit, "method 'carRefitClick'");
      tvCarRefitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.carRefitClick();
        }
      });
      // For method "carPartClick"
      view = finder.findRequiredView(source, R.id.tv_car_part, "method 'carPartClick'");
      tvCarPartView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.carPartClick();
        }
      });
      // For method "comparePriceClick"
      view = finder.findRequiredView(source, R.id.layout_compare_price, "method 'comparePriceClick'");
      // The price-comparison, price, store and technician layouts each map to their own method,
      // one view per method.
      layoutComparePriceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.comparePriceClick();
        }
      });
      // For method "priceClick"
      view = finder.findRequiredView(source, R.id.layout_price, "method 'priceClick'");
      layoutPriceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.priceClick();
        }
      });
      // For method "goldStoreClick"
      view = finder.findRequiredView(source, R.id.layout_gold_store, "method 'goldStoreClick'");
      layoutGoldStoreView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goldStoreClick();
        }
      });
      // For method "goldTechnicianClick"
      view = finder.findRequiredView(source, R.id.layout_gold_technician, "method 'goldTechnicianClick'");
      layoutGoldTechnicianView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goldTechnicianClick();
        }
      });
      // For method "navigationClick"
      view = finder.findRequiredView(source, R.id.tv_function_navigation, "method 'navigationClick'");
      tvFunctionNavigationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.navigationClick();
        }
      });
      // For method "repairManagerClick"
      view = finder.findRequiredView(source, R.id.tv_function_repair_manager, "method 'repairManagerClick'");
      tvFunctionRepairManagerView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.repairManagerClick();
        }
      });
      // For method "findCarClick"
      view = finder.findRequiredView(source, R.id.tv_function_findcar, "method 'findCarClick'");
      tvFunctionFindcarView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.findCarClick();
        }
      });
      // For method "selectIolationClick"
      view = finder.findRequiredView(source, R.id.tv_function_select_iolation, "method 'selectIolationClick'");
      tvFunctionSelectIolationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.selectIolationClick();
        }
      });
      // For method "roadNavication"
      view = finder.findRequiredView(source, R.id.tv_function_select_navigation, "method 'roadNavication'");
      tvFunctionSelectNavigationView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.roadNavication();
        }
      });
      // For method "carSpeedTest"
      view = finder.findRequiredView(source, R.id.tv_function_select_car_speed_test, "method 'carSpeedTest'");
      // This is the last of the 25 listener views. They are set up in the same order as the fields
      // are declared, and unbind clears them in that same order.
      tvFunctionSelectCarSpeedTestView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.carSpeedTest();
        }
      });
    }

    @Override
    public void unbind() {
      // Reads the field once into a local, so the null check and the field clears below act on the
      // same reference.
      T target = this.target;
      // Guards against a second unbind. After the first call target is null, so a repeated call
      // throws instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The seven holder fields are cleared first. The cached views below stay reachable through
      // this unbinder, so their listeners can still be detached.
      target.layoutCarType = null;
      target.layoutCarTypeAdd = null;
      target.imgCarLogo = null;
      target.tvCarType = null;
      target.tvCarType2 = null;
      target.tvCarType3 = null;
      target.ivBanner = null;

      // Setting the listener to null drops the anonymous callback that captured target. After
      // this, the view no longer holds a path back to the holder.
      layoutCarTypeView.setOnClickListener(null);
      layoutCarTypeView = null;
      layoutCarTypeAddView.setOnClickListener(null);
      layoutCarTypeAddView = null;
      tvCarMaintainView.setOnClickListener(null);
      tvCarMaintainView = null;
      layoutNewMaintainView.setOnClickListener(null);
      layoutNewMaintainView = null;
      tvCarRepairView.setOnClickListener(null);
      tvCarRepairView = null;
      tvCarReplaceBatteryView.setOnClickListener(null);
      tvCarReplaceBatteryView = null;
      tvCarWashView.setOnClickListener(null);
      tvCarWashView = null;
      layoutNewWashView.setOnClickListener(null);
      layoutNewWashView = null;
      tvCarTyreView.setOnClickListener(null);
      tvCarTyreView = null;
      tvCarOilView.setOnClickListener(null);
      tvCarOilView = null;
      tvCarHelpView.setOnClickListener(null);
      tvCarHelpView = null;
      tvCarPaintView.setOnClickListener(null);
      tvCarPaintView = null;
      layoutSprayView.setOnClickListener(null);
      layoutSprayView = null;
      tvCarRefitView.setOnClickListener(null);
      tvCarRefitView = null;
      tvCarPartView.setOnClickListener(null);
      tvCarPartView = null;
      layoutComparePriceView.setOnClickListener(null);
      layoutComparePriceView = null;
      layoutPriceView.setOnClickListener(null);
      layoutPriceView = null;
      layoutGoldStoreView.setOnClickListener(null);
      layoutGoldStoreView = null;
      layoutGoldTechnicianView.setOnClickListener(null);
      layoutGoldTechnicianView = null;
      tvFunctionNavigationView.setOnClickListener(null);
      tvFunctionNavigationView = null;
      tvFunctionRepairManagerView.setOnClickListener(null);
      tvFunctionRepairManagerView = null;
      tvFunctionFindcarView.setOnClickListener(null);
      tvFunctionFindcarView = null;
      tvFunctionSelectIolationView.setOnClickListener(null);
      tvFunctionSelectIolationView = null;
      tvFunctionSelectNavigationView.setOnClickListener(null);
      tvFunctionSelectNavigationView = null;
      tvFunctionSelectCarSpeedTestView.setOnClickListener(null);
      tvFunctionSelectCarSpeedTestView = null;

      // Nulling target last marks this unbinder as spent for the check at the top of unbind.
      this.target = null;
    }
  }
}
