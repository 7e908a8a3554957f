/*
 * Volley success callback that turns the theme catalogue JSON into the theme screen. It expects an
 * object whose "Themes" member holds a "featured" array, which fills allThemes and the image
 * slider, and an "all" array, which fills themes and the list adapter. Each entry must carry the
 * string fields name, size, img and dl. Views are only touched while the fragment still has an
 * activity.
 */
package app.keyboard.ui;

import android.view.View;

import app.net.ServerUrls;
import app.ui.ThemeAdapter;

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

import model.RemoteTheme;

public final class ThemeListResponseHandler implements Response.Listener {
    public final ThemesFragment owner;

    @Override
    public final void onResponse(Object obj) {
        ThemesFragment fragment = this.owner;
        // The listener is raw, so the response arrives as Object and is cast; a body that is not a
        // JSONObject throws ClassCastException here.
        JSONObject response = (JSONObject) obj;
        int i = ThemesFragment.defaultValue;
        Objects.requireNonNull(fragment);
        // A JSONException from any missing key stops parsing at that point: entries already added
        // stay in the lists, and none of the view updates below run.
        try {
            JSONObject themesObject = response.getJSONObject("Themes");
            JSONArray featuredArray = themesObject.getJSONArray("featured");
            for (int i2 = 0; i2 < featuredArray.length(); i2++) {
                JSONObject data = featuredArray.getJSONObject(i2);
                String name = data.getString("name");
                String size = data.getString("size");
                String img = data.getString("img");
                String dl = data.getString("dl");
                // The lists are appended to and never cleared here, so each response adds to
                // whatever they already hold.
                fragment.allThemes.add(new RemoteTheme(name, size, img, dl));
            }

            JSONArray allArray = themesObject.getJSONArray("all");
            for (int i3 = 0; i3 < allArray.length(); i3++) {
                JSONObject data = allArray.getJSONObject(i3);
                String name2 = data.getString("name");
                String size2 = data.getString("size");
                String img2 = data.getString("img");
                String dl2 = data.getString("dl");
                fragment.themes.add(new RemoteTheme(name2, size2, img2, dl2));
            }
            // When getActivity() returns null, the lists are still filled but no view is touched.
            if (fragment.getActivity() != null) {
                // Clears the old slides before rebuilding, so the slider holds one slide per
                // allThemes entry in list order, which PreviewClickListener relies on.
                fragment.slider.removeAllSliders();
                for (int i4 = 0; i4 < fragment.allThemes.size(); i4++) {
                    DefaultSliderView defaultSliderView = new DefaultSliderView(fragment.getActivity());
                    // The slide caption is the theme's size text.
                    defaultSliderView.description(fragment.allThemes.get(i4).size);
                    defaultSliderView.image(ServerUrls.resolve(fragment.allThemes.get(i4).imageUrl));
                    // Every slide gets its own listener for the same fragment; that listener reads
                    // the slider's current position rather than this particular slide.
                    defaultSliderView.setOnSliderClickListener(new PreviewClickListener(fragment));
                    defaultSliderView.setScaleType(BaseSliderView.ScaleType.Fit);
                    // The slider library's own Picasso call predates Picasso 2.71828's get().
                    defaultSliderView.setPicasso(Picasso.get());
                    fragment.slider.addSlider(defaultSliderView);
                }
                fragment.slider.setPresetIndicator(SliderLayout.PresetIndicators.Right_Top);
                fragment.slider.getPagerIndicator()
                        .setDefaultIndicatorColor(fragment.getResources().getColor(R.color.primary), fragment.getResources().getColor(R.color.w));
                fragment.slider.setCustomAnimation(new DescriptionAnimation());
                // Shows the content and hides the progress bar once the data is in place.
                fragment.themesContainer.setVisibility(View.VISIBLE);
                fragment.progressBar.setVisibility(View.GONE);
                fragment.slider.setVisibility(View.VISIBLE);
                if (fragment.getActivity() != null) {
                    ThemeAdapter themeAdapter = new ThemeAdapter(fragment.getActivity(), fragment.getContext(), fragment.themes);
                    fragment.themesList.setAdapter(themeAdapter);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ThemeListResponseHandler(ThemesFragment page) {
        owner = page;
    }
}
