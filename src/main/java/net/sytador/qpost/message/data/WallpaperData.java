/*
 * A serializable holder for one chat wallpaper choice: its name, its thumbnail name and a
 * one-letter type code. The constants list the type codes and the built-in wallpaper names that
 * callers can store in it.
 */
package net.sytador.qpost.message.data;

import java.io.Serializable;

public class WallpaperData implements Serializable {
    /**
     * The type codes are plain strings, and setWallPaperType stores any string without checking it
     * against them.
     */
    public static final String WALLPAPER_TYPE_DRAWABLE = "D";
    public static final String WALLPAPER_TYPE_CODE = "C";
    public static final String WALLPAPER_TYPE_PHOTO = "P";

    /**
     * Each built-in wallpaper name pairs with a thumbnail name formed by appending "_thumbnail" to
     * it; the same pattern holds for every pair below.
     */
    public static final String WALLPAPER_RESOURCE_NAME_FUR = "chatbg_fur_gal4";
    public static final String WALLPAPER_RESOURCE_NAME_FUR_THUMB = "chatbg_fur_gal4_thumbnail";

    public static final String WALLPAPER_RESOURCE_NAME_PUZZLE_MONO = "chatbg_puzzlemono_gal4";
    public static final String WALLPAPER_RESOURCE_NAME_PUZZLE_MONO_THUMB = "chatbg_puzzlemono_gal4_thumbnail";

    public static final String WALLPAPER_RESOURCE_NAME_PUZZLE_COLOR = "chatbg_puzzlecolor_gal4";
    public static final String WALLPAPER_RESOURCE_NAME_PUZZLE_COLOR_THUMB = "chatbg_puzzlecolor_gal4_thumbnail";

    public static final String WALLPAPER_RESOURCE_NAME_RAIN = "chatbg_rain_gal4";
    public static final String WALLPAPER_RESOURCE_NAME_RAIN_THUMB = "chatbg_rain_gal4_thumbnail";

    public static final String WALLPAPER_RESOURCE_NAME_WOOD = "chatbg_wood_gal4";
    public static final String WALLPAPER_RESOURCE_NAME_WOOD_THUMB = "chatbg_wood_gal4_thumbnail";

    public static final String WALLPAPER_RESOURCE_NAME_MAME = "chatbg_mame_gal4";
    public static final String WALLPAPER_RESOURCE_NAME_MAME_THUMB = "chatbg_mame_gal4_thumbnail";

    private String wallPaperName;
    private String wallPaperNameThumb;
    private String wallPaperType;
    private boolean isChecked;

    public String getWallPaperName() {
        return wallPaperName;
    }

    public void setWallPaperName(String wallPaperName) {
        this.wallPaperName = wallPaperName;
    }

    public String getWallPaperNameThumb() {
        return wallPaperNameThumb;
    }

    public void setWallPaperNameThumb(String wallPaperNameThumb) {
        this.wallPaperNameThumb = wallPaperNameThumb;
    }

    public String getWallPaperType() {
        return wallPaperType;
    }

    public void setWallPaperType(String wallPaperType) {
        this.wallPaperType = wallPaperType;
    }
}
