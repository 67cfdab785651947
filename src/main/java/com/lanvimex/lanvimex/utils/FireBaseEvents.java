/*
 * Holds analytics event names as string constants, grouped by the screen prefix in each value.
 * Screens pass the value, not the field name, so a field can be renamed without effect, but a
 * changed value is logged under a new event name. Field names and values are not derived from each
 * other, so trace an event by its value.
 */
package com.lanvimex.lanvimex.utils;

/**
 * Analytics event names the screens log: letters, digits and underscores, at most 40 characters.
 */
public class FireBaseEvents {
    /**
     * All-category screen events; every value starts with allcategory_.
     */
    public static final String allcategoryScreenFooterClickOpenWebView = "allcategory_footer_open_webview";
    public static final String allcategoryScreenOpenSettingActivity = "allcategory_open_settings";
    public static final String allcategoryScreenOpenWeatherActivity = "allcategory_open_weather";
    public static final String allcategoryScreenRefreshOpenAllCategoryActivity = "allcategory_refresh_category";
    /**
     * Text-and-image detail screen events, sharing the prefix detail_text_image_. The longest
     * value in the class, detail_text_image_related_click, has 31 characters, within the 40 limit.
     */
    public static final String detailTextImageScreenOpenGalleryActivity = "detail_text_image_open_gallery";
    public static final String detailTextImageScreenOpenPremiumActivity = "detail_text_image_open_premium";
    public static final String detailTextImageScreenOpenWebViewActivity = "detail_text_image_open_webview";
    public static final String detailTextImageScreenRelatedImageClick = "detail_text_image_related_click";
    /**
     * The gallery screen's only event.
     */
    public static final String galleryScreenFooterClickOpenWebView = "gallery_footer_open_webview";
    /**
     * gcm_refresh and notification are the two values with no screen prefix.
     */
    public static final String gcmrefresh = "gcm_refresh";
    /**
     * Home screen events, all prefixed home_, covering tabs, detail screens, social links,
     * settings, search and language change.
     */
    public static final String homeAllCategoryList = "home_all_category_list";
    public static final String homeCategoryItemClick = "home_category_item_click";
    public static final String homeDetailVideoActivity = "home_detail_video";
    public static final String homeGetNotifications = "home_get_notifications";
    public static final String homeInstagaramClick = "home_instagram_click";
    public static final String homeOpenDetailImageActivity = "home_open_detail_image";
    public static final String homeOpenDetailTextActivity = "home_open_detail_text";
    public static final String homeOpenPremium = "home_open_premium";
    public static final String homeOpenTutorialAcitivty = "home_open_tutorial";
    public static final String homeOpenWeatherActivity = "home_open_weather";
    public static final String homeSelectTabOnHome = "home_select_tab";
    public static final String homeSerachClick = "home_search_click";
    public static final String homeSettingActivity = "home_setting";
    public static final String homeTwitterClick = "home_twitter_click";
    public static final String homeTwitterFollowClick = "home_twitter_follow_click";
    public static final String homeWebViewFooter = "home_webview_footer";
    public static final String homelanguageChange = "home_language_change";
    /**
     * Billing events, prefixed inapp_. Button press, purchase, auto-renew and consume-finished
     * each have one value for the weekly plan and one for the monthly plan, eight in all.
     */
    public static final String inAppAutoReneweekly = "inapp_auto_renew_weekly";
    public static final String inAppAutoRenewmonthly = "inapp_auto_renew_monthly";
    public static final String inAppMonthlyButton = "inapp_monthly_button";
    public static final String inAppMonthlyPurchase = "inapp_monthly_purchase";
    public static final String inAppWeeklyButton = "inapp_weekly_button";
    public static final String inAppWeeklyPurchase = "inapp_weekly_purchase";
    public static final String inAppconsumefinishedmonthly = "inapp_consume_finished_monthly";
    public static final String inAppconsumefinishedwweekly = "inapp_consume_finished_weekly";
    /**
     * Has no screen prefix, unlike the grouped events around it.
     */
    public static final String notification = "notification";
    /**
     * Premium screen events, prefixed premium_.
     */
    public static final String premiumScreenContactUs = "premium_contact_us";
    public static final String premiumScreenHomeActivity = "premium_home";
    public static final String premiumScreenOKClick = "premium_ok_click";
    public static final String premiumScreenOpenInAppProduct = "premium_open_inapp_product";
    public static final String premiumScreenSubmitButton = "premium_submit_button";
    /**
     * The weather screen's only event.
     */
    public static final String weatherScreenItemClick = "weather_item_click";
}
