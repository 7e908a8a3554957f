/*
 * Base grid adapter for stickers. Subclasses map a position to a sticker and its file. This class
 * binds each cell, loads the file with Glide behind a loading or error label, and commits the
 * sticker to the keyboard on click or long click. Each holder's view carries its sticker as a tag,
 * which the click handlers read back. Clicks do nothing unless the adapter was built with the
 * KstKeyboard itself as its context.
 */
package app.sticker;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.JKeyBoard.kurdish.languge.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

import mm.kst.keyboard.myanmar.KstKeyboard;

import model.RecentSticker;

public abstract class StickerAdapterBase
    extends RecyclerView.Adapter {
  public final Context context;
  /**
   * Set only when the context is a KstKeyboard. Otherwise it stays null, and both click handlers
   * then do nothing.
   */
  public KstKeyboard keyboard;

  public StickerAdapterBase(Context context) {
    this.context = context;
    if (context instanceof KstKeyboard) {
      keyboard = (KstKeyboard) context;
    }
  }

  /**
   * The three abstract methods give the sticker at a position, its image file, and the flag that
   * both click handlers pass on to commitSticker.
   */
  public abstract RecentSticker getSticker(int position);
  public abstract File getStickerFile(Context context, int position);
  public abstract boolean isSequentialPack();

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    final StickerViewHolder viewHolder = (StickerViewHolder) holder;

    // bind the sticker with the holder
    holder.itemView.setTag(getSticker(position));

    // set default status text
    viewHolder.statusText.setVisibility(View.VISIBLE);
    // A recycled holder may still show the last sticker's label, so each bind makes the label
    // visible again with loading text and color.
    viewHolder.statusText.setText(R.string.loading);
    viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.colorLoading));

    // glide options
    RequestOptions options = new RequestOptions()
        .error(R.drawable.error);

    // 300 ms cross-fade
    DrawableTransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade(300);

    // load the sticker
    Glide
        .with(context)
        .load(getStickerFile(context, position))
        .listener(new RequestListener<Drawable>() {
          @Override
          public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // On failure the label switches to error text and color. Returning false lets Glide
            // still show the error drawable set in the options.
            viewHolder.statusText.setText(R.string.error);
            viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.colorError));
            return false;
          }

          @Override
          public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            // The label is hidden once the image is ready. Returning false lets Glide put the
            // image into the view with the cross-fade.
            viewHolder.statusText.setVisibility(View.INVISIBLE);
            return false;
          }
        })
        .apply(options)
        .transition(transitionOptions)
        .into(viewHolder.image);

    // handle clicks
    viewHolder.image.setOnClickListener(
        new View.OnClickListener() {
                  @Override
          public void onClick(View v) {
            if (keyboard != null) {
              // The sticker is read from the tag at click time rather than captured, so the
              // handler follows the holder's latest bind. The last argument false marks a normal
              // commit.
              keyboard.commitSticker((RecentSticker) viewHolder.itemView.getTag(),
                        isSequentialPack(), false);
            }
          }
        }
    );

    // handle long clicks
    viewHolder.image.setOnLongClickListener(
        new View.OnLongClickListener() {
          @Override
          public boolean onLongClick(View view) {
            if (keyboard != null) {
              Context context = StickerAdapterBase.this.context;
                // A long click shows a toast and commits the same sticker with the last argument
                // true. It returns true even without a keyboard, which consumes the long press.
                Toast.makeText(context, context.getString(R.string.force_png),
                        Toast.LENGTH_SHORT).show();
                keyboard.commitSticker((RecentSticker) viewHolder.itemView.getTag(),
                        isSequentialPack(), true);
            }
            return true;
          }
        }
    );
  }

	@NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
    // Inflated with a null parent, so the layout's root is not given layout params from the
    // RecyclerView.
    View view = View.inflate(viewGroup.getContext(), R.layout.item_sticker, null);
    return new StickerViewHolder(view);
  }

  public class StickerViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView statusText;

    public StickerViewHolder(View itemView) {
      super(itemView);
      // In the item layout the image view carries the id textView.
      image = itemView.findViewById(R.id.textView);
      statusText = itemView.findViewById(R.id.status);
    }
  }
}
