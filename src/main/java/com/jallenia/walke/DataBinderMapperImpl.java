/*
 * Maps Android layout resource ids to the data binding classes for those layouts, and maps layout
 * tags back to resource ids. A static table turns each resource id into a local code from 1 to 27,
 * and getDataBinder switches on that code, checks the root view's tag and builds the matching
 * binding. getLayoutId goes the other way, from a tag string to a resource id, through a nested
 * holder class; convertBrIdToString turns a binding-variable id into its name. collectDependencies
 * returns three more mappers for the caller to use as well. The resource-id table, the tag table
 * and the switch must list the same layouts; a layout missing from one of them makes lookups
 * return null or 0, or makes the tag check throw.
 */
package com.jallenia.walke;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.csch.chargeprofit.R;
import com.jallenia.walke.databinding.ActivityBatteryProlongBindingImpl;
import com.jallenia.walke.databinding.ActivityBatteryProtectBindingImpl;
import com.jallenia.walke.databinding.ActivityChooseLoginBindingImpl;
import com.jallenia.walke.databinding.ActivityClockInBindingImpl;
import com.jallenia.walke.databinding.ActivityFeedbackBindingImpl;
import com.jallenia.walke.databinding.ActivityFrontSplashBindingImpl;
import com.jallenia.walke.databinding.ActivityGuaguaBindingImpl;
import com.jallenia.walke.databinding.ActivityMainBindingImpl;
import com.jallenia.walke.databinding.ActivityPersonalBindingImpl;
import com.jallenia.walke.databinding.ActivityPhoneLoginBindingImpl;
import com.jallenia.walke.databinding.ActivityPowerCoolingAnimationBindingImpl;
import com.jallenia.walke.databinding.ActivityPowerInspectBindingImpl;
import com.jallenia.walke.databinding.ActivityRaceBindingImpl;
import com.jallenia.walke.databinding.ActivityRaceRuleBindingImpl;
import com.jallenia.walke.databinding.ActivitySettingBindingImpl;
import com.jallenia.walke.databinding.ActivitySplashBindingImpl;
import com.jallenia.walke.databinding.ActivityThirdBindingImpl;
import com.jallenia.walke.databinding.ActivityTodayGasPriceBindingImpl;
import com.jallenia.walke.databinding.ActivityWithdrawBindingImpl;
import com.jallenia.walke.databinding.ActivityWxBindingImpl;
import com.jallenia.walke.databinding.FragmentEarnGoldBindingImpl;
import com.jallenia.walke.databinding.FragmentIdiomBindingImpl;
import com.jallenia.walke.databinding.FragmentLuckyBindingImpl;
import com.jallenia.walke.databinding.FragmentMainBindingImpl;
import com.jallenia.walke.databinding.FragmentMyBindingImpl;
import com.jallenia.walke.databinding.FragmentRaceMainBindingImpl;
import com.jallenia.walke.databinding.IncludeSplashLayoutLoadingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a key it does not hold, so 0
   * is kept to mean "layout not in this table"; getDataBinder relies on this with its "> 0" test,
   * so no code here may be 0 or negative.
   */
  private static final int LAYOUT_ACTIVITYBATTERYPROLONG = 1;

  private static final int LAYOUT_ACTIVITYBATTERYPROTECT = 2;

  private static final int LAYOUT_ACTIVITYCHOOSELOGIN = 3;

  private static final int LAYOUT_ACTIVITYCLOCKIN = 4;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 5;

  private static final int LAYOUT_ACTIVITYFRONTSPLASH = 6;

  private static final int LAYOUT_ACTIVITYGUAGUA = 7;

  private static final int LAYOUT_ACTIVITYMAIN = 8;

  private static final int LAYOUT_ACTIVITYPERSONAL = 9;

  private static final int LAYOUT_ACTIVITYPHONELOGIN = 10;

  private static final int LAYOUT_ACTIVITYPOWERCOOLINGANIMATION = 11;

  private static final int LAYOUT_ACTIVITYPOWERINSPECT = 12;

  private static final int LAYOUT_ACTIVITYRACE = 13;

  private static final int LAYOUT_ACTIVITYRACERULE = 14;

  private static final int LAYOUT_ACTIVITYSETTING = 15;

  private static final int LAYOUT_ACTIVITYSPLASH = 16;

  private static final int LAYOUT_ACTIVITYTHIRD = 17;

  private static final int LAYOUT_ACTIVITYTODAYGASPRICE = 18;

  private static final int LAYOUT_ACTIVITYWITHDRAW = 19;

  private static final int LAYOUT_ACTIVITYWX = 20;

  private static final int LAYOUT_FRAGMENTEARNGOLD = 21;

  private static final int LAYOUT_FRAGMENTIDIOM = 22;

  private static final int LAYOUT_FRAGMENTLUCKY = 23;

  private static final int LAYOUT_FRAGMENTMAIN = 24;

  private static final int LAYOUT_FRAGMENTMY = 25;

  private static final int LAYOUT_FRAGMENTRACEMAIN = 26;

  private static final int LAYOUT_INCLUDESPLASHLAYOUTLOADING = 27;

  /**
   * Keys are R.layout resource ids and values are the local codes above, which the switches in
   * getDataBinder use as case labels. The capacity of 27 equals the number of entries put in the
   * static block below, so filling it needs no resize. The table is only read after class
   * initialisation.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);

  static {
    // Each put pairs one resource id with its own code; the order of puts does not matter to
    // lookups, but every code from 1 to 27 must appear exactly once or its switch case can never
    // be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_battery_prolong, LAYOUT_ACTIVITYBATTERYPROLONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_battery_protect, LAYOUT_ACTIVITYBATTERYPROTECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_login, LAYOUT_ACTIVITYCHOOSELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_clock_in, LAYOUT_ACTIVITYCLOCKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_front_splash, LAYOUT_ACTIVITYFRONTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guagua, LAYOUT_ACTIVITYGUAGUA);
    // This layout and activity_today_gas_price come from com.jallenia.base.R, not this package's R, so
    // their ids must be read from that class here and in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.base.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_personal, LAYOUT_ACTIVITYPERSONAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_phone_login, LAYOUT_ACTIVITYPHONELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_power_cooling_animation, LAYOUT_ACTIVITYPOWERCOOLINGANIMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_power_inspect, LAYOUT_ACTIVITYPOWERINSPECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_race, LAYOUT_ACTIVITYRACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_race_rule, LAYOUT_ACTIVITYRACERULE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_third, LAYOUT_ACTIVITYTHIRD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.jallenia.base.R.layout.activity_today_gas_price, LAYOUT_ACTIVITYTODAYGASPRICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_withdraw, LAYOUT_ACTIVITYWITHDRAW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wx, LAYOUT_ACTIVITYWX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_earn_gold, LAYOUT_FRAGMENTEARNGOLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_idiom, LAYOUT_FRAGMENTIDIOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lucky, LAYOUT_FRAGMENTLUCKY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my, LAYOUT_FRAGMENTMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_race_main, LAYOUT_FRAGMENTRACEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_splash_layout_loading, LAYOUT_INCLUDESPLASHLAYOUTLOADING);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the view passed in, which the caller must supply as the layout's
      // root. It is only read once a known layout id is found, so unknown ids never touch the view
      // and never throw.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose view has no tag is treated as a hard failure rather than a null
        // result, because the tag is the only check that the view really came from this layout.
        throw new RuntimeException("view must have a tag");
      }
      // Every case below has the same shape: an exact String.equals match on the expected tag
      // returns a new binding, and any other tag value throws IllegalArgumentException naming the
      // layout and the tag received. A view inflated from a different layout therefore fails
      // loudly here instead of getting a binding of the wrong type.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBATTERYPROLONG: {
          if ("layout/activity_battery_prolong_0".equals(tag)) {
            return new ActivityBatteryProlongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery_prolong is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBATTERYPROTECT: {
          if ("layout/activity_battery_protect_0".equals(tag)) {
            return new ActivityBatteryProtectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_battery_protect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSELOGIN: {
          if ("layout/activity_choose_login_0".equals(tag)) {
            return new ActivityChooseLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLOCKIN: {
          if ("layout/activity_clock_in_0".equals(tag)) {
            return new ActivityClockInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_clock_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if ("layout/activity_feedback_0".equals(tag)) {
            return new ActivityFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFRONTSPLASH: {
          if ("layout/activity_front_splash_0".equals(tag)) {
            return new ActivityFrontSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_front_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGUAGUA: {
          if ("layout/activity_guagua_0".equals(tag)) {
            return new ActivityGuaguaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guagua is invalid. Received: " + tag);
        }
        // Reached through the activity_main id read from com.jallenia.base.R; the tag compared
        // here is still the plain "layout/activity_main_0".
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPERSONAL: {
          if ("layout/activity_personal_0".equals(tag)) {
            return new ActivityPersonalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_personal is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHONELOGIN: {
          if ("layout/activity_phone_login_0".equals(tag)) {
            return new ActivityPhoneLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_phone_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOWERCOOLINGANIMATION: {
          if ("layout/activity_power_cooling_animation_0".equals(tag)) {
            return new ActivityPowerCoolingAnimationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_power_cooling_animation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOWERINSPECT: {
          if ("layout/activity_power_inspect_0".equals(tag)) {
            return new ActivityPowerInspectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_power_inspect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRACE: {
          if ("layout/activity_race_0".equals(tag)) {
            return new ActivityRaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_race is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRACERULE: {
          if ("layout/activity_race_rule_0".equals(tag)) {
            return new ActivityRaceRuleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_race_rule is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTHIRD: {
          if ("layout/activity_third_0".equals(tag)) {
            return new ActivityThirdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_third is invalid. Received: " + tag);
        }
        // Like activity_main, this code is reached through the resource id read from
        // com.jallenia.base.R.
        case  LAYOUT_ACTIVITYTODAYGASPRICE: {
          if ("layout/activity_today_gas_price_0".equals(tag)) {
            return new ActivityTodayGasPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_today_gas_price is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWITHDRAW: {
          if ("layout/activity_withdraw_0".equals(tag)) {
            return new ActivityWithdrawBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_withdraw is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWX: {
          if ("layout/activity_wx_0".equals(tag)) {
            return new ActivityWxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wx is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEARNGOLD: {
          if ("layout/fragment_earn_gold_0".equals(tag)) {
            return new FragmentEarnGoldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_earn_gold is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIDIOM: {
          if ("layout/fragment_idiom_0".equals(tag)) {
            return new FragmentIdiomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_idiom is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLUCKY: {
          if ("layout/fragment_lucky_0".equals(tag)) {
            return new FragmentLuckyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lucky is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMY: {
          if ("layout/fragment_my_0".equals(tag)) {
            return new FragmentMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRACEMAIN: {
          if ("layout/fragment_race_main_0".equals(tag)) {
            return new FragmentRaceMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_race_main is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDESPLASHLAYOUTLOADING: {
          if ("layout/include_splash_layout_loading_0".equals(tag)) {
            return new IncludeSplashLayoutLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_splash_layout_loading is invalid. Received: " + tag);
        }
      }
    }
    // Only reached when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, since each code from 1
    // to 27 has a case that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null here, before views[0] is read, which on an empty array
    // would throw ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method: an unknown id gives 0 and skips to the final return
    // of null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // None of the 27 codes has a case in this switch, so a known layout whose first view has a
      // tag comes out of it with nothing and reaches the final return of null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first use of InnerLayoutIdLookup.sKeys here starts that holder's class initialisation,
    // so the HashMap is built on the first non-null call to this method and not when
    // DataBinderMapperImpl loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds Integer values, so a missing key gives null; testing before unboxing avoids
    // the NullPointerException that returning tmpVal directly would raise.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The three entries are plain constructor calls, so this method does no lookup of its own and
    // never returns an empty list.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.jallenia.tools.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table of binding-variable ids and their names. Because it is a nested static class,
   * Java runs its static block only on the first access to sKeys, which happens in
   * convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 1 matches the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holds the tag-to-resource-id table read by getLayoutId. Each key is the exact tag string that
   * getDataBinder compares against, and each value is the same resource id used as a key in
   * INTERNAL_LAYOUT_ID_LOOKUP. As a result, the id returned for a view's tag leads getDataBinder
   * to the case that accepts that same tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 27 matches the number of entries below; HashMap resizes once its default 0.75 load
     * factor is passed, so all 27 entries need not fit without growing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

    static {
      // Adding a layout means adding a matching line here, a put in INTERNAL_LAYOUT_ID_LOOKUP, a
      // new local code and a case in getDataBinder, all using the same tag string and the same
      // resource id.
      sKeys.put("layout/activity_battery_prolong_0", R.layout.activity_battery_prolong);
      sKeys.put("layout/activity_battery_protect_0", R.layout.activity_battery_protect);
      sKeys.put("layout/activity_choose_login_0", R.layout.activity_choose_login);
      sKeys.put("layout/activity_clock_in_0", R.layout.activity_clock_in);
      sKeys.put("layout/activity_feedback_0", R.layout.activity_feedback);
      sKeys.put("layout/activity_front_splash_0", R.layout.activity_front_splash);
      sKeys.put("layout/activity_guagua_0", R.layout.activity_guagua);
      // The tag keeps the plain layout name while the value comes from com.jallenia.base.R, just as in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_main_0", com.jallenia.base.R.layout.activity_main);
      sKeys.put("layout/activity_personal_0", R.layout.activity_personal);
      sKeys.put("layout/activity_phone_login_0", R.layout.activity_phone_login);
      sKeys.put("layout/activity_power_cooling_animation_0", R.layout.activity_power_cooling_animation);
      sKeys.put("layout/activity_power_inspect_0", R.layout.activity_power_inspect);
      sKeys.put("layout/activity_race_0", R.layout.activity_race);
      sKeys.put("layout/activity_race_rule_0", R.layout.activity_race_rule);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_third_0", R.layout.activity_third);
      // The tag keeps the plain layout name while the resource id is read from
      // com.jallenia.base.R, matching the put for the same layout in INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/activity_today_gas_price_0", com.jallenia.base.R.layout.activity_today_gas_price);
      sKeys.put("layout/activity_withdraw_0", R.layout.activity_withdraw);
      sKeys.put("layout/activity_wx_0", R.layout.activity_wx);
      sKeys.put("layout/fragment_earn_gold_0", R.layout.fragment_earn_gold);
      sKeys.put("layout/fragment_idiom_0", R.layout.fragment_idiom);
      sKeys.put("layout/fragment_lucky_0", R.layout.fragment_lucky);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_my_0", R.layout.fragment_my);
      sKeys.put("layout/fragment_race_main_0", R.layout.fragment_race_main);
      // Last entry, for code 27; its tag string must stay identical to the one getDataBinder
      // compares against for include_splash_layout_loading.
      sKeys.put("layout/include_splash_layout_loading_0", R.layout.include_splash_layout_loading);
    }
  }
}
