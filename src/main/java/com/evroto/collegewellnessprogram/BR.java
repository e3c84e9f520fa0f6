/*
 * Gives each bindable variable or property name its own small integer id, counting up from zero.
 * Binding classes can then match a variable by number instead of by string. The ids are plain
 * constants with no behaviour of their own.
 */
package com.evroto.collegewellnessprogram;

public class BR {
    /**
     * An id of 0 in a change notification stands for every property at once rather than one named
     * property.
     */
    public static final int _all = 0;
    public static final int adminEnabled = 1;
    public static final int agreedToTerms = 2;
    /**
     * Ath2athCardItemBindingImpl accepts this id in setVariable and also sends it with
     * notifyPropertyChanged whenever its resource is set.
     */
    public static final int athlete2AthleteResource = 3;
    public static final int buttonTitle = 4;
    public static final int checked = 5;
    public static final int code = 6;
    public static final int description = 7;
    public static final int displayName = 8;
    public static final int email = 9;
    public static final int emailConfirm = 10;
    public static final int extracurricular = 11;
    public static final int favoriteColor = 12;
    public static final int fcmToken = 13;
    public static final int fields = 14;
    public static final int firstName = 15;
    public static final int gender = 16;
    /**
     * groupData and group_data are two distinct ids. AdminMainViewCellBindingImpl.setVariable
     * matches only group_data, so passing groupData there returns false and leaves the Group
     * unset.
     */
    public static final int groupData = 17;
    public static final int group_data = 18;
    public static final int hint = 19;
    public static final int icon = 20;
    public static final int iconRes = 21;
    public static final int id = 22;
    public static final int lastName = 23;
    public static final int loginData = 24;
    public static final int mentalHealthResource = 25;
    public static final int name = 26;
    public static final int notificationDays = 27;
    public static final int notificationEnabled = 28;
    public static final int notificationTime = 29;
    public static final int old = 30;
    public static final int password = 31;
    public static final int passwordConfirm = 32;
    public static final int question = 33;
    public static final int retype = 34;
    public static final int role = 35;
    public static final int schoolContact = 36;
    public static final int schoolContactHeader = 37;
    public static final int schoolName = 38;
    public static final int section = 39;
    public static final int sports = 40;
    public static final int statistic = 41;
    public static final int status = 42;
    public static final int svexa = 43;
    public static final int testUser = 44;
    public static final int text = 45;
    public static final int title = 46;
    public static final int toggleSwitch = 47;
    public static final int userData = 48;
    public static final int userType = 49;
    public static final int viewModel = 50;
    public static final int year = 51;
}
