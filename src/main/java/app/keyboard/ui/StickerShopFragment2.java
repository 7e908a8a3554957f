/*
 * Shows the emoji shop page. onCreateView sets up a two-column grid, hides all status views and
 * calls loadEmojiList. loadEmojiList shows a loading message and the progress bar, then queues a
 * Volley JSON array request. The response goes to ThemesLoadListener and errors go to
 * NetworkErrorListener, both built with this fragment. The retry button is wired to
 * KeyboardOrDialogListener with code 1, and StickerShopHost lets outside listeners reach this
 * fragment.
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

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonArrayRequest;

import app.keyboard.emojistore.EmojiStore;
import app.net.RequestQueueHolder;
import app.net.ServerUrls;
import app.ui.EmojiAdapter;
import app.keyboard.handlers.KeyboardOrDialogListener;
import model.RemoteItem;
import model.StickerItem;

public class StickerShopFragment2 extends Fragment {
    public static final int DEFAULT_INDEX = 0;

    public ImageView statusImage;
    public TextView statusText;
    public ImageButton retryButton;
    public ProgressBar progressBar;

    public EmojiStore database;
    public JsonArrayRequest request;
    public RequestQueue requestQueue;
    public List<RemoteItem> packs;
    public List<StickerItem> stickers;

    public RecyclerView recyclerView;

    /**
     * Needs the status views that onCreateView finds, since it changes them directly; each call
     * resets them to the loading state and queues a fresh request.
     */
    public final void loadEmojiList() {
        statusImage.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        progressBar.setBackgroundResource(R.drawable.ic_sentiment_satisfied_black_24dp);

        statusText.setVisibility(View.VISIBLE);
        statusText.setTextColor(Color.BLACK);
        statusText.setText("Loading please wait....");

        request = new JsonArrayRequest(ServerUrls.resolve("https://keyboard-content.example/e/emoji.json")
                , new ThemesLoadListener(this), new NetworkErrorListener(this));

        requestQueue = RequestQueueHolder.getInstance(getContext());
        requestQueue.add(request);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.stickershop, container, false);
        database = new EmojiStore(getActivity());
        packs = new ArrayList<>();
        // The lists are recreated each time the view is created, so items from an earlier view are
        // dropped before the new request fills them.
        stickers = new ArrayList<>();
        recyclerView = rootView.findViewById(R.id.recyclerviewid);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        statusImage = rootView.findViewById(R.id.img);
        statusText = rootView.findViewById(R.id.tex);
        retryButton = rootView.findViewById(R.id.butt);
        progressBar = rootView.findViewById(R.id.progressBar);
        statusImage.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);

        // Loading starts before the retry listener is set, but the retry button is hidden during
        // loading, so it cannot be tapped until something shows it.
        loadEmojiList();

        retryButton.setOnClickListener(new KeyboardOrDialogListener(this, 1));
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The click listener given out for emoji items is a StickerShopHost bound to this fragment.
     */
    public final EmojiAdapter.EmojiClickListener itemClickListener = new StickerShopHost();

    public class StickerShopHost implements EmojiAdapter.EmojiClickListener {
        // The enclosing fragment, for use by listeners outside this class
        public final StickerShopFragment2 fragment = StickerShopFragment2.this;
    }

}
