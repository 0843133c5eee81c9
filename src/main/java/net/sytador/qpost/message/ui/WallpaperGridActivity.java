/*
 * Shows a three-column grid of chat background choices and reports the picked one back. The intent
 * extra "is_default_image" chooses between built-in drawable wallpapers and a palette of solid
 * colors, and that choice also sets the header title. The extra "wall_paper_name" names the item
 * to pre-check. onCreate fills _wallPaperDataList before it builds the adapter, because both the
 * adapter and the pre-checked index come from that list. A choice leaves through
 * onBackPressed(WallpaperData), which wraps the item in an Intent under "background_data".
 */
package net.sytador.qpost.message.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import net.sytador.qpost.R;
import net.sytador.qpost.databinding.WallpaperGridLayoutBinding;
import net.sytador.qpost.message.adapter.WallpaperGridAdapter;
import net.sytador.qpost.message.data.WallpaperData;
import net.sytador.qpost.ui.custom.SpacesItemDecoration;
import net.sytador.qpost.ui.view.HeaderView;
import net.sytador.qpost.util.MultilangUtil;
import net.sytador.qpost.util.QUtil;
import net.sytador.qpost.view.CommonBindingComponent;
import net.sytador.qpost.view.ViewModelActivity;
import net.sytador.qpost.viewmodel.TempViewModel;

public class WallpaperGridActivity extends ViewModelActivity {

    WallpaperGridAdapter wallpaperGridAdapter;
    GridLayoutManager gridLayoutManager;
    RecyclerView wallPaperGridView;
    /**
     * Backing list for the grid. initWallpaperData rebuilds it and it is handed to the adapter, so
     * it must be filled before initAdapter runs.
     */
    private ArrayList<WallpaperData> _wallPaperDataList;
    /**
     * Name of the currently applied background, read from the intent. It is null when the extra is
     * absent, and initDefaultSelectedWallPaper treats that as no preselection.
     */
    private String wallPaperName = "";
    private boolean isDefaultImage = true;

    /**
     * Twenty-seven hex color codes offered in color mode. Each one becomes a grid cell whose name
     * is the code itself.
     */
    ArrayList<String> colorList = new ArrayList<>(Arrays.asList("#fff9c6", "#fffcb4", "#fff39b", "#def0c7", "#dcfcc4"
            , "#bff099", "#e5fff9", "#ceffdd", "#95dca3", "#d6eaf0", "#cef0ff", "#95afdc", "#e9d9e9"
            , "#e0ceff", "#b105dc", "#ffe5fb", "#ffceed", "#dc95ce", "#ffe5e8", "#ffcece", "#dc9595"
            , "#ffb2b2", "#f28e8e", "#a84040", "#f5f5f5", "#e0dee2", "#979797"));

    @Override
    public void onCreate() {
        WallpaperGridLayoutBinding binding = (WallpaperGridLayoutBinding) setContentLayout(R.layout.wallpaper_grid_layout);
        binding.setViewModel((TempViewModel) viewModel);

        // Defaults to true, so an intent without this extra opens the drawable wallpaper list.
        isDefaultImage = getIntent().getBooleanExtra("is_default_image", true);
        wallPaperName = getIntent().getStringExtra("wall_paper_name");

        HeaderView headerView = findViewById(R.id.wallpaper_header_view);
        if (isDefaultImage) {
            headerView.setTitleText(MultilangUtil.getMultiLang(R.string.default_background_setting));
        } else {
            headerView.setTitleText(MultilangUtil.getMultiLang(R.string.color_background_setting));
        }

        initWallpaperData();
        initAdapter();
    }

    @Override
    public void createViewModel() {
        createViewModel(TempViewModel.class);
    }

    /**
     * Wraps the chosen item in a result Intent under the key "background_data" and passes it to
     * the base class's onBackPressed(Intent). The key must match what the caller reads.
     */
    public void onBackPressed(WallpaperData data) {
        Intent intent = new Intent();
        intent.putExtra("background_data", data);
        onBackPressed(intent);
    }

    @Override
    public void createDataBindingComponent() {
        createDataBindingComponent(new CommonBindingComponent());
    }

    private void initWallpaperData() {
        _wallPaperDataList = new ArrayList<>();

        if (isDefaultImage) {
            initDefaultDrawableData();
        } else {
            initDefaultColorCodeData();
        }
    }

    /**
     * Color items get only the code as their name and the type "C". Unlike the drawable entries,
     * they get no thumbnail name.
     */
    private void initDefaultColorCodeData() {
        for (String code : colorList) {
            WallpaperData wallpaperData = new WallpaperData();
            wallpaperData.setWallPaperName(code);
            wallpaperData.setWallPaperType("C");
            _wallPaperDataList.add(wallpaperData);
        }
    }

    /**
     * Adds six built-in wallpapers of type "D", each with a full-size name and a separate
     * thumbnail name. The order they are added here is the order the grid shows.
     */
    private void initDefaultDrawableData() {
        WallpaperData fur = new WallpaperData();
        fur.setWallPaperName("chatbg_fur_gal4");
        fur.setWallPaperNameThumb("chatbg_fur_gal4_thumbnail");
        fur.setWallPaperType("D");
        _wallPaperDataList.add(fur);

        WallpaperData mame = new WallpaperData();
        mame.setWallPaperName("chatbg_mame_gal4");
        mame.setWallPaperNameThumb("chatbg_mame_gal4_thumbnail");
        mame.setWallPaperType("D");
        _wallPaperDataList.add(mame);

        WallpaperData puzzleColor = new WallpaperData();
        puzzleColor.setWallPaperName("chatbg_puzzlecolor_gal4");
        puzzleColor.setWallPaperNameThumb("chatbg_puzzlecolor_gal4_thumbnail");
        puzzleColor.setWallPaperType("D");
        _wallPaperDataList.add(puzzleColor);

        WallpaperData puzzleMono = new WallpaperData();
        puzzleMono.setWallPaperName("chatbg_puzzlemono_gal4");
        puzzleMono.setWallPaperNameThumb("chatbg_puzzlemono_gal4_thumbnail");
        puzzleMono.setWallPaperType("D");
        _wallPaperDataList.add(puzzleMono);

        WallpaperData rain = new WallpaperData();
        rain.setWallPaperName("chatbg_rain_gal4");
        rain.setWallPaperNameThumb("chatbg_rain_gal4_thumbnail");
        rain.setWallPaperType("D");
        _wallPaperDataList.add(rain);

        WallpaperData wood = new WallpaperData();
        wood.setWallPaperName("chatbg_wood_gal4");
        wood.setWallPaperNameThumb("chatbg_wood_gal4_thumbnail");
        wood.setWallPaperType("D");
        _wallPaperDataList.add(wood);
    }

    /**
     * Returns the position of the first item whose name equals wallPaperName by counting items
     * until a match. Example: with wallPaperName "chatbg_rain_gal4", the loop passes fur, mame,
     * puzzleColor and puzzleMono and stops at 4. An empty or null name, or an empty list, gives 0.
     * A name that matches nothing lets the count run to the list size, which is 6 or 27.
     */
    private int initDefaultSelectedWallPaper() {
        int retIndex = 0;
        if (_wallPaperDataList != null && _wallPaperDataList.size() > 0 && !TextUtils.isEmpty(wallPaperName)) {
            Iterator<WallpaperData> it = _wallPaperDataList.iterator();
            while (it.hasNext()) {
                WallpaperData data = it.next();
                if (QUtil.safeEqual(data.getWallPaperName(), wallPaperName)) {
                    break;
                }
                retIndex++;
            }
        }
        return retIndex;
    }

    private void initAdapter() {
        // Three columns with a 1dp gap between cells. The check index is given to the adapter
        // before setAdapter attaches it.
        gridLayoutManager = new GridLayoutManager(this, 3);
        wallPaperGridView = findViewById(R.id.wallpaper_gridview);
        wallPaperGridView.setLayoutManager(gridLayoutManager);
        wallPaperGridView.addItemDecoration(new SpacesItemDecoration(QUtil.dpToPixel(wallPaperGridView, 1)));
        wallpaperGridAdapter = new WallpaperGridAdapter(this, R.layout.wallpaper_item_layout, _wallPaperDataList, isDefaultImage);
        int selector = initDefaultSelectedWallPaper();
        wallpaperGridAdapter.setCheckIndex(selector);
        wallPaperGridView.setAdapter(wallpaperGridAdapter);
    }

    /**
     * Close finishes without building a result Intent, unlike onBackPressed(WallpaperData).
     */
    @Override
    public void onCloseButtonClick(View view) {
        finish();
    }
}
