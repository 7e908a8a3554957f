/*
 * Shows remote keyboard themes in a two-column grid. When the view is created, the slider and
 * themes container are hidden. If the device is online, the progress bar is shown and a GET
 * request for the theme list is added to the shared request queue, with success and error handlers
 * that both receive this fragment. Offline, only a message dialog is shown and no request is made.
 */
package app.keyboard.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;
import com.daimajia.slider.library.SliderLayout;

import java.util.ArrayList;
import java.util.List;

import app.net.RequestQueueHolder;
import app.net.ServerUrls;
import callbacks.ThemesErrorHandler;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import model.RemoteTheme;

public class ThemesFragment extends Fragment {
    public static final int defaultValue = 0;
    public LinearLayout themesContainer;
    public RecyclerView themesList;
    public List<RemoteTheme> allThemes;
    public List<RemoteTheme> themes;
    public ProgressBar progressBar;
    public SliderLayout slider;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.th_fragment, container, false);
        // Both lists are recreated on every view creation, so they are empty each time before the
        // response handler receives this fragment.
        allThemes = new ArrayList<>();
        themes = new ArrayList<>();
        themesContainer = view.findViewById(R.id.themesst);
        progressBar = view.findViewById(R.id.progreesbar_home_fragment);
        slider = view.findViewById(R.id.custom_indicator_th_fragment);
        themesList = view.findViewById(R.id.recyclerViewLatest_tm_fragment);
        themesList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        themesList.setFocusable(false);
        // The slider and container start hidden; this class never makes them visible again.
        slider.setVisibility(View.GONE);
        themesContainer.setVisibility(View.GONE);
        if (AppUtils.isNetworkConnected(getActivity())) {
            progressBar.setVisibility(View.VISIBLE);
            // If the fragment has lost its activity, no request is queued and the progress bar
            // just shown stays visible.
            if (getActivity() != null) {
                RequestQueueHolder.getInstance(getContext()).add(new JsonObjectRequest(Request.Method.GET, ServerUrls.resolve("https://themes.example/th/themes.json"), null, new ThemeListResponseHandler(this), new ThemesErrorHandler(this)));
            }
        } else {
            // On the offline path the progress bar is not shown, and the request is only tried
            // again when the view is created again.
            AppUtils.showMessageDialog(getActivity(), "\u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u0646\u06cc\u06d5", "\u0628\u06d5\u06a9\u0627\u0631\u0647\u06ce\u0646\u06d5\u0631\u06cc \u0628\u06d5\u0695\u06ce\u0632 \u062a\u06a9\u0627\u06cc\u06d5 \u06cc\u0627\u0646 \u0626\u06cc\u0646\u062a\u06d5\u0631\u0646\u06ce\u062a \u06cc\u0627\u0646 \u0645\u0648\u0628\u0627\u06cc\u0644 \u062f\u0627\u062a\u0627 \u0686\u0627\u0644\u0627\u06a9 \u0628\u06a9\u06d5 \u062a\u0627\u0648\u06d5\u06a9\u0648 \u0628\u062a\u0648\u0627\u0646\u06cc \u06a9\u0627\u0631 \u0628\u06d5\u0626\u06d5\u0645 \u0628\u06d5\u0634\u06d5 \u0628\u06a9\u06d5\u06cc\u062a");
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onStart() {
        super.onStart();
        // The title is set on each start, so it is restored whenever the fragment becomes visible
        // again.
        getActivity().setTitle("\u0628\u0627\u0632\u0627\u0695\u06cc \u0695\u0648\u0648\u06a9\u0627\u0631\u06d5 \u067e\u06ce\u0648\u06d5\u06a9\u0631\u0627\u0648\u06d5\u06a9\u0627\u0646");

    }


}
