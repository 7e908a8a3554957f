/*
 * Builds the wallpaper screen: a slider plus five horizontal RecyclerViews for the latest,
 * popular, fancy, foot and anime groups, each with its own view-more button. onCreateView hides
 * the slider and the continue layout. When a network is available, it then queues a JSON GET on
 * the shared request queue, with WallpaperLoadListener for success and HttpCallbacks for errors.
 * When offline, it shows a message dialog instead. bindAdapters attaches one WallpaperAdapter to
 * each of the five lists.
 */
package app.keyboard.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.HttpCallbacks;
import app.keyboard.handlers.CloseClickListener;
import app.keyboard.handlers.MultiClickListener;
import app.keyboard.handlers.ShortcutClickListener;
import app.net.RequestQueueHolder;
import app.net.ServerUrls;
import app.ui.WallpaperAdapter;

import com.JKeyBoard.kurdish.languge.R;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.daimajia.slider.library.SliderLayout;

import java.util.ArrayList;
import java.util.List;

import model.Wallpaper;

public class WallpaperFragment extends Fragment {

    // wallpaper lists per category
    public List<Wallpaper> sliderItems, latestItems, popularItems, fancyItems, footItems, animeItems;
    public SliderLayout slider;

    public RecyclerView latestList, popularList, fancyList, footList, animeList;

    public LinearLayout continueLayout;
    public ProgressBar progressBar;
    /**
     * Base for the index arguments given to the view-more listeners below: DEFAULT_INDEX + 1 gives
     * 1 and DEFAULT_INDEX + 2 gives 2.
     */
    public final static int DEFAULT_INDEX = 0;

    /**
     * The arguments map, in order, to the latest, popular, fancy, foot and anime lists. Each call
     * builds new adapters that replace the old ones, so it can be called again with fresh data.
     * Nothing happens once the fragment is detached, which can be the case when a response arrives
     * after the user has left.
     */
    public final void bindAdapters(List<Wallpaper> dataWorry, List<Wallpaper> dataneivoid, List<Wallpaper> gadgets, List<Wallpaper> baby, List<Wallpaper> beauty) {
        // make sure the activity is still attached
        if (getActivity() != null) {
            // bind all adapters
            WallpaperAdapter latestAdapter = new WallpaperAdapter(getActivity(), getContext(), dataWorry);
            latestList.setAdapter(latestAdapter);

            WallpaperAdapter popularAdapter = new WallpaperAdapter(getActivity(), getContext(), dataneivoid);
            popularList.setAdapter(popularAdapter);

            WallpaperAdapter fancyAdapter = new WallpaperAdapter(getActivity(), getContext(), gadgets);
            fancyList.setAdapter(fancyAdapter);

            WallpaperAdapter footAdapter = new WallpaperAdapter(getActivity(), getContext(), baby);
            footList.setAdapter(footAdapter);

            WallpaperAdapter animeAdapter = new WallpaperAdapter(getActivity(), getContext(), beauty);
            animeList.setAdapter(animeAdapter);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.wp_fragment, container, false);

        // The lists are recreated on every onCreateView, so data from an earlier view is dropped.
        latestItems = new ArrayList<>();
        popularItems = new ArrayList<>();
        fancyItems = new ArrayList<>();
        footItems = new ArrayList<>();
        animeItems = new ArrayList<>();
        sliderItems = new ArrayList<>();

        // initialize elements
        continueLayout = root.findViewById(R.id.linearLayout_continue_home_fragment);
        Button latestViewMoreButton = root.findViewById(R.id.button_latest_home_fragment);
        Button popularViewMore = root.findViewById(R.id.button_popular_home_fragment);
        Button fancyViewMoreButton = root.findViewById(R.id.button_fancy_home_fragment);
        Button footViewMoreButton = root.findViewById(R.id.button_foot_home_fragment);
        Button animeViewMoreButton = root.findViewById(R.id.button_anime_home_fragment);
        progressBar = root.findViewById(R.id.progreesbar_home_fragment);
        slider = root.findViewById(R.id.custom_indicator_home_fragment);

        latestList = root.findViewById(R.id.recyclerViewLatest_home_fragment);
        popularList = root.findViewById(R.id.recyclerViewPopular_home_fragment);
        fancyList = root.findViewById(R.id.recyclerViewfancy_home_fragment);
        footList = root.findViewById(R.id.recyclerViewfoot_home_fragment);
        animeList = root.findViewById(R.id.recyclerViewanime_home_fragment);

        //setup recycler view
        LinearLayoutManager recyclerManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        // Each RecyclerView gets its own LinearLayoutManager because a layout manager can be
        // attached to only one RecyclerView at a time, and sharing one throws.
        latestList.setLayoutManager(recyclerManager);
        latestList.setFocusable(false);

        LinearLayoutManager recyclerManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        popularList.setLayoutManager(recyclerManager2);
        popularList.setFocusable(false);

        LinearLayoutManager recyclerManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        fancyList.setLayoutManager(recyclerManager3);
        fancyList.setFocusable(false);

        LinearLayoutManager recyclerManager4 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        footList.setLayoutManager(recyclerManager4);
        footList.setFocusable(false);

        LinearLayoutManager recyclerManager5 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        animeList.setLayoutManager(recyclerManager5);
        animeList.setFocusable(false);

        // Hiding elements before receiving response
        slider.setVisibility(View.GONE);
        continueLayout.setVisibility(View.GONE);
        String URL = "https://wallpapers.example/wall/wallpaper.json";

        // Connectivity is checked first. Without a network, no request is queued and the progress
        // bar stays as the layout sets it.
        if (AppUtils.isNetworkConnected(getActivity())) {
            // The URL goes through ServerUrls.resolve before use. Both callbacks receive this
            // fragment and run later on the main thread, possibly after the fragment has left the
            // screen.
            RequestQueueHolder.getInstance(getContext()).add(new JsonObjectRequest(Request.Method.GET, ServerUrls.resolve(URL), null, new WallpaperLoadListener(this), new HttpCallbacks(this)));
        } else {
            // The offline dialog's title and message are fixed strings. The screen stays with the
            // slider and the continue layout hidden.
            AppUtils.showMessageDialog(getActivity(), "\u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u0646\u06cc\u06d5", "\u0628\u06d5\u06a9\u0627\u0631\u0647\u06ce\u0646\u06d5\u0631\u06cc \u0628\u06d5\u0695\u06ce\u0632 \u062a\u06a9\u0627\u06cc\u06d5 \u06cc\u0627\u0646 \u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u06cc\u0627\u0646 \u0645\u0648\u0628\u0627\u06cc\u0644 \u062f\u0627\u062a\u0627 \u0686\u0627\u0644\u0627\u06a9 \u0628\u06a9\u06d5 \u062a\u0627\u0648\u06d5\u06a9\u0648 \u0628\u062a\u0648\u0627\u0646\u06cc \u06a9\u0627\u0631 \u0628\u06d5\u0626\u06d5\u0645 \u0628\u06d5\u0634\u06d5 \u0628\u06a9\u06d5\u06cc\u062a");

        }

        // Each view-more button gets a different listener type, and only the popular button's
        // listener takes no index.
        latestViewMoreButton.setOnClickListener(new ActionClickListener(this, DEFAULT_INDEX + 1 ));
        popularViewMore.setOnClickListener(new OpenGameListener(this));
        fancyViewMoreButton.setOnClickListener(new CloseClickListener(this, DEFAULT_INDEX + 1));
        footViewMoreButton.setOnClickListener(new MultiClickListener(this, DEFAULT_INDEX + 2));
        animeViewMoreButton.setOnClickListener(new ShortcutClickListener(this, DEFAULT_INDEX + 2));
        return root;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the title on every start, so it is set again when the user comes back to this
        // screen.
        getActivity().setTitle("بازاڕی وێنەکان");
    }
}
