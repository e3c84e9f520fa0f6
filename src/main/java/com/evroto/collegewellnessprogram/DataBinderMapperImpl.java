/*
 * Maps Android layout resource ids and view tags to data-binding classes, and binding-property ids
 * to their names. A static table turns each known R.layout id into a small internal number from 1
 * to 47. The single-view getDataBinder switches on that number, checks the root view's tag against
 * the one string that layout accepts, and builds the matching binding class. getLayoutId reverses
 * the mapping from tag string to R.layout id through a separate hash table. convertBrIdToString
 * reads a third table of property names. collectDependencies hands back one further mapper for the
 * base adapters library. The tables are filled once, when their classes are first initialised, and
 * are only read afterwards.
 */
package com.evroto.collegewellnessprogram;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evroto.collegewellnessprogram.databinding.AdminMainViewCellBindingImpl;
import com.evroto.collegewellnessprogram.databinding.Ath2athCardItemBindingImpl;
import com.evroto.collegewellnessprogram.databinding.AthleteGroupMainViewCellBindingImpl;
import com.evroto.collegewellnessprogram.databinding.AthleteViewGroupItemBindingImpl;
import com.evroto.collegewellnessprogram.databinding.ButtonItemBindingImpl;
import com.evroto.collegewellnessprogram.databinding.CheckItemBindingImpl;
import com.evroto.collegewellnessprogram.databinding.CommonSignSectionItemBindingImpl;
import com.evroto.collegewellnessprogram.databinding.CommonSignsCardBindingImpl;
import com.evroto.collegewellnessprogram.databinding.ContactCardItemBindingImpl;
import com.evroto.collegewellnessprogram.databinding.ContactTitleCardItemBindingImpl;
import com.evroto.collegewellnessprogram.databinding.CreateAccountBindingImpl;
import com.evroto.collegewellnessprogram.databinding.CreateAccountSuccessBindingImpl;
import com.evroto.collegewellnessprogram.databinding.DashboardButtonItemBindingImpl;
import com.evroto.collegewellnessprogram.databinding.DashboardIconButtonItemBindingImpl;
import com.evroto.collegewellnessprogram.databinding.DashboardLogoBindableBindingImpl;
import com.evroto.collegewellnessprogram.databinding.DrawableTextHeaderItemBindingImpl;
import com.evroto.collegewellnessprogram.databinding.ForgotPasswordBindingImpl;
import com.evroto.collegewellnessprogram.databinding.FragmentAthleteListBindingImpl;
import com.evroto.collegewellnessprogram.databinding.FragmentAthleteViewGroupsBindingImpl;
import com.evroto.collegewellnessprogram.databinding.FragmentAthleteViewInvitationBindingImpl;
import com.evroto.collegewellnessprogram.databinding.FragmentAthleteViewInvitationCodeBindingImpl;
import com.evroto.collegewellnessprogram.databinding.FragmentAthleteViewLeaveGroupBindingImpl;
import com.evroto.collegewellnessprogram.databinding.FragmentAthleteViewMainBindingImpl;
import com.evroto.collegewellnessprogram.databinding.FragmentEditGroupBindingImpl;
import com.evroto.collegewellnessprogram.databinding.FragmentGroupCreationBindingImpl;
import com.evroto.collegewellnessprogram.databinding.FragmentGroupOverviewBindingImpl;
import com.evroto.collegewellnessprogram.databinding.FragmentInviteAthelteBindingImpl;
import com.evroto.collegewellnessprogram.databinding.FullBleedImageItemBindingImpl;
import com.evroto.collegewellnessprogram.databinding.IcTitleDescriptDynamicHeaderItemBindingImpl;
import com.evroto.collegewellnessprogram.databinding.IconDescriptionHeaderItemBindingImpl;
import com.evroto.collegewellnessprogram.databinding.IconTextInputItemBindingImpl;
import com.evroto.collegewellnessprogram.databinding.IconTitleDescriptionHeaderItemBindingImpl;
import com.evroto.collegewellnessprogram.databinding.LoginBindingImpl;
import com.evroto.collegewellnessprogram.databinding.MentalHealthResourceCardItemBindingImpl;
import com.evroto.collegewellnessprogram.databinding.MentalHealthStrategiesCardItemBindingImpl;
import com.evroto.collegewellnessprogram.databinding.PlainTextItemBindingImpl;
import com.evroto.collegewellnessprogram.databinding.ResetPasswordBindingImpl;
import com.evroto.collegewellnessprogram.databinding.SeekingHelpBindingImpl;
import com.evroto.collegewellnessprogram.databinding.SettingsHeaderCardItemBindingImpl;
import com.evroto.collegewellnessprogram.databinding.SettingsMainButtonCardBindingImpl;
import com.evroto.collegewellnessprogram.databinding.StatisticCardItemBindingImpl;
import com.evroto.collegewellnessprogram.databinding.SurveyHistoryItemBindingImpl;
import com.evroto.collegewellnessprogram.databinding.SurveyQuestionItemBindingImpl;
import com.evroto.collegewellnessprogram.databinding.TestUserDisplayItemBindingImpl;
import com.evroto.collegewellnessprogram.databinding.TextLabelSwitchBindingImpl;
import com.evroto.collegewellnessprogram.databinding.TitleDescriptionTextItemBindingImpl;
import com.evroto.collegewellnessprogram.databinding.TitleTextItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the four lookups the data-binding runtime asks a DataBinderMapper for. The three
 * tables must agree: every layout in INTERNAL_LAYOUT_ID_LOOKUP needs a switch case, and that
 * case's tag string must also be a key in InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal layout numbers run densely from 1 to 47 with no gaps or repeats. Zero is
   * deliberately unused, because SparseIntArray.get returns 0 for a missing key and getDataBinder
   * treats 0 as "not one of ours". Giving any layout the value 0 would make it unreachable.
   */
  private static final int LAYOUT_ADMINMAINVIEWCELL = 1;

  /**
   * Each constant is used twice: once as a value in the static table and once as a switch label.
   * The numbers follow the alphabetical order of the layout names, but only uniqueness matters.
   * Renumbering is harmless as long as both places change together.
   */
  private static final int LAYOUT_ATH2ATHCARDITEM = 2;

  private static final int LAYOUT_ATHLETEGROUPMAINVIEWCELL = 3;

  private static final int LAYOUT_ATHLETEVIEWGROUPITEM = 4;

  private static final int LAYOUT_BUTTONITEM = 5;

  private static final int LAYOUT_CHECKITEM = 6;

  private static final int LAYOUT_COMMONSIGNSECTIONITEM = 7;

  private static final int LAYOUT_COMMONSIGNSCARD = 8;

  private static final int LAYOUT_CONTACTCARDITEM = 9;

  private static final int LAYOUT_CONTACTTITLECARDITEM = 10;

  private static final int LAYOUT_CREATEACCOUNT = 11;

  private static final int LAYOUT_CREATEACCOUNTSUCCESS = 12;

  private static final int LAYOUT_DASHBOARDBUTTONITEM = 13;

  private static final int LAYOUT_DASHBOARDICONBUTTONITEM = 14;

  private static final int LAYOUT_DASHBOARDLOGOBINDABLE = 15;

  private static final int LAYOUT_DRAWABLETEXTHEADERITEM = 16;

  private static final int LAYOUT_FORGOTPASSWORD = 17;

  private static final int LAYOUT_FRAGMENTATHLETELIST = 18;

  private static final int LAYOUT_FRAGMENTATHLETEVIEWGROUPS = 19;

  private static final int LAYOUT_FRAGMENTATHLETEVIEWINVITATION = 20;

  private static final int LAYOUT_FRAGMENTATHLETEVIEWINVITATIONCODE = 21;

  private static final int LAYOUT_FRAGMENTATHLETEVIEWLEAVEGROUP = 22;

  private static final int LAYOUT_FRAGMENTATHLETEVIEWMAIN = 23;

  private static final int LAYOUT_FRAGMENTEDITGROUP = 24;

  private static final int LAYOUT_FRAGMENTGROUPCREATION = 25;

  private static final int LAYOUT_FRAGMENTGROUPOVERVIEW = 26;

  private static final int LAYOUT_FRAGMENTINVITEATHELTE = 27;

  private static final int LAYOUT_FULLBLEEDIMAGEITEM = 28;

  private static final int LAYOUT_ICTITLEDESCRIPTDYNAMICHEADERITEM = 29;

  private static final int LAYOUT_ICONDESCRIPTIONHEADERITEM = 30;

  private static final int LAYOUT_ICONTEXTINPUTITEM = 31;

  private static final int LAYOUT_ICONTITLEDESCRIPTIONHEADERITEM = 32;

  private static final int LAYOUT_LOGIN = 33;

  private static final int LAYOUT_MENTALHEALTHRESOURCECARDITEM = 34;

  private static final int LAYOUT_MENTALHEALTHSTRATEGIESCARDITEM = 35;

  private static final int LAYOUT_PLAINTEXTITEM = 36;

  private static final int LAYOUT_RESETPASSWORD = 37;

  private static final int LAYOUT_SEEKINGHELP = 38;

  private static final int LAYOUT_SETTINGSHEADERCARDITEM = 39;

  private static final int LAYOUT_SETTINGSMAINBUTTONCARD = 40;

  private static final int LAYOUT_STATISTICCARDITEM = 41;

  private static final int LAYOUT_SURVEYHISTORYITEM = 42;

  private static final int LAYOUT_SURVEYQUESTIONITEM = 43;

  private static final int LAYOUT_TESTUSERDISPLAYITEM = 44;

  private static final int LAYOUT_TEXTLABELSWITCH = 45;

  private static final int LAYOUT_TITLEDESCRIPTIONTEXTITEM = 46;

  /**
   * The highest number, 47, equals the number of layouts handled. This is the capacity passed to
   * the SparseIntArray below and to the HashMap in InnerLayoutIdLookup. A new layout takes 48 and
   * should raise both capacities.
   */
  private static final int LAYOUT_TITLETEXTITEM = 47;

  /**
   * Keyed by the app's R.layout resource id, valued by the internal number above. The capacity of
   * 47 lets every entry fit without the backing arrays growing. A key that is absent reads back as
   * 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // Runs once, at class initialisation, after the field above has been assigned, since static
    // initialisers run in textual order. Each put ties one resource id to one internal number.
    // Putting the same resource id twice keeps only the last value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.admin_main_view_cell, LAYOUT_ADMINMAINVIEWCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ath2ath_card_item, LAYOUT_ATH2ATHCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.athlete_group_main_view_cell, LAYOUT_ATHLETEGROUPMAINVIEWCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.athlete_view_group_item, LAYOUT_ATHLETEVIEWGROUPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_item, LAYOUT_BUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.check_item, LAYOUT_CHECKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_sign_section_item, LAYOUT_COMMONSIGNSECTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_signs_card, LAYOUT_COMMONSIGNSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_card_item, LAYOUT_CONTACTCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_title_card_item, LAYOUT_CONTACTTITLECARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_account, LAYOUT_CREATEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_account_success, LAYOUT_CREATEACCOUNTSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_button_item, LAYOUT_DASHBOARDBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_icon_button_item, LAYOUT_DASHBOARDICONBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_logo_bindable, LAYOUT_DASHBOARDLOGOBINDABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawable_text_header_item, LAYOUT_DRAWABLETEXTHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.forgot_password, LAYOUT_FORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_athlete_list, LAYOUT_FRAGMENTATHLETELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_athlete_view_groups, LAYOUT_FRAGMENTATHLETEVIEWGROUPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_athlete_view_invitation, LAYOUT_FRAGMENTATHLETEVIEWINVITATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_athlete_view_invitation_code, LAYOUT_FRAGMENTATHLETEVIEWINVITATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_athlete_view_leave_group, LAYOUT_FRAGMENTATHLETEVIEWLEAVEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_athlete_view_main, LAYOUT_FRAGMENTATHLETEVIEWMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_group, LAYOUT_FRAGMENTEDITGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_creation, LAYOUT_FRAGMENTGROUPCREATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_overview, LAYOUT_FRAGMENTGROUPOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invite_athelte, LAYOUT_FRAGMENTINVITEATHELTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.full_bleed_image_item, LAYOUT_FULLBLEEDIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ic_title_descript_dynamic_header_item, LAYOUT_ICTITLEDESCRIPTDYNAMICHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.icon_description_header_item, LAYOUT_ICONDESCRIPTIONHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.icon_text_input_item, LAYOUT_ICONTEXTINPUTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.icon_title_description_header_item, LAYOUT_ICONTITLEDESCRIPTIONHEADERITEM);
    // Worked trace: getDataBinder(component, view, R.layout.login) reads 33 here, reaches case
    // LAYOUT_LOGIN, and builds LoginBindingImpl only if the view's tag equals "layout/login_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login, LAYOUT_LOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mental_health_resource_card_item, LAYOUT_MENTALHEALTHRESOURCECARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mental_health_strategies_card_item, LAYOUT_MENTALHEALTHSTRATEGIESCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.plain_text_item, LAYOUT_PLAINTEXTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reset_password, LAYOUT_RESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.seeking_help, LAYOUT_SEEKINGHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_header_card_item, LAYOUT_SETTINGSHEADERCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.settings_main_button_card, LAYOUT_SETTINGSMAINBUTTONCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.statistic_card_item, LAYOUT_STATISTICCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.survey_history_item, LAYOUT_SURVEYHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.survey_question_item, LAYOUT_SURVEYQUESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.test_user_display_item, LAYOUT_TESTUSERDISPLAYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_label_switch, LAYOUT_TEXTLABELSWITCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_description_text_item, LAYOUT_TITLEDESCRIPTIONTEXTITEM);
    // After this line the table holds exactly 47 entries. A resource id missing from here is never
    // bound by this mapper, even if it has a case in the switch below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.title_text_item, LAYOUT_TITLETEXTITEM);
  }

  /**
   * Builds the binding for one inflated root view. It returns null only when layoutId is not in
   * the table. For a known layout it either returns a new binding or throws. It never caches
   * anything, so two calls for the same view give two distinct binding objects.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A foreign or unknown layout id yields 0 here rather than throwing. That is what lets the
    // caller try other mappers for such ids.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive values are ours. For an unknown id the view is never touched, so even a null
    // view just leads to the null return at the end. For a known id, a null view makes getTag
    // throw a NullPointerException.
    if(localizedLayoutId > 0) {
      // The tag is read as a plain Object. Each case below compares it with a string literal, so a
      // tag of another type simply fails the match.
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag cannot be matched to a binding class. This
      // fails with a plain RuntimeException, unlike the IllegalArgumentException thrown for a
      // wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch covers all 47 internal numbers, so any value from the table lands in a case.
      // There is no default branch. A number outside 1 to 47 would fall through to the final
      // return null.
      switch(localizedLayoutId) {
        // Every case follows the same shape: accept exactly one tag, "layout/" plus the layout
        // name plus "_0", and construct its binding class from the component and view. Any other
        // tag throws.
        case  LAYOUT_ADMINMAINVIEWCELL: {
          // Calling equals on the literal, not on the tag, keeps the comparison from throwing for
          // any tag value. The tag cannot be null here anyway, after the earlier check.
          if ("layout/admin_main_view_cell_0".equals(tag)) {
            return new AdminMainViewCellBindingImpl(component, view);
          }
          // String concatenation calls the tag's toString, so the message shows whatever object
          // was found. For example, a tag of "layout/admin_main_view_cell_1" is reported verbatim.
          throw new IllegalArgumentException("The tag for admin_main_view_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_ATH2ATHCARDITEM: {
          if ("layout/ath2ath_card_item_0".equals(tag)) {
            return new Ath2athCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ath2ath_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ATHLETEGROUPMAINVIEWCELL: {
          if ("layout/athlete_group_main_view_cell_0".equals(tag)) {
            return new AthleteGroupMainViewCellBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for athlete_group_main_view_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_ATHLETEVIEWGROUPITEM: {
          if ("layout/athlete_view_group_item_0".equals(tag)) {
            return new AthleteViewGroupItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for athlete_view_group_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BUTTONITEM: {
          if ("layout/button_item_0".equals(tag)) {
            return new ButtonItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for button_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CHECKITEM: {
          if ("layout/check_item_0".equals(tag)) {
            return new CheckItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for check_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONSIGNSECTIONITEM: {
          if ("layout/common_sign_section_item_0".equals(tag)) {
            return new CommonSignSectionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_sign_section_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONSIGNSCARD: {
          if ("layout/common_signs_card_0".equals(tag)) {
            return new CommonSignsCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_signs_card is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTCARDITEM: {
          if ("layout/contact_card_item_0".equals(tag)) {
            return new ContactCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTTITLECARDITEM: {
          if ("layout/contact_title_card_item_0".equals(tag)) {
            return new ContactTitleCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_title_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATEACCOUNT: {
          if ("layout/create_account_0".equals(tag)) {
            return new CreateAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_account is invalid. Received: " + tag);
        }
        case  LAYOUT_CREATEACCOUNTSUCCESS: {
          if ("layout/create_account_success_0".equals(tag)) {
            return new CreateAccountSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for create_account_success is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDBUTTONITEM: {
          if ("layout/dashboard_button_item_0".equals(tag)) {
            return new DashboardButtonItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_button_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDICONBUTTONITEM: {
          if ("layout/dashboard_icon_button_item_0".equals(tag)) {
            return new DashboardIconButtonItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_icon_button_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDLOGOBINDABLE: {
          if ("layout/dashboard_logo_bindable_0".equals(tag)) {
            return new DashboardLogoBindableBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_logo_bindable is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWABLETEXTHEADERITEM: {
          if ("layout/drawable_text_header_item_0".equals(tag)) {
            return new DrawableTextHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for drawable_text_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FORGOTPASSWORD: {
          if ("layout/forgot_password_0".equals(tag)) {
            return new ForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for forgot_password is invalid. Received: " + tag);
        }
        // Fragment layouts follow the same single-tag rule as the item layouts. The tag must name
        // the same layout that layoutId resolved to, or construction is refused.
        case  LAYOUT_FRAGMENTATHLETELIST: {
          if ("layout/fragment_athlete_list_0".equals(tag)) {
            return new FragmentAthleteListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_athlete_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTATHLETEVIEWGROUPS: {
          if ("layout/fragment_athlete_view_groups_0".equals(tag)) {
            return new FragmentAthleteViewGroupsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_athlete_view_groups is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTATHLETEVIEWINVITATION: {
          if ("layout/fragment_athlete_view_invitation_0".equals(tag)) {
            return new FragmentAthleteViewInvitationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_athlete_view_invitation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTATHLETEVIEWINVITATIONCODE: {
          if ("layout/fragment_athlete_view_invitation_code_0".equals(tag)) {
            return new FragmentAthleteViewInvitationCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_athlete_view_invitation_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTATHLETEVIEWLEAVEGROUP: {
          if ("layout/fragment_athlete_view_leave_group_0".equals(tag)) {
            return new FragmentAthleteViewLeaveGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_athlete_view_leave_group is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTATHLETEVIEWMAIN: {
          if ("layout/fragment_athlete_view_main_0".equals(tag)) {
            return new FragmentAthleteViewMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_athlete_view_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITGROUP: {
          if ("layout/fragment_edit_group_0".equals(tag)) {
            return new FragmentEditGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_group is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROUPCREATION: {
          if ("layout/fragment_group_creation_0".equals(tag)) {
            return new FragmentGroupCreationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_creation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGROUPOVERVIEW: {
          if ("layout/fragment_group_overview_0".equals(tag)) {
            return new FragmentGroupOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINVITEATHELTE: {
          if ("layout/fragment_invite_athelte_0".equals(tag)) {
            return new FragmentInviteAthelteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invite_athelte is invalid. Received: " + tag);
        }
        case  LAYOUT_FULLBLEEDIMAGEITEM: {
          if ("layout/full_bleed_image_item_0".equals(tag)) {
            return new FullBleedImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for full_bleed_image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ICTITLEDESCRIPTDYNAMICHEADERITEM: {
          if ("layout/ic_title_descript_dynamic_header_item_0".equals(tag)) {
            return new IcTitleDescriptDynamicHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ic_title_descript_dynamic_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ICONDESCRIPTIONHEADERITEM: {
          if ("layout/icon_description_header_item_0".equals(tag)) {
            return new IconDescriptionHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for icon_description_header_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ICONTEXTINPUTITEM: {
          if ("layout/icon_text_input_item_0".equals(tag)) {
            return new IconTextInputItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for icon_text_input_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ICONTITLEDESCRIPTIONHEADERITEM: {
          if ("layout/icon_title_description_header_item_0".equals(tag)) {
            return new IconTitleDescriptionHeaderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for icon_title_description_header_item is invalid. Received: " + tag);
        }
        // Example: layoutId R.layout.login gives 33. A tag of "layout/login_0" returns a new
        // LoginBindingImpl, while "layout/login_1" or "login_0" throws IllegalArgumentException
        // naming login.
        case  LAYOUT_LOGIN: {
          if ("layout/login_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for login is invalid. Received: " + tag);
        }
        case  LAYOUT_MENTALHEALTHRESOURCECARDITEM: {
          if ("layout/mental_health_resource_card_item_0".equals(tag)) {
            return new MentalHealthResourceCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mental_health_resource_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MENTALHEALTHSTRATEGIESCARDITEM: {
          if ("layout/mental_health_strategies_card_item_0".equals(tag)) {
            return new MentalHealthStrategiesCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mental_health_strategies_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAINTEXTITEM: {
          if ("layout/plain_text_item_0".equals(tag)) {
            return new PlainTextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for plain_text_item is invalid. Received: " + tag);
        }
        case  LAYOUT_RESETPASSWORD: {
          if ("layout/reset_password_0".equals(tag)) {
            return new ResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_SEEKINGHELP: {
          if ("layout/seeking_help_0".equals(tag)) {
            return new SeekingHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for seeking_help is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSHEADERCARDITEM: {
          if ("layout/settings_header_card_item_0".equals(tag)) {
            return new SettingsHeaderCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_header_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGSMAINBUTTONCARD: {
          if ("layout/settings_main_button_card_0".equals(tag)) {
            return new SettingsMainButtonCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for settings_main_button_card is invalid. Received: " + tag);
        }
        case  LAYOUT_STATISTICCARDITEM: {
          if ("layout/statistic_card_item_0".equals(tag)) {
            return new StatisticCardItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for statistic_card_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SURVEYHISTORYITEM: {
          if ("layout/survey_history_item_0".equals(tag)) {
            return new SurveyHistoryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for survey_history_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SURVEYQUESTIONITEM: {
          if ("layout/survey_question_item_0".equals(tag)) {
            return new SurveyQuestionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for survey_question_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TESTUSERDISPLAYITEM: {
          if ("layout/test_user_display_item_0".equals(tag)) {
            return new TestUserDisplayItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for test_user_display_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TEXTLABELSWITCH: {
          if ("layout/text_label_switch_0".equals(tag)) {
            return new TextLabelSwitchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for text_label_switch is invalid. Received: " + tag);
        }
        case  LAYOUT_TITLEDESCRIPTIONTEXTITEM: {
          if ("layout/title_description_text_item_0".equals(tag)) {
            return new TitleDescriptionTextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_description_text_item is invalid. Received: " + tag);
        }
        // The last case, number 47. Each case either returns or throws, so none falls through into
        // the next. A new layout needs its own case, along with its import, constant, table entry
        // and tag entry.
        case  LAYOUT_TITLETEXTITEM: {
          if ("layout/title_text_item_0".equals(tag)) {
            return new TitleTextItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for title_text_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the id was not in the table, meaning the layout belongs to some other
    // mapper or to none.
    return null;
  }

  /**
   * Variant for a layout whose binding spans several root views. It reads the tag of the first
   * view only. In every branch that does not throw, it ends by returning null, including for ids
   * in the table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view method, and the same rule that 0 means an unknown id.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The rest of the array is not read.
      final Object tag = views[0].getTag();
      // As in the single-view method, a known layout with an untagged first view throws a
      // RuntimeException instead of returning.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Returned for an unknown id, and also for a known id whose first view has a tag. No binding
    // class is constructed in this method.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to the app's R.layout id. The result is 0 for a
   * null tag and for any string not listed in InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 directly, without touching the map.
    if (tag == null) {
      return 0;
    }
    // Accessing InnerLayoutIdLookup here first initialises that class and fills its map. A tag is
    // matched by exact string equality, so "layout/login_0" gives R.layout.login, while
    // "layout/login_1" matches nothing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing key. Mapping that to 0 avoids a NullPointerException
    // when the Integer is unboxed, and keeps 0 as the "not found" value.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding-property id into its name. The result is null for any id not in
   * InnerBrLookup, including every negative id and every id from 52 upward.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, and that null is passed on unchanged. For
    // example, 31 gives "password" and 52 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers that cover layouts and property ids beyond this module's own tables. A
   * new list and a new mapper instance are created on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The mapper for the data-binding library's base adapters package. Its fully qualified name
    // avoids a clash with this class, which has the same simple name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the property-id to name table in its own nested class. Java initialises it, and runs the
   * puts below, only when sKeys is first accessed, which here means the first convertBrIdToString
   * call.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 52 equals the number of entries, keys 0 through 51, so the table does not
     * grow while it is filled.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(52);

    static {
      // Keys are dense from 0 to 51 and the names are in alphabetical order. Each key must be
      // unique, because a second put with the same key would replace the earlier name.
      sKeys.put(0, "_all");
      sKeys.put(1, "adminEnabled");
      sKeys.put(2, "agreedToTerms");
      sKeys.put(3, "athlete2AthleteResource");
      sKeys.put(4, "buttonTitle");
      sKeys.put(5, "checked");
      sKeys.put(6, "code");
      sKeys.put(7, "description");
      sKeys.put(8, "displayName");
      sKeys.put(9, "email");
      sKeys.put(10, "emailConfirm");
      sKeys.put(11, "extracurricular");
      sKeys.put(12, "favoriteColor");
      sKeys.put(13, "fcmToken");
      sKeys.put(14, "fields");
      sKeys.put(15, "firstName");
      sKeys.put(16, "gender");
      sKeys.put(17, "groupData");
      // "groupData" (17) and "group_data" (18) are separate property names with separate ids. A
      // lookup returns the one string tied to each number.
      sKeys.put(18, "group_data");
      sKeys.put(19, "hint");
      sKeys.put(20, "icon");
      sKeys.put(21, "iconRes");
      sKeys.put(22, "id");
      sKeys.put(23, "lastName");
      sKeys.put(24, "loginData");
      sKeys.put(25, "mentalHealthResource");
      sKeys.put(26, "name");
      sKeys.put(27, "notificationDays");
      sKeys.put(28, "notificationEnabled");
      sKeys.put(29, "notificationTime");
      sKeys.put(30, "old");
      sKeys.put(31, "password");
      sKeys.put(32, "passwordConfirm");
      sKeys.put(33, "question");
      sKeys.put(34, "retype");
      sKeys.put(35, "role");
      sKeys.put(36, "schoolContact");
      sKeys.put(37, "schoolContactHeader");
      sKeys.put(38, "schoolName");
      sKeys.put(39, "section");
      sKeys.put(40, "sports");
      sKeys.put(41, "statistic");
      sKeys.put(42, "status");
      sKeys.put(43, "svexa");
      sKeys.put(44, "testUser");
      sKeys.put(45, "text");
      sKeys.put(46, "title");
      sKeys.put(47, "toggleSwitch");
      sKeys.put(48, "userData");
      sKeys.put(49, "userType");
      sKeys.put(50, "viewModel");
      // The last id, 51. Any id above it reads back as null from convertBrIdToString.
      sKeys.put(51, "year");
    }
  }

  /**
   * Holds the tag-to-resource-id map for getLayoutId. Like InnerBrLookup, it is filled on first
   * use of sKeys, not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A capacity of 47 gives a 64-slot table. With the default load factor of 0.75, that table
     * resizes only after 48 entries, so all 47 fit without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      // Every key has the form "layout/" + layout name + "_0". That is the same literal the
      // matching switch case in getDataBinder accepts, so the two must be kept identical.
      sKeys.put("layout/admin_main_view_cell_0", com.evroto.collegewellnessprogram.R.layout.admin_main_view_cell);
      sKeys.put("layout/ath2ath_card_item_0", com.evroto.collegewellnessprogram.R.layout.ath2ath_card_item);
      sKeys.put("layout/athlete_group_main_view_cell_0", com.evroto.collegewellnessprogram.R.layout.athlete_group_main_view_cell);
      sKeys.put("layout/athlete_view_group_item_0", com.evroto.collegewellnessprogram.R.layout.athlete_view_group_item);
      sKeys.put("layout/button_item_0", com.evroto.collegewellnessprogram.R.layout.button_item);
      sKeys.put("layout/check_item_0", com.evroto.collegewellnessprogram.R.layout.check_item);
      sKeys.put("layout/common_sign_section_item_0", com.evroto.collegewellnessprogram.R.layout.common_sign_section_item);
      sKeys.put("layout/common_signs_card_0", com.evroto.collegewellnessprogram.R.layout.common_signs_card);
      sKeys.put("layout/contact_card_item_0", com.evroto.collegewellnessprogram.R.layout.contact_card_item);
      sKeys.put("layout/contact_title_card_item_0", com.evroto.collegewellnessprogram.R.layout.contact_title_card_item);
      sKeys.put("layout/create_account_0", com.evroto.collegewellnessprogram.R.layout.create_account);
      sKeys.put("layout/create_account_success_0", com.evroto.collegewellnessprogram.R.layout.create_account_success);
      sKeys.put("layout/dashboard_button_item_0", com.evroto.collegewellnessprogram.R.layout.dashboard_button_item);
      sKeys.put("layout/dashboard_icon_button_item_0", com.evroto.collegewellnessprogram.R.layout.dashboard_icon_button_item);
      sKeys.put("layout/dashboard_logo_bindable_0", com.evroto.collegewellnessprogram.R.layout.dashboard_logo_bindable);
      sKeys.put("layout/drawable_text_header_item_0", com.evroto.collegewellnessprogram.R.layout.drawable_text_header_item);
      sKeys.put("layout/forgot_password_0", com.evroto.collegewellnessprogram.R.layout.forgot_password);
      sKeys.put("layout/fragment_athlete_list_0", com.evroto.collegewellnessprogram.R.layout.fragment_athlete_list);
      sKeys.put("layout/fragment_athlete_view_groups_0", com.evroto.collegewellnessprogram.R.layout.fragment_athlete_view_groups);
      sKeys.put("layout/fragment_athlete_view_invitation_0", com.evroto.collegewellnessprogram.R.layout.fragment_athlete_view_invitation);
      sKeys.put("layout/fragment_athlete_view_invitation_code_0", com.evroto.collegewellnessprogram.R.layout.fragment_athlete_view_invitation_code);
      sKeys.put("layout/fragment_athlete_view_leave_group_0", com.evroto.collegewellnessprogram.R.layout.fragment_athlete_view_leave_group);
      sKeys.put("layout/fragment_athlete_view_main_0", com.evroto.collegewellnessprogram.R.layout.fragment_athlete_view_main);
      sKeys.put("layout/fragment_edit_group_0", com.evroto.collegewellnessprogram.R.layout.fragment_edit_group);
      sKeys.put("layout/fragment_group_creation_0", com.evroto.collegewellnessprogram.R.layout.fragment_group_creation);
      sKeys.put("layout/fragment_group_overview_0", com.evroto.collegewellnessprogram.R.layout.fragment_group_overview);
      sKeys.put("layout/fragment_invite_athelte_0", com.evroto.collegewellnessprogram.R.layout.fragment_invite_athelte);
      sKeys.put("layout/full_bleed_image_item_0", com.evroto.collegewellnessprogram.R.layout.full_bleed_image_item);
      sKeys.put("layout/ic_title_descript_dynamic_header_item_0", com.evroto.collegewellnessprogram.R.layout.ic_title_descript_dynamic_header_item);
      sKeys.put("layout/icon_description_header_item_0", com.evroto.collegewellnessprogram.R.layout.icon_description_header_item);
      sKeys.put("layout/icon_text_input_item_0", com.evroto.collegewellnessprogram.R.layout.icon_text_input_item);
      sKeys.put("layout/icon_title_description_header_item_0", com.evroto.collegewellnessprogram.R.layout.icon_title_description_header_item);
      // Maps "layout/login_0" back to R.layout.login, the inverse of the login path through
      // INTERNAL_LAYOUT_ID_LOOKUP and case 33.
      sKeys.put("layout/login_0", com.evroto.collegewellnessprogram.R.layout.login);
      sKeys.put("layout/mental_health_resource_card_item_0", com.evroto.collegewellnessprogram.R.layout.mental_health_resource_card_item);
      sKeys.put("layout/mental_health_strategies_card_item_0", com.evroto.collegewellnessprogram.R.layout.mental_health_strategies_card_item);
      sKeys.put("layout/plain_text_item_0", com.evroto.collegewellnessprogram.R.layout.plain_text_item);
      sKeys.put("layout/reset_password_0", com.evroto.collegewellnessprogram.R.layout.reset_password);
      sKeys.put("layout/seeking_help_0", com.evroto.collegewellnessprogram.R.layout.seeking_help);
      sKeys.put("layout/settings_header_card_item_0", com.evroto.collegewellnessprogram.R.layout.settings_header_card_item);
      sKeys.put("layout/settings_main_button_card_0", com.evroto.collegewellnessprogram.R.layout.settings_main_button_card);
      sKeys.put("layout/statistic_card_item_0", com.evroto.collegewellnessprogram.R.layout.statistic_card_item);
      sKeys.put("layout/survey_history_item_0", com.evroto.collegewellnessprogram.R.layout.survey_history_item);
      sKeys.put("layout/survey_question_item_0", com.evroto.collegewellnessprogram.R.layout.survey_question_item);
      sKeys.put("layout/test_user_display_item_0", com.evroto.collegewellnessprogram.R.layout.test_user_display_item);
      sKeys.put("layout/text_label_switch_0", com.evroto.collegewellnessprogram.R.layout.text_label_switch);
      sKeys.put("layout/title_description_text_item_0", com.evroto.collegewellnessprogram.R.layout.title_description_text_item);
      // The final entry brings the map to 47 keys, one per internal layout number. A tag missing
      // here still binds through getDataBinder, but getLayoutId returns 0 for it.
      sKeys.put("layout/title_text_item_0", com.evroto.collegewellnessprogram.R.layout.title_text_item);
    }
  }
}
