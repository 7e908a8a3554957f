/*
 * Fragment that lists wallpapers from a JSON array in a one-column grid. onCreateView takes the
 * "type" argument as the request URL, falling back to a fixed latest-list URL when it is empty or
 * the text "null". When the network is connected, loadWallpapers shows the progress bar and queues
 * a Volley JsonArrayRequest on the shared queue, with ResponseListener and WallpaperErrorListener
 * receiving this fragment. Without a connection the progress bar is hidden and no request is sent.
 */
package app.keyboard.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;

import java.util.ArrayList;
import java.util.List;

import app.net.RequestQueueHolder;
import app.net.ServerUrls;
import com.android.volley.toolbox.JsonArrayRequest;
import listeners.ResponseListener;
import model.Wallpaper;

public class LatestWallpaperFragment extends Fragment {
    public static final int DEFAULT_STATE = 0;
    public RecyclerView recyclerView;
    public List<Wallpaper> wallpapers;
    public ProgressBar progressBar;

    /**
     * The URL is passed through ServerUrls.resolve before the request is built; progressBar must
     * already be assigned, so this runs only after it is found in onCreateView.
     */
    public final void loadWallpapers(String url) {
        progressBar.setVisibility(View.VISIBLE);
        JsonArrayRequest jsonRequest = new JsonArrayRequest(ServerUrls.resolve(url), new ResponseListener(this), new WallpaperErrorListener(this));
        RequestQueueHolder.getInstance(getContext()).add(jsonRequest);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = getActivity();
        View rootView = LayoutInflater.from(context).inflate(R.layout.latest_fragment, container, false);

        // Starts empty each time the view is created.
        wallpapers = new ArrayList<>();

        // The fragment must be created with arguments holding a non-null "type" string, because
        // the value is used directly.
        String type = getArguments().getString("type");
        if (type.isEmpty()) {
            type = "https://wallpapers.example/wall/latest.json";
        }

        progressBar = rootView.findViewById(R.id.progresbar_latest_fragment);
        TextView offlineOrTryAgainText = rootView.findViewById(R.id.textView_latest_fragment);

        recyclerView = rootView.findViewById(R.id.recyclerView_latest_fragment);
        // A span count of 1 puts one wallpaper on each row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        recyclerView.setFocusable(false);

        offlineOrTryAgainText.setVisibility(View.GONE);

        // Example: type "" was already replaced by the latest-list URL, so it takes the else
        // branch and loads that URL, the same one the "null" branch uses.
        if (type.equals("null")) {
            if (AppUtils.isNetworkConnected(getActivity())) {
                String url = "https://wallpapers.example/wall/latest.json";
                loadWallpapers(url);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            if (AppUtils.isNetworkConnected(getActivity())) {
                loadWallpapers(type);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        }

        // Lets this fragment contribute to the host's options menu.
        setHasOptionsMenu(true);
        return rootView;
    }
}
