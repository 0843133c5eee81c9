/*
 * Picks Android drawable and color resource IDs for store screens from a theme fixed at
 * construction: MINISHOP gets one set and ETC the store set. Tab, icon and side-menu lookups go
 * through private getters that return the map for that theme, so each pair of maps needs the same
 * keys. Board and link tabs first try their icon name, item-list tabs with reg_option S take the S
 * entry, and unmatched tabs fall back to the link entry. The remaining properties are two-way
 * switches on the theme.
 */
package net.sytador.qpost.message.data.livesquare

import net.sytador.qpost.R

class StoreDrawableInfoManager(type: StoreThemeType) {

    /**
     * Set once; every getter branches on it, so one instance never mixes the two resource sets.
     */
    val themeType: StoreThemeType = type

    enum class StoreThemeType {
        MINISHOP,
        ETC
    }

    // Keys are tab type codes
    private val tabMinishopDrawableMap = hashMapOf<String, Int>(
            "T" to R.drawable.minishop_tweet_selector,
            "I" to R.drawable.minishop_item_selector,
            "M" to R.drawable.minishop_liveorder_selector,
            "L" to R.drawable.minishop_freeboard_selector,
            "B" to R.drawable.minishop_freeboard_selector,
            "O" to R.drawable.minishop_home_selector,
            "K" to R.drawable.minishop_market_selector,
            "D" to R.drawable.minishop_desk_selector,
            "G" to R.drawable.minishop_catalog_selector,
            "S" to R.drawable.minishop_bestseller_selector,
            "MORE" to R.drawable.minishop_more_selector
    )

    /**
     * Needs the same keys as the minishop tab map, since lookups into whichever map the theme
     * picks use !!; L and B share the freeboard selector.
     */
    private val tabEtcDrawableMap = hashMapOf<String, Int>(
            "T" to R.drawable.store_tweet_selector,
            "I" to R.drawable.store_item_selector,
            "M" to R.drawable.store_liveorder_selector,
            "L" to R.drawable.store_freeboard_selector,
            "B" to R.drawable.store_freeboard_selector,
            "O" to R.drawable.store_home_selector,
            "K" to R.drawable.store_market_selector,
            "D" to R.drawable.store_desk_selector,
            "G" to R.drawable.store_catalog_selector,
            "S" to R.drawable.store_bestseller_selector,
            "MORE" to R.drawable.store_more_selector
    )

    private val minishopIconDrawableMap = hashMapOf(
            "NOTICE" to R.drawable.minishop_sub_notice_selector,
            "PENCIL" to R.drawable.minishop_sub_write_selector,
            "RECOMMEND" to R.drawable.minishop_sub_like_selector,
            "CART" to R.drawable.minishop_sub_cart_selector,
            "PICTURE" to R.drawable.minishop_sub_photo_selector,
            "DISCOUNT" to R.drawable.minishop_sub_discount_selector,
            "INQUIRY" to R.drawable.minishop_sub_question_selctor,
            "SMILE" to R.drawable.minishop_sub_smile_selector,
            "STAR" to R.drawable.minishop_sub_star_selector
    )

    /**
     * Same keys as the minishop icon map; an icon name missing here is not an error, because the
     * tab lookup falls back instead.
     */
    private val etcIconDrawableMap = hashMapOf(
            "NOTICE" to R.drawable.store_sub_notice_selector,
            "PENCIL" to R.drawable.store_sub_write_selector,
            "RECOMMEND" to R.drawable.store_sub_like_selector,
            "CART" to R.drawable.store_sub_cart_selector,
            "PICTURE" to R.drawable.store_sub_photo_selector,
            "DISCOUNT" to R.drawable.store_sub_discount_selector,
            "INQUIRY" to R.drawable.store_sub_question_selctor,
            "SMILE" to R.drawable.store_sub_smile_selector,
            "STAR" to R.drawable.store_sub_star_selector
    )

    /**
     * Each key is read through getSidemenuIcon with !!, so dropping one here or in the minishop
     * map makes the matching property throw for that theme.
     */
    private val etcSideMenuIconBtnResource = hashMapOf<String, Int>(
            "QPAY" to R.drawable.sidemenu_icon_qpay_selector,
            "TWEET" to R.drawable.sidemenu_icon_tweet_selector,
            "LIVECAST" to R.drawable.sidemenu_icon_livecast_selector,
            "MAMEGO" to R.drawable.sidemenu_icon_mamego_selector,
            "CHARITY" to R.drawable.sidemenu_icon_charity_selector,
            "CIRCLE" to R.drawable.store_sidemenu_icon_circle_selector
    )

    private val minishopSideMenuIconBtnResource = hashMapOf<String, Int>(
            "QPAY" to R.drawable.minishop_sidemenu_icon_qpay_selector,
            "TWEET" to R.drawable.minishop_sidemenu_icon_tweet_selector,
            "LIVECAST" to R.drawable.minishop_sidemenu_icon_livecast_selector,
            "MAMEGO" to R.drawable.minishop_sidemenu_icon_mamego_selector,
            "CHARITY" to R.drawable.minishop_sidemenu_icon_charity_selector,
            "CIRCLE" to R.drawable.minishop_sidemenu_icon_circle_selector
    )

    private fun getTabDrawableMap(): HashMap<String, Int> {
        if (themeType == StoreThemeType.MINISHOP) return tabMinishopDrawableMap

        return tabEtcDrawableMap
    }

    private fun getIconDrawableMap(): HashMap<String, Int> {
        if (themeType == StoreThemeType.MINISHOP) return minishopIconDrawableMap

        return etcIconDrawableMap
    }

    private fun getSidemenuIconMap(): HashMap<String, Int> {
        if (themeType == StoreThemeType.MINISHOP) return minishopSideMenuIconBtnResource

        return etcSideMenuIconBtnResource
    }

    /**
     * Returns a color resource, not a drawable, for tab text.
     */
    val tabMenuTextResId: Int get() {
        if (themeType == StoreThemeType.MINISHOP) return R.color.minishop_tab_color_selector

        return R.color.store_tab_color_selector
    }

    /**
     * Throws if the active tab map lacks MORE; both maps define it.
     */
    val moreDrawableResourceId: Int get() {
        return getTabDrawableMap().get("MORE")!!
    }

    /**
     * Example: a board tab with icon STAR under MINISHOP returns minishop_sub_star_selector, while
     * the same tab with an unknown icon returns the tab map's entry for the link type. An
     * item-list tab with reg_option S returns the bestseller selector; other item-list tabs are
     * looked up by type below.
     */
    fun getTabDrawableResourceId(tab: StoreInfo.TabInfo): Int {
        val type = tab.type
        val tabDrawableMap = getTabDrawableMap()

        // Compares the raw type string with each TYPE constant's type; a type matching no branch
        // goes straight to the lookup below.
        when (type) {
            StoreInfo.TabInfo.TYPE.LINK.type,
            StoreInfo.TabInfo.TYPE.BOARD.type -> {
                val iconDrawableMap = getIconDrawableMap()

                // Guards the !! below; a null icon also fails this test, as neither map stores a
                // null key.
                if (iconDrawableMap.containsKey(tab.icon)) {
                    return iconDrawableMap[tab.icon]!!
                }

                // Board and link tabs without a known icon always show the link tab drawable,
                // never their own type's entry.
                return tabDrawableMap[StoreInfo.TabInfo.TYPE.LINK.type]!!
            }
            StoreInfo.TabInfo.TYPE.ITEMLIST.type -> {
                // Any other reg_option leaves the when and is resolved by type below.
                if (tab.reg_option == "S") {
                    if (tabDrawableMap.containsKey(tab.reg_option)) {
                        return tabDrawableMap[tab.reg_option]!!
                    }

                    // Reached only if S is missing from the active tab map.
                    return tabDrawableMap[type]!!
                }
            }
        }

        // Plain lookup by type; for example O gives the home selector.
        if (tabDrawableMap.containsKey(type)) {
            return tabDrawableMap[type]!!
        }

        // Last resort for unknown types; throws if the link type's code is absent from the map.
        return tabDrawableMap[StoreInfo.TabInfo.TYPE.LINK.type]!!
    }

    /**
     * Throws for a key missing from the active side-menu map; only the six keys below are passed.
     */
    private fun getSidemenuIcon(key: String): Int {
        return getSidemenuIconMap().get(key)!!
    }

    val sidemenuQpayIcon: Int get() {
        return getSidemenuIcon("QPAY")
    }

    val sidemenuTweetIcon: Int get() {
        return getSidemenuIcon("TWEET")
    }

    val sidemenuLivecastIcon: Int get() {
        return getSidemenuIcon("LIVECAST")
    }

    val sidemenuMamegoIcon: Int get() {
        return getSidemenuIcon("MAMEGO")
    }

    val sidemenuCharityIcon: Int get() {
        return getSidemenuIcon("CHARITY")
    }

    val sidemenuIconCircle: Int get() {
        return getSidemenuIcon("CIRCLE")
    }

    /**
     * This and the properties after it switch on the theme directly instead of through a map.
     */
    val sidemenuLocaionBtnImg: Int get() {
        if (themeType == StoreThemeType.MINISHOP) return R.drawable.minishop_side_location_selector

        return R.drawable.store_side_location_selector
    }

    val sidemenuQRBtnImg: Int get() {
        if (themeType == StoreThemeType.MINISHOP) return R.drawable.minishop_side_qr_selector

        return R.drawable.store_side_qr_selector
    }

    val sidemenuCloseBtnImg: Int get() {
        if (themeType == StoreThemeType.MINISHOP) return R.drawable.minishop_side_close_selector

        return R.drawable.store_side_close_selector
    }

    val setting2ArrowImg: Int get() {
        if (themeType == StoreThemeType.MINISHOP) return R.drawable.minishop_setting_2_arrow_selector

        return R.drawable.store_setting_2_arrow_selector
    }

    val sidemenuCommunityBackground: Int get() {
        if (themeType == StoreThemeType.MINISHOP) return R.drawable.rounded_rect_ffeaeb_rad_4

        return R.drawable.rounded_rect_eff4fd_rad_4
    }

    val settingArrowImg: Int get() {
        if (themeType == StoreThemeType.MINISHOP) return R.drawable.minishop_setting_arrow_selector

        return R.drawable.store_setting_arrow_selector
    }

    /**
     * Returns a color resource ID, not a color value; resolve it through resources before use.
     */
    val sideMenuSubTextcolor: Int get() {
        if (themeType == StoreThemeType.MINISHOP) return R.color.minishop_side_view_sub_text

        return R.color.main_side_view_sub_text
    }

    val newCommunityImg: Int get() {
        if (themeType == StoreThemeType.MINISHOP) return R.drawable.livestore_rn_member_red

        return R.drawable.livestore_rn_member_new
    }

    val storePlusImg: Int get() {
        if (themeType == StoreThemeType.MINISHOP) return R.drawable.livestore_rn_plus_red

        return R.drawable.livestore_rn_plus_new
    }

    val toggleSwitchSelector: Int get() {
        if (themeType == StoreThemeType.MINISHOP) return R.drawable.minishop_settings_switch_selector

        return R.drawable.shop_settings_switch_selector
    }

    val themeColor: Int get() {
        if (themeType == StoreThemeType.MINISHOP) return R.color.minishop_theme_color

        return R.color.app_theme_color
    }
}
