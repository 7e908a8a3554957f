/*
 * Volley success listener that parses the wallpaper catalogue JSON into the host
 * WallpaperFragment's lists and then builds its image slider. The response must hold a "Wallpaper"
 * object with six arrays, and each item in them must carry name, size and img strings. Each array
 * is appended to one of the fragment's lists. After parsing, and only if the fragment still has an
 * activity, the featured items fill the slider, the progress bar is hidden and bindAdapters
 * receives the other five lists. A missing key throws JSONException, which is caught and printed;
 * any lists filled before that point stay filled, and the slider is left untouched.
 */
package app.keyboard.ui;

import android.view.View;

import com.JKeyBoard.kurdish.languge.R;
import com.android.volley.Response;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.DefaultSliderView;
import com.squareup.picasso.Picasso;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.ServerUrls;
import model.Wallpaper;

public final class WallpaperLoadListener implements Response.Listener {
    public final WallpaperFragment host;

    public WallpaperLoadListener(WallpaperFragment host) {
        this.host = host;
    }

    @Override
    public final void onResponse(Object obj) {
        WallpaperFragment wallpaperFragment = host;
        JSONObject response = (JSONObject) obj;
        int i = WallpaperFragment.DEFAULT_INDEX;
        // A null host fails here with a NullPointerException, before any parsing.
        Objects.requireNonNull(wallpaperFragment);
        try {
            JSONObject wallpaperJson = response.getJSONObject("Wallpaper");
            JSONArray featuredArray = wallpaperJson.getJSONArray("featured");
            // Items are appended and the lists are not cleared here, so a second response adds its
            // items after those of the first. A missing name, size or img key stops the whole
            // parse at that item.
            for (int index = 0; index < featuredArray.length(); index++) {
                JSONObject item = featuredArray.getJSONObject(index);
                String name = item.getString("name");
                String size = item.getString("size");
                String img = item.getString("img");
                wallpaperFragment.popularItems.add(new Wallpaper(name, size, img));
            }
            JSONArray latestArray = wallpaperJson.getJSONArray("latest");
            for (int index = 0; index < latestArray.length(); index++) {
                JSONObject item = latestArray.getJSONObject(index);
                String name = item.getString("name");
                String size = item.getString("size");
                String img = item.getString("img");
                wallpaperFragment.latestItems.add(new Wallpaper(name, size, img));
            }
            // The keys do not map to lists by name: game fills fancyItems, fancy fills footItems,
            // anime fills sliderItems and football fills animeItems.
            JSONArray gameArray = wallpaperJson.getJSONArray("game");
            for (int index = 0; index < gameArray.length(); index++) {
                JSONObject item = gameArray.getJSONObject(index);
                String name = item.getString("name");
                String size = item.getString("size");
                String img = item.getString("img");
                wallpaperFragment.fancyItems.add(new Wallpaper(name, size, img));
            }
            JSONArray fancyArray = wallpaperJson.getJSONArray("fancy");
            for (int index = 0; index < fancyArray.length(); index++) {
                JSONObject item = fancyArray.getJSONObject(index);
                String name = item.getString("name");
                String size = item.getString("size");
                String img = item.getString("img");
                wallpaperFragment.footItems.add(new Wallpaper(name, size, img));
            }
            JSONArray animeArray = wallpaperJson.getJSONArray("anime");
            for (int index = 0; index < animeArray.length(); index++) {
                JSONObject item = animeArray.getJSONObject(index);
                String name = item.getString("name");
                String size = item.getString("size");
                String img = item.getString("img");
                wallpaperFragment.sliderItems.add(new Wallpaper(name, size, img));
            }
            JSONArray footballArray = wallpaperJson.getJSONArray("football");
            for (int index = 0; index < footballArray.length(); index++) {
                JSONObject item = footballArray.getJSONObject(index);
                String name = item.getString("name");
                String size = item.getString("size");
                String img = item.getString("img");
                wallpaperFragment.animeItems.add(new Wallpaper(name, size, img));
            }
            // Volley delivers this response on the main thread, possibly after the fragment has
            // detached. In that case getActivity() is null and no UI work happens, although the
            // lists have already been filled.
            if (wallpaperFragment.getActivity() != null) {
                // Old slides are removed first, and the slider is then rebuilt from the whole
                // popularItems list, including any items added by earlier responses.
                wallpaperFragment.slider.removeAllSliders();
                for (int index = 0; index < wallpaperFragment.popularItems.size(); index++) {
                    BaseSliderView sliderView = new DefaultSliderView(wallpaperFragment.getActivity());
                    sliderView.description(wallpaperFragment.popularItems.get(index).name);
                    sliderView.image(ServerUrls.resolve(wallpaperFragment.popularItems.get(index).imageUrl));
                    // Each slide gets its own listener, but that listener reads the slider's
                    // current position rather than using the slide it is given.
                    sliderView.setOnSliderClickListener(new WallpaperPreviewListener(wallpaperFragment));
                    sliderView.setScaleType(BaseSliderView.ScaleType.Fit);
                    // The slider library's own Picasso call predates Picasso 2.71828's get().
                    sliderView.setPicasso(Picasso.get());
                    wallpaperFragment.slider.addSlider(sliderView);
                }
                wallpaperFragment.slider.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
                wallpaperFragment.slider.getPagerIndicator().setDefaultIndicatorColor(wallpaperFragment.getResources().getColor(R.color.primary), wallpaperFragment.getResources().getColor(R.color.w));
                wallpaperFragment.slider.setCustomAnimation(new DescriptionAnimation());
                // The content and slider appear, and the progress bar disappears, only on this
                // success path; after a JSONException they stay as they were.
                wallpaperFragment.continueLayout.setVisibility(View.VISIBLE);
                wallpaperFragment.progressBar.setVisibility(View.GONE);
                wallpaperFragment.slider.setVisibility(View.VISIBLE);
                // The lists are passed in the order latest, fancyItems (from game), footItems
                // (from fancy), animeItems (from football) and sliderItems (from anime).
                wallpaperFragment.bindAdapters(wallpaperFragment.latestItems, wallpaperFragment.fancyItems, wallpaperFragment.footItems, wallpaperFragment.animeItems, wallpaperFragment.sliderItems);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
