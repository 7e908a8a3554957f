/*
 * Fragment that fetches the sticker catalogue as a JSON array and shows it in a three-column grid.
 * onCreateView creates the lists, finds and hides the status views, then calls loadStickers, which
 * shows the loading state and queues the request on the shared RequestQueue. The reply goes to
 * StickerListResponseListener and the error to StickerListErrorListener, both given this fragment;
 * the retry button gets an ActionClickListener with type 2. The public fields are what those
 * listeners and StickerDownloadItemHolder reach into.
 */
package app.keyboard.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;

import java.util.ArrayList;
import java.util.List;

import app.net.RequestQueueHolder;
import app.net.ServerUrls;
import app.ui.AnimeAdapter;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;
import database.RecentDbHelper;
import keyboard.input.ActionClickListener;
import model.RemoteItem;
import model.StickerItem;
import stickershop.StickerListErrorListener;
import stickershop.StickerListResponseListener;

public class StickerShopFragment extends Fragment {
    public static final int defaultIndex = 0;
    public RequestQueue requestQueue;
    public RecentDbHelper stickerAdapter;
    public RecyclerView stickerList;
    public List<RemoteItem> stickerCategories;
    public List<StickerItem> stickers;
    public JsonArrayRequest stickerRequest;
    public ImageView statusImage;
    public TextView statusText;
    public ProgressBar loadingBar;
    public ImageButton retryButton;

    public StickerShopFragment() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets the host activity's title each time the fragment starts, so the title is restored
        // when the user returns to this screen.
        getActivity().setTitle(R.string.stickerdownload);
    }

    /** Click listener bound to this fragment; gives callbacks access to it. */
    public final class StickerDownloadItemHolder implements AnimeAdapter.AnimeClickListener {
        /**
         * Captures the enclosing fragment, so code that holds only this listener, such as
         * StickerResponseListener, can reach the fragment's stickers list and context.
         */
        public final StickerShopFragment fragment = StickerShopFragment.this;
    }

    public final StickerDownloadItemHolder stickerListener = new StickerDownloadItemHolder();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.stickershop, container, false);
        this.stickerAdapter = new RecentDbHelper(getActivity());
        // Both lists start empty on each view creation, and replies append to stickers.
        this.stickerCategories = new ArrayList<>();
        this.stickers = new ArrayList<>();

        this.stickerList = view.findViewById(R.id.recyclerviewid);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        this.stickerList.setLayoutManager(layoutManager);
        this.statusImage = view.findViewById(R.id.img);
        this.statusText = view.findViewById(R.id.tex);
        this.retryButton = view.findViewById(R.id.butt);
        this.loadingBar = view.findViewById(R.id.progressBar);
        this.statusImage.setVisibility(View.GONE);
        this.retryButton.setVisibility(View.GONE);
        this.loadingBar.setVisibility(View.GONE);
        this.statusText.setVisibility(View.GONE);
        // Must follow the findViewById calls, because loadStickers sets visibility and text on
        // these views.
        loadStickers();
        this.retryButton.setOnClickListener(new ActionClickListener(this, 2));
        return view;
    }

    /**
     * Each call resets the status views to the loading state: the image and retry button are
     * hidden, the bar and black loading text are shown. It then queues a fresh request. It reads
     * the view fields, so it must run after onCreateView has found them.
     */
    public final void loadStickers() {
        this.statusImage.setVisibility(View.GONE);
        this.retryButton.setVisibility(View.GONE);
        this.loadingBar.setVisibility(View.VISIBLE);
        this.loadingBar.setBackgroundResource(R.drawable.ic_sentiment_satisfied_black_24dp);
        this.statusText.setVisibility(View.VISIBLE);
        this.statusText.setTextColor(Color.BLACK);
        this.statusText.setText("Loading please wait....");
        this.stickerRequest = new JsonArrayRequest(ServerUrls.resolve("https://stickers.example/s/sticker.json"), new StickerListResponseListener(this), new StickerListErrorListener(this));
        this.requestQueue = RequestQueueHolder.getInstance(getContext());
        this.requestQueue.add(this.stickerRequest);
    }
}
